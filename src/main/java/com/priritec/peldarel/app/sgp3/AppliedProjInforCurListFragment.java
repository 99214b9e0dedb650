/*
 * Shows a list of applied-project entries with thumbnails, filtered by a system-type spinner above
 * it. On activity creation one loader fills the spinner with system types, with an extra "all" row
 * placed first. Each spinner selection then restarts one of two listing loaders: either the whole
 * listing or the rows whose system type equals the selected label. Both listing loaders feed the
 * same sectioned adapter, and the inner binder shows each thumbnail and opens the full image in a
 * viewer activity on tap. Starting one listing loader always destroys the other first.
 */
package com.priritec.peldarel.app.sgp3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.widget.AsyncImageView;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.UriUtils;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.phone.AsyncImageViewerActivity;
import com.priritec.peldarel.ui.widget.AppProjInfoSectionedCursorAdapter;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class AppliedProjInforCurListFragment extends BaseListFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    /**
     * Bundle key that carries the selected system-type label to the AP_ID loader.
     */
    private static final String BK_KEYWORD = "kw";

    /**
     * Loader ids: the category loader fills the spinner, and the other two fill the list.
     */
    private static final int AP_CATEGORY_ID = 2001;
    private static final int AP_ALL_ID = 2003;
    private static final int AP_ID = 2002;

    /**
     * One bundle reused for every restart; restartLoader clears it before filling it again.
     */
    private Bundle mBundle;
    Spinner mSpinner;
    AppProjInfoSectionedCursorAdapter mAdapter;
    SimpleCursorAdapter mAdapterType;

    LocaleHelper localeHelper;

    /**
     * Set only by the private constructor, so an instance rebuilt through the no-argument
     * constructor holds null here.
     */
    ActivityHelper mActivityHelper;

    /**
     * Required by the fragment manager to recreate the fragment.
     */
    public AppliedProjInforCurListFragment() {
    }

    /**
     * Callers create instances through createInstance, which passes the helper in.
     */
    private AppliedProjInforCurListFragment(ActivityHelper activityHelper) {
        this.mActivityHelper = activityHelper;
    }

    public static AppliedProjInforCurListFragment createInstance(ActivityHelper activityHelper){
        return new AppliedProjInforCurListFragment(activityHelper);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        mBundle = new Bundle();

        localeHelper = LocaleHelper.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // view.
        return inflater.inflate(R.layout.f_list_app_proj, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listview config
        final ListView listView = getListView();
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setFastScrollEnabled(true);
        listView.setVerticalScrollBarEnabled(true);

        // Kept so onActivityCreated, which runs after this method, can attach the type adapter and
        // the selection listener.
        mSpinner = (Spinner) view.findViewById(R.id.f_list_spinner);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts with no cursor; rows arrive later through changeCursor in onLoadFinished.
        mAdapter = new AppProjInfoSectionedCursorAdapter(getActivity(), null);
        mAdapter.setViewBinder(new ImageViewBinder());
        setListAdapter(mAdapter);

        // Spinner adapter showing the apjsys_name column; its cursor is the merged one built in
        // onLoadFinished.
        mAdapterType = new SimpleCursorAdapter(
                getActivity(),
                android.R.layout.simple_spinner_item,
                null,
                new String[]{
                        "apjsys_name"
                },
                new int[]{
                        android.R.id.text1
                }, 0);
        mAdapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinner.setAdapter(mAdapterType);
        // The listing loaders are started only from onItemSelected, so the list stays empty until
        // the spinner reports a selection.
        mSpinner.setOnItemSelectedListener(this);

        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        getLoaderManager().initLoader(AP_CATEGORY_ID, null, this);

    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // show the loading
        setListShown(false);

        String order = null;
        String select = null;
        String[] selectArgs  = null;
        Uri dirUri = null;


        // Default sort for both listing loaders; the category case replaces it with the types' own
        // order.
        order = "apjlist_project_type ASC, apjlist_name ASC";

        // switch from the loader id
        switch (id) {
            case AP_CATEGORY_ID:

                dirUri = PeldarelContract.AppliedProjSysType.buildUri();
                order = "apjsys_order_id ASC";
                break;

            case AP_ID:

                // The value comes from mBundle; when restartLoader was given an empty label, no
                // key is set and kw is null.
                String kw = args.getString(BK_KEYWORD);

                // filter the listing by the selected system type
                dirUri = PeldarelContract.AppliedProjListing.buildUri();
                select = "apjlist_system_type=?";
                selectArgs = new String[]{kw};
                break;

            case AP_ALL_ID:
                dirUri = PeldarelContract.AppliedProjListing.buildUri();
                break;


            // An unknown id gets a null URI and no sort order.
            default:
                order = null;
                break;
        }

        return new CursorLoader(getActivity(), dirUri, null, select, selectArgs, order);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch(loader.getId()) {
            case AP_CATEGORY_ID:
                // set here the adapter
                MatrixCursor matrix = new MatrixCursor(new String[]{
                        "apjsys_name", "_id"});
                // A one-row cursor supplies the "all" entry, with _id -1 for the id column a
                // cursor adapter needs.
                matrix.addRow(new Object[]{
                        getString(R.string.text_all_countries),
                        -1L
                });

                // MergeCursor returns the matrix row before the loaded types, so the "all" entry
                // is always spinner position 0.
                MergeCursor mergeCursor = new MergeCursor(
                        new Cursor[]{matrix, data});

                // changeCursor also closes the previously merged cursor.
                mAdapterType.changeCursor(mergeCursor);
                break;
            case AP_ALL_ID:
            case AP_ID:
                mAdapter.changeCursor(data);
                break;
        }

        // Runs for every loader id, so the list is shown again after the spinner load as well as
        // after listing loads.
        setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.changeCursor(null);
    }

    public void restartLoader(int id, String kw){
        // Clearing first means an empty kw leaves no keyword from an earlier call in the bundle.
        mBundle.clear();

        if(!TextUtils.isEmpty(kw)) {
            mBundle.putString(BK_KEYWORD, kw);
        }

        // trigger the loader
        getLoaderManager().restartLoader(id, mBundle, this);
    }

    /**
     * Opens the given image URI in the viewer activity and passes the title as the "img_title"
     * extra.
     */
    private void viewPhoto(Uri videoLink, String imgTitle){
        Intent intent = new Intent(getActivity(), AsyncImageViewerActivity.class);
        intent.setData(videoLink);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("img_title", imgTitle);
        startActivity(intent);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getAdapter() instanceof SimpleCursorAdapter){
             // The filter value is taken from the row's displayed label, not from the row id.
             TextView tv = (TextView) view.findViewById(android.R.id.text1);

             if (tv !=  null){
                 String txt =  tv.getText().toString();

                 // The "all" row is recognised by its label text; choosing it destroys the
                 // filtered loader and loads every listing. Any other label becomes the
                 // apjlist_system_type argument, so a row shown as "X" queries apjlist_system_type
                 // = "X".
                 if (txt.contains(getString(R.string.text_all_countries))){
                     getLoaderManager().destroyLoader(AP_ID);
                     restartLoader(AP_ALL_ID, null);
                 }else{
                     getLoaderManager().destroyLoader(AP_ALL_ID);
                     restartLoader(AP_ID, txt);
                 }
             }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Treats each bound view as an AsyncImageView and ignores columnIndex, reading the title,
     * image and thumbnail columns straight from the current row. Returning true tells the adapter
     * the view is handled, so no default binding runs for it.
     */
    private class ImageViewBinder implements SimpleCursorAdapter.ViewBinder{

        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

            final String title = cursor.getString(cursor.getColumnIndex("apjlist_name"));
            final String imgUrl = cursor.getString(cursor.getColumnIndex("apjlist_image"));
            final String imgThumb = cursor.getString(cursor.getColumnIndex("apjlist_thumbnail"));
            AsyncImageView imgView = (AsyncImageView) view;

            // Downloaded images are cached in this folder on external storage.
            imgView.setCacheFDir(Environment.getExternalStorageDirectory(), "/com.priritec.peldarel/files/tmp");
            // The thumbnail URL is the host constant, port 8100 and a fixed path, followed by the
            // stored apjlist_thumbnail path, all UTF-8 encoded.
            imgView.setUrl(UriUtils.encodeUTF8(com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST + ":8100/equip_v4_joomla"+imgThumb));

            if ( view instanceof AsyncImageView) {
                // The listener is replaced on every bind, so a reused view always carries the
                // current row's title and image path. A row with an empty image path ignores taps.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(imgUrl)){
                            Uri uri = Uri.parse(UriUtils.encodeUTF8(com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST + ":8100/equip_v4_joomla"+imgUrl));
                            viewPhoto(uri, title);
                        }
                    }
                });
            }
            return true;
        }
    }
}
