/*
 * Shows a list of news messages and the detail of a chosen message in one container, and refreshes
 * the stored news from the server. onCreate builds the list and detail fragments and the
 * communication helper. onPostCreate shows the list and starts a SyncDataTask, and the refresh
 * menu item starts the same task. Tapping a row passes its id to the detail fragment and swaps it
 * in, while the share dialog fills SMS or e-mail templates from the detail fragment's title and
 * description. When a sync ends, the list reloads from storage, or a session dialog appears
 * instead.
 */
package com.priritec.peldarel.ui.phone.geninfo;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.exception.SessionTimedOutException;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.app.geninfo.news.MessageCurListFragment;
import com.priritec.peldarel.app.geninfo.news.MessageDetailCurListFragment;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.DbParseHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

public class MessageActivity extends BaseAclContextDialogActivity implements BaseListFragment.OnActionCallbacks { 

	private static final String TAG = "MessageActivity";

	/**
	 * Tags under which the list and detail fragments are placed in the f_container view.
	 */
	private static final String TAG_NEWS = "news";
	private static final String TAG_NEWS_DETAIL = "news_detail";
	
	/**
	 * Both fragments are created once in onCreate and reused, so the detail fragment keeps the id
	 * of the last tapped row until the next tap.
	 */
	MessageCurListFragment mFl;
	MessageDetailCurListFragment mCl;
	
	CommHelper mCommHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_frag_generic1);
		
		mFl = MessageCurListFragment.createInstance(getActivityHelper());
		mCl = MessageDetailCurListFragment.createInstance(getActivityHelper());
		mCommHelper = CommHelper.createInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The list reports row taps to this activity through onListItemClicked.
		mFl.setActionCallbacksListener(this);
		
		getActivityHelper().setRefreshIconLoading(false);
		getActivityHelper().setShareOptionMenuVisible(false);

		// The list is shown at once with what is already stored. The sync started next calls
		// mFl.reload() when it ends.
		openFragmentNoTransition(R.id.f_container, mFl, TAG_NEWS);
		
		new SyncDataTask().execute();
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
		FlurryAgent.logEvent("MENU_MESSAGE");
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each refresh starts a new task, and each task shows and dismisses its own progress
		// dialog.
		if (item.getItemId() == R.id.menu_refresh) {
			new SyncDataTask().execute();
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onListItemClicked(ListView list, View item, int position, long id) {
		// The row id is handed to the detail fragment before it is switched into the container.
		mCl.setSelectedId(id);
		switchFragment(R.id.f_container, mCl, TAG_NEWS_DETAIL, true);	
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> av, View v, int position, long id) {
		
		// Rebuilt on every share click from the detail fragment's current title and description,
		// so the shared text matches the message last opened.
		Map<String, String> pat = new HashMap<String, String>();
		pat.put("#Title", mCl.getTitle());
		pat.put("#TNC", mCl.getDesc());

		switch ((int) id) {
		
		// SMS
		case MENU_ID_SHARE_BY_SMS:
			// The SMS body is the news SMS template run through prepareSMS with the map. The
			// recipient argument is empty.
			mCommHelper.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(pat, getResources().getString(R.string.tpl_sms_news)));
			break;
		
		// e-mail
		case MENU_ID_SHARE_BY_EMAIL:
			mCommHelper.sendEmail("", getResources().getString(R.string.tpl_email_news_subj), PeldarelSmsEmailUtils.prepareMapContent(pat, getResources().getString(R.string.tpl_email_news_message)));
			break;
		}
	}
	
	/**
	 * Downloads the latest news and stores them; the result tells whether the session timed out.
	 */
	class SyncDataTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Created in onPreExecute and dismissed in onPostExecute, both of which run on the UI
		 * thread.
		 */
		ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			getActivityHelper().setRefreshIconLoading(true);
			dialog = ProgressDialog.show(MessageActivity.this, null, getString(R.string.text_check_for_updates));
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			
			// With no network the task returns false. onPostExecute then reloads the list with what
			// is already stored.
			if (isNetworkConnected() == false) {
				return false;
			}
			else {
				PeldarelApiHttpHelper aHelper = PeldarelApiHttpHelper.createInstance(MessageActivity.this);
				DbParseHelper dbHelper = DbParseHelper.createInstance(MessageActivity.this, getDatabaseHelper());				
				
				try {
					// The downloaded file is parsed into the database only when it exists.
					// Otherwise the task still returns false and the list reloads the old data.
					File nc = aHelper.getLatestNewsApi();
					if (nc.exists()) {
						dbHelper.parseLatestNewsSync(new FileInputStream(nc));
					}

				}
				catch (ClientProtocolException e) {
					LogU.e(TAG, e);
				}
				catch (IOException e) {
					LogU.e(TAG, e);
				}
				catch (SQLException e) {
					LogU.e(TAG, e);
				}
				catch (NullPointerException e) {
					LogU.e(TAG, e);
				}
				catch (SessionTimedOutException e) {
					return true;
				}
				catch (Exception e) {
					LogU.e(TAG, e);
				}
			}
			
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean timedOut) {
			super.onPostExecute(timedOut);
			
			dialog.dismiss();
			getActivityHelper().setRefreshIconLoading(false);
			
			// True shows the session dialog and skips the reload. False reloads the list fragment.
			if (timedOut == true) {
				showSessionTimedOutDialog();
			}
			else {
				mFl.reload();
			}
		}

	}
	
}
