/*
 * Screen for trying out sync and push-registration steps: background tasks report progress strings
 * through a shared Handler that updates two text views on the main thread. sendMessage tags each
 * message with the target view's id, and the handler switches on that id to pick the view. ApiTask
 * runs five API downloads in a fixed order and parses each downloaded file into the database,
 * while DownloadManagerTask removes failed downloads from the system DownloadManager. doRegister
 * and doUnregister start the C2DM registration service with a broadcast PendingIntent that
 * identifies the app.
 */
package com.priritec.peldarel.ui.sandbox;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.priritec.common.exception.SessionTimedOutException;
import com.priritec.common.ui.BaseOrmActivity;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.DbParseHelper;
import com.peldarel.merchant.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

import org.apache.http.client.ClientProtocolException;

public class SandboxActivity extends BaseOrmActivity<DatabaseHelper> {

	private static final String TAG = "DownloadManagerActivity";
	private static final String QDATA_TEXT_INFO = "qdata";

	TextView tv1,tv2;
	/**
	 * Static, so every instance shares one handler; each onCreate replaces it, and tasks posting
	 * through sendMessage reach whichever activity created it last.
	 */
	static Handler queueHandler;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_info_generic); 
		tv1 = (TextView) findViewById(R.id.text1);
		tv2 = (TextView) findViewById(R.id.text2);
		// Created in onCreate on the main thread, so the handler is bound to the main Looper and
		// setText runs there even when sendMessage is called from a background task.
		queueHandler = new Handler(){
			@Override
			public void handleMessage(Message inputMessage){
				super.handleMessage(inputMessage);
				// The what field carries a view id set by sendMessage; messages with any id other
				// than text1 or text2 change nothing.
				switch(inputMessage.what){
				case R.id.text1: //this is from asynctask

					String info = inputMessage.getData().getString(QDATA_TEXT_INFO);
					tv1.setText(info);
					break;

				case R.id.text2: //this is from asynctask

					String info2 = inputMessage.getData().getString(QDATA_TEXT_INFO);
					tv2.setText(info2);
					break;
				}
			}
		};
	}

	@Override
	protected void onResume(){
		super.onResume();
	}
	
	/**
	 * Click handler wired from the layout; it ignores the clicked view and only starts
	 * registration.
	 */
	public void onSubmit(View v){
		doRegister();
	}
	
	public void doRegister(){
		LogU.w("C2DM", "start registration process");
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		// The PendingIntent wraps an empty broadcast intent and serves only to tell the service
		// which app is registering.
		intent.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), 0));
		intent.putExtra("sender", "sender@merchant.example");
		startService(intent);
	}
	
	public void doUnregister(){

		Intent intent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
		intent.putExtra("app", PendingIntent.getBroadcast(this, 0,
				new Intent(), 0));
		startService(intent);
	}

	class ApiTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			PeldarelApiHttpHelper apiClient = PeldarelApiHttpHelper.createInstance(SandboxActivity.this);
			DbParseHelper parser = DbParseHelper.createInstance(SandboxActivity.this, getDatabaseHelper());

			InputStream in=null;
			try {
				sendMessage(tv1, "START!");
				long st;
				File f;
				//news
				st = System.currentTimeMillis();
				// Each step downloads to a file and parses it only if that file exists; a missing
				// file skips the section with no message.
				if ((f = apiClient.getLatestNewsApi()).exists()){
					in = new FileInputStream(f);
					// The clock is reset after the download so the logged figure covers only the
					// parse time.
					st= System.currentTimeMillis();
					parser.parseLatestNewsSync(in);
					in.close();
					LogU.d(TAG, "getLatestNewsApi>"+Long.toString(System.currentTimeMillis()-st));
				}

				//doc
				st = System.currentTimeMillis();
				if ((f = apiClient.getRestrictedDocumentApi()).exists()){
					in = new FileInputStream(f);
					st= System.currentTimeMillis();
					parser.parseDocumentSync(in);
					in.close();
					LogU.d(TAG, "getDocumentApi>"+Long.toString(System.currentTimeMillis()-st));
				}

				//course
				st = System.currentTimeMillis();
				if ((f = apiClient.getCourseListingApi()).exists()){
					in = new FileInputStream(f);
					st= System.currentTimeMillis();
					parser.parseCourseListingSync(in);
					in.close();
					LogU.d(TAG, "getCourseListingApi>"+Long.toString(System.currentTimeMillis()-st));
				}

				//check update
				st = System.currentTimeMillis();
				if ((f = apiClient.getCheckUpdatesApi()).exists()){
					in = new FileInputStream(f);
					st= System.currentTimeMillis();
					parser.parseCheckUpdateSyncAndProcessPermission(in);
					in.close();
					LogU.d(TAG, "getCheckUpdatesApi>"+Long.toString(System.currentTimeMillis()-st));
				}

				//main menu sync
				st = System.currentTimeMillis();
				if ((f = apiClient.getDataSyncApi()).exists()){
					in = new FileInputStream(f);
					st= System.currentTimeMillis();
					parser.parseDataSync(in);
					LogU.d(TAG, "getMainContextSyncApi>"+Long.toString(System.currentTimeMillis()-st));
				}

				// The data sync stream is not closed inside its block, so this line closes it; the
				// finally clause closes in again on every path, and closing an already closed
				// FileInputStream has no effect.
				if (in!=null) in.close();
				sendMessage(tv1, "DONE!");
			} catch (ClientProtocolException e) {
				LogU.e(TAG, e);
			} catch (IOException e) {
				LogU.e(TAG, e);
			} catch (SQLException e) {
				LogU.e(TAG, e);
			} catch (NullPointerException e){
				LogU.e(TAG, e);
			} catch (SessionTimedOutException e) {
				LogU.e(TAG, e);
			} finally {
				if (in!=null) try { in.close(); } catch (IOException e) { LogU.e(TAG, e); }
			}

			return null;
		}
	}
	

	class DownloadManagerTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {

			// remove all failed downloads, reporting progress to the text views
			DownloadManager manager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterByStatus(DownloadManager.STATUS_FAILED);
			Cursor c = manager.query(query);
			sendMessage(tv1,"Total count: "+ Integer.toString(c.getCount()));
			// Example: three failed rows show "Total count: 3", then "remaining: 2", "1" and "0"
			// on tv2 as each row is removed.
			int totc = c.getCount();
			while(c.moveToNext()) {
				long dlmID = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
				manager.remove(dlmID);
				LogU.d(TAG, "remove id> "+Long.toString(dlmID));

				totc--;
				sendMessage(tv2,"removed: "+ Long.toString(dlmID)+" remaining: "+Integer.toString(totc));
			}
			c.close();

			return null;
		}


	}

	/**
	 * Builds a message whose what is the target view's id and whose bundle holds the text under
	 * the qdata key; obtainMessage takes a Message from the shared pool instead of allocating one.
	 */
	private void sendMessage(TextView aTxtV, String aMsg){
		Message msg = queueHandler.obtainMessage();
		msg.what = aTxtV.getId();
		Bundle bundle = new Bundle();
		bundle.putString(QDATA_TEXT_INFO, aMsg);
		msg.setData(bundle);
		queueHandler.sendMessage(msg);

	}
}
