/*
 * Lets the user pick an error code from a list fragment and hands the choice back to the activity
 * that started this one for a result, by putting the row id and the row's first text into the
 * launching intent.
 */
package com.priritec.peldarel.ui.phone.geninfo.servicereq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.app.geninfo.servicereq.ErrorCodeSelectionCurListFragment;
import com.peldarel.merchant.android.R;

public class ErrorCodeSelectionActivity extends BaseActivity
		implements BaseSearchListFragment.OnActionCallbacks {
	ErrorCodeSelectionCurListFragment mFl;
	
	Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
		
		getActivityHelper().setupActionBar(getResources().getString(R.string.text_error_code), 0);
		
		mFl = ErrorCodeSelectionCurListFragment.createInstance();
		mFl.setActionCallbacksListener(this);
		
		openFragment(R.id.f_container, mFl, null);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
	
	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		TextView tvText1 = (TextView)v.findViewById(R.id.li_horizontal_tv_text1);
		if (tvText1 != null) {
			intent = getIntent();
			// The long row id is cast to int, so only its low 32 bits reach the caller.
			intent.putExtra("ec_id", (int)id);
			intent.putExtra("ec_title", tvText1.getText().toString());
			setResult(Activity.RESULT_OK, intent);			
		}
		// Finishes even when the row has no such text view, in which case no result was set.
		finish();
	}
}
