/*
 * Dialog that lists help documents for one error-code document type and opens the one the user
 * taps. The first loader reads the type rows matching the "extra_type" argument. Its result stores
 * the first row's _id and starts the second loader, which fetches the documents whose _echd_id
 * equals that id. The dialog builder and the adapter setup share one list view through the lazy
 * getter. A tap reads the hidden link in the row, opens PDFs through PdfHelper and anything else
 * through a chooser, then dismisses the dialog.
 */
package com.priritec.peldarel.app.sgp3;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.util.FileUtils;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.util.PdfHelper;
import com.peldarel.merchant.android.R;

public class ErrorCodeDialogFragment extends DialogFragment
        implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener {

    private static final int LOADER_ID = 1000;
    private static final int LOADER_LIST_ID = 1001;

    /**
     * The _id of the first row from the type query; it stays 0, or keeps an earlier id, when that
     * query returns no rows.
     */
    private long mSelectedTypeId;

    private SimpleCursorAdapter mAdapter;
    private ListView mListView;
    /**
     * Holds the most recently created instance until it is destroyed.
     */
    private static ErrorCodeDialogFragment mInstance;

    PdfHelper pdfHelper;

    public static ErrorCodeDialogFragment newInstance() {
        mInstance = new ErrorCodeDialogFragment();

        return mInstance;
    }


    /**
     * Created on the first call, whichever of onCreateDialog or onActivityCreated comes first, so
     * both work on the same ListView.
     */
    public ListView getListView() {
        if (mListView == null) {
            mListView = new ListView(getActivity());
        }

        return mListView;
    }

    public void setListView(ListView listview){
        this.mListView = listview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pdfHelper = PdfHelper.getInstance(getActivity());

        // create the adapter
        String[] from = new String[] {
                "ehdl_modeltype",
                "ehdl_doclink" };
        // R.id.hidden1 receives the document link, and onItemClick reads the URL back from that
        // view.
        int[] to = new int[] {
                R.id.text1,
                R.id.hidden1
        };
        mAdapter = new SimpleCursorAdapter(
                getActivity(),
                R.layout.li_horizontal_hidden_title1, null, from, to , 0);

        // The listener and adapter go onto the same ListView that onCreateDialog placed in the
        // dialog.
        getListView().setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);

        // pass in the retrieved arguments from fragment
        getLoaderManager().initLoader(LOADER_ID, getArguments(), this);
    }

    @SuppressLint("NewApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The themed builder constructor needs Honeycomb, so older platforms use the default
        // theme; the lint suppression covers this branch.
        AlertDialog.Builder ad = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ?
                new AlertDialog.Builder(getActivity()) :
                new AlertDialog.Builder(getActivity(),
                        AlertDialog.THEME_HOLO_LIGHT);

        // build the dialog
        ad.setTitle(getString(R.string.text_please_select))
                .setView(getListView())
                .setNegativeButton(R.string.text_cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // hide the dialog
                                dialog.dismiss();
                            }
                        });

        return ad.create();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The link comes from the text of the bound hidden TextView, not from the cursor.
        String url =((TextView) view.findViewById(R.id.hidden1)).getText().toString();

        // Any link whose text ends in "pdf" goes to PdfHelper, together with a storage folder, the
        // file name taken from the URL, and the URL itself.
        if(url.endsWith("pdf")) {
            // display the PDF in pdf viewer
            String docFname = FileUtils.getPathFileName(url);
            Intent pdfIntent = pdfHelper.getPeldarelSackPdfIntent(
                    "/com.priritec.peldarel/files/misc",
                    docFname,
                    url);

            startActivity(pdfIntent);
        } else {
            // open with default web browser application
            Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(Intent.createChooser(urlIntent,
                    getString(R.string.text_please_select)));
        }
        // hide the dialog
        dismiss();

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = null;
        String[] selectArgs = null;
        String select = null;
        String order = null;

        switch (id){
            case LOADER_ID:
                uri = PeldarelContract.ErrorCodeHelpDoc.buildUri();
                // Needs a bundle with "extra_type"; the arguments come from getArguments() in
                // initLoader.
                selectArgs = new String[]{args.getString("extra_type")};
                select = "ehd_doc_type=?";
                order = "ehd_doc_type ASC";
                break;

            case LOADER_LIST_ID:
                uri = PeldarelContract.ErrorCodeHelpListDoc.buildUri();
                // The stored id is written into the selection as a number; for example, id 7 gives
                // "_echd_id=7".
                select = "_echd_id"
                        + "="+String.valueOf(mSelectedTypeId);
                order = "ehdl_modeltype ASC";
                break;

        }

        return new CursorLoader(getActivity(),uri, null, select, selectArgs, order);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()){
            case LOADER_ID:
                // check if the data is not empty
                if(cursor.moveToFirst()) {
                    mSelectedTypeId = cursor.getLong(cursor.getColumnIndex("_id"));
                }

                // trigger sub loader
                getLoaderManager().restartLoader(LOADER_LIST_ID, null, this);
                break;

            case LOADER_LIST_ID:
                mAdapter.changeCursor(cursor);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the list on a reset of either loader.
        mAdapter.changeCursor(null);
    }

    @Override
    public void onDestroy() {
        // The identity check keeps an older instance's destroy from clearing the field after
        // newInstance has replaced it.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

}
