/*
 * Shows the settings screen: onCreate sets the layout and action bar title, logs a spare-part
 * count from the local database, then places MenuSettingCurListFragment into the f_container view.
 * onPostCreate hides the bookmark menu item. Flurry gets a session from onStart to onStop, with
 * one MENU_SETTING event logged on each resume.
 */
package com.priritec.peldarel.ui.phone;

import android.os.Bundle;

import com.priritec.common.ui.BaseActivity;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.MenuSettingCurListFragment;
import com.priritec.peldarel.content.DatabaseHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.sql.SQLException;

public class SettingsActivity extends BaseActivity {

    private static final String TAG = "SettingsActivity";
    MenuSettingCurListFragment mSettingsListFragment;
    SharedPrefHelper sharedHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        LogU.d(TAG, "onCreate>");
		setContentView(R.layout.a_menu);
		getActivityHelper().setupActionBar(getResources().getString(R.string.title_settings),	0);

        // Logs how many spare parts match a sample part number
        DatabaseHelper helper = new DatabaseHelper(this);
        // A failed query only prints its stack trace, so the settings list still opens.
        try {
            LogU.i("db", "Result: SP "+helper.getSparePartsDao().queryBuilder().where().like("sp_part_no", "0131997").query().size());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        sharedHelper = SharedPrefHelper.getInstance(this);

        mSettingsListFragment = new MenuSettingCurListFragment();
        openFragment(R.id.f_container, mSettingsListFragment, null);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setBookmarkOptionMenuVisible(false);
	}

    @Override
    protected void onStart() {
        super.onStart();
        // The session starts here and ends in onStop, so it spans each visible period, and the
        // event logged in onResume falls inside it.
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
        FlurryAgent.logEvent("MENU_SETTING");   // Flurry log
        LogU.d(TAG, "onResume>");
    }

}
