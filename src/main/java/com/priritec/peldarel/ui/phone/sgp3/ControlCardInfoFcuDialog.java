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
public class ControlCardInfoFcuDialog extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener {

    private static final String TAG = "CCI_FCU_Dialog";

    /**
     * These ids share the host activity's LoaderManager and must not clash with other loaders
     * there, including 33 and 44 of the adapter card dialog.
     */
    private final int LOADER_FCU_ID = 11;

    private final int LOADER_SELECTED_FCU_ID = 22;

    private ListView mList;

    private Button mBtnOK;

    private Button mBtnCancel;

    // Define an interface for the dialog to pass back a result to its container, and host activity.
    // /////////////////////////////////
    public interface DialogFragmentInterface {
        public void onClick(DialogFragment dialog, View view);
    }

    private DialogFragmentInterface mPositiveButtonListener = null;

    private DialogFragmentInterface mNegativeButtonListener = null;

    // Adapter for the AdapterView
    private SimpleCursorAdapter mAdapter;

    private Context mContext;

    // Selected Fcu Name
    // ////////////////////////////////////
    private String mFcuName = null;

    private String mFcuName_final = null;

    private String[] mFcuIdArray = new String[] {};

    // for AdapterView.
    private boolean fromAdapter = false;

    // for FCU.
    private boolean fromFcu = false;

    /**
     * Used by the framework when it recreates the fragment; the activity then serves as the loader
     * context.
     */
    public ControlCardInfoFcuDialog() {
    }

    /**
     * mContext is the context handed to the CursorLoader. Lint's ValidFragment check is suppressed
     * because of this non-default constructor.
     */
    public ControlCardInfoFcuDialog(Context context) {
        mContext = context;
    }

    /**
     * A 'view holder' to hold the controls in each row of the ListView.
     */
    public class ViewHolder {
        String name;
    }

    /**
     * OK button. Pass the result back to the calling Activity.
     */
    private View.OnClickListener mOkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            LogU.i(TAG, "OK button");

            // Only OK or a row tap update the final name. Cancel leaves it unchanged, so callers
            // read getFcuName_final for the committed choice.
            mFcuName_final = mFcuName;

