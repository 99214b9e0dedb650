/*
 * Shows blanket warranty rows from the content provider in a single-choice, fast-scrolling list,
 * and filters them again as the user types in the search box inherited from
 * BaseSearchListFragment. The adapter is built in onActivityCreated and attached in onResume,
 * where loader BW_ID starts with no arguments so the full list loads. Each text change restarts
 * the same loader with the typed text in a Bundle under BK_KEYWORD. onCreateLoader turns that
 * Bundle into either a filter Uri or the plain table Uri, and onLoadFinished swaps the new cursor
 * into the adapter.
 */
package com.priritec.peldarel.app.warranty;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.peldarel.model.BlanketWarrantyEntity;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.WarrantySectionedCollCursorAdapter;
import com.peldarel.merchant.android.R;

public class BlanketWarrantyCurListFragment extends BaseSearchListFragment  implements LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {
    /**
     * Loader id shared by initLoader, restartLoader and the switch in onCreateLoader; any other id
     * would leave the Uri null.
     */
    private static final int BW_ID = 3001;
    /**
     * Bundle key that carries the search text from performSearchAction to onCreateLoader.
     */
    private static final String BK_KEYWORD = "bw";
    /**
     * Kept only through its getter and setter; nothing in this class reads it when building the
     * query.
     */
    private long mCurrentCatId = 0;
    WarrantySectionedCollCursorAdapter mAdapter;

    public static BlanketWarrantyCurListFragment createInstance() {

        return new BlanketWarrantyCurListFragment();
    }

    public long getCurrentCatId() {
        return mCurrentCatId;
    }

    public void setCurrentCatId(long mCurrentCatId) {
        this.mCurrentCatId = mCurrentCatId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ListView lv = getListView();
        lv.setItemsCanFocus(false);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setVerticalScrollBarEnabled(false);
        lv.setFastScrollEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTextActionListener(BlanketWarrantyCurListFragment.this);
        // The adapter starts with no cursor and is given the building-name column; the loader
        // supplies the cursor later.
        mAdapter = new WarrantySectionedCollCursorAdapter(getActivity(), null, BlanketWarrantyEntity.NAME);
        setSearchBoxHint(getString(R.string.search_hint));
    }

    @Override
    public void onResume() {
        super.onResume();
        setListAdapter(mAdapter);
        // initLoader reuses an existing loader with this id, so returning to the fragment keeps
        // the last result instead of starting a fresh query.
        getLoaderManager().initLoader(BW_ID, null, BlanketWarrantyCurListFragment.this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Hides the list until onLoadFinished shows it again.
        setListShown(false);
        Uri uri = null;
        switch (id) {
            case BW_ID:
                if (args != null) {
                    String t = args.getString(BK_KEYWORD);
                    // A null or empty keyword, as when the user clears the box, falls back to the
                    // unfiltered Uri.
                    if (!TextUtils.isEmpty(t)) {
                        uri = PeldarelContract.BlanketWarranty.buildFilterUri(t);
                    } else {
                        uri = PeldarelContract.BlanketWarranty.buildUri();
                    }

                } else {
                    uri = PeldarelContract.BlanketWarranty.buildUri();
                }
                break;
        }
        return new CursorLoader(getActivity(),
                uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        // Puts the loaded cursor into the adapter and shows the list that onCreateLoader hid.
        getListAdapter().changeCursor(c);
        setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor so the adapter holds no reference to one the loader is releasing.
        getListAdapter().changeCursor(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        performSearchAction(s.toString());

    }

    private void performSearchAction(String s) {
        Bundle args = new Bundle();
        args.putString(BK_KEYWORD, s);
        // restartLoader discards the query in progress, so only the latest keystroke's result
        // reaches onLoadFinished.
        getLoaderManager().restartLoader(BW_ID, args,
                BlanketWarrantyCurListFragment.this);
    }
}
