/*
 * Shows a list of menu titles and, when a row is tapped, starts the activity class at the same
 * position in a parallel class array. Callers get the fragment from createInstance or getInstance,
 * which share one instance through a static field, then call setDataSets to supply the classes and
 * titles. A row tap first goes to the optional callback, then launches the matching activity with
 * the helper's action bar title and the tapped title as extras.
 */
package com.priritec.common.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.common.util.ActivityHelper;
import com.peldarel.merchant.android.R;

public class MenuListFragment extends ListFragment {

    /**
     * Shared instance for both factory methods: createInstance always replaces it, while
     * getInstance reuses it.
     */
    private static MenuListFragment mInstance;

    private MenuArrayListAdapter mAdapter;
    /**
     * Parallel to the adapter's titles: entry i is the activity started when row i is tapped, so
     * both arrays need the same length and order.
     */
    private Class<?>[] mClassMenuSeq = {};

    private OnActionCallback mListener;

    ActivityHelper mActivityHelper;

    public MenuListFragment() {
    }

    /**
     * Only the factories set the helper; the public no-argument constructor leaves it null.
     */
    private MenuListFragment(ActivityHelper helper) {
        mActivityHelper = helper;
    }

    public static MenuListFragment createInstance(ActivityHelper helper) {
        return (mInstance = new MenuListFragment(helper));
    }

    /**
     * An existing instance is returned as is, so a helper passed on later calls is ignored.
     */
    public static MenuListFragment getInstance(ActivityHelper helper) {

        if (mInstance == null) {
            mInstance = new MenuListFragment(helper);
        }

        return mInstance;
    }

    private void setMenuSequence(Class<?>[] cls) {
        mClassMenuSeq = cls;
    }

    public Class<?>[] getMenuSequence() {
        return mClassMenuSeq;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ListView listView = getListView();
        // Clears the background, dividers and selector highlight so that rows draw only their own
        // layout.
        listView.setBackgroundDrawable(null);
        listView.setCacheColorHint(0);
        listView.setDividerHeight(0);
        listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.setSelector(R.drawable.selector_null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setScrollingCacheEnabled(true);
    }

    public interface OnActionCallback {
        public void onItemClickedListener(ListView list, View view, int position, long id);
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {

        if (mListener != null) {
            mListener.onItemClickedListener(list, view, position, id);
        }

        if (mClassMenuSeq != null) {
            // The row position indexes the class array directly, so a row beyond the end of that
            // array throws.
            Intent intent = new Intent(getActivity(), mClassMenuSeq[position]);
            // If the target activity is already in the task, the activities above it are finished
            // instead of a new copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("menu_parent_disp_name", mActivityHelper.getActionBarTitle());
            intent.putExtra("menu_disp_name", mAdapter.getMenuItems()[position]);

            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

        }
    }

    /**
     * The first call creates and attaches the adapter; later calls swap its titles in place and
     * refresh the rows.
     */
    public void setDataSets(Class<?>[] c, String[] menuItems) {

        setMenuSequence(c);

        if (mAdapter == null) {

            mAdapter = new MenuArrayListAdapter(getActivity(), menuItems);
            setListAdapter(mAdapter);
        } else {

            mAdapter.setMenuItems(menuItems);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both branches build a new adapter with the check states and attach it, so any earlier
     * adapter is replaced rather than updated.
     */
    public void setDataSets(Class<?>[] c, String[] menuItems, SparseBooleanArray checkStates) {

        setMenuSequence(c);

        if (mAdapter == null) {

            mAdapter = new MenuArrayListAdapter(getActivity(), menuItems, checkStates);
            setListAdapter(mAdapter);
        } else {

            mAdapter = new MenuArrayListAdapter(getActivity(), menuItems, checkStates);
            setListAdapter(mAdapter);
        }
    }

}
