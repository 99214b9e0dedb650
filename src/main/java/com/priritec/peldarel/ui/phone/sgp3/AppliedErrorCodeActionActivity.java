/*
 * Shows the action steps for one applied error code as a stack of text rows. onCreate reads the
 * category title, title and basic description from the intent extras and records how many children
 * the layout's parent already holds. onPostCreate starts a cursor loader with the same extras.
 * onCreateLoader queries the action rows whose _ec_id matches the "aeca_item_id" extra.
 * onLoadFinished rebuilds the rows below the layout's own children and collects their text in
 * mAecDetails, which the share handler puts into an SMS or e-mail template.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.common.util.UriUtils;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class AppliedErrorCodeActionActivity extends BaseContextDialogActivity implements LoaderManager.LoaderCallbacks<Cursor> {

	private static final String TAG = "aec";
	/**
	 * Loader id, and the only id onCreateLoader builds a query for.
	 */
	private static final int AEC_ITEM_ID = 1001;
	/**
	 * These three defaults hold only when there are no extras at all, because Bundle.getString
	 * returns null for a missing key.
	 */
	String mAecCatTitle = "";
	String mAecTitle = "";
	String mAecBasicDesc = "";
	LinearLayout mViewParent;
	/**
	 * Number of children the inflated layout defines, taken once in onCreate, before any rows are
	 * added, so that reloads remove only the rows this class added.
	 */
	private int mBaseChildCount;
	LayoutInflater mInflater;
	/**
	 * Plain-text copy of every loaded subject and description, used as the details placeholder
	 * when sharing.
	 */
	StringBuilder mAecDetails;
	CommHelper mCommHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_applied_error_code_action);
		mInflater = LayoutInflater.from(this);
		mAecDetails = new StringBuilder();
		mViewParent = (LinearLayout) findViewById(R.id.parent1);
		mBaseChildCount = mViewParent.getChildCount();
		mCommHelper = CommHelper.createInstance(this);
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null) {
			mAecCatTitle = bundle.getString("aeca_cat_title");
			mAecTitle = bundle.getString("aeca_title");
			mAecBasicDesc = bundle.getString("aeca_basic_desc");
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// hide bookmark option menu
		getActivityHelper().setBookmarkOptionMenuVisible(false);
		// show share option menu
		getActivityHelper().setShareOptionMenuVisible(true);
		// The intent extras become the loader args, so "aeca_item_id" must be among them;
		// initLoader reuses an existing loader with this id rather than starting a new query.
		getSupportLoaderManager().initLoader(AEC_ITEM_ID, 
				this.getIntent().getExtras(), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.logEvent("MENU_APPL_ERROR_CODE_ACTION");
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view,
			int position, long id) {
		Map<String, String> map = new HashMap<String, String>();
		// The error code placeholder is taken from the action bar title, not from an extra.
		map.put("#AppliedErrorCode", getActivityHelper().getActionBarTitle());
		map.put("#AppliedCategory", mAecCatTitle);
		map.put("#AppliedErrorCDescription", mAecTitle);
		// Holds the text of the last finished load, and stays empty until the first load
		// completes.
		map.put("#AppliedErrorCDetails", mAecDetails.toString());
		// Any id other than the two share ids does nothing.
		switch ((int)id) {
		case MENU_ID_SHARE_BY_SMS: // SMS
			mCommHelper.sendSMS("", 
					PeldarelSmsEmailUtils.prepareSMS(map, 
					getString(R.string.tpl_sms_aec)));
			break;
		case MENU_ID_SHARE_BY_EMAIL: // e-mail
			String tmpl = getString(R.string.tpl_email_aec_message);
			mCommHelper.sendEmail("", getString(R.string.tpl_email_aec_subj),
					PeldarelSmsEmailUtils.prepareMapContent(map, tmpl));
			break;
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// For any loader id other than AEC_ITEM_ID these stay null, so the loader gets no URI.
		Uri baseUri = null;
		String column = null;
		String[] filters = null;
		switch (id) {
			case AEC_ITEM_ID:
				// getLong returns 0 when the key is absent, so rows with _ec_id 0 would be
				// queried.
				long ecId = args.getLong("aeca_item_id");
				baseUri = PeldarelContract.AppliedErrorCodeAction.buildUri();
				column = "_ec_id=?";
				filters = new String[]{ String.valueOf(ecId) };
				break;
		}
		// A null projection returns every column, including the three read in onLoadFinished.
		return new CursorLoader(this, baseUri, null, column, 
		filters, "aeca_subject ASC");
	}
	
	/**
	 * Each call first drops the rows and details added by an earlier call, then adds them again.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
		try {
			View row;
			TextView title;
			TextView desc;
			ImageView video;
			// Example: a layout with 2 children plus 4 rows from a previous load gives a count of
			// 6, so 4 views are removed from index 2.
			mViewParent.removeViews(mBaseChildCount, mViewParent.getChildCount() - mBaseChildCount);
			mAecDetails.setLength(0);
			// basic desc
			row = mInflater.inflate(R.layout.v_aec_textbox, null);
			title = (TextView) row.findViewById(R.id.title1);
			title.setText(R.string.text_basic_desc);
			video = (ImageView) row.findViewById(R.id.image1);
			video.setVisibility(View.GONE);
			desc = (TextView) row.findViewById(R.id.text1);
			desc.setText(mAecBasicDesc);
			mViewParent.addView(row);
			// action and desc
			c.moveToPosition(-1);
			while(c.moveToNext()) {
				// get view
				row = mInflater.inflate(R.layout.v_aec_textbox, null);
				title = (TextView) row.findViewById(R.id.title1);
				desc = (TextView) row.findViewById(R.id.text1);
				video = (ImageView) row.findViewById(R.id.image1);
				// set value				
				final String mTitle = c.getString(c.getColumnIndex("aeca_subject"));
				// Each row adds its subject, a newline, its description and two newlines; rows
				// "A"/"a" and "B"/"b" give "A\na\n\nB\nb\n\n".
				mAecDetails.append(mTitle).append("\n");
				final String mDesc = c.getString(c.getColumnIndex("aeca_desc"));
				mAecDetails.append(mDesc).append("\n").append("\n");
				final String mVid = c.getString(c.getColumnIndex("aeca_video_link"));
				title.setText(mTitle);
				desc.setText(mDesc);
				// The image is shown only when the row has a non-empty video link.
				if(!TextUtils.isEmpty(mVid)) {
					video.setVisibility(View.VISIBLE);
					video.setOnClickListener(new View.OnClickListener() {							
						@Override
						public void onClick(View view) {
							// The link is encoded before parsing, and the chooser lets the user
							// pick which app opens it.
							final Intent intent = new Intent(Intent.ACTION_VIEW, 
									Uri.parse(UriUtils.encodeUTF8(mVid)));
							startActivity(Intent.createChooser(intent, getString(R.string.text_please_select)));
						}
					});
				} else {
					video.setVisibility(View.GONE);
				}
				// add to parent
				mViewParent.addView(row);
			}
		} catch (Exception e) {
			// Any exception, such as a missing column, stops adding rows and is only logged; rows
			// already added stay on screen.
			LogU.e(TAG, e);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The rows keep copies of the strings, not the cursor, so there is nothing to release.
		return;
	}

}
