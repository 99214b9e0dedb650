/*
 * Builds an alert dialog from a Bundle that the static factories fill with a title resource, an
 * optional message resource and an optional array of item labels. onCreateDialog reads those
 * arguments back and adds a message, an item list, and "Yes" and "No" buttons. Each button is
 * added only if its listener was set before the dialog is created. Item and button clicks are
 * forwarded to the three callback interfaces. The listeners live in plain fields rather than in
 * the arguments Bundle, so they are not stored with the fragment's arguments.
 */
package com.priritec.common.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends DialogFragment {
    OnItemClickListener onItemClickListener;
    OnClickNegativeButtonListener onClickNegativeButtonListener;
    OnClickPositiveButtonListener onClickPositiveButtonListener;

    /**
     * Title only: the message is passed as 0 and the items as null, the two values that
     * onCreateDialog treats as absent.
     */
    public static AlertDialogFragment newInstance(int title) {
        return newInstance(title, null, 0);
    }

    public static AlertDialogFragment newInstance(int title, int message) {
        return newInstance(title, null, message);
    }

    public static AlertDialogFragment newInstance(int title, String[] items) {
        return newInstance(title, items, 0);
    }

    /**
     * Every public factory ends here. A message of 0 and null items mean "none", and
     * onCreateDialog tests for exactly those values.
     */
    private static AlertDialogFragment newInstance(final int title, final String[] items, final int message) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putInt("message", message);
        bundle.putStringArray("items", items);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Set this before the dialog is created, because onCreateDialog reads this field to decide
     * whether to add the "No" button at all.
     */
    public void setOnClickNegativeButtonListener(OnClickNegativeButtonListener onClickNegativeButtonListener) {
        this.onClickNegativeButtonListener = onClickNegativeButtonListener;
    }

    /**
     * Like the negative setter, this must run before creation for the "Yes" button to appear.
     */
    public void setOnClickPositiveButtonListener(OnClickPositiveButtonListener onClickPositiveButtonListener) {
        this.onClickPositiveButtonListener = onClickPositiveButtonListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int title = getArguments().getInt("title");
        String[] items = getArguments().getStringArray("items");
        int message = getArguments().getInt("message");
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        // A message of 0 means no message was given, as the title-only and items factories pass.
        if (message != 0) {
            builder.setMessage(message);
        }
        if (items != null) {
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the index into the items array, e.g. 1 when the second label is
                    // tapped.
                    if (onItemClickListener != null) {
                        onItemClickListener.OnClick(which);
                    }
                }
            });
        }

        // The button exists only if a listener was present when the dialog was built. A listener
        // set later does not add it.
        if (onClickPositiveButtonListener != null) {
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (onClickPositiveButtonListener != null) {
                        onClickPositiveButtonListener.OnClick();
                    }
                }
            });
        }
        if (onClickNegativeButtonListener != null) {
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (onClickNegativeButtonListener != null) {
                        onClickNegativeButtonListener.OnClick();
                    }
                }
            });
        }
        return builder.create();
    }

    public interface OnItemClickListener {
        void OnClick(int position);
    }

    public interface OnClickNegativeButtonListener {
        void OnClick();
    }

    public interface OnClickPositiveButtonListener {
        void OnClick();
    }
}
