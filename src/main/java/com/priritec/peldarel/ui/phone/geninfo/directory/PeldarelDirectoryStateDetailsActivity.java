/*
 * Shows a state's directory entry and turns taps on its rows into a map, a call dialog or an
 * e-mail. Like PeldarelDirectoryDetailsActivity, it reads "da_id" and "da_title" into the same
 * fragment type and shares the same fixed company name and address. Here, though, it sets a plain
 * action bar and adds an address row. That row opens a map intent built from the fragment's
 * address and coordinates, unless the row shows " - ".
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
import com.priritec.common.util.MapUtils;
import com.priritec.peldarel.app.geninfo.directory.PeldarelDirectoryDetailsCurListFragment;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;

import java.util.HashMap;
import java.util.Map;

public class PeldarelDirectoryStateDetailsActivity extends BaseContextDialogActivity implements BaseListFragment.OnActionCallbacks { 

	private static final String TAG_DD_STATE_DETAIL = "DD_STATE_DETAIL";
	
	PeldarelDirectoryDetailsCurListFragment mCl;
	
	long mSelectedId = -1;
	String mSelectedTitle = "";
	
	CommHelper mCommHelper;
	
	
	/**
	 * Rows at positions 0, 1 and 3 react to a tap. Any other position does nothing.
	 */
	private static final int ADDRESS = 0;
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
			mSelectedId = bundle.getLong("da_id");
			mSelectedTitle = bundle.getString("da_title");
			
			mCl.setSelectedId(mSelectedId);
		}
		
		mCommHelper = CommHelper.createInstance(this);
		
		TextView title = (TextView) findViewById(R.id.m_header_details_tv_title);
		title.setText(mSelectedTitle);
		
		
		// A plain action bar titled with the details string, where the other details screens use a
		// sub action bar or none.
		getActivityHelper().setupActionBar(getResources().getString(R.string.text_dir_title_details), 0);
		// Here the arguments are set outside the null check, just before the fragment is opened.
		mCl.setArguments(bundle);
		
		
		openFragment(R.id.f_container, mCl, TAG_DD_STATE_DETAIL);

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
		// The same fixed company name and address strings as in PeldarelDirectoryDetailsActivity.
		// Only phone, fax and e-mail come from the fragment.
		pat.put("#CompanyName", getString(R.string.text_dd_title_company));
		pat.put("#CompanyAddres", getString(R.string.text_dd_desc_address));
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
		TextView val = (TextView) sv.findViewById(R.id.li_horizontal_tv_text2);
		// The row text is read once here and shared by all three cases.
		String rowText = val.getText().toString();
		String text;
		switch (position) {

		case ADDRESS:
			// " - " in the value view marks a missing address, so the map is skipped. Any other
			// text, even empty, opens it.
			if (!" - ".equalsIgnoreCase(rowText)) {
				// The map intent gets the fragment's address together with its latitude and
				// longitude, not the row text.
				startActivity(MapUtils.newMapIntent(this, mCl.getAddress(), mCl.getLatitude(), mCl.getLongtitude()));				
			}

			break;
		case PHONE:
			text = mCommHelper.trimPhoneNumber(rowText);
			if (!TextUtils.isEmpty(text)) {
				// The message order differs from the other details screen: calling text, title, a
				// line break, then the number.
				mCommHelper.createCallDialog(getString(R.string.text_dir_desc_calling).concat(mSelectedTitle).concat("\n").concat(text), text).show();
			}

			break;
		case EMAIL:
			// " - " stands for a missing value
			if (!TextUtils.isEmpty(rowText) && !rowText.equalsIgnoreCase(" - ")) {
				// The shown address is the recipient, with an empty subject and body.
				mCommHelper.sendEmail(rowText, "", "");
			}
			break;
		}

	}

	
	
}
