/*
 * Shows the Australian refrigerant menu as a list fragment inside this activity's container and
 * opens one detail screen per tapped row. onCreate builds the fragment and registers this activity
 * as its click listener. onPostCreate then attaches it, so row clicks arrive at onListItemClicked,
 * which maps the row position to an activity class. The position constants must follow the order
 * of rows the fragment displays. A Flurry session runs from onStart to onStop, and a menu event is
 * logged on every resume.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.app.techinfo.RefrigerantAusCurListFragment;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.BulkheadActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.DuctedSplitInvertActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.DuctedSplitNonInvertActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.SingleSplitInvertActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.SingleSplitNonInvertActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.SkyAirCoolingActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.SkyAirHeatPumpActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.SkyAirInvertActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.SkyAirNonInvertActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.SuperMultiActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.VRVIIIActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.VRVIIIQActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class RefrigerantAusActivity extends BaseActivity implements
        BaseListFragment.OnActionCallbacks {
    // @formatter:off
    @SuppressWarnings("unused")
    private static final String TAG = "RefrigerantActivity";
    /**
     * Zero-based row positions in the fragment's list, from 0 to 11, each selecting one target in
     * onListItemClicked. Inserting, removing or reordering rows in the fragment means renumbering
     * these to match, or taps will open the wrong screen.
     */
    private static final int MENU_BULKHEAD = 0;
    private static final int MENU_DUCTED_SPLIT_SYSTEM_NI = 1;
    private static final int MENU_DUCTED_SPLIT_SYSTEM_I = 2;
    private static final int MENU_POS_SINGLE_SPLIT_I = 3;
    private static final int MENU_POS_SINGLE_SPLIT_NI = 4;
    private static final int MENU_POS_SKYAIR_COOL = 5;
    private static final int MENU_POS_SKYAIR_HEAT = 6;
    private static final int MENU_POS_SKYAIR_I = 7;
    private static final int MENU_POS_SKYAIR_NI = 8;
    private static final int MENU_POS_SUPER_MULTI = 9;
    private static final int MENU_POS_VRV_III = 10;
    private static final int MENU_POS_VRV_III_Q = 11;

    // @formatter:on

    /* =============================================================================================== */

    RefrigerantAusCurListFragment mFl;

    /* =============================================================================================== */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_refrigerant);

        // The fragment is created fresh for each activity instance and its click callbacks point
        // back here. It is only attached later, in onPostCreate.
        mFl = RefrigerantAusCurListFragment.createInstance();
        mFl.setActionCallbacksListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The third argument is null here, while SysCompActivity passes a tag string in the same
        // position.
        openFragment(R.id.f_container, mFl, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the analytics session for this activity's visible period. onStop ends it, so
        // every start is paired with one end.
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
        // Runs on each resume, so coming back from a detail screen logs the menu event again.
        FlurryAgent.logEvent("MENU_REFRIGERANT");
    }

    /* =============================================================================================== */

    @Override
    public void onListItemClicked(ListView listView, View View, int position, long id) {
        // position is the tapped row index. A value outside 0 to 11 matches no case, and the click
        // does nothing.
        switch (position) {
            case MENU_BULKHEAD:
                // Each case opens exactly one detail screen and then breaks, so a click never
                // opens two screens.
                openActivity(this, BulkheadActivity.class);
                break;
            case MENU_DUCTED_SPLIT_SYSTEM_NI:
                openActivity(this, DuctedSplitNonInvertActivity.class);
                break;
            case MENU_DUCTED_SPLIT_SYSTEM_I:
                openActivity(this, DuctedSplitInvertActivity.class);
                break;
            case MENU_POS_SINGLE_SPLIT_I:
                openActivity(this, SingleSplitInvertActivity.class);
                break;
            case MENU_POS_SINGLE_SPLIT_NI:
                openActivity(this, SingleSplitNonInvertActivity.class);
                break;

            // Rows 5 to 8 split SkyAir into separate cooling, heat pump, inverter and non-inverter
            // screens.
            case MENU_POS_SKYAIR_COOL:
                openActivity(this, SkyAirCoolingActivity.class);
                break;
            case MENU_POS_SKYAIR_HEAT:
                openActivity(this, SkyAirHeatPumpActivity.class);
                break;
            case MENU_POS_SKYAIR_I:
                openActivity(this, SkyAirInvertActivity.class);
                break;
            case MENU_POS_SKYAIR_NI:
                openActivity(this, SkyAirNonInvertActivity.class);
                break;

            // Rows 9 to 11 are the last three. Position 11 is the highest one handled.
            case MENU_POS_SUPER_MULTI:
                openActivity(this, SuperMultiActivity.class);
                break;
            case MENU_POS_VRV_III:
                openActivity(this, VRVIIIActivity.class);
                break;
            case MENU_POS_VRV_III_Q:
                openActivity(this, VRVIIIQActivity.class);
                break;

        }
    }

}
