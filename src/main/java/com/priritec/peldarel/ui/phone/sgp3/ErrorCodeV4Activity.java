/*
 * Hosts the error-code list fragment, remembers the last tapped code, and lets the user open its
 * recommended actions or share it by SMS or email. A tap on a row toggles its expansion and stores
 * the row's id, title and description, which the share handler later reads. An expanded row that
 * shows its arrow opens the action screen, but only if the provider holds actions for that id. The
 * PDF and video handlers open the same dialog fragment with different type arguments.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.app.sgp3.ErrorCodeDialogFragment;
import com.priritec.peldarel.app.sgp3.ErrorCodeV4CurListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.phone.techinfo.ErrorCodeActionActivity;
import com.priritec.peldarel.ui.widget.ErrCodeCollapsibleCursorAdapter;
import com.priritec.peldarel.ui.widget.InlineIconDrawableText;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeV4Activity extends BaseAclContextDialogActivity implements BaseSearchListFragment.OnActionCallbacks {
	private static final String TAG = "ErrorCodeV4Activity";

	private static final String TAG_PDF = "pdf";
	private static final String TAG_VIDEO = "yt";

	/**
	 * Created and attached in onPostCreate. onListItemClicked casts its list adapter to
	 * ErrCodeCollapsibleCursorAdapter.
	 */
	ErrorCodeV4CurListFragment mFl;
	/**
	 * A single Bundle reused for both dialog launches. Each handler clears it before putting its
	 * own type.
	 */
	Bundle mBundle;

	CommHelper commHelper;

	// for msg action, like email and sms
	long mEcId = -1; // record the current selected error-code id
	/**
	 * These three fields describe the last tapped row and fill the share templates. mEcId stays -1
	 * until the first tap.
	 */
	String mEcDesc = ""; // record the current selected error-code
							// description
	String mEcaTitleErrorCode; // record ECA_TITLE_ErrorCode

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_err_code_v4);
		mBundle = new Bundle();

		commHelper = CommHelper.createInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		mFl = ErrorCodeV4CurListFragment.createInstance();
		mFl.setActionCallbacksListener(this);
		openFragment(R.id.f_container, mFl, null);

		// Menu labels and ids come from two parallel resource arrays. The id of the chosen entry
		// reaches onContextDialogItemClicked and is matched against the share menu constants.
		setContextDialogAdapter(new MenuArrayListAdapter(this, getResources().getStringArray(
				R.array.dialog_share_menu_desc), getResources().getIntArray(R.array.dialog_share_menu_ids)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.logEvent("MENU_ERROR_CODE");
	}

	/**
	 * Only the "extra_type" string is set, here "pdf", and that same value is used as the fragment
	 * tag. The View argument is not used.
	 */
	public void onPdfClick(@SuppressWarnings("unused") View v) {
		mBundle.clear();
		mBundle.putString("extra_type", TAG_PDF);
		ErrorCodeDialogFragment mDf = ErrorCodeDialogFragment.newInstance();
		mDf.setArguments(mBundle);
		mDf.show(getSupportFragmentManager(), TAG_PDF);
	}

	public void onYoutubeClick(@SuppressWarnings("unused") View v) {
		mBundle.clear();
		// The type passed is "video" but the fragment tag is "yt", so any lookup by tag must use
		// TAG_VIDEO.
		mBundle.putString("extra_type", "video");
		ErrorCodeDialogFragment mDf = ErrorCodeDialogFragment.newInstance();
		mDf.setArguments(mBundle);
		mDf.show(getSupportFragmentManager(), TAG_VIDEO);
	}

	// for share by sms/email
	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id) {
		Cursor c = null;
		String RecommendedAction = "-";
		Map<String, String> replaceMap = new HashMap<String, String>();

		Uri uri = PeldarelContract.ErrorCodeAction.buildUri();
		String whereClause = "_ec_id" + "=?";

		String[] selectionArgs = new String[] { Long.toString(mEcId) };
		c = getContentResolver().query(uri, null, whereClause, selectionArgs, null);

		// Since no sort order is given, "first" means whichever row the provider returns first.
		// With no rows, the action stays "-".
		while (c.moveToNext()) {
			// copy the first matched recommended action to content
			RecommendedAction = c.getString(c.getColumnIndex("eca_desc"));
			break;
		}

		replaceMap.put("#ErrorCode", mEcaTitleErrorCode);
		replaceMap.put("#ErrorCDescription", mEcDesc);
		replaceMap.put("#RecommendedAction", RecommendedAction);

		switch ((int) id) {
		case MENU_ID_SHARE_BY_SMS:
			// The recipient is left empty. Ids other than the two share entries do nothing, but
			// they still reach the cursor close below.
			commHelper.sendSMS("",
					PeldarelSmsEmailUtils.prepareSMS(replaceMap, getResources().getString(R.string.tpl_sms_error_code)));
			break;
		case MENU_ID_SHARE_BY_EMAIL:
			commHelper.sendEmail(
					"",
					getResources().getString((R.string.tpl_email_error_code_subj)),
					PeldarelSmsEmailUtils.prepareMapContent(replaceMap,
							getResources().getString(R.string.tpl_email_error_code_message)));
			break;
		default:
			// do nothing
			break;
		}

		if (c != null) {
			c.close();
		}

	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		Cursor c = null;
		try {
			if (v instanceof InlineIconDrawableText) {
				((ErrCodeCollapsibleCursorAdapter) mFl.getListAdapter()).toggle(id);
				// the share menu becomes visible on the first selection
				if (mEcId == -1) {
					getActivityHelper().setShareOptionMenuVisible(true);
				}

				InlineIconDrawableText txt = (InlineIconDrawableText) v;

				// record error code id and desc
				mEcId = id;
				// These fields are updated on every handled tap, whether the row ends up expanded
				// or not, so a later share uses the most recently tapped row.
				mEcaTitleErrorCode = txt.getTitle();
				mEcDesc = txt.getDesc().toString();

				// The action screen opens only when the row is expanded and shows its arrow.
				// Otherwise the tap just toggles and records the row.
				if (txt.isExpanded() && txt.isArrowShown()) {
					// open the error code action screen
					Intent intent = new Intent(this, ErrorCodeActionActivity.class);
					intent.putExtra("menu_parent_disp_name", getActivityHelper().getActionBarSubtitle());
					intent.putExtra("menu_disp_name", mEcaTitleErrorCode);
					intent.putExtra("eca_id", mEcId);
					intent.putExtra("eca_title", mEcaTitleErrorCode);
					intent.putExtra("eca_desc", mEcDesc);

					Uri uri = PeldarelContract.ErrorCodeAction.buildUri();
					String whereClause = "_ec_id" + "=?";

					String[] selectionArgs = new String[] { Long.toString(mEcId) };
					// This query only checks that at least one action exists for the id; its rows
					// are not read. The action screen receives the id as "eca_id".
					c = getContentResolver().query(uri, null, whereClause, selectionArgs, "eca_desc" + " ASC");

					if (c.getCount() == 0) {
						toast(R.string.text_no_desc);
					} else {
						openActivity(intent);
					}
				}
			}
		} catch (Exception e) {
			LogU.e(TAG, e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

}
