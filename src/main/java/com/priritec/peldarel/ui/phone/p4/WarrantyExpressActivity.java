/*
 * Opens the bundled www_df web app at its we_login route inside the Cordova container, with no
 * other setup.
 */
package com.priritec.peldarel.ui.phone.p4;

import android.os.Bundle;

import com.priritec.common.ui.BaseCordovaActivity;

public class WarrantyExpressActivity extends BaseCordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = "file:///android_asset/www_df/index.html#/app/we_login";
		loadUrl(url);
	}
}
