package com.priritec.peldarel.ui.phone.gridbookmark;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.priritec.peldarel.ui.phone.gridmenu.GridItem;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;

/**
 * One page of the bookmark grid. The arguments hold the whole bookmark list ("topicList") and
 * this page's window of it ("firstImage", "imageCount"); taps and the remove button of a cell are
 * passed on to the listener with the cell's GridItem as the view tag.
 */
public class GridBookmarkPageFragment extends Fragment implements GridBookmarkPageAdapter.OnMenuItemListener {

    private OnMenuItemListener mListener;

    public interface OnMenuItemListener {
        void onMenuItemClick(View view);

        void onMenuItemDelete(View view);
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
        GridBookmarkPageAdapter adapter = new GridBookmarkPageAdapter(getActivity(), topics,
                args.getInt("firstImage"), args.getInt("imageCount"), rowHeight);
        adapter.setOnMenuItemListener(this);
        ((GridView) view).setAdapter(adapter);
    }

    @Override
    public void onMenuItemClick(View view) {
        if (mListener != null) {
            mListener.onMenuItemClick(view);
        }
    }

    @Override
    public void onMenuItemDelete(View view) {
        if (mListener != null) {
            mListener.onMenuItemDelete(view);
        }
    }
}
