/*
 * Shows a browsable employee document library with three tabs chosen from a toggle bar: a
 * level-one category list that drills down into sub-category and document lists, a file list, and
 * a latest-document list. All six list fragments are built once in onCreate and shown one at a
 * time in f_container. Each reports row clicks back through onListItemClicked. After creation, the
 * country code cached with the categories is compared with the stored one. When they differ, or
 * when the refresh menu item is tapped, SyncDataTask downloads and parses document data off the
 * main thread and then reloads the level-one list.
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
import com.priritec.peldarel.app.edoclib.Doc1LibCurListFragment;
import com.priritec.peldarel.app.edoclib.Doc2LibCurListFragment;
import com.priritec.peldarel.app.edoclib.Doc3LibCurListFragment;
import com.priritec.peldarel.app.edoclib.DocLatestCurListFragment;
import com.priritec.peldarel.app.edoclib.FileCurListFragment;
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
import java.sql.SQLException;

import org.apache.http.client.ClientProtocolException;

public class EmployeeDocLibActivity extends BaseAclContextDialogActivity implements
		BaseSearchListFragment.OnActionCallbacks, ToggleButtonGroup.OnCheckedChangeListener {
	
	private static final String TAG = "EmployeeDocLibActivity";

	/**
	 * Fragment tags are passed to openFragment and switchFragment, and onCheckedChanged compares
	 * them with the visible fragment's tag so the list already shown is not switched in again.
	 */
	private static final String TAG_DOC1 = "tag_doc1";
	private static final String TAG_DOC2 = "tag_doc2";
	private static final String TAG_DOC2_1 = "tag_doc2_1";
	private static final String TAG_DOC3 = "tag_doc3";
	
	private static final String TAG_FILE = "tag_file";
	private static final String TAG_LATEST = "tag_latest";
	
	PdfHelper pdfHelper;
	SharedPrefHelper sharedPref;

	Doc1LibCurListFragment docLibListFragment;
	Doc2LibCurListFragment doc2LibListFragment;
	/**
	 * A second instance of the level-two fragment, used when a level-two row itself has children,
	 * so the selected id is set on a separate instance rather than on the list already shown.
	 */
	Doc2LibCurListFragment doc2SubLibListFragment;
	Doc3LibCurListFragment doc3LibListFragment;
	FileCurListFragment fileListFragment;
	DocLatestCurListFragment latestDocListFragment;
	
	ToggleBar toggleBar;
	
	String mCurrentTag;
	/**
	 * Id of the category picked in the last drill-down click, parsed from the row's hidden text;
	 * it stays 0 until such a click.
	 */
	long mSelectedId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_doc_lib);

		pdfHelper = PdfHelper.getInstance(this);
		sharedPref = SharedPrefHelper.getInstance(this);

		// Instances are created once here and reused on every switch, so each keeps its selected
		// id across tab changes.
		docLibListFragment = Doc1LibCurListFragment.createInstance();
		doc2LibListFragment = Doc2LibCurListFragment.createInstance();
		doc2SubLibListFragment = Doc2LibCurListFragment.createInstance();
		doc3LibListFragment = Doc3LibCurListFragment.createInstance();
		
		fileListFragment = FileCurListFragment.createInstance();
		latestDocListFragment = DocLatestCurListFragment.createInstance();
		
		toggleBar = (ToggleBar) findViewById(R.id.cv_togglebar);
		toggleBar.setOnCheckedChangeListener(this);
		
		// The level-one list is the initial content; every later change goes through
		// switchFragment.
		openFragment(R.id.f_container, docLibListFragment, TAG_DOC1);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		getActivityHelper().setRefreshIconLoading(false);
		
		getActivityHelper().setShareOptionMenuVisible(false);
		
		// Listeners are set only after onCreate has built every fragment, so clicks from any list
		// reach onListItemClicked.
		docLibListFragment.setActionCallbacksListener(this);
		doc2LibListFragment.setActionCallbacksListener(this);
		doc2SubLibListFragment.setActionCallbacksListener(this);
		doc3LibListFragment.setActionCallbacksListener(this);
		fileListFragment.setActionCallbacksListener(this);
		latestDocListFragment.setActionCallbacksListener(this);
		
		Cursor cursor = null;
		
		try {
			// Level-0 categories are queried only to learn which country code the cached rows
			// carry.
			cursor = getContentResolver().query(PeldarelContract.EmployeeDocumentCat.buildLevelUri(0), null, null, null, null);
			
			// The stored country code falls back to SGP when none has been saved.
			String selectedIsoCode = sharedPref.getString("iso_code", "SGP");
			
			String currentIsoCode = null;
			// Only the first row's iso column is read; with no rows currentIsoCode stays null.
			if(cursor.moveToNext()) {
				currentIsoCode = cursor.getString(cursor.getColumnIndexOrThrow("iso"));				
			}
			
			// resync when the stored documents belong to another country
			if(!selectedIsoCode.equalsIgnoreCase(currentIsoCode)) {
				// equalsIgnoreCase(null) is false, so an empty cache also starts a sync; a stored
				// "sgp" against a row "SGP" matches and skips it.
				new SyncDataTask().execute();
			}
		} catch (Exception e) {
			// Any exception from the query or the column lookup is only logged, and no sync starts
			// then.
			LogU.e(TAG, e);
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.logEvent("MENU_SPARE_DOC_LIB");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_refresh: {			
			new SyncDataTask().execute();
			return true;
		}
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The Boolean result is true only when the server reports a timed-out session; success, no
	 * network and every caught error all yield false, and false leads to a reload of the level-one
	 * list.
	 */
	class SyncDataTask extends AsyncTask<Void, Void, Boolean> {
		ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// The refresh spinner and a modal progress dialog stay up until onPostExecute.
			getActivityHelper().setRefreshIconLoading(true);
			dialog = ProgressDialog.show(EmployeeDocLibActivity.this, null, getString(R.string.text_check_for_updates));
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Without a network the task ends at once with false.
			if(!isNetworkConnected()) {
				return false;
			}
			
			PeldarelApiHttpHelper apiHttpHelper = PeldarelApiHttpHelper.createInstance(EmployeeDocLibActivity.this);
			DbParseHelper dbParseHelper = DbParseHelper.createInstance(EmployeeDocLibActivity.this, getDatabaseHelper());
			
			try {				
				// The API call yields a downloaded file, and parsing into the database runs only
				// if that file exists.
				File employeeDoc = apiHttpHelper.getEmployeePublicDocumentApi();
				
				if(employeeDoc.exists()) {
					dbParseHelper.parseEmployeeDocumentSync(new FileInputStream(employeeDoc));
				}
			} catch (ClientProtocolException e) {
				LogU.e(TAG, e);
				
				return false;
			} catch (IOException e) {
				LogU.e(TAG, e);
				
				return false;
			} catch (SQLException e) {
				LogU.e(TAG, e);
				
				return false;
			} catch (SessionTimedOutException e) {
				// Returning true makes onPostExecute show the session dialog instead of reloading.
				return true;
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean sessionTimedOut) {
			super.onPostExecute(sessionTimedOut);

			// The dialog and refresh icon are reset for both outcomes before branching.
			dialog.dismiss();
			getActivityHelper().setRefreshIconLoading(false);
			
			if (sessionTimedOut) {
				showSessionTimedOutDialog();
				return;
			} else {
				// Only the level-one list is asked to restart its loader.
				docLibListFragment.restartloader();
			}
		}
	}
	
	@Override
	public void onListItemClicked(ListView listView, View view, int position, long id) {

		// The Integer tag of the list view selects the case below. The row's hidden TextView holds
		// a file path for case 1004 and a category id for cases 1001 and 1012.
		int tag = (Integer) listView.getTag();
		
		TextView tvHidden = (TextView) view.findViewById(R.id.li_horizontal_tv_hidden1);
		// Rows without the hidden TextView are ignored.
		if(tvHidden == null) {
			return;
		}
		
		// get the file from the folder structure
		try {
			switch(tag) {
				case 1004:
					String filePath = tvHidden.getText().toString();
					
					Intent sackPdf = pdfHelper.getSackPdfIntent(filePath);
					openActivity(sackPdf);
					break;
				case 1001: {
					mSelectedId = Long.parseLong(tvHidden.getText().toString());
					
					doc2LibListFragment.setSelectedId(mSelectedId);
					
					// The parent query returns the chosen category's children: any children open
					// the level-two list, and none open the level-three list for that id.
					Cursor cursor = getContentResolver().query(PeldarelContract.EmployeeDocumentCat.buildParentUri(mSelectedId), null, null, null, null);
					
					if(cursor.getCount() > 0) {
						doc2LibListFragment.setSelectedId(mSelectedId);
						switchFragment(R.id.f_container, doc2LibListFragment, TAG_DOC2, true);					
					} else {
						doc3LibListFragment.setSelectedId(mSelectedId);
						switchFragment(R.id.f_container, doc3LibListFragment, TAG_DOC3, true);
					}
											
					cursor.close();
					
					break;
				}
				case 1012:
					// This follows the same child check as case 1001. When there are children, the
					// second level-two instance is used, so the level-two list already on screen
					// is not reused for its own sub-level.
					mSelectedId = Long.parseLong(tvHidden.getText().toString());
					
					Cursor cursor = getContentResolver().query(PeldarelContract.EmployeeDocumentCat.buildParentUri(mSelectedId), null, null, null, null);
					
					if(cursor.getCount() > 0) {
						doc2SubLibListFragment.setSelectedId(mSelectedId);
						switchFragment(R.id.f_container, doc2SubLibListFragment, TAG_DOC2_1, true);					
					} else {
						doc3LibListFragment.setSelectedId(mSelectedId);
						switchFragment(R.id.f_container, doc3LibListFragment, TAG_DOC3, true);
					}
											
					cursor.close();
					
					break;
				case 1031:
				case 2001: {
					// Both cases use the clicked row id rather than the hidden text to load the
					// document row. Its ed_path supplies the file name and path for the PDF
					// intent, and if no row matches, nothing opens.
					Cursor fileCursor = getContentResolver().query(PeldarelContract.EmployeeDocument.buildItemUri(id), null, null, null, null);
					
					if(fileCursor.moveToFirst()) {
						String yearPath = fileCursor.getString(fileCursor.getColumnIndexOrThrow("ed_path"));
						String pathFileName = FileUtils.getPathFileName(yearPath);

						Intent peldarelSackPdf = pdfHelper.getPeldarelSackPdfIntent("/com.priritec.peldarel/files/edoc_lib", pathFileName, yearPath);
						openActivity(peldarelSackPdf);	
					}
										
					fileCursor.close();
					
					break;
				}
				default:
					break;
			}
		} catch (Exception e) {
			// Any failure here, such as non-numeric hidden text in Long.parseLong or a missing
			// column, is logged and shown as a toast.
			LogU.e(TAG, e);
			
			toast(R.string.text_title_file_dne);
		}
	}
	
	@Override
	public void onCheckedChanged(ToggleButtonGroup group, int checkedId) {

		Fragment fragment = getCurrentFragment();
		// With no fragment in the container, the tab change is ignored.
		if(fragment == null) {
			return;
		}
		
		String tag = fragment.getTag();
		
		switch(checkedId) {
		case R.id.cv_togglebar_b1:
			
			if(!TAG_DOC1.equalsIgnoreCase(tag)) {
				// Going back to the level-one list leaves the back stack as it is.
				switchFragment(R.id.f_container,  docLibListFragment, TAG_DOC1, false);
			}
			break;
			
		case R.id.cv_togglebar_b2:
			
			if(!TAG_FILE.equalsIgnoreCase(tag)) {
				// Drill-down history is popped before the file list is shown, and the same happens
				// for the latest tab.
				popFragmentAllBackStacks();
				switchFragment(R.id.f_container,  fileListFragment, TAG_FILE, false);
			}
			break;
			
		case R.id.cv_togglebar_b3:
			
			if(!TAG_LATEST.equalsIgnoreCase(tag)) {
				popFragmentAllBackStacks();
				
				switchFragment(R.id.f_container,  latestDocListFragment, TAG_LATEST, false);
			}
			break;
		}
	}
}
