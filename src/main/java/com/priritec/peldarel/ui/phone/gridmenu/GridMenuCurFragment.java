/*
 * Shows module menu entries as swipeable pages of grid buttons in a ViewPager with a dot
 * indicator. Each resume builds a fresh pager adapter and starts the bookmark query. That query's
 * completion starts the full module query, and the two cursors are then handed to the adapter
 * together. Grid clicks come back through the adapter's listener and go first to an optional
 * caller callback. If the item's module name has an entry in Res.SCR_MAP, the fragment then opens
 * that activity, passing the item's menu fields as extras; otherwise it shows a toast.
 */
package com.priritec.peldarel.ui.phone.gridmenu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritec.common.app.BaseFragment;
import com.priritec.common.ui.widget.CircleIndicator;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.Res;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.phone.geninfo.MessageActivity;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class GridMenuCurFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        GridMenuCursorPageAdapter.OnMenuItemListener {
    private static final String TAG = "GridMenuCurFragment";

    /**
     * Loader ids: each selects a content URI in onCreateLoader and a branch in onLoadFinished, so
     * the two switches must stay in step.
     */
    private static final int MENU_ROOT_BM_ID = 1001;
    private static final int MENU_ROOT_NORMAL_ID = 1002;
    private static final int MENU_CHILD_ID = 1003;
    GridMenuCursorPageAdapter mPagerAdapter;
    ViewPager mPager;
    SharedPrefHelper mPrefHelper;
    /**
     * Holds the most recent fragment built by createInstance; each call replaces it.
     */
    private static GridMenuCurFragment mInstance;
    OnActionCallback mListener;
    CircleIndicator mIndicator;
    ActivityHelper mActivityHelper;

    public GridMenuCurFragment() {
        // Default constructor
    }

    /**
     * Only reachable through createInstance. The public no-argument constructor leaves
     * mActivityHelper null, and clicks then send a null parent title.
     */
    private GridMenuCurFragment(ActivityHelper mActivityHelper) {
        this.mActivityHelper = mActivityHelper;
    }

    public static GridMenuCurFragment createInstance(ActivityHelper activityHelper) {
        mInstance = new GridMenuCurFragment(activityHelper);
        return mInstance;
    }

    /**
     * Optional; when set, it is told about every click before any activity is started.
     */
    public void setOnMenuItemListiner(OnActionCallback listener) {
        mListener = listener;
    }

    /**
     * The position passed is the item's index in the whole topic list, not within its page.
     */
    public interface OnActionCallback {
        void onMenuItemClick(View v, int position, long id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefHelper = SharedPrefHelper.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout_ attributes are not resolved
        // against the container; the fragment machinery attaches the returned view.
        return inflater.inflate(R.layout.f_gridmenu, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views are looked up here so they already exist when onResume wires the adapter to
        // them.
        mPager = (ViewPager) view.findViewById(R.id.viewPager);
        mIndicator = (CircleIndicator) view.findViewById(R.id.indicator);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A new adapter with no cursor is built on every resume and replaces any earlier one;
            // any exception during this wiring is logged instead of thrown.
            mPagerAdapter = new GridMenuCursorPageAdapter(getActivity(), getActivity().getSupportFragmentManager(), null);
            mPagerAdapter.setMenuItemListener(this);
            mPager.setAdapter(mPagerAdapter);
            mIndicator.setViewPager(mPager);
            // The indicator observes the adapter so its dots follow the page count whenever
            // swapCursor calls notifyDataSetChanged.
            mPagerAdapter.registerDataSetObserver(mIndicator.getDataSetObserver());
            // Only the bookmark load is started here; the normal root load follows from
            // onLoadFinished.
            loadCursor(MENU_ROOT_BM_ID);
        } catch (Exception e) {
            LogU.e(TAG, e);
        }
    }

    @Override
    public void onMenuItemClick(View v) {
        // The tag is the GridItem that GridPageAdapter.getView stored on the clicked image.
        GridItem item = (GridItem) v.getTag();
        if (mListener != null) {
            mListener.onMenuItemClick(v, item.getPosition(), item.getId());
        }
        LogU.d(TAG, "onMenuItemClick> " + item.toString());
        // An item with no module name calls the callback but opens nothing.
        if (!TextUtils.isEmpty(item.getName())) {
            Class<?> clazz = Res.SCR_MAP.get(item.getName());
            if (clazz == null) {
                toast(getString(R.string.text_will_be_available_soon));
            } else {
                Intent intent = new Intent(getActivity(), clazz);
                // With CLEAR_TOP, an existing instance of the target activity in the task is
                // brought forward and the activities above it are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The parent's display name is whatever the action bar currently shows, if a
                // helper was supplied.
                intent.putExtra("menu_parent_disp_name",
                        mActivityHelper != null ? mActivityHelper.getActionBarTitle() : null);
                intent.putExtra("menu_disp_name", item.getDispName());
                intent.putExtra("acl_module", item.getName());
                intent.putExtra("menu_id", item.getMenuId());
                intent.putExtra("menu_level", item.getLevel());
                intent.putExtra("menu_order_id", item.getOrderId());
                intent.putExtra("menu_parent_id", item.getParentId());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_in,
                        R.anim.slide_left_out);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // An unknown id leaves the URI null.
        Uri uri = null;
        switch (id) {
            case MENU_ROOT_BM_ID:
                uri = PeldarelContract.Module.buildBookmarkUri();
                break;
            case MENU_ROOT_NORMAL_ID:
                uri = PeldarelContract.Module.buildUri();
                break;
            case MENU_CHILD_ID:
                // A child load reads "menu_id" from the arguments that loadCursor passes, which
                // are this fragment's own arguments, so they must contain that key.
                uri = PeldarelContract.Module.buildChildUri(args.getLong("menu_id"));
                break;
        }
        // A null projection returns all columns, and the adapter reads its columns by name.
        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }

    /**
     * The root results are chained: the bookmark cursor triggers the normal load, and the pager is
     * filled only once both are held, bookmarks first. swapCursor leaves the loaders' cursors open.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case MENU_ROOT_BM_ID:
                // The bookmark cursor is kept until the normal cursor arrives.
                bmCursor = data;
                loadCursor(MENU_ROOT_NORMAL_ID);
                break;
            case MENU_ROOT_NORMAL_ID:
                nmCursor = data;
                if (bmCursor != null && nmCursor != null) {
                    mPagerAdapter.swapCursor(bmCursor, nmCursor);
                }
                break;
            case MENU_CHILD_ID:
                // Child results replace the grid on their own, without a bookmark section.
                mPagerAdapter.swapCursor(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // A reset from any loader clears the whole item list, including items from the other root
        // loader.
        mPagerAdapter.swapCursor();
    }

    /**
     * These fields are never cleared, so a later normal-load result is paired with the last
     * bookmark cursor received.
     */
    Cursor bmCursor = null;
    Cursor nmCursor = null;

    MergeCursor mMergeCursor;

    /**
     * initLoader creates the loader the first time, but it would only redeliver cached data for an
     * existing loader; restartLoader forces a fresh query.
     */
    private final void loadCursor(int id) {
        if (getLoaderManager().getLoader(id) == null) {
            // Loader does not exist, initialize it
            getLoaderManager().initLoader(id, getArguments(), this);
        } else {
            // Loader does exist, restart it
            getLoaderManager().restartLoader(id, getArguments(), this);
        }
    }

    /**
     * Opens the message screen labelled with the news-center string under the "newscenter" module
     * name.
     */
    private final void openMessageActivity() {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        intent.putExtra("menu_disp_name", getString(R.string.text_news_center));
        intent.putExtra("acl_module", "newscenter");
        startActivity(intent);
    }
}
