/*
 * Settings screen that shows two rows, the last sync date and whether updates exist, and lets the
 * user start a sync. onCreate builds the helpers and attaches the list fragment. onPostCreate
 * fills the adapter from preferences and, if a network is up, runs UpdateSyncStatusTask, whose
 * result is stored under has_update and shown. onResume shows the stored flag again. onClickSync
 * hands off to CheckUpdatesActivity, and onActivityResult refreshes both rows after a successful
 * return.
 */
package com.priritec.peldarel.ui.phone.settings;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.priritec.common.ui.BaseOrmActivity;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.sandbox.DualTitleListFragment;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.ui.phone.CheckUpdatesActivity;
import com.priritec.peldarel.ui.widget.DualTitleArrayAdapter;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.DbParseHelper;
import com.priritec.peldarel.util.DialogHelper;
import com.priritec.peldarel.util.JsonUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.apache.http.client.ClientProtocolException;

public class DataSyncActivity extends BaseOrmActivity<DatabaseHelper> {

	// List entries
	// Last sync date
	private static final int POS_DATE = 0;
	// Whether updates are available
	private static final int POS_HAS_UPDATE = 1;

	// Request codes
	private int REQ_CODE_UPDATES 					= 1000;

	private static final String TAG = "DataSyncActivity";
	
	PeldarelApiHttpHelper apiHelper;
	DbParseHelper dbHelper;
	
	SharedPrefHelper mPrefHelper;
	
	SimpleDateFormat sdf;
	
	DualTitleListFragment mListFragment;
	DualTitleArrayAdapter mAdapter;
	
	ConnectivityManager mConnMgr;
	/**
	 * This is set only in onPostCreate, so onClickSync acts on the connectivity seen when the
	 * screen was created.
	 */
	boolean mOnline = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
        setContentView(R.layout.a_settings_data_sync);
        
        mConnMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        
        apiHelper = PeldarelApiHttpHelper.createInstance(this);
        dbHelper = DbParseHelper.createInstance(this, getDatabaseHelper());
        
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        
        // Init prefs
        mPrefHelper = SharedPrefHelper.getInstance(this);
        
        // Init list
        mListFragment = DualTitleListFragment.createInstance();
        // Only the fragment is attached here; its adapter is set later in onPostCreate.
        openFragment(R.id.f_container, mListFragment, null);
        
        
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// Action bar options
		getActivityHelper().setBookmarkOptionMenuVisible(false);
		
		// A missing last_sync falls back to the fixed default. trimDate keeps only the date part,
		// so "2010-01-01 00:00:00" shows as "2010-01-01".
		String lastUpdateDate = mPrefHelper.getString("last_sync", "2010-01-01 00:00:00");
		
		String[] str1Array = getStringArray(R.array.settings_data_sync_menu_desc);
		// Update status is unknown until the server has been checked
		String[] str2Array = { trimDate(lastUpdateDate), "" };
		// Adapter
		mAdapter = new DualTitleArrayAdapter(this, R.layout.li_horizontal_text_title1, new String[][] { str1Array, str2Array });
		// Row 0 (POS_DATE) pairs the first resource description with the date. Row 1
		// (POS_HAS_UPDATE) starts blank until onResume or the task fills it.
		mListFragment.setAdapter(mAdapter);
		
		NetworkInfo networkInfo = mConnMgr.getActiveNetworkInfo();
		// CONNECTING also counts as online. With no active network, the task is skipped and row 1
		// keeps the stored flag.
		if (networkInfo != null && (networkInfo.getState() == NetworkInfo.State.CONNECTED
				|| networkInfo.getState() == NetworkInfo.State.CONNECTING)) {
			
			// We are connected to the Internet
			mOnline = true;
			
			new UpdateSyncStatusTask().execute();
			
		} else{
			mOnline = false;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Each onStart opens an analytics session that onStop ends, so events logged in between,
		// such as those in onResume and onClickSync, belong to it.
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
		FlurryAgent.logEvent("MENU_DATA_SYNC");
		
		
		
		// Update UI states
		// 1. HasUpdates?
		String hasUpdate = convertIsoUpdateFormat(mPrefHelper.getString("has_update", "YES"));
		// With no stored flag, the row shows yes because the default is "YES". This runs after
		// onPostCreate, so mAdapter already exists, and a task still running may overwrite the row
		// later.
		mAdapter.setDesc(POS_HAS_UPDATE, hasUpdate);
		mAdapter.notifyDataSetChanged();
		
	}
	
