/*
 * A dialog that shows an adapter-backed ListView from its layout under a list theme and reports
 * item taps. The dialog passes itself to the listener so the listener can dismiss it. Tapping
 * outside the window cancels it. Header views go straight onto the list, and only the most
 * recently added one is remembered for getHeaderView.
 */
package com.priritec.common.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.peldarel.merchant.android.R;

public class ListDialog extends Dialog implements AdapterView.OnItemClickListener {
    ListView mListView;
    View mHeaderView;

    private OnItemClickListener mListener;

    public ListDialog(Context context) {
        super(context, R.style.Theme_ListDialog);
        setContentView(R.layout.d_list);
        mListView = (ListView) findViewById(R.id.d_list_lv);
        mListView.setOnItemClickListener(this);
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
            // position counts header views, as ListView positions do. With one header, the first
            // adapter item arrives as position 1.
            mListener.onDialogItemClicked((ListView) adapterView, view, this, position, id);
        }
    }

    public void setDialogAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public ListAdapter getContentAdapter() {
        return mListView.getAdapter();
    }

    public void addHeaderView(View view) {
        mHeaderView = view;
        // Each call adds another header to the list, while mHeaderView keeps only this latest one.
        mListView.addHeaderView(view);
    }

    public void removeHeaderView(View view) {
        // mHeaderView is not cleared here, so getHeaderView can still return a removed header.
        mListView.removeHeaderView(view);
    }

    public interface OnItemClickListener {
        void onDialogItemClicked(ListView listView, View view, Dialog dialog, int position, long id);
    }
}
