/*
 * Lists directory entries by state and opens a details screen for the tapped one, including its
 * location. The fragment is created in onCreate with this activity as its listener and is added to
 * the container in onPostCreate. onListItemClicked builds an Intent for
 * PeldarelDirectoryStateDetailsActivity. It holds the row's title and id, the address, latitude
 * and longitude read from the fragment, and the action bar labels. Analytics sessions follow
 * onStart and onStop.
 */
package com.priritec.peldarel.ui.phone.geninfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.peldarel.app.geninfo.dirstate.PeldarelDirectoryStateCurListFragment;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.priritec.peldarel.ui.phone.geninfo.directory.PeldarelDirectoryStateDetailsActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class PeldarelDirectoryStateActivity extends BaseAclSessionActivity
	implements BaseListFragment.OnActionCallbacks {
	
	private static final String TAG_DD = "DD";
	
	long mSelectedId = -1;
	PeldarelDirectoryStateCurListFragment mFl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
				
		mFl = PeldarelDirectoryStateCurListFragment.createInstance(getActivityHelper());
		mFl.setActionCallbacksListener(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		
		super.onPostCreate(savedInstanceState);
		
    	openFragment(R.id.f_container, mFl, TAG_DD);
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
		
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.setLogEvents(true);		
		
	}


	@Override
	protected void onStop() {

		super.onStop();
		
		FlurryAgent.onEndSession(this);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		FlurryAgent.logEvent("MENU_PELDAREL_STATE_DIR");
	}

	
	@Override
	public void onListItemClicked(ListView list, View view, int position, long id) {
		
		// Every row must contain li_horizontal_tv_text1, because its text is read without a null
		// check.
		String title = ((TextView) view.findViewById(R.id.li_horizontal_tv_text1)).getText().toString();
		
		Intent intent = new Intent(this, PeldarelDirectoryStateDetailsActivity.class);
		intent.putExtra("da_id", id);
		intent.putExtra("da_title", title);
		// The address and coordinates come from the fragment, not from the tapped row, so they
		// hold whatever the fragment has at the time of the tap.
		intent.putExtra("da_address", mFl.getAddress());
		intent.putExtra("da_lat", mFl.getLatitude());		
		intent.putExtra("da_lon", mFl.getLongtitude());

		intent.putExtra("menu_parent_disp_name", 
				getActivityHelper().getActionBarSubtitle());		
		intent.putExtra("menu_disp_name", getString(R.string.text_dir_title_details));

		
    	openActivity(intent);
	}

}
