/*
 * Lists thermistor resistor information in an expandable list and lets the user share the selected
 * entry. Each list click toggles that row's expansion and records its id, title and description.
 * When a share option is picked in the context dialog, those fields fill the share template. The
 * share option menu is switched on by the first click, because mSelectedId starts at -1.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.widget.CollapsibleMediaCursorAdapter;
import com.priritec.common.ui.widget.InlineMediaText;
import com.priritec.peldarel.app.techinfo.ThermistorInfoCurListFragment;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Display thermistor resistor information list
 * 
 */
public class ThermistorInfoActivity extends BaseAclContextDialogActivity
		implements BaseListFragment.OnActionCallbacks {

	ThermistorInfoCurListFragment mFl;

	/**
	 * A value of -1 means no row has been clicked yet. After the first click it holds the last
	 * clicked row id.
	 */
	long mSelectedId = -1;

	/**
	 * These stay null until a row is clicked, and the share menu only becomes visible after that
	 * first click.
	 */
	String mSelectedTitle, mSelectedDesc;
	CommHelper mCommHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
		mCommHelper = CommHelper.createInstance(this);
		mFl = ThermistorInfoCurListFragment.createInstance();
		mFl.setActionCallbacksListener(this);

		openFragment(R.id.f_container, mFl, null);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts an analytics session each time the activity becomes visible, and onStop ends it.
		// The event logged in onResume therefore falls inside a session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.setLogEvents(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		// record when this activity is actually used
		FlurryAgent.logEvent("MENU_THERMISTOR");
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view,
			int position, long id) {

		Map<String, String> row = new HashMap<String, String>();
		// Both values come from the last clicked row, so sharing always uses the most recent
		// selection.
		row.put("#ModelNo", mSelectedTitle);
		row.put("#ThermistorResistorInformation", mSelectedDesc);
		
		switch ((int) id) {
		case MENU_ID_SHARE_BY_SMS: // SMS
			mCommHelper.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(row, getResources().getString(R.string.tpl_sms_resistor)));
			break;
		case MENU_ID_SHARE_BY_EMAIL: // email
			mCommHelper.sendEmail("", getResources().getString(R.string.tpl_email_resistor_subj), PeldarelSmsEmailUtils.prepareMapContent(row, getResources().getString(R.string.tpl_email_resistor_message)));
			break;
		}
	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		// Only the first click changes the menu. Later clicks find mSelectedId already set and
		// skip this step.
		if (mSelectedId == -1) {
			getActivityHelper().setShareOptionMenuVisible(true);
		}

		// The cast requires the fragment's list to be backed by a CollapsibleMediaCursorAdapter.
		// Any other adapter throws here.
		CollapsibleMediaCursorAdapter clAdapter = (CollapsibleMediaCursorAdapter) l
				.getAdapter();
		// Toggling with the row id expands or collapses that row in the adapter, even when the row
		// was already selected.
		clAdapter.toggle(id);
		// Row views are expected to be InlineMediaText, which supplies the title and description
		// that are shared.
		InlineMediaText itv = (InlineMediaText) v;
		mSelectedId = id;
		mSelectedDesc = itv.getDesc();
		mSelectedTitle = itv.getTitle();
	}
}
