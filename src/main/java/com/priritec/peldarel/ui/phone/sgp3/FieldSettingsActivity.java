/*
 * Shows a field-settings list for indoor or outdoor models and opens the PDF or video linked from
 * a tapped row. Each row carries up to two links in hidden text views. A row with exactly one link
 * opens it directly; otherwise a chooser dialog lists the content names and opens the chosen one.
 * The toggle bar reloads the fragment's query with model type "I" or "O" when the type changes,
 * and open failures become toasts.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.AlertDialogFragment;
import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.widget.ToggleButtonGroup;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.sgp3.FieldSettingsCurListFragment;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.widget.ToggleBar;
import com.priritec.peldarel.util.PdfHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class FieldSettingsActivity extends BaseAclContextDialogActivity implements BaseListFragment.OnActionCallbacks,
        ToggleButtonGroup.OnCheckedChangeListener {
    private static final String TAG = FieldSettingsActivity.class.getSimpleName();
    private static final String TAG_FS = "tag_fs";
    FieldSettingsCurListFragment mFs;
    PdfHelper pdfHelper;
    ToggleBar toggleBar;
    String mCurrentTag;
    long mSelectedId = 0;

    SharedPrefHelper sharedPref;

    /**
     * Kinds of content a row can link to. openContentType switches on this value.
     */
    public enum ContentType {
        PDF, Video
    }

    /**
     * An inner class rather than a static one, because getName calls the activity's getString.
     */
    class Content {
        public ContentType type;
        public String link;

        public Content(ContentType type, String link) {
            this.type = type;
            this.link = link;
        }

        public String getName() {
            String name = "";
            switch (type) {
                case PDF:
                    name = getString(R.string.text_view_pdf);
                    break;
                case Video:
                    name = getString(R.string.text_view_video);
                    break;
            }
            return name;
        }

        /**
         * For example, a PDF with link "a.pdf" gives "PDF ( a.pdf)".
         */
        public String toString() {
            return type.toString() + " ( " + link + ")";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_field_settings);
        pdfHelper = PdfHelper.getInstance(this);
        sharedPref = SharedPrefHelper.getInstance(this);
        // The fragment is created here, but its listener is set and it is attached only in
        // onPostCreate.
        mFs = FieldSettingsCurListFragment.createInstance();
        toggleBar = (ToggleBar) findViewById(R.id.cv_togglebar);
        toggleBar.setOnCheckedChangeListener(this);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mFs.setActionCallbacksListener(this);
        openFragment(R.id.f_container, mFs, TAG_FS);

    }

    @Override
    protected void onResume() {
        super.onResume();
        FlurryAgent.logEvent("MENU_FIELD_SETTING_LIB");
    }

    @Override
    public void onListItemClicked(ListView l, View v, int position, long id) {

        // The first hidden view holds the PDF link and the second holds the video link. The row
        // layout must provide both ids, or findViewById returns null.
        TextView tv = (TextView) v.findViewById(R.id.li_horizontal_tv_hidden1);
        String link1 = tv.getText().toString();

        tv = (TextView) v.findViewById(R.id.li_horizontal_tv_hidden2);
        String link2 = tv.getText().toString();

        final ArrayList<Content> arr = new ArrayList<Content>();

        if (!TextUtils.isEmpty(link1)) {
            arr.add(new Content(ContentType.PDF, link1));
        }

        if (!TextUtils.isEmpty(link2)) {
            arr.add(new Content(ContentType.Video, link2));
        }

        // A row with one link opens it directly. Two links, or none, go to the chooser, and with
        // no links the chooser shows an empty list.
        if (arr.size() == 1) {
            openContentType(arr.get(0));
        } else {

            ArrayList<Object> aName = new ArrayList<Object>();
            for (Content c : arr) {
                aName.add(c.getName());
            }

            // copyOf with String[].class turns the Object array into the String[] the dialog
            // factory takes. Every element is a String from getName, so the copy succeeds.
            final Object[] arrName = aName.toArray();

            final AlertDialogFragment df = AlertDialogFragment.newInstance(R.string.text_please_select,
                    Arrays.copyOf(arrName, arrName.length, String[].class));

            df.setOnItemClickListener(new AlertDialogFragment.OnItemClickListener() {

                // The position indexes arr directly, which works because the names were added in
                // the same order as arr.
                @Override
                public void OnClick(int position) {
                    final Content content = arr.get(position);
                    openContentType(content);
                    df.dismiss();
                }
            });

            df.show(getFragmentManager(), "df1");

        }

    }

    @Override
    public void onCheckedChanged(ToggleButtonGroup group, int checkedId) {

        // A reload happens only when the requested type differs from the fragment's current type,
        // ignoring case, so tapping the already checked button does nothing.
        switch (checkedId) {
            case R.id.cv_togglebar_b1:
                // indoor
                if (!mFs.getModelType().equalsIgnoreCase("I")) {
                    mFs.reloadQuery("I");
                }
                break;
            case R.id.cv_togglebar_b2:
                // outdoor
                if (!mFs.getModelType().equalsIgnoreCase("O")) {
                    // Only the outdoor branch pops every back-stack entry before reloading. The
                    // indoor branch reloads in place.
                    while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        popFragmentBackStackImmediate();
                    }

                    mFs.reloadQuery("O");
                }

                break;
        }

    }

    private void openPDF(String link) {
        try {
            // use the matched file name if there is one, otherwise fall back
            // to the link itself
            String newFileName = pdfHelper.matchedFileDaoUrlForFilename(link);
            if (TextUtils.isEmpty(newFileName)) {
                newFileName = link;
            }

            // The raw link and the resolved file name are both passed, together with a fixed
            // folder path, to build the viewer intent.
            openActivity(pdfHelper.getPeldarelSackPdfIntent("/com.priritec.peldarel/files/techspec", link, newFileName));
        } catch (ActivityNotFoundException e) {
            toast(R.string.text_install_pdf_reader);
        } catch (Exception e) {
            LogU.e(TAG, e);
            toast(R.string.text_title_file_dne);
        }
    }

    private void openVideo(String link) {
        try {
            // Uri.parse does not validate the link, so a malformed link only fails when the
            // activity is started. Both catches show the same toasts as openPDF.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            openActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(R.string.text_install_pdf_reader);
        } catch (Exception e) {
            LogU.e(TAG, e);
            toast(R.string.text_title_file_dne);
        }

    }

    private void openContentType(Content content) {
        if (content != null) {
            switch (content.type) {
                case PDF:
                    openPDF(content.link);
                    break;
                case Video:
                    openVideo(content.link);
                    break;
            }
        }
    }

}
