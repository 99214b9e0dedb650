package com.priritec.peldarel.app.geninfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.FaqCollapsibleCursorAdapter;
import com.priritec.peldarel.ui.widget.InlineImageText;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class FaqCurListFragment extends BaseSearchListFragment implements LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {

    private static final String EXTRA_KEYWORD = "kw";

    private static final int FAQ_ID = 1001;
    /**
     * Defaults are 0 and an empty title; the caller is expected to set both after createInstance
     * and before the view and loader are created.
     */
    private long mSelectedCatId = 0;
    private String mSelectedCatTitle = "";
    
    protected FaqCollapsibleCursorAdapter mAdapter;
    ActivityHelper mActivityHelper;

    public FaqCurListFragment() {
    }

    private FaqCurListFragment(ActivityHelper activityHelper) {
        mActivityHelper= activityHelper;
    }
    public static FaqCurListFragment createInstance(ActivityHelper activityHelper){

        FaqCurListFragment frag = new FaqCurListFragment(activityHelper);
        return frag;

    }


    public long getSelectedCatId() {
        return mSelectedCatId;
    }

    /**
     * Read only when the loader builds its Uri, so a change takes effect on the next search
     * restart, not immediately.
     */
    public void setSelectedCatId(long selectedCatId) {
        mSelectedCatId = selectedCatId;
    }


    public String getSelectedCatTitle() {
        return mSelectedCatTitle;
    }

    /**
     * Read once in onViewCreated for the action bar subtitle; later changes are not shown until
     * the view is created again.
     */
    public void setSelectedCatTitle(String selectedCatTitle) {
        mSelectedCatTitle = selectedCatTitle;
    }



    SharedPrefHelper sp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        // ImageViewBinder reads the session id from this helper, so it must be set before any row
        // is bound.
        sp = SharedPrefHelper.getInstance(getActivity());

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Set up list view
        ListView listView = getListView();
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(true);
        // Show the selected category in the action bar
        if (mActivityHelper != null) {
            mActivityHelper.setActionBarTitle(getString(R.string.text_faq));
            mActivityHelper.setActionBarSubtitle(mSelectedCatTitle);
        }

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initialize the Faq Curation Adapter
        mAdapter = new FaqCollapsibleCursorAdapter(getActivity(), null);
        mAdapter.setViewBinder(new ImageViewBinder());
        setListAdapter(mAdapter);
        setTextActionListener(FaqCurListFragment.this);
        // The first load has no arguments, so it lists every item of the selected category.
        getLoaderManager().initLoader(FAQ_ID, null, this);
    }
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        setListShown(false);
        Uri uri = null;
        switch (id){
            case FAQ_ID:
                // Null arguments and an empty keyword both give the unfiltered Uri, so clearing
                // the search box restores the full list.
                if (args != null) {

                    String keyword = args.getString(EXTRA_KEYWORD);
                    if (!TextUtils.isEmpty(keyword)){
                        // Build the filtered FAQ item Uri based on category id and search keyword
                        uri = PeldarelContract.FaqList.buildFilterUri(mSelectedCatId,keyword);
                    }else {
                        // Build the default FAQ item Uri based on category id
                        uri = PeldarelContract.FaqList.buildItemUri(mSelectedCatId);
                    }
                }else {
                    // Build the default FAQ item Uri based on category id
                    uri = PeldarelContract.FaqList.buildItemUri(mSelectedCatId);
                }
                break;
		default:
			break;
        }

        // Now create and return a CursorLoader that will take care of
        // creating a Cursor for the data being displayed.
        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Swap the new cursor in. (The framework will take care of closing the
        // old cursor once we return.)
        mAdapter.changeCursor(data);

        // The list should now be shown.
        setListShown(true);
    }
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        mAdapter.changeCursor(null);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,int count) {
        performSearchAction(text.toString());
    }
    private void performSearchAction(String keyword) {

        // A new bundle is built on each keystroke, and restartLoader drops any load still running
        // for the previous keyword.
        Bundle b = new Bundle();
        b.putString(EXTRA_KEYWORD, keyword);

        getLoaderManager().restartLoader(FAQ_ID, b, FaqCurListFragment.this);

    }
    class ImageViewBinder implements FaqCollapsibleCursorAdapter.ViewBinder {

        /**
         * Binds the video and PDF link columns to the images of an InlineImageText view,
         * opening the link when the image is clicked.
         *
         * @param view the view to bind the data to
         * @param cursor the cursor to get the data from
         * @param columnIndex the column at which the data can be found
         */
        @Override
        public void setViewValue(View view, Cursor cursor, int columnIndex) {
            // Every view passed here must be an InlineImageText, otherwise the cast throws.
            final InlineImageText itv = (InlineImageText) view;

            // getColumnIndex returns -1 when the column is absent, so this branch is taken only
            // when the cursor has the video column.
            if (columnIndex == cursor.getColumnIndex("fql_video_lnk")) {
                // The video icon is set whenever the column is bound, even when there is no link
                // to open.
                itv.getImage1().setImageResource(R.drawable.icn_youtube);
                String link = cursor.getString(cursor.getColumnIndex("fql_video_lnk"));
                String linkSecure = cursor.getString(cursor.getColumnIndex("fql_video_lnk_secure"));

                // The secure link is preferred and gets the session id appended with '&'. For
                // example, "…?v=x" becomes "…?v=x&session_id=abc", or "…?v=x&session_id=" when no
                // id is stored.
                if (!TextUtils.isEmpty(linkSecure)) {

                    link = linkSecure+"&session_id="+ sp.getString("session_id", "");
                }
                if (!TextUtils.isEmpty(link)){
                    // A final copy is needed so the anonymous click listener can capture the
                    // chosen link.
                    final String url = link;
                    ImageView v = itv.getImage1();
                    v.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                 // A chooser is shown so the user picks which app
                                                 // opens the link.
                                                 startActivity(Intent.createChooser(i, getString(R.string.text_please_select)));
                                             }
                                         }

                    );

                } else {
                    itv.getImage1().setOnClickListener(null);
                }

            }else if (columnIndex == cursor.getColumnIndex("fql_pdf_lnk")) {
                // The PDF link is attached to the second image; unlike the video column, no icon
                // is set here.
                final String link = cursor.getString(cursor.getColumnIndex("fql_pdf_lnk"));

                if (!TextUtils.isEmpty(link)){
                    final  String url = link;

                    itv.getImage2().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(Intent.createChooser(i, getString(R.string.text_please_select)));
                        }
                    });
                } else {
                    itv.getImage2().setOnClickListener(null);
                }

            }
        }
    }

}
