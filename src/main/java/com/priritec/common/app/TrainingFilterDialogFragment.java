/*
 * Builds an alert dialog from a string-array resource, adds the given text to the first item, and
 * passes item taps on to a registered listener. createInstance keeps the static instance only
 * while its array id and its text both match the arguments, and otherwise replaces it. The id and
 * the text travel through the saved-state bundle, so a fragment the system re-creates shows the
 * same items.
 */
package com.priritec.common.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.ListView;

import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class TrainingFilterDialogFragment extends DialogFragment {

	static TrainingFilterDialogFragment mInstance;
	
	String[] arrayItems;
	ListView mListView;
	int arrayId;
	String mTel;
	private onDialogInterfaceListener mListener;
	
	public TrainingFilterDialogFragment() {
		
	}
	
	public TrainingFilterDialogFragment(int id, String tel) {
		this();
		arrayId = id;
		mTel = tel;
	}
	public static TrainingFilterDialogFragment createInstance(int id, String tel) {
		
		// TextUtils.equals treats two null texts as equal, so a null text still reuses the
		// instance.
		if (mInstance == null || mInstance.arrayId != id || !TextUtils.equals(mInstance.mTel, tel)) {
			mInstance = new TrainingFilterDialogFragment(id, tel);
		}
		
		return mInstance;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// A fragment the system re-creates comes back through the no-argument constructor.
		if (savedInstanceState != null) {
			arrayId = savedInstanceState.getInt("array_id");
			mTel = savedInstanceState.getString("tel");
		}
		arrayItems = getResources().getStringArray(arrayId);
		// Appends a space and the text to the first item; for example, item "X" with text "Y"
		// reads "X Y".
		arrayItems[0] = arrayItems[0] + " " + mTel;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("");
		builder.setItems(arrayItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The listener is fetched on each click, so one registered after the dialog is
				// shown still gets the taps.
				if (getDialogInterfaceListener() != null) {
					getDialogInterfaceListener().onFragDialogItemClick(dialog, which);
				}
			}
		});
		// The negative button only dismisses and does not notify the listener.
		builder.setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		return builder.create();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must stay in step with the reads in onCreateDialog.
		outState.putInt("array_id", arrayId);
		outState.putString("tel", mTel);
	}
	
	public ListView getListView() {
		
		return mListView;
	}
	
	public onDialogInterfaceListener getDialogInterfaceListener() {
		
		return mListener;
	}
	
	public void setDialogInterfaceListener(onDialogInterfaceListener listener) {
		
		mListener = listener;
	}
	
	public interface onDialogInterfaceListener {
		
		public void onFragDialogItemClick(DialogInterface dialog, int which);
	}
}
