/*
 * Lists the bookmarked grid menu items through GridBookmarkCurFragment and lets the user remove
 * them. onCreate sets the layout. onPostCreate then clears the action bar, hides the bookmark
 * option and opens a fresh fragment in f_container, with this activity registered as its callback.
 * Item clicks are ignored. A delete records that item's menu id as no longer bookmarked.
 */
package com.priritec.peldarel.ui.phone.p4;

import android.os.Bundle;
import android.view.View;

import com.priritec.common.ui.BaseActivity;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.ui.phone.gridbookmark.GridBookmarkCurFragment;
import com.priritec.peldarel.ui.phone.gridmenu.GridItem;
import com.peldarel.merchant.android.R;

public class GridBookmarkActivity extends BaseActivity implements GridBookmarkCurFragment.OnActionCallback {

	private final static String TAG = "GridBookmarkActivity";
	
	GridBookmarkCurFragment mFragment;
	SharedPrefHelper prefHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_menu_bookmark);
		
		prefHelper = SharedPrefHelper.getInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		getActivityHelper().setupActionBar("", 0);
		getActivityHelper().setBookmarkOptionMenuVisible(false);
		
		// Main list
		mFragment = GridBookmarkCurFragment.createInstance();
		mFragment.setOnActionCallback(this);
        openFragment(R.id.f_container, mFragment, null);
	}

	@Override
	public void onMenuItemClick(View view, int position, long id, GridItem item) {
		// Not applicable
	}

	@Override
	public void onMenuItemDelete(View view, int position, long id, GridItem item) {
		// The numeric id is turned into its string form (for example 42 becomes "42"). That string
		// is the key passed, together with false, to the inherited persistBookmarkState.
		String menuId = String.valueOf(item.getMenuId());
		persistBookmarkState(menuId, false);
	}
	
}
