/*
 * Opens a Cordova web view on a bundled local page, routed by its hash fragment, under a sub
 * action bar with fixed titles.
 */
package com.priritec.peldarel.ui.sandbox;

import android.os.Bundle;

import com.priritec.common.ui.BaseCordovaActivity;

public class WebCordovaActivity extends BaseCordovaActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivityHelper().setupSubActionBar("test1", "test2", 0);
		loadUrl("file:///android_asset/www/index.html#app/duct");
	}
}
