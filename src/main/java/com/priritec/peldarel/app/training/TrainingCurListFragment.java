/*
 * Lists training courses, filtered by an equipment choice made in a spinner that sits in the list
 * header. onActivityCreated attaches an empty sectioned adapter and starts the equipment loader.
 * When equipment rows arrive, onLoadFinished rebuilds the shared tokens list with an "all" entry
 * first, binds it to the spinner, and starts the course loader unfiltered. Picking a spinner entry
 * reloads the course loader with that token's code, or with no arguments for "all". Each course
 * cursor is pushed into the adapter, and the list is shown again.
 */
package com.priritec.peldarel.app.training;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.TrainingSectionedCursorAdapter;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;

/**
 * The constructor that takes the helper and tag is private, so instances are made through
 * createInstance; the no-argument one is for re-creation by the system.
 */
@SuppressLint("ValidFragment")
public class TrainingCurListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Bundle key for the equipment code passed to the course loader; it must match the literal
     * "ccode" that the spinner listener puts.
     */
    private static final String EXTRA_CCODE = "ccode";

    /**
     * Both loaders share this fragment's callbacks, so these ids decide which query runs and which
     * branch handles the result.
     */
    private static final int EQUIP_LOADER_ID = 2001;
    private static final int COURSE_LOADER_ID = 2002;

    /**
     * Null when the system re-creates the fragment through the no-argument constructor, so each
     * use is null-checked.
     */
    private ActivityHelper mActivityHelper;

	private TrainingSectionedCursorAdapter mAdapter;

	private Bundle mCurrentBundle;

	private String mInstanceTag;

    private Spinner mSpinner;
    /**
     * Spinner positions map one-to-one onto this list, because the spinner adapter is built from
     * it; position 0 is always the "all" token.
     */
    private ArrayList<Token> tokens;
    private ArrayAdapter<Token> mSpinnerAdapter;
    private LocaleHelper localeHelper;

    public TrainingCurListFragment() {
    }

    private TrainingCurListFragment(ActivityHelper mActivityHelper, String instanceTag){
		this.mActivityHelper = mActivityHelper;
		mInstanceTag = instanceTag;

	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localeHelper = LocaleHelper.getInstance(getActivity());
    }

    public static TrainingCurListFragment createInstance(ActivityHelper mActivityHelper, String instanceTag){
		return new TrainingCurListFragment(mActivityHelper, instanceTag);
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init
        ListView listView = getListView();
        View header = getActivity().getLayoutInflater().inflate(R.layout.v_header_training, null);
        tokens = new ArrayList<Token>();
        mSpinner = (Spinner) header.findViewById(R.id.m_header_training_filter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes tokens directly; this holds only while tokens matches the
                // array the spinner adapter was built from.
                Token token = tokens.get(position);
                Bundle bundle = new Bundle();
                // The "all" sentinel sends null args, which makes onCreateLoader query the
                // unfiltered course URI.
                if ("all".equalsIgnoreCase(token.ccode)) {
                    reloadCursor(COURSE_LOADER_ID, null);
                } else {
                    bundle.putString("ccode", token.ccode);
                    reloadCursor(COURSE_LOADER_ID, bundle);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setFastScrollEnabled(true); // fastscroll
        listView.setVerticalScrollBarEnabled(true);
        listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Tags the list with the instance tag so code outside the fragment can tell this list
        // apart.
        listView.setTag(mInstanceTag);

        // The header is added here, before setListAdapter runs in onActivityCreated; older
        // platform versions reject addHeaderView after an adapter is set.
        listView.addHeaderView(header);

        setEmptyViewText(getString(R.string.text_list_empty));

    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// turn off share and bookmark option menus
		if (mActivityHelper != null) {
			mActivityHelper.setShareOptionMenuVisible(false);
			mActivityHelper.setRefreshIconVisible(true);
			
			mActivityHelper.setBookmarkOptionMenuVisible(false);
		}

        setCalendarOptionMenuVisible(true);
		
		// Starts without a cursor; the course cursor is supplied later in onLoadFinished.
		mAdapter = new TrainingSectionedCursorAdapter(getActivity(), null);
		
		setListAdapter(mAdapter);

        // Only the equipment query starts here; the course list loads after the spinner has been
        // populated.
        reloadCursor(EQUIP_LOADER_ID, null);

	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// If there are no arguments, an empty Bundle is substituted, so mCurrentBundle is non-null
		// once onResume has run.
		mCurrentBundle = getArguments();
		
		if (mCurrentBundle != null) {
			
			if (mActivityHelper != null) {
				mActivityHelper.setActionBarTitle(mCurrentBundle.getString("menu_disp_name"));
			}
		}
		else {
			mCurrentBundle = new Bundle();
		}
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Hides the list whenever a loader is created; only a finished course load shows it again.
		setListShown(false);
		
		Uri categoryUri = null;

        switch (id) {
            case EQUIP_LOADER_ID:
                categoryUri = PeldarelContract.CourseEquip.buildUri();
                break;

            case COURSE_LOADER_ID:

                // No args means "all": the equipment-less URI builder is used instead of filtering
                // by code.
                if (args == null) {
                    categoryUri = PeldarelContract.Course.buildUriByEquipNo();
                } else {
                    String cCode = args.getString(EXTRA_CCODE);
                    categoryUri = PeldarelContract.Course.buildUriByEquipNo(cCode);
                }

                break;
        }
		
		return new CursorLoader(getActivity(), categoryUri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        switch (loader.getId()) {
            case EQUIP_LOADER_ID: {

                // Cleared on every equipment result so a repeat delivery does not duplicate
                // entries; the "all" entry is then re-added at index 0.
                tokens.clear();
                tokens.add(new Token(getString(R.string.text_all_related_equip), "all"));

                while (cursor.moveToNext()) {
                    String desc = cursor.getString(cursor.getColumnIndex("ceq_equip_desc"));
                    String ccode = cursor.getString(cursor.getColumnIndex("ceq_equip_no"));
                    tokens.add(new Token(desc, ccode));
                }

                mSpinnerAdapter = new ArrayAdapter<Token>(getActivity(), R.layout.li_simple_dropdown_item_1line, tokens.toArray(new Token[tokens.size()]));
                mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpinner.setAdapter(mSpinnerAdapter);

                // initial loading list
                getLoaderManager().initLoader(COURSE_LOADER_ID, null, this);
                break;
            }

            case COURSE_LOADER_ID: {

                // push on adapter
                mAdapter.changeCursor(cursor);

                // Show content
                setListShown(true);

                break;
            }
        }
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's cursor so the loader can release the old data.
		mAdapter.changeCursor(null);
	}
	
	/**
	 * Always restarts with null args, so the list reloads unfiltered whatever the spinner shows.
	 */
	public void restartLoader(){
		getLoaderManager().restartLoader(COURSE_LOADER_ID, null, this);
	}

	private final class SyncCategoryTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			
			return null;
		}
		
	}

    /**
     * The calendar menu item is looked up in the activity and may not exist, hence the null check.
     */
    private void setCalendarOptionMenuVisible(boolean visible) {
        View calendarView = getActivity().findViewById(R.id.menu_calendar);

        if (calendarView != null) {
            calendarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * initLoader would ignore a new bundle for an existing loader, so restartLoader is used once
     * the loader exists, to apply the new filter.
     */
    private void reloadCursor(int loaderId, Bundle bundle) {
        Loader<Object> loader = getLoaderManager().getLoader(loaderId);

        if (loader == null) {
            getLoaderManager().initLoader(loaderId, bundle, this);
        } else {
            getLoaderManager().restartLoader(loaderId, bundle, this);
        }
    }

    /**
     * Pairs a display label with an equipment code; toString returns the label, which ArrayAdapter
     * uses as the spinner text.
     */
    class Token {

        public String desc;
        public String ccode;

        public Token(String desc, String ccode) {
            this.desc = desc;
            this.ccode = ccode;
        }

        @Override
        public String toString() {
            return desc;
        }

    }
}
