/*
 * Picks a country-specific refrigerant menu from the device locale, hands it this activity's
 * intent extras, and closes itself. Locales are checked in order: Australia, then Vietnam, then
 * United States or Canada. Any other locale falls through to the generic RefrigerantActivity.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.content.Intent;
import android.os.Bundle;

import com.priritec.common.util.LocaleHelper;
import com.priritec.peldarel.ui.BaseAclSessionActivity;

public class RefrigerantEntryActivity extends BaseAclSessionActivity {

    private static final String TAG = "RefrigerantEntryActivity";

    /* =============================================================================================== */

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        LocaleHelper lh = LocaleHelper.getInstance(this);

        Bundle extras = getIntent().getExtras();

        Intent intent;

        if (lh.isAustralia()) {
            intent = new Intent(this, RefrigerantAusActivity.class);

        } else if (lh.isVietnam()) {
            intent = new Intent(this, RefrigerantVnmActivity.class);

        } else if (lh.isUnitedStates() || lh.isCanada()) {
            intent = new Intent(this, RefrigerantUsaActivity.class);

        } else {
            intent = new Intent(this, RefrigerantActivity.class);
        }

        // Every extra this activity was started with is copied onto the chosen menu's intent.
        intent.putExtras(extras);
        openActivity(intent);
        // finish runs right after the menu is opened, so this routing screen does not stay behind
        // in the back stack.
        finish();
    }

}
