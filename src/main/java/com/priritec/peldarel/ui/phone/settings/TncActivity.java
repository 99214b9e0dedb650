/*
 * Shows the terms and conditions and lets the user share them by email. onPostCreate picks the
 * source by locale: Vietnam reads it through a CursorLoader from the EquipWarranty content URI,
 * Singapore reads the raw tnc_aud resource, and all others read the raw tnc resource. Each path
 * sets both the on-screen text and mTncHtmlContent, which the share handler puts into the email
 * template under the "#TNC" key.
 */
package com.priritec.peldarel.ui.phone.settings;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class TncActivity extends BaseAclContextDialogActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private static String TAG = "TncActivity";

    private static final int TNC_LOADER_ID = 1001;

    TextView mTitle; // header

    TextView mBodyText;

    CommHelper mCommHelper;
    SharedPrefHelper mPrefHelper;

    /**
     * HTML text shown in mBodyText and used for sharing; it stays null until a source has loaded.
     */
    String mTncHtmlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_content_generic1);

        mTitle = (TextView) findViewById(R.id.a_generic_content_tv_title);
        mBodyText = (TextView) findViewById(R.id.a_generic_content_tv_body);

        String title = getString(R.string.text_tnc);
        getActivityHelper().setupActionBar(title, 0);
        mTitle.setText(title);

        mCommHelper = CommHelper.createInstance(this);
        mPrefHelper = SharedPrefHelper.getInstance(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getActivityHelper().setShareOptionMenuVisible(true);
        getActivityHelper().setBookmarkOptionMenuVisible(false);

        LocaleHelper localeHelper = LocaleHelper.getInstance(this);
        if (localeHelper.isVietnam()) {
            // Vietnam is using database content
            getSupportLoaderManager().initLoader(TNC_LOADER_ID, null, this);

        } else if (localeHelper.isSingapore()) {
            // for AUD version
            readInputStream(getResources().openRawResource(R.raw.tnc_aud));

        } else {
            // default using resource file
            readInputStream(getResources().openRawResource(R.raw.tnc));

        }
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

        // Labels and ids come from parallel resource arrays; the id of the tapped item is what
        // onContextDialogItemClicked compares with MENU_ID_SHARE_BY_EMAIL.
        setContextDialogAdapter(new MenuArrayListAdapter(this, getResources().getStringArray(R.array.dialog_share_email_desc),
                getResources().getIntArray(R.array.dialog_share_email_ids)));

    }

    @Override
    public void onContextDialogItemClicked(AdapterView<?> adapterView, View view, int pos, long id) {

        // A one-entry map lets prepareMapContent substitute "#TNC" in the email message template
        // with the loaded text; the recipient is left empty. Other menu ids are ignored.
        Map<String, String> map = new HashMap<String, String>();
        map.put("#TNC", mTncHtmlContent);

        // send email
        if ((int) id == MENU_ID_SHARE_BY_EMAIL)
            mCommHelper.sendEmail("", getResources()
                    .getString(R.string.tpl_email_tnc_subj), PeldarelSmsEmailUtils.prepareMapContent(map, getResources()
                    .getString(R.string.tpl_email_tnc_message)));

    };

    /**
     * Reads the stream as UTF-8 and appends "<br />" after each line so the line breaks survive
     * Html.fromHtml; lines "A" and "B" become "A<br />B<br />". The stream is closed in finally
     * whether reading succeeded or not. On any error the text view keeps its old content and the
     * error is logged.
     */
    private void readInputStream(final InputStream inputStream) {
        try {
            // 512 is the reader's buffer size in characters.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"), 512);
            String line;
            StringBuilder builder = new StringBuilder();

            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append("<br />");
            }

            mTncHtmlContent = builder.toString();

            mBodyText.setText(Html.fromHtml(mTncHtmlContent));

        } catch (UnsupportedEncodingException e) {
            LogU.e(TAG, e);
        } catch (IOException e) {
            LogU.e(TAG, e);
        } catch (Exception e) {
            LogU.e(TAG, e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                LogU.e(TAG, e);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {

        switch (id) {
        case TNC_LOADER_ID:
            // Queries the EquipWarranty URI with no projection, selection or sort order, so all
            // columns and rows come back.
            return new CursorLoader(this, PeldarelContract.EquipWarranty.buildUri(), null, null, null, null);
        default:
            // No other loader id is started by this activity.
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // only the first row is used
        if (cursor.moveToFirst()) {
            mTncHtmlContent = cursor.getString(cursor.getColumnIndex("ew_content"));
            mBodyText.setText(Html.fromHtml(mTncHtmlContent));
        }

    }

    /**
     * Nothing to release: onLoadFinished copied the content into a string and kept no cursor
     * reference.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

}
