/*
 * Shows a list of menu modules loaded through a CursorLoader and opens the screen mapped to a
 * clicked row. The arguments decide whether the root list or the children of one menu id are
 * queried. The cursor flows from the loader into MenuCurListAdapter, whose row tags carry the
 * fields copied into the launch Intent. An optional header row is shown while the "notify_req_b"
 * preference is true; tapping it clears that flag and opens the message screen. A static field
 * keeps the last created instance.
 */
package com.priritec.peldarel.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.Res;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.phone.geninfo.MessageActivity;
import com.priritec.peldarel.ui.widget.MenuCurListAdapter;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class MenuCurListFragment extends BaseListFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {


	private OnActionCallback mListener;

	private MenuCurListAdapter mAdapter;
	/**
	 * Loader ids: the root loader queries all modules, and the child loader queries the modules
	 * under the "menu_id" argument.
	 */
	private static final int MENU_ROOT_ID = 1001;
	private static final int MENU_CHILD_ID = 1002;
	SharedPrefHelper mPrefHelper;
	
	
	
	ActivityHelper mActivityHelper;

	public interface OnActionCallback {
		public void onItemClickedListener(ListView l, View v, int position,
				long id);
	}

	public MenuCurListFragment() {
	}

	/**
	 * Only this constructor sets mActivityHelper. An instance rebuilt by the system through the
	 * public no-argument constructor has it null, so a click falls back to the activity title.
	 */
	private MenuCurListFragment(ActivityHelper activityHelper) {
		mActivityHelper = activityHelper;
	}

	static private MenuCurListFragment mInstance;

	static public MenuCurListFragment createInstance(ActivityHelper activityHelper) {
		mInstance = new MenuCurListFragment(activityHelper);
		return mInstance;
	}

	/**
	 * Returns the existing instance if there is one, in which case activityHelper is not used;
	 * createInstance always replaces it.
	 */
	static public MenuCurListFragment getInstance(ActivityHelper activityHelper) {
		if (mInstance == null) {
			mInstance = new MenuCurListFragment(activityHelper);
		}
		return mInstance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPrefHelper = SharedPrefHelper.getInstance(getActivity());
	}

	LayoutInflater inflater;
	View headerView;
	@Override
	public View onCreateView(LayoutInflater cv_inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The inflater is kept in a field because onViewCreated inflates the header with it.
		inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		headerView = inflater.inflate(R.layout.v_header_message, null);
		View notificationView = headerView.findViewById(R.id.notification);
		
		ListView lv = getListView();
		lv.setBackground(null);
		lv.setCacheColorHint(0);
		lv.setDividerHeight(0);
		lv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		lv.setSelector(R.drawable.selector_null);
		lv.setVerticalScrollBarEnabled(false);
		lv.setScrollingCacheEnabled(true);
		
		// onViewCreated runs before onActivityCreated sets the adapter, so the header is added
		// while the list has no adapter yet.
		if(mPrefHelper.getBoolean("notify_req_b", false)) {
			notificationView.setVisibility(View.VISIBLE);
			notificationView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Clearing the flag first means the header is not added the next time the view
					// is created.
					mPrefHelper.putBoolean("notify_req_b", false);
					v.setVisibility(View.GONE);
					openMessageActivity();
				}
			});
			getListView().addHeaderView(headerView);
		} else {
			notificationView.setVisibility(View.GONE);
			getListView().removeHeaderView(headerView);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		

		// The adapter starts with no cursor; rows appear once onLoadFinished swaps one in.
		mAdapter = new MenuCurListAdapter(getActivity(), null);
		Bundle args = getArguments();
		if (args == null) {
			// Enter the first page
			getLoaderManager().initLoader(MENU_ROOT_ID, args, this);
		} else {
			// Bundle.getLong returns 0 for a missing key, so args without "menu_parent_id" also
			// take the child loader. For example, {menu_id=5} lists the children of 5.
			long parent_id = args.getLong("menu_parent_id");
			if (parent_id == 0) {
				getLoaderManager().initLoader(MENU_CHILD_ID, args, this);
			} else {
				getLoaderManager().initLoader(MENU_ROOT_ID, args, this);
			}
		}
		setListAdapter(mAdapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if (mListener != null) {
			mListener.onItemClickedListener(l, v, position, id);
		}
		MenuCurListAdapter.ViewToken k = (MenuCurListAdapter.ViewToken) v.getTag();

		// A row with an empty name only reaches the listener. A name absent from Res.SCR_MAP shows
		// a toast instead of navigating.
		if(!TextUtils.isEmpty(k.name)) {
			Class<?> className = Res.SCR_MAP.get(k.name);
			if(className != null) {
				Intent i = new Intent(getActivity(), className);
				// CLEAR_TOP reuses an existing instance of the target activity in the back stack
				// and finishes the activities above it.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (mActivityHelper != null) {
					i.putExtra("menu_parent_disp_name", mActivityHelper.getActionBarTitle());
				} else {
					i.putExtra("menu_parent_disp_name", getActivity().getTitle());
				}
				i.putExtra("menu_disp_name", k.dispName);
				i.putExtra("acl_module", k.name);	// name == ACL
				i.putExtra("menu_id", k.menuId);
				i.putExtra("menu_level", k.level);
				i.putExtra("menu_order_id", k.orderId);
				i.putExtra("menu_parent_id", k.parentId);
				getActivity().startActivity(i);
				getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			} else {
				toast(R.string.text_will_be_available_soon);
			}
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = null;
		switch (id) {
		case MENU_ROOT_ID: {
			uri = PeldarelContract.Module.buildUri();
			break;
		}
		case MENU_CHILD_ID: {
			long cat_id = args.getLong("menu_id");
			uri = PeldarelContract.Module.buildChildUri(cat_id);
			break;
		}
		}
		return new CursorLoader(getActivity(), uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

		// changeCursor closes the previous cursor, so each load replaces the last one without
		// leaking it.
		mAdapter.changeCursor(cursor);

		// The list should now be shown.
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's cursor so it holds none that the loader is about to release.
		mAdapter.changeCursor(null);
	}
	
	private final void openMessageActivity() {
		startActivity(new Intent(getActivity(), MessageActivity.class)
		.putExtra("menu_disp_name", getString(R.string.text_news_center))
		.putExtra("acl_module", "newscenter"));
	}
}
