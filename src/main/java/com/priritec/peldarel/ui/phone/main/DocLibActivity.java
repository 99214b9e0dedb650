/*
 * Hosts the document library, where a toggle bar switches between a category list, a file list and
 * a latest-documents list. Clicking a row either drills down through category levels or opens a
 * document through a PDF intent. Each list fragment reports clicks back through onListItemClicked,
 * which picks its action from the integer tag on the clicked ListView. The fifoTitle list mirrors
 * the fragment back stack as a trail of action bar titles, so every drill-down, back press and tab
 * switch must add, remove or reset entries in step. SyncDataTask downloads and parses document
 * data in the background, then reloads the category list.
 */
package com.priritec.peldarel.ui.phone.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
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
import com.priritec.peldarel.app.doclib.Doc1LibCurListFragment;
import com.priritec.peldarel.app.doclib.Doc2LibCurListFragment;
import com.priritec.peldarel.app.doclib.Doc3LibCurListFragment;
import com.priritec.peldarel.app.doclib.DocLatestCurListFragment;
import com.priritec.peldarel.app.doclib.FileCurListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.widget.ToggleBar;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.DbParseHelper;
import com.priritec.peldarel.util.PdfHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.LinkedList;

import org.apache.http.client.ClientProtocolException;

public class DocLibActivity extends BaseAclContextDialogActivity
        implements BaseSearchListFragment.OnActionCallbacks, ToggleButtonGroup.OnCheckedChangeListener {

    private static final String TAG = "DocLibActivity";

    /**
     * Fragment tags; onCheckedChanged compares the current fragment's tag with these so it does
     * not replace a tab that is already showing.
     */
    private static final String TAG_FILE = "tag_file";
    private static final String TAG_LATEST = "tag_latest";
    private static final String TAG_DOC1 = "tag_doc1";
    private static final String TAG_DOC2 = "tag_doc2";
    /**
     * Marks the new Doc2LibCurListFragment created for levels below the first sub-category, kept
     * apart from the tag of the shared doc2Fragment.
     */
    private static final String TAG_DOC2_2 = "tag_doc2_2";
    private static final String TAG_DOC3 = "tag_doc3";

    /**
     * Category id parsed from the hidden text of the last clicked category row; it is 0 until a
     * category is clicked.
     */
    long mSelectedId = 0;

    FileCurListFragment fileFragment;
    DocLatestCurListFragment latestFragment;
    Doc1LibCurListFragment doc1Fragment;
    Doc2LibCurListFragment doc2Fragment;
    Doc3LibCurListFragment doc3Fragment;

    String mCurrentTag;

    ToggleBar toggleBar;
    SharedPrefHelper sharedPref;
    PdfHelper pdfHelper;

    /**
     * Titles from the root down to the current level, starting with rootTitle. The last entry is
     * the shown title and the one before it is the parent passed to setupSubActionBar, so drilling
     * into A and then B gives [root, A, B] and a sub bar of (A, B).
     */
    private LinkedList<String> fifoTitle = new LinkedList<String>();
    String rootTitle;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.a_doc_lib );

        pdfHelper = PdfHelper.getInstance( this );
        sharedPref = SharedPrefHelper.getInstance(this);

        // build children fragments.
        doc1Fragment = Doc1LibCurListFragment.createInstance();
        doc2Fragment = Doc2LibCurListFragment.createInstance();
        doc3Fragment = Doc3LibCurListFragment.createInstance();
        fileFragment = FileCurListFragment.createInstance();
        latestFragment = DocLatestCurListFragment.createInstance();

        toggleBar = (ToggleBar) findViewById( R.id.cv_togglebar );
        toggleBar.setOnCheckedChangeListener(this);
        // The category index is the first tab shown. onCheckedChanged does nothing while
        // getCurrentFragment returns null.
        openFragment(R.id.f_container, doc1Fragment, TAG_DOC1);
    }

    @Override
    protected void onPostCreate( Bundle savedInstanceState ) {
        super.onPostCreate( savedInstanceState );

        getActivityHelper().setRefreshIconLoading(false);
        getActivityHelper().setShareOptionMenuVisible(false);

        // The title is read after super.onPostCreate has set up the action bar. It becomes the
        // root of the title trail and is restored on every reset.
        rootTitle = getActivityHelper().getActionBarTitle();
        fifoTitle.add(rootTitle);

        // setup callbacks listener.
        doc1Fragment.setActionCallbacksListener(this);
        doc2Fragment.setActionCallbacksListener(this);
        doc3Fragment.setActionCallbacksListener(this);
        fileFragment.setActionCallbacksListener(this);
        latestFragment.setActionCallbacksListener(this);

        // Checks whether the stored top-level categories belong to the country chosen in
        // preferences, by comparing the iso column of the first level-0 row with the "iso_code"
        // preference.
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(
                    PeldarelContract.DocumentCat.buildLevelUri(0), null, null, null, null);

            String countryIso = null;
            if(cursor.moveToNext()){
                countryIso = cursor.getString(cursor.getColumnIndexOrThrow("iso"));
            }

            String selectedCountryIso = sharedPref.getString("iso_code", "SGP");
            // If the table has no level-0 row, countryIso stays null, equalsIgnoreCase returns
            // false and a sync runs as well; a difference in letter case alone does not start one.
            if(!selectedCountryIso.equalsIgnoreCase(countryIso)){
                SyncDataTask task = new SyncDataTask();
                task.execute();
            }

        } catch(Exception e) {
            LogU.e(TAG, e );
        } finally {
            if(cursor != null) cursor.close();
        }
    }


    @Override
    protected void onResume(){
        super.onResume();

        FlurryAgent.logEvent( "MENU_SPARE_DOC_LIB" );
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed pops the top back stack entry first, so the count read below already
        // reflects the level being returned to.
        super.onBackPressed();


        // At the bottom of the stack the trail is rebuilt from rootTitle instead of trimmed.
        if( getSupportFragmentManager().getBackStackEntryCount() == 0 ){
            fifoTitle.clear();
            fifoTitle.add(rootTitle);
            getActivityHelper().setupActionBar(fifoTitle.getFirst(), 0);

        } else {
            // dequeue once.
            fifoTitle.removeLast();
            // set the sub action bar
            getActivityHelper().setupSubActionBar(
                    fifoTitle.get(fifoTitle.size() - 2), fifoTitle.getLast(), 0 );
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        switch( item.getItemId() ) {
            // A manual refresh runs the same sync that the country check in onPostCreate can
            // start.
            case R.id.menu_refresh:
                new SyncDataTask().execute();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * OnListItemSelected callback for fragments.
     */
    @Override
    public void onListItemClicked(ListView l, View v, int position, long id) {
        // Each list fragment tags its ListView with an Integer id, which selects the branch below.
        final int listId = (Integer) l.getTag();
        final TextView hiddenText = (TextView) v.findViewById(R.id.li_horizontal_tv_hidden1);
        // Only rows whose layout contains the hidden text view are handled; clicks on other rows
        // do nothing.
        if(hiddenText != null) {

            try {
                switch(listId) {
                    // Lists 1031 and 2001 show documents. The row id looks up the Document row,
                    // and its d_path gives the file name and path for the PDF viewer intent.
                    case 1031: {

                        Cursor cursor1 = getContentResolver().query(
                                PeldarelContract.Document.buildItemUri(id), null, null, null, null);

                        try {
                        if( cursor1.moveToFirst() ){

                            String docPath =
                                    cursor1.getString(cursor1.getColumnIndexOrThrow("d_path"));
                            final String docName = FileUtils.getPathFileName(docPath);

                            final String docPackage = "/com.priritec.peldarel/files/doc_lib";
                            final Intent intent = pdfHelper.getPeldarelSackPdfIntent(docPackage, docName, docPath);

                            openActivity( intent );

                        }
                        } finally {
                            // The cursor is closed in finally, so it is released even when
                            // building or opening the intent throws.
                            cursor1.close();
                        }
                        break;
                    }
                    case 2001: {

                        Cursor cursor2 = getContentResolver().query(
                                PeldarelContract.Document.buildItemUri(id), null, null, null, null);

                        try {
                        if( cursor2.moveToFirst() ){

                            String docPath =
                                    cursor2.getString(cursor2.getColumnIndexOrThrow("d_path"));
                            final String docName = FileUtils.getPathFileName(docPath);

                            final String docPackage = "/com.priritec.peldarel/files/doc_lib";
                            final Intent intent = pdfHelper.getPeldarelSackPdfIntent(docPackage, docName, docPath);

                            openActivity( intent );

                        }
                        } finally {
                            cursor2.close();
                        }

                        break;
                    }
                    // List 1001 is the top category level. The hidden text holds the category id,
                    // the row title is pushed onto the trail, and a query for categories whose
                    // parent is that id decides the next screen.
                    case 1001:

                        mSelectedId = Long.parseLong( hiddenText.getText().toString() );
                        doc2Fragment.setSelectedId( mSelectedId );

                        TextView actionBarTv1 = (TextView) v.findViewById(R.id.li_horizontal_tv_text1);
                        fifoTitle.add( actionBarTv1.getText().toString() );
                        getActivityHelper().setupSubActionBar(
                                fifoTitle.get(fifoTitle.size() - 2), fifoTitle.getLast(), 0);

                        Cursor cursor2 = getContentResolver().query(
                                PeldarelContract.DocumentCat.buildParentUri(mSelectedId), null, null, null, null);


                        // With child categories, the shared doc2Fragment lists them; with none,
                        // the category is a leaf and doc3Fragment lists its content. Both are
                        // switched with true, while tab switches pass false.
                        if(cursor2.getCount() > 0){
                            doc2Fragment.setSelectedId( mSelectedId );
                            switchFragment(R.id.f_container, doc2Fragment, TAG_DOC2, true);
                        } else {
                            doc3Fragment.setSelectedId( mSelectedId );
                            switchFragment(R.id.f_container, doc3Fragment, TAG_DOC3, true);
                        }
                        cursor2.close();
                        break;


                    // List 1012 is a sub-category level reached from doc2Fragment and follows the
                    // same title push and child check as 1001.
                    case 1012:

                        mSelectedId = Long.parseLong( hiddenText.getText().toString() );
                        TextView actionBarTv2 = (TextView) v.findViewById(R.id.li_horizontal_tv_text1);
                        fifoTitle.add( actionBarTv2.getText().toString() );
                        getActivityHelper().setupSubActionBar(
                                fifoTitle.get(fifoTitle.size() - 2), fifoTitle.getLast(), 0);

                        // move another fragment deeper.
                        Cursor cursor3 = getContentResolver().query(
                                PeldarelContract.DocumentCat.buildParentUri(mSelectedId), null, null, null, null);

                        if(cursor3.getCount() > 0){
                            cursor3.moveToFirst();
                            long cat_level = cursor3.getLong(
                                    cursor3.getColumnIndex("dc_level"));
                            // A new Doc2LibCurListFragment is built for each deeper level because
                            // doc2Fragment already shows the level above. It needs its own
                            // callback listener, since onPostCreate registered only the fragments
                            // built in onCreate.
                            Doc2LibCurListFragment frag = Doc2LibCurListFragment.createInstance();
                            frag.setActionCallbacksListener( this );
                            frag.setSelectedId( mSelectedId );
                            switchFragment(R.id.f_container, frag, TAG_DOC2_2, true);

                        } else {
                            doc3Fragment.setSelectedId( mSelectedId );
                            switchFragment(R.id.f_container, doc3Fragment, TAG_DOC3, true);
                        }

                        cursor3.close();
                        break;

                    // List 1004 is the latest list; its hidden text holds the document title,
                    // which is passed to getSackPdfIntent.
                    case 1004:

                        final String latestTitle = hiddenText.getText().toString();
                        final Intent latestIntent = pdfHelper.getSackPdfIntent(latestTitle);

                        openActivity( latestIntent );

                        break;

                    default:
                        break;
                }

            } catch(Exception e){
                LogU.e( TAG, e );

                toast( R.string.text_title_file_dne );
            }
        }
    }

    /**
     * OnCheckedChangeListener Callbacks.
     * called by the TogglerButtonGroup.
     */
    @Override
    public void onCheckedChanged( ToggleButtonGroup togglebar, int checkedId ) {

        Fragment currentFragment = getCurrentFragment();

        // The group can report a check before any fragment is attached, and there is nothing to
        // replace then.
        if(currentFragment == null){
            // 1st create.
            // do nothing.
            return;

        } else {
            switch( checkedId ){

                // go document index 1.
                case R.id.cv_togglebar_b1:
                    // Switching only when the tag differs keeps a repeated tap from discarding the
                    // current trail. Each branch clears the back stack through
                    // popFragmentAllBackStacks and resets the trail to rootTitle, keeping the
                    // trail and stack in step.
                    if( !TAG_DOC1.equalsIgnoreCase( currentFragment.getTag() ) ){
                        popFragmentAllBackStacks();
                        fifoTitle.clear();
                        fifoTitle.add(rootTitle);
                        getActivityHelper().setupActionBar(rootTitle, 0);

                        // replace the earlier fragment.
                        switchFragment(R.id.f_container, doc1Fragment, TAG_DOC1, false);
                    }
                    break;

                // go document and file attachment with sub-index.
                case R.id.cv_togglebar_b2:

                    if( !TAG_FILE.equalsIgnoreCase( currentFragment.getTag() ) ){
                        popFragmentAllBackStacks();

                        fifoTitle.clear();
                        fifoTitle.add(rootTitle);
                        getActivityHelper().setupActionBar(rootTitle, 0);

                        switchFragment(R.id.f_container, fileFragment, TAG_FILE, false);
                    }

                    break;

                // go latest document without sub-index.
                case R.id.cv_togglebar_b3:
                    if( !TAG_LATEST.equalsIgnoreCase(currentFragment.getTag()) ){
                        popFragmentAllBackStacks();
                        fifoTitle.clear();
                        fifoTitle.add(rootTitle);
                        getActivityHelper().setupActionBar(rootTitle, 0);

                        switchFragment(R.id.f_container, latestFragment, TAG_LATEST, false);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * AsyncTask to sync the API download from service.
     * Returns true when the session has timed out or there is no network.
     */
    class SyncDataTask extends AsyncTask<Void,Void,Boolean>{

        /**
         * The dialog is created on the UI thread in onPreExecute and dismissed in onPostExecute,
         * which also clears the refresh icon set at the start.
         */
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            getActivityHelper().setRefreshIconLoading(true);

            dialog = ProgressDialog.show(
                    DocLibActivity.this, null, getString( R.string.text_check_for_updates));
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Without a network the task returns false, so onPostExecute takes the non-timeout
            // branch and reloads doc1Fragment.
            if( !isNetworkConnected() ) return false;

            boolean sessionTimedOut = false;

            PeldarelApiHttpHelper apiHelper = PeldarelApiHttpHelper.createInstance(DocLibActivity.this);
            DbParseHelper parseHelper = DbParseHelper.createInstance(
                    DocLibActivity.this, getDatabaseHelper() );


            try{
                // checks for document
                File fileDoc = apiHelper.getRestrictedDocumentApi();
                if(fileDoc.exists()){
                    InputStream is = new FileInputStream(fileDoc);
                    parseHelper.parseDocumentSync(is);
                }

            } catch(ClientProtocolException e){
                LogU.e( TAG, e );

            } catch(IOException e){
                LogU.e( TAG, e );

            } catch(SQLException e){
                LogU.e( TAG, e );

            } catch(SessionTimedOutException e) {
                sessionTimedOut = true;

            } catch(Exception e){
                LogU.e( TAG, e );

            }

            return sessionTimedOut;
        }

        @Override
        protected void onPostExecute(Boolean sessionTimedOut) {
            super.onPostExecute(sessionTimedOut);

            dialog.dismiss();

            getActivityHelper().setRefreshIconLoading(false);

            // A true result shows the session dialog. Otherwise the top category list's loader
            // restarts to pick up the parsed data, which also happens when the download failed.
            if(sessionTimedOut){
                showSessionTimedOutDialog();

            } else {
                doc1Fragment.restartLoader();

            }
        }
    }





}
