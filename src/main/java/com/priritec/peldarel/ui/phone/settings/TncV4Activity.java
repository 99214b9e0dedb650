/*
 * Fetches the terms and conditions from the server and shows them in a WebView, with email sharing
 * through the context dialog. onPostCreate starts CheckTncTask once. The task runs the API call in
 * the background and then, on the UI thread, either loads the text, shows a session timeout or
 * shows an error. mTncHtmlContent is set only when non-empty text was loaded, so sharing before
 * that, or after a failure, passes null for "#TNC".
 */
package com.priritec.peldarel.ui.phone.settings;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.JsonUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

public class TncV4Activity extends BaseAclContextDialogActivity {

    private static String TAG = "TncActivity";

    WebView mBodyText;

    PeldarelApiHttpHelper mApiHelper;
    CommHelper mCommHelper;
    SharedPrefHelper mPrefHelper;

    String mTncHtmlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_webview1);

        mBodyText = (WebView) findViewById(R.id.webview);

        mCommHelper = CommHelper.createInstance(this);
        mPrefHelper = SharedPrefHelper.getInstance(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getActivityHelper().setShareOptionMenuVisible(true);
        getActivityHelper().setBookmarkOptionMenuVisible(false);

        // Created before the task starts, since doInBackground calls getTnc on it.
        mApiHelper = PeldarelApiHttpHelper.createInstance(this);

        // check TnC
        new CheckTncTask().execute();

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

        FlurryAgent.logEvent("MENU_TNC");
    }

    @Override
    protected void onCreateDialog() {
        super.onCreateDialog();

        setContextDialogAdapter(new MenuArrayListAdapter(this, getResources().getStringArray(R.array.dialog_share_email_desc),
                getResources().getIntArray(R.array.dialog_share_email_ids)));

    }

    @Override
    public void onContextDialogItemClicked(AdapterView<?> adapterView, View view, int pos, long id) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("#TNC", mTncHtmlContent);

        // send email
        if ((int) id == MENU_ID_SHARE_BY_EMAIL)
            mCommHelper.sendEmail("", getResources()
                    .getString(R.string.tpl_email_tnc_subj), PeldarelSmsEmailUtils.prepareMapContent(map, getResources()
                    .getString(R.string.tpl_email_tnc_message)));

    };

    /**
     * mTncData carries the fetched text from doInBackground to onPostExecute. The progress dialog
     * opened in onPreExecute is closed at the end of onPostExecute in every branch.
     */
    class CheckTncTask extends AsyncTask<String, String, String> {

        String mTncData;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = ProgressDialog.show(TncV4Activity.this, null, getResources().getString(R.string.text_checking));
        }

        @Override
        protected String doInBackground(String... params) {

            // Stays "404" if the request or parsing fails before "code" is read, which sends
            // onPostExecute to the error toast.
            String result = "404";

            try {

                JSONObject jsonObject = JsonUtils.getJsonObject(mApiHelper.getTnc());
                result = jsonObject.getString("code");

                // Read after the code, so a reply with code "200" but no data.tnc still returns
                // "200" with mTncData null, and onPostExecute shows the error text in the WebView.
                mTncData = jsonObject.getJSONObject("data").getString(
                        "tnc");

                LogU.i(TAG, "result code: " + result);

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

            // The session timeout "102" is checked first; only "200" loads content, and every
            // other code shows the error toast.
            if (result.equalsIgnoreCase("102"))
                showSessionTimedOutDialog();
            else if (result.equalsIgnoreCase("200")) {
                if (!TextUtils.isEmpty(mTncData)) {

                    // fromHtml(...).toString() decodes entities, so escaped markup such as
                    // "&lt;b&gt;" becomes "<b>", which the WebView then renders as HTML.
                    String str = Html.fromHtml(mTncData)
                            .toString();
                    mBodyText.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
                    // Set to the decoded string the WebView shows, so a shared email matches the
                    // screen.
                    mTncHtmlContent = str;

                } else {
                    // no text
                    mBodyText.loadDataWithBaseURL(null, getString(R.string.text_error_occurred), "text/html", "UTF-8", null);
                }
            } else {
                // error
                toast(getResources().getString(R.string.text_error));
            }

            // Dismissed only after the content is loaded or the timeout dialog is shown, so the
            // progress dialog covers all the result handling.
            dialog.dismiss();
        }
    }

}
