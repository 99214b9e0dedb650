/*
 * Computes the extra refrigerant charge for a multi-unit pipe layout. Each row of a measured list
 * holds a pipe length, entered through showEditDialog, plus a pipe-size choice kept by
 * SuperMultiArrayAdapter. onClickCalculate runs calcTotal, which parses every row's content and
 * checks a fixed series of length limits in order. It shows the message of the first limit
 * breached, or else sums each length times a per-size rate from charges_super_multi_aus_value and
 * shows the result in kilograms. The adapter is only created in onResume, and the row clicks and
 * the calculation both use it.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus;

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
import android.widget.Toast;

import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.priritec.peldarel.ui.widget.SuperMultiArrayAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.peldarel.merchant.android.R;

import java.text.DecimalFormat;

public class SuperMultiActivity extends BaseActivity {
	
	// ========================================
	// CONSTANTS
	// ----------------------------------------
	private static final String TAG = SuperMultiActivity.class.getSimpleName();
	
	// ========================================
	// CLASS VARIABLES
	// ----------------------------------------
	SuperMultiArrayAdapter mAdapter1;
	MeasuredListView mListView1;
	/**
	 * This formatter gives the amount at least three and at most four decimals.
	 */
	DecimalFormat mFormatter1;
	Button mBtnCalculate;
	TextView mTvAmount;
	CommHelper mCommHelper;

	// row positions in the pipe list
	private static final int ROW_0 = 0;
	/**
	 * calcTotal prices rows up to ROW_1 at the first rate and every later row by its chosen pipe
	 * size.
	 */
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
	
	// ========================================
	// LISTENERS AND INNER CLASSES
	// ----------------------------------------
	
	final AdapterView.OnItemClickListener listenerPipe = new AdapterView.OnItemClickListener() {

		// The tapped position is passed through so the OK handler writes the value back to that
		// row.
		public void onItemClick(AdapterView<?> l, View v, int position, long id) {
			// ask the user to enter the pipe length
			showEditDialog((ListView) l, getResources().getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
		}
		
	};

	// ========================================
	// OVERRIDEN METHODS
	// ----------------------------------------
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_refrigerant_super_multi);
		
		getActivityHelper().setupActionBar(getString(R.string.text_super_multi_plus), 0);
		
		mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
		// Turning off item focus and giving the list focus before its descendants lets row taps
		// reach listenerPipe instead of being taken by a child view.
		mListView1.setItemsCanFocus(false);
        mListView1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A zero (transparent) cache colour hint stops the list from painting a solid background
        // while it scrolls.
        mListView1.setCacheColorHint(0);
        mListView1.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mListView1.setOnItemClickListener(listenerPipe);
        
		mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
		// For example, 1.5 shows as 1.500 and 1.23456 shows as 1.2346.
		mFormatter1 = new DecimalFormat("0.000#");
		
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// Shows 0.000 kg until the first successful calculation.
		setCalcAmount(0);
		
		// The drawable is loaded on a background thread and handed back through runOnUiThread,
		// because only the UI thread may change views.
		new Thread(new Runnable() {
			public void run() {
				final ImageView iv = ((ImageView)findViewById(R.id.a_refrigerant_iv));
				final Drawable drawable = getResources().getDrawable(R.drawable.additional_charges_rmkd);
				runOnUiThread(new Runnable() {
					public void run() {
						iv.setImageDrawable(drawable);
					}
				});
			}
		}).start();
		
	}
	
	@Override
    protected void onResume() {
    	super.onResume();
    	
    	// The adapter is built on the first resume and kept on later ones, so a return keeps the
    	// earlier entries.
    	if (mAdapter1 == null) {
    		mAdapter1 = new SuperMultiArrayAdapter(this, new String[][]{
    				getResources().getStringArray(R.array.refrigerant_super_multi_desc)
    		});
    		mListView1.setAdapter(mAdapter1);
    	}
    	
    }
	
	// ========================================
	// USER DEFINE METHODS
	// ----------------------------------------
	
	public void onClickCalculate(View v) {
		calcTotal();
	}
	
	private void showEditDialog(
			final ListView l,
			String title,
			String content, 
			final int pos,
			int inputType) { 
		
		LayoutInflater factory = LayoutInflater.from(this);
			        
		// The view is inflated with a null parent because the AlertDialog supplies the container
		// through setView.
		final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);
		final EditText et = (EditText) textEntryView.findViewById(R.id.alert_d_edit_text); 

		if (content != null) {
			et.setText(content);
		}
		
		et.setMaxLines(1);
		et.setHint(title);
		et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		et.setInputType(inputType);
		
        final Dialog d = new AlertDialog.Builder(SuperMultiActivity.this)
	            .setView(textEntryView)
	            .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
	                	String inputString = et.getText().toString();
	                	try {
	                		double value = Double.parseDouble(inputString);
	                		// Values above 999 are refused with the limit toast, and the row keeps
	                		// its old content.
	                		if(value>999.0) {
	                			throw new IllegalStateException();
	                		}
	                		updateData(pos, inputString);
	                	} catch(IllegalStateException e) {
	                		Toast.makeText(SuperMultiActivity.this, getResources().getString(R.string.text_error_ensure_numerical_limit), Toast.LENGTH_SHORT).show();
	                	} catch(Exception e) {
	                		Toast.makeText(SuperMultiActivity.this, getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
	                	} finally {
	                		// The dialog closes whether the value was stored or rejected, so the
	                		// user must tap the row again to retry.
	                		dialog.dismiss();
	                	}
	                }
	        })
	        .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	// user clicks "Cancel" button
	            	dialog.dismiss();
	            }
	        })
	        .create();
        
        // Forces the soft keyboard open when the field gains focus; requestFocus runs before show,
        // so this applies as soon as the dialog opens.
        et.setOnFocusChangeListener( new View.OnFocusChangeListener()
        { 
            public void onFocusChange( View v, boolean hasFocus ){ 
                if( hasFocus ){ d.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE ); }
            } 
        });
        et.requestFocus();
        d.show();
			        
	}
	
	private void updateData(int MENU_ITEM, String NEW_DATA) {
		// setContent changes only the adapter data; the notify call makes the list redraw the row.
		mAdapter1.setContent(MENU_ITEM, NEW_DATA);
		mAdapter1.notifyDataSetChanged();
	}
	
	private void calcTotal() {
		
		// Every row's content must parse as a number. The indices used below assume at least 13
		// rows.
		double[] a = new double[mAdapter1.getCount()];
		for(int i=0; i<mAdapter1.getCount(); i++) {
			a[i] = Double.parseDouble(mAdapter1.getContent(i).toString());
		}

		// The limits are checked in this order and only the first one breached is reported. Rows 0
		// to 4 together must not exceed 55.
		if(((a[0]+a[1]+a[2]+a[3]+a[4])>55)) {
			Toast.makeText(this, getResources().getString(R.string.text_refrigerant_error_1), Toast.LENGTH_LONG).show();
		} else if ((a[5]+a[6]+a[7]+a[8]+a[10]+a[11]+a[12])>90) {
			Toast.makeText(this, getResources().getString(R.string.text_refrigerant_error_4), Toast.LENGTH_LONG).show();
		} else if ((a[5]+a[6]+a[7]+a[8]+a[10]+a[11]+a[12])>80) {
			Toast.makeText(this, getResources().getString(R.string.text_refrigerant_error_3), Toast.LENGTH_LONG).show();
		} else if ((a[5]+a[6]+a[7]+a[8]+a[10]+a[11]+a[12])>60) {
			Toast.makeText(this, getResources().getString(R.string.text_refrigerant_error_2), Toast.LENGTH_LONG).show();
		} else if (a[5]>15 || a[6]>15 || a[7]>15 || a[8]>15 || a[9]>15 || a[10]>15 || a[11]>15 || a[12]>15) {
			Toast.makeText(this, getResources().getString(R.string.text_refrigerant_error_5), Toast.LENGTH_LONG).show();
		} else if ((a[1]+a[2]+a[12])>40) {
			Toast.makeText(this, getResources().getString(R.string.text_refrigerant_error_6), Toast.LENGTH_LONG).show();
		} else if ((a[1]+a[4]+a[10])>40) {
			Toast.makeText(this, getResources().getString(R.string.text_refrigerant_error_7), Toast.LENGTH_LONG).show();
		} else if ((a[3]+a[7])>40) {
			Toast.makeText(this, getResources().getString(R.string.text_refrigerant_error_8), Toast.LENGTH_LONG).show();
		} else if (a[0]<5) {
			Toast.makeText(this, getResources().getString(R.string.text_refrigerant_error_9), Toast.LENGTH_LONG).show();
		} else {
			
			double val = 0;
			
			// Index 0 prices rows 0 and 1, and later rows use the index of their chosen pipe size,
			// so the array needs an entry for every size position.
			String[] item = getResources().getStringArray(R.array.charges_super_multi_aus_value);
			
			for (int i=0; i<mAdapter1.getCount(); i++) {
				
				// For example, with rows 0 and 1 at 10 and every other row at 0, val ends as 20
				// times item[0], because those two rows ignore any size choice.
				if(i>ROW_1) {
					
					int sel = mAdapter1.getPipeSizeSelectedItemPosition(i);
					
					Double d = Double.parseDouble(item[sel]);
					
					val += a[i] * d;
					
				} else {
					
					val += a[i] * Double.parseDouble(item[0]);
					
				}
				
			}
			
			setCalcAmount(val);
			
		}
		
	}
	
	private void setCalcAmount(double value) {
		// The amount is shown as the formatted number followed by a space and the kilogram label.
		mTvAmount.setText(
				new StringBuilder().append(mFormatter1.format(value)).append(" ").append(getResources().getString(R.string.text_kg)));
	}
	
}
