/*
 * Drives a drill-down browser of model spare-part categories and parts inside one fragment
 * container, lets the user mark parts for a cart, and shares a part by SMS or email. The top-level
 * category fragment opens first. Tapping a category queries its children through the content
 * resolver, then either pushes a new child category fragment or switches to the single part-list
 * fragment. Typed search text is routed to whichever fragment is active. Submitted searches are
 * kept in a history list walked by the arrow buttons. The part fragment's sparse boolean array of
 * selected ids is what the cart, trash and dialog handlers read, flip and clear.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.spareparts.ModelSparePartCurListFragment;
import com.priritec.peldarel.app.techinfo.ModelQuoteCatCurListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.phone.main.spareparts.ModelCartActivity;
import com.priritec.peldarel.ui.widget.MergeAdapter;
import com.priritec.peldarel.ui.widget.ModelCatCurListAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModelQuoteActivity extends BaseAclContextDialogActivity
		implements
		BaseSearchListFragment.OnActionCallbacks,
		BaseSearchListFragment.OnSearchBeginCallbacks,
		ModelSparePartCurListFragment.OnSearchEndCallbacks,
		BaseSearchListFragment.OnEditTextCallbacks {
	private static final String TAG= "ModelQuotationActivity";

    private static final int MENU_ID_CART = 1000;

	/**
	 * Ids sent with search requests: BACK_TRACE when an arrow button replays a history entry,
	 * KEY_STROKE for each text change.
	 */
	private static final int SEARCH_ID_BACK_TRACE= 1000;
	private static final int SEARCH_ID_KEY_STROKE= 1001;
	/**
	 * Tags under which the fragments are placed in f_container.
	 */
	private static final String TAG_MSPC1= "mspc1";
	private static final String TAG_MSPC2= "mspc2";
	private static final String TAG_MSP1= "msp";

	AlertDialog alertDialog;
	ModelSparePartCurListFragment mFl;
	ModelQuoteCatCurListFragment mFc1, mFc2;
	ImageButton imgBtnLeft, imgBtnRight;
	
	/**
	 * Index into mHistory of the entry now shown. addSearchHistory moves it to the last entry, and
	 * each arrow moves it by one.
	 */
	int mCurrentHistoryIndex= 0;
	ArrayList<CharSequence> mHistory;
	
	long mSelectedCatId= 0L;
	
	SharedPrefHelper mShareHelper;
	CommHelper mCommHelper;
	LocaleHelper mLocaleHelper;
	InputMethodManager mInputManager;
	String mTitle;

	/**
	 * Set by a MergeAdapter row tap so that the next text change skips the categorized part search
	 * once. It is reset on every text change that reaches the part-list branch.
	 */
	private boolean mSpListClicked = false;
	

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.a_spare_parts);
		
		mInputManager= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		mCommHelper= CommHelper.createInstance(this);
		mShareHelper= SharedPrefHelper.getInstance(this);
        mLocaleHelper= LocaleHelper.getInstance(this);
		
		imgBtnLeft= (ImageButton)findViewById(R.id.a_sp_btn_arrow_left);
		imgBtnLeft.setEnabled(false);
		imgBtnRight= (ImageButton)findViewById(R.id.a_sp_btn_arrow_right);
		imgBtnRight.setEnabled(false);
		
		// mFc1 shows the top level. Each child level gets a new mFc2 through setSelectedCatId.
		mFl= ModelSparePartCurListFragment.createInstance(getActivityHelper());
		mFc1= ModelQuoteCatCurListFragment.createInstance(getActivityHelper());
		
		// The arrows are hidden, but the history methods still keep their enabled state current.
		imgBtnLeft.setVisibility(View.GONE);
		imgBtnRight.setVisibility(View.GONE);

		openFragmentNoTransition(R.id.f_container, mFc1, TAG_MSPC1);
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

        // The launching intent must carry extras. The title read here is restored by onBackPressed
        // when the back stack empties.
        Intent intent= getIntent();
		Bundle extras= intent.getExtras();
		mTitle= extras.getString("menu_disp_name");

		mFc1.setActionCallbacksListener(this);
		mFl.setActionCallbacksListener(this);		
		mFl.setSearchBeginListener(this);
		mFl.setSearchEndListener(this);
		mFl.setTextActionListener(this);

		// The history is created here, and onResume then clears it and seeds it with an empty
		// entry.
		mHistory= new ArrayList<CharSequence>();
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
		FlurryAgent.logEvent("MENU_SPARE_PART");
		
		// Every resume restarts the history with one empty entry at index 0, so both arrows end up
		// disabled.
		clearSearchHistory();
		addSearchHistory("");
	}
	
	@Override
	protected void onCreateDialog() {
		// Row 0 of this menu is relabeled by processModelSparePartItem according to the tapped
		// part's cart state.
		setContextDialogAdapter(
				new MenuArrayListAdapter(this, getStringArray(R.array.dialog_share_sparepart_menu_desc), 
						getResources().getIntArray(R.array.dialog_share_sparepart_menu_ids))
		);
	}

	@Override
	public void onContextDialogItemClicked(
			final AdapterView<?> parent, final View view, final int position, final long id) {
		try {
			// Placeholder keys for the share templates, filled from the part that mFl currently
			// holds.
			final Map<String, String> data= new HashMap<String, String>();
			data.put("#PartNo", this.mFl.getPartName());
			data.put("#Description", this.mFl.getPartDesc());
			data.put("#Price", this.mFl.getPartPrice());

			String msg;
			switch((int)id) {
			// Id 1000, the same value as MENU_ID_CART, is the cart row. The selection was already
			// flipped before the dialog opened, so this only refreshes the list and closes the
			// dialog.
			case 1000:
				mFl.refreshSelectedItems(mFl.getSelectedItemIds());
				dismissContextDialog();
				break;

			case MENU_ID_SHARE_BY_SMS:
				// Templating happens in two passes: the part fields are merged into the part
				// template, then that text replaces #Parts in the outer SMS template.
				msg= PeldarelSmsEmailUtils.prepareMapContent(data, getString(R.string.tpl_sms_sp_part));
				
				data.clear();
				data.put("#Parts", msg);
				
				mCommHelper.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(data, getResources().getString(R.string.tpl_sms_sp)));
				break;
				
			case MENU_ID_SHARE_BY_EMAIL:
				// The email uses the same two passes, with the part text filling #Parts in the
				// message body.
				msg= PeldarelSmsEmailUtils.prepareMapContent(data, getString(R.string.tpl_email_sp_message_part));

				data.clear();
				data.put("#Parts", msg);
				
				mCommHelper.sendEmail("", 
                        getString(R.string.tpl_email_sp_subj),
						PeldarelSmsEmailUtils.prepareMapContent(data, getString(R.string.tpl_email_sp_message)));
                break;
			}
		} catch(final Exception e) {
			// Any failure while templating or sending is only logged, and the dialog stays as it
			// was.
			LogU.e(TAG, e);
		}
	}

	@Override
	public void onSearchCompleted(final ListAdapter adapter, final String title, final int totalCount) {
	}

	@Override
	public void onListItemClicked(final ListView l, final View v, final int position, final long id) {
		// This is the selection state before the tap. A SparseBooleanArray returns false for an id
		// it has never stored.
		final boolean checked= mFl.getSelectedItemIds().get((int)id);
		final ListAdapter adapter= l.getAdapter();

		// The adapter type decides the row kind. A plain cursor adapter holds parts, a category
		// adapter holds categories, and a merged adapter mixes both, told apart by whether the row
		// view carries a ViewToken tag.
		if (adapter instanceof SimpleCursorAdapter) {
			processModelSparePartItem(id, checked);
        } else if (adapter instanceof ModelCatCurListAdapter) {
			final ModelCatCurListAdapter.ViewToken tag= (ModelCatCurListAdapter.ViewToken)v.getTag();
			processModelSpartPart(tag);
        } else if (adapter instanceof MergeAdapter) {
            final ModelCatCurListAdapter.ViewToken tag = (ModelCatCurListAdapter.ViewToken)v.getTag();
			mSpListClicked = true;
            if (tag != null) {
                processModelSpartPart(tag);
            } else {
			    processModelSparePartItem(id, checked);
            }
		}
	}
	
	/**
	 * Sets menu row 0 to cart label 0 when the part was unchecked and to label 1 when it was
	 * checked, flips the stored state, then opens the dialog. For example, unchecked id 42 gets
	 * label 0 and is stored as true.
	 */
	private void processModelSparePartItem(final long id, final boolean checked) {
		final MenuArrayListAdapter adapter= (MenuArrayListAdapter)getContextDialogAdapter();
		
		if (!checked) {
			adapter.setMenuItem(0, getStringArray(R.array.dialog_share_sparepart_cart_desc)[0]);
		} else {
			adapter.setMenuItem(0, getStringArray(R.array.dialog_share_sparepart_cart_desc)[1]);
		}

		mFl.getSelectedItemIds().put((int)id, !checked);
		adapter.notifyDataSetChanged();
		
		showContextDialog();
	}
	
	/*
	 * depending on whether the category have any childs, decide to navigate to category child or
	 * spare parts information
	 */
	private void processModelSpartPart(final ModelCatCurListAdapter.ViewToken tag) {
		mSelectedCatId= tag.id;
		final ContentResolver resolver= getContentResolver();
		final Uri uri= PeldarelContract.ModelSparePartCat.buildParentUri(mSelectedCatId);
		// Fetches the children of the tapped category. The CAST sorts the position numerically, so
		// "10" comes after "9" instead of after "1".
		final Cursor cursor= resolver.query(uri, null, null, null, "CAST (mspc_pos as INTEGER) ASC");

		// Any child row pushes a fresh category fragment filtered to this parent. With no children
		// the category is a leaf and its parts are shown.
		if (cursor.getCount() > 0) {
			mFc2= ModelQuoteCatCurListFragment.createInstance(getActivityHelper());
			mFc2.setActionCallbacksListener(this);
			mFc2.setSelectedCatId(mSelectedCatId);
			switchFragment(R.id.f_container, mFc2, TAG_MSPC2, true);
		} else {
			// When the part list is already on screen it is popped first, so the one mFl instance
			// is shown again with the new token.
			if (getCurrentFragment() instanceof ModelSparePartCurListFragment) { 
				popFragmentBackStackImmediate();
			}
		
			mFl.setViewToken(tag);
			switchFragment(R.id.f_container, mFl, TAG_MSP1, true);
		}
		if (cursor != null)
			cursor.close();		
	}
	
	public void onTrashClicked(final View view) {
		// Clears the selection in memory only. The msp_cart preference is written only by
		// onCartClicked.
		mFl.getSelectedItemIds().clear();
		toast("Cart items are removed.");
	}
	
	public void onCartClicked(final View view) {
		// The selection is saved under msp_cart before the size check, so an empty selection is
		// stored too.
		mShareHelper.putSparseBooleanArray("msp_cart", mFl.getSelectedItemIds());
		
		if (mFl.getSelectedItemIds().size() > 0) {
			openActivityWithTransition(new Intent(this, ModelCartActivity.class));
		} else {
			toast(R.string.text_cart_empty);
		}
	}

	/*
	 * calling phone number listener
	 */
	public void onPhoneClicked(final View view) {
        // Picks the support number by locale. The United States and Canada share a number, and any
        // other locale uses the last one.
        if (mLocaleHelper.isSingapore()) {
            mCommHelper.createCallDialog(getString(R.string.text_spc_desc_call_spare_part), "+6500000001").show();
        } else if (mLocaleHelper.isVietnam()) {
            mCommHelper.createCallDialog(getString(R.string.text_spc_desc_call_spare_part), "+8400000002").show();
        } else if (mLocaleHelper.isUnitedStates()) {
            mCommHelper.createCallDialog(getString(R.string.text_spc_desc_call_spare_part), "+1000000003").show();
        } else if (mLocaleHelper.isCanada()) {
            mCommHelper.createCallDialog(getString(R.string.text_spc_desc_call_spare_part), "+1000000003").show();
        }else {
            mCommHelper.createCallDialog(getString(R.string.text_spc_desc_call_spare_part), "+6100000004").show();
        }
	}

	/*
	 * UI action on previous search
	 */
	public void onArrowLeftClicked(final View view) {
		LogU.d(TAG, mHistory.toString());

		// Steps back one entry and replays it into the search box. The left arrow is expected to
		// be disabled at index 0.
		mCurrentHistoryIndex--;
		updateLeftArrowUI(mCurrentHistoryIndex);
		mFl.setSearchBoxText(mHistory.get(mCurrentHistoryIndex).toString(), SEARCH_ID_BACK_TRACE);
	}
	
	/*
	 * UI action on next search
	 */
	public void onArrowRightClicked(final View view) {
		LogU.d(TAG, mHistory.toString());

		// Steps forward one entry. The right arrow is expected to be disabled at the last entry.
		mCurrentHistoryIndex++;
		updateRightArrowUI(mCurrentHistoryIndex);
		mFl.setSearchBoxText(mHistory.get(mCurrentHistoryIndex).toString(), SEARCH_ID_BACK_TRACE);
	}
	
	/*
	 * update left arrow button state
	 */
	public void updateLeftArrowUI(final int curIndex) {
		// The left arrow is enabled when entries lie before the index, the right when entries lie
		// after it. For example, size 3 at index 1 enables both, and index 2 enables only the
		// left.
		if (curIndex <= 0) {
			imgBtnLeft.setEnabled(false);
		} else {
			imgBtnLeft.setEnabled(true);
		}
		
		if (mHistory.size() - mCurrentHistoryIndex > 1) {
			imgBtnRight.setEnabled(true);
		} else {
			imgBtnRight.setEnabled(false);
		}
	}
	
	/*
	 * update right arrow button state
	 */
	public void updateRightArrowUI(final int curIndex) {
		// Gives the same result as updateLeftArrowUI but checks the right arrow first.
		if (curIndex >= mHistory.size() - 1) {
			imgBtnRight.setEnabled(false);
		} else {
			imgBtnRight.setEnabled(true);
		}
		
		if (curIndex < 1) {
			imgBtnLeft.setEnabled(false);
		} else {
			imgBtnLeft.setEnabled(true);
		}		
	}
	
	@Override
	public void onSearchKeyDown(final View v, final CharSequence actionText) {
		LogU.d(TAG, "search completed");
		// The submitted query becomes the newest and current entry, and the keyboard is then
		// hidden.
		addSearchHistory(actionText);
		mInputManager.hideSoftInputFromWindow(mFl.getSearchBox().getWindowToken(), 0);
	}
	
	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // A category fragment filters itself on each keystroke. Otherwise the part list runs its
        // categorized search, unless the change followed a merged-list tap.
        final Fragment fragment= getActiveFragment();

        if (fragment instanceof ModelQuoteCatCurListFragment) {
            ((ModelQuoteCatCurListFragment)fragment).performSearchAction(SEARCH_ID_KEY_STROKE, s);
        } else {
			if (!mSpListClicked) {
	            mFl.performCategorizedSearchAction(SEARCH_ID_KEY_STROKE, s);
			}
			mSpListClicked = false;
        }
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();

        // The menu title comes back only once the user has returned to the top-level categories.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
		    getActivityHelper().setActionBarTitle(mTitle);
        }
	}

	private void clearSearchHistory() {
		mHistory.clear();
	}
	
	private void addSearchHistory(final CharSequence actionText) {
		// Appends without dropping entries after the old index, then moves the index to the end.
		mHistory.add(actionText);
		mCurrentHistoryIndex= mHistory.size() - 1;
		updateLeftArrowUI(mCurrentHistoryIndex);
		updateRightArrowUI(mCurrentHistoryIndex);
	}
}
