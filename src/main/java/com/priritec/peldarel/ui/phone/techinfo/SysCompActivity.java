/*
 * Lets the user browse system-component categories level by level, then open the model list for a
 * leaf category. From a model row it opens either a spec PDF or a model detail screen.
 * onPostCreate builds the root category fragment and one shared model-list fragment, both
 * reporting clicks here. onListItemClicked tells rows apart by view id or view type. For a
 * category row, it asks the content provider whether the category has children, then pushes either
 * a new category level or the model list. For a model row, it opens a PDF when the row's
 * description holds a location, and otherwise starts SysCompModelItemActivity.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.SectionedCollapsibleView;
import com.priritec.common.util.FileUtils;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.app.techinfo.SysCompCurListFragment;
import com.priritec.peldarel.app.techinfo.SysCompModelCurListFragment;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclOrmActivity;
import com.priritec.peldarel.ui.widget.ScCatCurListAdapter;
import com.priritec.peldarel.util.PdfHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class SysCompActivity extends BaseAclOrmActivity<DatabaseHelper> implements
        BaseSearchListFragment.OnActionCallbacks, BaseListFragment.OnActionCallbacks {

    // @formatter:off
    private static final String TAG = "SysCompActivity";
    /**
     * TAG_SC is given to every category-level fragment, including the root and each drill-down.
     * TAG_SCM marks the model list.
     */
    private static final String TAG_SC = "SC";
    private static final String TAG_SCM = "SCM";
    // @formatter:on

    /* =============================================================================================== */

    SysCompCurListFragment mFl;
    /**
     * A new instance is created for every level below the root. Each drill-down sets its parent
     * id and level before it is switched in.
     */
    SysCompCurListFragment mFlc;
    /**
     * One model-list fragment is reused for every leaf category. Its category id and arguments are
     * overwritten before each switch.
     */
    SysCompModelCurListFragment mFml;

    /* =============================================================================================== */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_frag_generic1);
        // Sets up the sub-activity layout before onPostCreate fills in the action bar and
        // fragments.
        getActivityHelper().setupSubActivity();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title and subtitle both start as the system-components string, and the last argument
        // is 0.
        getActivityHelper().setupSubActionBar(getString(R.string.text_sys_comp),
                getString(R.string.text_sys_comp), 0);

        mFl = SysCompCurListFragment.createInstance(getActivityHelper());
        mFl.setActionCallbacksListener(this);

        mFml = SysCompModelCurListFragment.createInstance(getActivityHelper());
        mFml.setActionCallbacksListener(this);

        // The root level receives this activity's intent extras as its arguments.
        openFragment(R.id.f_container, mFl, TAG_SC, this.getIntent().getExtras());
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
        FlurryAgent.logEvent("MENU_SYS_COMP");
    }

    /* ================================================================================================= */

    @Override
    public void onListItemClicked(ListView listView, View view, int position, long id) {
        ScCatCurListAdapter.ViewToken mViewToken;

        // Category rows are recognised by the li_horizontal_category view id. Model rows are
        // recognised by being SectionedCollapsibleView instances.
        if (view.getId() == R.id.li_horizontal_category) {
            try {
                // The adapter stores the category's id, level and display name in the row view's
                // tag.
                mViewToken = (ScCatCurListAdapter.ViewToken) view.getTag();

                // A missing tag is thrown into the catch below, which only logs it, so the click
                // has no visible effect.
                if (mViewToken == null) {
                    throw new Exception("ViewToken is null");
                }

                ContentResolver cr = getContentResolver();

                // Every other query argument is null, giving the default columns and no filter.
                // Only the row count of the result is used.
                Cursor cursor = cr.query(PeldarelContract.SysComp.buildChildUri(mViewToken.id), null,
                        null,
                        null, null);

                // A category with children opens the next level, a leaf opens its model list
                if (cursor.getCount() > 0) {

                    // A new fragment instance is made for each deeper level, so each level keeps
                    // its own parent id.
                    mFlc = SysCompCurListFragment.createInstance(getActivityHelper());
                    mFlc.setActionCallbacksListener(this);
                    mFlc.setParentId(mViewToken.id);
                    // The level is copied unchanged from the tapped row's token.
                    mFlc.setLevel(mViewToken.level);
                    switchFragment(R.id.f_container, mFlc, TAG_SC, true);

                } else {
                    LogU.d(TAG, "onListItemClicked> id: " + id + ", v:" + mViewToken.dispName);

                    // The model list is keyed by the click's id argument, while the child query
                    // above used mViewToken.id.
                    mFml.setCategoryId(id);

                    Bundle args = new Bundle();

                    String catTitle = getActivityHelper().getActionBarSubtitle();

                    // Falls back to the system-components string when the action bar subtitle is
                    // null or empty.
                    args.putString("menu_parent_disp_name", TextUtils.isEmpty(catTitle)
                            ? getString(R.string.text_sys_comp) : catTitle);
                    args.putString("menu_disp_name", mViewToken.dispName);

                    mFml.setArguments(args);
                    switchFragment(R.id.f_container, mFml, TAG_SCM, true);
                }

                // Closed after whichever branch used the count.
                if (cursor != null)
                    cursor.close();

            } catch (Exception e) {
                LogU.e(TAG, e);
            }

        } else if (view instanceof SectionedCollapsibleView) {
            SectionedCollapsibleView scv = (SectionedCollapsibleView) view;

            // The row description holds a PDF location. When it is empty, the row is a model item
            // rather than a document.
            String pdfName = scv.getDesc().toString();
            if (!TextUtils.isEmpty(pdfName)) {

                try {
                    Uri pdfUri = Uri.parse(pdfName);
                    // Only the scheme "http", in any letter case, takes the else branch. A bare
                    // file name with no scheme, or an https address, goes to the techspec folder
                    // path instead.
                    if (pdfUri != null
                            && !"http".equalsIgnoreCase(pdfUri.getScheme())) {
                        openActivity(PdfHelper.getInstance(this).getPeldarelSackPdfIntent(
                                "/com.priritec.peldarel/files/techspec", pdfName));
                    } else {
                        // The URL branch passes the name taken from the path for the misc folder,
                        // together with the full URL.
                        String fileName = FileUtils.getPathFileName(pdfName);
                        openActivity(PdfHelper.getInstance(this).getPeldarelSackPdfIntent(
                                "/com.priritec.peldarel/files/misc", fileName,
                                pdfName));
                    }
                } catch (ActivityNotFoundException e) {
                    // Raised when no app can handle the PDF intent. It must be caught before the
                    // general Exception below, which covers any other failure with a file-missing
                    // message.
                    toast(R.string.text_install_pdf_reader);
                } catch (Exception e) {
                    toast(R.string.text_title_file_dne);
                }

            } else {
                // A model row with no PDF opens its detail screen. The row title is sent both as
                // the display name and as scml_title, with the parent taken from the current
                // action bar subtitle.
                Intent intent = new Intent(this, SysCompModelItemActivity.class);

                String scmlTitle = scv.getTitle().toString();

                intent.putExtra("menu_parent_disp_name",
                        getActivityHelper().getActionBarSubtitle());
                intent.putExtra("menu_disp_name", scmlTitle);
                // The click's id argument identifies the model row for the detail screen.
                intent.putExtra("scml_id", id);
                intent.putExtra("scml_title", scmlTitle);
                openActivity(intent);
            }
        }
    }
}
