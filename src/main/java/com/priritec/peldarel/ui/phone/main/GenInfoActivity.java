/*
 * Hosts the menu list fragment in f_container and hands it any extras from the launching intent as
 * its arguments. An analytics session runs from onStart to onStop, so the event logged in onResume
 * falls inside it.
 */
package com.priritec.peldarel.ui.phone.main;

import android.os.Bundle;

import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.MenuCurListFragment;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class GenInfoActivity extends BaseAclSessionActivity {

	SharedPrefHelper prefHelper;
	MenuCurListFragment menuListFragment;
	String isocode;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.a_menu);
		
		prefHelper = SharedPrefHelper.getInstance(this);
		
		menuListFragment = MenuCurListFragment.createInstance(getActivityHelper());
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		getActivityHelper().setBookmarkOptionMenuVisible(false);

		// Extras are attached before openFragment adds the fragment; without extras the fragment
		// gets no arguments from here.
		Bundle bundle = getIntent().getExtras();
		
		if(bundle != null) {
			menuListFragment.setArguments(bundle);
		}
		
		openFragment(R.id.f_container, menuListFragment, null);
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
		FlurryAgent.logEvent("MENU_GENINFO");
	}
}
