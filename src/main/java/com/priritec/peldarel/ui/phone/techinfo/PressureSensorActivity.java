/*
 * Lists pressure sensors in collapsible rows and shares a chosen row by SMS or email. Tapping a
 * row toggles it open or closed, turns on the share menu on the first tap, and keeps that row's
 * title and description. Those strings fill the #ModelNo and #Items placeholders when a share item
 * is chosen from the context dialog.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.common.ui.widget.CollapsibleCursorAdapter;
import com.priritec.common.ui.widget.InlineText;
import com.priritec.peldarel.app.techinfo.PressureSensorCurListFragment;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class PressureSensorActivity extends BaseContextDialogActivity
		implements BaseSearchListFragment.OnActionCallbacks {
	private static final String TAG= "PressureSensorActivity";

	PressureSensorCurListFragment mFl;
	CommHelper commHelper;

	String mTextModelNo;
	String mTextModelItems;
	/**
	 * -1 means no row has been tapped yet. Only that first tap switches the share menu on.
	 */
	long mSelectedId= -1L;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.a_frag_generic1);
		
		mFl= PressureSensorCurListFragment.createInstance();
		mFl.setActionCallbacksListener(this);
		commHelper= CommHelper.createInstance(this);			
		
		openFragment(R.id.f_container, mFl, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.logEvent("MENU_PRESSURE_SENSOR");
	}
	
	@Override
	public void onContextDialogItemClicked(final AdapterView<?> parent, final View view, final int position, final long id) {
		// These values come from the most recently tapped InlineText row and stay null until one
		// is tapped.
		final Map<String, String> data= new HashMap<String, String>();
		data.put("#ModelNo", this.mTextModelNo);
		data.put("#Items", this.mTextModelItems);
		
		switch((int)id) {
		case MENU_ID_SHARE_BY_SMS:
			commHelper.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(data, getResources().getString(R.string.tpl_sms_pressure)));
			break;
		case MENU_ID_SHARE_BY_EMAIL:
			commHelper.sendEmail("", getResources().getString(R.string.tpl_email_pressure_subj),
					PeldarelSmsEmailUtils.prepareMapContent(data,
						getResources().getString(R.string.tpl_email_pressure_message)));
			break;
		}
	}

	@Override
	public void onListItemClicked(final ListView l, final View v, final int position, final long id)
	{
		// Expands or collapses the tapped row by its id.
		final CollapsibleCursorAdapter adapter= (CollapsibleCursorAdapter)l.getAdapter();
		adapter.toggle(id);

		if (mSelectedId == -1L) {						
			getActivityHelper().setShareOptionMenuVisible(true);
		}
		
		mSelectedId= id;
		
		// Only InlineText rows update the share text. Other rows leave the previously captured
		// strings in place.
		if (v instanceof InlineText) {
			final InlineText text= (InlineText)v;
			mTextModelNo= text.getTitle();
			mTextModelItems= text.getDesc();
		}
	}
}
