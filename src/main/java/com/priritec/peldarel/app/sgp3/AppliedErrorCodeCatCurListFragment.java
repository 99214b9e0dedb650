/*
 * Lists error-code categories from the content provider in a searchable single-choice list. A
 * working bundle, mCurrentBundle, holds the current keyword: onResume sets it from the arguments
 * and starts the loader, typing replaces it with a keyword-only bundle and restarts the loader,
 * and onCreateLoader reads it to choose between a title search and a parent-id filter. The loaded
 * cursor goes into a SimpleCursorAdapter whose rows show each title and keep each id in a hidden
 * field.
 */
package com.priritec.peldarel.app.sgp3;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

/**
 * The lint check is suppressed because the constructor that takes an ActivityHelper is private.
 * Instances come from createInstance(); the no-argument one is for re-creation by the system.
 */
@SuppressLint("ValidFragment")
public class AppliedErrorCodeCatCurListFragment extends BaseSearchListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {

    private static final String TAG = AppliedErrorCodeCatCurListFragment.class.getSimpleName();

    private static final int AEC_CAT_ID = 1001;
    private static final String EXTRA_KEYWORD = "kw";

    /**
     * Null when the system recreated the fragment through the no-argument constructor, hence the
     * null checks before each use.
     */
    ActivityHelper mActivityHelper;

    SimpleCursorAdapter mAdapterCategory;

    Bundle mCurrentBundle;

    /**
     * Parent id used as the filter when no keyword is set; left at 0 it selects rows with
     * aecat_parent_id=0.
     */
    private long mSelectedCatId = 0;

    public AppliedErrorCodeCatCurListFragment() {
    }

    private AppliedErrorCodeCatCurListFragment(ActivityHelper activityHelper) {
        mActivityHelper = activityHelper;
    }

    public static AppliedErrorCodeCatCurListFragment createInstance(ActivityHelper activityHelper) {
        final AppliedErrorCodeCatCurListFragment instance = new AppliedErrorCodeCatCurListFragment(
                activityHelper);
        return instance;
    }

    public long getSelectedCatId() {
        return mSelectedCatId;
    }

    public void setSelectedCatId(long selectedCatId) {
        mSelectedCatId = selectedCatId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ListView lv = getListView();
        lv.setItemsCanFocus(false);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        lv.setCacheColorHint(0x00000000);
        lv.setVerticalScrollBarEnabled(false);
        lv.setFastScrollEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mCurrentBundle = new Bundle();
        if (mActivityHelper != null) {
            mActivityHelper.setShareOptionMenuVisible(false);
        }

        // Maps aecat_title to the visible text and aecat_id to the hidden field.
        mAdapterCategory = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_single_title1, null, new String[] { "aecat_title",
                        "aecat_id" }, new int[] { R.id.li_horizontal_tv_text1,
                        R.id.li_horizontal_tv_hidden1 }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        setSearchBoxHint(getString(R.string.text_ts_search_hint));
        setTextActionListener(this);
        setListAdapter(mAdapterCategory);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The arguments become the working bundle. Without arguments, an empty bundle is used so
        // the query can still read from it.
        mCurrentBundle = getArguments();
        if (mCurrentBundle != null) {
            if (mActivityHelper != null) {
                mActivityHelper.setActionBarTitle(mCurrentBundle.getString("menu_parent_disp_name"));
                mActivityHelper.setActionBarSubtitle(mCurrentBundle.getString("menu_disp_name"));
            }
        } else {
            mCurrentBundle = new Bundle();
        }
        // initLoader reuses an existing loader with this id, so a later resume does not re-query;
        // the null bundle does not matter because onCreateLoader reads mCurrentBundle instead.
        getLoaderManager().initLoader(AEC_CAT_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The list stays hidden until onLoadFinished shows it with the new rows.
        setListShown(false);
        Uri uri = null;
        String selection = null;
        switch (id) {
        case AEC_CAT_ID:

            uri = PeldarelContract.AppliedErrorCodeCat.buildUri();
            final String term = mCurrentBundle.getString(EXTRA_KEYWORD);
            // Example: keyword ab'c gives aecat_title LIKE '%ab''c%', while an empty keyword with
            // mSelectedCatId 5 gives aecat_parent_id=5, so a search ignores the parent filter.
            if (!TextUtils.isEmpty(term)) {
                // escape quotes so the keyword stays inside the SQL literal
                selection = "aecat_title LIKE '%" + term.replace("'", "''") + "%'";
            } else {
                selection = "aecat_parent_id=" + mSelectedCatId;
            }
            break;
        }
        // Casting the stored position to an integer sorts numerically, so 10 comes after 9 rather
        // than after 1.
        return new CursorLoader(getActivity(), uri, null, selection, null,
                "CAST(aecat_pos AS INTEGER) ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor data) {

        final int loaderId = arg0.getId();
        switch (loaderId) {
        case AEC_CAT_ID:
            setListShown(true);
            // changeCursor closes the previous cursor as it swaps in the new one.
            mAdapterCategory.changeCursor(data);
            break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
        // Drops the adapter's cursor, which changeCursor also closes, so no row still points at a
        // cursor the loader is releasing.
        mAdapterCategory.changeCursor(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke restarts the query, and clearing the box gives an empty keyword, which
        // returns the list to the parent filter.
        performSearchAction(s.toString());
    }

    private void performSearchAction(String text) {
        LogU.d(TAG, "performSearch>" + text);
        // A new bundle is used so the fragment's own arguments keep the menu names and only the
        // keyword is held here.
        mCurrentBundle = new Bundle();
        mCurrentBundle.putString(EXTRA_KEYWORD, text);
        // The bundle is passed along, but onCreateLoader takes the keyword from mCurrentBundle,
        // which is set just above.
        getLoaderManager().restartLoader(AEC_CAT_ID, mCurrentBundle, this);
    }

}
