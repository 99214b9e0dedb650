/*
 * Session-based activities get the same access gate. After the parent setup, a flagged, non-empty
 * "acl_module" extra forwards that module name to RequestActivity and this activity finishes.
 */
package com.priritec.peldarel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.priritec.common.ui.BaseSessionActivity;
import com.priritec.peldarel.ui.phone.RequestActivity;
import com.priritec.peldarel.util.ModuleUtils;

/**
 * An activity extended from BaseSessionActivity with ACL control capability
 * 
 */
public abstract class BaseAclSessionActivity extends BaseSessionActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String moduleName = getIntent().getStringExtra("acl_module");
		if (!TextUtils.isEmpty(moduleName)
				&& ModuleUtils.queryIfAclRequestNeeded(this, moduleName)) {
			Intent intent = new Intent(this, RequestActivity.class);
			intent.putExtra("acl_module", moduleName);
			startActivity(intent);
			// Finishing takes the gated screen off the stack, so going back from RequestActivity
			// does not land on it.
			finish();
		}
	}
}
