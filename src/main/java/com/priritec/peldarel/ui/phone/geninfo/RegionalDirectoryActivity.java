/*
 * Shows the regional directory list and opens a details screen for the tapped entry. onCreate
 * builds the list fragment, routes its row taps to this activity and places it in the container. A
 * tap passes the row id, the row's title and two action bar titles to
 * RegionalDirectoryDetailsActivity as intent extras.
 */
package com.priritec.peldarel.ui.phone.geninfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.widget.SectionedCollapsibleView;
import com.priritec.peldarel.app.geninfo.directory.ReDirCurListFragment;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.priritec.peldarel.ui.phone.geninfo.directory.RegionalDirectoryDetailsActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class RegionalDirectoryActivity extends BaseAclSessionActivity implements BaseListFragment.OnActionCallbacks { 

	private static final String TAG_DD = "DD";
	
	ReDirCurListFragment mFl;
	
	long mSelectedId = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_frag_generic1);
		
		mFl = ReDirCurListFragment.createInstance(getActivityHelper());
		// Row taps come back to onListItemClicked. The listener is set before the fragment is
		// opened.
		mFl.setActionCallbacksListener(this);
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
		FlurryAgent.logEvent("MENU_REGIONAL_DIR");
	}
	
	@Override
	public void onListItemClicked(ListView l, View sv, int position, long id) {
		// Only rows drawn as SectionedCollapsibleView open the details screen. Taps on any other
		// view do nothing.
		if (sv instanceof SectionedCollapsibleView) {
			
			// The title shown on the tapped row travels as "re_title", so the next screen can show
			// it without looking it up.
			String text = ((SectionedCollapsibleView) sv).getTitle().toString();
			
			Intent intent = new Intent(this, RegionalDirectoryDetailsActivity.class);
			// The id comes from the list's adapter and travels as "re_id".
			intent.putExtra("re_id", id);
			intent.putExtra("re_title", text);
			// The current action bar title goes along as the parent name, and a fixed string goes
			// along as the new screen's name.
			intent.putExtra("menu_parent_disp_name", getActivityHelper().getActionBarTitle());
			intent.putExtra("menu_disp_name", getString(R.string.text_dir_title_details));
			
			openActivity(intent);
		}
	}
	
}
