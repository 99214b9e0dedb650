/*
 * Shows a course sign-up form and submits it as a registration in the background. onCreate fills
 * the date spinner from the intent extras, preselects the passed date, and prefills name, mobile,
 * email, company and salutation from the stored profile. onSignUpClicked checks the required
 * fields, writes every field into TinyDB and only then starts RegisterCourseTask. The task's
 * result code decides between a success toast that closes the screen, the session-timeout dialog
 * and a failure toast.
 */
package com.priritec.peldarel.ui.phone.main.training;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.priritec.common.ui.BaseSessionActivity;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.common.util.TinyDB;
import com.priritec.peldarel.util.JsonUtils;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.peldarel.merchant.android.R;

import java.io.InputStream;

/**
 * Course sign-up: the course comes as "ta_course_id", its open dates as "ta_title_array" and the
 * chosen date (when a date row was tapped) as "ta_title". The form is kept in TinyDB, where
 * PeldarelApiHttpHelper.postRegisterCourse reads it, and posted as a course registration.
 */
public class TrainingSignUpActivity extends BaseSessionActivity {
    private static final String TAG = "TrainingSignUpActivity";

    Spinner mDate;
    Spinner mSalutation;
    EditText mName;
    EditText mNric;
    EditText mNationality;
    EditText mMobile;
    EditText mEmail;
    EditText mCompany;
    long mCourseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_training_signup);
        mDate = (Spinner) findViewById(R.id.a_ta_sp_date);
        mSalutation = (Spinner) findViewById(R.id.a_ta_sp_salutation);
        mName = (EditText) findViewById(R.id.a_ta_et_name);
        mNric = (EditText) findViewById(R.id.a_ta_et_nric);
        mNationality = (EditText) findViewById(R.id.a_ta_et_nationality);
        mMobile = (EditText) findViewById(R.id.a_ta_et_mobile);
        mEmail = (EditText) findViewById(R.id.a_ta_et_email);
        mCompany = (EditText) findViewById(R.id.a_ta_et_company);

        Bundle extras = getIntent().getExtras();
        // Starts empty so the adapter and the selection loop still work when there are no extras
        // or no date array.
        String[] dates = new String[0];
        // Stays null when no date row was chosen; equals(null) is false for every date, so the
        // spinner keeps its first entry.
        String chosen = null;
        if (extras != null) {
            mCourseId = extras.getLong("ta_course_id");
            chosen = extras.getString("ta_title");
            if (extras.getStringArray("ta_title_array") != null) {
                dates = extras.getStringArray("ta_title_array");
            }
        }
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, dates);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDate.setAdapter(dateAdapter);
        // Every match calls setSelection, so with repeated dates the last matching position is the
        // one shown.
        for (int i = 0; i < dates.length; i++) {
            if (dates[i].equals(chosen)) {
                mDate.setSelection(i);
            }
        }
        ArrayAdapter<String> saluteAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getStringArray(R.array.settings_profile_entry_salute));
        saluteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSalutation.setAdapter(saluteAdapter);

        // The signed-in user's profile fills the form in.
        SharedPrefHelper prefs = SharedPrefHelper.getInstance(this);
        // Trim drops the joining space when either name part is empty; both empty gives an empty
        // field.
        mName.setText((prefs.getString("first_name", "") + " " + prefs.getString("last_name", "")).trim());
        mMobile.setText(prefs.getString("mobile_number", ""));
        mEmail.setText(prefs.getString("email", ""));
        mCompany.setText(prefs.getString("company_name", ""));
        // Math.max turns a negative stored index into 0, so the spinner is never given a negative
        // position.
        mSalutation.setSelection(Math.max(prefs.getInt("salute_idx", 0), 0));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getActivityHelper().setBookmarkOptionMenuVisible(false);
    }

    public void onSignUpClicked(View view) {
        // Only date, name, mobile and email are required; NRIC, nationality and company may be
        // empty and are then stored as empty strings.
        if (mDate.getSelectedItem() == null || TextUtils.isEmpty(mName.getText())
                || TextUtils.isEmpty(mMobile.getText()) || TextUtils.isEmpty(mEmail.getText())) {
            toast(R.string.text_verify_input);
            return;
        }
        // All fields must be written before execute below, since the task sends what is in TinyDB
        // when it runs.
        TinyDB db = TinyDB.getInstance(this);
        db.putLong("course_id", mCourseId);
        db.putString("course_date", mDate.getSelectedItem().toString());
        // String.valueOf keeps this from throwing when the spinner has no selection.
        db.putString("salutation", String.valueOf(mSalutation.getSelectedItem()));
        db.putString("name", mName.getText().toString());
        db.putString("nric", mNric.getText().toString());
        db.putString("nationality", mNationality.getText().toString());
        db.putString("mobile_number", mMobile.getText().toString());
        db.putString("email", mEmail.getText().toString());
        db.putString("company_name", mCompany.getText().toString());
        new RegisterCourseTask().execute();
    }

    class RegisterCourseTask extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the UI thread before the background work and dismissed in
            // onPostExecute whatever the result.
            dialog = ProgressDialog.show(TrainingSignUpActivity.this, null,
                    getString(R.string.text_api_in_progress));
        }

        @Override
        protected String doInBackground(Void... params) {
            // "404" covers every local failure here: no network, a null response stream or an
            // exception, all of which end in the generic failure toast.
            if (!isNetworkConnected()) {
                return "404";
            }
            try {
                InputStream is = PeldarelApiHttpHelper.createInstance(TrainingSignUpActivity.this)
                        .postRegisterCourse();
                if (is != null) {
                    // The result is whatever code getJsonTagCode takes from the response stream;
                    // onPostExecute compares it as a string.
                    return JsonUtils.getJsonTagCode(is);
                }
            } catch (Exception e) {
                LogU.e(TAG, e);
            }
            return "404";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // Compared ignoring case: "200" closes the screen after a success toast, "102" opens
            // the session-timeout dialog, and any other code, including "404", shows the failure
            // toast.
            if ("200".equalsIgnoreCase(result)) {
                toast(R.string.text_api_post_ok);
                finish();
            } else if ("102".equalsIgnoreCase(result)) {
                showSessionTimedOutDialog();
            } else {
                toast(R.string.text_api_post_fail);
            }
        }
    }
}
