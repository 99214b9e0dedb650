/*
 * Shows one dealer's details and turns taps on its rows into a map, call, e-mail or browser
 * action. onCreate reads the dealer id and title from the intent extras, gives the id to the
 * details fragment, sets the header and sub action bar, and places the fragment. onPostCreate
 * shows the share menu item. The share dialog fills the directory SMS or e-mail template with the
 * title and with the fragment's address, phone, fax and e-mail.
 */
package com.priritec.peldarel.ui.phone.geninfo.directory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.peldarel.app.geninfo.directory.DealerDirDetailsCurListFragment;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;

import java.util.HashMap;
import java.util.Map;

public class DealerDirectoryDetailsActivity extends BaseContextDialogActivity implements BaseListFragment.OnActionCallbacks { 

	private static final String TAG_DE_DETAIL = "DE_DETAIL";
	
	DealerDirDetailsCurListFragment mCl;
	
	/**
	 * These defaults stay when the intent has no extras. In that case the fragment's id is never
	 * set and the header text is empty.
	 */
	long mSelectedId = -1;
	String mSelectedTitle = "";
	
	CommHelper mCommHelper;
	
	
	/**
	 * Positions of rows in the details list. Position 2 and any position above 4 have no case, so
	 * tapping them does nothing.
	 */
	private static final int ADDRESS = 0;
	private static final int PHONE = 1;
	private static final int EMAIL = 3;
	private static final int WEBSITE = 4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_dir_details);
		
		mCl = DealerDirDetailsCurListFragment.createInstance(getActivityHelper());
				
		mCl.setActionCallbacksListener(this);
		
		Bundle bundle = getIntent().getExtras();
		
		if (bundle != null) {
			// If the bundle exists but lacks "de_id", getLong gives 0.
			mSelectedId = bundle.getLong("de_id");
			mSelectedTitle = bundle.getString("de_title");
			
			mCl.setSelectedId(mSelectedId);
		}
		
		mCommHelper = CommHelper.createInstance(this);
		
		TextView title = (TextView) findViewById(R.id.m_header_details_tv_title);
		title.setText(mSelectedTitle);
		// The sub action bar shows the dealer directory name as parent and a fixed details title.
		getActivityHelper().setupSubActionBar(getString(R.string.text_dealer_dir), getString(R.string.text_dir_title_details), 0);
		
		
		openFragment(R.id.f_container, mCl, TAG_DE_DETAIL);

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
		
		// Rebuilt on every share click, so it carries the fragment's current values. The dealer
		// name comes from the intent title.
		Map<String, String> pat = new HashMap<String, String>();
		pat.put("#CompanyName", mSelectedTitle);
		pat.put("#CompanyAddres", mCl.getAddress());
		pat.put("#CompanyTelephone", mCl.getPhoneNumber());
		pat.put("#CompanyFax", mCl.getFaxNumber());
		pat.put("#CompanyEmail", mCl.getEmail());
		
		switch ((int) id) {
		// SMS
		case MENU_ID_SHARE_BY_SMS:
			mCommHelper.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(pat, getString(R.string.tpl_sms_directory)));
			break;
		// e-mail
		case MENU_ID_SHARE_BY_EMAIL:
			mCommHelper.sendEmail("", getString(R.string.tpl_email_directory_subj), PeldarelSmsEmailUtils.prepareMapContent(pat, getString(R.string.tpl_email_directory_message)));
			break;
		}

	}	
	
	@Override
	public void onListItemClicked(ListView l, View sv, int position, long id) {
		// The tapped row's value view. The phone and e-mail cases read it, while the address and
		// website cases ask the fragment instead.
		TextView val = (TextView) sv.findViewById(R.id.li_horizontal_tv_text2);
		String text;
		switch (position) {

		case ADDRESS:
			text = mCl.getAddress();
			if (!TextUtils.isEmpty(text)) {
				// Only a non-empty address is sent to the map helper.
				mCommHelper.sendMap(text);
			}
			break;
		case PHONE:
			// The number shown is trimmed first, and an empty result opens no dialog. For a number
			// and title the message reads: calling text, number, a space, then dealer name.
			text = mCommHelper.trimPhoneNumber(val.getText().toString());
			if (!TextUtils.isEmpty(text)) {
				mCommHelper.createCallDialog(getString(R.string.text_dir_desc_calling).concat(text).concat(" ").concat(mSelectedTitle), text).show();
			}

			break;
		case EMAIL:
			text = val.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				// The shown address is the recipient, with an empty subject and body.
				mCommHelper.sendEmail(text, "", "");
			}
			break;
		case WEBSITE:
			text = mCl.getWebsite();
			if (!TextUtils.isEmpty(text)) {
				
				// The website is parsed as stored. The chooser lets the user pick which app opens
				// it.
				Uri uri = Uri.parse(text);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);

				openActivity(Intent.createChooser(browserIntent, getString(R.string.text_please_select)));
			}
			break;
		}

	}

}
