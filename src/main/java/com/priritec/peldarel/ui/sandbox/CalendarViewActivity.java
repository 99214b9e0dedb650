/*
 * Shows a month calendar marked with course dates, a spinner of states, and a list of courses tied
 * to the shown month. Three cursor loaders share one set of callbacks and are told apart by their
 * ids. The spinner loader lists the states and decides whether the calendar loader runs for one
 * state or for all of them. Calendar rows are parsed into events on CalendarAdapter. The course
 * loader fills the list using the first day of the month held in the shared calendar field. Next
 * and previous navigation change that Calendar in place, then refreshCalendar clears the list,
 * redraws the calendar and reloads the courses.
 */
package com.priritec.peldarel.ui.sandbox;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.priritec.common.ui.BaseSessionActivity;
import com.priritec.common.ui.widget.CalendarView;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.phone.main.TrainingDetailsActivity;
import com.priritec.peldarel.ui.widget.CalendarAdapter;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

import java.util.Calendar;

public class CalendarViewActivity extends BaseSessionActivity implements 
	CalendarView.OnCalendarListeners, LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener,
	AdapterView.OnItemClickListener {

	private static final String TAG = "CalendarViewActivity";
	
	/**
	 * onCreateLoader and onLoadFinished switch on these ids, so each one must stay unique.
	 */
	private static final int LOADER_CALENDAR_ID = 1000, LOADER_COURSE_ID = 1001, LOADER_SPINNER_ID=1002;
	
    /**
     * Taken from the calendar adapter in onCreate. Month navigation changes it in place, and
     * refreshList reads it to build the course query.
     */
    public Calendar calendar;
    ListView listview;
    CalendarView calview;
    Bundle mBundle;
    
    public CalendarAdapter mCalAdapter;
    public SimpleCursorAdapter mCourseAdapter;
    
    private Spinner mSpinner;
    private SimpleCursorAdapter sAdapter;
    

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_view_calendar);
        String title = getString(R.string.text_calendar);
        getActivityHelper().setupActionBar(title, 0);
        
        mCalAdapter = new CalendarAdapter(this);

		calendar = mCalAdapter.getCalendar();

		calview = (CalendarView) findViewById(R.id.cal);
		calview.setAdapter(mCalAdapter);
		calview.setTitle(DateFormat.format("MMMM yyyy", calendar));
		calview.setOnCalendarClickListener(this);
		
        //list/spinner
        mSpinner = (Spinner) findViewById(R.id.states);
        // Both bound columns are c_state. onItemSelected reads the text2 view back to get the
        // chosen state string. The observer flag lets the adapter react when its cursor's content
        // changes.
        sAdapter = new SimpleCursorAdapter(this, 
                R.layout.sp_states, null,
                new String[] { "c_state", "c_state" },
                new int[] {R.id.text1, R.id.text2}, 
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        sAdapter.setDropDownViewResource(R.layout.sp_dropdown);
        mSpinner.setAdapter(sAdapter);
        mSpinner.setOnItemSelectedListener(this);

		listview = (ListView) findViewById(R.id.listview);
		// No flags are set here, so this adapter gets no content observer. In onItemClick, the row
		// id comes from the cursor's _id column, as CursorAdapter requires.
		mCourseAdapter = new SimpleCursorAdapter(this, R.layout.li_horizontal_drawable_dual_title1,
				null,
				new String[]{ "c_name", "ca_date", "c_id" },
				new int[]{ R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_text2, R.id.li_horizontal_tv_hidden1 },
				0); 
		listview.setAdapter( mCourseAdapter );
		listview.setOnItemClickListener(this);
		mBundle = new Bundle();
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
    	super.onPostCreate(savedInstanceState);
        getActivityHelper().setBookmarkOptionMenuVisible( false );
        // The spinner loader is started first because its result decides how the calendar loader
        // runs. refreshList then starts the course loader separately.
        openLoaderManager( LOADER_SPINNER_ID, null );
        refreshList();
    }


	@Override
	public void onNextClick(View v) {
        // If the current month is the calendar's last month, the date wraps to the first month of
        // the next year; otherwise it moves forward one month. The day is always set to 1, so a
        // date on day 31 becomes day 1 of the following month instead of spilling into the month
        // after it.
        if(calendar.get(Calendar.MONTH)== calendar.getActualMaximum(Calendar.MONTH) ){            
            calendar.set((calendar.get(Calendar.YEAR)+1),calendar.getActualMinimum(Calendar.MONTH),1);
        }
        else{
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, 1);
        }
        refreshCalendar();
	}

	@Override
	public void onPrevClick(View v) {
        // This mirrors onNextClick. The first month wraps to the last month of the previous year,
        // and the day is reset to 1.
        if(calendar.get(Calendar.MONTH)== calendar.getActualMinimum(Calendar.MONTH) ){            
            calendar.set((calendar.get(Calendar.YEAR)-1),calendar.getActualMaximum(Calendar.MONTH),1);
        }
        else{
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)-1, 1);
        }
        refreshCalendar();
	}

	@Override
	public void onItemDateClick(AdapterView<?> parent, View view, int position,
			long id) {
		String date = ((CalendarAdapter.ViewHolder)view.getTag()).tvDate.getText().toString();

		// Tapping a day only scrolls the course list back to its first row.
		listview.smoothScrollToPosition(0);
	}


	//click listeners
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked row's _id is sent as extra_c_id for the details screen.
		Intent intent = new Intent(this, TrainingDetailsActivity.class);
		intent.putExtra("menu_disp_name", getString(R.string.text_training_academy));
        intent.putExtra("extra_c_id", id);    
        openActivity(intent);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Uri uri;
        String sortOrder;
        switch (id) {
	        case LOADER_CALENDAR_ID: {
	        	// A bundle carries the selected state, which narrows the query. A null bundle
	        	// comes from the single-state case in onLoadFinished and queries every available
	        	// course.
	        	if (bundle != null) {
					String state = bundle.getString("extra_c_state");
					uri = PeldarelContract.CourseAvailable.buildStateUri(state);
				}
				else {
					uri = PeldarelContract.CourseAvailable.buildUri();
				}
				sortOrder = "ca_date ASC";
				break;
	        }
        	case LOADER_COURSE_ID: {
	        	// extra_date has the form dd-MM-yyyy. Replacing its first two characters with "01"
	        	// moves any day to the first of the same month and year; for example, day 17
	        	// becomes 01 while MM-yyyy stays the same.
	        	String sdate = "01" + bundle.getString("extra_date").substring(2);
				uri = PeldarelContract.CourseAvailable.buildDate(sdate);
				sortOrder = "c_name ASC";
				break;
        	}
            case LOADER_SPINNER_ID: {
                uri = PeldarelContract.Course.buildUriByStateList();
                sortOrder = "c_state ASC";
                break;
            }
            // An unknown id still returns a CursorLoader, built with a null uri and no sort order.
            default: {
                uri = null;
                sortOrder = null;
                break;
            }
        }

		String[] projection = null;
		String selection    = null;
		String[] selectionArgs = null;

        return new CursorLoader(this, uri, projection, selection, selectionArgs, sortOrder);
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		switch (loader.getId()) {
			case LOADER_CALENDAR_ID: {
				// Old events are cleared before new rows are added, so changing the state replaces
				// the markers instead of piling them up.
				mCalAdapter.clearEvents();
				// Rewinding to position -1 makes the loop visit every row, even if the cursor was
				// read before.
				data.moveToPosition(-1);
				while( data.moveToNext() ) {
					LogU.i(TAG, "calendar item size> " + data.getCount());

					long   courseId = data.getLong( data.getColumnIndex("_c_id") ); 
					String d_date = data.getString( data.getColumnIndex("ca_date") );
					
					// date is expected as dd-MM-yyyy
					if (d_date.length() == 10) {
						String dd = d_date.substring(0, 2);
						String mm = d_date.substring(3, 5);
						String yy = d_date.substring(6, 10);
						
						mCalAdapter.addEvent(yy, mm, dd, new CalendarAdapter.EventValue(courseId));
					}
					else {
						LogU.i(TAG, "invalid date> " + d_date);
					}
				}
				mCalAdapter.notifyDataSetChanged();
				break;
			}
			case LOADER_COURSE_ID: { 
				// changeCursor closes the cursor it replaces.
				mCourseAdapter.changeCursor(data);
				break;
			}
			
		    case LOADER_SPINNER_ID: {
		        {
		            sAdapter.changeCursor(data);
                    // With more than one state, the spinner is shown with its first entry
                    // selected, and the calendar loader is then driven by onItemSelected. With
                    // zero or one state, the spinner is hidden and the calendar loads unfiltered
                    // with a null bundle.
                    if (data.getCount() > 1) {
                        mSpinner.setVisibility(View.VISIBLE);
                        mSpinner.setSelection(0);
                    }
                    else {
                        mSpinner.setVisibility(View.GONE);
                        getSupportLoaderManager().restartLoader( LOADER_CALENDAR_ID, null, this);
			        }
		        }
		      break;
		    }
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Only the two cursor adapters hold cursors. Calendar events are copied into mCalAdapter
		// and are not cleared here.
		mCourseAdapter.changeCursor(null);
		sAdapter.changeCursor(null);
	}


    //Used by spinner
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // The state string is read from the text2 view of the selected row, which is bound to
        // c_state.
        String state = ((TextView) view.findViewById(R.id.text2)).getText().toString();

        Bundle bnd = new Bundle();
        bnd.putString("extra_c_state", state);
        getSupportLoaderManager().restartLoader(LOADER_CALENDAR_ID, bnd, this);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    
	/**
	 * initLoader is used when no loader exists yet. restartLoader is used when one exists, so the
	 * new bundle actually takes effect instead of old results being reused.
	 */
	private void openLoaderManager(int loaderId, Bundle bundle) {
        Loader l = getSupportLoaderManager().getLoader(loaderId);

        if (l == null) {
        	getSupportLoaderManager().initLoader(loaderId, bundle, CalendarViewActivity.this);
        }
        else {
        	getSupportLoaderManager().restartLoader(loaderId, bundle, CalendarViewActivity.this);
        }
	}

	public void refreshList() {
		if (calendar != null) {
			// Builds dd-MM-yyyy from the calendar, for example day 5 as "05", in the format
			// onCreateLoader expects for extra_date.
			String day   = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
			CharSequence mYear = DateFormat.format("MM-yyyy", calendar);
			String date  = day + "-" + mYear;
			mBundle.putString("extra_date", date);
			
			openLoaderManager( LOADER_COURSE_ID, mBundle );
		}
	}

	public void refreshCalendar() {
		// The list is emptied before the new month's query runs, so courses from the previous
		// month do not remain visible meanwhile.
		mCourseAdapter.changeCursor(null);
		mCalAdapter.invalidate();   

		calview.setTitle(DateFormat.format("MMMM yyyy", calendar));

		refreshList();
	}

}
