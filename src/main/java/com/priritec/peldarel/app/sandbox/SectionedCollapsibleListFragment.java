/*
 * Lists audio tracks from external media storage, sorted by title, in an AudioQueryAdapter whose
 * rows toggle when tapped. onCreate starts an asynchronous query whose result arrives in
 * onQueryComplete and replaces the adapter's cursor. The adapter is created only by
 * setMenuDataSets, so it must run before the query completes. onDestroy detaches the listener so a
 * late result does not reach a destroyed fragment. A static field holds the last instance from
 * createInstance.
 */
package com.priritec.peldarel.app.sandbox;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.util.NotifyingAsyncQueryHandler;
import com.priritec.peldarel.ui.widget.sandbox.AudioQueryAdapter;

public class SectionedCollapsibleListFragment
    extends ListFragment
    implements NotifyingAsyncQueryHandler.NotifyingAsyncQueryListener {

    /**
     * Set on each createInstance call.
     */
    private static SectionedCollapsibleListFragment mInstance;

    private AudioQueryAdapter mAdapter;
    private NotifyingAsyncQueryHandler mQueryHandler;


    public static SectionedCollapsibleListFragment createInstance() {

        return mInstance = new SectionedCollapsibleListFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Results are delivered back to this fragment through onQueryComplete.
        mQueryHandler = new NotifyingAsyncQueryHandler(
            getActivity().getContentResolver(), this);

        // The query starts as soon as the fragment is created, before any view exists.
        mQueryHandler.startQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            AudioQueryAdapter.Query.PROJECTION,
            MediaStore.Audio.Media.TITLE + " ASC");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setFastScrollEnabled(true);
        getListView().setCacheColorHint(android.graphics.Color.TRANSPARENT);
    }


    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy keeps a query that finishes later from calling back
        // into this fragment.
        mQueryHandler.clearQueryListener();

        super.onDestroy();
    }


    /**
     * Tapping a row makes the adapter toggle that position; the row id is not used.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((AudioQueryAdapter) getListAdapter()).toggle(position);
    }


    /*
     * Implements NotifyingAsyncQueryListener interface.
     */
    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // The activity manages the cursor's lifecycle; a null result skips this step but still
        // clears the adapter below.
        if (cursor != null) {
            getActivity().startManagingCursor(cursor);
        }

        // changeCursor also closes the cursor it replaces.
        mAdapter.changeCursor(cursor);
    }


    public void setMenuDataSets() {
        // Starts without a cursor; rows appear once onQueryComplete supplies one.
        mAdapter = new AudioQueryAdapter(getActivity(), null);
        setListAdapter(mAdapter);
    }
}
