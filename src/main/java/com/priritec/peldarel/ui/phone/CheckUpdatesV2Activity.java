/*
 * Checks the server for updates, imports the returned data into the database in one transaction,
 * then downloads the listed files while a progress dialog is shown, and finally opens the next
 * screen. Control runs from onResume through syncFiles to CheckUpdatesTask. Its onPostExecute
 * either starts the download queue, skips straight to openNextActivity, or shows an error dialog.
 * Download listener callbacks post their work to mQueueHandler, and both completion and
 * cancellation go through processIfOpenNextActivity, which records the outcome in shared
 * preferences. The background task, the listener callbacks and the handler share mFlag,
 * mProgressTotal and mProgressDialog, and the task relies on helpers that onPostCreate creates
 * before onResume runs.
 */
package com.priritec.peldarel.ui.phone;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.priritec.common.ui.BaseOrmActivity;
import com.priritec.common.util.FileUtils;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.common.util.UriUtils;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.model.FileEntity;
import com.priritec.peldarel.model.JsonDataContainer;
import com.priritec.peldarel.ui.widget.ProgressDialog;
import com.priritec.peldarel.util.C2DMHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.DbParseHelper;
import com.priritec.peldarel.util.ProfilesUtils;
import com.peldarel.merchant.android.R;
import com.lorlelia.majid.core.DownloadManagerPro;
import com.lorlelia.majid.report.exceptions.QueueDownloadInProgressException;
import com.lorlelia.majid.report.listener.DownloadManagerListener;
import com.lorlelia.majid.report.listener.DownloadQueueListener;
import com.j256.ormlite.misc.TransactionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Registered with DownloadManagerPro as both its per-task and queue listener. Only task errors,
 * lost connections, queue status and queue completion do anything here; the other callbacks are
 * empty.
 */
public class CheckUpdatesV2Activity extends BaseOrmActivity<DatabaseHelper> implements DownloadManagerListener, DownloadQueueListener {
    private static final String TAG = "CheckUpdatesV2Activity";
    private static final int RESOLN_DL = 1;
    /**
     * These two values differ, so once one is OR-ed into a cleared mFlag the flag shows which
     * outcome was recorded first.
     */
    private static final int ACTION_COMPLETE = 0x03;
    private static final int ACTION_CANCEL = 0x07;
    /**
     * Message codes read by mQueueHandler. Only PROG_INIT_HOR, PROG_NUM and PROG_TOTAL have a case
     * in handleMessage, so a message with any other code does nothing.
     */
    private static final int PROG_INIT_HOR = 1001;
    private static final int PROG_NUM = 1011;
    private static final int PROG_NUM_INC = 1012;
    private static final int PROG_TOTAL = 1013;
    private static final int PROG_TOTAL_INC = 1014;
    private static final int PROG_TOTAL_DEC = 1015;
    /**
     * Bundle key under which sendMessage stores the int that handleMessage reads back for PROG_NUM
     * and PROG_TOTAL.
     */
    private static final String QDATA_INT = "qdata_int";

    DatabaseHelper mDbHelper;

    PeldarelApiHttpHelper apiHelper;

    /**
     * Comes from the intent extra "sync_next", which defaults to 0. A value of 0 opens the
     * dashboard, 1 returns RESULT_OK to the caller, and any other value only finishes this
     * activity.
     */
    int mNextActivityIndex;
    ProgressDialog mProgressDialog;

    SharedPrefHelper mPrefHelper;
    DbParseHelper dbParseHelper;
    Handler mQueueHandler;
    Calendar mCalendar;
    /**
     * Volatile because doInBackground and onDownloadQueueStatus write it, while the handler reads
     * it when it builds the horizontal dialog.
     */
    volatile int mProgressTotal;
    volatile int mFlag;

    AtomicBoolean mHasUpdate;
    AtomicBoolean mFileSyncRequested;
    AtomicBoolean mForceSyncRequested;
    DownloadManagerPro dm;

    /**
     * <li>finish this
     * <li>onActivityResult in caller
     * <li>setResult in this activity
     */
    final int CONTINUE_FILE_SYNC = 200;

    /**
     * <li>no need sync
     * <li>finish this
     * <li>goto to next activity
     */
    final int SKIP_FILE_SYNC = 203;
    /**
     * Result of doInBackground when an API response file is missing or any exception is thrown;
     * onPostExecute answers it with the error dialog.
     */
    final int BAD_REQ = 404;

    /**
     * Set inside the transaction callback in doInBackground and read right after it for the list
     * of files to queue. It stays null until a data sync parse succeeds.
     */
    JsonDataContainer dc = null;

