/*
 * Shows the compatibility list for one system model and lets the user share it by SMS or email.
 * onCreate builds the list fragment and the messaging helper, reads the model title and id from
 * the intent extras, and passes the id to the fragment before attaching it. When a share option is
 * chosen in the context dialog, the title and the text collected from the fragment's list adapter
 * go into a placeholder map, which is merged into a resource template.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.peldarel.app.techinfo.SysCompModelItemCurFragment;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Display the compatibility list of a system model
 * 
 */
public class SysCompModelItemActivity extends BaseContextDialogActivity {

	private static final String TAG_SCML = "SCML";

	SysCompModelItemCurFragment mFli;
	/**
	 * Holds the title from "scml_title"; it stays null when the intent has no extras, and the
	 * "#ModelNo" placeholder then gets null.
	 */
	String mTextModelNo;

	CommHelper mCommHelper;
	
	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);

		mFli = SysCompModelItemCurFragment.createInstance(getActivityHelper());
		mCommHelper = CommHelper.createInstance(this);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			mTextModelNo = b.getString("scml_title");
			// Bundle.getLong returns 0 when "scml_id" is absent, so the fragment then receives
			// model id 0.
			long id = b.getLong("scml_id");
			// The id is set before openFragment so that it is already in place when the fragment
			// is attached.
			mFli.setCurrentModelId(id);
		}

		openFragment(R.id.f_container, mFli, TAG_SCML);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		getActivityHelper().setBookmarkOptionMenuVisible(false);
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		// record when this activity is actually used
		FlurryAgent.logEvent("MENU_SYS_COMP_MODEL");
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view,
			int position, long id) {

		// Keys are the placeholder names that the share templates contain; both share branches use
		// the model number.
		Map<String, String> row = new HashMap<String, String>();
		row.put("#ModelNo", mTextModelNo);
		
		// The dialog passes a long id, which is narrowed to int so that it can be matched against
		// the share menu constants.
		switch ((int) id) {
		case MENU_ID_SHARE_BY_SMS: // SMS
			// get the compatibility text
			row.put("#Compatibilities", PeldarelSmsEmailUtils.prepareContentList(
					mFli.getListAdapter(), R.id.li_horizontal_tv_text1,
					"#Compatibility", getResources().getString(R.string.tpl_sms_sc_compatible)));
			
			// The empty recipient leaves the phone number for the user to fill in.
			mCommHelper.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(row, getResources().getString(R.string.tpl_sms_sc)));
			break;
		case MENU_ID_SHARE_BY_EMAIL: // email
			// get the compatibility text
			row.put("#Compatibilities", PeldarelSmsEmailUtils.prepareContentList(
					mFli.getListAdapter(), R.id.li_horizontal_tv_text1,
					"#Compatibility", getResources().getString(R.string.tpl_email_sc_message_compatible)));
			
			mCommHelper.sendEmail("", getResources().getString(R.string.tpl_email_sc_subj), PeldarelSmsEmailUtils.prepareMapContent(row, getResources().getString(R.string.tpl_email_sc_message)));
			break;
		}
	}
}
