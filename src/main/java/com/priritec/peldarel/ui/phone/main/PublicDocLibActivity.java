/*
 * Shows public documents as a stack of list fragments in one container: top categories, a second
 * and a nested category level, a document list, downloaded files and the latest documents. A list
 * click either drills into another fragment or looks up a document row and opens its file through
 * PdfHelper. Fragments are created once in onCreate and get this activity as callback in
 * onPostCreate. onPostCreate also starts a background sync when the stored categories were fetched
 * for a different ISO code than the saved one. The sync parses server data into the database and
 * reloads the top list.
 */
package com.priritec.peldarel.ui.phone.main;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.exception.SessionTimedOutException;
import com.priritec.common.ui.widget.ToggleButtonGroup;
import com.priritec.common.util.FileUtils;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.pdoclib.Doc1LibCurListFragment;
import com.priritec.peldarel.app.pdoclib.Doc2LibCurListFragment;
import com.priritec.peldarel.app.pdoclib.Doc3LibCurListFragment;
import com.priritec.peldarel.app.pdoclib.DocLatestCurListFragment;
import com.priritec.peldarel.app.pdoclib.FileCurListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.widget.ToggleBar;
import com.priritec.peldarel.util.DbParseHelper;
import com.priritec.peldarel.util.PdfHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.peldarel.merchant.android.R;

import java.io.File;
import java.io.FileInputStream;

/**
 * The public document library (module "pubdoclib"): the app.pdoclib lists, laid out like the
 * restricted and employee libraries. Categories lead to sub-categories or documents, and a
 * document opens through the PDF helper from the pdoc_lib folder. The tool bar switches to the
 * downloaded files and the latest documents.
 */
