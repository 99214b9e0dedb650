/*
 * Shows the recommended action for one error code and lets the user share it by SMS or e-mail.
 * onCreate takes the code, its description and the titles from the launch extras. onPostCreate
 * passes those same extras to a loader, which queries the error code action table by eca_id. When
 * the cursor arrives, its first row fills the body text and, if the row has a video URL, shows a
 * tappable video icon. Sharing fills templates from the two strings and from whatever the body
 * view holds at that moment.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeActionActivity extends BaseContextDialogActivity implements
        LoaderManager.LoaderCallbacks<Cursor>
{
    private static final String TAG = "eca";

    /**
     * Loader id. onCreateLoader builds the error code action query only for this id.
     */
    private static final int EC_ITEM_ID = 10003;

    TextView tvDesc;
    ImageView ivYoutube;

    /**
     * These start empty but are replaced by the extras, which give null for a missing key.
     */
    String mErrorCode = "";
    String mErrorCodeDesc = "";

    CommHelper mCommHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_error_code_action);

        getActivityHelper().setupSubActivity();

        final Bundle extras = getIntent().getExtras();
        // Without extras the titles stay unset and onPostCreate starts no loader, so the body
        // keeps its layout text.
        if (extras != null)
        {
            mErrorCode = extras.getString("eca_title");
            mErrorCodeDesc = extras.getString("eca_desc");

            String parentTitle = extras.getString("menu_parent_disp_name");
            String title = extras.getString("menu_disp_name");
            getActivityHelper().setActionBarTitle(parentTitle);
            getActivityHelper().setActionBarSubtitle(title);
        }

        tvDesc = (TextView) findViewById(R.id.a_generic_content_tv_body);
        ivYoutube = (ImageView) findViewById(R.id.image1);

        mCommHelper = CommHelper.createInstance(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        getActivityHelper().setShareOptionMenuVisible(true);
        getActivityHelper().setBookmarkOptionMenuVisible(false);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            getSupportLoaderManager().initLoader(EC_ITEM_ID, extras, this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        FlurryAgent.logEvent("MENU_ERROR_CODE_ACTION");
    }

    @Override
    public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("#ErrorCode", mErrorCode);
        map.put("#ErrorCDescription", mErrorCodeDesc);
        // Read from the view rather than the cursor, so sharing before the load finishes sends the
        // layout's text.
        map.put("#RecommendedAction", tvDesc.getText().toString());

        // 2000: SMS, 2001: e-mail
        switch ((int) id)
        {
            case MENU_ID_SHARE_BY_SMS:
                mCommHelper.sendSMS("",
                        PeldarelSmsEmailUtils.prepareSMS(map,
                                getResources().getString(R.string.tpl_sms_error_code)));
                break;
            case MENU_ID_SHARE_BY_EMAIL:
                mCommHelper.sendEmail("",
                        getResources().getString(R.string.tpl_email_error_code_subj), PeldarelSmsEmailUtils
                                .prepareMapContent(map,
                                        getResources().getString(R.string.tpl_email_error_code_message)));
                break;
            default:
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        Uri baseUri = null;
        String selection = null;
        String[] selectionArgs = null;
        // Rows are sorted by description, but onLoadFinished reads only the first one.
        String sortOrder = "eca_desc ASC";

        switch (id)
        {
            case EC_ITEM_ID:
            {
                // Bundle.getLong gives 0 when eca_id is absent, so the query then matches
                // _ec_id=0.
                long ecId = args.getLong("eca_id");

                baseUri = PeldarelContract.ErrorCodeAction.buildUri();
                selection = "_ec_id=?";
                selectionArgs = new String[] { Long.toString(ecId) };
                break;
            }
        }

        return new CursorLoader(this, baseUri, null, selection, selectionArgs, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        try
        {
            // should be 1 item
            if (cursor.moveToFirst())
            {
                String desc = cursor.getString(cursor.getColumnIndex("eca_desc"));
                // An empty or null description keeps the text the view already shows.
                if (!TextUtils.isEmpty(desc))
                {
                    tvDesc.setText(desc);
                }

                // set youtube link
                final String link = cursor.getString(cursor
                        .getColumnIndex("eca_vurl"));
                // The icon is hidden rather than left as it is, so a later load without a link
                // does not keep showing the icon from an earlier one.
                if (!TextUtils.isEmpty(link))
                {
                    ivYoutube.setVisibility(View.VISIBLE);
                    ivYoutube.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The link is captured as a final local, and a tap hands it to
                            // whatever app handles ACTION_VIEW for that URI.
                            Intent intentv = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            openActivity(intentv);
                        }
                    });
                }
                else
                {
                    ivYoutube.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e)
        {
            // Any failure while reading the cursor, including a null cursor, is only logged, and
            // the views keep what they had.
            LogU.e(TAG, e);
        }
    }

    /**
     * Nothing needs releasing here, because the values were copied into the views and no cursor
     * reference is kept.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {

    }
}