	public void onClickSync(View view) {
		// When online, sync_req is stored as true and sync_next=1 is passed to
		// CheckUpdatesActivity. The result comes back to onActivityResult under REQ_CODE_UPDATES
		// (1000).
		if (mOnline) {
			FlurryAgent.logEvent("MENU_DATA_SYNC_SUBMIT");
			mPrefHelper.putBoolean("sync_req", true);
			
			Intent intent = new Intent(this, CheckUpdatesActivity.class);
			intent.putExtra("sync_next", 1);
			startActivityForResult(intent, REQ_CODE_UPDATES);
		} else {
			// When offline, a tap only shows an error dialog and starts no sync.
			DialogHelper dh = DialogHelper.createInstance(this);
			dh.createAlertDialog(getResources().getString(R.string.text_error), getResources().getString(R.string.text_no_internet_connection)).show();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// After a successful sync, refresh the last sync date and clear the
		// update flag.
		if (requestCode == REQ_CODE_UPDATES && resultCode == RESULT_OK) {
			// last_sync is read again, not reused from onPostCreate, so a value written while the
			// other screen ran is shown. Any result other than RESULT_OK leaves both rows
			// unchanged.
			String lastUpdateDate = mPrefHelper.getString("last_sync", "2010-01-01 00:00:00");
			mAdapter.setDesc(POS_DATE, trimDate(lastUpdateDate));
			
			// Storing "NO" keeps the value onResume reads in step with this row.
			mPrefHelper.putString("has_update", "NO");
			mAdapter.setDesc(POS_HAS_UPDATE, "NO");
			mAdapter.notifyDataSetChanged();
		}
	}

	
	/**
	 * AsyncTask to process and update Online sync status.
	 */
	class UpdateSyncStatusTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			
			// This stays false unless the response file exists and its has-update field equals
			// "YES", ignoring case.
			boolean hasUpdate = false;
			try {
				
				// Read the check-updates response
				File file = apiHelper.getCheckUpdatesApi();
				// exists() short-circuits the check, so a missing file is never opened or parsed.
				if (file.exists() && "YES".equalsIgnoreCase(
						JsonUtils.parseUpdateJson(new FileInputStream(file)).getData().getHasUpdate())) {
					hasUpdate = true;
				}
				
			} catch (ClientProtocolException e) {
				LogU.e(TAG, e);
			} catch (IOException e) {
				LogU.e(TAG, e);
			} catch (Exception e) {
				// Any failure, whether network, file or parsing, is logged and gives false, which
				// onPostExecute stores as "NO".
				LogU.e(TAG, e);
			}
			
			return hasUpdate;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			// This runs on the UI thread, so it can touch the preference and the adapter. For
			// example, true stores "YES" and shows the localized yes text.
			String hasUpdate = result ? "YES" : "NO";
			mPrefHelper.putString("has_update", hasUpdate);
			String hasUpdate2 = convertIsoUpdateFormat(hasUpdate);
			mAdapter.setDesc(POS_HAS_UPDATE, hasUpdate2);
			
			mAdapter.notifyDataSetChanged();
			
		}
	}
	
	private String convertIsoUpdateFormat(String isoMode) {
		// The match ignores case, so "yes" and "YES" both map to text_yes. Any other value, null
		// included, maps to text_no.
		return "YES".equalsIgnoreCase(isoMode) ? getString(R.string.text_yes) : getString(R.string.text_no);
	}
	
	private String trimDate(String dateTime) {
		// The stored value needs at least 10 characters; a shorter one throws
		// StringIndexOutOfBoundsException.
		return dateTime.substring(0, 10);
	}
}
