/*
 * Shows the blanket warranty list in a fragment and lets the user share the last tapped entry by
 * SMS or e-mail. onCreate builds the list fragment and registers this activity as its click
 * listener, and onPostCreate places the fragment in the container. Each tap on a collapsible
 * section row toggles it and stores its title and description in fields.
 * onContextDialogItemClicked later reads those fields to fill the share templates, so sharing
 * always uses the row tapped last. Analytics sessions open in onStart and close in onStop, and an
 * event is logged on every resume.
 */
package com.priritec.peldarel.ui.phone.geninfo;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.SectionedCollapsibleView;
import com.priritec.peldarel.app.warranty.BlanketWarrantyCurListFragment;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.widget.WarrantySectionedCollCursorAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class BlanketWarrantyActivity extends BaseAclContextDialogActivity
	implements BaseSearchListFragment.OnActionCallbacks {
	
	BlanketWarrantyCurListFragment mFl;
	CommHelper mCommHelper;

	/**
	 * Fragment tag under which openFragment registers the warranty list fragment.
	 */
	private static String TAG_BW = "BW_ID";

	/**
	 * Id of the last tapped row; the start value of -1 marks that nothing has been tapped yet,
	 * which onListItemClicked uses to show the share option once.
	 */
	long mBwId = -1;
	String mBwName;
	/**
	 * Starts empty so the share handler has a description string to convert even before a row
	 * supplies one.
	 */
	String mBwDesc = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
				
		mFl = BlanketWarrantyCurListFragment.createInstance();
		mFl.setActionCallbacksListener(this);
		mCommHelper = CommHelper.createInstance(this);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		
		super.onPostCreate(savedInstanceState);
		
    	openFragment(R.id.f_container, mFl, TAG_BW);
    	
	}


	
	@Override
	protected void onStart() {

		super.onStart();
		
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
		
		FlurryAgent.logEvent("MENU_WARRANTY");
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view,
			int position, long id) {
		
		Map<String, String> m = new HashMap<String, String>();
		m.put("#BlanketWarrantyName", mBwName);
		// The description is run through Html.fromHtml and flattened to plain text, so markup from
		// the row does not reach the SMS or e-mail body.
		m.put("#BlanketWarrantyDetail", Html.fromHtml(mBwDesc).toString());
		
		// 2000: send SMS, 2001: send e-mail
		switch ((int) id) {
		case MENU_ID_SHARE_BY_SMS :
			// The recipient is left empty and the tpl_sms_bw template is filled from the map keys
			// above.
			mCommHelper.sendSMS("", 
					PeldarelSmsEmailUtils.prepareSMS(m, 
							getResources().getString(R.string.tpl_sms_bw)));
			break;
		case MENU_ID_SHARE_BY_EMAIL :
			mCommHelper.sendEmail("", 
					getResources().getString(R.string.tpl_email_bw_subj),
					PeldarelSmsEmailUtils.prepareMapContent(m, 
							getResources().getString(R.string.tpl_email_bw_message)));
			break;
		default:
			// do nothing
		}
		
	}

	@Override
	public void onListItemClicked(ListView list, View view, int position,
			long id) {
				
		// The share option is made visible only on the first tap, while mBwId still holds -1;
		// later taps leave its visibility as it is.
		if (mBwId == -1)
			getActivityHelper().setShareOptionMenuVisible(true);
		mBwId = id;
		// Only collapsible section rows supply a title and description; other views just update
		// mBwId.
		if (view instanceof SectionedCollapsibleView) {
			WarrantySectionedCollCursorAdapter a = null;
			// The cast requires the list's adapter to be a WarrantySectionedCollCursorAdapter,
			// which toggles rows by position.
			a = (WarrantySectionedCollCursorAdapter) list.getAdapter();
			a.toggle(position);
			SectionedCollapsibleView ew = (SectionedCollapsibleView) view;
			mBwName = ew.getTitle().toString();
			mBwDesc = ew.getDesc().toString();			
		}
	}

}
