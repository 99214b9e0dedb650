/*
 * Shows one training course's details in a list fragment and handles the actions taken on it.
 * onPostCreate builds the fragment, registers this activity for its callbacks and opens it with
 * the launching intent's extras, and every handler then reads course data back from that fragment.
 * Sharing fills a map of '#' tokens from the fragment and passes it with an SMS or e-mail template
 * to PeldarelSmsEmailUtils. Sign-up taps either show an Australia-only notice or open
 * TrainingSignUpActivity with the course id and all date sets.
 */
package com.priritec.peldarel.ui.phone.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.app.training.TrainingDetailsCurListFragment;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.phone.main.training.TrainingSignUpActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.DialogHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class TrainingDetailsActivity extends BaseAclContextDialogActivity implements BaseListFragment.OnActionCallbacks,
		TrainingDetailsCurListFragment.OnActionCallbacks {
	private static final String TAG = "TrainingDetailsActivity";
	private static final String TAG_TA_DETAIL = "TAG_TA_DETAIL";
	TrainingDetailsCurListFragment mCl;
	CommHelper commHelper;
	LocaleHelper localeHelper;
	/**
	 * Status texts in a date row's second column; a row showing either, compared ignoring case,
	 * does not open sign-up.
	 */
	private static final String FULL = "full";
	private static final String CLOSED = "closed";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_frag_generic1);
		commHelper = CommHelper.createInstance(this);
		localeHelper = LocaleHelper.getInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// mCl is first set here, so every callback that reads course data relies on onPostCreate
		// having already run.
		mCl = TrainingDetailsCurListFragment.createInstance(getActivityHelper(), TAG_TA_DETAIL);
		mCl.setActionCallbacksListener(this);
		openFragment(R.id.f_container, mCl, TAG_TA_DETAIL, getIntent().getExtras());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id) {

		try {
			// Keys are the tokens the chosen template is filled from; the date entry is added per
			// channel below because its separator differs.
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("#courseName", mCl.getCourseName());
			m.put("#courseCode", mCl.getCourseCode());
			m.put("#courseDuration", mCl.getDuration());
			m.put("#courseFee", mCl.getFee());
			m.put("#courseVenue", mCl.getVenue());
			// The description is held as HTML, so Html.fromHtml followed by toString turns it into
			// plain text for both messages.
			m.put("#courseDetail", Html.fromHtml(mCl.getDesc()).toString());

			// Any id other than the two share entries falls through, and nothing is sent.
			switch ((int) id) {
			case MENU_ID_SHARE_BY_SMS: // share by SMS
				// Each date goes on its own line for SMS, while e-mail uses a "<br />" tag
				// instead.
				m.put("#courseDate", prepareCourseDesc("\n"));
				commHelper.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(m, getResources().getString(R.string.tpl_sms_course)));
				break;
			case MENU_ID_SHARE_BY_EMAIL: // share by e-mail
				m.put("#courseDate", prepareCourseDesc("<br />"));
				commHelper.sendEmail("", getResources().getString(R.string.tpl_email_course_subj),
						PeldarelSmsEmailUtils.prepareMapContent(m, getResources().getString(R.string.tpl_email_course_message)));
				break;
			}
		} catch (Exception e) {
			// Any failure while building or sending, such as a fragment getter throwing, is only
			// logged, so the share does nothing visible.
			LogU.e(TAG, e);
		}
	}

	@Override
	public void onListItemClicked(final ListView l, View v, int position, long id) {
		String tag = (String) l.getTag();

		// Australia always gets the notice dialog. In Vietnam, the United States and Canada a date
		// tap does nothing; other locales go on to sign-up.
		if (localeHelper.isAustralia()) {
			DialogHelper.createInstance(this).createAlertDialog(getString(R.string.text_sign_up), getString(R.string.text_training_signup_aus))
					.show();
		} else if (!localeHelper.isVietnam() && !localeHelper.isUnitedStates() && !localeHelper.isCanada()) {
			// The date text and its status are read straight from the tapped row's views rather
			// than from the fragment's data.
			TextView tv = (TextView) v.findViewById(R.id.li_horizontal_tv_text1);
			String dateStr = tv.getText().toString();
			TextView tv2 = (TextView) v.findViewById(R.id.li_horizontal_tv_text2);
			String dateTag = tv2.getText().toString();

			// For example, a row whose status reads "Full" or "CLOSED" is ignored, while any other
			// status opens sign-up with that date as title.
			if (!FULL.equalsIgnoreCase(dateTag) && !CLOSED.equalsIgnoreCase(dateTag)) {
				Intent intent = new Intent(this, TrainingSignUpActivity.class);
				intent.putExtra("ta_course_id", mCl.getCourseId());
				intent.putExtra("ta_title", dateStr);
				intent.putExtra("menu_parent_disp_name", getActivityHelper().getActionBarTitle());
				intent.putExtra("menu_disp_name", dateStr);
				intent.putExtra("ta_title_array", mCl.getDateSets());
				openActivity(intent);
			}
		}
	}

	@Override
	public void onSignUpClicked(View view) {

		// Unlike a row tap, this path has no Vietnam, United States or Canada check, and it logs
		// an analytics event first.
		if (localeHelper.isAustralia()) {
			DialogHelper.createInstance(this).createAlertDialog(getString(R.string.text_sign_up), getString(R.string.text_training_signup_aus))
					.show();
		} else {

			FlurryAgent.logEvent("MENU_TRAINING_SIGN_UP_SUBMIT");

			Intent intent = new Intent(this, TrainingSignUpActivity.class);
			intent.putExtra("ta_title_array", mCl.getDateSets());
			intent.putExtra("ta_course_id", mCl.getCourseId());
			intent.putExtra("menu_parent_disp_name", getActivityHelper().getActionBarTitle());
			intent.putExtra("menu_disp_name", (getString(R.string.text_sign_up)));

			openActivity(intent);
		}
	}

	@Override
	public void onViewMoreClicked(View view, String url) {
		// A null or empty url is ignored; otherwise a chooser lets the user pick an app to view
		// it.
		if (!TextUtils.isEmpty(url)) {
			openActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
					getString(R.string.text_please_select)));
		}
	}

	/**
	 * Puts the separator before every date, e.g. dates "A" and "B" with "\n" give "\nA\nB"; an
	 * empty date set gives "".
	 */
	private String prepareCourseDesc(String separator) {
		StringBuilder sb = new StringBuilder();
		for (String val : mCl.getDateSets()) {
			sb.append(separator).append(val);
		}
		return sb.toString();
	}
}
