/*
 * Shows the Vietnamese refrigerant menu as a list fragment and opens one detail screen per tapped
 * row. Unlike the other country menus, onCreate creates, wires and attaches the fragment, and
 * onPostCreate only calls super. Row positions map to activities in onListItemClicked. Most rows
 * come in pairs for R22 and R410 refrigerant. A Flurry session spans onStart to onStop, and a menu
 * event is logged on each resume.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.app.techinfo.RefrigerantVnmCurListFragment;
import com.priritec.peldarel.ui.phone.p4.HybridVrv4Activity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.MultiR22Activity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.MultiR410Activity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.PackagedAirR22Activity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.PackagedAirR410Activity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.RoomAirR22Activity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.RoomAirR410Activity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.SkyAirR22Activity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.SkyAirR410Activity;
import com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.VRVIIIActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class RefrigerantVnmActivity extends BaseActivity implements BaseListFragment.OnActionCallbacks {
    @SuppressWarnings("unused")
    private static final String TAG = "RefrigerantActivity";
    /**
     * Zero-based row positions, from 0 to 9, in the fragment's display order. Rows 0 to 7
     * alternate between R22 and R410 for four product groups. Rows 8 and 9 are VRV entries.
     */
    private static final int MENU_POS_MULTI_R22 = 0;
    private static final int MENU_POS_MULTI_R410 = 1;
    private static final int MENU_POS_PACKAGED_AIR_R22 = 2;
    private static final int MENU_POS_PACKAGED_AIR_R410 = 3;
    private static final int MENU_POS_ROOM_AIR_R22 = 4;
    private static final int MENU_POS_ROOM_AIR_R410 = 5;
    private static final int MENU_POS_SKYAIR_R22 = 6;
    private static final int MENU_POS_SKYAIR_R410 = 7;
    private static final int MENU_VRV_III = 8;
    private static final int MENU_VRV_IV = 9;

    RefrigerantVnmCurListFragment mFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_refrigerant);

        mFl = RefrigerantVnmCurListFragment.createInstance();
        mFl.setActionCallbacksListener(this);
        // Attached here in onCreate rather than in onPostCreate, so the fragment is already in the
        // container when the later lifecycle callbacks run.
        openFragment(R.id.f_container, mFl, null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Nothing is added to the base behaviour; all fragment setup has already happened in
        // onCreate.
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the analytics session that onStop closes, so the two must stay paired.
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
        // Runs on every resume, so each return to this menu is logged as a fresh event.
        FlurryAgent.logEvent("MENU_REFRIGERANT");
    }

    @Override
    public void onListItemClicked(ListView listView, View View, int position, long id) {
        // Positions outside 0 to 9 match no case, so such a click opens nothing.
        switch (position) {
            case MENU_POS_MULTI_R22:
                // Each case opens a single screen and breaks.
                openActivity(this, MultiR22Activity.class);
                break;
            case MENU_POS_MULTI_R410:
                openActivity(this, MultiR410Activity.class);
                break;
            case MENU_POS_PACKAGED_AIR_R22:
                openActivity(this, PackagedAirR22Activity.class);
                break;
            case MENU_POS_PACKAGED_AIR_R410:
                openActivity(this, PackagedAirR410Activity.class);
                break;
            case MENU_POS_ROOM_AIR_R22:
                openActivity(this, RoomAirR22Activity.class);
                break;
            case MENU_POS_ROOM_AIR_R410:
                openActivity(this, RoomAirR410Activity.class);
                break;
            case MENU_POS_SKYAIR_R22:
                openActivity(this, SkyAirR22Activity.class);
                break;
            case MENU_POS_SKYAIR_R410:
                openActivity(this, SkyAirR410Activity.class);
                break;

            // This VRVIIIActivity comes from the refrigerant_vnm package. It is a different class
            // from the one of the same name in the Australian menu.
            case MENU_VRV_III:
                openActivity(this, VRVIIIActivity.class);
                break;

            case MENU_VRV_IV:
                // The VRV IV row opens HybridVrv4Activity from the p4 package, not a screen in
                // refrigerant_vnm.
                openActivity(this, HybridVrv4Activity.class);
                break;

        }
    }

}