public class PublicDocLibActivity extends BaseAclContextDialogActivity implements
        BaseSearchListFragment.OnActionCallbacks, ToggleButtonGroup.OnCheckedChangeListener {
    private static final String TAG = "PublicDocLibActivity";
    /**
     * onCheckedChanged compares the current fragment's tag with these tags to skip switching to
     * the list already shown.
     */
    private static final String TAG_DOC1 = "tag_doc1";
    private static final String TAG_DOC2 = "tag_doc2";
    private static final String TAG_DOC2_1 = "tag_doc2_1";
    private static final String TAG_DOC3 = "tag_doc3";
    private static final String TAG_FILE = "tag_file";
    private static final String TAG_LATEST = "tag_latest";
    /**
     * Folder handed to PdfHelper for public documents. The folder for the list tagged 2001 is
     * written inline further down.
     */
    private static final String DOC_FOLDER = "/com.priritec.peldarel/files/pdoc_lib";

    PdfHelper pdfHelper;
    Doc1LibCurListFragment doc1Fragment;
    Doc2LibCurListFragment doc2Fragment;
    /**
     * A second instance of the same list class lets a nested level keep its own selected id
     * instead of overwriting doc2Fragment, which is still on the back stack.
     */
    Doc2LibCurListFragment doc2SubFragment;
    Doc3LibCurListFragment doc3Fragment;
    FileCurListFragment fileFragment;
    DocLatestCurListFragment latestFragment;
    ToggleBar toggleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_doc_lib);
        pdfHelper = PdfHelper.getInstance(this);
        doc1Fragment = Doc1LibCurListFragment.createInstance();
        doc2Fragment = Doc2LibCurListFragment.createInstance();
        doc2SubFragment = Doc2LibCurListFragment.createInstance();
        doc3Fragment = Doc3LibCurListFragment.createInstance();
        fileFragment = FileCurListFragment.createInstance();
        latestFragment = DocLatestCurListFragment.createInstance();
        toggleBar = (ToggleBar) findViewById(R.id.cv_togglebar);
        toggleBar.setOnCheckedChangeListener(this);
        openFragment(R.id.f_container, doc1Fragment, TAG_DOC1);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The refresh icon starts idle. SyncDataTask turns it on while it runs and off again when
        // it finishes.
        getActivityHelper().setRefreshIconLoading(false);
        getActivityHelper().setShareOptionMenuVisible(false);
        // Each of the six fragments reports clicks to this activity, so a fragment added in
        // onCreate needs the same call here.
        doc1Fragment.setActionCallbacksListener(this);
        doc2Fragment.setActionCallbacksListener(this);
        doc2SubFragment.setActionCallbacksListener(this);
        doc3Fragment.setActionCallbacksListener(this);
        fileFragment.setActionCallbacksListener(this);
        latestFragment.setActionCallbacksListener(this);

        // As in the other libraries: the list is fetched again when it was kept for another country.
        Cursor cursor = null;
        try {
            // The first level-0 category row carries the ISO code the data was synced for. An
            // empty table gives null, which never matches the saved code and so forces a sync.
            cursor = getContentResolver().query(PeldarelContract.PublicDocumentCat.buildLevelUri(0), null, null, null, null);
            String currentIsoCode = cursor.moveToNext() ? cursor.getString(cursor.getColumnIndexOrThrow("iso")) : null;
            // The saved code defaults to "SGP" and is compared ignoring case. For example, saved
            // "SGP" against stored "sgp" matches, so no sync starts.
            if (!SharedPrefHelper.getInstance(this).getString("iso_code", "SGP").equalsIgnoreCase(currentIsoCode)) {
                new SyncDataTask().execute();
            }
        } catch (Exception e) {
            // A failed query is only logged, and the activity keeps showing whatever is already in
            // the database.
            LogU.e(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // The refresh button runs the same sync as the country check in onPostCreate.
            new SyncDataTask().execute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClicked(ListView listView, View view, int position, long id) {
        // Each list view carries an Integer tag that tells which list was clicked. The row's
        // hidden text view holds the value needed to act on the click.
        int tag = (Integer) listView.getTag();
        TextView tvHidden = (TextView) view.findViewById(R.id.li_horizontal_tv_hidden1);
        if (tvHidden == null) {
            return;
        }
        try {
            switch (tag) {
                case 1001:
                case 1012: {
                    // For the two category lists, the hidden text is the category id. For example,
                    // clicking category 12 opens the next category level when any rows have parent
                    // 12, and the document list for 12 when none do.
                    long selectedId = Long.parseLong(tvHidden.getText().toString());
                    Cursor cursor = getContentResolver().query(
                            PeldarelContract.PublicDocumentCat.buildParentUri(selectedId), null, null, null, null);
                    if (cursor.getCount() > 0) {
                        // Tag 1001 opens doc2Fragment and tag 1012 opens doc2SubFragment, each
                        // under its own back-stack tag, so two nested levels can be on the back
                        // stack with different selected ids.
                        Doc2LibCurListFragment next = tag == 1001 ? doc2Fragment : doc2SubFragment;
                        next.setSelectedId(selectedId);
                        switchFragment(R.id.f_container, next, tag == 1001 ? TAG_DOC2 : TAG_DOC2_1, true);
                    } else {
                        doc3Fragment.setSelectedId(selectedId);
                        switchFragment(R.id.f_container, doc3Fragment, TAG_DOC3, true);
                    }
                    cursor.close();
                    break;
                }
                case 1003:
                    // Document rows are looked up by the list's row id. The path column and the
                    // folder differ between the public and the other document list.
                    openDocument(PeldarelContract.PublicDocument.buildItemUri(id), "pd_path", DOC_FOLDER);
                    break;
                case 2001:
                    openDocument(PeldarelContract.Document.buildItemUri(id), "d_path",
                            "/com.priritec.peldarel/files/doc_lib");
                    break;
                case 1004:
                    // Here the hidden text itself goes to PdfHelper, with no database lookup.
                    openActivity(pdfHelper.getSackPdfIntent(tvHidden.getText().toString()));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A non-numeric hidden text, a failed query or a failing intent all end in the same
            // error toast.
            LogU.e(TAG, e);
            toast(R.string.text_title_file_dne);
        }
    }

    /**
     * Reads the first row of the uri and opens its file through PdfHelper, passing the stored path
     * and its file name. When the query finds no row, nothing opens.
     */
    private void openDocument(Uri uri, String pathColumn, String folder) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor.moveToFirst()) {
            String docPath = cursor.getString(cursor.getColumnIndexOrThrow(pathColumn));
            openActivity(pdfHelper.getPeldarelSackPdfIntent(folder, FileUtils.getPathFileName(docPath), docPath));
        }
        cursor.close();
    }

    @Override
    public void onCheckedChanged(ToggleButtonGroup group, int checkedId) {
        Fragment fragment = getCurrentFragment();
        // With no current fragment the toggle has nothing to compare against and does nothing.
        if (fragment == null) {
            return;
        }
        String tag = fragment.getTag();
        switch (checkedId) {
            case R.id.cv_togglebar_b1:
                if (!TAG_DOC1.equalsIgnoreCase(tag)) {
                    // Changing tabs clears the whole back stack and then switches without adding
                    // to it, so Back never returns into another tab's drill-down. Choosing the tab
                    // already shown does nothing.
                    popFragmentAllBackStacks();
                    switchFragment(R.id.f_container, doc1Fragment, TAG_DOC1, false);
                }
                break;
            case R.id.cv_togglebar_b2:
                if (!TAG_FILE.equalsIgnoreCase(tag)) {
                    popFragmentAllBackStacks();
                    switchFragment(R.id.f_container, fileFragment, TAG_FILE, false);
                }
                break;
            case R.id.cv_togglebar_b3:
                if (!TAG_LATEST.equalsIgnoreCase(tag)) {
                    popFragmentAllBackStacks();
                    switchFragment(R.id.f_container, latestFragment, TAG_LATEST, false);
                }
                break;
        }
    }

    /**
     * Fetches the public document data from the server and parses it into the database. The
     * Boolean result only means "session timed out". No network, a missing file or any other error
     * all give false and end by reloading the top list.
     */
    class SyncDataTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getActivityHelper().setRefreshIconLoading(true);
            // The dialog and the loading icon are both set here and both undone in onPostExecute,
            // whatever the result.
            dialog = ProgressDialog.show(PublicDocLibActivity.this, null, getString(R.string.text_check_for_updates));
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (!isNetworkConnected()) {
                return false;
            }
            try {
                File doc = PeldarelApiHttpHelper.createInstance(PublicDocLibActivity.this).getPublicDocumentApi();
                // The API helper returns a File, and it is parsed only when that file exists.
                if (doc.exists()) {
                    DbParseHelper.createInstance(PublicDocLibActivity.this, getDatabaseHelper())
                            .parsePublicDocumentSync(new FileInputStream(doc));
                }
            } catch (SessionTimedOutException e) {
                // A timed-out session returns true so that onPostExecute can show the dialog on
                // the main thread.
                return true;
            } catch (Exception e) {
                LogU.e(TAG, e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean sessionTimedOut) {
            super.onPostExecute(sessionTimedOut);
            dialog.dismiss();
            getActivityHelper().setRefreshIconLoading(false);
            if (sessionTimedOut) {
                showSessionTimedOutDialog();
            } else {
                // Only the top category list is reloaded here; the other fragments keep their data
                // until they load again.
                doc1Fragment.restartLoader();
            }
        }
    }
}