    /**
     * Non-null while a check is pending or running. syncFiles and onRequestPermissionsResult test
     * it so that a second task is never started, and onPause clears it so the next onResume can
     * start a fresh one.
     */
    AsyncTask<Void, String, Integer> mUpdateTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this activity is visible, so the screen timeout does not end a
        // long download.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.a_splash);

        // Captures the current instant once, when the activity is created; markCompletion later
        // formats this same instant as last_sync.
        mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        dm = new DownloadManagerPro(getApplicationContext());
        // Downloads are written under the techspec folder, and this activity receives the task and
        // queue callbacks.
        dm.init("/com.priritec.peldarel/files/techspec/", 1, this);
        // Created in onCreate, this handler is bound to the main looper, so handleMessage and the
        // runnables posted from listener callbacks run on the main thread, where dialog work has
        // to happen.
        mQueueHandler = new Handler() {
            @Override
            public void handleMessage(Message inputMessage) {
                super.handleMessage(inputMessage);
                switch (inputMessage.what) {
                    // Replaces the spinner with a horizontal bar whose maximum is the
                    // mProgressTotal set in doInBackground. The Cancel button and a back-key
                    // cancel both end in cancelFileDownload.
                    case PROG_INIT_HOR:
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            mProgressDialog = new ProgressDialog(CheckUpdatesV2Activity.this, android.R.style.Theme_DeviceDefault_Dialog);
                        } else {
                            mProgressDialog = new ProgressDialog(CheckUpdatesV2Activity.this, R.style.Theme_Dialog_Alert);
                        }

                        // horizontal bar
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setMessage(getString(R.string.text_downloading));
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.setCancelable(true);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.setProgress(0);
                        mProgressDialog.setMax(mProgressTotal);
                        mProgressDialog.setProgressNumberFormat(null);
                        mProgressDialog.setOnCancelListener(mCancelListener);
                        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelFileDownload();
                                dialog.dismiss();
                            }
                        });

                        mProgressDialog.show();

                        break;
                    // Sets the bar to the remaining-file count that onDownloadQueueStatus
                    // computes.
                    case PROG_NUM:
                        Bundle b = inputMessage.getData();
                        int value = b.getInt(QDATA_INT);
                        mProgressDialog.setProgress(value);
                        break;
                    case PROG_TOTAL:
                        Bundle b1 = inputMessage.getData();
                        mProgressTotal = b1.getInt(QDATA_INT);
                        mProgressDialog.setMax(mProgressTotal);
                        break;
                }
            }//end handle message
        };//end mHandler


        mNextActivityIndex = getIntent().getIntExtra("sync_next", 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onCreate and before onResume, so apiHelper and dbParseHelper
        // already exist when onResume starts CheckUpdatesTask.
        super.onPostCreate(savedInstanceState);
        apiHelper = PeldarelApiHttpHelper.createInstance(this);

        if (mDbHelper == null) {
            mDbHelper = getDatabaseHelper();
        }
        dbParseHelper = DbParseHelper.createInstance(this, mDbHelper);
    }

    @Override
    protected void onResume() {
        LogU.d(TAG, "onResume");
        super.onResume();
        // Clears the outcome flag so that the first completion or cancel of this run is acted on
        // again.
        mFlag = 0;
        mPrefHelper = SharedPrefHelper.getInstance(this);

        mFileSyncRequested = new AtomicBoolean();
        mForceSyncRequested = new AtomicBoolean(false);
        mHasUpdate = new AtomicBoolean(false);

        // Any exception thrown by syncFiles also lands in this catch and shows the no-internet
        // dialog, whose OK button logs the user out.
        try {
            if (isNetworkConnected()) {
                syncFiles();
            } else {
                throw new Exception(getString(R.string.text_no_internet_connection));
            }
        } catch (Exception e) {
            createAlertDialog(R.string.text_no_internet_connection).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogU.d(TAG, "onPause");
        // cancel(true) interrupts the background work, and nulling the field lets the next
        // onResume start a new check. The download queue itself is not paused here.
        if (mUpdateTask != null) {
            mUpdateTask.cancel(true);
            mUpdateTask = null;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void syncFiles() {
        // On Android M and later the task starts here only if storage permission is already
        // granted. The other place that starts it is onRequestPermissionsResult, for request code
        // 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isStoragePermissionGranted()) {
                if (mUpdateTask == null) {
                    mUpdateTask = new CheckUpdatesTask().execute();
                }
            }
        } else {
            if (mUpdateTask == null) {
                mUpdateTask = new CheckUpdatesTask().execute();
            }
        }
    }

    /**
     * mFlag is a bit mask, cleared to 0 in onResume. Only the first completion or cancel after
     * that is acted on: completion gives 0|0x03 = 0x03 and records a finished sync, cancel gives
     * 0x07 and records a cancelled one. A later call (a second lost connection, or the queue's end
     * after a cancel) finds the flag set and returns, so nothing is marked or opened twice.
     * Synchronized because both the download queue listener and the dialog cancel path call it.
     */
    private synchronized void processIfOpenNextActivity(int flagAction) {
        if (mFlag != 0) {
            return;
        }
        mFlag = mFlag | flagAction;
        LogU.d(TAG, "proc next activity flag> " + String.valueOf(mFlag));
        if (mFlag == ACTION_COMPLETE) {
            markCompletion();
            openNextActivity();
        } else if (mFlag == ACTION_CANCEL) {
            markCancelled();
            openNextActivity();
        }
    }

    /**
     * Leaves the preferences so the next run redoes the sync: sync_req true makes doInBackground
     * force a sync, and has_update is set to YES. The old fixed last_sync value also replaces the
     * previous one. Partial files in tmp_sync are removed.
     */
    private void markCancelled() {
        try {
            LogU.d(TAG, "markCompletion> force cancelled");

            mPrefHelper.putString("has_update", "YES");
            mPrefHelper.putString("last_sync", "2010-01-01 00:00:00");
            mPrefHelper.putBoolean("sync_req", true);
            if (FileUtils.cleanUpFolder("/com.priritec.peldarel/files/tmp_sync") > 0) {
                LogU.d(TAG, "delete tmp_sync files>");
            }
        } catch (Exception e) {
            LogU.e(TAG, e);
        }
    }

    /**
     * Records a finished sync: has_update NO, the installed versionCode, last_sync and sync_req
     * false, so the next run only syncs if the server reports an update. tmp_sync is then emptied.
     */
    private void markCompletion() {
        try {
            LogU.d(TAG, "markCompletion> done");
            mPrefHelper.putString("has_update", "NO");
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mPrefHelper.putInt("version_code", pInfo.versionCode);
            // The timestamp is the instant held by mCalendar, which was captured in onCreate
            // rather than when the downloads ended.
            mPrefHelper.putString("last_sync", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mCalendar.getTime()));
            mPrefHelper.putBoolean("sync_req", false);
            if (FileUtils.cleanUpFolder("/com.priritec.peldarel/files/tmp_sync") > 0) {
                LogU.d(TAG, "delete tmp_sync files>");
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogU.e(TAG, e);
        }
    }

    /**
     * Shows a non-cancelable spinner, does both API calls and the database import on a worker
     * thread, and returns CONTINUE_FILE_SYNC, SKIP_FILE_SYNC or BAD_REQ for onPostExecute to act
     * on.
     */
    private final class CheckUpdatesTask extends AsyncTask<Void, String, Integer> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mProgressDialog = new ProgressDialog(CheckUpdatesV2Activity.this, android.R.style.Theme_DeviceDefault_Dialog);
            } else {
                mProgressDialog = new ProgressDialog(CheckUpdatesV2Activity.this, R.style.Theme_Dialog_Alert);
            }
            // Keeps its own reference, so onProgressUpdate and onPostExecute work on this spinner
            // even after mProgressDialog is replaced by the horizontal dialog.
            progressDialog = mProgressDialog;
            // spinner
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // Registers for push messages only on devices older than Lollipop, and only when no
            // registration id is stored yet.
            if (TextUtils.isEmpty(mPrefHelper.getString("c2dm_registration_id", ""))
                    && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                C2DMHelper c2dmHelper = C2DMHelper.createInstance(CheckUpdatesV2Activity.this);
                c2dmHelper.register();
            }
            mFileSyncRequested.set(false);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            String message = values[0];
            progressDialog.setMessage(message);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Stays BAD_REQ unless every step up to the end of a branch succeeds. Both assignments
            // below are the last statements of their branches, so any exception leaves BAD_REQ.
            int ret = BAD_REQ;
            InputStream is = null;
            try {
                publishProgress(getString(R.string.text_check_for_updates));
                // prepare directories
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/doc_lib");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/techspec");
                FileUtils.createFile("/com.priritec.peldarel/files/techspec", ".nomedia");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/pdoc_lib");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/misc");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/tmp");
                FileUtils.createFile("/com.priritec.peldarel/files/tmp", ".nomedia");
                FileUtils.isDirExistsElseMake("/com.priritec.peldarel/files/tmp_sync");
                FileUtils.createFile("/com.priritec.peldarel/files/tmp_sync", ".nomedia");

                // Opens, and if needed creates or upgrades, the database on this worker thread
                // before the parsers write to it.
                mDbHelper.getWritableDatabase();

                // Defaults to true, so a first run with no stored value forces a full sync.
                // markCancelled sets it back to true and markCompletion to false.
                if (mPrefHelper.getBoolean("sync_req", true)) {
                    mForceSyncRequested.set(true);
                } else {
                    mForceSyncRequested.set(false);
                }

                File src = apiHelper.getCheckUpdatesApi();
                if (src.exists()) {
                    LogU.d(TAG, "check update status>");
                    // check for update: permissions, modules, version
                    is = new FileInputStream(src);

                    LogU.d(TAG, "procModules & permissions>");
                    // Parses the check-update response, applies the permissions it carries, and
                    // returns the has-update value, which is compared case-insensitively below.
                    String hasUpdate = dbParseHelper.parseCheckUpdateSyncAndProcessPermission(is).getHasUpdate();

                    // A forced sync counts as an update, so has_update is stored as YES even when
                    // the server says NO.
                    if ("YES".equalsIgnoreCase(hasUpdate)
                            || mForceSyncRequested.get()) {
                        mPrefHelper.putString("has_update", "YES");
                        LogU.d(TAG, "getCheckUpdatesApi> hasUpdate: YES");
                        mHasUpdate.set(true);
                    } else {
                        mPrefHelper.putString("has_update", "NO");
                        LogU.d(TAG, "getCheckUpdatesApi> hasUpdate: NO");
                        mHasUpdate.set(false);
                    }


                    if (mHasUpdate.get() || mForceSyncRequested.get()) {
                        // has update do another API call and parse it
                        File src2 = apiHelper.getDataSyncApi();
                        if (src2.exists()) {
                            final InputStream is2 = new FileInputStream(src2);
                            // All writes made by parseDataSync commit together. If parsing throws,
                            // the transaction is rolled back and the exception reaches the catch
                            // blocks, giving BAD_REQ.
                            TransactionManager.callInTransaction(mDbHelper.getConnectionSource(), new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    long startTs = System.currentTimeMillis();
                                    LogU.d(TAG, "parseSyncApi> start, " + startTs);
                                    dc = dbParseHelper.parseDataSync(is2);
                                    long endTs = System.currentTimeMillis();
                                    LogU.d(TAG, "parseSyncApi> end, " + endTs);
                                    LogU.d(TAG, "parseSyncApi> duration, " + (endTs - startTs));
                                    return null;
                                }
                            });

                            is2.close();

                            // add pending tasks
                            if (dm.lastCompletedDownloads().size() == 0) {
                                for (FileEntity fe : dc.getFiles()) {
                                    String fileName = FileUtils.getPathFileName(fe.getUrl());
                                    // The local file name is taken from the raw URL, while the URL
                                    // given to the download manager has its whitespace encoded.
                                    String url = UriUtils.encodeUTF8WhiteSpace(fe.getUrl()).toString();
                                    dm.addTask(fileName, url, true, false);
                                }

                                mProgressTotal = dc.getFiles().size();
                            } else {
                                dm.notifiedTaskChecked();

                                mProgressTotal = dm.downloadTasksInSameState(0).size();

                            }

                            ret = CONTINUE_FILE_SYNC;
                        }// if no exists then ret will be BAD_REQUEST

                    } else {
                        // Neither the server nor sync_req asks for a sync, so file downloads are
                        // skipped.
                        ret = SKIP_FILE_SYNC;
                    }
                }// if not exists then ret will be BAD_REQUEST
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
                // Closes the check-update stream on every path, including failures.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        LogU.e(TAG, ex);
                    }
                }
            }

            return ret;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // The spinner is dismissed before the horizontal dialog is requested, so the two are
            // never shown together.
            progressDialog.dismiss();

            if (result == CONTINUE_FILE_SYNC) {
                try {
                    // Sent to the front of the queue so the horizontal dialog exists before any
                    // PROG_NUM message from the queue calls setProgress on it. If the queue is
                    // already running, the exception is only logged.
                    sendMessageImmediate(PROG_INIT_HOR);
                    dm.startQueueDownload(2, 5);
                } catch (QueueDownloadInProgressException e) {
                    LogU.e(TAG, e);
                }
            } else if (result == SKIP_FILE_SYNC) {
                // Goes straight on without markCompletion, so the preferences keep what
                // doInBackground wrote.
                openNextActivity();
            } else {
                createAlertDialog(R.string.text_error_occurred).show();
            }

        }
    }

    @Override
    public void OnDownloadCompleted(long taskId) {
    }

    @Override
    public void OnDownloadRebuildStart(long taskId) {
    }

    @Override
    public void onDownloadProcess(long taskId, double percent, long downloadedLength) {
    }

    @Override
    public void OnDownloadError(long taskId) {
        // A failed task is deleted from the download manager, with its id narrowed to int.
        dm.delete((int) taskId, true);
    }

    @Override
    public void OnDownloadPaused(long taskId) {
    }

    /**
     * A lost connection is handled exactly like the user pressing Cancel, on the handler's thread.
     */
    @Override
    public void connectionLost(long taskId) {
        LogU.d(TAG, "connection lost");
        mQueueHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelFileDownload();
            }
        });
    }

    @Override
    public void OnDownloadRebuildFinished(long taskId) {
    }

    @Override
    public void OnDownloadFinished(long taskId) {
    }

    @Override
    public void onDownloadQueueStatus(long duration, long complete, long total) {
        LogU.d(TAG, "queue status " + complete + "/ " + total);
        // Only the field is updated; the bar's maximum set when the dialog was built is left
        // unchanged.
        mProgressTotal = (int) total;
        // Sends the remaining count as progress; for example, total 10 and complete 4 send 6.
        sendMessage(PROG_NUM, (int) (total - complete));
    }

    @Override
    public void OnDownloadStarted(long taskId) {
    }

    @Override
    public void onDownloadQueuePaused() {
    }

    @Override
    public void onDownloadQueueCompleted() {
        // Posted so that recording completion, dismissing the dialog and starting the next
        // activity all run on the main thread.
        mQueueHandler.post(new Runnable() {
            @Override
            public void run() {
                processIfOpenNextActivity(ACTION_COMPLETE);
            }
        });
    }

    /**
     * Shared end point for a completed, cancelled or skipped sync. It dismisses any progress
     * dialog, routes by mNextActivityIndex, and always finishes this activity.
     */
    private void openNextActivity() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        if (mNextActivityIndex == 0) {
            // launch dashboard
            Intent iHome = new Intent(this, GridMainActivity.class);
            iHome.putExtra("menu_parent_id", 0L);
            openActivityWithTransition(iHome);
        } else if (mNextActivityIndex == 1) {
            // When this activity is hosted inside a parent, the result is set on the parent so
            // that the caller receives it.
            if (getParent() == null) {
                setResult(RESULT_OK, getIntent());
            } else {
                getParent().setResult(RESULT_OK, getIntent());
            }
        }

        // kill this activity
        finish();
    }

    /**
     * Packs the int value under QDATA_INT and queues it behind any messages already waiting.
     */
    private void sendMessage(int msgVal, int value) {
        Message m = mQueueHandler.obtainMessage(msgVal);
        Bundle b = new Bundle();
        b.putInt(QDATA_INT, value);
        m.setData(b);
        mQueueHandler.sendMessage(m);
    }

    /**
     * Carries no data and jumps ahead of queued messages; used for PROG_INIT_HOR.
     */
    private void sendMessageImmediate(int msgVal) {
        Message m = mQueueHandler.obtainMessage(msgVal);
        mQueueHandler.sendMessageAtFrontOfQueue(m);
    }

    private AlertDialog createAlertDialog(int messageResId) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setTitle(getResources().getString(R.string.text_error));
        dialog.setMessage(getString(messageResId));
        // Every error path ends here: OK logs out the session, opens SignInActivity and finishes
        // this activity.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.text_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ProfilesUtils.logoutSession(CheckUpdatesV2Activity.this);
                        openActivity(CheckUpdatesV2Activity.this, SignInActivity.class);
                        finish();
                    }
                });

        return dialog;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100: {
                // Requires the first two results to be granted. If either is denied, the activity
                // finishes without syncing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (mUpdateTask == null) {
                        mUpdateTask = new CheckUpdatesTask().execute();
                    }
                } else {
                    toast("Permission is denied.");
                    finish();
                }
                return;
            }
        }
    }

    private void cancelFileDownload() {
        // The cancel is recorded before the queue is paused, so a later onDownloadQueueCompleted
        // finds mFlag set and is ignored. The recording step also opens the next activity and
        // finishes this one.
        toast(getString(R.string.text_cancelling_task));
        processIfOpenNextActivity(ACTION_CANCEL);
        dm.pauseQueueDownload();
    }

    /**
     * Set on the horizontal dialog, which is cancelable, so the back key cancels the download the
     * same way the Cancel button does.
     */
    final DialogInterface.OnCancelListener mCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            cancelFileDownload();
            dialog.dismiss();
        }
    };
}
