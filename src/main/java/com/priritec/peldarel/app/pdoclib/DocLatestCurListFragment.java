/*
 * Shows documents created in the last six months, ordered oldest first and then by name, in a list
 * with a document header row, and narrows the list to exact name matches as the user types. Two
 * loaders feed one cursor adapter: DOC_ID runs the unfiltered query, and DOC_FILTER_ID runs the
 * filtered query while the keyword is not empty. onLoadFinished drops unfiltered results whenever
 * the filter loader exists. Clearing the keyword destroys the filter loader and re-runs the
 * unfiltered one. A view binder loads thumbnails asynchronously and collapses rows whose subtitle
 * is empty.
 */
package com.priritec.peldarel.app.pdoclib;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.AsyncImageView;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

public class DocLatestCurListFragment extends BaseSearchListFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        BaseSearchListFragment.OnEditTextCallbacks {

    /**
     * Id of the unfiltered loader, also stored as the list view's tag.
     */
    public final static int DOC_ID = 2001;
    /**
     * Id of the keyword loader; only performSearchAction creates, restarts or destroys it.
     */
    public final static int DOC_FILTER_ID = 2002;
    /**
     * Key under which performSearchAction stores the keyword and onCreateLoader reads it back.
     */
    private static final String EXTRA_KEYWORD = "kw";

    SimpleCursorAdapter mAdapter;
    /**
     * Created once in onActivityCreated and reused for every search, so each keyword overwrites
     * the previous "kw" entry.
     */
    Bundle mCurrentBundle;

    public static DocLatestCurListFragment createInstance() {
        return new DocLatestCurListFragment();
    }

    public DocLatestCurListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header takes adapter position 0, so each document row's list position is one higher
        // than its cursor position.
        View header = inflater.inflate(R.layout.v_header_document, null);

        ListView listView = getListView();
        listView.addHeaderView(header);

        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(true);
        listView.setTag(DOC_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCurrentBundle = new Bundle();
        // Columns bind in order to views: d_thumbnail to image1, d_name to text1, d_subtitle to
        // text2 and d_id to the hidden text. The cursor starts as null and is supplied later by
        // onLoadFinished.
        final SimpleCursorAdapter adapter = mAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_doc_lib_item,
                null,
                new String[] {"d_thumbnail", "d_name", "d_subtitle",
                        "d_id"},
                new int[] {R.id.li_horizontal_image1, R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_text2,
                        R.id.li_horizontal_tv_hidden1}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        // The binder handles only the thumbnail and subtitle columns; the other columns get the
        // adapter's default text binding.
        adapter.setViewBinder(new DescViewBinder());
        setListAdapter(adapter);
        setTextActionListener(this);
        // Null args make onCreateLoader build the plain six-month query.
        getLoaderManager().initLoader(DOC_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Hides the list, showing the progress state, until onLoadFinished calls
        // setListShown(true).
        setListShown(false);
        Uri uri = PeldarelContract.Document.buildUri();
        // latest 6 months
        String selection = "d_creation_date> date('now', '-6 months')";
        // Stays null for DOC_ID, so the unfiltered query uses only the date condition.
        String[] selectionArgs = null;
        // For example, keyword "Report" gives selection "... AND d_name=?" with args {"Report"}.
        // The match is exact equality, so "Rep" does not match "Report", and the keyword is bound
        // as an argument rather than spliced into the SQL.
        if(id == DOC_FILTER_ID) {
            Bundle bundle = args;

            if(bundle != null) {
                String str = bundle.getString(EXTRA_KEYWORD);
                selection += ( " AND d_name=?");
                selectionArgs = new String[] {str};
            }
        }

        // A null projection returns every column, which covers the four columns the adapter maps.
        return new CursorLoader(getActivity(),
                uri,
                null,
                selection,
                selectionArgs,
                "d_creation_date ASC,d_name ASC");

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // While the filter loader lives, the unfiltered list is not shown. swapCursor leaves the
        // previous cursor open, since each loader closes its own cursor.
        if (loader.getId() == DOC_ID && getLoaderManager().getLoader(DOC_FILTER_ID) != null) {
            return;
        }
        mAdapter.swapCursor(data);
        setListShown(true);

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the adapter's reference before the loader closes its cursor.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
        // Runs on every edit, including deleting the last character, which sends an empty keyword.
        String s = c.toString();
        performSearchAction(s);
    }

    private void performSearchAction(String keyword) {
        if(!TextUtils.isEmpty(keyword)) {
            mCurrentBundle.putString(EXTRA_KEYWORD, keyword);
            // Restarts an existing filter loader so the new keyword is queried; initLoader on an
            // existing loader would keep the old args and return its old data.
            if(getLoaderManager().getLoader(DOC_FILTER_ID) != null) {
                getLoaderManager().restartLoader(DOC_FILTER_ID, mCurrentBundle, this);
            } else {
                getLoaderManager().initLoader(DOC_FILTER_ID, mCurrentBundle, this);
            }

        } else {
            // Destroys the filter loader before restarting DOC_ID, so the check in onLoadFinished
            // finds no filter loader and accepts the unfiltered result.
            getLoaderManager().destroyLoader(DOC_FILTER_ID);
            getLoaderManager().restartLoader(DOC_ID, null, this);
        }


    }

    class DescViewBinder implements SimpleCursorAdapter.ViewBinder {

        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            boolean retVal = false;
            // Every column, including d_id, is read as a string.
            String value = cursor.getString(columnIndex);

               if (cursor.getColumnIndex("d_thumbnail") == columnIndex) {
                // Sets the URL only for a non-empty value; otherwise it returns false and leaves
                // the view to the adapter's default binding.
                if (view instanceof AsyncImageView) {
                    if (!TextUtils.isEmpty(value)) {
                        AsyncImageView imageView = (AsyncImageView) view;
                        imageView.setUrl(value);
                        retVal = true;
                    }
                }


            } else if (cursor.getColumnIndex("d_subtitle")== columnIndex) {
                   // An empty subtitle is cleared and set to GONE, and a present one is made
                   // VISIBLE again. This matters because recycled rows may carry the previous
                   // state.
                   if (view instanceof TextView) {
                       if (!TextUtils.isEmpty(value)) {
                           TextView textView = (TextView) view;
                           textView.setText(value);
                           textView.setVisibility(View.VISIBLE);
                       } else {
                           TextView textView = (TextView) view;
                           textView.setText("");
                           textView.setVisibility(View.GONE);
                       }
                       retVal = true;
                   }
            }

            // False for d_name and d_id, so SimpleCursorAdapter binds those as plain text.
            return retVal;
        }
    }
}
