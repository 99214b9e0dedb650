/*
 * Hosts a refrigerant list fragment, and when a row is tapped opens the screen for the system type
 * at that position. The action bar subtitle and the row's text go along as carrier and model. An
 * analytics session runs from onStart to onStop, and each resume logs a menu event.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.app.techinfo.RefrigerantCurListFragment;
import com.priritec.peldarel.ui.phone.p4.HybridVrv4Activity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant.SingleSplitInvertActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant.SingleSplitNonInvertActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant.SkyAirActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant.SkyAirInvertActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant.SuperMultiActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant.VRVIIIActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant.VRVIIIQActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class RefrigerantActivity extends BaseActivity  implements BaseListFragment.OnActionCallbacks{
	private static final String TAG = "RefrigerantActivity";
	
	/**
	 * Row positions in the fragment's list order. Each maps to one target screen, so the list
	 * order and these values must match.
	 */
	private static final int MENU_POS_SINGLE_SPLIT_I= 0;
	private static final int MENU_POS_SINGLE_SPLIT_NI= 1;
	private static final int MENU_POS_SKYAIR = 2;
	private static final int MENU_POS_SKYAIR_I= 3;
	private static final int MENU_POS_SUPER_MULTI= 4;
	private static final int MENU_POS_VRV_III_Q= 5;
	private static final int MENU_POS_VRV_III=6;
	private static final int MENU_POS_VRV_IV= 7;
	
	RefrigerantCurListFragment mFl;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_refrigerant);
		
		mFl=RefrigerantCurListFragment.createInstance();
		// This activity receives the fragment's row clicks through onListItemClicked.
		mFl.setActionCallbacksListener(this);
		openFragment(R.id.f_container, mFl, null);
		
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts the analytics session with the app key and turns on event logging; onStop ends
		// it.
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
		// Logged on every resume, including returns from the opened screens.
		FlurryAgent.logEvent("MENU_REFRIGERANT");
	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		String carrier=getActivityHelper().getActionBarSubtitle();
		// Model is the text shown in the tapped row.
		String model =((TextView)v.findViewById(R.id.li_horizontal_tv_text1)).getText().toString();
		
		// A position outside 0 to 7 opens nothing.
		switch (position){
			case MENU_POS_SINGLE_SPLIT_I:
				openActivity(this, SingleSplitInvertActivity.class, carrier,model);
				break;
			case MENU_POS_SINGLE_SPLIT_NI:
				openActivity(this, SingleSplitNonInvertActivity.class,carrier,model);
				break;
			case MENU_POS_SKYAIR:
				openActivity(this, SkyAirActivity.class,carrier,model);
				break;
			case MENU_POS_SKYAIR_I:
				openActivity(this, SkyAirInvertActivity.class,carrier,model);
				break;
			case MENU_POS_SUPER_MULTI:
				openActivity(this, SuperMultiActivity.class,carrier,model);
				break;
			case MENU_POS_VRV_III_Q:
				openActivity(this, VRVIIIQActivity.class,carrier,model);
				break;
			case MENU_POS_VRV_III:
				openActivity(this, VRVIIIActivity.class,carrier,model);
				break;
			case MENU_POS_VRV_IV:
				openActivity(this, HybridVrv4Activity.class,carrier,model);
				break;
		}
	}

}
