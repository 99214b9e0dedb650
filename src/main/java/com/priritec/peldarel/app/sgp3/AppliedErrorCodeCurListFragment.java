/*
 * Lists the applied error codes of one category in an expandable list that can be filtered by
 * name, with per-row buttons for a video link and a PDF. A single loader runs the query: it starts
 * with a category filter in onActivityCreated, and each text change restarts it, with any
 * non-empty keyword replacing the category filter. The adapter calls setViewValue for each row,
 * which reads the links held in the row's ViewHolder, appends the stored session id to http secure
 * video links and shows or hides the two buttons.
 */
package com.priritec.peldarel.app.sgp3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.FileUtils;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.ErrCodeCollapsibleCursorAdapter;
import com.priritec.peldarel.ui.widget.InlineIconDrawableText;
import com.priritec.peldarel.util.LogU;
import com.priritec.peldarel.util.PdfHelper;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class AppliedErrorCodeCurListFragment extends BaseSearchListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, ErrCodeCollapsibleCursorAdapter.ViewBinder,
        BaseSearchListFragment.OnEditTextCallbacks {

    private static final String TAG = AppliedErrorCodeCurListFragment.class.getSimpleName();

    private static final String BK_KEYWORD = "kw";
    private static final int EC_ID = 10001;

    /**
     * Null after the system recreates the fragment through the no-argument constructor, so each
     * use is null-checked.
     */
    private ActivityHelper mActivityHelper;

    private ErrCodeCollapsibleCursorAdapter mAdapter;

    /**
     * -1 until setSelectedCatId is called; the loader started in onActivityCreated uses whatever
     * value is set by then.
     */
    private long mSelectedCatId = -1;

    /**
     * Set in onActivityCreated; setViewValue reads the session id from it, so rows can only bind
     * after that point.
     */
    private SharedPrefHelper mSharedPrefs;

    Bundle mCurrentBundle;

    public AppliedErrorCodeCurListFragment() {
    }

    private AppliedErrorCodeCurListFragment(ActivityHelper activityHelper) {
        mActivityHelper = activityHelper;
    }

    public static AppliedErrorCodeCurListFragment createInstance(ActivityHelper activityHelper) {
        final AppliedErrorCodeCurListFragment instance = new AppliedErrorCodeCurListFragment(
                activityHelper);
        return instance;
    }

    public ActivityHelper getActivityHelper() {
        return mActivityHelper;
    }

    public long getSelectedCatId() {
        return mSelectedCatId;
    }

    public void setSelectedCatId(long selectedCatId) {
        mSelectedCatId = selectedCatId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ListView lv = getListView();
        lv.setItemsCanFocus(false);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        lv.setCacheColorHint(0x00000000);
        lv.setVerticalScrollBarEnabled(false);
        lv.setFastScrollEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mActivityHelper != null) {
            mActivityHelper.setBookmarkOptionMenuVisible(false);
        }

        mSharedPrefs = SharedPrefHelper.getInstance(getActivity());

        // The column names tell the adapter where to read each row's name, description and link
        // values.
        mAdapter = new ErrCodeCollapsibleCursorAdapter(getActivity(), null, "aec_name",
                "aec_description", "aec_video_link",
                "aec_pdf_link", "aec_video_link_secure");

        setSearchBoxHint(getString(R.string.text_ec_hint));
        setListAdapter(mAdapter);
        setTextActionListener(this);

        mAdapter.setViewBinder(this);
        // Started here rather than in onResume, so the category filter applies as soon as the
        // activity exists; the null bundle means no keyword.
        getLoaderManager().initLoader(EC_ID, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the action bar titles come from the arguments; the query never reads a keyword from
        // this bundle.
        mCurrentBundle = getArguments();
        if (mCurrentBundle != null) {
            if (mActivityHelper != null) {
                mActivityHelper.setActionBarTitle(mCurrentBundle.getString("menu_parent_disp_name"));
                mActivityHelper.setActionBarSubtitle(mCurrentBundle.getString("menu_disp_name"));
            }
        } else {
            mCurrentBundle = new Bundle();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        setListShown(false);
        Uri uri;
        String selection = null;
        switch (id) {
        case EC_ID:
            uri = PeldarelContract.AppliedErrorCode.buildUri();
            // Example: with mSelectedCatId 7 and keyword ab'c the selection becomes aec_name LIKE
            // '%ab''c%', dropping the category, while an empty keyword keeps aec_cat_id=7.
            selection = "aec_cat_id=" + mSelectedCatId;
            if (bundle != null) {
                final String term = bundle.getString(BK_KEYWORD);
                if (!TextUtils.isEmpty(term)) {
                    // escape quotes so the keyword stays inside the SQL literal
                    selection = "aec_name LIKE '%" + term.replace("'", "''") + "%'";
                }
            }
            break;
        default:
            uri = null;
            break;
        }
        return new CursorLoader(getActivity(), uri, null, selection, null, "aec_name ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mAdapter.changeCursor(data);
        // Shown again after the swap, undoing the setListShown(false) in onCreateLoader.
        setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.changeCursor(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        performSearchAction(s.toString());
    }

    private void performSearchAction(String text) {
        mCurrentBundle = new Bundle();
        mCurrentBundle.putString(BK_KEYWORD, text);
        // Restarting discards the previous query, so only the latest keystroke's results reach the
        // adapter.
        getLoaderManager().restartLoader(EC_ID, mCurrentBundle, this); // single loader.
    }

    @Override
    public void setViewValue(View view, Cursor cursor, int columnIndex) {
        try {

            // The tag must be the adapter's ViewHolder; any other tag throws ClassCastException,
            // which the catch below logs so one row cannot break binding.
            final ErrCodeCollapsibleCursorAdapter.ViewHolder vh = (ErrCodeCollapsibleCursorAdapter.ViewHolder) view.getTag();
            String videoLinkSecure = vh.urlYoutube;
            final String videoSecure = vh.urlYoutubeSecure;
            // A secure link that starts with http wins over the plain one; a secure link ending in
            // ?v=3 with session abc becomes one ending in ?v=3&session_id=abc, and with no stored
            // session the parameter is left empty.
            if (!TextUtils.isEmpty(videoSecure) && videoSecure.startsWith("http")) {
                videoLinkSecure = videoSecure + "&session_id="
                        + mSharedPrefs.getString("session_id", "");
            }
            final InlineIconDrawableText iid = (InlineIconDrawableText) view;
            final ImageView ivVideo = iid.getImage1(); // video btn mapped to
                                                       // image one
            if (!TextUtils.isEmpty(videoLinkSecure)) {
                iid.setExpanded(true);
                ivVideo.setVisibility(View.VISIBLE);
                final String url = videoLinkSecure;
                ivVideo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // url is the final link captured for this row, so each bound row opens its
                        // own address.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(Intent.createChooser(intent,
                                getString(R.string.text_please_select)));
                    }
                });
            } else {
                ivVideo.setVisibility(View.GONE);
            }

            // PDF
            final String pdfLink = vh.urlPdf;
            // Without a PDF link, the PDF button is hidden.
            if (!TextUtils.isEmpty(pdfLink)) {
                final ImageView ivPdf = iid.getImage2();
                // Only http links get a visible button; a non-empty link with another scheme hides
                // it, just as an empty link does.
                if (!TextUtils.isEmpty(pdfLink) && pdfLink.startsWith("http")) {
                    iid.setExpanded(true);
                    ivPdf.setVisibility(View.VISIBLE);
                    ivPdf.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The PDF intent is built from the fixed folder path, the file name
                            // taken from the link, and the link itself.
                            final String fileName = FileUtils.getPathFileName(pdfLink);
                            final PdfHelper pdfHelper = PdfHelper.getInstance(getActivity());
                            final Intent intent = pdfHelper.getPeldarelSackPdfIntent(
                                    "/com.priritec.peldarel/files/misc", fileName, pdfLink);
                            startActivity(intent);
                        }
                    });
                } else {
                    ivPdf.setVisibility(View.GONE);
                }
            } else {
                iid.getImage2().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogU.e(TAG, e);
        }
    }
}
