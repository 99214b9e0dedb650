/*
 * Browses a tree of fan motor categories and opens a model's PDF or detail screen. A category tap
 * asks the content provider for child categories. If there are any, a new category list for that
 * parent and level replaces the current one; if not, the single model-list fragment is pointed at
 * the category and shown. A model row tap opens the PDF named in its description or, when that is
 * empty, FanMotorModelItemActivity with the model's id and title. The category list is opened in
 * onCreate, and both fragments get this activity as their callback listener in onPostCreate.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.content.ActivityNotFoundException;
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
import com.priritec.common.util.LogU;
import com.priritec.peldarel.app.techinfo.FanMotorCurListFragment;
import com.priritec.peldarel.app.techinfo.FanMotorModelCurListFragment;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclOrmActivity;
import com.priritec.peldarel.ui.widget.FmCatCurListAdapter;
import com.priritec.peldarel.util.PdfHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class FanMotorActivity extends BaseAclOrmActivity<DatabaseHelper> implements
        BaseSearchListFragment.OnActionCallbacks, BaseListFragment.OnActionCallbacks
{
    private static final String TAG = "FanMotorActivity";

    /**
     * Fragment tags: every category level reuses FM, and the model list uses FMM.
     */
    private static final String TAG_FM = "FM";
    private static final String TAG_FMM = "FMM";

    FanMotorCurListFragment mFl;
    /**
     * mFlc is the same fragment type as mFl, created afresh for each child level and pointed with
     * setParentId on each tap.
     */
    FanMotorCurListFragment mFlc;
    /**
     * Created once and reused for every leaf category; each visit resets its category id and
     * title.
     */
    FanMotorModelCurListFragment mFml;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_frag_generic1);

        mFl = FanMotorCurListFragment.createInstance(getActivityHelper());
        mFml = FanMotorModelCurListFragment.createInstance(getActivityHelper());
        openFragment(R.id.f_container, mFl, TAG_FM);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        mFl.setActionCallbacksListener(this);
        mFml.setActionCallbacksListener(this);
    }

    @Override
    protected void onStart()
    {
        // The analytics session opens here and closes in onStop, so the event logged in onResume
        // falls inside it.
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.setLogEvents(true);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        FlurryAgent.logEvent("MENU_FAN_MOTOR");
    }

    @Override
    public void onListItemClicked(ListView l, View view, int position, long id)
    {
        if (view.getId() == R.id.li_horizontal_category)
        {
            Cursor c = null;
            try
            {
                FmCatCurListAdapter.ViewToken v = (FmCatCurListAdapter.ViewToken) view
                        .getTag();
                // The adapter stores a ViewToken in the row's tag. Without it, the throw below is
                // logged and the tap does nothing.
                if (v == null)
                    throw new Exception("ViewToken is null");

                Uri uri = PeldarelContract.FanMotor.buildChildUri(v.id);
                // Only the row count matters: any child row makes the category a branch, and none
                // makes it a leaf whose models are listed.
                c = getContentResolver().query(uri, null, null, null, null);
                if (c.getCount() > 0)
                {
                    mFlc = FanMotorCurListFragment.createInstance(getActivityHelper());
                    mFlc.setActionCallbacksListener(this);
                    mFlc.setParentId(v.id);
                    mFlc.setLevel(v.level);
                    switchFragment(R.id.f_container, mFlc, TAG_FM, true);
                }
                else
                {
                    LogU.d(TAG, "onListItemClicked> id: " + id + ", v:" + v.dispName);
                    // The model list gets the list row id here, while the child lookup above used
                    // the token's id.
                    mFml.setCategoryId(id);
                    mFml.setActionBarTitle(v.dispName);
                    switchFragment(R.id.f_container, mFml, TAG_FMM, true);
                }
                if (c != null)
                    c.close();
            }
            catch (Exception e)
            {
                LogU.e(TAG, e);
            }
        }
        else if (view instanceof SectionedCollapsibleView)
        {
            SectionedCollapsibleView scv = (SectionedCollapsibleView) view;
            // A non-empty description is taken as a PDF file name under the techspec folder.
            String pdf = scv.getDesc().toString();

            if (!TextUtils.isEmpty(pdf))
            {
                try
                {
                    Intent intentpdf = PdfHelper.getInstance(this).getPeldarelSackPdfIntent("/com.priritec.peldarel/files/techspec", pdf);
                    // When no PDF viewer is found, ActivityNotFoundException prompts the user to
                    // install one; other errors show a missing-file message without being logged.
                    openActivity(intentpdf);
                }
                catch (ActivityNotFoundException e)
                {
                    toast(R.string.text_install_pdf_reader);
                }
                catch (Exception e)
                {
                    toast(R.string.text_title_file_dne);
                }
            }
            else
            {
                // Without a PDF, the model detail screen reads fmml_id and fmml_title from these
                // extras.
                Intent intent = new Intent(this, FanMotorModelItemActivity.class);
                intent.putExtra("fmml_id", id);
                intent.putExtra("fmml_title", scv.getTitle().toString());
                openActivity(intent);
            }
        }
    }
}
