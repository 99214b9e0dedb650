/*
 * Menu screen host: onCreate sets the a_menu layout, and onPostCreate, which runs after it,
 * creates a MenuCurListFragment from the activity helper and opens it in the f_container slot.
 */
package com.priritec.peldarel.ui.sandbox;

import android.os.Bundle;

import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.app.MenuCurListFragment;
import com.peldarel.merchant.android.R;

public class SandboxModuleActivity extends BaseActivity {

	private static final String TAG = "SandboxModuleActivity";
	
	MenuCurListFragment mFl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_menu);
		
	}
	
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);

		mFl = MenuCurListFragment.createInstance(getActivityHelper()); 
		openFragment(R.id.f_container, mFl, null);
	}

	
	
}
