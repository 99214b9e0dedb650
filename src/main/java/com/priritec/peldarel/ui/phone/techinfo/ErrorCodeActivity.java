/*
 * Lists error codes as collapsible rows and shares or opens the recommended action for the
 * selected one. A row tap toggles its expansion through the list adapter and records the row id,
 * title and description. When the row is expanded with its arrow shown, the tap also starts
 * ErrorCodeActionActivity with those values in its extras. The share dialog uses the recorded
 * fields and, at click time, queries the action text for the recorded id. The launch extras are
 * passed on to the list fragment.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.CollapsibleDrawableCursorAdapter;
import com.priritec.common.ui.widget.InlineDrawableText;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.app.techinfo.ErrorCodeCurListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeActivity extends BaseAclContextDialogActivity implements
        BaseSearchListFragment.OnActionCallbacks
{
    ErrorCodeCurListFragment mFl;

    /**
     * -1 means no row has been picked yet; the share menu stays hidden until the first pick.
     */
    long mEcId = -1;

    String mEcaTitleErrorCode;
    String mEcDesc = "";

    CommHelper commHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_frag_generic1);

        getActivityHelper().setupSubActivity();

        commHelper = CommHelper.createInstance(this);
        mFl = ErrorCodeCurListFragment.createInstance();
        mFl.setActionCallbacksListener(this);
        openFragment(R.id.f_container, mFl, null, getIntent().getExtras());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Descriptions and ids come from two resource arrays. The click handler below switches on
        // the item id against MENU_ID_SHARE_BY_SMS and MENU_ID_SHARE_BY_EMAIL.
        MenuArrayListAdapter ala = new MenuArrayListAdapter(this, getResources().getStringArray(
                R.array.dialog_share_menu_desc), getResources().getIntArray(
                R.array.dialog_share_menu_ids));
        setContextDialogAdapter(ala);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        FlurryAgent.logEvent("MENU_ERROR_CODE");
    }

    @Override
    public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id)
    {
        Map<String, String> map = new HashMap<String, String>();

        Cursor c;
        Uri baseUri = PeldarelContract.ErrorCodeAction.buildUri();
        String selection = "_ec_id=?";
        String[] selectionArgs = { Long.toString(mEcId) };
        // Queried on the calling thread each time the dialog is used, so the shared text reflects
        // the table as it is now.
        c = getContentResolver().query(baseUri, null, selection, selectionArgs, null);

        // should only have 1 entry
        String desc = "-";
        // A fresh cursor sits before the first row, so moveToNext reads the first match. With no
        // match, the recommended action is shared as "-".
        if (c.moveToNext())
        {
            desc = c.getString(c.getColumnIndex("eca_desc"));
        }

        map.put("#ErrorCode", mEcaTitleErrorCode);
        map.put("#ErrorCDescription", mEcDesc);
        map.put("#RecommendedAction", desc);

        // 2000: SMS, 2001: e-mail
        switch ((int) id)
        {
            case MENU_ID_SHARE_BY_SMS:
                commHelper.sendSMS("",
                        PeldarelSmsEmailUtils.prepareSMS(map,
                                getResources().getString(R.string.tpl_sms_error_code)));
                break;
            case MENU_ID_SHARE_BY_EMAIL:
                commHelper.sendEmail("",
                        getResources().getString(R.string.tpl_email_error_code_subj), PeldarelSmsEmailUtils
                                .prepareMapContent(map,
                                        getResources().getString(R.string.tpl_email_error_code_message)));
                break;
            default:
                break;
        }

        // Closed after both branches, since the templates were already filled from the copied
        // string.
        c.close();
    }

    @Override
    public void onListItemClicked(ListView l, View view, int position, long id)
    {
        // Only InlineDrawableText rows react to a tap; other views are ignored.
        if (view instanceof InlineDrawableText)
        {
            ((CollapsibleDrawableCursorAdapter) mFl.getListAdapter()).toggle(id);
            // The check runs before mEcId is overwritten, so the share menu is made visible only
            // on the first pick.
            if (mEcId == -1)
            {
                getActivityHelper().setShareOptionMenuVisible(true);
            }
            mEcId = id;
            
            InlineDrawableText ll = (InlineDrawableText) view;
            mEcaTitleErrorCode = ll.getTitle();
            mEcDesc = ll.getDesc().toString();
            // Navigation needs both flags. Otherwise the tap only toggles the row and updates the
            // share data.
            if (ll.isExpanded() && ll.isArrowShown())
            {
                Intent intent = new Intent(this, ErrorCodeActionActivity.class);
                // eca_id becomes the loader argument in ErrorCodeActionActivity, and the error
                // code title is sent both as its subtitle and as the code to share.
                intent.putExtra("menu_parent_disp_name", getActivityHelper()
                        .getActionBarTitle());
                intent.putExtra("eca_id", mEcId);
                intent.putExtra("menu_disp_name", mEcaTitleErrorCode);
                intent.putExtra("eca_title", mEcaTitleErrorCode);
                intent.putExtra("eca_desc", mEcDesc);
                openActivity(intent);
            }
        }
    }
}
