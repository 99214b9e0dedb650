/*
 * Shows the equipment warranty terms and offers to share them by e-mail. onCreate finds the title
 * and body views. onPostCreate sets the title from the action bar, shows the share option and
 * starts a cursor loader on the equipment warranty URI. When the loader finishes, the first row's
 * ew_content fills the body. The share handler wraps whatever the body view holds at that moment
 * in pre tags and fills the e-mail template with it, so sharing before the load completes sends
 * the layout's initial text.
 */
package com.priritec.peldarel.ui.phone.geninfo;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class EquipTncActivity extends BaseAclContextDialogActivity 
	implements LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Loader id passed to initLoader; onCreateLoader ignores its id argument because this activity
	 * runs only this one loader.
	 */
	private static final int EQ_ID = 1000;
	
	TextView mTitle;
	TextView mBodyText;

	CommHelper mCommHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.a_content_generic1);
		
		// Both views come from a_content_generic1 and must exist there, since they are used later
		// without null checks.
		mTitle = (TextView) findViewById(R.id.a_generic_content_tv_title);
		mBodyText = (TextView) findViewById(R.id.a_generic_content_tv_body);
		
		mCommHelper = CommHelper.createInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		
		super.onPostCreate(savedInstanceState);
		
		getActivityHelper().setShareOptionMenuVisible(true);
		mTitle.setText(getActivityHelper().getActionBarTitle());
		
		// initLoader reuses an existing loader with the same id, so a recreated activity receives
		// the cached cursor instead of querying again.
		getSupportLoaderManager().initLoader(EQ_ID, null, this);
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
		
		FlurryAgent.logEvent("MENU_EQUIP_TNC");
	}
 
	@Override
	public Loader<Cursor> onCreateLoader(int id,
			Bundle args) {
		// Queries all columns and rows of the equipment warranty content URI, with no selection or
		// sort order.
		return new CursorLoader(this, PeldarelContract.EquipWarranty.buildUri(), 
				null, null, null, null);
	}
 
	@Override
	public void onLoadFinished(
			Loader<Cursor> loader, Cursor cursor) {

		// An empty cursor leaves the body text unchanged, and only the first row is ever read.
		if (cursor.moveToFirst()) {
			mBodyText.setText(cursor.getString(cursor.getColumnIndex("ew_content")));
		}
	}

	/**
	 * Nothing keeps a reference to the cursor after onLoadFinished copies its text, so a reset
	 * needs no cleanup here.
	 */
	@Override
	public void onLoaderReset(
			Loader<Cursor> loader) {

		// Do nothing
		
	}

	@Override
	protected void onCreateDialog() {
		
		// Supplies the share dialog's labels and ids from two resource arrays, which are paired by
		// index, so both must list the entries in the same order.
		setContextDialogAdapter(
				new MenuArrayListAdapter(this
						, getResources().getStringArray(R.array.dialog_share_email_desc)
						, getResources().getIntArray(R.array.dialog_share_email_ids)));
		
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view,
			int position, long id) {
		
		Map<String, String> m = new HashMap<String, String>();
		// Wrapping the text in pre tags keeps its line breaks and spacing if the e-mail template
		// is rendered as HTML.
		m.put("#TNC", "<pre>".concat(mBodyText.getText().toString()).concat("</pre>"));
		
		// 2000: send SMS (not offered here), 2001: send e-mail
		switch ((int) id) {
		case MENU_ID_SHARE_BY_SMS :
			
			break;
		case MENU_ID_SHARE_BY_EMAIL :
			mCommHelper.sendEmail("", 
					getResources().getString(R.string.tpl_email_equip_tnc_subj),
					PeldarelSmsEmailUtils.prepareMapContent(m, 
							getResources().getString(R.string.tpl_email_equip_tnc_message)));
			break;
		default:
			// do nothing
		}
		
	}
	
}
