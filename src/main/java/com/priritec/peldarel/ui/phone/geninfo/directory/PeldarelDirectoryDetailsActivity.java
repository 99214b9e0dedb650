/*
 * Shows one directory entry's contact details and turns taps on the phone or e-mail row into a
 * call dialog or an e-mail. onCreate reads the id and title from the intent extras, gives the
 * fragment both the id and the whole extras bundle, sets the header, and places the fragment.
 * onPostCreate shows the share menu item. Shared SMS and e-mail text use a fixed company name and
 * address from resources, together with the fragment's phone, fax and e-mail.
 */
package com.priritec.peldarel.ui.phone.geninfo.directory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.peldarel.app.geninfo.directory.PeldarelDirectoryDetailsCurListFragment;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;

import java.util.HashMap;
import java.util.Map;

public class PeldarelDirectoryDetailsActivity extends BaseContextDialogActivity implements BaseListFragment.OnActionCallbacks { 

	private static final String TAG_DD_DETAIL = "DD_DETAIL";
	
	PeldarelDirectoryDetailsCurListFragment mCl;
	
	long mSelectedId = -1;
	String mSelectedTitle = "";
	
	CommHelper mCommHelper;
	
	/**
	 * Only rows at positions 1 and 3 react to a tap. Every other position falls through the
	 * switch.
	 */
	private static final int PHONE = 1;
	private static final int EMAIL = 3;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_dir_details);
		
		mCl = PeldarelDirectoryDetailsCurListFragment.createInstance(getActivityHelper());
				
		mCl.setActionCallbacksListener(this);
		
		Bundle bundle = getIntent().getExtras();
		
		if (bundle != null) {
			// Reads "da_id" and "da_title", the same keys PeldarelDirectoryStateDetailsActivity
			// reads.
			mSelectedId = bundle.getLong("da_id");
			mSelectedTitle = bundle.getString("da_title");
			
			mCl.setSelectedId(mSelectedId);
			// The whole extras bundle becomes the fragment's arguments, so the fragment sees every
			// extra the caller sent.
			mCl.setArguments(bundle);
		}
		
		mCommHelper = CommHelper.createInstance(this);
		
		TextView title = (TextView) findViewById(R.id.m_header_details_tv_title);
		title.setText(mSelectedTitle);
		
		openFragment(R.id.f_container, mCl, TAG_DD_DETAIL);

	}

	@Override
	protected void onPostCreate(Bundle inState) {
		super.onPostCreate(inState);
		
		getActivityHelper().setShareOptionMenuVisible(true);
		getActivityHelper().setBookmarkOptionMenuVisible(false);
	}
	
	@Override
	public void onContextDialogItemClicked(AdapterView<?> av, View view,
			int position, long id) {
		
		Map<String, String> pat = new HashMap<String, String>();
		// Name and address come from string resources, not from the selected entry, unlike the
		// phone, fax and e-mail values.
		pat.put("#CompanyName", getResources().getString(R.string.text_dd_title_company));
		pat.put("#CompanyAddres", getResources().getString(R.string.text_dd_desc_address));
		pat.put("#CompanyTelephone", mCl.getPhoneNumber());
		pat.put("#CompanyFax", mCl.getFaxNumber());
		pat.put("#CompanyEmail", mCl.getEmail());
		
		switch ((int) id) {
		// SMS
		case MENU_ID_SHARE_BY_SMS:
			mCommHelper.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(pat, getResources().getString(R.string.tpl_sms_directory)));
			break;
		// e-mail
		case MENU_ID_SHARE_BY_EMAIL:
			mCommHelper.sendEmail("", getResources().getString(R.string.tpl_email_directory_subj), PeldarelSmsEmailUtils.prepareMapContent(pat, getResources().getString(R.string.tpl_email_directory_message)));
			break;
		}

	}
	
	@Override
	public void onListItemClicked(ListView l, View sv, int position, long id) {
		// The value text of the tapped row feeds both the phone and e-mail cases.
		TextView val = (TextView) sv.findViewById(R.id.li_horizontal_tv_text2);
		String text;
		switch (position) {

		case PHONE:
			// An empty trimmed number opens no dialog. Otherwise the message reads: calling text,
			// number, a line break, then the entry title.
			text = mCommHelper.trimPhoneNumber(val.getText().toString());
			if (!TextUtils.isEmpty(text)) {
				mCommHelper.createCallDialog(getResources().getString(R.string.text_dir_desc_calling).concat(text).concat("\n").concat(mSelectedTitle), text).show();
			}

			break;
		case EMAIL:
			text = val.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				// The shown address is the recipient, with an empty subject and body.
				mCommHelper.sendEmail(text, "", "");
			}
			break;
		}

	}

	
	
}
