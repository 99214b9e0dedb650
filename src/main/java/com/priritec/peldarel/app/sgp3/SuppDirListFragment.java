/*
 * Supplier directory list with a search box. Typing in the box restarts the single loader with the
 * text. onCreateLoader turns a non-empty keyword into a substring match on spd_name; with no
 * keyword, every supplier is listed. Results are sorted by spd_name and passed to a collapsible
 * cursor adapter on each load. The selected category id and title are plain fields with getters
 * and setters and play no part in the query.
 */
package com.priritec.peldarel.app.sgp3;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.SuppDirCollapsibleCursorAdapter;

@SuppressLint("ValidFragment")
public class SuppDirListFragment extends AbsSuppDirListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AbsSuppDirListFragment.OnEditTextCallbacks {

    // Constants
    private static final String EXTRA_KEYWORD = "kw";

    /**
     * The only loader id; the initial load and each search reuse it.
     */
    private static final int SUPPD_ID = 1001;

    protected SuppDirCollapsibleCursorAdapter mAdapter;

    /**
     * Defaults are category 0 and an empty title until a caller sets them.
     */
    private long mSelectedCatId = 0;
    private String mSelectedCatTitle = "";

    ActivityHelper mActivityHelper;

    /**
     * Instances come from createInstance, which passes the helper through this constructor.
     */
    private SuppDirListFragment(ActivityHelper helper){
        this.mActivityHelper = helper;
    }
    /**
     * Create an instance of the fragment
     *
     * @return SuppDirListFragment
     */
    public static SuppDirListFragment createInstance(ActivityHelper helper) {
        return  new SuppDirListFragment(helper);
    }

    /**
     * Get the supplier directory category id
     *
     * @return the mSelectedCatId
     */
    public long getSelectedCatId() {
        return mSelectedCatId;
    }

    /**
     * Set the supplier directory category id
     *
     * @param mSelectedCatId
     */
    public void setSelectedCatId(long mSelectedCatId) {
        this.mSelectedCatId = mSelectedCatId;
    }

    /**
     * Get the supplier directory category title
     *
     * @return the mSelectedCatTitle
     */
    public String getSelectedCatTitle() {
        return mSelectedCatTitle;
    }

    /**
     * Set the supplier directory category title
     *
     * @param mSelectedCatTitle
     */
    public void setSelectedCatTitle(String mSelectedCatTitle) {
        this.mSelectedCatTitle = mSelectedCatTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        mAdapter = new SuppDirCollapsibleCursorAdapter(getActivity(), null);

        // Assign adapter to ListView
        setListAdapter(mAdapter);

        // catch change in search textbox
        setTextActionListener(this);

        // Prepare the loader. Either re-connect with an existing one,
        // or start a new one.
        getLoaderManager().initLoader(SUPPD_ID, null, this);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Hides the list until onLoadFinished shows it again.
        setListShown(false);

        Uri mUri = PeldarelContract.SupplierDir.buildUri();
        String selection = null;
        String[] selectArgs = null;

        switch (id) {

            case SUPPD_ID:
                // The first load passes null args, so it falls through with no selection and lists
                // every row.
                if (args != null) {
                    String kw = args.getString(EXTRA_KEYWORD);
                    if (!TextUtils.isEmpty(kw)) {
                        // The keyword is bound as an argument with wildcards on both sides; for
                        // example, "air" becomes "%air%" and matches any name that contains it.
                        selection = "spd_name LIKE ?";
                        selectArgs = new String[] {
                                "%" + kw + "%"
                        };
                    }
                }
                break;

        }

        return new CursorLoader(getActivity(), mUri, null, selection, selectArgs,
                "spd_name ASC");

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
        // Each change of text restarts the loader, so the list follows what is in the box.
        performSearchAction(text.toString());
    }

    private void performSearchAction(String kw) {
        Bundle bundle = new Bundle();
        // An empty string makes onCreateLoader skip the selection and list all suppliers.
        bundle.putString(EXTRA_KEYWORD, kw);

        getLoaderManager().restartLoader(SUPPD_ID, bundle, this);

    }

}
