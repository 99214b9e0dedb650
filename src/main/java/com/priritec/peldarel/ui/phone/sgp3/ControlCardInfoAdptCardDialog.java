package com.priritec.peldarel.ui.phone.sgp3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class ControlCardInfoAdptCardDialog extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener {

    private static final String TAG = "CCI_AdptCard_Dialog";

    /**
     * Loaders live in the host activity's LoaderManager, so these ids must not clash with other
     * loaders there, including 11 and 22 used by the FCU dialog.
     */
    private final int LOADER_ADAPTER_ID = 33;

    private final int LOADER_SELECTED_ADAPTER_ID = 44;

    private ListView mList;

    private Button mBtnOK;

    private Button mBtnCancel;

    // Define an interface for the dialog to pass back a result to its container, and host activity.
    public interface DialogFragmentInterface {
        void onClick(DialogFragment dialog, View view);
    }

    private DialogFragmentInterface mPositiveButtonListener = null;

    private DialogFragmentInterface mNegativeButtonListener = null;

    // Adapter for the AdapterView
    private SimpleCursorAdapter mAdapter;

    private Context mContext;

    // Selected Adapter Name
    private String mAdptCardName = null;

    private String mAdptCardName_final = null;

    private String[] mAdptIdArray = new String[] {};

    // for AdapterView.
    private boolean fromAdapter = false;

    // for FCU.
    private boolean fromFcu = false;

    public ControlCardInfoAdptCardDialog() {
    }

    /**
     * mContext is set only here, and it is the context handed to the CursorLoader; when it is
     * null, as after the framework recreates the dialog, the host activity is handed instead.
     * Lint's ValidFragment check is suppressed because of this constructor.
     */
    public ControlCardInfoAdptCardDialog(Context context) {
        mContext = context;
    }

    // A 'view holder' to hold the controls in each row of the ListView.
    public class ViewHolder {
        String name;

        String desc;
    }

    /**
     * OK button. Pass the result back to the calling Activity.
     */
    private View.OnClickListener mOkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            LogU.i(TAG, "OK button");

            // Only OK or a row tap copy the working name into the final one. Cancel leaves the
            // final name as it was, so callers read getAdptCardName_final for the committed
            // choice.
            mAdptCardName_final = mAdptCardName;

            if (getPositiveButtonListener() != null) {
                getPositiveButtonListener().onClick(ControlCardInfoAdptCardDialog.this, view);
            }
            ControlCardInfoAdptCardDialog.this.dismiss();
        }
    };

    /**
     * Cancel button. Return to the calling Activity having made no changes.
     */
    private View.OnClickListener mCancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            LogU.i(TAG, "CANCEL button");
            if (getNegativeButtonListener() != null) {
                getNegativeButtonListener().onClick(ControlCardInfoAdptCardDialog.this, view);
            }
            ControlCardInfoAdptCardDialog.this.dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstanceState) {

        LogU.i(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.v_cci_common_list_row, container);

        // ListView
        mList = (ListView) view.findViewById(R.id.lv_cci_common);

        // button.
        mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(mCancelClickListener);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().setTitle(R.string.text_select_adapter);

        // Fields on the UI to which we map
        int[] to = new int[] { android.R.id.text1, android.R.id.text2 };

        mAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_2, null, new String[] { "ccia_name",
                "ccia_desc" }, to, 0);

        mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                ViewHolder holder = (ViewHolder) view.getTag();

                if (holder == null) {
                    holder = new ViewHolder();
                }

                try {
                    if (columnIndex == cursor.getColumnIndex("ccia_name")) { // Name
                        TextView tvAdptName = (TextView) view;
                        String strName = cursor.getString(columnIndex);
                        holder.name = strName;

                        // Null becomes empty so that equalsIgnoreCase cannot throw. A name set
                        // through setAdptCardName before showing marks the matching row checked,
                        // ignoring case.
                        if (mAdptCardName == null) {
                            mAdptCardName = "";
                        }

                        tvAdptName.setText(strName);
                        if (mAdptCardName.equalsIgnoreCase(strName)) { // just
                                                                       // set
                                                                       // the
                                                                       // 'mAdptCardName'.
                            mList.setItemChecked(cursor.getPosition(), true);

                            LogU.d(TAG + ":setViewValue", "SINGLE: tvAdptName.setChecked(TRUE).." + "mAdptCardName="
                                    + strName);
                        }

                        view.setTag(holder);

                        // Returning true tells SimpleCursorAdapter the view is bound. Returning
                        // false, including after any exception, falls back to its default text
                        // binding.
                        return true;

                    } else if (columnIndex == cursor.getColumnIndex("ccia_desc")) { // Description
                        ((TextView) view).setText(cursor.getString(columnIndex));

                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                return false;
            }
        }); // public boolean setViewValue(View view, Cursor cursor, int
            // columnIndex)

        // Assign the (newly created) SimpleCursorAdapter to the ListView
        mList.setAdapter(mAdapter);

        // SINGLE. (Manage the selection in the list for CHOICE_MODE_SINGLE.)
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Manage the click events on the ListView
        mList.setOnItemClickListener(this);

        // A non-empty id array limits the list to those adapter cards and sets fromFcu. An empty
        // or null array shows every card and sets fromAdapter. Neither flag is ever cleared.
        if ((mAdptIdArray != null) && (mAdptIdArray.length >= 1)) {
            fromFcu = true;

            // Prepare the loader. Either re-connect with an existing one,
            // or start a new one.
            LogU.d(TAG, "Dialog - LOADER_SELECTED_ADAPTER_ID");
            restartLoader(LOADER_SELECTED_ADAPTER_ID, null);
        } else {
            fromAdapter = true;

            // Prepare the loader. Either re-connect with an existing one,
            // or start a new one.
            LogU.d(TAG, "Dialog - LOADER_ADAPTER_ID");
            restartLoader(LOADER_ADAPTER_ID, null);
        }
    } // public void onActivityCreated(Bundle savedInstanceState)

    @Override
    public void onDestroyView() {
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ADAPTER_ID);
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_SELECTED_ADAPTER_ID);
        super.onDestroyView();
    }

    /**
     * Callback, whenever an item in the list is selected.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap commits at once, the same as OK. The row's title text becomes both the working and
        // the final name, the positive listener is notified and the dialog closes.
        mAdptCardName = ((TextView) view.findViewById(android.R.id.text1)).getText().toString();

        mAdptCardName_final = mAdptCardName;

        if (getPositiveButtonListener() != null) {
            getPositiveButtonListener().onClick(ControlCardInfoAdptCardDialog.this, view);
        }
        ControlCardInfoAdptCardDialog.this.dismiss();
    }

    // //////////////////////////////////////////////////////////////////////
    // (Loader related)
    // //////////////////////////////////////////////////////////////////////
    // Called when a new Loader needs to be created
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        Uri uri = null;
        String selection = null;
        String[] selectionArgs = null;

        switch (id) {
        case LOADER_ADAPTER_ID: {
            uri = PeldarelContract.ControlCardInfoAdapter.buildUri();
        }
            break;
        case LOADER_SELECTED_ADAPTER_ID: {
            uri = PeldarelContract.ControlCardInfoAdapter.buildUri();
            // Builds one placeholder per id, so the placeholder count always matches
            // selectionArgs. One id gives "ccia_id = ?" and three give "ccia_id in ( ?  , ?  , ?
            // )". This case is only reached with at least one id, so the in-list is never empty.
            int counter = mAdptIdArray.length;

            if (counter == 1) {// only one selected.!!
                selection = "ccia_id" + " = ?";
            } else {
                for (int i = 0; i < mAdptIdArray.length; i++) {
                    if (i == 0) {
                        selection = "ccia_id" + " in ( ? ";
                    } else {
                        selection = selection + " , ? ";
                    }
                }

                selection = selection + " )";
            }

            LogU.d(TAG, "LOADER_SELECTED_ADAPTER_ID -> selection=" + selection);

            selectionArgs = mAdptIdArray.clone();
        }
            break;
        } // switch

        // No projection and no sort order are given, so all columns come back in the provider's
        // default order.
        loader = new CursorLoader(mContext != null ? mContext : getActivity(), // Parent activity context
                uri, // Table to query
                null, // Projection to return
                selection, // Selection clause
                selectionArgs, // Selection arguments
                null // Default sort order
        );

        return loader;
    } // public Loader<Cursor> onCreateLoader(int id, Bundle args)

    // Called when a previously created loader has finished loading
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
        case LOADER_ADAPTER_ID: {
            // Swap the new cursor in. (The framework will take care of closing the old cursor once we return.)
            mAdapter.changeCursor(data);
        }
            break;
        case LOADER_SELECTED_ADAPTER_ID: {
            mAdapter.changeCursor(data);
        }
            break;
        } // switch

    } // public void onLoadFinished(Loader<Cursor> loader, Cursor data)

    // Called when a previously created loader is reset, making the data unavailable
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
        case LOADER_ADAPTER_ID: {
            // Empties the list when the loader's data is no longer available.
            mAdapter.changeCursor(null);
        }
            break;
        case LOADER_SELECTED_ADAPTER_ID: {
            mAdapter.changeCursor(null);
        }
            break;
        } // switch
    } // public void onLoaderReset(Loader<Cursor> arg0)

    // Getters and Setters------------------------------------------------------------
    public DialogFragmentInterface getPositiveButtonListener() {
        return mPositiveButtonListener;
    }

    public void setPositiveButtonListener(DialogFragmentInterface positiveButtonListener) {
        mPositiveButtonListener = positiveButtonListener;
    }

    public DialogFragmentInterface getNegativeButtonListener() {
        return mNegativeButtonListener;
    }

    public void setNegativeButtonListener(DialogFragmentInterface negativeButtonListener) {
        mNegativeButtonListener = negativeButtonListener;
    }

    public String getAdptCardName() {
        return mAdptCardName;
    }

    public void setAdptCardName(String adptCardNameSelected) {
        mAdptCardName = adptCardNameSelected;

    }

    public String getAdptCardName_final() {
        return mAdptCardName_final;
    }

    public void setAdptCardName_final(String adptCardNameSelected_final) {
        mAdptCardName_final = adptCardNameSelected_final;
    }

    /**
     * Returns the internal array, not a copy.
     */
    public String[] getAdptIdArray() {
        return mAdptIdArray;
    }

    /**
     * Keeps a copy, so later changes to the caller's array do not alter the query. A null argument
     * throws NullPointerException.
     */
    public void setAdptIdArray(String[] adptIdArray) {
        mAdptIdArray = adptIdArray.clone();
    }

    public boolean isFromAdapter() {
        return fromAdapter;
    }

    public boolean isFromFCU() {
        return fromFcu;
    }

    /**
     * initLoader would reconnect to a loader that already exists under this id, and that loader
     * was built from an older id array. Restarting it makes onCreateLoader run again with the
     * current mAdptIdArray.
     */
    private void restartLoader(int id, Bundle args) {
        if (getActivity().getSupportLoaderManager().getLoader(id) == null) {
            getActivity().getSupportLoaderManager().initLoader(id, args, this);
        } else {
            getActivity().getSupportLoaderManager().restartLoader(id, args, this);
        }
    }
}
