/*
 * Fragment whose list is fed by one CursorLoader over the setting rows, with the cursor passed
 * into MenuSettingCurListAdapter. A click reads the clicked row's ViewToken tag to build an Intent
 * carrying its order id, name, display name and access. A static field keeps the last created
 * instance, which is shared by every caller of createInstance and getInstance.
 */
package com.priritec.peldarel.app;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.Res;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.MenuSettingCurListAdapter;
import com.peldarel.merchant.android.R;

/**
 * Lists settings entries from PeldarelContract.Setting in ascending "sett_order_id" order and opens
 * the screen mapped to each entry's name.
 */
public class MenuSettingCurListFragment extends ListFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Called first on every item click when it is set.
	 */
	private OnActionCallback mListener;

	public interface OnActionCallback {
		public void onItemClickedListener(ListView l, View v, int position,
				long id);
	}

	private MenuSettingCurListAdapter mAdapter;
	/**
	 * Loader ids are scoped to each fragment's LoaderManager, so sharing a value with another
	 * fragment's id causes no clash.
	 */
	private static final int MENU_LOADER_ID = 1001;
	SharedPrefHelper mPrefHelper;

	public MenuSettingCurListFragment() {
	}

	static private MenuSettingCurListFragment mInstance;

	static public MenuSettingCurListFragment createInstance() {
		mInstance = new MenuSettingCurListFragment();
		return mInstance;
	}

	/**
	 * Reuses the stored instance; createInstance always replaces it.
	 */
	static public MenuSettingCurListFragment getInstance() {
		if (mInstance == null) {
			mInstance = new MenuSettingCurListFragment();
		}
		return mInstance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPrefHelper = SharedPrefHelper.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Removes the background, dividers and selector highlight and hides the vertical
		// scrollbar; a cache hint of 0 avoids a solid fill behind rows while scrolling.
		ListView lv = getListView();
		lv.setBackgroundDrawable(null);
		lv.setCacheColorHint(0);
		lv.setDividerHeight(0);
		lv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		lv.setSelector(R.drawable.selector_null);
		lv.setVerticalScrollBarEnabled(false);
		lv.setScrollingCacheEnabled(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mAdapter = new MenuSettingCurListAdapter(getActivity(), null);
		// The adapter is attached before loading, so the list stays empty until onLoadFinished.
		setListAdapter(mAdapter);
		Bundle args = getArguments();
		// When arguments are present, no loader is started and the adapter keeps its null cursor.
		if (args == null) {
			// Enter the first page
			getLoaderManager().initLoader(MENU_LOADER_ID, args, this);
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if (mListener != null) {
			mListener.onItemClickedListener(l, v, position, id);
		}
		MenuSettingCurListAdapter.ViewToken k = (MenuSettingCurListAdapter.ViewToken) v.getTag();

		// A row with an empty name only reaches the listener. An unmapped name shows a short toast
		// instead of navigating.
		if(!TextUtils.isEmpty(k.name)) {
			Class<?> className = Res.SCR_MAP.get(k.name);
			if(className != null) {
				Intent i = new Intent(getActivity(), className);
				// Brings an existing instance of the target activity forward and finishes any
				// activities above it.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("menu_order_id", k.orderId);
				i.putExtra("menu_name", k.name);
				i.putExtra("menu_disp_name", k.dispName);
				i.putExtra("menu_access", k.access);
				getActivity().startActivity(i);
				getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			} else {
				Toast.makeText(getActivity(), getString(R.string.text_will_be_available_soon), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = null;
		switch (id) {
		case MENU_LOADER_ID: {
			uri = PeldarelContract.Setting.buildUri();
			break;
		}
		}
		// The last argument is the ORDER BY clause passed to the provider.
		return new CursorLoader(getActivity(), uri, null, null, null,
				"sett_order_id ASC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

		mAdapter.changeCursor(cursor);
		// Switches from the progress indicator to the list.
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Clears the adapter's cursor so it holds none that the loader is releasing.
		mAdapter.changeCursor(null);
	}
}
