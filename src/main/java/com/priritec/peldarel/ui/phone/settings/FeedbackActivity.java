/*
 * Lets the user edit four contact fields and a free-text remark, then posts them as feedback.
 * onPostCreate fills a two-column list whose labels come from a resource array and whose values
 * start from stored shared preferences, falling back to resource defaults. Tapping a row opens a
 * one-line edit dialog whose OK button writes the new text into the adapter only; nothing is saved
 * back to preferences. The send button checks that every row is filled and that a network is
 * present, then SyncDataTask posts the adapter values with the remark and acts on the returned
 * code. The MENU_* positions index the preference keys, both resource arrays and the adapter rows,
 * so all four must keep the same order.
 */
package com.priritec.peldarel.ui.phone.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.priritec.peldarel.ui.widget.DualTitleArrayAdapter;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.JsonUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Feedback Activity.
 * 
 * UI for feedback input and submit feedback data
 */
public class FeedbackActivity extends BaseAclSessionActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "FeedbackActivity";

    /**
     * Preference keys in list-row order; entry i is read for row i, so reordering this array
     * changes which stored value each row shows.
     */
    private static final String[] SHARED_PREFS = { "first_name", "last_name", "email", "mobile_number" };

    private static final int MENU_FNAME = 0;
    private static final int MENU_LNAME = 1;
    private static final int MENU_EMAIL = 2;
    private static final int MENU_MOBILE = 3;
    /**
     * A line count of 1 makes showEditDialog use a single-line field instead of a minimum line
     * count.
     */
    private static final int ALERTDIALOG_DEFAULT_LINE_NUM = 1;

    /**
     * Put in front of the remark before posting, so "Great app" is sent as "[ANDROID] Great app".
     */
    private static final String ANDROID_PREFIX = "[ANDROID] ";

    EditText mRemarks;
    MeasuredListView mListContact;
    DualTitleArrayAdapter mAdapter;
    /**
     * Obtained once in onCreate and reused by onClickSend for the connectivity check.
     */
    ConnectivityManager mConnMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_feedback);

        mConnMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        mRemarks = (EditText) findViewById(R.id.et_remarks);
        mListContact = (MeasuredListView) findViewById(R.id.list_contact);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getActivityHelper().setBookmarkOptionMenuVisible(false);

        String[] mFeedbackMenuDesc = getStringArray(R.array.feedback_menu_desc);
        // One value per row, aligned by position with the labels array passed alongside it to the
        // adapter.
        String[] mFeedbackContentDesc = prepareDataSet();

        // construct adapter
        mAdapter = new DualTitleArrayAdapter(this, R.layout.li_horizontal_text_title3, new String[][] { mFeedbackMenuDesc, mFeedbackContentDesc });
        mListContact.setAdapter(mAdapter);

        mListContact.setOnItemClickListener(this);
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

        FlurryAgent.logEvent("MENU_FEEDBACK");
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        // pos comes straight from the list and indexes SHARED_PREFS, so the list must have no more
        // than four rows. The dialog is prefilled from the stored preference, not from the value
        // the row currently shows, so a value changed earlier on this screen but never stored is
        // not the one prefilled.
        SharedPrefHelper helper = SharedPrefHelper.getInstance(this);

        switch (pos) {
        // Email and mobile rows only change the keyboard type; rows 0 and 1 fall through to the
        // plain text default.
        case MENU_EMAIL:
            showEditDialog(helper.getString(SHARED_PREFS[pos], null), pos, ALERTDIALOG_DEFAULT_LINE_NUM,
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            break;
        case MENU_MOBILE:
            showEditDialog(helper.getString(SHARED_PREFS[pos], null), pos, ALERTDIALOG_DEFAULT_LINE_NUM, InputType.TYPE_CLASS_PHONE);
            break;

        default:// fname, lname
            showEditDialog(helper.getString(SHARED_PREFS[pos], null), pos, ALERTDIALOG_DEFAULT_LINE_NUM, InputType.TYPE_CLASS_TEXT);
            break;
        }
    }

    /**
     * Handler for the send button: validates first, then checks connectivity before starting the
     * background post.
     */
    public void onClickSend(View view) {

        if (!validateInputs()) {
            // ask user to verify input
            toast(R.string.text_verify_input);

        } else {
            // send data to server
            NetworkInfo networkInfo = mConnMgr.getActiveNetworkInfo();

            // A network that is still CONNECTING is accepted here; doInBackground checks
            // isNetworkConnected again before posting.
            if (networkInfo != null && (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING)) {
                // post feedback in background
                new SyncDataTask()
                        .execute();

            } else {
                // no internet connection
                createAlertDialog(getString(R.string.text_no_internet_connection))
                        .show();
            }
        }
    }

    private boolean validateInputs() {

        boolean result = true;

        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (TextUtils.isEmpty(mAdapter.getDesc(i))) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Builds the error dialog without showing it; its single OK button only dismisses it, and the
     * caller calls show().
     */
    private AlertDialog createAlertDialog(CharSequence errorMsg) {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .create();
        alertDialog.setTitle(getResources().getString(R.string.text_error));
        alertDialog.setMessage(errorMsg);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.text_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        return alertDialog;
    }

    /**
     * oldStr, when non-null, prefills the field. pos picks the hint from feedback_menu_desc and is
     * passed back to updateDataSet on OK so the matching row changes. Cancel leaves the row as it
     * was.
     */
    private void showEditDialog(final String oldStr, final int pos, int lineNo, int inputType) {

        String title = getResources().getStringArray(R.array.feedback_menu_desc)[pos];

        View textEntryView = LayoutInflater.from(this)
                .inflate(R.layout.alert_dialog_text_entry, null);
        final EditText editText = (EditText) textEntryView.findViewById(R.id.alert_d_edit_text);

        // edit
        if (oldStr != null) {
            editText.setText(oldStr);
        }

        // show multiple lines
        if (lineNo == 1)
            editText.setSingleLine();
        else
            editText.setMinLines(lineNo);
        editText.setHint(title);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        editText.setInputType(inputType);

        // d is created before the focus listener below because that listener needs the dialog's
        // window to force the keyboard visible.
        final Dialog d = new AlertDialog.Builder(this)
                .setView(textEntryView)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        final String newStr = editText.getText()
                                .toString();

                        // update info
                        updateDataSet(pos, newStr);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // close
                        LogU.i(TAG, "CANCEL");
                        dialog.dismiss();
                    }
                })
                .create();

        // show keyboard
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus)
                    d.getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        // Focus is requested only after the listener above is set, so a focus change here reaches
        // it; the dialog is then shown.
        editText.requestFocus();
        d.show();

    }

    private String[] prepareDataSet() {

        // default values
        String[] res = getResources().getStringArray(R.array.feedback_entry_content);

        SharedPrefHelper helper = SharedPrefHelper.getInstance(this);
        try {

            String fname = helper.getString(SHARED_PREFS[MENU_FNAME], "NIL");
            if (!"NIL".equalsIgnoreCase(fname))
                res[MENU_FNAME] = fname;

            String lname = helper.getString(SHARED_PREFS[MENU_LNAME], "NIL");
            if (!"NIL".equalsIgnoreCase(lname))
                res[MENU_LNAME] = lname;

            String email = helper.getString(SHARED_PREFS[MENU_EMAIL], "NIL");
            if (!"NIL".equalsIgnoreCase(email))
                res[MENU_EMAIL] = email;

            String mobile = helper.getString(SHARED_PREFS[MENU_MOBILE], "NIL");
            if (!"NIL".equalsIgnoreCase(mobile))
                res[MENU_MOBILE] = mobile;

        } catch (Resources.NotFoundException e) {
            LogU.e(TAG, e);
        }

        return res;
    }

    /**
     * Changes only the in-memory row and refreshes the list; validateInputs and SyncDataTask read
     * these adapter values.
     */
    private void updateDataSet(int pos, String str) {
        mAdapter.setDesc(pos, str);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the feedback off the UI thread. onPreExecute shows a progress dialog, doInBackground
     * returns the server's code as a string, and onPostExecute dismisses the dialog and acts on
     * that code.
     */
    class SyncDataTask extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // progress dialog
            dialog = ProgressDialog.show(FeedbackActivity.this, null,
                    getResources()
                            .getString(R.string.text_api_in_progress));
        }

        @Override
        protected String doInBackground(Void... params) {

            // Stays "404" when there is no response stream or any exception is caught, which
            // onPostExecute treats as failure.
            String result = "404";
            InputStream is = null;
            // http post
            PeldarelApiHttpHelper apiHelper = PeldarelApiHttpHelper.createInstance(FeedbackActivity.this);

            // Returns "404" without posting, which leads to the failure toast.
            if (!isNetworkConnected()) {
                return result;
            }

            try {
                is = apiHelper.postFeedback(mAdapter.getDesc(MENU_FNAME), mAdapter.getDesc(MENU_LNAME), mAdapter.getDesc(MENU_EMAIL), mAdapter.getDesc(MENU_MOBILE),
                        ANDROID_PREFIX + mRemarks.getText()
                                .toString());

                if (is != null) {

                    // Parses the code from the response JSON as a string; onPostExecute compares
                    // it with "200" and "102".
                    result = JsonUtils.getJsonTagCode(is);

                }

            } catch (JSONException e) {
                LogU.e(TAG, e);
            } catch (ClientProtocolException e) {
                LogU.e(TAG, e);
            } catch (IOException e) {
                LogU.e(TAG, e);
            } catch (Exception e) {
                LogU.e(TAG, e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            dialog.dismiss();

            // "200" shows success and closes the screen, and "102" shows the session-timeout
            // dialog. Any other code, including the "404" default, shows the failure toast and
            // leaves the screen open with its input for another try.
            if (result.equalsIgnoreCase("200")) {
                toast(R.string.text_api_post_ok);
                finish();

            } else if (result.equalsIgnoreCase("102"))
                showSessionTimedOutDialog();
            else {
                toast(R.string.text_api_post_fail);
            }
        }

    }

}
