/*
 * A dialog that lists thermistor names from the content provider, sorted by ti_order_id and then
 * by name, and lets the user pick one. onActivityCreated starts a loader through the activity's
 * LoaderManager. That loader feeds a SimpleCursorAdapter whose view binder stores each row's name
 * in a ViewHolder tag and checks the row whose name matches mThermName, ignoring case. Tapping a
 * row copies that name into mThermName and runs the OK handler, which copies it into
 * mThermName_final, calls the positive listener and dismisses. Cancel calls the negative listener
 * and dismisses.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class ThermResistorDialog extends DialogFragment implements AdapterView.OnItemClickListener,
		LoaderManager.LoaderCallbacks<Cursor> {

	private final static String TAG = "Therm_Resitor_Dialog";
	private ListView mList;
	private SimpleCursorAdapter mAdapter;
	private Button mBtnOK;
	private Button mBtnCancel;
	private String mThermName;
	private String mThermName_final;

	private Context mContext;

	/**
	 * Registered with the activity's LoaderManager, not the fragment's. It shares an ID space with
	 * the activity's other loaders, and reopening the dialog reuses a loader that already exists.
	 */
	private static final int LOADER_THERM_ID = 33;

	private DialogFragmentInterface mPositiveButtonListener = null;
	private DialogFragmentInterface mNegativeButtonListener = null;

	public interface DialogFragmentInterface {
		void onClick(DialogFragment dialog, View v);
	}

	/**
	 * Used when the framework recreates the fragment. mContext stays null, so onCreateLoader falls
	 * back to getActivity().
	 */
	public ThermResistorDialog() {
	}

	public ThermResistorDialog(Context context) {
		mPositiveButtonListener = null;
		mNegativeButtonListener = null;
		mThermName = null;
		mThermName_final = null;
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		LogU.i(TAG, "onCreateView");

		View v = inflater.inflate(R.layout.v_cci_common_list_row, container);
		mList = (ListView) v.findViewById(R.id.lv_cci_common);
		mBtnOK = (Button) v.findViewById(R.id.btn_ok);
		mBtnOK.setOnClickListener(mOkClickListener);

		mBtnCancel = (Button) v.findViewById(R.id.btn_cancel);
		mBtnCancel.setOnClickListener(mCancelClickListener);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// set the title
		Dialog dialog = getDialog();
		dialog.setTitle(R.string.text_select_model);

		// Starts with no cursor; onLoadFinished supplies one and onLoaderReset takes it away
		// again.
		mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_multiple_choice,
				null, new String[]{"ti_name"},
				new int[]{android.R.id.text1}, 0);

		SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {

			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

				// Recycled row views keep their holder; a new holder is made only the first time a
				// view is bound.
				ViewHolder vh = (ViewHolder) view.getTag();
				if (vh == null)
					vh = new ViewHolder();

				if (columnIndex == cursor
						.getColumnIndex("ti_name")) {
					CheckedTextView tvThermName = (CheckedTextView) view;

					String thermName = cursor.getString(cursor
							.getColumnIndex("ti_name"));
					vh.name = thermName;

					// Replacing null with "" keeps the equalsIgnoreCase call below from throwing,
					// and it also stores "" in mThermName. With an empty name, no row is checked
					// unless a thermistor name is itself empty.
					if (getThermName() == null)
						setThermName("");

					if (getThermName().equalsIgnoreCase(thermName)) {
						tvThermName.setText(thermName);
						// The cursor position is used as the list position, which relies on
						// adapter rows matching cursor rows one to one.
						mList.setItemChecked(cursor.getPosition(), true);

						LogU.d(TAG + ":setViewValue", "SINGLE: tvThermName.setChecked(TRUE)..mThermName=" + thermName);
					} else {
						tvThermName.setText(thermName);
					}

					// onItemClick reads the name back from this tag.
					view.setTag(vh);

					return true;
				}
				// Returning false leaves any other column to the adapter's default binding.
				return false;
			}
		};
		mAdapter.setViewBinder(viewBinder);
		mList.setAdapter(mAdapter);

		mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mList.setOnItemClickListener(this);

		getActivity().getSupportLoaderManager().initLoader(LOADER_THERM_ID, null, this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

		// Relies on the binder having tagged this row view with a ViewHolder.
		ViewHolder vh = (ViewHolder) view.getTag();

		mThermName = vh.name;

		LogU.d(TAG + "->onItemClick", "mThermName=" + vh.name);

		// A tap commits the selection straight away, with no separate OK press needed.
		mOkClickListener.onClick(view);

	}

	private View.OnClickListener mOkClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			LogU.i(TAG, "OK button");

			// The committed value is overwritten even when it equals the previous one; no change
			// flag is kept.
			mThermName_final = mThermName;

			if (getPositiveButtonListener() != null) {
				getPositiveButtonListener().onClick(ThermResistorDialog.this, v);
			}
			ThermResistorDialog.this.dismiss();
		}
	};

	private View.OnClickListener mCancelClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			LogU.i(TAG, "CANCEL button");
			if (getNegativeButtonListener() != null) {
				getNegativeButtonListener().onClick(ThermResistorDialog.this, v);
			}
			ThermResistorDialog.this.dismiss();
		}
	};


	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		Uri uri = null;
		String sortOrder = null;

		switch (id) {
			case LOADER_THERM_ID:
				uri = PeldarelContract.ThermistorInfo.buildUri();
				sortOrder = "ti_order_id" + " ASC, " +
						"ti_name" + " ASC";
				break;
			default:
				// An unknown ID produces a loader with a null URI.
				uri = null;
		}

		// Uses the Context given to the constructor if there is one, otherwise the hosting
		// activity.
		return new CursorLoader(mContext != null ? mContext : getActivity(), uri,
				null, null, null, sortOrder);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cur) {

		int id = loader.getId();

		switch (id) {
			case LOADER_THERM_ID:
				// changeCursor swaps in the new cursor and closes the one it replaces.
				mAdapter.changeCursor(cur);
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

		int id = loader.getId();

		switch (id) {
			case LOADER_THERM_ID:
				// Drops the adapter's reference before the loader releases the cursor.
				mAdapter.changeCursor(null);
				break;
			default:
				break;
		}

	}

	/**
	 * Per-row holder kept in the view's tag, so a click can recover the name without going back to
	 * the cursor.
	 */
	public class ViewHolder {
		String name;
	}


	/**
	 * @return the mPositiveButtonListener
	 */
	public DialogFragmentInterface getPositiveButtonListener() {
		return mPositiveButtonListener;
	}

	/**
	 * @param mPositiveButtonListener
	 *            the mPositiveButtonListener to set
	 */
	public void setPositiveButtonListener(
			DialogFragmentInterface mPositiveButtonListener) {
		this.mPositiveButtonListener = mPositiveButtonListener;
	}

	/**
	 * @return the mNegativeButtonListener
	 */
	public DialogFragmentInterface getNegativeButtonListener() {
		return mNegativeButtonListener;
	}

	/**
	 * @param mNegativeButtonListener
	 *            the mNegativeButtonListener to set
	 */
	public void setNegativeButtonListener(
			DialogFragmentInterface mNegativeButtonListener) {
		this.mNegativeButtonListener = mNegativeButtonListener;
	}

	/**
	 * Returns the pending pick. The view binder may have set it to "" if it was null when rows
	 * were bound.
	 */
	public String getThermName() {
		return mThermName;
	}

	public void setThermName(String mThermName) {
		this.mThermName = mThermName;
	}

	public String getThermName_final() {
		return mThermName_final;
	}

	public void setThermName_final(String mThermName_final) {
		this.mThermName_final = mThermName_final;
	}
}
