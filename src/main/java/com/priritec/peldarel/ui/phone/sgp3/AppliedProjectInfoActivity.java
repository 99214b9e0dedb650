/*
 * Lists applied project information in one fragment and shares a chosen project. A list click
 * keeps the row's view holder and opens the context dialog. Choosing a share option fills
 * templateValues from the holder's text views. SMS is sent at once, while e-mail goes through
 * SendEmailTask, which downloads the project image on a background thread, stores it as a PNG
 * under external storage and attaches it. A toast on the main thread reports the task's result.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.FileUtils;
import com.priritec.common.util.LogU;
import com.priritec.common.util.UriUtils;
import com.priritec.peldarel.app.sgp3.AppliedProjInforCurListFragment;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.widget.AppProjInfoSectionedCursorAdapter;
import com.priritec.peldarel.util.BitmapUtil;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AppliedProjectInfoActivity extends BaseAclContextDialogActivity 
										implements BaseListFragment.OnActionCallbacks {

	AppliedProjInforCurListFragment mFl;
	CommHelper mCommHelper;

	private static final String TAG = "AppliedProjectInfoActivity";

	/**
	 * Set by each list click and read by the dialog handler; until a row is clicked it is null,
	 * and the resulting exception in the handler is caught and logged.
	 */
	private AppProjInfoSectionedCursorAdapter.ViewHolder mViewHolder;
	/**
	 * Filled on the main thread; SendEmailTask takes a copy when it is created.
	 */
	Map<String, String> templateValues = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
		mCommHelper = CommHelper.createInstance(this);
		mFl = AppliedProjInforCurListFragment.createInstance(getActivityHelper());
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mFl.setActionCallbacksListener(this);
		openFragment(R.id.f_container, mFl, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.logEvent("MENU_APP_PROJ_INFO");
	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		// Assumes every clicked row carries the adapter's ViewHolder as its tag.
		mViewHolder = (AppProjInfoSectionedCursorAdapter.ViewHolder) v.getTag();
		showContextDialog();
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> adapter, View convertView, int contextMenuItemIndex, long id) {
		
		try {
			String imageUri = mViewHolder.getImageUri("http://www.media-host.example/equip_v4_joomla");
			
			// reset map variable
			templateValues.clear();
			templateValues.put("#ProjectDescriptions", mViewHolder.tvDesc.getText().toString());
			templateValues.put("#ProjectTags", mViewHolder.tvSysType.getText().toString());
			templateValues.put("#ProjectName", mViewHolder.tvName.getText().toString());
	
			switch ((int)id) {
			case MENU_ID_SHARE_BY_SMS: // SMS
				mCommHelper.sendSMS("", 
						PeldarelSmsEmailUtils.prepareSMS(templateValues, getString(R.string.tpl_sms_appl_proj_info)));
				break;
			case MENU_ID_SHARE_BY_EMAIL: // e-mail
				// The image address becomes params[0] of the task.
				new SendEmailTask().execute(imageUri);
				break;
			}
		} catch (Exception e) {
			LogU.e(TAG, e);
		}

		// The dialog closes whether the share started, failed or threw.
		dismissContextDialog();
	}

	/**
	 * Downloads the project image to a temporary file and sends it attached to an e-mail.
	 */
	class SendEmailTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * The copy is made when the task is constructed on the main thread, so later changes to
		 * templateValues do not affect a running task.
		 */
		private final Map<String, String> mValues = new HashMap<String, String>(templateValues);

		@Override
		protected Boolean doInBackground(String... params) {
			boolean ok = false;
			FileOutputStream out = null;
			try {
				// With no network the task returns false at once, before touching storage, and the
				// error toast shows.
				if (!isNetworkConnected()) return ok;
				String srcPath = params[0];
				// An empty address throws here, and the catch turns it into a false result.
				if(TextUtils.isEmpty(srcPath))
					throw(new NullPointerException("url cannot be null"));

				srcPath = UriUtils.encodeUTF8(srcPath);
				String filename = FileUtils.getPathFileName(srcPath);
				LogU.d(TAG, "media filename: " + filename);
				File dstFile = new File(Environment.getExternalStorageDirectory(), "/com.priritec.peldarel/files/tmp" + 
						File.separator + filename);
				// createNewFile returns false for an existing file, which the stream below then
				// overwrites; it throws if the tmp directory does not exist.
				if(!dstFile.createNewFile())
					LogU.d(TAG, filename + " file exists");

				// Write the bytes in file
				out = new FileOutputStream(dstFile);

				Bitmap bmp = BitmapUtil.getBitmapFromURL(srcPath);			
				// PNG is lossless, so the quality of 100 has no effect; a null bitmap throws here
				// and the result is false.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();

				// The e-mail is sent from the background thread with the stored file attached by
				// its file Uri.
				mCommHelper.sendEmail("", 
						getString(R.string.tpl_email_appl_proj_info_subj),
						PeldarelSmsEmailUtils.prepareMapContent(mValues, getString(R.string.tpl_email_appl_proj_info_message)), 
						Uri.fromFile(dstFile));
				ok = true;
			} catch(Exception e) {
				LogU.e(TAG, e);
			} finally {
				// The stream is closed in every case, and a failure to close is only logged.
				if(out!=null) {
					try {
						out.close();
					} catch (IOException e) {
						LogU.e(TAG, e);
					}
				}
			}
			return ok;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// True shows the please-wait toast, and false shows the retry toast.
			if(result) {
				toast(R.string.text_please_wait);
			} else {
				toast(R.string.text_error_retry);
			}
		}
		
	}
}
