/*
 * Runs the app's startup sync. After network and storage-permission checks, a background task
 * reads the update-check response and records flags in shared preferences. When an update or a
 * forced sync is due, it also parses the data-sync response into dataContainer. A second task
 * rebuilds the FileEntity table from that container and pushes one Token per file onto a stack,
 * and enqueueTokenQueue downloads them one at a time; each finished download moves its file from
 * tmp_sync to techspec and starts the next. The main-thread handler owns the horizontal progress
 * dialog, where mProgress and mProgressTotal count files, and processIfOpenNextActivity ends the
 * flow on completion or cancel.
 */
package com.priritec.peldarel.ui.phone;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.priritec.common.ui.BaseOrmActivity;
import com.priritec.common.util.FileUtils;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.common.util.UriUtils;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.model.FileEntity;
import com.priritec.peldarel.model.JsonDataContainer;
import com.priritec.peldarel.model.JsonUpdateContainer;
import com.priritec.peldarel.ui.widget.ProgressDialog;
import com.priritec.peldarel.util.C2DMHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.DbParseHelper;
import com.priritec.peldarel.util.LogU;
import com.priritec.peldarel.util.ProfilesUtils;
import com.peldarel.merchant.android.R;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Splash-layout screen that drives the sync; getDatabaseHelper from the ORMLite base class
 * supplies the DatabaseHelper used for all FileEntity reads and writes.
 */
public class CheckUpdatesActivity extends BaseOrmActivity<DatabaseHelper>
{

    private static final String TAG = "CheckUpdatesActivity";

    /**
     * Matched in onRequestPermissionsResult to pick out the storage permission reply.
     */
    private static final int STORAGE_PERMISSION_CODE = 100;

    PeldarelApiHttpHelper apiHelper;
    DbParseHelper dbParseHelper;
    /**
     * Non-null from the moment a CheckUpdatesTask is started until onPause clears it; syncFiles
     * and onRequestPermissionsResult both check it, so at most one check task is started per
     * resume.
     */
    AsyncTask<Void, String, Integer> mUpdateTask = null;
    DatabaseHelper mDbHelper;

    private static final int RESOLN_DL = 1;
    private static final int RESOLN_MODULE = 2;
    private static final int RETRY_NUM = 1;

    /**
     * Message codes for mQueueHandler: INIT builds the dialog, NUM and TOTAL set progress and max,
     * and the INC and DEC codes add or subtract the bundled int.
     */
    private static final int PROG_INIT_HOR = 1001;
    private static final int PROG_NUM = 1011;
    private static final int PROG_NUM_INC = 1012;
    private static final int PROG_TOTAL = 1013;
    private static final int PROG_TOTAL_INC = 1014;
    private static final int PROG_TOTAL_DEC = 1015;

    /**
     * Return codes of CheckUpdatesTask.doInBackground: CONTINUE starts DownloadTask, SKIP goes
     * straight to the next screen.
     */
    final int CONTINUE_FILE_SYNC = 200;
    final int SKIP_FILE_SYNC = 203;
    /**
     * Filled on CheckUpdatesTask's background thread only when the data-sync file was parsed, then
     * read by DownloadTask; it stays null otherwise.
     */
    JsonDataContainer dataContainer = null;
    ProgressDialog mProgressDialog;
    DownloadTask mDownloadTask;

    /**
     * Both count files, not bytes; they are written by the handler and DownloadTask and read from
     * download callbacks, hence volatile.
     */
    volatile int mProgress;
    volatile int mProgressTotal;

    /**
     * FLAG_COMPLETE and FLAG_CANCEL are the two values processIfOpenNextActivity ORs into mFlag
     * and then tests for.
     */
    private static final int FLAG_DOWNLOAD_THREAD = 1001;
    private static final int FLAG_COMPLETE = 1002;
    private static final int FLAG_CANCEL = 1003;
    private static final int FLAG_INCOMPLETE = 1005;

    /**
     * Starts at 0 for each activity instance and is only ever ORed, never reset.
     */
    volatile int mFlag;


    DownloadManager.Query mDQuery;
    List<Long> mDownloadIds = new ArrayList<>();
    /**
     * Keyed by the encoded file URL and used only to log token statuses once the stack is empty;
     * recreated in onResume, cleared on pause and cancel.
     */
    volatile Map<String, Token> mDownloadMap;
    /**
     * A Stack, so tokens pop in reverse order: the file inserted last downloads first.
     */
    volatile Stack<CheckUpdatesActivity.Token> mDownloadTokenQueue;

