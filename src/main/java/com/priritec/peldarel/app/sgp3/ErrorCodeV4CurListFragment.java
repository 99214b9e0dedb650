/*
 * Searchable list of error codes with collapsible rows. Each text change in the search box
 * restarts the single loader with the typed keyword. onCreateLoader turns a non-empty keyword into
 * a filtered provider URI and anything else into the full-list URI. The adapter calls back into
 * setViewValue for bound rows, which gives the row icon a handler that opens the video link in a
 * chooser.
 */
package com.priritec.peldarel.app.sgp3;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.ErrCodeCollapsibleCursorAdapter;
import com.priritec.peldarel.ui.widget.InlineIconDrawableText;
import com.peldarel.merchant.android.R;

public class ErrorCodeV4CurListFragment extends BaseSearchListFragment
        implements LoaderManager.LoaderCallbacks<Cursor>,
        BaseSearchListFragment.OnEditTextCallbacks, ErrCodeCollapsibleCursorAdapter.ViewBinder {

    private static final String BK_KEYWORD = "kw";

    /**
     * The only loader id; the first load and every search reuse it.
     */
    private static final int EC_ID = 10001;

    private ErrCodeCollapsibleCursorAdapter mAdapter;

    LayoutInflater mInflater;


    public static ErrorCodeV4CurListFragment createInstance(){
        return new ErrorCodeV4CurListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mInflater = inflater;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listview config
        final ListView listView = getListView();
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setCacheColorHint(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // create the adapter
        mAdapter = new ErrCodeCollapsibleCursorAdapter(
                getActivity(),
                null,
                "ec_name",
                "ec_desc",
                "ec_video_link",
                null,
                "ec_video_link_secure");
        // The fragment itself is the binder, so the adapter calls setViewValue here while binding
        // rows.
        mAdapter.setViewBinder(this);
        setSearchBoxHint(getResources().getString(R.string.text_ec_hint));

        setListAdapter(mAdapter);

        // register search box text change callback
        setTextActionListener(this);

        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        getLoaderManager().initLoader(EC_ID, null, this);
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // show the loading
        setListShown(false);

        Uri mUri = null;

        switch(id) {
            case EC_ID:
                // The first load passes null args and a cleared search box passes an empty
                // keyword; both get the unfiltered URI.
                if(args != null) {
                    String filter = args.getString(BK_KEYWORD);
                    if (!TextUtils.isEmpty(filter)){
                        mUri = PeldarelContract.ErrorCode.buildFilteredUri(filter);
                    } else {
                        mUri = PeldarelContract.ErrorCode.buildUri();
                    }
                } else {
                    mUri = PeldarelContract.ErrorCode.buildUri();
                }
                break;

        }

        // Projection, selection and order are all null, so which rows come back and in what order
        // depend only on the URI.
        return new CursorLoader(getActivity(),
                mUri,
                null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // changeCursor also closes the previous cursor.
        mAdapter.changeCursor(data);

        setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.changeCursor(null);
    }

    @Override
    public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
        // Every keystroke restarts the loader, and the result of the earlier load is discarded.
        performSearchAction(text.toString());
    }

    private void performSearchAction(String filter) {
        Bundle bundle = new Bundle();
        // An empty string is stored as is; onCreateLoader treats it the same as having no keyword.
        bundle.putString(BK_KEYWORD, filter);

        getLoaderManager().restartLoader(EC_ID, bundle, this);

    }

    @Override
    public void setViewValue(View view, Cursor cursor, int colIndex) {

        // The secure link wins when present; for example, an empty secure link with a plain link
        // "L" gives "L", and two empty links lead to the else branch.
        String link = cursor.getString(cursor.getColumnIndex("ec_video_link"));
        String secureLink =  cursor.getString(cursor.getColumnIndex("ec_video_link_secure"));
        // prefer the secure link, fall back to the plain one
        secureLink = TextUtils.isEmpty(secureLink) ? link : secureLink;

        // Clearing the listener in the else branch matters because list rows are reused; without
        // it, a row with no link could keep the handler of a previous row.
        if(!TextUtils.isEmpty(secureLink)) {
            final String url = secureLink;

            ((InlineIconDrawableText)view).getImage1().setOnClickListener(
                    new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(Intent.createChooser(mIntent,
                            getString(R.string.text_please_select)));
                }
            });
        } else {
            ((InlineIconDrawableText)view).getImage1().setOnClickListener(null);
        }

    }
}
