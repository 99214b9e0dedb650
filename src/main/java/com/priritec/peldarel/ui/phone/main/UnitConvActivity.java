/*
 * Shows the unit-conversion menu: onCreate opens a MenuListFragment in the container, and
 * onPostCreate then gives it its flow id and description array, which needs mFl to exist already.
 * An analytics session runs from onStart to onStop, and an event is logged on every resume.
 */
package com.priritec.peldarel.ui.phone.main;

import android.os.Bundle;

import com.priritec.common.app.MenuListFragment;
import com.priritec.peldarel.Res;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class UnitConvActivity extends BaseAclSessionActivity {
	MenuListFragment mFl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_unit_conv);
		mFl = MenuListFragment.createInstance(getActivityHelper());
		openFragment(R.id.f_container, mFl, null, getIntent().getExtras());
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The flow id tells the menu fragment which screens its entries lead to, paired by
		// position with the description strings.
		mFl.setDataSets(Res.SCR_FLOW_MAIN_UNIT_CONV, getResources().getStringArray(R.array.unit_conv_menu_desc));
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
		FlurryAgent.logEvent("MENU_UNITCONV");
	}
}
