/*
 * Sky Air variant of the single-unit calculator. It uses a standard charge that covers lengths up
 * to 30 plus four stepped band amounts, instead of one per-length rate. Picking a model loads its
 * maximum, standard charge and four band amounts from resource arrays aligned with the model list,
 * builds a multi-line description for row 4, and clears the length and both amounts.
 * calcChargeAmount is replaced: the length beyond 30 is walked in steps of 10 to find the band
 * that applies, and that band's amount is added once to the standard charge. Model selection and
 * length entry work as in the split variants.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

/**
 * Sky Air type activity.
 *
 */
public class SkyAirActivity 
  extends RefrigerantSingleActivity {
  
    /**
     * Row positions in mAdapter1, the same layout as the split variants' form.
     */
    private static final int MENU_MODEL_ID = 0;
    private static final int MENU_LENGTH = 1;
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;
    
    /**
     * Flat amounts for the four bands above 30: (30,40], (40,50], (50,60] and (60,70].
     * calcChargeAmount adds at most one of them.
     */
    double mRateExtra10;
    double mRateExtra20;
    double mRateExtra30;
    double mRateExtra40;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getActivityHelper().setupActionBar(getString(R.string.text_sky_air),0);

    }//onCreate
     
    /* (non-Javadoc)
     * @see android.app.Activity#onPostCreate(android.os.Bundle)
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        getActivityHelper().setBookmarkOptionMenuVisible(false);
        
        mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][]{
          getStringArray(R.array.refrigerant_single_desc),
          getStringArray(R.array.refrigerant_single_content),
          getStringArray(R.array.refrigerant_single_arrow_shown)});
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(listenerForm);
        
        mAdapterModel = new MenuArrayListAdapter(this, 
            R.layout.li_menu_list_text1,
            getStringArray(R.array.charges_single_skyair_desc));
        mListDialog.setDialogAdapter(mAdapterModel);        
        mListDialog.setOnItemClickListener(listenerListDialog);
        
    }//onPostCreate

    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
        
        @Override
        public void onDialogItemClicked(ListView l, View v, Dialog dialog,
                int position, long id) {
            // Holds the four band strings so each can be both parsed and shown in row 4.
            String extraRate[] = new String[4];
            
            String modelName = ((TextView)v.findViewById(R.id.li_menulist_tv_text))
              .getText().toString();
            mAdapter1.setDesc(MENU_MODEL_ID, modelName);
            
            final String maxLength = getResources().getStringArray(R.array.charges_single_skyair_max)[position];
            // Parsed as a double here, unlike the split variants, so fractional maxima are
            // accepted.
            mSelectedMaxLength = Double.parseDouble(maxLength);
            mAdapter1.setDesc(MENU_MODEL_MAX, maxLength);
            
            final String stdRate = getResources().getStringArray(R.array.charges_single_skyair_value_30)[position];
            mSelectedStdRate = Double.parseDouble(stdRate);
            // Row 3 shows the standard charge with the up-to-30 m suffix.
            mAdapter1.setDesc(MENU_MODEL_STD_CHARGE, stdRate.concat(" ")
              .concat(getResources().getString(R.string.text_refrigerant_le_30m)));
            
            extraRate[0] = getResources().getStringArray(R.array.charges_single_skyair_value_extra_10)[position];
            mRateExtra10 = Double.parseDouble(extraRate[0]);
            
            extraRate[1] = getResources().getStringArray(R.array.charges_single_skyair_value_extra_20)[position];
            mRateExtra20 = Double.parseDouble(extraRate[1]);
            
            extraRate[2] = getResources().getStringArray(R.array.charges_single_skyair_value_extra_30)[position];
            mRateExtra30 = Double.parseDouble(extraRate[2]);
            
            extraRate[3] = getResources().getStringArray(R.array.charges_single_skyair_value_extra_40)[position];
            mRateExtra40 = Double.parseDouble(extraRate[3]);
            
            //extra10 is the charge beyond 30m and up to 40m. 
            //extra20 is the charge beyond 40m and up to 50m
            String mod = extraRate[0].concat(" ")
              .concat(getResources().getString(R.string.text_refrigerant_gt_30m)).concat("\n")
              .concat(extraRate[1]).concat(" ")
              .concat(getResources().getString(R.string.text_refrigerant_gt_40m));
            // Bands three and four are described only for models whose maximum exceeds 50. For
            // other models their amounts are still loaded but not listed.
            if (mSelectedMaxLength > 50) {
                mod = mod.concat("\n")
                  .concat(extraRate[2]).concat(" ")
                  .concat(getResources().getString(R.string.text_refrigerant_gt_50m)).concat("\n")
                  .concat(extraRate[3]).concat(" ")
                  .concat(getResources().getString(R.string.text_refrigerant_gt_60m));
            }
            mAdapter1.setDesc(MENU_MODEL_EXTRA_CHARGE, mod);
            
            
            mAdapter1.notifyDataSetChanged();
            
            // A new model clears the old length, shown as 0.0, and both amounts drop to zero.
            mSelectedLength = 0;
            updateData(MENU_LENGTH, String.valueOf(mSelectedLength));

            setAddChargeAmount(0);
            setTotalChargeAmount(0);

            mListDialog.dismiss();
            
            return;
        }//onDialogItemClicked
    };//listenerListDialog
    
    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            
            switch(position) {
              case MENU_LENGTH:
                  // No model has been picked while the maximum still holds its default of 0.
                  if (mSelectedMaxLength == 0){
                      Toast.makeText(SkyAirActivity.this, getResources()
                              .getString(R.string.text_error_ensure_exists), Toast.LENGTH_SHORT).show();
                      break;
                  }
                  String strVal = getResources().getString(R.string.text_enter_value); 
                  showEditDialog((ListView) parent, strVal, null, position, InputType.TYPE_CLASS_PHONE);
                  break;
                  
              case MENU_MODEL_ID:
                  
                  // Only rows 0 and 1 respond. The dialog title is row 0's label.
                  mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_single_desc)[position]);
                  mListDialog.show();
                  break;
            }
        }//onItemClick
    };//listenerForm
    
    
    /**
     * Replaces the base linear rule with stepped bands. Up to 30 the total is the standard charge,
     * and above 30 one band amount is added. Example: length 45 gives extraLen 15, which exceeds
     * 10 once, so the loop stops at arr[1] and the total is standard + mRateExtra20. Length 40
     * gives extraLen 10, which is not over 10, so arr[0] applies.
     */
    @Override
    protected void calcChargeAmount() {
        try {
            double length = mSelectedLength;
            double max = mSelectedMaxLength;
            double stdRate = mSelectedStdRate;
            double addAmnt = 0, totalAmnt = 0;
            
            // Band amounts in order, so index i is the band starting at 30 + 10·i.
            double[] arr = new double[4];
            arr[0] = mRateExtra10;
            arr[1] = mRateExtra20;
            arr[2] = mRateExtra30;
            arr[3] = mRateExtra40;
            
            // An over-limit length skips every display update and shows the limit toast instead.
            if (length > max) {
                throw new java.lang.IllegalStateException( "exceeds limit");
            }

            if (length > 30) {
                //beyond all covered ranges only the standard charge applies
                totalAmnt = stdRate;
                // Each skipped band removes 10 from extraLen. A length above 70 passes all four
                // bands, so the total stays at the standard charge.
                double extraLen = length - 30;
                for( int i = 0; i < arr.length; i++) {
                    if (extraLen > 10) {
                        //still more than 10 m, exceeds the [i] coverage range.
                        extraLen = extraLen - 10;
                        continue;
                    }
                    
                    addAmnt = arr[i];
                    totalAmnt = addAmnt + stdRate;
                    
                    break;
                }//for
            }else {
                totalAmnt = stdRate;
            }//if-else

            setTotalChargeAmount(totalAmnt);
            // The additional charge is derived from the total, so it is 0 whenever no band matched
            // or the length is 30 or less.
            addAmnt = totalAmnt - stdRate;
            setAddChargeAmount(addAmnt);
            
        } catch (java.lang.IllegalStateException ex) {
            Toast.makeText(SkyAirActivity.this, getResources()
                    .getString(R.string.text_error_ensure_numerical_limit), Toast.LENGTH_SHORT).show();
        } catch (java.lang.NumberFormatException ex) {
            Toast.makeText(SkyAirActivity.this, getResources()
                    .getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
        }
    }//calcChargeAmount
  
    
}
