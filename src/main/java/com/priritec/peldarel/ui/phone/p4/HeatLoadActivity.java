/*
 * Loads the heat load tool from a remote HTTPS page instead of bundled assets, so it needs network
 * access to show anything.
 */
package com.priritec.peldarel.ui.phone.p4;

import android.os.Bundle;

import com.priritec.common.ui.BaseCordovaActivity;

public class HeatLoadActivity extends BaseCordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = "https://www.tools.example/equip_heatload/#/app/heatload";
		loadUrl(url);
	}
}
