/*
 * Lists emergency settings rows loaded from the content provider through a CursorLoader. Each row
 * maps the name column to the visible text and the PDF and video link columns to hidden views. The
 * adapter starts without a cursor, and the loader supplies one or clears it later.
 */
package com.priritec.peldarel.app.techinfo;

import android.database.Cursor;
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
 * Emergency settings documents. Each row carries its PDF and video links in hidden text views,
 * which EmergencySettingsActivity reads when a row is tapped.
 */
public class EmergencyCurListFragment extends BaseListFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * This id identifies the loader within this fragment's LoaderManager.
     */
    private static final int ES_ID = 1001;

    SimpleCursorAdapter mAdapter;

    public static EmergencyCurListFragment createInstance() {
        return new EmergencyCurListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ListView listView = getListView();
        // Rows do not take focus, so a tap goes to the list's item click and not to a child view.
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setCacheColorHint(0);
        listView.setFastScrollEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The from columns and to view ids pair up by position: name to text1, PDF to hidden1,
        // video to hidden2.
        String[] from = new String[] {
                PeldarelContract.EmergencySettings.COL_NAME,
                PeldarelContract.EmergencySettings.COL_PDF_FILE,
                PeldarelContract.EmergencySettings.COL_VIDEO_LINK
        };
        int[] to = new int[] {
                R.id.li_horizontal_tv_text1,
                R.id.li_horizontal_tv_hidden1,
                R.id.li_horizontal_tv_hidden2
        };
        // The cursor is null until the loader delivers one. Flag 0 turns off the adapter's own
        // requery, because the loader manages updates.
        mAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_single_title1, null, from, to, 0);
        setListAdapter(mAdapter);

        // initLoader reuses an existing loader with this id, for example after rotation. That
        // loader delivers its last cursor rather than querying again.
        getLoaderManager().initLoader(ES_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The list stays hidden behind the progress indicator until onLoadFinished shows it.
        setListShown(false);
        return new CursorLoader(getActivity(), PeldarelContract.EmergencySettings.buildUri(),
                null, null, null, PeldarelContract.EmergencySettings.DEFAULT_ORDER);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor does not close the old cursor, because the loader owns and closes it.
        mAdapter.swapCursor(data);
        setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the reference stops the adapter from reading a cursor that the loader is about
        // to close.
        mAdapter.swapCursor(null);
    }
}
