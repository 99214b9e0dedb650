/*
 * Bridges JavaScript calls from a Cordova web view to Android by action name: showing a toast,
 * telling the host activity it is ready, finishing the activity, and opening a URL with a view
 * intent. initialize must run before execute, because it stores the host activity that every
 * handler uses. Actions that are not recognised return false, which Cordova reports to the caller
 * as an invalid action.
 */
package com.zalmerel.priritec;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.priritec.common.util.LogU;
import com.peldarel.merchant.android.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class AspJniPlugin extends CordovaPlugin {
	public static final String JS_ACTION_OPENPDF = "openPdf";
	public static final String JS_ACTION_TOAST = "toast";
	public static final String JS_ACTION_READY = "ready";
	public static final String JS_ACTION_FINISH = "finish";
	public static final String JS_ACTION_OPEN_URL = "openUrl";
	public static final String TAG = "AspJniPlugin";

	/**
	 * Set in initialize; the cast requires the host activity to be a CordovaActivity.
	 */
	private CordovaActivity mContext;

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		mContext = (CordovaActivity) cordova.getActivity();
	}

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		LogU.d(TAG, "execute>" + action);

		if (action.equals(JS_ACTION_OPENPDF)) {
			// accepted but not handled
		} else if (action.equals(JS_ACTION_TOAST)) {
			// getString(0) throws JSONException when the argument is missing, and that exception
			// leaves execute.
			toast(args.getString(0), callbackContext);
		} else if (action.equals(JS_ACTION_READY)) {
			ready();
		} else if (action.equals(JS_ACTION_FINISH)) {
			finish();
		} else if (action.equals(JS_ACTION_OPEN_URL)) {
			openUrl(args.getString(0));
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Setting the PDF MIME type along with the URI lets Android pick an app that can view PDFs.
	 */
	private void openPdf(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setDataAndType(Uri.parse(url), "application/pdf");
		mContext.startActivity(intent);
	}

	/**
	 * A null or empty string gets the error callback with a localized message; otherwise success
	 * echoes the string, usually before the toast appears, because the toast is posted to the UI
	 * thread.
	 */
	private void toast(final String str, CallbackContext callbackContext) {
		if (str != null && str.length() > 0) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
				}
			});
			callbackContext.success(str);
		} else {
			callbackContext.error(mContext.getString(R.string.text_error));
		}
	}

	private void ready() {
		// Cordova calls execute off the UI thread, so the message to the activity is posted to it.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mContext.onMessage("ready", "");
			}
		});
	}

	private void finish() {
		mContext.finish();
	}

	/**
	 * If no app can handle the URI, startActivity throws ActivityNotFoundException out of execute.
	 */
	private void openUrl(String url) {
		Intent i = new Intent();
		i.setAction(android.content.Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		mContext.startActivity(i);
	}
}
