/*
 * Shows FAQ categories first and, after a category tap, the questions in that category. Questions
 * expand in place and can be shared by SMS or e-mail. onPostCreate creates both fragments with
 * this activity as their listener and opens the category list with the intent extras.
 * onListItemClicked tells the two kinds of row apart by view type: category rows switch to the
 * question list, and question rows toggle while their title and text are stored for the share
 * handler. The contact button opens a Helpshift conversation, and analytics sessions follow
 * onStart and onStop.
 */
package com.priritec.peldarel.ui.phone.geninfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.CollapsibleCursorAdapter;
import com.priritec.common.ui.widget.InlineText;
import com.priritec.peldarel.app.geninfo.FaqCatCurListFragment;
import com.priritec.peldarel.app.geninfo.FaqCurListFragment;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.widget.FaqCollapsibleCursorAdapter;
import com.priritec.peldarel.ui.widget.InlineImageText;
import com.priritec.peldarel.ui.widget.MergeAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;
import com.helpshift.support.Support;

import java.util.HashMap;
import java.util.Map;

public class FaqCatActivity extends BaseAclContextDialogActivity
	implements BaseSearchListFragment.OnActionCallbacks 
{

	private static final String TAG = "FaqCatActivity";
	
	private static final String TAG_FAQ_CAT = "faq_cat";
	private static final String TAG_FAQ_LIST = "faq_list";
	
	/**
	 * Stays 0 until the first question is tapped; the first-tap check uses it to show the share
	 * option.
	 */
	long mSelectedId = 0;
	/**
	 * Category id parsed from the tapped row's hidden text view and handed to the question list
	 * fragment.
	 */
	long mSelectedCatId = 0;	

	FaqCatCurListFragment mFc;	
	FaqCurListFragment mFl;
		
	CommHelper mCommHelper;
	
	String mCurrentTitle;
	String mCurrentDesc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.a_faq);		
		mCommHelper = CommHelper.createInstance(this);
		
		// The a_faq layout must contain btn_contact, since the listener is attached without a null
		// check.
		Button b = (Button) findViewById(R.id.btn_contact);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Support.showConversation(FaqCatActivity.this);				
			}});		
		
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		
		super.onPostCreate(savedInstanceState);
		
		mFc = FaqCatCurListFragment.createInstance(getActivityHelper());
		mFc.setActionCallbacksListener(this);
		
		mFl = FaqCurListFragment.createInstance(getActivityHelper());
		mFl.setActionCallbacksListener(this);
		
    	// The intent extras are passed to the category fragment. The question fragment is only
    	// created here and is shown later through switchFragment.
    	openFragment(R.id.f_container, mFc, TAG_FAQ_CAT, getIntent().getExtras());
    	
	}
	
	@Override
	protected void onStart() {

		super.onStart();

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.setLogEvents(true);
	}
	
	
	@Override
	protected void onStop() {

		super.onStop();
		
		FlurryAgent.onEndSession(this);
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		FlurryAgent.logEvent("MENU_FAQ");
	}

	@Override
	public void onListItemClicked(ListView list, View view, int position,
			long id) {

		// Any exception in the click handling, such as an adapter of an unexpected type or a
		// hidden id that is not a number, is logged as a warning and the tap is dropped.
		try {
			if (view instanceof InlineText || view instanceof InlineImageText) {
				
				if (mSelectedId == 0)
					getActivityHelper().setShareOptionMenuVisible(true);
				mSelectedId = id;
				
				CollapsibleCursorAdapter a = null;
				// When the list merges several adapters, the adapter that owns this position is
				// used; otherwise the list's own adapter must be a FAQ collapsible adapter.
				if (list.getAdapter() instanceof MergeAdapter)
					a = (CollapsibleCursorAdapter) ((MergeAdapter) list.getAdapter())
						.getAdapter(position);
				else
					a = (FaqCollapsibleCursorAdapter) list.getAdapter();
				if (view instanceof InlineText) {
					InlineText t = (InlineText) view;
					mCurrentTitle = t.getTitle();
					mCurrentDesc = t.getDesc();
				} else {
					InlineImageText t = (InlineImageText) view;
					mCurrentTitle = t.getTitle();
					mCurrentDesc = t.getDesc();
				}
				
				// After the toggle, the share option follows the row's new state, shown when
				// expanded and hidden when collapsed, which overrides the first-tap call above.
				if (a != null) {
					a.toggle(id);
					if (a.isExpanded(id))
						getActivityHelper().setShareOptionMenuVisible(true);
					else
						getActivityHelper().setShareOptionMenuVisible(false);					
				}				
			} else {
				TextView tvTitle = (TextView) view.findViewById(R.id.li_horizontal_tv_text1);
				TextView tv = (TextView) view.findViewById(R.id.li_horizontal_tv_hidden1);
				// Only rows that carry the hidden id view count as category rows; other rows do
				// nothing here.
				if (tv != null) {
					mSelectedCatId = Long.parseLong(tv.getText().toString()); 
					mFl.setSelectedCatId(mSelectedCatId);
					mFl.setSelectedCatTitle(tvTitle.getText().toString());
					// The same fragment instance is reused for every category, with its id and
					// title replaced before each switch.
					switchFragment(R.id.f_container, mFl, TAG_FAQ_LIST, true);
				}
			}
		} catch (Exception e) {
			LogU.w(TAG, e.toString());
			return;
		}
		
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view,
			int position, long id) {

		// The base handler runs first, and the sharing below follows it.
		super.onContextDialogItemClicked(parent, view, position, id);
		
		Map<String, String> m = new HashMap<String, String>();
		// The templates are filled with the last tapped question and its answer, as stored by
		// onListItemClicked.
		m.put("#Question", mCurrentTitle);
		m.put("#Answer", mCurrentDesc);
		
		// 2000: send SMS, 2001: send e-mail
		switch ((int) id) {
		case MENU_ID_SHARE_BY_SMS :
			mCommHelper.sendSMS("", 
					PeldarelSmsEmailUtils.prepareSMS(m, 
							getResources().getString(R.string.tpl_sms_faq)));
			break;
		case MENU_ID_SHARE_BY_EMAIL :
			mCommHelper.sendEmail("", 
					getString(R.string.tpl_email_faq_subj),
					PeldarelSmsEmailUtils.prepareMapContent(m, 
							getResources().getString(R.string.tpl_email_faq_message)));
			break;
		default:
			// do nothing
		}
	}

}
