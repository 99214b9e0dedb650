/*
 * Walks the applied error code category tree inside one fragment container and opens the detail
 * screen for a chosen code. The top-level category fragment opens first. A category click queries
 * for child categories and then shows either the second category fragment or the code list
 * fragment. A click on a code row sends its title, description and id to
 * AppliedErrorCodeActionActivity. The share handler fills an SMS or e-mail template with the last
 * remembered title and description, and back navigation restores the action bar title once the
 * back stack is empty.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.peldarel.app.sgp3.AppliedErrorCodeCatCurListFragment;
import com.priritec.peldarel.app.sgp3.AppliedErrorCodeCurListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.widget.ErrCodeCollapsibleCursorAdapter;
import com.priritec.peldarel.ui.widget.InlineIconDrawableText;
import com.priritec.peldarel.ui.widget.MergeAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class AppliedErrorCodeActivity extends BaseAclContextDialogActivity implements
		BaseSearchListFragment.OnActionCallbacks {

	private static final String TAG_AEC_CAT = "aec_cat";
	private static final String TAG_AEC_CAT2 = "aec_cat2";
	private static final String TAG_AEC_LIST = "aec_list";
	/**
	 * All three fragments are created once in onPostCreate and reused; mFc2 serves every
	 * subcategory level.
	 */
	AppliedErrorCodeCatCurListFragment mFc1;
	AppliedErrorCodeCatCurListFragment mFc2;
	AppliedErrorCodeCurListFragment mFl;
	CommHelper mCommHelper;
	/**
	 * mCurrentTitle and mCurrentDesc change only when a code row is clicked outside a MergeAdapter
	 * list.
	 */
	String mCurrentTitle;
	String mCurrentDesc;
	/**
	 * Action bar title captured at startup, restored on back and sent as the category in extras
	 * and shares.
	 */
	String mCurrentCatTitle = null;
	long mSelectedCatId = 0;
	/**
	 * Zero means no code has been chosen yet; the first choice turns on the share menu.
	 */
	long mSelectedId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
		mCommHelper = CommHelper.createInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		mFc1 = AppliedErrorCodeCatCurListFragment.createInstance(getActivityHelper());
		mFc1.setActionCallbacksListener(this);
		mFc2 = AppliedErrorCodeCatCurListFragment.createInstance(getActivityHelper());
		mFc2.setActionCallbacksListener(this);
		mFl = AppliedErrorCodeCurListFragment.createInstance(getActivityHelper());
		mFl.setActionCallbacksListener(this);
		mCurrentCatTitle = getActivityHelper().getActionBarTitle();
		openFragment(R.id.f_container, mFc1, TAG_AEC_CAT, this.getIntent().getExtras());
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.logEvent("MENU_APPL_ERR_CODE");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This runs after super has popped the stack; a count below 1 means the top-level list is
		// showing again.
		if(getSupportFragmentManager().getBackStackEntryCount() < 1
			&& !TextUtils.isEmpty(mCurrentCatTitle)) {
			getActivityHelper().setActionBarTitle(mCurrentCatTitle);
		}
	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		// Code rows are InlineIconDrawableText views, and any other view is treated as a category
		// row.
		if(v instanceof InlineIconDrawableText) { 
			if(mSelectedId==0)
				getActivityHelper().setShareOptionMenuVisible(true);
			mSelectedId = id;			
			ErrCodeCollapsibleCursorAdapter a = null;				
			// in case we're inside rows-ListView 
			if(l.getAdapter() instanceof MergeAdapter) { // from Details seciton 
				MergeAdapter ma = (MergeAdapter) l.getAdapter();
				a = (ErrCodeCollapsibleCursorAdapter) ma.getAdapter(position);
			} else { // from the Categories section
				a = (ErrCodeCollapsibleCursorAdapter) l.getAdapter();
				mCurrentTitle = ((InlineIconDrawableText) v).getTitle();
				mCurrentDesc = ((InlineIconDrawableText) v).getDesc();
			}
			if(a!=null) {
				// AppliedErrorCodeActionActivity queries by aeca_item_id and shows the titles and
				// basic description passed here.
				Intent i = new Intent(AppliedErrorCodeActivity.this, 
						AppliedErrorCodeActionActivity.class);
				i.putExtra("aeca_cat_title", mCurrentCatTitle);
				i.putExtra("aeca_title", mCurrentTitle);
				i.putExtra("aeca_item_id", this.mSelectedId);
				i.putExtra("aeca_basic_desc", mCurrentDesc);
				i.putExtra("menu_parent_disp_name", 
						getActivityHelper().getActionBarSubtitle());
				i.putExtra("menu_disp_name", mCurrentTitle);
				openActivity(i);
			}
		} else { // category
			TextView tvTitle = null;		
			// Category rows hold their id as text in a hidden view; Long.parseLong throws if that
			// text is not a number.
			tvTitle = (TextView) v.findViewById(R.id.li_horizontal_tv_text1);
			// save category id for list query
			TextView colId = (TextView) v.findViewById(R.id.li_horizontal_tv_hidden1);
			mSelectedCatId = Long.parseLong(colId.getText().toString());
			// query to see if the list comprise subcategories
			Cursor c = getContentResolver().query(PeldarelContract.AppliedErrorCodeCat.buildUri(), 
					null, "aecat_parent_id=?", 
					 new String[]{String.valueOf(mSelectedCatId)}, 
					 "CAST(aecat_pos AS INTEGER) ASC");
			
			// Example: if category 5 has any child rows, mFc2 shows them; with none, the code list
			// for category 5 opens.
			if(c.getCount() > 0) {
				mFc2.setSelectedCatId(mSelectedCatId);
				switchFragment(R.id.f_container, mFc2, TAG_AEC_CAT2, true);
			} else {
				mFl.setSelectedCatId(mSelectedCatId);
				Bundle b = new Bundle();
				b.putString("menu_parent_disp_name", 
						getActivityHelper().getActionBarSubtitle());
				b.putString("menu_disp_name", 
						tvTitle.getText().toString());
				// The list fragment's arguments are replaced on every category choice with the
				// current subtitle and the tapped category's name.
				mFl.setArguments(b);
				switchFragment(R.id.f_container, mFl, TAG_AEC_LIST, true);
			}
			// The cursor is only needed for its count and is closed once the fragment is chosen.
			if(c!=null)
				c.close();
		}
	}
	
	@Override
	public void onContextDialogItemClicked(AdapterView<?> adapter, View convertView, int contextMenuItemIndex, long id) {
		super.onContextDialogItemClicked(adapter, convertView, contextMenuItemIndex, id);
		Map<String, String> map = new HashMap<String, String>();
		// The keys are placeholders that PeldarelSmsEmailUtils replaces in the SMS and e-mail
		// templates.
		map.put("#AppliedErrorCode", mCurrentTitle);
		map.put("#AppliedCategory", mCurrentCatTitle);
		map.put("#AppliedErrorCDescription", mCurrentTitle);
		map.put("#AppliedErrorCDetails", mCurrentDesc);
		switch ((int)id) {
		case MENU_ID_SHARE_BY_SMS: // SMS
			mCommHelper.sendSMS("", 
					PeldarelSmsEmailUtils.prepareSMS(
					map, getString(R.string.tpl_sms_aec)));
			break;
		case MENU_ID_SHARE_BY_EMAIL: // e-mail
			mCommHelper.sendEmail("", getString(R.string.tpl_email_aec_subj),
					PeldarelSmsEmailUtils.prepareMapContent(map, 
							getResources().getString(R.string.tpl_email_aec_message)));
			break;
		}
	}
	
}
