/*
 * Opens the bundled www_df web app in the Cordova container at its match-up route; nothing else is
 * configured.
 */
package com.priritec.peldarel.ui.phone.p4;

import android.os.Bundle;

import com.priritec.common.ui.BaseCordovaActivity;

public class MatchUpActivity extends BaseCordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = "file:///android_asset/www_df/index.html#/app/matchup/";
		loadUrl(url);
	}
}
