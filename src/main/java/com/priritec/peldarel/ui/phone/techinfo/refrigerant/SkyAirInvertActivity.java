/*
 * Shows a form for one inverter product range and computes its refrigerant charge from a chosen
 * model and an entered pipe length. Picking a model in the list dialog reads that model's entries
 * from several parallel string arrays. It fills the max-length and charge rows with text, stores
 * the parsed rates and extras in fields, and resets the length and amounts. The length row can
 * only be edited after a model is picked. calcChargeAmount then uses the stored position, rates,
 * extras and length to set the total and additional amounts. The model's position, not its max
 * length, decides which pricing rule applies.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

public class SkyAirInvertActivity extends RefrigerantSingleActivity {
  
  /**
   * Row positions in the form list: 0 is the model picker, 1 the length entry, 2 the max length, 3
   * the standard charge and 4 the extra charge.
   */
  private static final int MENU_MODEL_ID = 0;
  private static final int MENU_MODEL_MAX = 2;
  private static final int MENU_MODEL_STD_CHARGE = 3;
  private static final int MENU_MODEL_EXTRA_CHARGE = 4;
  
  private static final int MENU_LENGTH = 1;

  /**
   * Index of the model last picked in the dialog. It selects the entry from each per-model array,
   * and calcChargeAmount uses it to choose its pricing branch (6 or below, or above 6).
   */
  int mSelectedPos;
  
  // charges per length range and extra charges beyond them
  Double [] mSelectedRate = new Double [3];
  /**
   * Both extra values are parsed for every model, even when the text shows only the first one.
   */
  Double [] mSelectedExtra = new Double [2];
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    getActivityHelper().setupActionBar( getString(R.string.text_sky_air_inverter), 0);
  }
    
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    
    // Rows are built from three parallel arrays (label, initial content, arrow shown) and are
    // later rewritten by position through setDesc.
    mAdapter1 = new DrawableTitleArrayAdapter (
        this,
        new String[][] {
            getStringArray(R.array.refrigerant_single_desc),
            getStringArray(R.array.refrigerant_single_content),
            getStringArray(R.array.refrigerant_single_arrow_shown)
        }
      );
    mListView1.setAdapter(mAdapter1);
    // listenerForm is a field initializer, so it already exists when onPostCreate runs.
    mListView1.setOnItemClickListener( listenerForm);
    
    // model list dialog adapter
    mAdapterModel = new MenuArrayListAdapter(
        this,
        R.layout.li_menu_list_text1,
        getStringArray( R.array.charges_single_skyair_i_desc));
    mListDialog.setDialogAdapter( mAdapterModel);
    mListDialog.setOnItemClickListener( listenerListDialog);
  }
  
  /**
   * Only the model row and the length row react to taps; taps on the rows that show derived values
   * fall through the switch.
   */
  final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      switch (position) {
      case MENU_MODEL_ID:
        // model list dialog
        mListDialog.setTitle( getStringArray( R.array.refrigerant_single_desc)[MENU_MODEL_ID]);
        mListDialog.show();
        break;
      case MENU_LENGTH:
        // length edit dialog
        if (mSelectedMaxLength == 0) {
          toast(R.string.text_error_ensure_exists);
        } else {
          showEditDialog(
              (ListView) parent,
              getString(R.string.text_enter_value),
              null,
              position,
              InputType.TYPE_CLASS_PHONE);
        }
        break;
      }
    }
  };

  final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
    @Override
    public void onDialogItemClicked(ListView listView, View view,
        Dialog dialog, int position, long id) {
      String [] modelCharge = new String[3];
      String [] modelExtra = new String[2];
      
      // The same position indexes every per-model array below, so all of them must list the models
      // in the same order.
      mSelectedPos = position;
      
      // the model
      final TextView tv = (TextView) view.findViewById(R.id.li_menulist_tv_text);
      mAdapter1.setDesc( MENU_MODEL_ID, tv.getText().toString());
      
      // the max length
      final String [] listModelMaxLength = getResources().getStringArray( R.array.charges_single_skyair_i_max);
      mAdapter1.setDesc( MENU_MODEL_MAX, listModelMaxLength[position]);
      // Entries in the max array must be integer text, because parseInt is used here.
      mSelectedMaxLength = Integer.parseInt( listModelMaxLength[position]);
      
      // the standard charge per length range
      modelCharge[0] = getStringArray( R.array.charges_single_skyair_i_value_10)[mSelectedPos];
      mSelectedRate[0] = Double.parseDouble( modelCharge[0]);
      modelCharge[1] = getStringArray( R.array.charges_single_skyair_i_value_20)[mSelectedPos];
      mSelectedRate[1] = Double.parseDouble( modelCharge[1]);
      modelCharge[2] = getStringArray( R.array.charges_single_skyair_i_value_30)[mSelectedPos];
      mSelectedRate[2] = Double.parseDouble( modelCharge[2]);
      
      // ten meter range
      String stdCharge = modelCharge[0].concat( " ").concat( getString( R.string.text_refrigerant_le_10m));
      
      // longer ranges are only shown if max length > 30m
      if (mSelectedMaxLength > 30) {
        // twenty meter range
        stdCharge = stdCharge.concat( "\n").concat( modelCharge[1]).concat( " ")
            .concat( getString( R.string.text_refrigerant_le_20m));
        
        // thirty meter range
        stdCharge = stdCharge.concat( "\n").concat( modelCharge[2]).concat( " ")
            .concat( getResources().getString( R.string.text_refrigerant_le_30m));
      }
      
      // the std charge
      mAdapter1.setDesc( MENU_MODEL_STD_CHARGE, stdCharge);
      
      // the additional charge
      modelExtra[0] = getStringArray( R.array.charges_single_skyair_i_value_extra_10)[position];
      mSelectedExtra[0] = Double.parseDouble( modelExtra[0]);
      modelExtra[1] = getStringArray( R.array.charges_single_skyair_i_value_extra_20)[position];
      mSelectedExtra[1] = Double.parseDouble( modelExtra[1]);
      
      // With a max above 30, two lines show: the first extra against the over-30m label and the
      // second against the over-40m label. Otherwise one line shows, with the first extra against
      // the over-10m label.
      String extraCharge = mSelectedMaxLength > 30?
          modelExtra[0].concat( " ").concat( getString( R.string.text_refrigerant_gt_30m))
          .concat( "\n").concat( modelExtra[1]).concat( " ")
          .concat( getResources().getString( R.string.text_refrigerant_gt_40m)):
          modelExtra[0].concat( " ").concat( getString( R.string.text_refrigerant_gt_10m));
          
      // the extra charge
      mAdapter1.setDesc( MENU_MODEL_EXTRA_CHARGE, extraCharge);
      
      // clear the pipe for pos changes
      mSelectedLength = 0;
      updateData( MENU_LENGTH, String.valueOf(mSelectedLength));
      setAddChargeAmount(0.00);
      setTotalChargeAmount(0.00);
      
      // refresh the other menus
      mAdapter1.notifyDataSetChanged();

      // dismiss
      mListDialog.dismiss();
    }
  };
  
  /**
   * Reads mSelectedPos, mSelectedLength and the arrays filled by the model dialog, and writes the
   * total (which already includes the additional part) and the additional amount.
   */
  @Override
  protected void calcChargeAmount() {
    // calc amount
    
    try {
      double formRequiredCharge=0.000;
      double formAdditionalCharge;
      
      // models up to position 6: extra charge per meter beyond 10m
      if (mSelectedPos <= 6) {
        formAdditionalCharge = 0.000;
        
        // portion 1
        formRequiredCharge = mSelectedRate[0];
      
        // portion 2
        if (mSelectedLength > 10) {
          formAdditionalCharge = (mSelectedLength - 10) * mSelectedExtra[0];
          formRequiredCharge += formAdditionalCharge;
        }
      }
      
      // other models: charge by length range
      else {
        // if length is up to 10
        if (mSelectedLength <= 10) {
          formAdditionalCharge = 0.000;
          formRequiredCharge = mSelectedRate[0];
          
        // if length is up to 20
        } else if (mSelectedLength <= 20) {
          formAdditionalCharge = 0.000;
          formRequiredCharge = mSelectedRate[1];
          
        // if length is up to 30
        } else if (mSelectedLength <= 30) {
          formAdditionalCharge = 0.000;
          formRequiredCharge = mSelectedRate[2];
          
        // if length is more than 30 up to 40
        } else if (mSelectedLength <= 40) {
          formAdditionalCharge = mSelectedExtra[0];
          formRequiredCharge = mSelectedRate[2] + formAdditionalCharge;
          
        // if length is more than 40
        } else {
          formAdditionalCharge = mSelectedExtra[1];
          formRequiredCharge = mSelectedRate[2] + formAdditionalCharge;
        }
      }
        
      setTotalChargeAmount( formRequiredCharge);
      setAddChargeAmount( formAdditionalCharge);
      
    } catch (IllegalStateException e) {
      toast(R.string.text_error_ensure_numerical_limit);
      
    } catch (NumberFormatException e) {
      toast(R.string.text_error_ensure_numerical_input);
    }
    
  }
}
