/*
 * Shows the regional directory as one list, fed by a CursorLoader over
 * PeldarelContract.RegionalDirectory.buildUri() and laid out by a RegionalSectionedCursorAdapter
 * given the column name "re_cat". onViewCreated sets up the ListView. onActivityCreated creates
 * the adapter with no cursor before starting the loader, and the callbacks hand cursors to the
 * adapter while hiding and showing the list.
 */
package com.priritec.peldarel.app.geninfo.directory;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.RegionalSectionedCursorAdapter;

/**
 * Regional directory list. mActivityHelper is set only through createInstance, and
 * onActivityCreated uses it when it is set.
 */
@SuppressLint("ValidFragment")
public class ReDirCurListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    
    private final static int RE_DIR_ID = 1001;
    
    ActivityHelper mActivityHelper;
    RegionalSectionedCursorAdapter mAdapter;
    
    /**
     * The framework re-creates the fragment through this constructor, and it leaves
     * mActivityHelper null.
     */
    public ReDirCurListFragment () {
    }
    
    private ReDirCurListFragment (ActivityHelper helper) {
        mActivityHelper = helper;
    }
    
    public static ReDirCurListFragment createInstance(ActivityHelper helper) {
        return new ReDirCurListFragment(helper);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        ListView lv = getListView ();
        lv.setItemsCanFocus (false);
        lv.setChoiceMode (ListView.CHOICE_MODE_SINGLE);
        // A cache color hint of 0 stops the list from drawing a solid color behind rows while it
        // scrolls.
        lv.setCacheColorHint (0);
        lv.setVerticalScrollBarEnabled (false);
        lv.setFastScrollEnabled(true);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        if (mActivityHelper != null) {
            mActivityHelper.setShareOptionMenuVisible (false);
        }
        
        mAdapter = new RegionalSectionedCursorAdapter(getActivity(), null, "re_cat");
        setListAdapter(mAdapter);
        // Runs after the adapter is set, because onLoadFinished writes to mAdapter. If a loader
        // with this id already exists, it is reused.
        getLoaderManager().initLoader(RE_DIR_ID, null, this);
    }
    
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The list stays hidden until onLoadFinished. Any id other than RE_DIR_ID leaves uri null.
        setListShown (false);
        Uri uri = null;
        switch (id) {
            case RE_DIR_ID:
                uri = PeldarelContract.RegionalDirectory.buildUri ();
                break;
        }
        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mAdapter.changeCursor(data);
        setListShown (true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
        // Passing null drops the adapter's reference to the cursor the loader is releasing.
        mAdapter.changeCursor(null);
    }

}
