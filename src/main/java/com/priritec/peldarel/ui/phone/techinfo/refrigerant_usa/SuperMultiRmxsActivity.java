/*
 * Collects per-row pipe lengths for a super multi split system, checks them against fixed limits
 * and shows the resulting refrigerant charge in kg. onCreate wires the list and the formatter.
 * onPostCreate shows a zero amount and loads the diagram image off the UI thread, and onResume
 * creates the SuperMultiArrayAdapter on first use. Tapping a row opens a numeric entry dialog, and
 * updateData stores the accepted text as that row's content. The calculate handler runs calcTotal,
 * which parses every row and stops at the first limit broken with a toast. Otherwise it sums each
 * row's length times the rate chosen by that row's pipe size.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.priritec.peldarel.ui.widget.SuperMultiArrayAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.peldarel.merchant.android.R;

import java.text.DecimalFormat;

public class SuperMultiRmxsActivity extends BaseActivity {
    @SuppressWarnings("unused")
    private static final String TAG = "SuperMultiRMXSActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_refrigerant_super_multi);

        getActivityHelper().setupActionBar(
                getString(R.string.text_super_multi_split_rmxs), 0);

        // Items cannot take focus, so a tap on a row arrives at listenerPipe as a list item click.
        mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
        mListView1.setItemsCanFocus(false);
        mListView1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView1.setCacheColorHint(0);
        mListView1.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mListView1.setOnItemClickListener(listenerPipe);
        mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);

        // at least 3 decimal places
        mFormatter1 = new DecimalFormat("0.000#");

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Shows "0.000" and the kg label before any calculation has run.
        setCalcAmount(0);

        // load the picture on a background thread, then set it on the UI thread
        new Thread(new Runnable() {
            public void run() {
                final Drawable drawable = getResources().getDrawable(
                        R.drawable.additional_charges_rmkd);
                // The drawable is loaded on the worker thread, but the ImageView may only be
                // changed on the thread that owns the views, so the setter is posted back.
                runOnUiThread(new Runnable() {
                    public void run() {
                        ((ImageView) findViewById(R.id.a_refrigerant_iv))
                                .setImageDrawable(drawable);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // gain new data on the first resume; a return keeps the entered counts
        if (mAdapter1 == null) {
            mAdapter1 = new SuperMultiArrayAdapter(this,
                    R.array.refrigerant_super_multi_desc,
                    R.array.refrigerant_super_multi_rmxs_spinner_1,
                    R.array.refrigerant_super_multi_rmxs_spinner_2);
            // update list view content
            mListView1.setAdapter(mAdapter1);
        }
    }

    /**
     * The public method with a single View parameter has the signature Android requires for a
     * click handler named in a layout.
     */
    public void onClickCalculate(View v) {
        calcTotal();
    }

    // ========================================================================
    // setup stuffs to help algorithm calculation
    // ========================================================================

    Button mBtnCalculate;
    TextView mTvAmount;

    // -----------------------------------------------------------------
    // handle stuffs for list view widget
    // -----------------------------------------------------------------
    MeasuredListView mListView1;
    final AdapterView.OnItemClickListener listenerPipe = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                long id) {
            // Every row, whatever its position, opens the same editor for that row.
            showEditDialog((ListView) parent,
                    getString(R.string.text_enter_value), null, pos,
                    InputType.TYPE_CLASS_PHONE);
        }
    };

    // -----------------------------------------------------------------
    // handle the customize text entry widget
    // -----------------------------------------------------------------
    private void showEditDialog(ListView listView, String hint, String text,
            final int pos, int inputType) {
        // create dialog to enter input number
        final View layout = LayoutInflater.from(this).inflate(
                R.layout.alert_dialog_text_entry, null);

        final EditText et = (EditText) layout
                .findViewById(R.id.alert_d_edit_text);

        // setup text view with hint & initial text
        if (text != null) {
            et.setText(text);
        }
        et.setMaxLines(1);
        et.setHint(hint);
        et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        et.setInputType(inputType);

        // setup alert dialog calling dialog
        final Dialog dialog = new AlertDialog.Builder(this)
                .setView(layout)
                .setPositiveButton(R.string.text_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int which) {
                                String input = et.getText().toString();
                                try {
                                    // Values above 999 throw IllegalStateException to reach the
                                    // limit toast, and unparsable text throws
                                    // NumberFormatException, which the general catch takes. The
                                    // specific catch must stay first, because Java rejects it
                                    // after catch (Exception).
                                    if (Double.parseDouble(input) > 999) {
                                        throw new IllegalStateException();
                                    }
                                    updateData(pos, input);
                                } catch (IllegalStateException e) {
                                    toast(R.string.text_error_ensure_numerical_limit);
                                } catch (Exception e) { // when it's not a number
                                    toast(R.string.text_error_ensure_numerical_input);
                                } finally {
                                    // The dialog closes on every outcome, so a rejected value has
                                    // to be typed again in a new dialog.
                                    di.dismiss();
                                }
                            }
                        })
                .setNegativeButton(R.string.text_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                            }
                        }).create();

        // add listener to pop up the keyboard
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasfocus) {
                // Forces the soft keyboard open when the field gains focus. The listener is set
                // before requestFocus, so that request can trigger it.
                if (hasfocus) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        // focus on the text view
        et.requestFocus();
        dialog.show();
    }

    /**
     * Stores the raw text rather than a number, and calcTotal parses it only when calculating.
     */
    private void updateData(int position, String content) {
        mAdapter1.setContent(position, content);
        mAdapter1.notifyDataSetChanged();
    }

    // -----------------------------------------------------------------
    // algorithm calculation part
    // -----------------------------------------------------------------
    DecimalFormat mFormatter1;
    CommHelper mCommHelper;
    SuperMultiArrayAdapter mAdapter1;
    /**
     * The ROW_n constants index the parsed units array. The checks read up to ROW_12, so the
     * adapter needs at least 13 rows or the array access throws.
     */
    private static final int ROW_0 = 0;
    private static final int ROW_1 = 1;
    private static final int ROW_2 = 2;
    private static final int ROW_3 = 3;
    private static final int ROW_4 = 4;
    private static final int ROW_5 = 5;
    private static final int ROW_6 = 6;
    private static final int ROW_7 = 7;
    private static final int ROW_8 = 8;
    private static final int ROW_9 = 9;
    private static final int ROW_10 = 10;
    private static final int ROW_11 = 11;
    private static final int ROW_12 = 12;

    /**
     * Each row's content must parse as a number. The limits are checked in order, and the first one
     * exceeded shows its toast and leaves the amount unchanged. A total is shown only when every
     * check passes.
     */
    private void calcTotal() {
        // A row whose content does not parse makes Double.parseDouble throw NumberFormatException,
        // which nothing in this method catches.
        double units[] = new double[mAdapter1.getCount()];
        for (int i = 0; i < mAdapter1.getCount(); i++) {
            units[i] = Double.parseDouble(mAdapter1.getContent(i).toString());
        }

        // Row groups: rows 0 to 4 together at most 55. The group of rows 5 to 8 with 10 to 12
        // (row 9 left out), past 90, 80 or 60, and each of rows 5 to 12 alone, at most 15, come
        // next. Then come the pairs and triples, each limited to 40.
        if (units[ROW_0] + units[ROW_1] + units[ROW_2] + units[ROW_3]
                + units[ROW_4] > 55) {
            toast(R.string.text_refrigerant_error_1);

        } else if (units[ROW_5] + units[ROW_6] + units[ROW_7] + units[ROW_8]
                + units[ROW_10] + units[ROW_11] + units[ROW_12] > 90) {
            toast(R.string.text_refrigerant_error_4);

        } else if (units[ROW_5] + units[ROW_6] + units[ROW_7] + units[ROW_8]
                + units[ROW_10] + units[ROW_11] + units[ROW_12] > 80) {
            toast(R.string.text_refrigerant_error_3);

        } else if (units[ROW_5] + units[ROW_6] + units[ROW_7] + units[ROW_8]
                + units[ROW_10] + units[ROW_11] + units[ROW_12] > 60) {
            toast(R.string.text_refrigerant_error_2);

        } else if (units[ROW_5] > 15 || units[ROW_6] > 15 || units[ROW_7] > 15
                || units[ROW_8] > 15 || units[ROW_9] > 15 || units[ROW_10] > 15
                || units[ROW_11] > 15 || units[ROW_12] > 15) {
            toast(R.string.text_refrigerant_error_5);

        } else if (units[ROW_1] + units[ROW_2] + units[ROW_12] > 40) {
            toast(R.string.text_refrigerant_error_6);

        } else if (units[ROW_1] + units[ROW_4] + units[ROW_10] > 40) {
            toast(R.string.text_refrigerant_error_7);

        } else if (units[ROW_3] + units[ROW_7] > 40) {
            toast(R.string.text_refrigerant_error_8);

        } else if (units[ROW_0] < 5) {
            toast(R.string.text_refrigerant_error_9);

        } else {
            double amount = 0;
            int num = 0;
            String temp[] = getStringArray(R.array.charges_super_multi_rmxs_value);
            for (int i = 0; i < mAdapter1.getCount(); i++) {
                // rows after the first two use the rate of the selected pipe size
                if (i > ROW_1) {
                    // The selected pipe-size position is used directly as the index into the rate
                    // array, so the spinner entries must line up with
                    // charges_super_multi_rmxs_value.
                    num = mAdapter1.getPipeSizeSelectedItemPosition(i);
                    amount = amount + units[i]
                            * Double.parseDouble(temp[num]);
                } else // the first two rows use the first rate
                {
                    // Example: if temp[0] held 0.02 and row 0 held 10, this row would add 0.2 to
                    // the amount.
                    amount = amount + units[i] * Double.parseDouble(temp[0]);
                }
            }
            setCalcAmount(amount);
        }
    }

    private void setCalcAmount(double amount) {
        // An amount of 0.2 shows as "0.200", followed by a space and the kg label.
        mTvAmount.setText(mFormatter1.format(amount) + " "
                + getString(R.string.text_kg));
    }

}
