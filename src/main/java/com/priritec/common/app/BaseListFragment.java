/*
 * Hosts a ListView inflated from a layout, together with an empty-state view and a progress view,
 * and forwards item clicks. onViewCreated binds the views and registers this fragment as the
 * list's click listener. For that reason setListAdapter, getListAdapter, setEmptyViewText and
 * setListShown work only after the view exists. Each click goes first to the optional
 * OnActionCallbacks listener and then to the overridable onListItemClick hook. A static slot holds
 * one shared instance, which createInstance and getInstance hand out.
 */
package com.priritec.common.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldarel.merchant.android.R;

public class BaseListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView mListView;

    private View mEmptyView;

    private TextView mEmptyText;

    private View mProgressView;

    private OnActionCallbacks mActionListener;

    /**
     * One shared instance at a time, cleared when it is destroyed. createInstance always replaces
     * it, and getInstance creates one only if none exists yet.
     */
    private static BaseListFragment mInstance;

    public static BaseListFragment createInstance() {
        return mInstance = new BaseListFragment();
    }

    public static BaseListFragment getInstance() {
        if (mInstance == null) {
            mInstance = new BaseListFragment();
        }
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check matters because createInstance may already have replaced the slot.
        // Destroying an older fragment must not drop the newer one.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout parameters are not applied to
        // the root view.
        return inflater.inflate(R.layout.f_list, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = view.findViewById(R.id.f_list_empty_view);
        mEmptyText = (TextView) mEmptyView.findViewById(R.id.f_list_empty_view_tv);
        mProgressView = view.findViewById(R.id.f_list_progress_view);
        setListView((ListView) view.findViewById(R.id.f_list_lv));
        // From here on, ListView shows the empty view by itself whenever the adapter has no items.
        getListView().setEmptyView(mEmptyView);

        getListView().setOnItemClickListener(this);

        getListView().setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Empty hook for subclasses. It runs after the callback listener on every item click.
     */
    public void onListItemClick(ListView l, View v, int position, long id) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast to ListView holds because this fragment is registered as a click listener only
        // on the list found in onViewCreated.
        if (getActionCallbackListener() != null) {
            getActionCallbackListener().onListItemClicked((ListView) adapterView, view, position, id);
        }
        onListItemClick((ListView) adapterView, view, position, id);
    }

    public OnActionCallbacks getActionCallbackListener() {
        return mActionListener;
    }

    public void setActionCallbacksListener(OnActionCallbacks mActionListener) {
        this.mActionListener = mActionListener;
    }

    public void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    public ListAdapter getListAdapter() {
        return getListView().getAdapter();
    }

    public ListView getListView() {
        return mListView;
    }

    public void setListView(ListView mListView) {
        this.mListView = mListView;
    }


    public void setProgressView(View progressView) {
        this.mProgressView = progressView;
    }

    public View getProgressView() {
        return mProgressView;
    }

    /**
     * Works only after onViewCreated, which sets mEmptyText.
     */
    public void setEmptyViewText(String text) {
        mEmptyText.setText(text);
    }

    /**
     * Resolves the resource id through getString before showing a short toast.
     */
    public void toast(int itemId) {
        Toast.makeText(getActivity(), getString(itemId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Passing false hides the list and the empty view and shows the progress view. Passing true
     * shows the list and hides the progress view, but this method does not make the empty view
     * visible again. The progress view may be null when replaced through setProgressView, which is
     * why it is checked.
     */
    protected void setListShown(boolean shown) {
        if (shown) {
            getListView().setVisibility(View.VISIBLE);
            if (mProgressView != null) {
                mProgressView.setVisibility(View.GONE);
            }
        } else {
            getListView().setVisibility(View.GONE);
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            if (mProgressView != null) {
                mProgressView.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnActionCallbacks {
        void onListItemClicked(ListView lv, View view, int position, long arg);
    }

}
