package com.priritec.peldarel.app.sgp3;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

/**
 * Field-setting documents, switched between indoor ("I") and outdoor ("O") categories. Each
 * category has its own loader id.
 */
public class FieldSettingsCurListFragment extends BaseListFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int FS_INDOOR_ID = 1001;
    private static final int FS_OUTDOOR_ID = 1002;

    private String modelType;


    SimpleCursorAdapter mAdapter;

    public static FieldSettingsCurListFragment createInstance(){
        return new FieldSettingsCurListFragment();
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listview config
        final ListView listView = getListView();
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setCacheColorHint(0);
        listView.setVerticalScrollBarEnabled(true);
        listView.setFastScrollEnabled(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // create the adapter
        String[] from = new String[] {
                "fst_title",
                "fst_pdf_url",
                "fst_video_link"
        };

        // Fields on the UI to which we map
        int[] to = new int[] {
                R.id.li_horizontal_tv_text1,
                R.id.li_horizontal_tv_hidden1,
                R.id.li_horizontal_tv_hidden2
        };

        mAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_single_title1, null, from, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        // Assign adapter to ListView
        setListAdapter(mAdapter);

        // set the default model type
        setModelType("I");

        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        getLoaderManager().initLoader(FS_INDOOR_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // show the loading
        setListShown(false);

        Uri url = PeldarelContract.FieldSettings.buildUri();
        String[] selectArgs = null;
        // Only the category value changes between loaders, and the loader args are ignored.
        String select = "fst_cat_type = ?";

        switch(id) {
            case FS_INDOOR_ID:
                selectArgs = new String[]{"I"};
                break;

            case FS_OUTDOOR_ID:
                selectArgs = new String[]{"O"};
                break;
        }

        // Now create and return a CursorLoader who will take care of
        // creating a Cursor for the data being displayed.
        return new CursorLoader(getActivity(),
                url,
                null, select, selectArgs, "fst_title ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        setListShown(true);

        // Swap the new cursor in.  (The framework will take care of closing the
        // old cursor once we return.)
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.changeCursor(null);
    }

    /**
     * Reload list view for the given model type
     * @param selId "I" for indoor, anything else for outdoor
     */
    public void reloadQuery(String selId) {

        // set list model type first
        setModelType(selId);

        // use filter value for determining the loader id
        if ("I".equalsIgnoreCase(selId)) {
            getLoaderManager().destroyLoader(FS_OUTDOOR_ID);
            getLoaderManager().restartLoader(FS_INDOOR_ID, null, this);
        } else {
            getLoaderManager().destroyLoader(FS_INDOOR_ID);
            getLoaderManager().restartLoader(FS_OUTDOOR_ID, null, this);
        }

    }
}
