/*
 * Shows a menu list fragment in the menu layout with the bookmark option hidden. The fragment is
 * created in onCreate; in onPostCreate it receives the launching intent's extras as arguments,
 * when there are any, and is then opened. Flurry sessions span onStart to onStop, and every resume
 * logs an event.
 */
package com.priritec.peldarel.ui.phone.main;

import android.os.Bundle;

import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.MenuCurListFragment;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class TechInfoV2Activity extends BaseAclSessionActivity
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

	// Created here so the instance already exists when onPostCreate sets its arguments.
	mFl = MenuCurListFragment.createInstance(getActivityHelper());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
	super.onPostCreate(savedInstanceState);

	getActivityHelper().setBookmarkOptionMenuVisible(false);

	Bundle bundle = getIntent().getExtras();
	if(bundle != null)
	{
	    // Arguments must be set before openFragment adds the fragment, because a Fragment rejects
	    // setArguments once it is added.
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
