/*
 * Lists training courses from the content provider in a fragment and opens a details screen for a
 * tapped course. When no course rows are stored, or when refresh is chosen, SyncDataTask downloads
 * the course listing and the course equipment and parses both into the database in the background.
 * A progress dialog and the refresh spinner cover the sync. Afterwards a session-timeout dialog is
 * shown, or the fragment's loader restarts so the list rereads the data. A calendar option opens a
 * separate calendar screen.
 */
package com.priritec.peldarel.ui.phone.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.exception.SessionTimedOutException;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.app.training.TrainingCurListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.sandbox.CalendarViewActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.DbParseHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;

import org.apache.http.client.ClientProtocolException;

public class TrainingActivity extends BaseAclContextDialogActivity implements
        BaseListFragment.OnActionCallbacks
{
    private static final String TAG = "TrainingActivity";
    /**
     * Used both as the fragment tag and as an argument to the fragment's factory.
     */
    private static final String TAG_TA = "TA";
    private static final String FULL = "full";
    private static final String CLOSED = "closed";
    private static final String TAG_TA_DETAIL = "TAG_TA_DETAIL";
    // Fragments
    TrainingCurListFragment mFl;
    CommHelper commHelper;
    LocaleHelper localeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.a_frag_generic1);

	commHelper = CommHelper.createInstance(this);
	localeHelper = LocaleHelper.getInstance(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
	super.onPostCreate(savedInstanceState);

	// Makes the refresh icon visible so the spinner can be toggled by SyncDataTask.
	getActivityHelper().setRefreshIconVisible(true);
	mFl = TrainingCurListFragment.createInstance(getActivityHelper(),
	        TAG_TA);
	mFl.setActionCallbacksListener(this);

	Cursor c = null;

	try
	{
	    // The course rows are queried only to count them; the fragment loads its own data.
	    c = getContentResolver().query(PeldarelContract.Course.buildUri(),
	            null, null, null, null);

	    // No courses stored yet, so sync them
	    if (c.getCount() == 0)
	    {
		// The sync runs asynchronously while the fragment opens below, and the fragment reloads
		// when the sync ends.
		new SyncDataTask().execute();
	    }

	    Bundle bundle = getIntent().getExtras();
	    // The intent extras go to the fragment through openFragment.
	    openFragment(R.id.f_container, mFl, TAG_TA, bundle);
	}
	catch (Exception e)
	{
	    // If the query or opening throws, the error is only logged and the fragment is not opened.
	    LogU.e(TAG, e);
	}
	finally
	{
	    if (c != null)
	    {
		// Closed in finally so the cursor is released on both the normal and the failing path.
		c.close();
	    }
	}
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        FlurryAgent.logEvent("MENU_TRAINING");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
	super.onCreateOptionsMenu(menu);
	MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.menu_items_calendar, menu);

	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
	switch (item.getItemId())
	{
	case R.id.menu_calendar:
	    Intent i = new Intent(this, CalendarViewActivity.class);
	    openActivityWithTransition(i);
	    return true;

	case R.id.menu_refresh:
	    // The manual refresh runs the same sync that onPostCreate starts when no courses are
	    // stored.
	    new SyncDataTask().execute();
	    return true;
	}

	return super.onOptionsItemSelected(item);
    }

    /**
     * Syncs the course data; the result is true only when the session has
     * timed out.
     */
    class SyncDataTask extends AsyncTask<Void, Void, Boolean>
    {
	/**
	 * Created in onPreExecute on the UI thread and dismissed in onPostExecute.
	 */
	ProgressDialog dialog;

	@Override
	protected void onPreExecute()
	{
	    super.onPreExecute();

	    getActivityHelper().setRefreshIconLoading(true);

	    dialog = ProgressDialog.show(TrainingActivity.this, null,
		    getString(R.string.text_check_for_updates));
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
	    // Without a network connection nothing is fetched and false is returned, so onPostExecute
	    // only restarts the loader.
	    if (isNetworkConnected())
	    {
		PeldarelApiHttpHelper httpHelper = PeldarelApiHttpHelper
		        .createInstance(TrainingActivity.this);
		DbParseHelper parseHelper = DbParseHelper
		        .createInstance(TrainingActivity.this,
		                getDatabaseHelper());

		// Listing is fetched and parsed before equipment. Each file is parsed only if the API call
		// left it on disk. Only SessionTimedOutException returns true; every other exception is
		// logged and returns false.
		try
		{
		    // Get list of courses
		    File apiCourseList = httpHelper.getCourseListingApi();
		    if (apiCourseList.exists())
		    {
			parseHelper.parseCourseListingSync(new FileInputStream(
			        apiCourseList));
		    }

		    // Get the course equipment
		    File apiCourseEquip = httpHelper.getCourseEquipApi();
		    if (apiCourseEquip.exists())
		    {
			parseHelper.parseCourseEquipSync(new FileInputStream(
			        apiCourseEquip));
		    }
		    return false;
		}
		catch (ClientProtocolException e)
		{
		    LogU.e(TAG, e);
		    return false;
		}
		catch (IOException e)
		{
		    LogU.e(TAG, e);
		    return false;
		}
		catch (SQLException e)
		{
		    LogU.e(TAG, e);
		    return false;
		}
		catch (SessionTimedOutException e)
		{
		    // session expired
		    return true;
		}
		catch (Exception e)
		{
		    LogU.e(TAG, e);
		    return false;
		}
	    }

	    return false;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
	    super.onPostExecute(result);

	    dialog.dismiss();
	    // The spinner and dialog are cleared on both outcomes before the result is checked.
	    getActivityHelper().setRefreshIconLoading(false);

	    if (result)
	    {
		showSessionTimedOutDialog();
	    }
	    else
	    {
		// Restarting the loader makes the fragment reread the course data written by the sync.
		mFl.restartLoader();
	    }
	}
    }

    @Override
    public void onListItemClicked(ListView l, View v, int position, long id)
    {
	String tag = (String) l.getTag();
	    Intent i = new Intent(this, TrainingDetailsActivity.class);
	    // The details screen receives the current action-bar title as its parent name, a fixed
	    // title, and the row id as the long extra extra_c_id.
	    i.putExtra("menu_parent_disp_name", getActivityHelper()
		    .getActionBarTitle());
	    i.putExtra("menu_disp_name",
		    getString(R.string.text_ta_details_title));
	    i.putExtra("extra_c_id", id);
	    openActivityWithTransition(i);
    }
}
