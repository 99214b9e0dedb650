/*
 * Builds ready-to-show AlertDialogs from the Context held by each instance: a text-entry dialog
 * with OK/Cancel, a message dialog with OK/Cancel, and a message dialog with one OK button. Every
 * method returns the created dialog without showing it, so the caller must call show(). Button
 * presses go to the listeners the caller passes in.
 */
package com.priritec.peldarel.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.peldarel.merchant.android.R;

/**
 * Builds AlertDialogs from the context given to createInstance. Each instance keeps its own
 * context.
 */
public class DialogHelper {
	private static final String TAG = "DialogHelper";
	/**
	 * Used as the owner Context for every LayoutInflater and AlertDialog.Builder this instance
	 * creates.
	 */
	private Context mContext;

	private DialogHelper(Context context) {
		mContext = context;
	}

	public static DialogHelper createInstance(Context context) {
		return new DialogHelper(context);
	}
	
	/**
	 * Delegates with an empty title, empty starting text and a single line, so only the input type
	 * and the two listeners vary.
	 */
	public AlertDialog createEditDialog(int inputType,
			DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
		return createEditDialog("", "", 1, inputType, positiveButtonListener, negativeButtonListener);
	}

	/**
	 * A null content leaves the layout's own text in place. The OK and Cancel labels come from
	 * string resources, and title is used as given.
	 */
	public AlertDialog createEditDialog(String title, String content, int nMinLine, int inputType,
			DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
		LayoutInflater factory = LayoutInflater.from(mContext);
		final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);

		EditText editText = (EditText) textEntryView.findViewById(R.id.alert_d_edit_text);
		if (content != null) {
			editText.setText(content);
		}

		// Exactly 1 makes the field single-line. Any other value becomes a minimum height: 3 gives
		// a box at least three lines tall.
		if (nMinLine == 1) {
			editText.setSingleLine();
		} else {
			editText.setMinLines(nMinLine);
		}

		// Stops the keyboard from turning Enter into an action key such as Done or Next.
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		editText.setInputType(inputType);

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(title).setView(textEntryView);

		builder.setPositiveButton(R.string.text_ok, positiveButtonListener);

		builder.setNegativeButton(R.string.text_cancel, negativeButtonListener);

		// The dialog is created before the focus listener because the listener reads this dialog's
		// window.
		final AlertDialog dialog = builder.create();
		// Whenever the field gains focus, the soft keyboard is forced visible for this dialog's
		// window, so the user can type without tapping the field first.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
		// The listener is already attached here, so this focus request can trigger the keyboard
		// setting.
		editText.requestFocus();
		return dialog;

	}
	
	/**
	 * The same OK/Cancel pair as the edit dialog, but with a plain message in place of an input
	 * field.
	 */
	public AlertDialog createDialog(String title, String message,
			DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
		return new AlertDialog.Builder(mContext).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.text_ok, positiveButtonListener)
				.setNegativeButton(R.string.text_cancel, negativeButtonListener).create();
	}
	
	/**
	 * The button label is the literal "OK" rather than a string resource, and pressing it only
	 * closes the dialog.
	 */
	public AlertDialog createAlertDialog(CharSequence title, CharSequence message) {
    	AlertDialog dialog = new AlertDialog.Builder(mContext).create();
    	dialog.setTitle(title);
    	dialog.setMessage(message);
    	dialog.setButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
    	
    	return dialog;
    }
    
    /**
     * The caller's listener replaces the dismiss-only handler. AlertDialog buttons still close the
     * dialog after the listener runs.
     */
    public AlertDialog createAlertDialog(CharSequence title, CharSequence message, DialogInterface.OnClickListener l) {
    	AlertDialog dialog = new AlertDialog.Builder(mContext).create();
    	dialog.setTitle(title);
    	dialog.setMessage(message);
    	dialog.setButton("OK", l);
    	
    	return dialog;
    }
	
}
