/*
 * Shows which applications and features a chosen FCU model and adapter card support together, and
 * shares that as SMS or e-mail text. Tapping either spinner opens a picker dialog instead of its
 * dropdown. Confirming a dialog stores the chosen name and the fromFcu/fromAdapter flags, then
 * starts a prefix-match loader for that name. onLoadFinished routes each result by loader id: the
 * name match sets that side's id, and when the dialog came from that side a model loader collects
 * the ids of the other side that pair with it, clearing the other name so the user picks again.
 * Once both names are set, the apps and features loaders run and rebuild the two tables and the
 * share strings.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.common.util.FileUtils;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.phone.GridMainActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.LogU;
import com.priritec.peldarel.util.PdfHelper;
import com.peldarel.merchant.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the loader callbacks itself, so every loader below reports back to onCreateLoader,
 * onLoadFinished and onLoaderReset in this class, told apart only by its id.
 */
public class ControlCardInfoActivity extends BaseContextDialogActivity implements LoaderManager.LoaderCallbacks<Cursor> {
	private static final String TAG = "ControlCardInfoActivity";
	/**
	 * Fragment tags under which the two picker dialogs are shown.
	 */
	private static final String FTAG_CCI_FCU = "ft_cci_fcu";
	private static final String FTAG_CCI_AdptCard = "ft_cci_adptcard";
	
	/**
	 * Loader ids; each one selects a query in onCreateLoader and a handler in onLoadFinished. The
	 * two model loaders both deliver into the shared mAdapterModel.
	 */
	private final int LOADER_FCU_ID = 1001;
	private final int LOADER_FCU_MODEL_ID = 1002;
	private final int LOADER_ADAPTER_ID = 1003;
	private final int LOADER_ADAPTER_MODEL_ID = 1004;
	private final int LOADER_FEATURE_ID = 1005;
	private final int LOADER_APPS_ID = 1006;
	Spinner spn_cci_fcu, spn_cci_adapter;	
	TableLayout table_cci_apps, table_cci_features;
	/**
	 * Both flags are copied from whichever dialog was confirmed last. They decide whether a name
	 * match also loads the model rows, and whether opening the other dialog drops an earlier id
	 * filter.
	 */
	private boolean fromAdapter = false;
	private boolean fromFcu = false;
	
    /**
     * Confirming the FCU dialog starts the FCU name lookup with the name that dialog returns.
     */
    ControlCardInfoFcuDialog.DialogFragmentInterface mFCUOKListener = new ControlCardInfoFcuDialog.DialogFragmentInterface() {
        @Override
        public void onClick(DialogFragment dialogFragment, View v) {
        	refreshFCUModel(dialogFragment);
        }
    };
    
    /**
     * Cancelling the FCU dialog leaves every field and both spinners as they were.
     */
    ControlCardInfoFcuDialog.DialogFragmentInterface mFCUCancelListener = new ControlCardInfoFcuDialog.DialogFragmentInterface() {
        @Override
        public void onClick(DialogFragment dialogFragment, View v) {}
    };
    
    ControlCardInfoAdptCardDialog.DialogFragmentInterface mAdptCardOKListener = new ControlCardInfoAdptCardDialog.DialogFragmentInterface() {
        @Override
        public void onClick(DialogFragment dialogFragment, View v) {
        	refreshAdptCard(dialogFragment);
        }
    };
    /**
     * Cancelling the adapter dialog only closes it; the previous adapter selection stays.
     */
    ControlCardInfoAdptCardDialog.DialogFragmentInterface mAdptCardCancelListener = new ControlCardInfoAdptCardDialog.DialogFragmentInterface() {
        @Override
        public void onClick(DialogFragment dialogFragment, View v) {
        	dialogFragment.dismiss();
        }
    };
    
    Button btn_share;
    /**
     * Token values for the share templates, cleared and refilled on every share.
     */
    Map<String, String> templateValues = new HashMap<String, String>();	
    /**
     * The ids start as empty strings so the model, apps and features queries have a value to bind
     * before any name has been matched.
     */
    private String mFcuName, mFcuId = "", mAdptCardName, mAdptId = "";
	/**
	 * Ids of the other side that the model table pairs with the current choice, handed to the
	 * matching dialog when it opens. mFcuIdArray is filled from an adapter choice, mAdptIdArray
	 * from an FCU choice.
	 */
	private String[] mFcuIdArray = {}, mAdptIdArray = {};
	SimpleCursorAdapter mAdapterFcu, mAdapterModel, mAdapterFeature, mAdapterApps, mAdapterAdptCard;
    
