/*
 * Shows the R22 room-air charge screen, using the same flow as the packaged-air calculator.
 * Choosing a model loads its values from parallel charges_roomair_r22_vnm_* arrays at the picked
 * position and resets any earlier length and results. Entering a length through the inherited
 * dialog triggers calcChargeAmount. That method adds the extra rate for each unit of length beyond
 * the model's minimum to the standard charge. The minimum length here is an integer, and the model
 * at picker position 15 gets different range labels.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm;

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
 * Refrigerant Charge Calculate of VnM
 */
public class RoomAirR22Activity extends RefrigerantSingleActivity {
    
    private static final int MENU_LENGTH = 1;

    private static final int MENU_MODEL_ID = 0;
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;
    private static final int MENU_MODEL_PIPE_SIZE = 5;

    /**
     * Parsed with Integer.parseInt, so the _min entries must be whole numbers. It is compared
     * against the length as a double.
     */
    int mSelectedMinLength;
    /**
     * Extra charge per unit of length past the minimum; this class's calcChargeAmount uses it
     * instead of the base class's mSelectedExtra.
     */
    double mRateExtra;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.getActivityHelper().setupActionBar(getResources().getString(R.string.text_room_air_r22), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The three arrays supply each form row's label, initial content and arrow flag.
        super.mAdapterForm = new DrawableTitleArrayAdapter(this,
                new String[][] { getResources().getStringArray(R.array.refrigerant_full_desc), getResources().getStringArray(R.array.refrigerant_full_content), getResources().getStringArray(R.array.refrigerant_full_arrow_shown) });
        super.mFormListView.setAdapter(mAdapterForm);
		super.mFormListView.setOnItemClickListener(listenerForm);
		
		// Picker positions in this list index every charges_roomair_r22_vnm_* array read in
		// listenerListDialog.
		super.mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getResources().getStringArray(R.array.charges_roomair_r22_vnm_desc));
		super.mModelListDialog.setDialogAdapter(mAdapterModel);
		super.mModelListDialog.setOnItemClickListener(listenerListDialog);
    }

    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			if (position == MENU_MODEL_ID) {
				mModelListDialog.setTitle(getResources().getStringArray(R.array.charges_roomair_r22_vnm_desc)[0]);
				mModelListDialog.show();
			} else if (position == MENU_LENGTH) {

				// Until a model is picked the maximum is still 0, so length entry is refused.
				if (mSelectedMaxLength == 0) {
		        	Toast.makeText(RoomAirR22Activity.this, getResources().getString(R.string.text_error_ensure_exists), Toast.LENGTH_SHORT).show();
		        	return;
		        }
				
				showEditDialog((ListView) parent,
						getResources().getString(R.string.text_enter_value),
						null,
						position,
						InputType.TYPE_CLASS_PHONE);
			}
		}
	};

    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
		@Override
		public void onDialogItemClicked(ListView l, View v, Dialog dia,
				int position, long id) {
			String desc = ((TextView) v.findViewById(R.id.li_menulist_tv_text)).getText().toString();
			mAdapterForm.setDesc(MENU_MODEL_ID, desc);
		    
			// All of these arrays must list the models in the picker's order. The max and min
			// entries must be integers for parseInt to succeed.
			String max = getResources().getStringArray(R.array.charges_roomair_r22_vnm_max)[position];
	        mSelectedMaxLength = Integer.parseInt(max);
	        mAdapterForm.setDesc(MENU_MODEL_MAX, max);
	        
	        String min = getResources().getStringArray(R.array.charges_roomair_r22_vnm_min)[position];
	        mSelectedMinLength = Integer.parseInt(min);
	        
	        String pipeSizeDesc = getResources().getStringArray(R.array.charges_roomair_r22_vnm_pipe_size)[position];
	        mAdapterForm.setDesc(MENU_MODEL_PIPE_SIZE, pipeSizeDesc);
	        
			String value_n = getResources().getStringArray(R.array.charges_roomair_r22_vnm_value_n)[position];
			mSelectedStdRate = Double.parseDouble(value_n);
			String value_extra = getResources().getStringArray(R.array.charges_roomair_r22_vnm_value_extra)[position];
			mRateExtra = Double.parseDouble(value_extra);
			
			String stdDesc;
            String extraDesc;
			// Only the row labels differ for the model at position 15, which gets the 5 m range
			// texts. The calculation still uses whatever minimum that model's _min entry holds.
			if (position == 15) {
                stdDesc = value_n.concat("\n").concat(getResources().getString(R.string.text_refrigerant_le_5m));
                extraDesc = value_extra.concat("\n").concat(getResources().getString(R.string.text_refrigerant_gt_5m_max));
            } else {
                stdDesc = value_n.concat("\n").concat(getResources().getString(R.string.text_refrigerant_le_10m));
                extraDesc = value_extra.concat("\n").concat(getResources().getString(R.string.text_refrigerant_gt_10m_max));
            }
			        
			mAdapterForm.setDesc(MENU_MODEL_STD_CHARGE, stdDesc);
			mAdapterForm.setDesc(MENU_MODEL_EXTRA_CHARGE, extraDesc);
			
			mAdapterForm.notifyDataSetChanged();

	        // Changing model clears the previous length, which is shown as "0.0", and resets both
	        // amounts to 0.
	        mSelectedLength = 0;
			updateDesc(MENU_LENGTH, String.valueOf(mSelectedLength));
			setAddChargeAmount(0);
	        setTotalChargeAmount(0);
	        mModelListDialog.dismiss();
		}
	};

    /**
     * When the length exceeds the minimum, total = standard + rate × (length − minimum). For
     * example, standard 0.8, rate 0.015, minimum 10 and length 14 give 0.8 + 0.06 = 0.86.
     */
    @Override
    protected void calcChargeAmount() {
        try {
            double currentLength = mSelectedLength;
            double maxLength = mSelectedMaxLength;
            double value_n = mSelectedStdRate;
            double value_extra = mRateExtra;
    
            // The edit dialog already rejects lengths above the maximum before calling here; this
            // repeats that check inside the calculation.
            if (currentLength > maxLength) {
                throw new IllegalStateException("exceeds limit");
            }
            
            double addAmount;
            double total;
            // A length equal to the minimum takes the else branch and adds nothing.
            if (currentLength > mSelectedMinLength) {
                addAmount = value_extra * (currentLength - mSelectedMinLength);
                total = value_n + addAmount;
            } else {
                total = value_n;
            }
            setTotalChargeAmount(total);
            // The added amount is computed as total minus standard, which is 0 whenever the else
            // branch ran.
            setAddChargeAmount(total - value_n);

        } catch(IllegalStateException e) {
            Toast.makeText(this, getResources().getString(R.string.text_error_ensure_numerical_limit), Toast.LENGTH_SHORT).show();
        } catch(NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
        }
    }

}