            if (getPositiveButtonListener() != null) {
                getPositiveButtonListener().onClick(ControlCardInfoFcuDialog.this, view);
            }
            ControlCardInfoFcuDialog.this.dismiss();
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
                getNegativeButtonListener().onClick(ControlCardInfoFcuDialog.this, view);
            }
            ControlCardInfoFcuDialog.this.dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstanceState) {

        LogU.i(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.v_cci_common_list_row, container);

        // ListView.
        mList = (ListView) view.findViewById(R.id.lv_cci_common);

        // button.
        mBtnOK = (Button) view.findViewById(R.id.btn_ok);
        mBtnOK.setOnClickListener(mOkClickListener);

        mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(mCancelClickListener);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().setTitle(R.string.text_select_fcu);

        // Fields on the UI to which we map
        int[] to = new int[] { R.id.tv_cci };

        // Destroying both loaders first means initLoader below always creates a new one.
        // onCreateLoader then runs with the current mFcuIdArray instead of reconnecting to a
        // cursor from an earlier query.
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_FCU_ID);

        getActivity().getSupportLoaderManager().destroyLoader(LOADER_SELECTED_FCU_ID);

        mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_table_row, null, new String[] { "ccif_name" }, to, 0);

        mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                ViewHolder holder = (ViewHolder) view.getTag();

                if (holder == null) {
                    holder = new ViewHolder();
                }

                if (columnIndex == cursor.getColumnIndex("ccif_name")) {
                    TextView tvFcuName = (TextView) view;
                    String strName = cursor.getString(cursor.getColumnIndex("ccif_name"));
                    holder.name = strName;
                    tvFcuName.setText(strName);

                    // Null becomes empty so that equalsIgnoreCase cannot throw. A name given
                    // through setFcuName before showing marks the matching row checked, ignoring
                    // case.
                    if (mFcuName == null) {
                        mFcuName = "";
                    }

                    if (mFcuName.equalsIgnoreCase(strName)) { // just set the 'mFcuName'.
                        mList.setItemChecked(cursor.getPosition(), true);
                        LogU.d(TAG + ":setViewValue", "SINGLE: tvFcuName.setChecked(TRUE).." + "mFcuName=" + strName);
                    }

                    view.setTag(holder);

                    // Returning true tells SimpleCursorAdapter this view is bound. Any other
                    // column falls back to default binding.
                    return true;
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

        // Here a non-empty id array sets fromAdapter and an empty or null one sets fromFcu,
        // opposite to the adapter card dialog. Neither flag is ever cleared.
        if (mFcuIdArray != null && mFcuIdArray.length >= 1) {
            fromAdapter = true;

            // Prepare the loader. Either re-connect with an existing one, or start a new one.
            LogU.d(TAG, "Dialog - LOADER_SELECTED_FCU_ID");
            getActivity().getSupportLoaderManager().initLoader(LOADER_SELECTED_FCU_ID, null, this);
        } else {
            fromFcu = true;

            // Prepare the loader. Either re-connect with an existing one, or start a new one.
            LogU.d(TAG, "Dialog - LOADER_FCU_ID");
            getActivity().getSupportLoaderManager().initLoader(LOADER_FCU_ID, null, this);
        }
    } // public void onActivityCreated(Bundle savedInstanceState)

    @Override
    public void onDestroyView() {
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_FCU_ID);
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_SELECTED_FCU_ID);
        super.onDestroyView();
    }

    /**
     * Callback, whenever an item in the list is selected.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name comes from the ViewHolder the binder stored as the tag of tv_cci. If the row
        // has no tag, the tap is ignored.
        ViewHolder holder = (ViewHolder) view.findViewById(R.id.tv_cci).getTag();

        if (holder != null) {
            mFcuName = holder.name;
            LogU.d(TAG + "->onItemClick", "mFcuName=" + holder.name);

            // Delegates to OK, which copies mFcuName to the final name, notifies the positive
            // listener and dismisses the dialog.
            mOkClickListener.onClick(view);
        }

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
        case LOADER_FCU_ID: {
            uri = PeldarelContract.ControlCardInfoFcu.buildUri();
        }
            break;
        case LOADER_SELECTED_FCU_ID: {
            uri = PeldarelContract.ControlCardInfoFcu.buildUri();
            // Builds one placeholder per id, matching selectionArgs. One id gives "ccif_fcu_id =
            // ?" and two give "ccif_fcu_id in ( ?  , ?  )". This case is only reached with at
            // least one id.
            int counter = mFcuIdArray.length;

            if (counter == 1) {// only one selected.!!
                selection = "ccif_fcu_id" + " = ?";
            } else {
                for (int i = 0; i < mFcuIdArray.length; i++) {
                    if (i == 0) {
                        selection = "ccif_fcu_id" + " in ( ? ";
                    } else {
                        selection = selection + " , ? ";
                    }
                }

                selection = selection + " )";
            }

            LogU.d(TAG, "LOADER_SELECTED_FCU_ID -> selection=" + selection);

            selectionArgs = mFcuIdArray.clone();
        }
            break;
        } // switch

        // Rows come back sorted by name in ascending order.
        loader = new CursorLoader(mContext != null ? mContext : getActivity(), // Parent activity context
                uri, // Table to query
                null, // Projection to return
                selection, // Selection clause
                selectionArgs, // Selection arguments

                "ccif_name" + " ASC"// for Ascending order.
        );

        return loader;
    } // public Loader<Cursor> onCreateLoader(int id, Bundle args)

    // Called when a previously created loader has finished loading
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        switch (loader.getId()) {
        case LOADER_FCU_ID: {
            // Swap the new cursor in. (The framework will take care of closing the old cursor once we return.)
            mAdapter.changeCursor(data);
        }
            break;
        case LOADER_SELECTED_FCU_ID: {
            mAdapter.changeCursor(data);
        }
            break;
        } // switch

    } // public void onLoadFinished(Loader<Cursor> loader, Cursor data)

    // Called when a previously created loader is reset, making the data unavailable
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        switch (loader.getId()) {
        case LOADER_FCU_ID: {
            mAdapter.changeCursor(null);
        }
            break;
        case LOADER_SELECTED_FCU_ID: {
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
        this.mPositiveButtonListener = positiveButtonListener;
    }

    public DialogFragmentInterface getNegativeButtonListener() {
        return mNegativeButtonListener;
    }

    public void setNegativeButtonListener(DialogFragmentInterface negativeButtonListener) {
        this.mNegativeButtonListener = negativeButtonListener;
    }

    public String getFcuName() {
        return mFcuName;
    }

    public void setFcuName(String fcuNameSelected) {
        this.mFcuName = fcuNameSelected;
    }

    public String getFcuName_final() {
        return mFcuName_final;
    }

    public void setFcuName_final(String fcuNameSelected_final) {
        this.mFcuName_final = fcuNameSelected_final;
    }

    /**
     * Returns the internal array, not a copy.
     */
    public String[] getFcuIdArray() {
        return mFcuIdArray;
    }

    /**
     * Stores a copy, so later changes to the caller's array do not alter the query. A null
     * argument throws NullPointerException.
     */
    public void setFcuIdArray(String[] fcuIdArray) {
        this.mFcuIdArray = fcuIdArray.clone();
    }

    public boolean isFromAdapter() {
        return fromAdapter;
    }

    public boolean isFromFCU() {
        return fromFcu;
    }

}
