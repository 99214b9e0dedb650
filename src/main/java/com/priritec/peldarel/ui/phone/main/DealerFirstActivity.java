/*
 * Shows the dealer menu screen. onCreate sets the layout and builds a MenuCurListFragment, and
 * onPostCreate hands that fragment any intent extras as arguments and places it in the container.
 * The start, stop and resume hooks record an analytics session and a screen event with
 * FlurryAgent.
 */
package com.priritec.peldarel.ui.phone.main;

import android.os.Bundle;

import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.MenuCurListFragment;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class DealerFirstActivity extends BaseAclSessionActivity
{

    MenuCurListFragment menuFragment;
    SharedPrefHelper prefHelper;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.a_menu );

        prefHelper = SharedPrefHelper.getInstance( this );
        // instantiate fragments.
        menuFragment = MenuCurListFragment.createInstance( getActivityHelper() );
    }

    @Override
    protected void onPostCreate( Bundle savedInstanceState ){
        super.onPostCreate( savedInstanceState );

        getActivityHelper().setBookmarkOptionMenuVisible(false);

        // inspect for extra items
        Bundle extras = getIntent().getExtras();
        // Extras are set as arguments before openFragment attaches the fragment; with no extras
        // the fragment opens without arguments.
        if(extras != null){
            menuFragment.setArguments(extras);
        }

        openFragment(R.id.f_container, menuFragment, null);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The session started here is ended in onStop, so each period the screen is visible counts
        // as one session.
        FlurryAgent.onStartSession(this, "FLURRY_API_KEY_PLACEHOLDER" );
        FlurryAgent.setLogEvents(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume(){
        super.onResume();

        FlurryAgent.logEvent("MENU_DEALER_FIRST");
    }

}
