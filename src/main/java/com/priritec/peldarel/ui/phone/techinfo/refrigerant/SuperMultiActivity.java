/*
 * Works out an additional refrigerant amount from a list of pipe-length rows. Tapping a row opens
 * a numeric entry dialog, and the entered value is stored as text in the list adapter. The
 * Calculate button parses every row and runs a chain of length limits. If none fails, it
 * multiplies each length by a charge from a string array picked by the row's pipe size, then shows
 * the sum with a weight unit. The adapter is created once in onResume and holds the entered values
 * between calls.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant;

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

public class SuperMultiActivity extends BaseActivity{

  private static final String TAG = "SuperMultiActivity";

  /**
   * Indexes into the parsed length array. calcTotal reads them at fixed positions up to ROW_12, so
   * the adapter must hold at least 13 rows.
   */
  private static final int ROW_0=0;
  private static final int ROW_1=1;
  private static final int ROW_2=2;
  private static final int ROW_3=3;
  private static final int ROW_4=4;
  private static final int ROW_5=5;
  private static final int ROW_6=6;
  private static final int ROW_7=7;
  private static final int ROW_8=8;
  private static final int ROW_9=9;
  private static final int ROW_10=10;
  private static final int ROW_11=11;
  private static final int ROW_12=12;

  TextView mTvAmount;
  CommHelper mCommHelper;
  DecimalFormat mFormatter1;

  MeasuredListView mListView1;
  SuperMultiArrayAdapter mAdapter1;

  Button mBtnCalculate;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_refrigerant_super_multi);

    getActivityHelper().setupActionBar( getString(R.string.text_super_multi_plus), 0);

    mListView1 = (MeasuredListView) findViewById( R.id.a_refrigerant_cv_grpsel1);
    mListView1.setItemsCanFocus( false);
    mListView1.setChoiceMode( ListView.CHOICE_MODE_SINGLE);
    mListView1.setCacheColorHint( 0);
    mListView1.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    mListView1.setOnItemClickListener( listenerPipe);

    // view
    mTvAmount= (TextView) findViewById(R.id.a_refrigerant_tv_amount);

    // The pattern 0.000# prints at least three and at most four decimals: 1.5 shows as 1.500 and
    // 1.23456 as 1.2346.
    mFormatter1 = new DecimalFormat("0.000#");
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    getActivityHelper().setBookmarkOptionMenuVisible( false);
    // Shows 0.000 with the weight unit before anything is calculated.
    setCalcAmount( 0);

    // load the image in a background thread, then set it on the UI thread
    new Thread( new Runnable() {
      @Override
      public void run() {
        final ImageView iv = (ImageView) findViewById( R.id.a_refrigerant_iv);
        final Drawable drawable = getResources().getDrawable( R.drawable.additional_charges_rmkd);
        runOnUiThread( new Runnable() {
          @Override
          public void run() {
            iv.setImageDrawable( drawable);
          }
        });
      }
    }).start();
  }

  /**
   * The adapter is built on the first resume from the description array alone, and kept on
   * later ones, so a return keeps the entered lengths.
   */
  @Override
  protected void onResume() {
    super.onResume();

    // setup custom adapter
    if (mAdapter1 == null) {
      mAdapter1 = new SuperMultiArrayAdapter(
        this,
        new String[][] {getResources().getStringArray(R.array.refrigerant_super_multi_desc)}
      );
      mListView1.setAdapter(mAdapter1);
    }
  }

  /**
   * Each click reruns the full validation and calculation in calcTotal over the current row
   * contents.
   */
  public void onClickCalculate(View view) {
    calcTotal();
  }

  /**
   * Every row opens the same entry dialog with no preset value, so the row's earlier length is not
   * prefilled.
   */
  final AdapterView.OnItemClickListener listenerPipe = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      showEditDialog(
          (ListView) parent,
          getString(R.string.text_enter_value),
          null,
          position,
          InputType.TYPE_CLASS_PHONE);
    }
  };

  /**
   * A value is committed only through the OK button. A value above 999 gives the limit toast, text
   * that does not parse (empty included) gives the input toast, and the dialog closes in every
   * case.
   */
  private void showEditDialog(ListView listView, String title,
      String value, final int position, int inputType) {
    // Custom dialog window
    View viewSetWindow = LayoutInflater.from(this).inflate(
        R.layout.alert_dialog_text_entry, null);

    // Build the text entry dialog window
    final EditText et = (EditText) viewSetWindow.findViewById(R.id.alert_d_edit_text);
    if (value != null) {
      et.setText(value); // assume this is a
      // number
    }

    et.setMaxLines(1);
    et.setHint(title);
    et.setImeOptions( EditorInfo.IME_FLAG_NO_ENTER_ACTION);
    et.setInputType( inputType);

    // create the dialog
    final Dialog dialog = new AlertDialog.Builder(this)
        .setView(viewSetWindow)
        .setPositiveButton(R.string.text_ok,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int arg1) {
                String stContent = et.getText().toString();
                try {
                  // validate input
                  if (Double.parseDouble(stContent) > 999.0) {
                    // The IllegalStateException catch comes before the general Exception catch, so
                    // this case shows the limit message rather than the input one.
                    throw new IllegalStateException();
                  }
                  // update the list
                  updateData(position, stContent );
                } catch (IllegalStateException e) {
                  toast(R.string.text_error_ensure_numerical_limit);

                } catch (Exception e) {
                  toast(R.string.text_error_ensure_numerical_input);

                } finally {
                  // dismiss dialog
                  dialog.dismiss();
                }
              }
            }).setNegativeButton(R.string.text_cancel,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int whichButton) {
                // user cancel operation close the dialog
                dialog.dismiss();
              }
            }).create();

    // show keyboard only when ready
    et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
          dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
      }
    });
    et.requestFocus();
    dialog.show();
  }

  /**
   * Stores the raw text in the adapter and redraws the list; calcTotal parses it back from there.
   */
  private void updateData( int position, String value) {
    mAdapter1.setContent(position, value);
    mAdapter1.notifyDataSetChanged();
  }

  /**
   * The checks run in a fixed order and only the first failing one shows its message. The charge
   * is computed and shown only when all of them pass; otherwise the shown amount stays as it was.
   */
  private void calcTotal() {
    double [] arrayListCells = new double[mAdapter1.getCount()];
    double result = 0;

    // parse the entered lengths
    for (int position = 0; position < mAdapter1.getCount(); position++) {
      // Each row's content must be number text. A NumberFormatException here is not caught.
      arrayListCells[position] = Double.parseDouble( mAdapter1.getContent( position).toString());
    }

    // validate
    if ((arrayListCells[ROW_0] + arrayListCells[ROW_1] + arrayListCells[ROW_2] + arrayListCells[ROW_3] + arrayListCells[ROW_4]) > 55) {
      toast(R.string.text_refrigerant_error_1);

    } else if ((arrayListCells[ROW_5] + arrayListCells[ROW_6] + arrayListCells[ROW_7] + arrayListCells[ROW_8]) +
        (arrayListCells[ROW_10] + arrayListCells[ROW_11] + arrayListCells[ROW_12]) > 90) {
      toast(R.string.text_refrigerant_error_4);

    } else if ((arrayListCells[ROW_5] + arrayListCells[ROW_6] + arrayListCells[ROW_7] + arrayListCells[ROW_8]) +
        (arrayListCells[ROW_10] + arrayListCells[ROW_11] + arrayListCells[ROW_12]) > 80) {
      toast(R.string.text_refrigerant_error_3);

    } else if ((arrayListCells[ROW_5] + arrayListCells[ROW_6] + arrayListCells[ROW_7] + arrayListCells[ROW_8]) +
        (arrayListCells[ROW_10] + arrayListCells[ROW_11] + arrayListCells[ROW_12]) > 60) {
      toast(R.string.text_refrigerant_error_2);

    } else if (arrayListCells[ROW_5] > 15 || arrayListCells[ROW_6] > 15 || arrayListCells[ROW_7] > 15 || arrayListCells[ROW_8] > 15 ||
        arrayListCells[ROW_9] > 15 || arrayListCells[ROW_10] > 15 || arrayListCells[ROW_11] > 15 || arrayListCells[ROW_12] > 15) {
      toast(R.string.text_refrigerant_error_5);

    } else if ((arrayListCells[ROW_1] + arrayListCells[ROW_2] + arrayListCells[ROW_12]) > 40) {
      toast(R.string.text_refrigerant_error_6);

    } else if ((arrayListCells[ROW_1] + arrayListCells[ROW_4] + arrayListCells[ROW_10]) > 40) {
      toast(R.string.text_refrigerant_error_7);

    } else if ((arrayListCells[ROW_3] + arrayListCells[ROW_7]) > 40) {
      toast(R.string.text_refrigerant_error_8);

    } else if ((arrayListCells[ROW_0] < 5)) {
      toast(R.string.text_refrigerant_error_9);    }

    // calc result
    else {
      // Per-unit-length charges as text, indexed by pipe size.
      String[] charges= getStringArray( R.array.charges_super_multi_value);
      int pipeIndex;

      for (int position = 0; position < mAdapter1.getCount(); position++) {
        // From row 2 on, the pipe size chosen in that row picks the charge. For example, a length
        // of 10 with a charge text of 0.02 adds 0.2.
        if ( position > 1) {
          // get selected pipe dia index
          pipeIndex = mAdapter1.getPipeSizeSelectedItemPosition( position);
          // calc using index as the charge matrix
          result += arrayListCells[position] * Double.parseDouble(charges[pipeIndex]);
        } else {
          // the first two rows use the charge at index 1
          result += arrayListCells[position] * Double.parseDouble(charges[1]);
        }

      }

      setCalcAmount( result);
    }
  }

  /**
   * Formats with mFormatter1 and appends the weight unit string after a space.
   */
  private void setCalcAmount(double amount) {
    mTvAmount.setText(mFormatter1.format( amount) + " " + getResources().getString(R.string.text_weights_si));
  }


}
