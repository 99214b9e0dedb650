/*
 * Abstract base for dialog-style context activities that checks access after the parent setup.
 * When the launching intent carries a non-empty "acl_module" and ModuleUtils reports that a
 * request is needed, it opens RequestActivity with that module name and finishes itself.
 */
package com.priritec.peldarel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.peldarel.ui.phone.RequestActivity;
import com.priritec.peldarel.util.ModuleUtils;

/**
 * An activity extended from BaseContextDialogActivity with ACL control
 * capability
 * 
 */
public abstract class BaseAclContextDialogActivity extends
		BaseContextDialogActivity {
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
