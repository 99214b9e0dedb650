/*
 * Opens the bundled web app's warranty checker route, adding the stored ISO country code and
 * language code to the route as path segments.
 */
package com.priritec.peldarel.ui.phone.p4;

import android.os.Bundle;

import com.priritec.common.ui.BaseCordovaActivity;
import com.priritec.common.util.SharedPrefHelper;

public class WarrantyCheckerV2Activity extends BaseCordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPrefHelper prefs = SharedPrefHelper.getInstance(this);
        String isoCode = prefs.getString("iso_code", "SGP");
        String langCode = prefs.getString("language_code", "EN");
		// If the preferences are missing, the values fall back to SGP and EN, giving
		// "#app/warranty_checker/SGP/EN". Stored values are appended unescaped.
		String url = "file:///android_asset/www/index.html#app/warranty_checker/"+isoCode+"/"+langCode;
		loadUrl(url);
	}
}
