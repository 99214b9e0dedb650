/*
 * A bottom-anchored dialog that shows an adapter-backed ListView from its layout and forwards item
 * taps to a listener. Tapping outside the window cancels it. Unlike ListDialog, the listener
 * receives the AdapterView but not the dialog, so it needs its own reference to dismiss it.
 * Headers are added straight to the list, and only the last one added is remembered.
 */
package com.priritec.common.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.peldarel.merchant.android.R;

public class MenuDialog extends Dialog implements AdapterView.OnItemClickListener {
    ListView mListView;
    View mHeaderView;

    private OnItemClickListener mListener;

    public MenuDialog(Context context) {
        super(context, R.style.Theme_ShareDialog);
        setContentView(R.layout.d_share);
        // BOTTOM gravity pins the dialog window to the lower edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);

        mListView = (ListView) findViewById(R.id.d_share_lv);
        mListView.setOnItemClickListener(this);
        // Replaces the list's default press and selection highlight with this drawable resource.
        mListView.setSelector(R.drawable.selector_null);

        setCanceledOnTouchOutside(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(mListener != null) {
            // As with any ListView, position includes the header views added through
            // addHeaderView.
            mListener.onContextDialogItemClicked(adapterView, view, position, id);
        }
    }

    public void setDialogAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public ListAdapter getDialogAdapter() {
        return mListView.getAdapter();
    }

    public void addHeaderView(View view) {
        mHeaderView = view;
        mListView.addHeaderView(view);
    }

    public void removeHeaderView(View view) {
        // Like ListDialog, this leaves mHeaderView pointing at the removed view.
        mListView.removeHeaderView(view);
    }

    public interface OnItemClickListener {
        void onContextDialogItemClicked(AdapterView<?> adapterView, View view, int position, long id);
    }
}
