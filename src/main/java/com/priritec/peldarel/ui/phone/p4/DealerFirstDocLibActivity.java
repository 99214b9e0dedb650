/*
 * Opens the bundled www_df web app in the Cordova container, going straight to its document lookup
 * route with no other setup.
 */
package com.priritec.peldarel.ui.phone.p4;

import android.os.Bundle;

import com.priritec.common.ui.BaseCordovaActivity;

public class DealerFirstDocLibActivity extends BaseCordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = "file:///android_asset/www_df/index.html#/app/documentlookup/";
		loadUrl(url);
	}
}
