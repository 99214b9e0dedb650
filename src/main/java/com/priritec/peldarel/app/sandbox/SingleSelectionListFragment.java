/*
 * Shows a string array as a single-choice list, remembers the checked row and reports taps to one
 * registered OnActionCallback. A static field keeps the most recent instance: createInstance
 * always replaces it, while getInstance builds one only when none is held. The position is stored
 * in a field and also pushed to the ListView, so setDataSets and setSelectedMenuPosition need the
 * view to exist, and onViewCreated re-checks the stored row whenever the view is rebuilt.
 */
package com.priritec.peldarel.app.sandbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.peldarel.merchant.android.R;

/**
 * Simple single-choice {@link ListFragment} wrapper. Please use the
 * {@link #createInstance()} method to obtain the instance.
 */
public class SingleSelectionListFragment extends ListFragment {

    private static SingleSelectionListFragment mInstance;

    private int mSelectedMenuPos;
    private OnActionCallback mListener;

    public static SingleSelectionListFragment createInstance() {
        mInstance = new SingleSelectionListFragment();
        return mInstance;
    }

    public static SingleSelectionListFragment getInstance() {
        if (mInstance == null) {
            mInstance = new SingleSelectionListFragment();
        }
        return mInstance;
    }

    public int getSelectedMenuPosition() {
        return mSelectedMenuPos;
    }

    public void setSelectedMenuPosition(int position) {
        mSelectedMenuPos = position;
        // ListFragment.getListView throws IllegalStateException until the content view exists, so
        // this call, and setDataSets through it, must run after onViewCreated.
        getListView().setItemChecked(position, true);
    }

    public void setActionListener(OnActionCallback listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ListView lv = getListView();
        lv.setItemsCanFocus(false);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        lv.setCacheColorHint(0x00000000);
        lv.setVerticalScrollBarEnabled(true);
        // Restores the last stored or clicked row when the view is rebuilt; with no selection made
        // yet the field is 0, so row 0 is checked.
        lv.setItemChecked(getSelectedMenuPosition(), true);
        lv.setFastScrollEnabled(true);
        lv.setBackgroundResource(R.drawable.bg_gradient_semi_white);
        lv.setPadding(10, 0, 0, 0);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Stored before the callback runs, so a listener that calls getSelectedMenuPosition
        // already sees the tapped row.
        mSelectedMenuPos = position;
        if (mListener != null) {
            mListener.onSingleItemClicked(this, l, v, position, id);
        }
    }

    public void setDataSets(String[] values, int selectedPosition) {
        setListAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_single_choice, values));
        setSelectedMenuPosition(selectedPosition);
    }

    public interface OnActionCallback {
        public void onSingleItemClicked(Fragment fragment, ListView listView, View v,
                int position, long id);
    }

}