    Handler mQueueHandler;
    /**
     * Bundle key under which sendMessage stores the int that the handler reads back.
     */
    private static final String QDATA_INT = "qdata_int";

    SharedPrefHelper mPrefHelper;
    Calendar mCalendar;
    /**
     * Taken from the "sync_next" extra: 0 opens GridMainActivity, 1 returns RESULT_OK to the
     * caller, and other values just finish.
     */
    int mNextActivityIndex;

    /**
     * mFileSyncRequested is reset to false in CheckUpdatesTask.onPreExecute and set true once a
     * token is queued; DownloadTask.onPostExecute reads it to decide whether it ends the flow
     * itself or leaves that to the download chain.
     */
    AtomicBoolean mFileSyncRequested;
    AtomicBoolean mForceSyncRequested;
    AtomicBoolean mHasUpdate;

    /**
     * Builds an error dialog with the given message resource; its only button logs the session
     * out, opens SignInActivity and finishes this screen, so every error shown through it ends in
     * sign-in.
     */
    private AlertDialog createAlertDialog(int errMessage) {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle(getResources().getString(R.string.text_error));
        alert.setMessage(getString(errMessage));
        alert.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.text_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
                ProfilesUtils.logoutSession(CheckUpdatesActivity.this);
                openActivity(CheckUpdatesActivity.this, SignInActivity.class);
                finish();
            }
        });

        return alert;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on so a long sync is not interrupted by the screen turning off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.a_splash);

        // Captured once here; markCompletion formats this instant, so last_sync records when the
        // screen was created, not when the sync ended.
        mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        mNextActivityIndex = getIntent().getIntExtra("sync_next", 0);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient okHttpClient = builder.build();
        // Networking must be initialized before enqueueTokenQueue issues any download; it uses a
        // default OkHttp client.
        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);
        // Created in onCreate with no looper argument, so it binds to the main thread; every
        // dialog update below runs there even when the message is posted from a background thread.
        mQueueHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case PROG_INIT_HOR:
                        // Devices below Lollipop get the platform dialog theme, newer ones the
                        // app's alert theme.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            mProgressDialog = new ProgressDialog(CheckUpdatesActivity.this, android.R.style.Theme_DeviceDefault_Dialog);
                        } else {
                            mProgressDialog = new ProgressDialog(CheckUpdatesActivity.this, R.style.Theme_Dialog_Alert);
                        }
                        // horizontal bar
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setMessage(getString(R.string.text_downloading));
                        mProgressDialog.setIndeterminate(false);
                        // Cancelable, so the back key fires mCancelListener, which cancels the
                        // download like the Cancel button does.
                        mProgressDialog.setCancelable(true);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.setProgress(0);
                        // mProgressTotal is already set by DownloadTask.onPreExecute before it
                        // posts PROG_INIT_HOR, so the max is the file count, e.g. 5 for five
                        // files.
                        mProgressDialog.setMax(mProgressTotal);
                        // A null format hides the "current/max" text and leaves only the
                        // percentage.
                        mProgressDialog.setProgressNumberFormat(null);
                        mProgressDialog.setOnCancelListener(mCancelListener);

                        mProgressDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelFileDownload();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        mProgressDialog.show();
                        break;
                    case PROG_NUM:
                        // PROG_NUM replaces the value, while PROG_NUM_INC adds a delta: mProgress
                        // 3 with data 2 becomes 5.
                        mProgress = msg.getData().getInt(QDATA_INT);
                        mProgressDialog.setProgress(mProgress);
                        break;
                    case PROG_NUM_INC:
                        mProgress += msg.getData().getInt(QDATA_INT);
                        mProgressDialog.setProgress(mProgress);
                        break;
                    case PROG_TOTAL:
                        mProgressTotal = msg.getData().getInt(QDATA_INT);
                        mProgressDialog.setMax(mProgressTotal);
                        break;
                    case PROG_TOTAL_INC:
                        mProgressTotal += msg.getData().getInt(QDATA_INT);
                        mProgressDialog.setMax(mProgressTotal);
                        break;
                    // Lowers the max by the bundled amount, e.g. total 5 minus 1 gives a max of 4.
                    case PROG_TOTAL_DEC:
                        mProgressTotal -= msg.getData().getInt(QDATA_INT);
                        mProgressDialog.setMax(mProgressTotal);
                        break;
                }
            }
        };

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart and before onResume, so apiHelper and
        // dbParseHelper exist by the time onResume calls syncFiles.
        apiHelper = PeldarelApiHttpHelper.createInstance(this);
        // The helper is fetched only once and kept for later calls.
        if (mDbHelper == null) {
            mDbHelper = getDatabaseHelper();
        }

        dbParseHelper = DbParseHelper.createInstance(this, mDbHelper);
    }

    @Override
    protected void onResume() {
        super.onResume();


        mPrefHelper = SharedPrefHelper.getInstance(this);
        // The queue, map and flags are rebuilt on every resume, after onPause cleared the old
        // ones, so each resume starts a fresh sync.
        mDownloadTokenQueue = new Stack<>();
        mDownloadMap = new HashMap<>();
        mFileSyncRequested = new AtomicBoolean();
        mForceSyncRequested = new AtomicBoolean(false);
        mHasUpdate = new AtomicBoolean(false);

        // Any exception here, not only the missing network, shows the no-internet dialog, whose
        // button logs out.
        try {
            if (!isNetworkConnected()) {
                throw new Exception(getString(R.string.text_no_internet_connection));
            }
            syncFiles();
        } catch (Exception e) {
            LogU.e(TAG, e);
            createAlertDialog(R.string.text_no_internet_connection).show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogU.d(TAG, "onPause");

        // Nulling mUpdateTask lets syncFiles start a new check on resume. Nulling mDownloadTask
        // makes a download chain that ends after pause return early in enqueueTokenQueue without
        // marking completion.
        if (mUpdateTask != null) {
            mUpdateTask.cancel(true);
            mUpdateTask = null;
        }

        if (mDownloadTask != null) {
            mDownloadTask.cancel(true);
            mDownloadTask = null;
        }

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // With the stack emptied, a download still in flight finds nothing left when its callback
        // calls enqueueTokenQueue.
        clearDownloadStack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any outstanding network requests when the screen is destroyed.
        AndroidNetworking.cancelAll();
    }

    private void syncFiles() {
        // On Android 6 and later the task starts only when isStoragePermissionGranted returns
        // true; otherwise onRequestPermissionsResult starts it once permission arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (isStoragePermissionGranted()) {
                if (mUpdateTask == null) {
                    mUpdateTask = new CheckUpdatesTask().execute();
                }
            }
        } else {
            //below android 6
            if (mUpdateTask == null) {
                mUpdateTask = new CheckUpdatesTask().execute();
            }
        }
    }

    private void markCompletion() {

        try {
            LogU.d(TAG, "markCompletion> done");
            // Records a finished sync: no update pending, the installed version code, the sync
            // time, and sync_req false so the next CheckUpdatesTask does not force a sync.
            mPrefHelper.putString("has_update", "NO");

            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mPrefHelper.putInt("version_code", pInfo.versionCode);
            mPrefHelper.putString("last_sync", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mCalendar.getTime()));
            mPrefHelper.putBoolean("sync_req", false);

            // The temporary download folder is emptied once the sync is done; a positive result
            // only triggers a log line.
            int res = FileUtils.cleanUpFolder("/com.priritec.peldarel/files/tmp_sync");
            if (res > 0) {
                LogU.d(TAG, "delete tmp_sync files>");
            }

        } catch (PackageManager.NameNotFoundException e) {
            LogU.e(TAG, e);
        }
    }

    private void openNextActivity() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        if (mNextActivityIndex == 0) {
            Intent i = new Intent(this, GridMainActivity.class);
            i.putExtra("menu_parent_id", 0L);
            openActivityWithTransition(i);
        } else if (mNextActivityIndex == 1) {
            // When this activity is embedded in a parent, the result is set on the parent instead.
            if (getParent() == null) {
                setResult(RESULT_OK, getIntent());
            } else {
                getParent().setResult(RESULT_OK, getIntent());
            }
        }

        // Runs for every index, so values other than 0 and 1 just close the screen.
        finish();
    }

    /**
     * Pops one token and starts its download. Both the completion and the error callbacks call
     * this method again, so files download strictly one after another. When the stack is empty, it
     * posts the final progress and finishes the flow.
     */
    private void enqueueTokenQueue() {
        if (!mDownloadTokenQueue.isEmpty()) {
            final Token tk = mDownloadTokenQueue.pop();
            final Uri uri = Uri.parse(tk.uriPath);
            final String fileRealName = uri.getLastPathSegment();
            LogU.i("fetch", "Enqueue " + fileRealName + "Left:" + mDownloadTokenQueue.size());
            // A '*' in the last URL segment becomes '=' in the local name, e.g. "a*b.pdf" is saved
            // as "a=b.pdf".
            final String fileName = fileRealName.replace("*", "=");

            // Downloads land first in tmp_sync on external storage and are moved to techspec
            // afterwards.
            final File file = new File(Environment.getExternalStorageDirectory(), "/com.priritec.peldarel/files/tmp_sync" + File.separator + fileName);
            final Uri downloadUri = Uri.fromFile(file);
            LogU.d(TAG, "downloadUri> enqueue - " + tk.fileId + ":" + downloadUri.getPath() + "," + uri.toString());

            final String dirPath = file.getParent();
            final String url = tk.uriPath;

            AndroidNetworking.download(url, dirPath, fileName)
                    .setTag("syncDownload")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .setDownloadProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(long bytesDownloaded, long totalBytes) {
                            // Files already popped plus the fraction of this one. With total 5 and
                            // 3 tokens left (the second file in flight) at half done, prog is 2 +
                            // 0.5 = 2.5, published as 2.
                            float prog = mProgressTotal - mDownloadTokenQueue.size();
                            prog = prog + (totalBytes > 0 ? (float) bytesDownloaded / totalBytes : 0);
                            // Progress only moves forward. Nothing is published once onPause has
                            // nulled mDownloadTask.
                            if (mProgressDialog.getProgress() < prog) {
                                if (mDownloadTask != null) {
                                    mDownloadTask.updateProgress((int) prog);
                                }
                            }
                            // Per-file percentage, e.g. 512 of 2048 bytes gives 25.
                            tk.progress = totalBytes > 0 ? bytesDownloaded * 100 / totalBytes : 0;
                            tk.status = TokenStatus.Downloading;
                        }
                    })
                    .startDownload(new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {

                            tk.progress = 100;
                            tk.status = TokenStatus.Completed;

                            // Counts the whole file as done: total 4 with 2 tokens left gives 2.
                            float prog = mProgressTotal - mDownloadTokenQueue.size();
                            if (mProgressDialog.getProgress() < prog) {
                                if (mDownloadTask != null) {
                                    mDownloadTask.updateProgress((int) prog);
                                }
                            }

                            // The file on disk was named from the decoded URI segment, so that
                            // same name is used to find it.
                            String pathToDownload = dirPath.concat("/").concat(fileName);

                            File tmpFile = new File(pathToDownload);
                            // The result is an empty string when the file is missing or the rename
                            // fails; the row is then recorded as not downloaded with an empty
                            // path.
                            String moved = moveTmpFileToDestination(tmpFile);
                            // url is the token's uriPath, the encoded URL stored in FileEntity, so
                            // updateDBStatus matches the row created in doInBackground.
                            updateDBStatus(url, moved.length() > 0, moved);

                            // Starts the next file only after this one is moved and recorded.
                            enqueueTokenQueue();

                        }

                        @Override
                        public void onError(ANError anError) {

                            // A progress of -1 marks the token as failed.
                            tk.progress = -1;
                            tk.status = TokenStatus.Failed;

                            float prog = mProgressTotal - mDownloadTokenQueue.size();
                            if (mProgressDialog.getProgress() < prog) {
                                if (mDownloadTask != null) {
                                    mDownloadTask.updateProgress((int) prog);
                                }
                            }

                            // On error, looks for a partial file named from the URL via
                            // getPathFileName; whatever is moved is recorded, but the download
                            // flag is always set false.
                            String pathToDownload = dirPath.concat("/").concat(FileUtils.getPathFileName(url));

                            File tmpFile = new File(pathToDownload);
                            String moved = moveTmpFileToDestination(tmpFile);
                            updateDBStatus(url, false, moved);

                            // A failed file does not stop the chain; the next token starts anyway.
                            enqueueTokenQueue();
                        }
                    });

        } else {
            LogU.d("fetch", "Queue size detected empty:" + mDownloadTokenQueue.size());
            // Reached with the stack empty, so prog equals mProgressTotal and the bar is pushed to
            // its max.
            float prog = mProgressTotal - mDownloadTokenQueue.size();
            if (mProgressDialog.getProgress() < prog) {
                if (mDownloadTask != null) {
                    mDownloadTask.updateProgress((int) prog);
                }
            }

            // Only logs whether a request tagged "syncDownload" is still running; the flow
            // continues either way.
            if (AndroidNetworking.isRequestRunning("syncDownload")) {
                LogU.d("fetch", "Request still running: progress" + prog);
            } else {
                LogU.d("fetch", "Request Completed progress:" + prog);
            }

            // Logs each token's last status, e.g. Completed or Failed, for diagnosis.
            Set<String> keys = mDownloadMap.keySet();
            for (String key : keys) {
                Token token = mDownloadMap.get(key);
                LogU.i("fetch", "Token: " + token.uriPath + "Status: " + token.status.toString());
            }

            // Null after onPause, so a chain that ends after the screen paused neither marks
            // completion nor leaves the screen.
            if (mDownloadTask == null) {
                return;
            }
            processIfOpenNextActivity(FLAG_COMPLETE);
        }
    }

    /**
     * Sets the download flag and the stored path on every FileEntity row whose f_url equals url.
     * If no row matches, nothing changes; an SQLException is logged and swallowed.
     */
    private void updateDBStatus(String url, Boolean success, String path) {
        try {
            Dao<FileEntity, Integer> daoFiles = mDbHelper.getFilesDao();
            QueryBuilder<FileEntity, Integer> builder = daoFiles.queryBuilder();
            Where<FileEntity, Integer> where = builder.where();
            where.eq("f_url", url);
            List<FileEntity> ens = builder.query();
            if (ens.size() > 0) {
                for (FileEntity en : ens) {
                    if (success) {
                        en.setDownload(true);
                    } else {
                        en.setDownload(false);
                    }
                    en.setData(path);
                    daoFiles.update(en);
                }
            }
        } catch (SQLException e) {
            LogU.e(TAG, e);
        }
    }

    /**
     * Called from the dialog's Cancel button and back key, both of which exist only after
     * DownloadTask started and set mDownloadTask. It stops all network requests before cancelling
     * the task, then routes through FLAG_CANCEL.
     */
    private void cancelFileDownload() {
        toast(getString(R.string.text_cancelling_task));
        AndroidNetworking.cancelAll();
        AndroidNetworking.forceCancelAll();

        mDownloadTask.cancel(true);

        processIfOpenNextActivity(FLAG_CANCEL);
    }

    /**
     * Dropping queued tokens means no further downloads are started by the callback chain.
     */
    private void clearDownloadStack() {
        mDownloadTokenQueue.clear();
        mDownloadMap.clear();
    }

    /**
     * Wraps the int in a Bundle under QDATA_INT and posts it at the front of the queue, so it runs
     * before messages already pending.
     */
    private void sendMessage(int type, int data) {

        Message msg = mQueueHandler.obtainMessage(type);

        Bundle bdl = new Bundle();
        bdl.putInt(QDATA_INT, data);
        msg.setData(bdl);
        mQueueHandler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * Same front-of-queue posting but with no payload; used to build the dialog.
     */
    private void sendMessageImmediate(int type) {

        Message msg = mQueueHandler.obtainMessage(type);
        mQueueHandler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * Synchronized so that concurrent callers update and test mFlag one at a time. Because 1002 |
     * 1003 is 1003, a cancel arriving after completion still matches FLAG_CANCEL, and a completion
     * after a cancel leaves mFlag at 1003 and runs the cancel branch again.
     */
    private synchronized void processIfOpenNextActivity(int con) {
        mFlag |= con;
        LogU.d(TAG, "proc next activity flag> " + String.valueOf(mFlag));
        if (mFlag == FLAG_COMPLETE) {
            markCompletion();
            openNextActivity();
        } else if (mFlag == FLAG_CANCEL) {
            clearDownloadStack();
            markCancelled();
            openNextActivity();
        }
    }

    /**
     * Leaves preferences so the next run syncs again: has_update YES, a fixed earlier last_sync,
     * and sync_req true, which makes CheckUpdatesTask force the data sync. Temporary downloads are
     * deleted.
     */
    private void markCancelled() {
        try {
            LogU.d(TAG, "markCompletion> force cancelled");
            mPrefHelper.putString("has_update", "YES");
            mPrefHelper.putString("last_sync", "2010-01-01 00:00:00");
            mPrefHelper.putBoolean("sync_req", true);

            int res = FileUtils.cleanUpFolder("/com.priritec.peldarel/files/tmp_sync");
            if (res > 0) {
                LogU.d(TAG, "delete tmp_sync files>");
            }

        } catch (Exception e) {
            LogU.e(TAG, e);
        }
    }

    /**
     * Rebuilds the file table from dataContainer, queues a Token per file and starts the download
     * chain. The chain itself ends the flow through enqueueTokenQueue; this task's onPostExecute
     * ends it only when nothing was queued.
     */
    public final class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

        int mFileSize = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            LogU.d(TAG, "DownloadTask> onPreExecute");

            // If the container is null, the exception is thrown from onPreExecute inside
            // execute(), on the main thread in CheckUpdatesTask.onPostExecute.
            if (dataContainer != null) {
                mProgress = 0;

                if (dataContainer.getFiles() != null) {
                    mFileSize = dataContainer.getFiles().size();
                }


                mProgressTotal = mFileSize;
                LogU.d(TAG, "total txn> files/txn: " + mFileSize + " / " + mProgressTotal);
                // Posted after mProgressTotal is set, and handled after this method returns,
                // because both run on the main thread.
                sendMessageImmediate(PROG_INIT_HOR);
            } else {
                throw new NullPointerException("container is null");
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread with the file count passed through updateProgress.
            mProgressDialog.setProgress(values[0]);
        }

        /**
         * publishProgress is protected, so this public wrapper lets the download callbacks report
         * progress through the task.
         */
        public void updateProgress(Integer prog) {
            publishProgress(prog);
        }

        @Override
        protected Boolean doInBackground(Void... values) {

            boolean success = false;
            try {

                // When files is null or the count is 0, nothing is queued and success stays false.
                if (dataContainer.getFiles() != null && mProgressTotal > 0) {

                    if (dataContainer.getFiles().size() == 0) {
                        LogU.i("fetch", "Data sync no files to be downloaded");
                        markCompletion();
                        return true;
                    }

                    // Emptying the table first means only this sync's files remain as rows.
                    TableUtils.clearTable(mDbHelper.getConnectionSource(), FileEntity.class);
                    final Dao<FileEntity, Integer> daoFiles = mDbHelper.getFilesDao();

                    // Runs all the inserts as one ORMLite batch.
                    daoFiles.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (FileEntity en : dataContainer.getFiles()) {
                                // The encoded URL is stored in the row and carried by the token,
                                // so later lookups by f_url match it.
                                en.setUrl(UriUtils.encodeUTF8WhiteSpace(en.getUrl()).toString());
                                en.setDownload(false);
                                en.setRetryNumber(0);
                                daoFiles.create(en);
                                // Reloads the row from the database before its id is read for the
                                // token.
                                daoFiles.refresh(en);

                                try {
                                    String path = en.getUrl();
                                    long fileId = en.getId();

                                    Token tk = new Token(fileId, path);
                                    tk.status = TokenStatus.Queued;
                                    // Pushed onto the stack and mapped by URL. For a duplicate URL
                                    // the map keeps the later token, but both stay on the stack.
                                    mDownloadTokenQueue.push(tk);
                                    mDownloadMap.put(path, tk);
                                    LogU.d(TAG, "mStackQueue> fid:" + fileId + ",fpath:" + path + tk.toString());
                                } catch (IllegalArgumentException e) {
                                    LogU.e(TAG, new Exception("File column index out of bound"));
                                }
                            }

                            if (mDownloadTokenQueue.size() > 0) {
                                LogU.d(TAG, "Download File Size: " + mDownloadTokenQueue.size());
                                mFileSyncRequested.set(true);
                            }

                            return null;
                        }
                    });
                    // Starts only the first download, here on the background thread; later ones
                    // are started from callbacks, and doInBackground returns before the files
                    // finish.
                    enqueueTokenQueue();

                    success = true;
                }

            } catch (Exception e) {
                LogU.e(TAG, e);
            }

            return success;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Three files with a caught exception give result false and mFileSize 3, so an error
            // dialog shows. Zero files give mFileSize 0 with mFileSyncRequested false, so the sync
            // is marked complete.
            if (!result && mFileSize != 0) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                createAlertDialog(R.string.text_error_occurred).show();
            } else if (!mFileSyncRequested.get()) {
                LogU.i("fetch", "Result: " + result.toString() + "fileSize = " + mFileSize);
                markCompletion();
                openNextActivity();
            }
        }
    }

    /**
     * Download state for one FileEntity, keyed in mDownloadMap by its encoded URL.
     */
    class Token {
        public long fileId;
        public String uriPath;
        public int numOfRetry;
        public long progress;
        public TokenStatus status;

        public Token(long id, String uri) {
            fileId = id;
            uriPath = uri;
            numOfRetry = 0;
            // Progress is -1 before any bytes arrive, 0 to 100 while downloading, 100 when done,
            // and -1 again on failure.
            progress = -1;
            status = TokenStatus.Unknown;
        }

        @Override
        public String toString() {
            return Long.toString(fileId) + ", uri: " + uriPath + ", retry:" + numOfRetry;
        }
    }

    enum TokenStatus {
        Unknown,
        Queued,
        Downloading,
        Completed,
        Failed
    }

    /**
     * Fired when the horizontal dialog is cancelled by the back key; it ends the sync the same way
     * as the Cancel button.
     */
    final DialogInterface.OnCancelListener mCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            cancelFileDownload();
            dialog.dismiss();
        }
    };

    /**
     * Reads the update-check response and, when an update or a forced sync is due, parses the
     * data-sync response. It returns CONTINUE_FILE_SYNC only after that parse succeeds.
     */
    private final class CheckUpdatesTask extends AsyncTask<Void, String, Integer> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                progressDialog = new ProgressDialog(CheckUpdatesActivity.this, android.R.style.Theme_DeviceDefault_Dialog);
            } else {
                progressDialog = new ProgressDialog(CheckUpdatesActivity.this, R.style.Theme_Dialog_Alert);
            }
            // spinner
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("");
            progressDialog.setIndeterminate(false);
            // Not cancelable, so the check cannot be interrupted from the dialog.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // Registers for push messages only on devices below Lollipop that have no stored
            // registration id.
            String devId = mPrefHelper.getString("c2dm_registration_id", "");
            if (TextUtils.isEmpty(devId) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
                C2DMHelper c2dmHelper = C2DMHelper.createInstance(CheckUpdatesActivity.this);
                c2dmHelper.register();
            }

            // Reset before the background work, so DownloadTask.onPostExecute sees true only if
            // this run queued files.
            mFileSyncRequested.set(false);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            String msg = values[0];
            progressDialog.setMessage(msg);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // res stays SKIP_FILE_SYNC unless the data-sync file is parsed. Any exception caught
            // below also leaves SKIP, so onPostExecute moves on to the next screen.
            int res = SKIP_FILE_SYNC;
            InputStream is = null;
            try {
                publishProgress(getString(R.string.text_check_for_updates));
                // Creates the storage folders. The .nomedia files keep techspec, tmp and tmp_sync
                // out of media scans.
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/doc_lib");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/techspec");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/edoc_lib");
                FileUtils.createFile("/com.priritec.peldarel/files/techspec", ".nomedia");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/pdoc_lib");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/misc");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/tmp");
                FileUtils.createFile("/com.priritec.peldarel/files/tmp", ".nomedia");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/tmp_sync");
                FileUtils.createFile("/com.priritec.peldarel/files/tmp_sync", ".nomedia");


                // Opens the writable database before any parse touches it.
                mDbHelper.getWritableDatabase();

                boolean forceSync = false;
                // Defaults to true, so a first run with no stored value forces a sync.
                // markCancelled sets it true and markCompletion sets it false.
                if (mPrefHelper.getBoolean("sync_req", true)) {
                    mForceSyncRequested.set(true);
                    forceSync = true;
                } else {
                    mForceSyncRequested.set(false);
                }

                File fileUpdateApi = apiHelper.getCheckUpdatesApi();
                // When the response file is absent, nothing is parsed and SKIP is returned.
                if (fileUpdateApi.exists()) {
                    LogU.d(TAG, "check update status>");
                    is = new FileInputStream(fileUpdateApi);
                    LogU.d(TAG, "procModules & permissions>");
                    JsonUpdateContainer container = dbParseHelper.parseCheckUpdateSyncAndProcessPermission(is);
                    // Compared case-insensitively, so "yes" and "YES" both count; a forced sync
                    // also stores has_update YES.
                    boolean hasUpdate = "YES".equalsIgnoreCase(container.getHasUpdate());
                    if (hasUpdate || forceSync) {
                        mPrefHelper.putString("has_update", "YES");
                        LogU.d(TAG, "getCheckUpdatesApi> hasUpdate: YES");
                        mHasUpdate.set(true);
                    } else {
                        mPrefHelper.putString("has_update", "NO");
                        LogU.d(TAG, "getCheckUpdatesApi> hasUpdate: NO");
                        mHasUpdate.set(false);
                    }

                    // Stores the container's helpshift value, or "NO" when it is empty.
                    if (!TextUtils.isEmpty(container.getHelpshift())) {
                        mPrefHelper.putString("helpshift", container.getHelpshift());
                    } else {
                        mPrefHelper.putString("helpshift", "NO");
                    }

                    if (mHasUpdate.get() || mForceSyncRequested.get()) {
                        File fileDataSyncApi = apiHelper.getDataSyncApi();
                        if (fileDataSyncApi.exists()) {
                            final InputStream dataIs = new FileInputStream(fileDataSyncApi);
                            try {
                                // Parses inside one ORMLite transaction on the helper's connection
                                // source, so any database work done during the parse commits or
                                // rolls back together.
                                TransactionManager.callInTransaction(mDbHelper.getConnectionSource(), new Callable<Void>() {

                                    @Override
                                    public Void call() throws Exception {
                                        long start = System.currentTimeMillis();
                                        dataContainer = dbParseHelper.parseDataSync(dataIs);
                                        return null;
                                    }
                                });
                            } finally {
                                // Closes the data stream even if the parse throws; the
                                // check-update stream is closed in the outer finally.
                                dataIs.close();
                            }
                            res = CONTINUE_FILE_SYNC;
                        }
                    }
                }

            } catch (JsonParseException e) {
                LogU.e(TAG, e);
            } catch (JsonMappingException e) {
                LogU.e(TAG, e);
            } catch (IOException e) {
                LogU.e(TAG, e);
            } catch (SQLException e) {
                LogU.e(TAG, e);
            } catch (Exception e) {
                LogU.e(TAG, e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        LogU.e(TAG, e);
                    }
                }
            }
            return res;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // CONTINUE starts the download phase and SKIP opens the next screen.
            if (result == CONTINUE_FILE_SYNC) {
                mDownloadTask = new DownloadTask();
                mDownloadTask.execute();
            } else if (result == SKIP_FILE_SYNC) {
                openNextActivity();
            } else {
                createAlertDialog(R.string.text_error_occurred).show();
            }
        }
    }

    /**
     * Moves a temporary download into techspec under the name that getPathFileName gives for its
     * path. It returns the new path, or "" when the file is null or missing, or the rename fails.
     */
    private String moveTmpFileToDestination(File tmpFile) {
        String res = "";

        if (tmpFile != null) {
            if (tmpFile.exists()) {
                String path = tmpFile.getPath();

                File dst = new File(Environment.getExternalStorageDirectory(),
                        "/com.priritec.peldarel/files/techspec" + File.separator + FileUtils.getPathFileName(path));
                // Any existing file at the destination is deleted first, so the rename can replace
                // it.
                if (dst.exists()) {
                    dst.delete();
                }

                boolean r = tmpFile.renameTo(dst);
                if (r) {
                    tmpFile.delete();
                    res = dst.getPath();
                }
            }
        }
        return res;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Accepted if either of the first two results is granted: [DENIED, GRANTED] passes,
            // while [DENIED] alone fails.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                //resume tasks needing this permission
                if (mUpdateTask == null) {
                    mUpdateTask = new CheckUpdatesTask().execute();
                }
            } else {
                toast("Permission is denied.");
                // Without storage access the sync cannot run, so the screen closes.
                finish();
            }
        }
    }

    /**
     * Unboxes each element into a primitive array of the same length; an empty list gives an empty
     * array, and a null element throws on unboxing.
     */
    private long[] getLongIds(List<Long> lst) {

        long[] l = new long[lst.size()];
        for (int i = 0; i < lst.size(); i++) {
            Long k = lst.get(i);
            l[i] = k.longValue();
        }
        return l;
    }
}
