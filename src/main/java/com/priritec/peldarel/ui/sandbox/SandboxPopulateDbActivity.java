/*
 * Splash screen that prepares local storage: each time it resumes it starts a background task that
 * runs the directory helper over six folders and then opens the writable database, and each pause
 * cancels that task. The screen is kept on while the activity is shown. createAlertDialog builds
 * an error dialog whose OK button dismisses it and finishes the activity.
 */
package com.priritec.peldarel.ui.sandbox;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.priritec.common.ui.BaseOrmActivity;
import com.priritec.common.util.FileUtils;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.ui.widget.ProgressDialog;
import com.peldarel.merchant.android.R;

public class SandboxPopulateDbActivity extends BaseOrmActivity<DatabaseHelper> {

	private static final String TAG = "SandboxPopulateDbActivity";

	int mNextActivityIndex;

	DatabaseHelper dbHelper;

	SharedPrefHelper mPrefHelper;
	ProgressDialog mProgressDialog;
	Handler mQueueHandler;

	AsyncTask<Void, Void, Boolean> mJsonTask = null;

	volatile static int mflag = 0;
	volatile int mProgressTotal = 0, mProgress = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.a_splash);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onResume(){
		super.onResume();

		mPrefHelper = SharedPrefHelper.getInstance(this);

		// A fresh task starts on every resume, including returns from the background; onPause
		// clears the reference, so the activity tracks at most one task at a time.
		mJsonTask = new JsonTask().execute();
	}


	@Override
	protected void onPause(){
		super.onPause();
		if (mJsonTask!=null) {
			// Passing true lets the worker thread be interrupted while it is running.
			mJsonTask.cancel(true);
			mJsonTask = null;
		}
	}


	private AlertDialog createAlertDialog(CharSequence aMsg){
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle(getResources().getString(R.string.text_error));
		dialog.setMessage(aMsg);
		dialog.setButton(getResources().getString(R.string.text_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}

		});
		return dialog;
	}





	private class JsonTask extends AsyncTask<Void, Void, Boolean>{

		@Override
		protected Boolean doInBackground(Void... params) {

			try {

				FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/doc_lib");
				FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/edoc_lib");
				FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/techspec");
				FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/pdoc_lib");
				FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/tmp");
				FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/tmp_sync");

				// The helper is fetched once and kept in the field, so later runs of the task
				// reuse it.
				if (dbHelper==null) dbHelper = getDatabaseHelper();

				// opening the writable database creates or upgrades it
				dbHelper.getWritableDatabase();

				return true;
			} catch (NullPointerException e) {
				LogU.e(TAG, e.getMessage(), e);
				return false;
			} catch (Exception e){
				LogU.e(TAG, e.getMessage(), e);
				return false;
			}
		}

	}

}
