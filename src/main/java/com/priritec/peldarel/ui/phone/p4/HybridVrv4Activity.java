/*
 * Shows the bundled web app's vrv4 route in a Cordova container under a two-part sub action bar,
 * with the share and bookmark options hidden. Context dialog items 2000 and 2001 still close the
 * dialog and resolve the plugin's "SHARE" callback with "shareSms" or "shareEmail". Other ids do
 * nothing.
 */
package com.priritec.peldarel.ui.phone.p4;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priritec.common.ui.BaseCordovaContextDialogActivity;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

import org.apache.cordova.CallbackContext;

public class HybridVrv4Activity extends BaseCordovaContextDialogActivity {
	
	private final static String TAG = "HybridVrv4Activity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both sub action bar titles come from string resources and are set before the page starts
		// loading.
		getActivityHelper().setupSubActionBar(getString(R.string.text_gen_info), getString(R.string.text_vrv_iv), 0);
		String url = "file:///android_asset/www/index.html#app/vrv4";
		loadUrl(url);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setShareOptionMenuVisible(false);
		getActivityHelper().setBookmarkOptionMenuVisible(false);
	}
	
	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id) {

		int what = (int) id;
		
		switch (what) {
		case 2000: // share by SMS
			try {
				dismissContextDialog();

				CallbackContext callbackContext = getPlugin().getCallback("SHARE");
				// A missing "SHARE" callback means no message reaches the page.
				if (callbackContext != null) {
					callbackContext.success("shareSms");
				}
			} catch (Exception e) {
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
				// Failures are only logged; the activity carries on.
				LogU.e(TAG, e);
			}
			break;
		}
	}
	
}
