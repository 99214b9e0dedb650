/*
 * Shows one training course's details and the dates on which it is available. onResume takes the
 * course row id from the "extra_c_id" argument and starts the content loader. When that row
 * arrives, onLoadFinished fills the views, stores the code, name, c_id and web link, and only then
 * starts the available-dates loader keyed on c_id. The dates cursor feeds a SimpleCursorAdapter,
 * and an empty result shows the empty view and hides the sign-up button. The locale picks the
 * layout and which buttons appear. Button and date-row clicks go to an optional OnActionCallbacks
 * listener, and public getters expose the shown text and the bookable dates.
 */
package com.priritec.peldarel.app.training;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.ui.widget.InlineHorizontalText;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come from createInstance, which passes the helper and list tag to a private
 * constructor; the public no-argument constructor serves system re-creation, where the helper
 * stays null.
 */
@SuppressLint("ValidFragment")
public class TrainingDetailsCurListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    /**
     * Ids for the two chained queries: course content first, then that course's available dates.
     */
    private static final int COURSE_CONTENT_ID = 1001;
    private static final int COURSE_AVAILABLE_ID = 1002;

    /**
     * Date rows whose status matches either value, ignoring case, are left out of getDateSets.
     */
    private static final String FULL = "full";
    private static final String CLOSED = "closed";

    ActivityHelper mActivityHelper;

    Bundle mCurrentBundle;

    /**
     * Row id used to query the course content; it comes from the arguments and is distinct from
     * mCourseId, the c_id read from that row.
     */
    private long mSelectedId;
    private long mCourseId;
    String mCourseName;
    String mCourseCode;
    /**
     * Web link read from c_weblink and handed to onViewMoreClicked; it stays null until the
     * content row loads.
     */
    private String mUrl;

    String mInstanceTag;

    SimpleCursorAdapter mDateAdapter;

    TextView mTitle;
    InlineHorizontalText mDuration;
    InlineHorizontalText mVenue;
    InlineHorizontalText mFee;
    ImageButton mBtnVideo;
    TextView mDesc;
    MeasuredListView mDateList;

    LocaleHelper localeHelper;
    Button mBtnSignUp;
    Button mBtnViewMore;

    ViewGroup mEmptyView;

    private OnActionCallbacks mListener;

    /**
     * Host hooks for date-row, view-more and sign-up clicks; each call site checks that a listener
     * is set.
     */
    public interface OnActionCallbacks {
        public void onListItemClicked(ListView parent, View view, int position, long id);

        public void onViewMoreClicked(View view, String url);

        public void onSignUpClicked(View v);
    }

    public TrainingDetailsCurListFragment() {
    }

    private TrainingDetailsCurListFragment(ActivityHelper mActivityHelper, String instanceTag) {
        this.mActivityHelper = mActivityHelper;
        mInstanceTag = instanceTag;
    }

    public static TrainingDetailsCurListFragment createInstance(ActivityHelper mActivityHelper, String instanceTag) {
        return new TrainingDetailsCurListFragment(mActivityHelper, instanceTag);
    }

    /**
     * These text getters read back whatever the views show, so they need onViewCreated to have run
     * and reflect loaded data only after the content load.
     */
    public String getVenue() {
        return mVenue.getDesc().toString();
    }

    public String getCourseTitle() {
        return mTitle.getText().toString();
    }

    public String getFee() {
        return mFee.getDesc().toString();

    }

    public String getDesc() {
        return mDesc.getText().toString();
    }

    public String getDuration() {
        return mDuration.getDesc().toString();

    }

    public String getCourseCode() {
        return mCourseCode;
    }


    public String getCourseName() {
        return mCourseName;
    }

    public long getSelectedId() {
        return mSelectedId;
    }

    public void setSelectedId(long selectedId) {
        mSelectedId = selectedId;
    }

    public void setCourseId(long courseId) {
        mCourseId = courseId;
    }

    public long getCourseId() {
        return mCourseId;
    }


    public OnActionCallbacks getActionCallbacksListener() {
        return mListener;
    }

    public void setActionCallbacksListener(OnActionCallbacks onActionCallbackListener) {
        mListener = onActionCallbackListener;
    }

    public ListAdapter getListAdapter() {
        return mDateList.getAdapter();
    }


    /**
     * Walks every adapter row, where getItem returns the cursor moved to that row, and keeps
     * ca_date unless ca_status is full or closed. Example: rows (d1, open), (d2, FULL), (d3,
     * Closed) give [d1]. It needs the adapter set in onActivityCreated; an empty adapter yields an
     * empty array.
     */
    public String[] getDateSets() {

        List<String> dateList = new ArrayList<String>();

        if (getListAdapter().isEmpty())
            return new String[0];

        for (int i=0; i<getListAdapter().getCount(); i++) {
            Cursor cursor = (Cursor) getListAdapter().getItem(i);
            String date = cursor.getString(cursor.getColumnIndex("ca_date"));
            String status = cursor.getString(cursor.getColumnIndex("ca_status"));
            if (FULL.equalsIgnoreCase(status) || CLOSED.equalsIgnoreCase(status))
                continue;
            else
                dateList.add(date);
        }
        return dateList.toArray(new String[dateList.size()]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localeHelper = LocaleHelper.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Canada gets its own detail layout; every other locale shares the default one.
        return localeHelper.isCanada()
                ? inflater.inflate(R.layout.f_course_detail_ca, null)
                : inflater.inflate(R.layout.f_course_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitle = (TextView) view.findViewById(R.id.f_course_title);
        mDuration = (InlineHorizontalText) view.findViewById(R.id.f_course_desc_duration);
        mVenue = (InlineHorizontalText) view.findViewById(R.id.f_course_desc_venue);
        mFee = (InlineHorizontalText) view.findViewById(R.id.f_course_desc_fee);
        mBtnVideo = (ImageButton) view.findViewById(R.id.f_course_desc_video);
        mDesc = (TextView) view.findViewById(R.id.f_course_desc_detail);
        mDateList = (MeasuredListView) view.findViewById(R.id.f_course_lv_date);
        mDateList.setFooterDividersEnabled(false);
        mEmptyView = (ViewGroup) view.findViewById(R.id.empty_view_course);
        mBtnSignUp = (Button) view.findViewById(R.id.btn_sign_up);
        mBtnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActionCallbacksListener() != null) {
                    mListener.onSignUpClicked(v);
                }
            }
        });

        // The view-more button may not exist in a layout, so its listener is attached only when it
        // is found.
        mBtnViewMore = (Button) view.findViewById(R.id.btn_view_more);
        if (null != mBtnViewMore) {
            mBtnViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActionCallbacksListener() != null) {
                        mListener.onViewMoreClicked(v, mUrl);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mActivityHelper != null) {
            mActivityHelper.setShareOptionMenuVisible(true);

            mActivityHelper.setRefreshIconVisible(false);

            mActivityHelper.setBookmarkOptionMenuVisible(false);
        }

        setCalendarOptionMenuVisible(false);

        // Button setup per locale: Australia relabels sign-up as how-to-register, Vietnam hides it
        // but keeps its space, US and Canada drop it for the view-more button, and all others show
        // the sign-up label.
        if (localeHelper.isAustralia()) {
            mBtnSignUp.setText(R.string.text_how_to_register);
            mBtnSignUp.setVisibility(View.VISIBLE);
        } else if (localeHelper.isVietnam()) {
            mBtnSignUp.setVisibility(View.INVISIBLE);
        } else if (localeHelper.isUnitedStates() || localeHelper.isCanada()) {
            mBtnSignUp.setVisibility(View.GONE);
            mBtnViewMore.setVisibility(View.VISIBLE);
        } else {
            mBtnSignUp.setText(R.string.text_sign_up);
            mBtnSignUp.setVisibility(View.VISIBLE);
        }

        // init adapter
        mDateAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_text_title4,
                null, new String[]{
                "ca_date",
                "ca_status"
        }, new int[]{
                R.id.li_horizontal_tv_text1,
                R.id.li_horizontal_tv_text2
        }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        mDateList.setAdapter(mDateAdapter);
        mDateList.setOnItemClickListener(this);
        mDateList.setTag(mInstanceTag);

    }

    @Override
    public void onResume() {
        super.onResume();

        mCurrentBundle = getArguments();

        if (mCurrentBundle != null) {

            // -1 marks a missing id; in that case the previously set selected id is kept.
            long value = mCurrentBundle.getLong("extra_c_id", -1);

            if (value != -1) {
                setSelectedId(value);
            }
        } else {
            mCurrentBundle = new Bundle();
        }

        // course detail
        getLoaderManager().initLoader(COURSE_CONTENT_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Uri uri = null;
        switch (id) {
            case COURSE_CONTENT_ID:
                // The query uses the selected id as it stands when the loader is created.
                uri = PeldarelContract.Course.buildItemUri(getSelectedId());
                break;
            case COURSE_AVAILABLE_ID:
                // mCourseId is set from the content row, so this loader is started only from the
                // content branch of onLoadFinished.
                uri = PeldarelContract.CourseAvailable.buildItemUri(getCourseId());
                break;
        }

        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // An empty content cursor leaves the views untouched; only an empty dates cursor changes
        // the UI, through the else branch.
        if (cursor.moveToFirst()) {
            if (loader.getId() == COURSE_CONTENT_ID) {

                // course code
                mCourseCode = cursor.getString(cursor.getColumnIndex("c_code"));

                // course code as subtitle
                if (mActivityHelper != null) {
                    mActivityHelper.setActionBarSubtitle(mCourseCode);
                }

                // course title
                mCourseName = cursor.getString(cursor.getColumnIndex("c_name"));
                // The title is shown as "CODE - NAME", built from c_code and c_name.
                String title = mCourseCode.concat(" - ").concat(mCourseName);
                mTitle.setText(title);

                // duration
                String duration = cursor.getString(cursor.getColumnIndex("c_duration"));
                mDuration.setDesc(duration);

                long id = cursor.getLong(cursor.getColumnIndex("c_id"));

                // course id
                setCourseId(id);

                // fee
                String fee = cursor.getString(cursor.getColumnIndex("c_fee"));
                mFee.setDesc(fee);

                // venue
                String venue = cursor.getString(cursor.getColumnIndex("c_venue"));
                mVenue.setDesc(venue);

                // video
                final String videoLink = cursor.getString(cursor.getColumnIndex("c_video_link"));

                // An empty or null link removes the video button entirely.
                if (!TextUtils.isEmpty(videoLink)) {
                    mBtnVideo.setVisibility(View.VISIBLE);
                    mBtnVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoLink));
                            startActivity(intent);
                        }
                    });
                } else {
                    mBtnVideo.setVisibility(View.GONE);
                }

                // desc
                String desc = cursor.getString(cursor.getColumnIndex("c_details"));
                mDesc.setText(desc);

                // get url link
                mUrl = cursor.getString(cursor.getColumnIndex("c_weblink"));

                // course available date list
                getLoaderManager().initLoader(COURSE_AVAILABLE_ID, null, this);

            } else if (loader.getId() == COURSE_AVAILABLE_ID) {
                // push data to date list
                mDateAdapter.changeCursor(cursor);
                // Dates exist, so the empty view is hidden and sign-up is shown where the locale
                // allows it.
                mEmptyView.setVisibility(View.GONE);
                showGroupSignUpButton(View.VISIBLE);
            }
        } else {
            if (loader.getId() == COURSE_AVAILABLE_ID) {
                mEmptyView.setVisibility(View.VISIBLE);
                showGroupSignUpButton(View.GONE);
            }
        }

    }

    /**
     * Only locales other than Vietnam, the US and Canada are changed here, so the hidden or
     * removed state set in onActivityCreated for those is kept.
     */
    private void showGroupSignUpButton(int visibility) {

        if (!localeHelper.isVietnam()) {
            if (!localeHelper.isUnitedStates() && !localeHelper.isCanada()) {
                mBtnSignUp.setVisibility(visibility);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * The parent cast to ListView holds because only mDateList registers this listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getActionCallbacksListener() != null) {
            getActionCallbacksListener().onListItemClicked((ListView)parent, view, position, id);
        }
    }

    /**
     * The calendar menu item is looked up in the activity and may be absent, so it is hidden only
     * when found.
     */
    private void setCalendarOptionMenuVisible(boolean visible) {
        View calendarView = getActivity().findViewById(R.id.menu_calendar);

        if (calendarView != null) {
            calendarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
