/*
 * Lists the user's last spare part quotations and orders from the local database and refreshes
 * them from the server each time the screen is created. A CursorLoader reads the rows newest first
 * into a SimpleCursorAdapter. A sync task, started right after the loader in onPostCreate, fetches
 * the list through the API helper, parses it into the database, then restarts the loader so the
 * new rows appear. Tapping a row opens the file named in its path through PdfHelper.
 */
package com.priritec.peldarel.ui.phone.main;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.exception.SessionTimedOutException;
import com.priritec.common.ui.BaseOrmActivity;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.util.DbParseHelper;
import com.priritec.peldarel.util.PdfHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.peldarel.merchant.android.R;

/**
 * The user's last spare part quotations and orders (opened from the spare parts menu). The list is
 * fetched from the server into the last_quote table; a row opens its document through the PDF
 * helper.
 */
public class SparePartHistoryActivity extends BaseOrmActivity<DatabaseHelper> implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {
    private static final String TAG = "SparePartHistoryActivity";
    /**
     * Loader id shared by initLoader and restartLoader. Both calls must use the same value so the
     * restart replaces the existing query.
     */
    private static final int HISTORY_ID = 1001;

    SimpleCursorAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_spare_part_history);
        ListView listView = (ListView) findViewById(R.id.a_sp_history_lv);
        listView.setEmptyView(findViewById(R.id.a_sp_history_empty));
        // The adapter starts with no cursor. The three columns fill two visible texts and a hidden
        // one holding the document path, which onItemClick reads back.
        mAdapter = new SimpleCursorAdapter(this, R.layout.li_horizontal_drawable_dual_title1, null,
                new String[] { "lqt_to", "lqt_created", "lqt_path" },
                new int[] { R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_text2, R.id.li_horizontal_tv_hidden1 },
                0);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getActivityHelper().setBookmarkOptionMenuVisible(false);
        getSupportLoaderManager().initLoader(HISTORY_ID, null, this);
        new SyncDataTask().execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The path comes from the row's hidden text view, not from the cursor. An empty path means
        // the row has no document, and the tap is ignored.
        String path = ((TextView) view.findViewById(R.id.li_horizontal_tv_hidden1)).getText().toString();
        if (!TextUtils.isEmpty(path)) {
            // The same path is passed as both the file name and the full path, together with the
            // misc folder.
            openActivity(PdfHelper.getInstance(this).getPeldarelSackPdfIntent("/com.priritec.peldarel/files/misc",
                    path, path));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // All rows of the table are returned, with no selection, sorted by creation time, newest
        // first.
        return new CursorLoader(this, PeldarelContract.LastSparePartQuote.buildUri(), null, null, null,
                "lqt_created DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mAdapter.changeCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // On reset the adapter drops its cursor so that no released data stays bound to the list.
        mAdapter.changeCursor(null);
    }

    /**
     * Downloads the last spare part list and parses it into the database. True only means the
     * session timed out. No network or any other error gives false, and the loader is restarted
     * anyway, showing whatever rows are stored.
     */
    class SyncDataTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(SparePartHistoryActivity.this, null, getString(R.string.text_loading));
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (!isNetworkConnected()) {
                return false;
            }
            try {
                DbParseHelper.createInstance(SparePartHistoryActivity.this, getDatabaseHelper()).parseLastSparePart(
                        PeldarelApiHttpHelper.createInstance(SparePartHistoryActivity.this).getLastSparePart());
            } catch (SessionTimedOutException e) {
                // The session timeout is reported to onPostExecute so that the dialog is shown on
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
            if (sessionTimedOut) {
                showSessionTimedOutDialog();
            } else {
                // Restarting the loader runs the query again, so rows written by the parse become
                // visible.
                getSupportLoaderManager().restartLoader(HISTORY_ID, null, SparePartHistoryActivity.this);
            }
        }
    }
}
