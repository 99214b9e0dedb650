/*
 * Opens a PDF named by the intent's data URI in an external viewer, downloading it first when no
 * local file exists. onPostCreate either passes an existing file to loadPdf or queues a
 * DownloadManager request into a tmp folder on external storage, using the doc_url extra. The
 * receiver, registered between onResume and onPause, handles the completion broadcast that matches
 * mDownloadId. It moves the file to the dest_docfolder path when one is given, then calls loadPdf.
 * loadPdf starts the viewer and finishes this activity, and error dialogs from showAlertDialog and
 * okListener also finish it.
 */
package com.priritec.peldarel.ui.sandbox;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.priritec.common.ui.BaseActivity;
import com.priritec.common.util.LogU;
import com.priritec.common.util.UriUtils;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.DialogHelper;
import com.priritec.peldarel.util.PdfHelper;
import com.peldarel.merchant.android.R;

import java.io.File;

public class PdfSackViewerActivity extends BaseActivity {

	private static final String TAG = "PdfSackViewerActivity";
	
	Uri mUri;
	String mTitleFilename = "";
	String mDestinationFPath;
	ProgressDialog progressDialog;
	DownloadManager mDownloadManager;
	/**
	 * -1 means no download has been queued, and the receiver ignores broadcasts while this value
	 * is held.
	 */
	long mDownloadId = -1L;
	CommHelper mCommHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		mUri = intent.getData();
		
		if (mUri != null) {
			// The last path segment is used both as the action bar title and as the file name
			// inside the tmp folder.
			mTitleFilename = mUri.getLastPathSegment();
		}
		
		mCommHelper = CommHelper.createInstance(this);
        getActivityHelper().setupActionBar( mTitleFilename, 0 );
        
