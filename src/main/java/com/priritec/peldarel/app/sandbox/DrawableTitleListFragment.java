/*
 * Shows a white list whose rows DrawableTitleArrayAdapter builds from string arrays passed to
 * setDataSets, and forwards row clicks to an optional listener. A static field keeps the most
 * recently created instance: createInstance always replaces it, and getInstance creates one only
 * when none exists. getMenuItems and getArrayAdapter cast the current list adapter, so they depend
 * on setDataSets having installed one.
 */
package com.priritec.peldarel.app.sandbox;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.util.LogU;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

import java.util.List;

public class DrawableTitleListFragment
    extends ListFragment {


    private final static String TAG = "DrawableTitleListFragment";

    /**
     * Replaced by every createInstance call; getInstance reuses it.
     */
    private static DrawableTitleListFragment mInstance;

    private OnActionCallbacks mActionListener;
    /**
     * -1 means no row layout has been supplied yet.
     */
    private int mRowResourceId = -1;


    public static DrawableTitleListFragment createInstance() {

        return mInstance = new DrawableTitleListFragment();
    }

    public static DrawableTitleListFragment getInstance() {
        if(mInstance == null) {
            mInstance = new DrawableTitleListFragment();
        }

        return mInstance;
    }

    public List<String[]> getMenuItems() {
        // Needs setDataSets to have set an adapter; before that, the list adapter is null.
        return getArrayAdapter().getMenuItems();
    }

    public void setOnActionCallbackListener(OnActionCallbacks listener) {
        mActionListener = listener;
    }

    public DrawableTitleArrayAdapter getArrayAdapter() {
        return (DrawableTitleArrayAdapter) getListAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(false);
        listView.setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clicks are ignored while no listener is set.
        if(mActionListener != null) {
            mActionListener.onItemClicked(l, v, position, id);
        }
    }




    /**
     * Needs at least two arrays and a layout id other than -1, so setDataSets(layout, titles) with
     * a single array only logs an error and keeps the previous adapter. The adapter is built with
     * getActivity(), so the fragment must be attached.
     */
    public void setDataSets(int layoutResId, String[]  ...  datas) {
        mRowResourceId = layoutResId;
        if(datas.length > 1 && mRowResourceId != -1) {
            setListAdapter(new DrawableTitleArrayAdapter(getActivity(), layoutResId, datas));
        } else {
            LogU.e(TAG, new Exception("array items are not complete"));
        }

    }


    /**
     * Receives the list, the row view, the position and the row id of each click.
     */
    public interface OnActionCallbacks {

        public void onItemClicked(ListView parent, View view, int position, long id);

    }

}
