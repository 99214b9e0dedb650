/*
 * Holds a list fragment whose adapter is supplied from outside through setAdapter, and forwards
 * row clicks to an optional listener. A static field keeps the most recent instance:
 * createInstance always replaces it, and getInstance creates one only when none exists.
 * onViewCreated turns off focusable items, choice mode, scrollbars and fast scroll.
 */
package com.priritec.peldarel.app.sandbox;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;

/**
 * A dual titles list fragment.
 */
public class DualTitleListFragment
    extends BaseListFragment {

    private final static String TAG = "DualTitleListFragment";

    /**
     * Replaced by each createInstance call; getInstance reuses it.
     */
    private static DualTitleListFragment mInstance;

    /**
     * Holds the same adapter passed to setListAdapter, so getAdapter returns what the list shows.
     */
    private ListAdapter mAdapter;
    private OnActionCallback mListener;


    public static DualTitleListFragment createInstance() {

        return mInstance = new DualTitleListFragment();
    }

    public static DualTitleListFragment getInstance() {
        if(mInstance == null) {
            mInstance = new DualTitleListFragment();
        }

        return mInstance;
    }

    public void setActionListener(OnActionCallback listener) {
        mListener = listener;
    }


    // Notified when a list item is clicked
    public interface OnActionCallback {
        public void onItemClicked(ListView parent, View view, int position, long id);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = getListView();
        // Keeps row children from taking focus, so taps reach onListItemClick.
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setFastScrollEnabled(false);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clicks are dropped while no listener is set.
        if(mListener != null) {
            mListener.onItemClicked(l, v, position, id);
        }
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Installs the adapter immediately, so the fragment's list must already exist when this is
     * called.
     */
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        setListAdapter(mAdapter);
    }

}
