/*
 * Shows the bundled web app's electricity route in a Cordova container with the share menu
 * visible. Context dialog item ids 2000 and 2001 close the dialog and resolve the plugin's "SHARE"
 * callback with "shareSms" or "shareEmail", so the page itself carries out the share. All other
 * ids fall through and do nothing.
 */
package com.priritec.peldarel.ui.phone.p4;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priritec.common.ui.BaseCordovaContextDialogActivity;
import com.priritec.peldarel.util.LogU;

import org.apache.cordova.CallbackContext;

public class ElectricCccActivity extends BaseCordovaContextDialogActivity {
	
	private final static String TAG = "ElectricCccActivity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = "file:///android_asset/www/index.html#app/electricity/";
		loadUrl(url);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Show the share option for this module
		getActivityHelper().setShareOptionMenuVisible(true);
	}
	
	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id) {

		int what = (int) id;
		
		switch (what) {
		case 2000: // share by SMS
			try {
				dismissContextDialog();

				CallbackContext callbackContext = getPlugin().getCallback("SHARE");
				// If no callback is stored under "SHARE", nothing is sent and the dialog stays
				// closed.
				if (callbackContext != null) {
					callbackContext.success("shareSms");
				}
			} catch (Exception e) {
				// Any exception from dismissing or signalling is only logged.
				LogU.e(TAG, e);
			}
			break;
		case 2001: // share by e-mail
			try {
				dismissContextDialog();

				CallbackContext callbackContext = getPlugin().getCallback("SHARE");
				if (callbackContext != null) {
					callbackContext.success("shareEmail");
				}
			} catch (Exception e) {
				LogU.e(TAG, e);
			}
			break;
		}
	}
}
