/*
 * Shows one fan motor model's details and shares its model number and compatibility list by SMS or
 * e-mail. onCreate reads the model title and id that the fan motor list put in the extras. It then
 * titles the action bar and gives the id to the detail fragment before opening it. Sharing reads
 * rows back from that fragment's list adapter, so the message holds whatever the fragment has
 * loaded when the menu is used.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.peldarel.app.techinfo.FanMotorModelItemCurFragment;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FanMotorModelItemActivity extends BaseContextDialogActivity
{
    private static final String TAG_FMML = "FMML";

    FanMotorModelItemCurFragment mFli;
    CommHelper mCommHelper;

    String mTextModelNo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_frag_generic1);

        mFli = FanMotorModelItemCurFragment.createInstance(getActivityHelper());
        mCommHelper = CommHelper.createInstance(this);

        Bundle extras = getIntent().getExtras();
        // Without extras the fragment is still opened, but no model id is set and the title stays
        // null.
        if (extras != null)
        {
            mTextModelNo = extras.getString("fmml_title");
            getActivityHelper().setupActionBar(mTextModelNo, 0);

            // Bundle.getLong returns 0 when fmml_id is missing.
            long modelId = extras.getLong("fmml_id");
            mFli.setCurrentModelId(modelId);
        }
        openFragment(R.id.f_container, mFli, TAG_FMML);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        FlurryAgent.logEvent("MENU_FAN_MOTOR_DETAIL");
    }

    @Override
    public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("#ModelNo", mTextModelNo);

        // 2000: SMS, 2001: e-mail
        switch ((int) id)
        {
            case MENU_ID_SHARE_BY_SMS:
                // The list is built from the fragment's adapter rows, using the text1 view and the
                // SMS per-entry template keyed by #Compatibility, and is then inserted as
                // #Compatibilities.
                map.put("#Compatibilities", PeldarelSmsEmailUtils.prepareContentList(mFli
                        .getListAdapter(), R.id.li_horizontal_tv_text1, "#Compatibility",
                        getString(R.string.tpl_sms_fm_compatible)));

                mCommHelper.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(map,
                        getString(R.string.tpl_sms_fm)));
                break;
            case MENU_ID_SHARE_BY_EMAIL:
                // Builds the same list as the SMS branch, but with the e-mail per-entry template.
                map.put("#Compatibilities", PeldarelSmsEmailUtils.prepareContentList(mFli
                        .getListAdapter(), R.id.li_horizontal_tv_text1, "#Compatibility",
                        getString(R.string.tpl_email_fm_message_compatible)));

                mCommHelper.sendEmail("", getResources().getString(R.string.tpl_email_fm_subj),
                        PeldarelSmsEmailUtils
                                .prepareMapContent(map, getString(R.string.tpl_email_fm_message)));
                break;
            default:
                break;
        }
    }
}
