/*
 * Shows a menu list built from labels, icons and per-row access flags, and opens an activity when
 * a row is tapped. setDataSets builds the adapter and, from the same flags, keeps a sequence of
 * only those activity classes whose flag is true. A tap uses its position to index both that
 * sequence and the mMenuRef array, then starts that class with the ref as the "acl_module" extra.
 * A static slot holds one shared instance, which createInstance and getInstance hand out.
 */
package com.priritec.common.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.common.util.SharedPrefHelper;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.List;

public class MenuIdListFragment extends ListFragment {

    private Class<?>[] mClassMenuSeq = new Class[]{};

    private String[] mMenuRef = new String[]{};

    private MenuArrayListAdapter mAdapter;

    private OnActionCallback mListener;

    private static MenuIdListFragment mInstance;

    SharedPrefHelper mPrefHelper;

    public static MenuIdListFragment createInstance() {
        return mInstance = new MenuIdListFragment();
    }

    public static MenuIdListFragment getInstance() {
        if (mInstance == null) {
            mInstance = new MenuIdListFragment();
        }
        return mInstance;
    }

    /**
     * Flags are read by keys 0 to size()-1, and any key missing in that range counts as false.
     * With classes A, B and C and keys 0, 1 and 2 set to true, false and true, the class sequence
     * becomes [A, C]. The adapter still receives all the labels with states [true, false, true].
     */
    private void setDataSets(Class<?>[] menuClassSeq, String[] labels, int[] iconSeq, SparseBooleanArray aclArray) {

        {
            List<Class<?>> aclMenuClassSeq = new ArrayList<Class<?>>();
            for (int i = 0; i < aclArray.size(); i++) {
                if(aclArray.get(i, false)) {
                    aclMenuClassSeq.add(menuClassSeq[i]);
                }
            }
            Class<?>[] classMenuSeq = aclMenuClassSeq.toArray(new Class[aclMenuClassSeq.size()]);
            setClassSequence(classMenuSeq);
        }
        {
            boolean[] aclState = new boolean[aclArray.size()];
            for (int i = 0; i < aclArray.size(); i++) {
                aclState[i] = aclArray.get(i, false);
            }

            mAdapter = new MenuArrayListAdapter(
                    getActivity(), R.layout.li_menu_list,
                    labels, iconSeq, aclState
            );

            setListAdapter(mAdapter);
        }
    }

    /**
     * The public entry point. It builds the adapter and class sequence first, then stores the refs
     * array as given, without filtering it by the flags.
     */
    public void setDataSets(Class<?>[] menuClassSeq, String[] labels, String[] menuRefs, int[] iconSeq, SparseBooleanArray aclArray) {
        setDataSets(menuClassSeq, labels, iconSeq, aclArray);
        setMenuRef(menuRefs);
    }

    private void setClassSequence(Class<?>[] classMenuSeq) {
        mClassMenuSeq = classMenuSeq;
    }

    public Class<?>[] getClassSequence() {
        return mClassMenuSeq;
    }

    public String[] getMenuRef() {
        return mMenuRef;
    }

    public void setMenuRef(String[] menuRef) {
        this.mMenuRef = menuRef;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPrefHelper = SharedPrefHelper.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = getListView();

        // Strips the list's background, dividers, selection highlight and vertical scrollbar so
        // that only the menu rows show.
        listView.setBackgroundDrawable(null);
        listView.setCacheColorHint(0);
        listView.setDividerHeight(0);
        listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.setSelector(R.drawable.selector_null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setScrollingCacheEnabled(true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (mListener != null) {
            // The listener is notified before the activity is started.
            mListener.onItemClickedListener(l, v, position, id);
        }
        Intent aMenuListIntent;
        // The position indexes the filtered class sequence: with [A, C], position 1 opens C.
        aMenuListIntent = new Intent(getActivity(), mClassMenuSeq[position]);
        // If the target activity is already in the task, the activities above it are finished
        // instead of another copy being pushed on top.
        aMenuListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mMenuRef != null) {
            // The ref at the same position travels with the intent under the "acl_module" key.
            aMenuListIntent.putExtra("acl_module", mMenuRef[position]);
        }
        if (mClassMenuSeq != null) {
            getActivity().startActivity(aMenuListIntent);
            // Replaces the default activity transition with the two animation resources. It has to
            // follow startActivity directly to apply.
            getActivity()
                    .overridePendingTransition(R.anim.slide_right_in,
                            R.anim.slide_left_out);
        }
    }

    public interface OnActionCallback {
        void onItemClickedListener(ListView list, View view, int index, long data);
    }
}
