/*
 * Adds the access gate to ORM-backed activities and keeps the helper type parameter of
 * BaseOrmActivity. After the parent onCreate, a non-empty "acl_module" extra that ModuleUtils
 * flags redirects to RequestActivity and finishes this activity.
 */
package com.priritec.peldarel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.priritec.common.ui.BaseOrmActivity;
import com.priritec.peldarel.ui.phone.RequestActivity;
import com.priritec.peldarel.util.ModuleUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

/**
 * An activity extended from BaseOrmActivity with ACL control capability
 * 
 */
public abstract class BaseAclOrmActivity<H extends OrmLiteSqliteOpenHelper>
		extends BaseOrmActivity<H> {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String moduleName = getIntent().getStringExtra("acl_module");
		if (!TextUtils.isEmpty(moduleName)
				&& ModuleUtils.queryIfAclRequestNeeded(this, moduleName)) {
			Intent intent = new Intent(this, RequestActivity.class);
			intent.putExtra("acl_module", moduleName);
			startActivity(intent);
			// finish() does not return from a subclass's onCreate, so code after its
			// super.onCreate call still runs.
			finish();
		}
	}

}
