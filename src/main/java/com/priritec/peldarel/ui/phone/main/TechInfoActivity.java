/*
 * Shows a menu list fragment in the menu layout and hides the bookmark option. The fragment is
 * created in onPostCreate, given the launching intent's extras as arguments when there are any,
 * and then opened. Flurry sessions open in onStart and close in onStop, and each resume logs an
 * event.
 */
package com.priritec.peldarel.ui.phone.main;

import android.os.Bundle;

import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.MenuCurListFragment;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class TechInfoActivity extends BaseAclSessionActivity
{

    MenuCurListFragment mFl;
    SharedPrefHelper prefHelper;
    String isocode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.a_menu);
	prefHelper = SharedPrefHelper.getInstance(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
	super.onPostCreate(savedInstanceState);

	// The bookmark option is hidden before the fragment is opened.
	getActivityHelper().setBookmarkOptionMenuVisible(false);

	mFl = MenuCurListFragment.createInstance(getActivityHelper());
	
	Bundle bundle = getIntent().getExtras();
	if(bundle != null)
	{
	    // Extras are passed as arguments only when present, before the fragment is opened.
	    mFl.setArguments(bundle);
	}
	
	openFragment(R.id.f_container, mFl, null);

    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // Pairs with onEndSession in onStop.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.setLogEvents(true);
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
    
    @Override
    protected void onResume()
    {
	super.onResume();
	FlurryAgent.logEvent("MENU_TECH_INFO");
    }
}
