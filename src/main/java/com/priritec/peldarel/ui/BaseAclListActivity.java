/*
 * Gives list activities the same access gate. A non-empty "acl_module" extra that ModuleUtils
 * flags as needing a request sends the user to RequestActivity with that module and closes this
 * screen; with no extra, the list opens normally.
 */
package com.priritec.peldarel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.priritec.common.ui.BaseListActivity;
import com.priritec.peldarel.ui.phone.RequestActivity;
import com.priritec.peldarel.util.ModuleUtils;

/**
 * An activity extended from BaseListActivity with ACL control capability
 * 
 */
public abstract class BaseAclListActivity extends BaseListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String moduleName = getIntent().getStringExtra("acl_module");
		if (!TextUtils.isEmpty(moduleName)
				&& ModuleUtils.queryIfAclRequestNeeded(this, moduleName)) {
			Intent intent = new Intent(this, RequestActivity.class);
			intent.putExtra("acl_module", moduleName);
			startActivity(intent);
			finish();
		}
	}
}
