/*
 * Shows one regional directory entry, chosen by the id and title in the launching intent, inside a
 * details list fragment, and turns that fragment's callbacks into actions. The fragment holds the
 * entry's address, phone, fax, email and website, and both click handlers read those values back
 * from it at click time. Tapping a row opens a map, a call dialog, an email draft or a browser
 * chooser, depending on the row's position. The share dialog fills one placeholder map and formats
 * it into an SMS or email template. onCreate must set up mCl and mCommHelper before either handler
 * can run.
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
import com.priritec.peldarel.app.geninfo.directory.ReDirDetailsCurListFragment;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;

import java.util.HashMap;
import java.util.Map;

public class RegionalDirectoryDetailsActivity extends BaseContextDialogActivity
		implements BaseListFragment.OnActionCallbacks {
	private static final String TAG_RE_DETAIL = "RE_DETAIL";
	private static final int ADDR = 0;
	private static final int PHONE = 1;
	/**
	 * Row positions handled by onListItemClicked; no constant covers position 2, so a tap on that
	 * row, or on any row past 4, reaches the default branch and does nothing.
	 */
	private static final int EMAIL = 3;
	private static final int WEBSITE = 4;
	
	ReDirDetailsCurListFragment mCl;
	CommHelper mCommHelper;
	/**
	 * Stays -1, and the title stays empty, when the intent carries no extras.
	 */
	long mSelectedId = -1;
	String mSelectedTitle = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_dir_details);
		getActivityHelper().setupSubActivity();

		mCl = ReDirDetailsCurListFragment.createInstance(getActivityHelper());
		// Registered before the fragment is attached at the end of onCreate, so its row clicks
		// come back to this activity from the first one.
		mCl.setActionCallbacksListener(this);
		
		// process extras
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mSelectedId = extras.getLong("re_id");
			mSelectedTitle = extras.getString("re_title");
			// The fragment is told which entry to show before it is attached below.
			mCl.setSelectedId(mSelectedId);
		}	
		
		mCommHelper = CommHelper.createInstance(this);
		
		TextView tvTitle = (TextView) findViewById(R.id.m_header_details_tv_title);
		tvTitle.setText(mSelectedTitle);
		
		openFragment(R.id.f_container, mCl, TAG_RE_DETAIL);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setShareOptionMenuVisible(true);
		getActivityHelper().setBookmarkOptionMenuVisible(false);				
	}
	
	@Override
	// context dialog item click
	public void onContextDialogItemClicked(AdapterView<?> adapterView, View v,
			int position, long id) {
		
		// Rebuilt on every share so it carries the fragment's current values; the email row below
		// fills the same five keys again.
		Map<String, String> map = new HashMap<String, String>();
		map.put("#CompanyName", mSelectedTitle);
		map.put("#CompanyAddres", mCl.getAddress());
		map.put("#CompanyTelephone", mCl.getPhoneNumber());
		map.put("#CompanyFax", mCl.getFaxNumber());
		map.put("#CompanyEmail", mCl.getEmail());
		
		// 2000: send by SMS, 2001: send by e-mail
		switch ((int)id) {
		case MENU_ID_SHARE_BY_SMS:
			mCommHelper.sendSMS(
					"", 
					PeldarelSmsEmailUtils.prepareSMS(
							map, 
							getResources().getString(R.string.tpl_sms_directory)
					)
			);
			break;
		case MENU_ID_SHARE_BY_EMAIL:
			mCommHelper.sendEmail(
					"", 
					getResources().getString(R.string.tpl_email_directory_subj), 
					PeldarelSmsEmailUtils.prepareMapContent(
							map, 
							getResources().getString(R.string.tpl_email_directory_message)
					)
			);		
			break;
		}
	}	
	
	@Override
	// list view item click
	public void onListItemClicked(ListView l, View v, int position, long id) {
		String content;
		
		switch (position) {
		case ADDR:
			content = mCl.getAddress();
			if (!TextUtils.isEmpty(content)) {
				mCommHelper.sendMap(content);
			}
			break;
		case PHONE:
			// The number is trimmed before the emptiness test, so one that trims to nothing shows
			// no dialog; otherwise the prompt reads the calling text, the number, a space and the
			// entry title.
			content = mCommHelper.trimPhoneNumber(mCl.getPhoneNumber());
			if (!TextUtils.isEmpty(content)) {
				mCommHelper
						.createCallDialog(getResources().getString(R.string.text_dir_desc_calling).concat(
								content).concat(" ").concat(mSelectedTitle), content).show();
			}			
			break;
		case EMAIL:
			content = mCl.getEmail();
			if (!TextUtils.isEmpty(content)) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("#CompanyName", mSelectedTitle);
				map.put("#CompanyAddres", mCl.getAddress());
				map.put("#CompanyTelephone", mCl.getPhoneNumber());
				map.put("#CompanyFax", mCl.getFaxNumber());
				map.put("#CompanyEmail", mCl.getEmail());
				
				// Unlike the share action, the entry's own email address is the recipient here.
				mCommHelper.sendEmail(
						content, 
						getString(R.string.tpl_email_directory_subj), 
						PeldarelSmsEmailUtils.prepareMapContent(
								map, 
								getString(R.string.tpl_email_directory_message)
						)
				);				
			}
			break;
		case WEBSITE:
			content = mCl.getWebsite();
			if (!TextUtils.isEmpty(content)) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
				// Wrapped in a chooser so the user picks the app that opens the URI.
				intent = Intent.createChooser(intent, getString(R.string.text_please_select));
				openActivity(intent);
			}
			break;
		default:
		}
	}

}
