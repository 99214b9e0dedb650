/*
 * Split non-inverter variant of the single-unit calculator, reading the charges_single_split_ni_*
 * resource arrays. onPostCreate builds the five-row form and the model list dialog. Choosing a
 * model copies that model's maximum length, standard charge and extra rate from arrays aligned
 * with the model list into the base fields and the form rows, then clears the length and both
 * amounts. Length entry is refused until a model is chosen, and the result comes from the base
 * class rule with its threshold of 10.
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
 * Single - Split Non Inverter type activity.
 *
 */
public class SingleSplitNonInvertActivity 
  extends RefrigerantSingleActivity {
  
    /**
     * Indexes of the form rows in mAdapter1. Rows 2 to 4 only display the chosen model's figures.
     */
    private static final int MENU_MODEL_ID = 0;
    private static final int MENU_LENGTH = 1;
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getActivityHelper().setupActionBar(getString(R.string.text_super_single_split_non_inverter),0);
     
    }//onCreate
    
    /**
     * Adds nothing beyond the inherited resume handling.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }//onResume
     
    /* (non-Javadoc)
     * @see android.app.Activity#onPostCreate(android.os.Bundle)
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        getActivityHelper().setBookmarkOptionMenuVisible(false);
        
        // The adapter is created here, so no updateData call may come before onPostCreate.
        mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][]{
          getResources().getStringArray(R.array.refrigerant_single_desc),
          getResources().getStringArray(R.array.refrigerant_single_content),
          getResources().getStringArray(R.array.refrigerant_single_arrow_shown)});
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(listenerForm);
        
        // Entry i of this list pairs with entry i of the ni_max, ni_value_10 and ni_value_extra
        // arrays.
        mAdapterModel = new MenuArrayListAdapter(this, 
            R.layout.li_menu_list_text1,
            getResources().getStringArray(R.array.charges_single_split_ni_desc));
        mListDialog.setDialogAdapter(mAdapterModel);        
        mListDialog.setOnItemClickListener(listenerListDialog);
        
    }//onPostCreate

    /**
     * Handles a model pick from the list dialog. position indexes every parallel array read below.
     */
    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
        
        @Override
        public void onDialogItemClicked(ListView l, View v, Dialog dialog,
                int position, long id) {
            
            String modelName = ((TextView)v.findViewById(R.id.li_menulist_tv_text))
              .getText().toString();
            mAdapter1.setDesc(MENU_MODEL_ID, modelName);
            
            final String maxLength = getResources().getStringArray(R.array.charges_single_split_ni_max)[position];
            // Whole-number parse: an entry of 15 works, while 15.5 throws NumberFormatException.
            mSelectedMaxLength = Integer.parseInt(maxLength);
            mAdapter1.setDesc(MENU_MODEL_MAX, maxLength);
            
            final String stdRate = getResources().getStringArray(R.array.charges_single_split_ni_value_10)[position];
            mSelectedStdRate = Double.parseDouble(stdRate);
            mAdapter1.setDesc(3, stdRate.concat(" ")
              .concat(getResources().getString(R.string.text_refrigerant_le_10m)));
            
            // Extra rate for lengths beyond 10. It is kept for calcChargeAmount and shown in row 4
            // with the over-10 m suffix.
            final String extraRate = getStringArray(R.array.charges_single_split_ni_value_extra)[position];
            mSelectedExtra = Double.parseDouble(extraRate);
            mAdapter1.setDesc(MENU_MODEL_EXTRA_CHARGE, extraRate.concat(" ")
              .concat(getString(R.string.text_refrigerant_gt_10m)));
            
            mAdapter1.notifyDataSetChanged();
            
            // Clears the previous model's length, and row 1 shows it as 0.0. The zeroed amounts
            // stay until a new length is confirmed.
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
                  // The guard relies on mSelectedMaxLength keeping its default of 0 until a model
                  // is picked. A model whose maximum is 0 would also be blocked here.
                  if (mSelectedMaxLength == 0){
                      Toast.makeText(SingleSplitNonInvertActivity.this, 
                        getResources().getString(
                          R.string.text_error_ensure_exists), Toast.LENGTH_SHORT).show();
                      break;
                  }
                  String strVal = getResources().getString(R.string.text_enter_value); 
                  // Opens the base dialog. Its OK handler checks the value against
                  // mSelectedMaxLength before recalculating.
                  showEditDialog((ListView) parent, strVal, null, position, InputType.TYPE_CLASS_PHONE);
                  break;
                  
              case MENU_MODEL_ID:
                  
                  // Only rows 0 and 1 react to taps. The title is row 0's label.
                  mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_single_desc)[position]);
                  mListDialog.show();
                  break;
            }
        }//onItemClick
    };//listenerForm
    
  
    
}