        //PdfCustomizer mode
        mDestinationFPath = getIntent().getStringExtra("dest_docfolder");
        LogU.d(TAG, "destination fullpath> " + mDestinationFPath);
	}
	
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
    	super.onPostCreate(savedInstanceState);

    	getActivityHelper().removeActionBarColorStrip();
    	
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
            	// The data URI's path is tried as a local file first, and downloading happens only
            	// if that file is missing.
            	File file = new File(uri.getPath());

            	if (file.exists()) {
                	loadPdf(file);
            	}
            	else {
            		//Download into the tmp folder
            		file = new File(	Environment.getExternalStorageDirectory(), 
							"/com.priritec.peldarel/files/tmp" + File.separator + uri.getLastPathSegment() );
    				
	    			String urlStr = getIntent().getStringExtra("doc_url");
		    		if (!TextUtils.isEmpty(urlStr)) {
		    			Uri urlUri = UriUtils.encodeUTF8WhiteSpace(urlStr);

	    				progressDialog = new ProgressDialog(this);
	    				progressDialog.setMessage(getResources().getString(R.string.text_downloading));
	    				progressDialog.show();

				    	mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
						DownloadManager.Request request = new DownloadManager.Request( urlUri );
						request.setDestinationUri( Uri.fromFile(file) );
						// The download may use either Wi-Fi or mobile data.
						request.setAllowedNetworkTypes( DownloadManager.Request.NETWORK_WIFI 
							| DownloadManager.Request.NETWORK_MOBILE );
						// The returned id is stored so the receiver reacts only to this download's
						// completion.
						mDownloadId = mDownloadManager.enqueue(request);
		    		}
		    		else {
				        String title = getResources().getString(R.string.text_title_file_dne);
						// With no local file and no doc_url, an error dialog is shown, and its OK
						// button finishes the activity.
						showAlertDialog( title );
		    		}
            	}
            }
            catch (Exception e) {
            	String msg = getResources().getString(R.string.text_error_occurred_pdf);
				showAlertDialog( msg );
            }
        }
    }
    
    @Override
    protected void onResume() {
    	super.onResume();

		IntentFilter	mIFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver is registered in onResume and unregistered in onPause, so completions are
        // handled only while this activity is in the foreground.
        registerReceiver(downloadOnCompleteReceiver, mIFilter);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	
        unregisterReceiver(downloadOnCompleteReceiver);
        if (progressDialog != null)
        	progressDialog.dismiss();
    }


    /**
     * Used by the download error dialog. Dismissing the dialog also closes the activity.
     */
    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			finish();
        }
    };

	private BroadcastReceiver downloadOnCompleteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			long downloadId = intent.getLongExtra( DownloadManager.EXTRA_DOWNLOAD_ID, -1L);

			// The id check filters out completion broadcasts for other downloads and skips
			// everything while no download is queued.
			if (downloadId != -1 && downloadId == mDownloadId) {
				try {
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(downloadId);                    

					Cursor cursor = mDownloadManager.query(query);
					try {
					if (cursor.moveToFirst()) {
                        int status = cursor.getInt( cursor.getColumnIndex(DownloadManager.COLUMN_STATUS) );
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        	String unqUrl  = cursor.getString( cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI) );
                        	if (!TextUtils.isEmpty(unqUrl)) {
                        		Uri uri = Uri.parse(unqUrl);
                        		// A file-scheme URI is converted through PdfHelper.getUriForFile,
                        		// but only its last path segment is used afterwards, to rebuild
                        		// the tmp path.
                        		if ("file".equals( uri.getScheme() )) {
                        			uri = PdfHelper.getUriForFile(context, new File( uri.getPath() ));
                        		}
                        		
                        		File   srcFile = new File(	Environment.getExternalStorageDirectory(), 
								    		"/com.priritec.peldarel/files/tmp" + File.separator + uri.getLastPathSegment() );
                        		// By default the file is opened where it was downloaded. With a
                        		// destination path, any existing file there is deleted and the
                        		// download is renamed onto it. A failed rename throws into the
                        		// catch below, which shows the generic error.
                        		File   destFile = srcFile;
                        		if (!TextUtils.isEmpty(mDestinationFPath)) {
                        			destFile = new File(mDestinationFPath);
                        			if (destFile.exists())
                        				destFile.delete();
                        			
                        			if (!srcFile.renameTo(destFile))
                        				throw new Exception(destFile.getAbsolutePath() + " cannot be moved'");
                        		}
                        		
                        		progressDialog.dismiss();
		                		loadPdf(destFile);
                        	}
                        }
                        else {
                        	// Any status other than successful is turned into an exception so that
                        	// it reaches the generic error dialog.
                        	throw new Exception();
                        }
					}
					}
					finally {
						// The query cursor is closed even when the code above throws.
						cursor.close();
					}
				}
				catch (Exception e) {
					progressDialog.dismiss();

					DialogHelper dHelper = DialogHelper.createInstance(PdfSackViewerActivity.this);
					dHelper.createAlertDialog(
							getResources().getString(R.string.text_error),
	            			getResources().getString(R.string.text_error_occurred), okListener ).show();
				}
			}
		}
	};

    private void showAlertDialog(String str) {
    	// Shows an error titled dialog whose OK button dismisses it and finishes the activity.
    	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.text_error));
        alertDialog.setMessage(str);
        alertDialog.setButton(getResources().getString(R.string.text_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }


    private void loadPdf(File file) {
    	try {
	    	// On success, the viewer is started and this activity finishes. If no app can handle
	    	// the intent, the user is prompted to install a PDF reader. Any other failure is
	    	// logged and shown through showAlertDialog.
	    	Intent intent = PdfHelper.getInstance(this).getAdobePdfIntent(file);
			startActivity(intent);
			finish();
    	}
    	catch (ActivityNotFoundException e) {
    		DialogHelper dHelper = DialogHelper.createInstance(this);
    		dHelper.createAlertDialog(getResources().getString(R.string.text_error),
    				getResources().getString(R.string.text_install_pdf_reader) ).show();
    	}
    	catch (Exception e) {
    		LogU.e(TAG, e);
    		showAlertDialog( getResources().getString(R.string.text_error_occurred_pdf) );
    	}
    }

}
