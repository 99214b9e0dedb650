/*
 * Lists directory entries in a fragment and opens a details screen for the tapped entry. The
 * fragment is created, given this activity as its listener and opened in onCreate itself, so
 * onPostCreate only calls the superclass. onListItemClicked reads the title from the row's text
 * view and passes it, together with the row id and two display labels, to
 * PeldarelDirectoryDetailsActivity. Analytics sessions follow onStart and onStop.
 */
package com.priritec.peldarel.ui.phone.geninfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.peldarel.app.geninfo.directory.PeldarelDirectoryCurListFragment;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.priritec.peldarel.ui.phone.geninfo.directory.PeldarelDirectoryDetailsActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class PeldarelDirectoryActivity extends BaseAclSessionActivity
	implements BaseListFragment.OnActionCallbacks {
	
	private static final String TAG_DD = "DD";
	
	long mSelectedId = -1;
	PeldarelDirectoryCurListFragment mFl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
				
		mFl = PeldarelDirectoryCurListFragment.createInstance(getActivityHelper());
		mFl.setActionCallbacksListener(this);
		
    	// The fragment is opened in onCreate, so it is added before onPostCreate runs.
    	openFragment(R.id.f_container, mFl, TAG_DD);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		
		super.onPostCreate(savedInstanceState);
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
		
		FlurryAgent.logEvent("MENU_PELDAREL_DIR");
	}

	
	@Override
	public void onListItemClicked(ListView list, View view, int position, long id) {
		
		// Every row must contain li_horizontal_tv_text1, because its text is read without a null
		// check.
		String title = ((TextView) view.findViewById(R.id.li_horizontal_tv_text1)).getText().toString();
		
		Intent intent = new Intent(this, PeldarelDirectoryDetailsActivity.class);
		intent.putExtra("da_id", id);
		intent.putExtra("da_title", title);

		// The current action bar subtitle and a fixed details title are passed as the two labels
		// for the details screen.
		intent.putExtra("menu_parent_disp_name", 
				getActivityHelper().getActionBarSubtitle());		
		intent.putExtra("menu_disp_name", 
				getString(R.string.text_dir_title_details));
		
    	openActivity(intent);
	}

}
