/*
 * Shows the United States and Canada refrigerant menu as a list fragment and opens one
 * product-family screen per tapped row. onCreate builds the fragment and makes this activity its
 * click listener. onPostCreate attaches it to the container, and onListItemClicked maps each row
 * position to an activity class. Unlike the Australian and Vietnamese menus, this class extends
 * BaseSessionActivity. In its own code it logs the menu event on resume but does not start or end
 * an analytics session.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.BaseSessionActivity;
import com.priritec.peldarel.app.techinfo.RefrigerantUsaCurListFragment;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.PeldarelAlthermaActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.InverterDuctedFtqActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.LC3PhaseSplitActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.MultiSplitMxsActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.SingleSplitActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.SkyAirUsaActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.SuperMultiRmxsActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.UnitarySingleStageActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.UnitaryTwoStageActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.UnitaryVariableStageActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.VRVIIIHeatPumpActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.VRVIIIHeatRecoveryActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.VRVIIISActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.VRVIVActivity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.VRVWIIIActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class RefrigerantUsaActivity extends BaseSessionActivity implements
        BaseListFragment.OnActionCallbacks {
    // @formatter:off
    @SuppressWarnings("unused")
    private static final String TAG = "RefrigerantActivity";
    /**
     * Zero-based row positions, from 0 to 14, matched in onListItemClicked. Their values must
     * follow the order of rows in RefrigerantUsaCurListFragment. The blank lines only group
     * related families; the numbering runs on without gaps.
     */
    private static final int MENU_POS_SINGLE_SPLIT = 0;
    private static final int MENU_POS_MULTI_SPLIT_MXS = 1;
    private static final int MENU_POS_LC_3PHASE = 2;
    private static final int MENU_POS_SUPER_MULTI_SPLIT_RMXS = 3;

    /**
     * Rows 4 to 6 are SkyAir, the ducted FTQ inverter and Altherma.
     */
    private static final int MENU_POS_SKYAIR = 4;
    private static final int MENU_POS_INVERTED_DUCTED_FTQ = 5;
    private static final int MENU_POS_PELDAREL_ALTHERMA = 6;

    /**
     * Rows 7 to 9 are the unitary single, two and variable stage screens.
     */
    private static final int MENU_POS_UNITARY_SS = 7;
    private static final int MENU_POS_UNITARY_TS = 8;
    private static final int MENU_POS_UNITARY_VS = 9;

    /**
     * Rows 10 to 14 are the VRV families, with 14 as the highest position handled.
     */
    private static final int MENU_POS_VRV_III_S = 10;
    private static final int MENU_POS_VRV_III_HEAT_PUMP = 11;
    private static final int MENU_POS_VRV_III_HEAT_RECOVERY = 12;
    private static final int MENU_POS_VRV_W_III = 13;
    private static final int MENU_POS_VRV_IV = 14;
    // @formatter:on

    /* =============================================================================================== */

    RefrigerantUsaCurListFragment mFl;

    /* =============================================================================================== */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_refrigerant);

        // The fragment is created once per activity instance. Registering this activity here means
        // clicks are routed back before the fragment is even attached.
        mFl = RefrigerantUsaCurListFragment.createInstance();
        mFl.setActionCallbacksListener(this);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaches the list to R.id.f_container in the a_refrigerant layout set in onCreate.
        openFragment(R.id.f_container, mFl, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including each return from a detail screen.
        FlurryAgent.logEvent("MENU_REFRIGERANT");
    }

    /* =============================================================================================== */

    @Override
    public void onListItemClicked(ListView listView, View View, int position, long id) {
        // Any position outside 0 to 14 matches no case, and the click is ignored.
        switch (position) {
            case MENU_POS_SINGLE_SPLIT:
                // Each case opens one screen for its row and breaks, so only one target opens per
                // click.
                openActivity(this, SingleSplitActivity.class);
                break;
            case MENU_POS_MULTI_SPLIT_MXS:
                openActivity(this, MultiSplitMxsActivity.class);
                break;
            case MENU_POS_LC_3PHASE:
                openActivity(this, LC3PhaseSplitActivity.class);
                break;
            case MENU_POS_SUPER_MULTI_SPLIT_RMXS:
                openActivity(this, SuperMultiRmxsActivity.class);
                break;
            case MENU_POS_SKYAIR:
                openActivity(this, SkyAirUsaActivity.class);
                break;
            case MENU_POS_INVERTED_DUCTED_FTQ:
                openActivity(this, InverterDuctedFtqActivity.class);
                break;
            case MENU_POS_PELDAREL_ALTHERMA:
                openActivity(this, PeldarelAlthermaActivity.class);
                break;
            case MENU_POS_UNITARY_SS:
                openActivity(this, UnitarySingleStageActivity.class);
                break;
            case MENU_POS_UNITARY_TS:
                openActivity(this, UnitaryTwoStageActivity.class);
                break;
            case MENU_POS_UNITARY_VS:
                openActivity(this, UnitaryVariableStageActivity.class);
                break;
            // Positions 10 to 13 split VRV III into its S, heat pump and heat recovery variants,
            // plus the water-cooled W III.
            case MENU_POS_VRV_III_S:
                openActivity(this, VRVIIISActivity.class);
                break;
            case MENU_POS_VRV_III_HEAT_PUMP:
                openActivity(this, VRVIIIHeatPumpActivity.class);
                break;
            case MENU_POS_VRV_III_HEAT_RECOVERY:
                openActivity(this, VRVIIIHeatRecoveryActivity.class);
                break;
            case MENU_POS_VRV_W_III:
                openActivity(this, VRVWIIIActivity.class);
                break;
            // The final row, position 14.
            case MENU_POS_VRV_IV:
                openActivity(this, VRVIVActivity.class);
                break;
        }
    }

}
