package com.priritec.peldarel.ui.phone.gridmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.peldarel.merchant.android.R;

import java.util.ArrayList;

/**
 * One page of the module grid. The arguments hold the whole topic list ("topicList") and this
 * page's window of it ("firstImage", "imageCount"); a tap on a cell is passed on to the listener
 * with the cell's GridItem as the view tag.
 */
public class GridPageFragment extends Fragment implements GridPageAdapter.OnMenuItemListener {

    private OnMenuItemListener mListener;

    public interface OnMenuItemListener {
        void onMenuItemClick(View v);
    }

    public void setOnMenuItemListener(OnMenuItemListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_gridpage, container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        ArrayList<GridItem> topics = (ArrayList<GridItem>) args.getSerializable("topicList");
        int rowHeight = view.getHeight() / getResources().getInteger(R.integer.num_rows);
        GridPageAdapter adapter = new GridPageAdapter(getActivity(), topics, args.getInt("firstImage"),
                args.getInt("imageCount"), rowHeight);
        adapter.setOnMenuItemListener(this);
        ((GridView) view).setAdapter(adapter);
    }

    @Override
    public void onMenuItemClick(View v) {
        if (mListener != null) {
            mListener.onMenuItemClick(v);
        }
    }
}
