/*
 * Lists directory entries for a chosen state, with a header that shows the state branch's address,
 * website and operating hours. The first loader fetches all states into the spinner and fills the
 * header from the first state. If there is exactly one state, the spinner is hidden and the whole
 * directory is loaded. Otherwise, choosing a state in the spinner stores its id in mExtras and
 * loads that state's entries. Each time an entry list arrives, the state row for the id in mExtras
 * is loaded again to refresh the header. The address and website become clickable spans that open
 * a map or a browser.
 */
package com.priritec.peldarel.app.geninfo.dirstate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.MapUtils;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

/**
 * The public no-argument constructor is for the framework; createInstance supplies the
 * ActivityHelper that is used for the action bar.
 */
@SuppressLint("ValidFragment")
public class PeldarelDirectoryStateCurListFragment extends BaseListFragment implements 
	LoaderManager.LoaderCallbacks<Cursor>,
	AdapterView.OnItemSelectedListener {
	/**
	 * These four ids tell the loaders apart in onCreateLoader and onLoadFinished: all states, one
	 * state, one state's entries, and all entries.
	 */
	private static final int DA_STATE_SPINNER_ID = 1001;
	private static final int DA_STATE_SPINNER_ITEM_ID = 1002;
	private static final int DA_DIR_ITEM_ID = 1003;
	private static final int DA_DIR_ID = 1004;
	
	private TextView tvAddress, tvAddressLabel;
	private TextView tvWebsite, tvWebsiteLabel;
	private TextView tvMainOpHours, tvMainOpHoursLabel;
	private TextView tvServiceOpHours, tvServiceOpHoursLabel;
	/**
	 * Set from the state row currently shown in the header and passed to the map intent when the
	 * address is tapped.
	 */
	private String mLat, mLon;
	private String mAddress;
	private Spinner mSpinner;
	/**
	 * Holds the da_state_id of the state last chosen in the spinner, and is passed as args to the
	 * per-state loaders.
	 */
	Bundle mExtras;
	ActivityHelper mActivityHelper;
	/**
	 * mAdapter feeds the list with da_name rows, and sAdapter feeds the spinner with state rows;
	 * both start without a cursor.
	 */
	SimpleCursorAdapter mAdapter;
	SimpleCursorAdapter sAdapter;
	
	public PeldarelDirectoryStateCurListFragment() {
	}
	
	private PeldarelDirectoryStateCurListFragment(ActivityHelper activityHelper) {
		mActivityHelper = activityHelper;
	}
	
	public static PeldarelDirectoryStateCurListFragment createInstance(ActivityHelper activityHelper) {
		return new PeldarelDirectoryStateCurListFragment(activityHelper);
	}
	
	public String getAddress() {
		return mAddress;
	}
	
	public String getLongtitude() {
		return mLon;
	}
	
	public String getLatitude() {
		return mLat;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so onItemSelected can fill it later.
		mExtras = new Bundle();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View topView;
		
		// One of three header layouts is picked by locale; each one must contain every id looked
		// up below.
		final LocaleHelper locale = LocaleHelper.getInstance(getActivity());
		if(locale.isUnitedStates()) {
			topView = inflater.inflate(R.layout.v_header_peldarel_state_dir_us, null);
		} else if(locale.isCanada()) {
			topView = inflater.inflate(R.layout.v_header_peldarel_state_dir_ca, null);
		} else {
			topView = inflater.inflate(R.layout.v_header_peldarel_state_dir, null);
		}
		
		
		// These views live in the header, so later updates reach the header through these fields
		// and not through the list adapter.
		mSpinner = (Spinner) topView.findViewById(R.id.m_header_sp_states);
		tvAddress = (TextView) topView.findViewById(R.id.m_header_tv_address);
		tvAddressLabel = (TextView) topView.findViewById(R.id.m_header_tv_title);
		tvServiceOpHours = (TextView) topView.findViewById(R.id.m_header_tv_service_hour);
		tvServiceOpHoursLabel = (TextView) topView.findViewById(R.id.m_header_tv_service_hour_title);
		tvMainOpHours = (TextView) topView.findViewById(R.id.m_header_tv_main_hour);
		tvMainOpHoursLabel = (TextView) topView.findViewById(R.id.m_header_tv_main_hour_title);
		tvWebsiteLabel = (TextView) topView.findViewById(R.id.m_header_tv_website_title);
		tvWebsite = (TextView) topView.findViewById(R.id.m_header_tv_website);
		
		ListView lv = getListView();
		// The header is added here, and the list adapter is set later in onActivityCreated, so the
		// header is in place before the adapter.
		lv.addHeaderView(topView);
		lv.setItemsCanFocus(false);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setVerticalScrollBarEnabled(false);
        lv.setFastScrollEnabled(true); 
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	   // Runs only when the intent has extras and an ActivityHelper was supplied through
	   // createInstance.
	   Bundle extras = getActivity().getIntent().getExtras(); 
	   if (extras != null && mActivityHelper != null) {
       	String title =  extras.getString("menu_disp_name");
       	String subtitle =  extras.getString("menu_parent_disp_name");
       	// The action bar title gets the parent menu's name and the subtitle gets this menu's own
       	// name.
       	mActivityHelper.setActionBarTitle(subtitle);
       	mActivityHelper.setActionBarSubtitle(title);
	   }
	   
		if (mActivityHelper != null) {
			mActivityHelper.setShareOptionMenuVisible(false); 
		}
	   
	   
		// No cursor is given yet; each loader result is swapped in through changeCursor.
		mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_drawable_single_title1, null,
				new String[] { "da_name" },
				new int[] { R.id.li_horizontal_tv_text1 }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		setListAdapter(mAdapter);
		
		
        // Puts das_state_id into text2 of each spinner row, and onItemSelected reads the id back
        // from that view.
        sAdapter = new SimpleCursorAdapter(getActivity(), R.layout.sp_states, null,
                new String[] { "das_state_name", "das_state_id" },
                new int[] { R.id.text1, R.id.text2 }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        sAdapter.setDropDownViewResource(R.layout.sp_dropdown);
        
        mSpinner.setAdapter(sAdapter);
        mSpinner.setOnItemSelectedListener(this); 
        
		// Only the state list is loaded at first; every other loader is started from its results
		// or from a spinner choice.
		getLoaderManager().initLoader(DA_STATE_SPINNER_ID, null, this);
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Each load hides the list, and onLoadFinished shows it again.
		setListShown(false);
		
        Uri ret = null;
        switch(id) {
            case DA_STATE_SPINNER_ID:        	
            	ret = PeldarelContract.PeldarelStateDirectory.buildUri();
            	break;
            case DA_STATE_SPINNER_ITEM_ID:        	
            	// args here is mExtras, so the id is the state last stored by onItemSelected;
            	// Bundle.getLong returns 0 when the key is absent.
            	ret = PeldarelContract.PeldarelStateDirectory.buildItemUri(args.getLong("da_state_id"));
            	break;
            case DA_DIR_ITEM_ID:
                // Selects the directory entries for one state, with the same da_state_id key as
                // above.
                ret = PeldarelContract.PeldarelDirectory.buildStateItemUri(args.getLong("da_state_id"));
            	break;
		    case DA_DIR_ID:
                ret = PeldarelContract.PeldarelDirectory.buildUri();
			    break;
        }
        CursorLoader cursorLoader = new CursorLoader(getActivity(), ret, null, null, null, null);
        return cursorLoader;
	}
    
    @Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    	// The loader id decides whether the result goes to the spinner, the header or the list.
    	switch(loader.getId()) {
        case DA_STATE_SPINNER_ID:
        	// changeCursor also closes the spinner's previous cursor.
        	sAdapter.changeCursor(cursor);
        	
        	if (cursor.moveToFirst()) {
        		updateStateInfo(cursor);
		    }
		    // Example: a result with one state hides the spinner and loads every entry with
		    // DA_DIR_ID; a result with three states keeps the spinner and leaves entry loading to
		    // onItemSelected.
		    if (cursor.getCount() == 1) {
			    // a single state needs no spinner; load the whole directory
			    mSpinner.setVisibility(View.GONE);
			    getLoaderManager().restartLoader(DA_DIR_ID, null, this);
		    } else {
			    // Puts the spinner on its first state, the same state that was just used to fill
			    // the header.
			    mSpinner.setSelection(0);
		    }
        	break;
        case DA_STATE_SPINNER_ITEM_ID:
        	// A new cursor starts before its first row, so moveToNext reaches row 0; an empty
        	// result leaves the header unchanged.
        	if (cursor.moveToNext()) {
        		updateStateInfo(cursor);
        	}
        	break;
        case DA_DIR_ITEM_ID:
		case DA_DIR_ID:
        	// Both entry loaders fill the list the same way.
        	mAdapter.changeCursor(cursor);
        	
        	if (mExtras != null) {
        		// Once the entries are in, the header is refreshed from the state row for the id
        		// in mExtras.
        		getLoaderManager().restartLoader(DA_STATE_SPINNER_ITEM_ID, mExtras, this);
        	}
        	break;
    	}
        setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Clears both adapters whatever loader is reset, so no adapter keeps a cursor the loader
		// has released.
		mAdapter.changeCursor(null);
		sAdapter.changeCursor(null);
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Long.parseLong throws if the text in text2 is not a whole number.
		long state_id = Long.parseLong(((TextView) view.findViewById(R.id.text2)).getText().toString());
		mExtras.clear();
		mExtras.putLong("da_state_id", state_id);
		// restartLoader runs a new query for each choice, even when an earlier loader has the same
		// id.
		getLoaderManager().restartLoader(DA_DIR_ITEM_ID, mExtras, this);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private static final String PREFIX_HTTP = "http://";
	
	/* fill the header with the branch details of the given state row,
	 * hiding the parts that have no value
	 */
	private void updateStateInfo(Cursor cursor) {
		String tmpStr;
		
		// The label text is the branch name; its visibility follows the address below.
		tmpStr = cursor.getString(cursor.getColumnIndex("das_state_branch_name"));
		tvAddressLabel.setText(tmpStr);
		
		mLat = cursor.getString(cursor.getColumnIndex("das_state_branch_latitude"));
		
		mLon = cursor.getString(cursor.getColumnIndex("das_state_branch_longitude"));
		
		tmpStr = cursor.getString(cursor.getColumnIndex("das_state_branch_address"));  
	
		// An empty or null address hides both the address and its label; otherwise the address
		// becomes a map link.
		if (TextUtils.isEmpty(tmpStr)) {
			tvAddress.setVisibility(View.GONE);
			tvAddressLabel.setVisibility(View.GONE);
        } else {
        	setAddress(tmpStr, mLat, mLon);
			tvAddress.setVisibility(View.VISIBLE);
			tvAddressLabel.setVisibility(View.VISIBLE);
        }
        
		tmpStr = cursor.getString(cursor.getColumnIndex("das_state_branch_website"));   
		if (TextUtils.isEmpty(tmpStr)) {
			tvWebsiteLabel.setVisibility(View.GONE);
			tvWebsite.setVisibility(View.GONE);
		} else {
			setWebsite(tmpStr);
			tvWebsite.setVisibility(View.VISIBLE);
			tvWebsiteLabel.setVisibility(View.VISIBLE);
		}

		tmpStr = cursor.getString(cursor.getColumnIndex("das_state_branch_main_line_operating_hours"));
		if (!TextUtils.isEmpty(tmpStr)) {
			tvMainOpHours.setText(tmpStr);
			tvMainOpHours.setVisibility(View.VISIBLE);
			tvMainOpHoursLabel.setVisibility(View.VISIBLE);
		} else {
			tvMainOpHours.setVisibility(View.GONE);
			tvMainOpHoursLabel.setVisibility(View.GONE);
		}
		
		tmpStr = cursor.getString(cursor.getColumnIndex("das_state_branch_service_operating_hours"));
		if (!TextUtils.isEmpty(tmpStr)) {
			tvServiceOpHours.setText(tmpStr);
			tvServiceOpHoursLabel.setVisibility(View.VISIBLE);
			tvServiceOpHours.setVisibility(View.VISIBLE);
		} else {
			tvServiceOpHoursLabel.setVisibility(View.GONE);
			tvServiceOpHours.setVisibility(View.GONE);
		}
	}
	
	private void setAddress(String address, final String lat, final String lon) {
		 this.mAddress = address;
		 
		 // When the address is empty no span is added, but the text and movement method are still
		 // set.
		 final SpannableStringBuilder sb = new SpannableStringBuilder(address);
	     if (sb.length() > 0) {
	        	sb.setSpan(
			        new ClickableSpan() {
			            @Override
			            public void onClick(View v) {
			            	// Uses the lat and lon passed in, which updateStateInfo takes from the
			            	// same row as the address.
			            	Intent intent = MapUtils.newMapIntent(getActivity(), sb.toString(), lat, lon);
			            	startActivity(intent);
			            }
			        },
			        0,
			        sb.length(),
			        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			    );
	        }
	     
	     tvAddress.setText(sb);
	     // The span can only be clicked once a link movement method is set on the view.
	     tvAddress.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void setWebsite(String website) {
		final SpannableStringBuilder sb = new SpannableStringBuilder(website);
		sb.setSpan(
		        new ClickableSpan() {
		            @Override
		            public void onClick(View v) {
		            	String website = sb.toString();
		            	if (!TextUtils.isEmpty(website)) {
		    				if (!website.startsWith(PREFIX_HTTP) && !website.startsWith("https://")) {
		    					website = PREFIX_HTTP + website;
		    				}
		            	    Intent intent = new Intent(Intent.ACTION_VIEW);
		            	    intent.setData(Uri.parse(website));
		            	    startActivity(intent);	
		                }
		            }
		        },
		        0,
		        sb.length(),
		        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		    );
		
		tvWebsite.setText(sb);
		// Without LinkMovementMethod, taps would not reach the ClickableSpan.
		tvWebsite.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
}
