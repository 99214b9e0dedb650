/*
 * Split inverter variant of the single-unit calculator. It fills a five-row form (model, length,
 * maximum, standard charge, extra charge) and reads per-model figures from resource arrays whose
 * entries line up by index with the model list. Tapping the model row opens the shared ListDialog.
 * Picking a model stores its maximum, standard and extra rates in the base fields, shows them in
 * rows 2 to 4, and resets the length and both amounts to zero. Tapping the length row opens the
 * base edit dialog, and the base calcChargeAmount computes the result.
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

import java.util.Locale;

/**
 * Single - Split Inverter type activity.
 *
 */
public class SingleSplitInvertActivity 
  extends RefrigerantSingleActivity {
  
    /**
     * Row positions in mAdapter1, used by setDesc and by the form switch.
     */
    private static final int MENU_MODEL_ID = 0;
    private static final int MENU_LENGTH = 1;
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getActivityHelper().setupActionBar(getString(R.string.text_super_single_split_inverter),0);

    }//onCreate
     
    /* (non-Javadoc)
     * @see android.app.Activity#onPostCreate(android.os.Bundle)
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        // Runs after super.onPostCreate, which has already zeroed the amount labels.
        getActivityHelper().setBookmarkOptionMenuVisible(false);

        Locale locale = getResources().getConfiguration().locale;

        // The form rows are built from three parallel resource arrays, one entry per row.
        mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][]{
          getResources().getStringArray(R.array.refrigerant_single_desc),
          getResources().getStringArray(R.array.refrigerant_single_content),
          getResources().getStringArray(R.array.refrigerant_single_arrow_shown)});
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(listenerForm);
        
        // Entry i of this list pairs with entry i of every charges_single_split_i_* array read in
        // the dialog listener.
        mAdapterModel = new MenuArrayListAdapter(this, 
            R.layout.li_menu_list_text1,
            getResources().getStringArray(R.array.charges_single_split_i_desc));
        mListDialog.setDialogAdapter(mAdapterModel);        
        mListDialog.setOnItemClickListener(listenerListDialog);
        
    }//onPostCreate

    /**
     * Field initialisers run before onCreate, so both listeners exist by the time onPostCreate
     * registers them.
     */
    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
        
        @Override
        public void onDialogItemClicked(ListView l, View v, Dialog dialog,
                int position, long id) {
            
            // The shown name comes from the tapped row's text view.
            String modelName = ((TextView)v.findViewById(R.id.li_menulist_tv_text))
              .getText().toString();
            mAdapter1.setDesc(MENU_MODEL_ID, modelName);
            
            final String maxLength = getResources().getStringArray(R.array.charges_single_split_i_max)[position];
            // Parsed as an int, so each entry must be a whole number or parseInt throws. A
            // non-zero value also unlocks length entry.
            mSelectedMaxLength = Integer.parseInt(maxLength);
            mAdapter1.setDesc(MENU_MODEL_MAX, maxLength);
            
            final String stdRate = getResources().getStringArray(R.array.charges_single_split_i_value_10)[position];
            mSelectedStdRate = Double.parseDouble(stdRate);
            // Rows 3 and 4 show each rate followed by its range suffix, the up-to-10 m text for
            // the standard charge.
            mAdapter1.setDesc(3, stdRate.concat(" ")
              .concat(getResources().getString(R.string.text_refrigerant_le_10m)));
            
            final String extraRate = getResources().getStringArray(R.array.charges_single_split_i_value_extra)[position];
            mSelectedExtra = Double.parseDouble(extraRate);
            mAdapter1.setDesc(4, extraRate.concat(" ")
              .concat(getResources().getString(R.string.text_refrigerant_gt_10m)));
            
            mAdapter1.notifyDataSetChanged();
            
            // A new model clears the previous length. Row 1 shows 0.0, the text String.valueOf
            // gives for 0, and both amounts return to zero.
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
                  // Zero means no model has been picked yet, because the field keeps its default
                  // until onDialogItemClicked sets it.
                  if (mSelectedMaxLength == 0){
                      Toast.makeText(SingleSplitInvertActivity.this, getResources()
                              .getString(R.string.text_error_ensure_exists), Toast.LENGTH_SHORT).show();
                      break;
                  }
                  String strVal = getResources().getString(R.string.text_enter_value); 
                  // The phone input type brings up a numeric keypad. No prefill is passed.
                  showEditDialog((ListView) parent, strVal, null, position, InputType.TYPE_CLASS_PHONE);
                  break;
                  
              case MENU_MODEL_ID:
                  
                  // The dialog title is row 0's entry in refrigerant_single_desc. Taps on rows 2
                  // to 4 match no case and do nothing.
                  mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_single_desc)[position]);
                  mListDialog.show();
                  break;
            }
        }//onItemClick
    };//listenerForm
    
  
    
}