    ArrayAdapter<CharSequence> mArrayAdapterFCU, mArrayAdapterAdptCard;
    ImageButton ibtn_youtube, ibtn_pdf;
    /**
     * Links read from the matched adapter row; an empty link hides its button.
     */
    private String mVideoLink = "", mPdfLink = "";
    CommHelper mComm;

    /**
     * Reset to empty by createTblRowApps and createTblRowFeature at the start of each rebuild,
     * then filled from the rows they draw.
     */
    private String mFCUSupportApplications = "", mFCUSupportFeatures = ""; 
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		LogU.i(TAG, "onCreate>");
		setContentView(R.layout.a_ctrl_card_info);
		// One CommHelper is built here and reused for both SMS and e-mail sharing.
		mComm = CommHelper.createInstance(ControlCardInfoActivity.this);
    }

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setShareOptionMenuVisible(true);
		// Views are looked up here, after setContentView ran in onCreate; loadDefaultCCI needs all
		// of them set before it wires the spinners and draws the tables.
		spn_cci_fcu = (Spinner) findViewById(R.id.spn_cci_fcu);
		spn_cci_adapter = (Spinner) findViewById(R.id.spn_cci_adapter);
		table_cci_apps = (TableLayout) findViewById(R.id.table_cci_apps);
		table_cci_features = (TableLayout) findViewById(R.id.table_cci_features);
		ibtn_youtube = (ImageButton) findViewById(R.id.ibtn_youtube);
		ibtn_pdf = (ImageButton) findViewById(R.id.ibtn_pdf);
		loadDefaultCCI();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home opens the grid screen and finishes this one; every other item goes to the base
		// class.
		switch (item.getItemId()) {
		case android.R.id.home:
			openActivity(this, GridMainActivity.class, true);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);	
    }
	 
	@Override
	public void onContextDialogItemClicked(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Both names missing gives one combined hint and no share; one missing name gives its own
		// hint. A share is built only when both names are set.
		if ( mFcuName == null && mAdptCardName == null) {
			toast(R.string.text_select_fcu_or_adapter);
			return;
		} else if ( mFcuName == null || mFcuName == "") {
			toast(R.string.text_select_fcu);
		} else if ( mAdptCardName == null || mAdptCardName == "") {
			toast(R.string.text_select_adapter);
		} else {
			// The keys are the # tokens passed with each template to PeldarelSmsEmailUtils. The
			// supported lists hold whatever the tables last built, or "" while the tables show
			// placeholders.
			templateValues.clear();
			templateValues.put("#FCUModel", mFcuName);
			templateValues.put("#FCUAdapterCard", mAdptCardName);
			templateValues.put("#FCUSupportApplications", mFCUSupportApplications);
			templateValues.put("#FCUSupportedFeatures", mFCUSupportFeatures);
			
			// The menu id picks the channel; the same four tokens fill either the SMS template or
			// the e-mail body, which goes out with a fixed subject.
			switch ((int) id) {
			case MENU_ID_SHARE_BY_SMS: // SMS
				mComm.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(templateValues, getResources().getString(R.string.tpl_sms_cci)));
				break;
			case MENU_ID_SHARE_BY_EMAIL: // e-mail
				Uri.parse(mPdfLink);
				mComm.sendEmail("", getString(R.string.tpl_email_cci_subj), PeldarelSmsEmailUtils.prepareMapContent(templateValues, getString(R.string.tpl_email_cci_message)));
				break;
			}		
		}
	}
	
	/**
	 * The PDF button is visible only when the matched adapter row has a non-empty link. The file
	 * name comes from FileUtils.getPathFileName on the link, and PdfHelper builds the intent from
	 * the misc folder, that name and the link.
	 */
	public void onClickLoadPdf(View view) {
		if (mPdfLink != null) {
    		String fileName = FileUtils.getPathFileName(mPdfLink);
    		Intent pdfIntent = PdfHelper.getInstance(this).getPeldarelSackPdfIntent("/com.priritec.peldarel/files/misc", fileName, mPdfLink);
    		startActivity(pdfIntent);
		}
	}
	
	/**
	 * Opens the video link with ACTION_VIEW through a chooser, so the user picks which app handles
	 * it.
	 */
	public void onClickLoadYouTube(View view) {
		if (mVideoLink != null) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mVideoLink));
			String title = getString(R.string.text_please_select);
			Intent chooser = Intent.createChooser(i, title);
			startActivity(chooser);
		}
	}
	
	/**
	 * Sets both spinners to the placeholder list from listview_select_items and routes taps and
	 * the centre key to the picker dialogs. The apps and features adapters start with no cursor
	 * until their loaders deliver. With no names chosen yet, the final call only draws placeholder
	 * rows in both tables.
	 */
	private void loadDefaultCCI() {
		mAdapterApps = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,
				null, 
				new String[] {"ccima_name"},
	        	new int[] {android.R.id.text1}, 0);
		mAdapterFeature = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,
				null, 
				new String[] {"ccimf_name"},
	        	new int[] {android.R.id.text1}, 0);
		
		// A) Create an ArrayAdapter with the layout and default string array from resource
		mArrayAdapterFCU = ArrayAdapter.createFromResource(this,
								            R.array.listview_select_items,
								            android.R.layout.simple_spinner_item); // layout spinner
		mArrayAdapterAdptCard = ArrayAdapter.createFromResource(this,
				R.array.listview_select_items,
				android.R.layout.simple_spinner_item); // layout spinner
		// B) Set the dropdown layout
		mArrayAdapterFCU.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mArrayAdapterAdptCard.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// C) Apply ArrayAdapter to spinner 
		spn_cci_fcu.setAdapter(mArrayAdapterFCU);
		// Returning true for every touch event keeps the spinner's own dropdown from opening; the
		// dialog opens only on ACTION_UP, so one tap opens it once.
		spn_cci_fcu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					showFcuDialog();
			    }
		        return true;	
			}		
		});
		// Only the centre key is taken; any other key returns false and keeps its normal handling.
		spn_cci_fcu.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
			    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
		        	showFcuDialog();
		            return true;
		        }
			    return false;
			}
		});
		spn_cci_adapter.setAdapter(mArrayAdapterAdptCard);
		spn_cci_adapter.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					showAdapterDialog();
			    }
		        return true;	
			}		
		});
		spn_cci_adapter.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
			    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
		        	showAdapterDialog();
		            return true;
		        }
			    return false;
			}
		});
		loadAppsFeature(true);
		
	}
	
    /**
     * If the last confirmed choice came from the adapter dialog, the adapter-id list built from an
     * earlier FCU choice is dropped before the FCU dialog opens. The dialog gets the current name
     * through both name setters, the FCU id filter and both button listeners.
     */
    private void showFcuDialog() {
    	if (fromAdapter) {
    		mAdptIdArray = new String[] {};
    	}
    	FragmentManager fm = getSupportFragmentManager();
        ControlCardInfoFcuDialog controlCardInfoFcuDialog = new ControlCardInfoFcuDialog(ControlCardInfoActivity.this);
        controlCardInfoFcuDialog.setPositiveButtonListener(mFCUOKListener);
        controlCardInfoFcuDialog.setNegativeButtonListener(mFCUCancelListener);
        controlCardInfoFcuDialog.setFcuName(mFcuName);
        controlCardInfoFcuDialog.setFcuName_final(mFcuName);
        controlCardInfoFcuDialog.setFcuIdArray(mFcuIdArray);
        controlCardInfoFcuDialog.show(fm, FTAG_CCI_FCU);
    }
    
    /**
     * Mirror of showFcuDialog: after an FCU choice, the FCU-id list built from an earlier adapter
     * choice is dropped before the adapter dialog opens.
     */
    private void showAdapterDialog() {
    	if (fromFcu) {
    		mFcuIdArray = new String[] {};
    	}
    	FragmentManager fm = getSupportFragmentManager();
        ControlCardInfoAdptCardDialog controlCardInfoAdptCardDialog = new ControlCardInfoAdptCardDialog(ControlCardInfoActivity.this);
        controlCardInfoAdptCardDialog.setPositiveButtonListener(mAdptCardOKListener);
        controlCardInfoAdptCardDialog.setNegativeButtonListener(mAdptCardCancelListener);
        controlCardInfoAdptCardDialog.setAdptCardName(mAdptCardName);
        controlCardInfoAdptCardDialog.setAdptCardName_final(mAdptCardName);
        controlCardInfoAdptCardDialog.setAdptIdArray(mAdptIdArray);
        controlCardInfoAdptCardDialog.show(fm, FTAG_CCI_AdptCard);
    }
	
    @SuppressWarnings("deprecation")
	private void refreshFCUModel(DialogFragment dialogFragment) {
    	ControlCardInfoFcuDialog controlCardInfoFcuDialog = (ControlCardInfoFcuDialog) dialogFragment;
		mFcuName = controlCardInfoFcuDialog.getFcuName_final();
		fromFcu = controlCardInfoFcuDialog.isFromFCU();
		fromAdapter = controlCardInfoFcuDialog.isFromAdapter();
		
		LogU.d(TAG+"->refreshFCUModel", "mFcuName="+mFcuName);
		mAdapterFcu = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,
				null, 
				new String[] {"ccif_name"},
	        	new int[] {android.R.id.text1}, 0);
		spn_cci_fcu.setAdapter(mAdapterFcu);
		
		final android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> callbacks = this;
		android.support.v4.app.LoaderManager lm = getSupportLoaderManager();
		Loader<Cursor> l = lm.getLoader(LOADER_FCU_ID);
		if (l == null) { // no loader yet: create it
			LogU.d(TAG, "refreshFCUModel -> INIT Loader(LOADER_FCU_ID)");
			lm.initLoader(LOADER_FCU_ID, null, callbacks);
		} else { // loader exists: restart it to query with the new name
			LogU.d(TAG, "refreshFCUModel -> RESTART Loader(LOADER_FCU_ID)");
			lm.restartLoader(LOADER_FCU_ID, null, callbacks);
		}  
    }
    
    @SuppressWarnings("deprecation")
	private void setFcuModel(boolean isFirst) {
    	if (isFirst) {
			// The LIKE query can return several names sharing the prefix; only a case-insensitive
			// exact match is selected. Example: the name "AB" loads "AB" and "AB2", and row 0 is
			// chosen. With no exact match, mFcuId keeps its earlier value.
			Cursor c = mAdapterFcu.getCursor();
			for(int x=0;x<c.getCount();x++) {
				c.moveToPosition(x);
				String fcuName = c.getString(c.getColumnIndex("ccif_name"));
				if ( mFcuName.equalsIgnoreCase(fcuName) ) {
					spn_cci_fcu.setSelection(x);
					mFcuId = c.getString(c.getColumnIndex("ccif_fcu_id"));
					break;
				}
			}
			
			// Refresh Model Spinner
			if (fromFcu) {
				mAdapterModel = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,
						null, 
						new String[] {"ccim_model_id"},
			        	new int[] {android.R.id.text1}, 0);
				
				final android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> callbacks = this;
				android.support.v4.app.LoaderManager lm = getSupportLoaderManager();
				Loader<Cursor> l = lm.getLoader(LOADER_FCU_MODEL_ID);
				if (l == null) { // no loader yet: create it
					LogU.d(TAG, "setFcuModel -> INIT Loader(LOADER_FCU_MODEL_ID)");
					lm.initLoader(LOADER_FCU_MODEL_ID, null, callbacks);
				} else { // loader exists: restart it
					LogU.d(TAG, "setFcuModel -> RESTART Loader(LOADER_FCU_MODEL_ID)");
					lm.restartLoader(LOADER_FCU_MODEL_ID, null, callbacks);
				}    
			}
			
			//Refresh Apps and Features Tables
			loadAppsFeature(false);
    	} else {
    		// Adapter model rows arrived: the FCU name is cleared, the spinner goes back to the
    		// placeholder list, and the FCU ids paired with the chosen adapter are kept for the
    		// next FCU dialog. Example: rows with ccim_model_id X and Y give mFcuIdArray {X, Y}.
    		mFcuName = null;
    		spn_cci_fcu.setAdapter(mArrayAdapterFCU);
    		Cursor c = mAdapterModel.getCursor();
			mFcuIdArray = new String[c.getCount()];
			for(int x=0;x<c.getCount();x++) {
				c.moveToPosition(x);
				mFcuIdArray[x] = c.getString(c.getColumnIndex("ccim_model_id"));
				LogU.d(TAG, "setFcuModel->mFcuIdArray[i]="+mFcuIdArray[x]+"...mFcuIdArray.length="+mFcuIdArray.length);
			}
			
			// Reset the Apps and Features Tables
			getSupportLoaderManager().destroyLoader(LOADER_APPS_ID);
			getSupportLoaderManager().destroyLoader(LOADER_FEATURE_ID);
			loadAppsFeature(true);
    	}
    }
    
    @SuppressWarnings("deprecation")
	private void refreshAdptCard(DialogFragment dialogFragment) {
    	ControlCardInfoAdptCardDialog controlCardInfoAdptCardDialog = (ControlCardInfoAdptCardDialog) dialogFragment;
    	mAdptCardName = controlCardInfoAdptCardDialog.getAdptCardName_final();
		fromFcu = controlCardInfoAdptCardDialog.isFromFCU();
		fromAdapter = controlCardInfoAdptCardDialog.isFromAdapter();
		
		LogU.d(TAG+"->refreshAdptCard", "mAdptCardName="+mAdptCardName);
		mAdapterAdptCard = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,
				null, 
				new String[] {"ccia_name"},
	        	new int[] {android.R.id.text1}, 0);
		spn_cci_adapter.setAdapter(mAdapterAdptCard);
		
		final android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> callbacks = this;
		android.support.v4.app.LoaderManager lm = getSupportLoaderManager();
		Loader<Cursor> l = lm.getLoader(LOADER_ADAPTER_ID);
		if (l == null) { // no loader yet: create it
			LogU.d(TAG, "refreshAdptCard -> INIT Loader(LOADER_ADAPTER_ID)");
			lm.initLoader(LOADER_ADAPTER_ID, null, callbacks);
		} else { // loader exists: restart it to query with the new name
			LogU.d(TAG, "refreshAdptCard -> RESTART Loader(LOADER_ADAPTER_ID)");
			lm.restartLoader(LOADER_ADAPTER_ID, null, callbacks);
		}  
    }
    
    @SuppressWarnings("deprecation")
	private void setAdptCard(boolean isFirst) {
    	if (isFirst) {
			Cursor c = mAdapterAdptCard.getCursor();
			boolean found = false;
			for(int x=0;x<c.getCount();x++) {
				c.moveToPosition(x);
				String name = c.getString(c.getColumnIndex("ccia_name"));
				if ( mAdptCardName.equalsIgnoreCase(name) ) {
					spn_cci_adapter.setSelection(x);
					mAdptId = c.getString(c.getColumnIndex("ccia_id"));
					found = true;
					break;
				}
			}
			
			// Show video image button
			mVideoLink = found ? c.getString(c.getColumnIndex("ccia_video_lnk")) : "";
			// A null column value or an empty string hides the button.
			if ( mVideoLink != null && mVideoLink != "" && !mVideoLink.isEmpty()){
				ibtn_youtube.setVisibility(View.VISIBLE);
			} else {
				ibtn_youtube.setVisibility(View.GONE);
			}
			
			// Show pdf image button
			mPdfLink = found ? c.getString(c.getColumnIndex("ccia_pdf_lnk")) : "";
			if ( mPdfLink != null && mPdfLink != "" && !mPdfLink.isEmpty()){
				ibtn_pdf.setVisibility(View.VISIBLE);
				
			} else {
				ibtn_pdf.setVisibility(View.GONE);
			}
			
			// Refresh Model Spinner
			if (fromAdapter) {
				mAdapterModel = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,
						null, 
						new String[] {"ccim_adapter_id"},
			        	new int[] {android.R.id.text1}, 0);
				
				final android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> callbacks = this;
				android.support.v4.app.LoaderManager lm = getSupportLoaderManager();
				Loader<Cursor> l = lm.getLoader(LOADER_ADAPTER_MODEL_ID);
				if (l == null) { // no loader yet: create it
					LogU.d(TAG, "setAdptCard -> INIT Loader(LOADER_ADAPTER_MODEL_ID)");
					lm.initLoader(LOADER_ADAPTER_MODEL_ID, null, callbacks);
				} else { // loader exists: restart it
					LogU.d(TAG, "setAdptCard -> RESTART Loader(LOADER_ADAPTER_MODEL_ID)");
					lm.restartLoader(LOADER_ADAPTER_MODEL_ID, null, callbacks);
				}   
			}
			
			// Refresh Apps and Features Tables
			loadAppsFeature(false);
    	} else {
    		// FCU model rows arrived: the adapter name is cleared, the spinner shows the
    		// placeholder list again, and the adapter ids paired with the chosen FCU are kept for
    		// the next adapter dialog.
    		mAdptCardName = null;
    		spn_cci_adapter.setAdapter(mArrayAdapterAdptCard);
    		Cursor c = mAdapterModel.getCursor();
			mAdptIdArray = new String[c.getCount()];
			for(int x=0;x<c.getCount();x++) {
				c.moveToPosition(x);
				mAdptIdArray[x] = c.getString(c.getColumnIndex("ccim_adapter_id"));
				LogU.d(TAG, "setAdptCard->mAdptIdArray[i]="+mAdptIdArray[x]+"...mAdptIdArray.length="+mAdptIdArray.length);
			}
			
			// Reset the Apps and Features Tables
			getSupportLoaderManager().destroyLoader(LOADER_APPS_ID);
			getSupportLoaderManager().destroyLoader(LOADER_FEATURE_ID);
			loadAppsFeature(true);
    	}
    }

	/**
	 * With both names set, restartLoader reruns the apps and features queries with the current
	 * ids, replacing any earlier result. Otherwise the tables are drawn without a query, and
	 * isFirst decides whether placeholders are forced.
	 */
	private void loadAppsFeature(boolean isFirst) {
		LogU.d(TAG, "loadAppsFeature()-> mFcuName="+mFcuName+"...mAdptCardName="+mAdptCardName);
		if (mFcuName != null && mAdptCardName != null) {
			getSupportLoaderManager().restartLoader(LOADER_APPS_ID, null, this);
			getSupportLoaderManager().restartLoader(LOADER_FEATURE_ID, null, this);
		} else {
			createTblRowApps(isFirst);
			createTblRowFeature(isFirst);
		}
	}
	
	/**
	 * Rebuilds the apps table and mFCUSupportApplications together. The placeholder row (the first
	 * listview_select_items entry) is drawn when the table is empty, isFirst is set or no cursor
	 * is held; otherwise there is one row per cursor row, or a single "no apps" row whose text
	 * also becomes the share string.
	 */
	private void createTblRowApps(boolean isFirst) {
		LogU.d(TAG, "createTblRowApps : BEFORE : childcount="+table_cci_apps.getChildCount());
		mFCUSupportApplications = "";
		if (table_cci_apps.getChildCount() == 0 || isFirst || mAdapterApps.getCursor() == null) { // init
			table_cci_apps.removeAllViews();
			TableRow tr = (TableRow) LayoutInflater.from(ControlCardInfoActivity.this).inflate(R.layout.li_table_row, null); 
			TextView tv = (TextView) tr.findViewById(R.id.tv_cci);
			String[] select_items = getResources().getStringArray(R.array.listview_select_items);
			tv.setText(select_items[0]);
			table_cci_apps.addView(tr);
			table_cci_apps.requestLayout();
		} else { // when finishes updating Model or Adapter Card
			table_cci_apps.removeAllViews();
			Cursor c = mAdapterApps.getCursor();
			// if no result in DB -> show the "no apps" text instead.
			if ( c.getCount() == 0) {
				TableRow tr = (TableRow) LayoutInflater.from(ControlCardInfoActivity.this).inflate(R.layout.li_table_row, null); 
				TextView tv = (TextView) tr.findViewById(R.id.tv_cci);
				tv.setText(R.string.text_no_apps);
				table_cci_apps.addView(tr);
				table_cci_apps.requestLayout();
				
				mFCUSupportApplications += getResources().getString(R.string.text_no_apps);
			} else { // result > 0
				for(int x=0;x<c.getCount();x++) {
					c.moveToPosition(x);
					TableRow tr = (TableRow) LayoutInflater.from(ControlCardInfoActivity.this).inflate(R.layout.li_table_row, null); 
					String name = c.getString(c.getColumnIndex("ccima_name"));
					TextView tv = (TextView) tr.findViewById(R.id.tv_cci);
					tv.setText(name);
					table_cci_apps.addView(tr);
					
					// Each name after the first is preceded by " ,"; rows A, B, C give "A ,B ,C".
					if (x == 0) {
						mFCUSupportApplications += name;
					} else {
						mFCUSupportApplications += " ," + name;
					}
				}
				table_cci_apps.requestLayout();
			}
			
		} 
		LogU.d(TAG, "createTblRowApps : AFTER : childcount="+table_cci_apps.getChildCount());
	}
	
	/**
	 * Same rules as createTblRowApps, applied to the features table, its cursor and
	 * mFCUSupportFeatures.
	 */
	private void createTblRowFeature(boolean isFirst) {
		LogU.d(TAG, "createTblRowFeature : BEFORE : childcount="+table_cci_features.getChildCount());
		mFCUSupportFeatures = "";
		if (table_cci_features.getChildCount() == 0 || isFirst || mAdapterFeature.getCursor() == null) { // init
			table_cci_features.removeAllViews();
			TableRow tr = (TableRow) LayoutInflater.from(ControlCardInfoActivity.this).inflate(R.layout.li_table_row, null); 
			TextView tv = (TextView) tr.findViewById(R.id.tv_cci);
			String[] select_items = getResources().getStringArray(R.array.listview_select_items);
			tv.setText(select_items[0]);
			table_cci_features.addView(tr);
			table_cci_features.requestLayout();
		} else { // when finishes updating Model or Adapter Card
			table_cci_features.removeAllViews();
			Cursor c = mAdapterFeature.getCursor();
			// if no result in DB -> show the "no features" text instead.
			if ( c.getCount() == 0) {
				TableRow tr = (TableRow) LayoutInflater.from(ControlCardInfoActivity.this).inflate(R.layout.li_table_row, null); 
				TextView tv = (TextView) tr.findViewById(R.id.tv_cci);
				tv.setText(R.string.text_no_features);
				table_cci_features.addView(tr);
				table_cci_features.requestLayout();
				
				mFCUSupportFeatures += getResources().getString(R.string.text_no_features);
			} else { // result > 0
				for(int x=0;x<c.getCount();x++) {
					c.moveToPosition(x);
					TableRow tr = (TableRow) LayoutInflater.from(ControlCardInfoActivity.this).inflate(R.layout.li_table_row, null); 
					String name = c.getString(c.getColumnIndex("ccimf_name"));
					TextView tv = (TextView) tr.findViewById(R.id.tv_cci);
					tv.setText(name);
					table_cci_features.addView(tr);
					
					// Same joining as for apps: rows A and B give "A ,B".
					if (x == 0) {
						mFCUSupportFeatures += name;
					} else {
						mFCUSupportFeatures += " ," + name;
					}
				}
				table_cci_features.requestLayout();
			}
			
		} 
		LogU.d(TAG, "createTblRowFeature : AFTER : childcount="+table_cci_features.getChildCount());
	}
	
	private void callShareTemplate() {
		Map<String, String> map = new HashMap<String, String>();		
		if (mFcuName == null && mAdptCardName == null) {
			toast(R.string.text_select_fcu_or_adapter);
			return;
		} else if ( mFcuName == null || mFcuName == "") {
			toast(R.string.text_select_fcu);
			return;
		} else if ( mAdptCardName == null || mAdptCardName == "") {
			toast(R.string.text_select_adapter);
			return;
		} else {
			map.clear();
			map.put("#FCUModel", mFcuName);
			map.put("#FCUAdapterCard", mAdptCardName);
			map.put("#FCUSupportApplications", mFCUSupportApplications);
			map.put("#FCUSupportedFeatures", mFCUSupportFeatures);
			mComm.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(map, getString(R.string.tpl_sms_cci)));
			mComm.sendEmail("", getString(R.string.tpl_email_cci_subj), PeldarelSmsEmailUtils.prepareMapContent(map, getString(R.string.tpl_email_cci_message)));
			toast("#FCUModel = "+mFcuName+"\n"+"#AdapterCard = "+mAdptCardName+"\n"+"#FCUSupportApplications = "+mFCUSupportApplications+"\n"+"#FCUSupportFeatures ="+mFCUSupportFeatures);
		}
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri baseUri;
		String select;
		String[] selectArgs;
		String sortOrder;
		switch (id) {
		case LOADER_FCU_ID:
			baseUri = PeldarelContract.ControlCardInfoFcu.buildUri();
			// Prefix match: the name "AB" becomes "AB%", which also matches longer names;
			// setFcuModel then picks the exact one.
			selectArgs = new String[] { mFcuName+"%" };
			LogU.d(TAG, "LOADER_FCU_ID-> selectionArgs="+selectArgs[0]);
			select = "ccif_name LIKE ? ";
			sortOrder = null;
			break;
		case LOADER_FCU_MODEL_ID:
			baseUri = PeldarelContract.ControlCardInfoModel.buildUri();
			// Model rows for the matched FCU id; their ccim_adapter_id values become the adapter
			// id list.
			selectArgs = new String[] { mFcuId };
			select = "ccim_model_id = ? ";
			sortOrder = null;
			break;
		case LOADER_ADAPTER_ID:
			baseUri = PeldarelContract.ControlCardInfoAdapter.buildUri();
			selectArgs = new String[] { mAdptCardName+"%" };
			LogU.d(TAG, "LOADER_ADAPTER_ID-> selectionArgs="+selectArgs[0]);
			select = "ccia_name LIKE ? ";
			sortOrder = null;
			break;
		case LOADER_ADAPTER_MODEL_ID:
			baseUri = PeldarelContract.ControlCardInfoModel.buildUri();
			selectArgs = new String[] { mAdptId };
			select = "ccim_adapter_id = ? ";
			sortOrder = null;
			break;
		case LOADER_FEATURE_ID:
			baseUri = PeldarelContract.ControlCardInfoModelFeature.buildUri();
			// The subquery finds the model row pairing both ids, and the features linked to it
			// come back in _id order. If no model row pairs them, the subquery yields no value, no
			// row matches, and the table shows the "no features" row.
			selectArgs = new String[] {mFcuId, mAdptId};
			LogU.d(TAG, "LOADER_APPS_ID-> selection="+"_ccim_id =  (SELECT _ID FROM CCIMODEL WHERE ccim_model_id = ? AND ccim_adapter_id = ?) ");
			LogU.d(TAG, "LOADER_APPS_ID-> selectionArgs[0]="+selectArgs[0]+"selectionArgs[1]="+selectArgs[1]);
			select = "_ccim_id =  (SELECT _ID FROM CCIMODEL WHERE ccim_model_id = ? AND ccim_adapter_id = ?) ";
			sortOrder = "_id ASC";
			break;
		case LOADER_APPS_ID:
			baseUri = PeldarelContract.ControlCardInfoModelApp.buildUri();
			// Same pairing subquery as the features query, run against the app table.
			selectArgs = new String[] { mFcuId, mAdptId };
			LogU.d(TAG, "LOADER_APPS_ID-> selection="+"_ccim_id =  (SELECT _ID FROM CCIMODEL WHERE ccim_model_id = ? AND ccim_adapter_id = ?) ");
			LogU.d(TAG, "LOADER_APPS_ID-> selectionArgs[0]="+selectArgs[0]+"selectionArgs[1]="+selectArgs[1]);
			select = "_ccim_id =  (SELECT _ID FROM CCIMODEL WHERE ccim_model_id = ? AND ccim_adapter_id = ?) ";
			sortOrder = "_id ASC";
			break;
		default:
			baseUri = null;
			selectArgs = null;
			select = null;
			sortOrder = null;
			break;
		}

		return new CursorLoader(this, baseUri, null, select, selectArgs, sortOrder);
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
		switch (loader.getId()) {
		case LOADER_FCU_ID:
			LogU.d(TAG+"->onLoadFinished", "LOADER_FCU_ID : cursor.getCount()="+String.valueOf(c.getCount()));
			mAdapterFcu.changeCursor(c);
			setFcuModel(true);
			break;
		case LOADER_FCU_MODEL_ID:
			LogU.d(TAG+"->onLoadFinished", "LOADER_FCU_MODEL_ID : cursor.getCount()="+String.valueOf(c.getCount()));
			mAdapterModel.changeCursor(c);
			setAdptCard(false);
			break;
		case LOADER_ADAPTER_ID:
			LogU.d(TAG+"->onLoadFinished", "LOADER_ADAPTER_ID : cursor.getCount()="+String.valueOf(c.getCount()));
			mAdapterAdptCard.changeCursor(c);
			setAdptCard(true);
			break;
		case LOADER_ADAPTER_MODEL_ID:
			LogU.d(TAG+"->onLoadFinished", "LOADER_ADAPTER_MODEL_ID : cursor.getCount()="+String.valueOf(c.getCount()));
			mAdapterModel.changeCursor(c);
			setFcuModel(false);
			break;
		case LOADER_FEATURE_ID:
			LogU.d(TAG+"->onLoadFinished", "LOADER_FEATURE_ID : cursor.getCount()="+String.valueOf(c.getCount()));
			mAdapterFeature.changeCursor(c);
			createTblRowFeature(false);
			break;
		case LOADER_APPS_ID:
			LogU.d(TAG+"->onLoadFinished", "LOADER_APPS_ID : cursor.getCount()="+String.valueOf(c.getCount()));
			mAdapterApps.changeCursor(c);
			createTblRowApps(false);
			break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		switch (loader.getId()) {
		case LOADER_FCU_ID:
			mAdapterFcu.changeCursor(null);
			break;
		case LOADER_FCU_MODEL_ID:
			mAdapterModel.changeCursor(null);
			break;
		case LOADER_ADAPTER_ID:
			mAdapterAdptCard.changeCursor(null);
			break;
		case LOADER_ADAPTER_MODEL_ID:
			mAdapterModel.changeCursor(null);
			break;
		case LOADER_FEATURE_ID:
			mAdapterFeature.changeCursor(null);
			break;
		case LOADER_APPS_ID:
			mAdapterApps.changeCursor(null);
			break;
		}
	}	
}
