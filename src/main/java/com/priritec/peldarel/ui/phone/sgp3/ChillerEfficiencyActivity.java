/*
 * Runs a chiller efficiency calculator screen. The user picks which chiller quantity to derive
 * (capacity, water flow or temperature difference) and which electrical quantity to derive (power
 * input, voltage, current or power factor). Each pick rebuilds a table whose last row holds the
 * derived, locked field. Each numeric edit comes in through a small dialog, is stored in an mVal
 * field and its button by a setVal method, and then an autoFill method recomputes the derived
 * value and, last, COP and kW/ton. Unit changes convert stored numbers between L/s, m³/h and GPM,
 * kW and tons, and Celsius and Fahrenheit differentials. Results can be shared by email, or saved,
 * updated and reloaded as rows through the content provider; opened from the history list, the
 * screen switches to an update mode.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.priritec.common.ui.BaseContextDialogActivity;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.phone.GridMainActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * State comes in two kinds. The selection strings mChillerDataSelc and mPwrInputSelc are matched
 * against adapter text to get positions. The mVal numbers are what every formula reads. Button
 * text is shown on screen, and only the save, update and share paths read it back.
 */
public class ChillerEfficiencyActivity extends BaseContextDialogActivity {

	private static final String TAG = "ChillerEfficiencyActivity_2";

	/**
	 * Fragment tags for the seven dialogs. isDialogShow checks every one of them, so a tap while
	 * any dialog is attached opens nothing.
	 */
	private static final String FTAG_TEMP_UNIT = "ftag_temp_unit";
	private static final String FTAG_WF_UNIT = "ftag_waterflow_unit";
	private static final String FTAG_CAP_UNIT = "ftag_capacity_unit";
	private static final String FTAG_CHIL_SELC = "ftag_chiller_data_selc";
	private static final String FTAG_PWR_SELC = "ftag_pwr_input_selc";

	private static final String FTAG_SITE_VAL = "ftag_site_value";
	
	private static final String FTAG_INPUT_VAL = "ftag_input_value";

	/**
	 * Positions index the string arrays loaded in onPostCreate. The get*Pos methods and the unit
	 * checks compare stored text with the adapter item at each of these positions, so every
	 * comparison depends on the numbers matching the array order.
	 */
	private static final int POS_TEMP_CELCIUS = 0; // 0=Temperature
													// Differential:
													// Celcius

	private static final int POS_TEMP_FAHRENHEIT = 1; // 1=Temperature
														// Differential:
														// Fahrenheit

	private static final int POS_WF_LITRE_PER_SEC = 0; // 0=Waterflow Rate:
														// Litres/Sec

	private static final int POS_WF_CMH = 1; // 1=Waterflow Rate:
												// m3/hr

	private static final int POS_WF_GPM = 2; // 2=Waterflow Rate:
												// GPM

	private static final int POS_CAP_KW = 0; // 0=Cooling Capacity:
												// KW

	private static final int POS_CAP_TON = 1; // 1=Cooling Capacity:
												// Tons

	private static final int POS_CHIL_SELC_CAP = 0; // 0=Chiller Data
													// Selection: Capacity

	private static final int POS_CHIL_SELC_RATE = 1; // 1=Chiller Data
														// Selection: Flow
														// Rate

	private static final int POS_CHIL_SELC_TEMP = 2; // 2=Chiller Data
														// Selection: Temp
														// Diff

	private static final int POS_PWR_SELC_PI = 0; // 0=Power Input
													// Selection: Power
													// input

	private static final int POS_PWR_SELC_VOLT = 1; // 1=Power Input
													// Selection: Voltage
													// input

	private static final int POS_PWR_SELC_CUR = 2; // 2=Power Input
													// Selection: Current
													// Input

	private static final int POS_PWR_SELC_PF = 3; // 3=Power Input
													// Selection: Power
													// factor

	private static final int POS_EFF_KWTON = 0; // 0=Efficiency: KW/Ton

	private static final int POS_EFF_COP = 1; // 1=Efficiency: COP

	/**
	 * Format used when a setVal method gets format true, so 65.4612 shows as 65.46. String.format
	 * follows the default locale, and that displayed text is what save and update store.
	 */
	private static final String DECIMAL_PLACES = "%.2f";
	/**
	 * Codes passed as the from flag of InputValueDialog. refreshValue reads the flag back from the
	 * dialog to decide which mVal field and which recomputation the entered number belongs to.
	 */
	public static final int FROM_T2 = 33;
	private static final int FROM_WF = 44;
	private static final int FROM_CAP = 55;
	public static final int FROM_T1 = 22;
	private static final int FROM_VOLT = 77;
	private static final int FROM_CURRENT = 66;
	private static final int FROM_DELTATEMP = 11;
	private static final int FROM_PI = 99;
	private static final int FROM_PF = 88;
	
	/**
	 * From flags for SiteDetailsDialog. refreshSite uses them to route the answer to the site
	 * name, chiller model or remarks field.
	 */
	public static final int FROM_SITENAME = 101;
	public static final int FROM_SITEMODEL = 102;
	public static final int FROM_SITEREMARK = 103;
	
	/**
	 * 415 V is the voltage filled in by setDefaultVoltageVal. The 5.5 Celsius and 9.9 Fahrenheit
	 * defaults are the same differential, since 5.5 × 9 / 5 = 9.9. DEFAULT_ZERO is compared with
	 * == throughout to treat a value as not yet set.
	 */
	private static final double DEFAULT_VOLTAGE = 415.0;
	private static final double DEFAULT_ZERO = 0.000;
	private static final double DEFAULT_VAL_CELCIUS = 5.5;
	private static final double DEFAULT_VAL_FAHRENHEIT = 9.9;


	TextView et_cec_site_name, et_cec_chiller_model, et_cec_site_remarks;
	TableLayout tbl_chiller_data,tbl_power_input;
	LinearLayout tbl_major;
	
	/**
	 * Rows of the temperature block, looked up again after each rebuild of the chiller table
	 * because every rebuild inflates new views.
	 */
	TableRow tr_t1,tr_t2,tr_delta,tr_delta2;

	/**
	 * Value and unit buttons. findViewById reassigns them in refreshChillerDataTblViews,
	 * refreshTempToggleView and refreshPwrInputTblViews after each table rebuild, so a reference
	 * kept across a rebuild points at views that were removed.
	 */
	Button et_cec_input_current_val, et_cec_input_volt_val,
			et_cec_pwr_factor_val, et_cec_pwr_input_val,

			btn_cec_chiller_data_selection,
			et_cec_delta_temp_unit, // TempUnit
			et_cec_wf_unit, // WaterFlowUnit
			et_cec_cap_unit, // Capacity Unit

			et_cec_entering_temp_val, // T1
			et_cec_leaving_temp_val, // T2
			et_cec_delta_temp_val, // dTemp
			et_cec_wf_val, // WaterFlow
			et_cec_cap_val, // Capacity

			btn_cec_pwr_input_selection;
	
	TextView tv_cec_cop_val, tv_cec_chiller_eff_val;

	ArrayAdapter<CharSequence> mArrayAdapterCapacityUnit;

	ArrayAdapter<CharSequence> mArrayAdapterTempUnit;

	ArrayAdapter<CharSequence> mArrayAdapterWaterFlowUnit;

	ArrayAdapter<CharSequence> mArrayAdapterChillerDataInput;
	ArrayAdapter<CharSequence> mArrayAdapterPowerInput;

	/**
	 * Current unit and selection texts, each equal to an adapter item. They back the unit and
	 * selection buttons and are compared case-insensitively to pick formulas and conversions.
	 */
	String mDeltaTempUnit = "";
	String mWaterFlowUnit = "";
	/**
	 * Unit in force when the water flow dialog was opened. showWaterFlowUnitDialog sets it so
	 * refreshWaterFlowUnit can convert from the earlier unit after the new one has replaced
	 * mWaterFlowUnit.
	 */
	String mWaterFlowUnit_old = "";
	String mCapacityUnit = "";
	String mChillerDataSelc = "";
	String mPwrInputSelc = "";

	/**
	 * Numbers behind each value field, each in the unit shown beside it. The calculation methods
	 * read these, not the button text, so a setVal call is the only way an edit reaches the
	 * formulas.
	 */
	double mValCurrent = 0;
	double mValVolt = 0;
	double mValPwrFactor = 0;
	double mValPwrInput = 0;
	double mValDelta = 0;
	double mValT1 = 0;
	double mValT2 = 0;
	double mValCap = 0;
	double mValwf = 0;
	double mValCOP = 0;
	double mValEff = 0;
	
	CommHelper mCommHelper;
	ImageView img_toggle;
	/**
	 * Whether the entering and leaving temperature rows are shown. While true, the difference is
	 * derived as T1 minus T2 and its own field has no click listener.
	 */
	private boolean tempExpand=false;

	// ----------------------------------------------------------------------------
	// -> Activity life-cycle methods
	// ----------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogU.i(TAG, "-> onCreate");

		// The layout holds the empty table containers; their rows are inflated later, in
		// onPostCreate.
		setContentView(R.layout.a_chiller_eff_calc3);

		setTitle(R.string.chiller_efficiency_calculator);

		// Helper kept for the share-by-email action in onContextDialogItemClicked.
		mCommHelper = CommHelper.createInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		LogU.i(TAG, "-> onPostCreate");

		// Enables the share item whose dialog entries are built in onCreateDialog.
		getActivityHelper().setShareOptionMenuVisible(true);

		// The adapters are built before any table, because getChillerDataSelcPos,
		// getPwrInputSelcPos and every setDefault method read their items.
		mArrayAdapterTempUnit = ArrayAdapter.createFromResource(this,
				R.array.cec_temperature_units,
				android.R.layout.simple_spinner_item);

		mArrayAdapterWaterFlowUnit = ArrayAdapter.createFromResource(this,
				R.array.cec_wf_units, android.R.layout.simple_spinner_item);

		mArrayAdapterCapacityUnit = ArrayAdapter.createFromResource(this,
				R.array.cec_chiller_capacity,
				android.R.layout.simple_spinner_item);

		mArrayAdapterChillerDataInput = ArrayAdapter.createFromResource(this,
				R.array.cec_chiller_data_selection,
				android.R.layout.simple_spinner_item);

		mArrayAdapterPowerInput = ArrayAdapter.createFromResource(this,
				R.array.cec_pwr_input_selection,
				android.R.layout.simple_spinner_item);
		
		
		tbl_major = (LinearLayout) findViewById(R.id.tbl_major);

		tv_cec_cop_val = (TextView) findViewById(R.id.tv_cec_cop_val);
		tv_cec_chiller_eff_val = (TextView) findViewById(R.id.tv_cec_chiller_eff_val);

		// Site Details
		et_cec_site_name = (TextView) findViewById(R.id.et_cec_site_name);
		et_cec_chiller_model = (TextView) findViewById(R.id.et_cec_chiller_model);
		et_cec_site_remarks = (TextView) findViewById(R.id.et_cec_site_remarks);

		// Site fields are not edited in place. A tap opens a text dialog seeded with the current
		// text, and refreshSite writes the answer back.
		et_cec_site_name.setOnClickListener(mOnClickSiteName);
		et_cec_chiller_model.setOnClickListener(mOnClickSiteModel);
		et_cec_site_remarks.setOnClickListener(mOnClickSiteRemark);
		
		
		tbl_chiller_data = (TableLayout) findViewById(R.id.tbl_chiller_data);
		// Builds the chiller table with capacity as the derived field. This also binds the value
		// and unit buttons that setDefaultValues writes to, so it has to run first.
		setupChillerDataInputTable(POS_CHIL_SELC_CAP); // default
		
		
		tbl_power_input = (TableLayout) findViewById(R.id.tbl_power_input);
		// Same for the power table, with power input as the derived field.
		setupPowerInputTable(POS_PWR_SELC_PI);
		
		// Fills the selections, units, a 5.5 °C difference, 415 V and zero COP and efficiency into
		// the buttons bound just above.
		setDefaultValues();
	
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_history = (Button) findViewById(R.id.btn_history);
		btn_update = (Button) findViewById(R.id.btn_update);
		
		// A cecinfo extra whose value is cecinfo opens a stored record. Only the update button
		// stays, and the ceci_id extra names the row to load by _id.
		if (getIntent().hasExtra("cecinfo")) {
			if (getIntent().getExtras().getString("cecinfo").equalsIgnoreCase("cecinfo")) {
				btn_save.setVisibility(View.GONE);
				btn_history.setVisibility(View.GONE);
				btn_update.setVisibility(View.VISIBLE);
				
				if (getIntent().hasExtra("ceci_id")) {
					mHistoryId = getIntent().getExtras().getString("ceci_id");
					// On success retrieveHistoryRecord replaces the defaults with the stored row
					// and rebuilds both tables. If it fails, the defaults stay and a toast says
					// so.
					if (!retrieveHistoryRecord()) {
						toast("Loading of History Record Failed..");
					}
				}
			}
		}
		else
		{
			// New calculation: save and history are offered and update is hidden. onBackPressed
			// reads this visibility to tell the two modes apart.
			btn_save.setVisibility(View.VISIBLE);
			btn_history.setVisibility(View.VISIBLE);
			btn_update.setVisibility(View.GONE);
		}

	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view,
			int position, long id) {
		// Tokens are filled from on-screen text, so each value carries whichever format the setVal
		// methods chose, such as "0", two decimals or full double text.
		Map<String, String> mapTokens = new HashMap<String, String>();

		// If Site/Model is empty show "-"
		final String siteName = et_cec_site_name.getText().toString();
		final String chillerModel = et_cec_chiller_model.getText().toString();

		mapTokens.put("#CecModel",
				TextUtils.isEmpty(chillerModel) ? "-" : chillerModel);
		
		mapTokens.put("#CecName", TextUtils.isEmpty(siteName) ? "-" : siteName);
		// Time of sharing, printed with dmt as year-month-day hours:minutes:seconds.
		mapTokens.put("#CecTime", dmt.print(new DateTime()));

		String CecCapacityUnit = et_cec_cap_unit.getText().toString();		
		mapTokens.put("#CecCapacityUnit", CecCapacityUnit);
		
		String CecCapacity = et_cec_cap_val.getText().toString();			
		mapTokens.put("#CecCapacity", CecCapacity);
		
		String CecCop = tv_cec_cop_val.getText().toString();	
		mapTokens.put("ceci_cop", CecCop);
		
		String CecCurrent = et_cec_input_current_val.getText().toString();			
		mapTokens.put("#CecCurrent", CecCurrent);
		
		String CecEff = tv_cec_chiller_eff_val.getText().toString();			
		mapTokens.put("#CecEff", CecEff);
		
		String CecPowerFactor = et_cec_pwr_factor_val.getText().toString();			
		mapTokens.put("#CecPowerFactor", CecPowerFactor);
		
		String CecPowerInput = et_cec_pwr_input_val.getText().toString();			
		mapTokens.put("#CecPowerInput", CecPowerInput);
		
		String CecTempUnit = et_cec_delta_temp_unit.getText().toString();			
		mapTokens.put("#CecTempUnit", CecTempUnit);
		
		String CecTemp = et_cec_delta_temp_val.getText().toString();			
		mapTokens.put("#CecTemp", CecTemp);
		
		String CecVoltage = et_cec_input_volt_val.getText().toString();			
		mapTokens.put("#CecVoltage", CecVoltage);
		
		String CecFlowRateUnit = et_cec_wf_unit.getText().toString();			
		mapTokens.put("#CecFlowRateUnit", CecFlowRateUnit);
		
		String CecFlowRate = et_cec_wf_val.getText().toString();			
		mapTokens.put("#CecFlowRate", CecFlowRate);
		
		// The performance token carries the same COP text used above.
		String CecPerformance = tv_cec_cop_val.getText().toString();			
		mapTokens.put("#CecPerformance", CecPerformance);
		
		String CecRemarks = et_cec_site_remarks.getText().toString();		
		mapTokens.put("#CecRemarks", CecRemarks);

		// Share by email
		if ((int) id == MENU_ID_SHARE_BY_EMAIL) {
			// Only the share-by-email menu id acts. The token map is merged into the message
			// template and sent with an empty recipient string; other ids build the map and do
			// nothing with it.
			mCommHelper.sendEmail("", 
					getString(R.string.tpl_email_cec_subj),
					PeldarelSmsEmailUtils.prepareMapContent(mapTokens,
									getString(R.string.tpl_email_cec_message)));
		}
	}

	
	@Override
	protected void onCreateDialog() {
		// Share menu: labels and ids come from two parallel resource arrays. The id is what
		// onContextDialogItemClicked compares with MENU_ID_SHARE_BY_EMAIL.
		setContextDialogAdapter(new MenuArrayListAdapter(this,
				getStringArray(R.array.dialog_share_email_desc),
				getResources().getIntArray(R.array.dialog_share_email_ids)));
	}

	/**
	 * Each site listener passes its from flag and the field's current text, so the dialog opens on
	 * what is shown.
	 */
	OnClickListener mOnClickSiteName = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showSiteDetailsDialog(FROM_SITENAME, et_cec_site_name.getText().toString());
			
		}
	};
	
	OnClickListener mOnClickSiteModel = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showSiteDetailsDialog(FROM_SITEMODEL,et_cec_chiller_model.getText().toString());
			
		}
	};
	
	
	OnClickListener mOnClickSiteRemark = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showSiteDetailsDialog(FROM_SITEREMARK,et_cec_site_remarks.getText().toString());
			
		}
	};
	
	/**
	 * The remaining click listeners each open one dialog. Selection buttons open the matching
	 * selection dialog. Value buttons open InputValueDialog with their from flag and shown text,
	 * and refreshValue later routes the answer by that flag.
	 */
	OnClickListener mOnClickPwrInputSelection = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showPwrInputSelectionDialog();
		}
	};
	
	Button btn_save;

	Button btn_share;

	Button btn_history;
	

	OnClickListener mOnClickCurrent = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showInputValueDialog(FROM_CURRENT, et_cec_input_current_val.getText().toString());
		}
	};
	
	OnClickListener mOnClickVolt = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showInputValueDialog(FROM_VOLT, et_cec_input_volt_val.getText().toString());
		}
	};

	OnClickListener mOnClickPwrInput = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showInputValueDialog(FROM_PI, 
					et_cec_pwr_input_val.getText().toString());
		}
	};
	
	OnClickListener mOnClickPwrFactor = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showInputValueDialog(FROM_PF, 
					et_cec_pwr_factor_val.getText().toString());
		}
	};

	OnClickListener mOnClickChillerDataSelection = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showChillerDataSelectionDialog();
		}
	};


	OnClickListener mOnClickDeltaTempUnit = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showTempUnitDialog();
		}
	};

	OnClickListener mOnClickWaterflowUnit = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showWaterFlowUnitDialog();
		}
	};

	OnClickListener mOnClickCapacityUnit = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showCapacityUnitDialog();
		}
	};
	
	
	OnClickListener mOnClickDeltaTempVal = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showInputValueDialog(FROM_DELTATEMP,et_cec_delta_temp_val.getText().toString());
		}
	};
	
	OnClickListener mOnClickT1 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showInputValueDialog(FROM_T1,et_cec_entering_temp_val.getText().toString());
		}
	};

	OnClickListener mOnClickT2 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showInputValueDialog(FROM_T2,et_cec_leaving_temp_val.getText().toString());
						
		}
	};

	OnClickListener mOnClickWF = new OnClickListener() {

		@Override
		public void onClick(View v) {

			showInputValueDialog(FROM_WF,et_cec_wf_val.getText().toString());
		}
	};

	OnClickListener mOnClickCapacity = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showInputValueDialog(FROM_CAP,et_cec_cap_val.getText().toString());
		}
	};
	
	DateTimeFormatter dmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
	Button btn_update;
	
	/**
	 * Flips tempExpand and rebuilds the whole chiller table for the current selection. Row
	 * visibility, the T1/T2 listeners and the lock on the difference field are all set during the
	 * build, so flipping the flag alone would change nothing on screen.
	 */
	OnClickListener mOnClickDeltaToggle = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
	        if(tempExpand==false){
	        	tempExpand=true;
	        }else{
	        	tempExpand=false;
	        }
	        
			setupChillerDataInputTable(getChillerDataSelcPos());
	
		}
	};

	// ----------------------------------------------------------------------------
	// -> Dialog listeners
	// ----------------------------------------------------------------------------
	
	
	TempUnitDialog.DialogFragmentInterface mTempUnitDialogOKListener = new TempUnitDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			// Each OK listener hands its dialog to a refresh method that reads the dialog's final
			// value and changed flag. The cancel listeners leave every field and value as it was.
			refreshDeltaTempUnit(dialog);				
		}
	};

	TempUnitDialog.DialogFragmentInterface mTempUnitDialogCancelListener = new TempUnitDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			//no action
		}
	};

	WaterFlowUnitDialog.DialogFragmentInterface mWFUnitDialogOKListener = new WaterFlowUnitDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			
			refreshWaterFlowUnit(dialog);
		}
	};

	WaterFlowUnitDialog.DialogFragmentInterface mWFUnitDialogCancelListener = new WaterFlowUnitDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			//no action
		}
	};

	CapacityUnitDialog.DialogFragmentInterface mCapUnitDialogOKListener = new CapacityUnitDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {

			refreshCapacityUnit(dialog);
		}
	};

	CapacityUnitDialog.DialogFragmentInterface mCapUnitDialogCancelListener = new CapacityUnitDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			//no action

		}
	};
	
	
	InputValueDialog.DialogFragmentInterface mInputDialogOKListener = new InputValueDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			refreshValue(dialog);
			
		}
	};
	
	InputValueDialog.DialogFragmentInterface mInputDialogCancelListener = new InputValueDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			//no actions...
		}
	};
 
	
	PwrInputSelcDialog.DialogFragmentInterface mPwrInputSelcDialogOKListener = new PwrInputSelcDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			
			refreshPwrInputSelc(dialog);
		}
	};

	PwrInputSelcDialog.DialogFragmentInterface mPwrInputSelcDialogCancelListener = new PwrInputSelcDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			//no action
		}
	};
	

	ChillerDataSelcDialog.DialogFragmentInterface mChilDataSelcDialogOKListener = new ChillerDataSelcDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
							
			refreshChillerDataSelc(dialog);
		}
	};

	ChillerDataSelcDialog.DialogFragmentInterface mChilDataSelcDialogCancelListener = new ChillerDataSelcDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			//no action

		}
	};
	
	SiteDetailsDialog.DialogFragmentInterface mSiteDialogOKListener = new SiteDetailsDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			refreshSite(dialog);
			
		}
	};
	
	SiteDetailsDialog.DialogFragmentInterface mSiteDialogCancelListener = new SiteDetailsDialog.DialogFragmentInterface() {

		@Override
		public void onClick(DialogFragment dialog, View view) {
			//no actions...
		}
	};
	

	// ----------------------------------------------------------------------------
	// -> Action Bar menu-related
	// ----------------------------------------------------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up navigation opens the grid main screen and closes this one.
		switch (item.getItemId()) {
		case android.R.id.home:
			openActivity(this, GridMainActivity.class, true);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
		
	// ----------------------------------------------------------------------------
	// ->activity in-class method
	// ----------------------------------------------------------------------------

	@Override
	public void onBackPressed() {
		LogU.i(TAG,"onBackPressed");
		
		// In update mode, back opens the history list and closes this screen instead of returning
		// to the previous screen.
		if (btn_update.getVisibility() == View.VISIBLE) {
			openHistoryActivity();
			finish();
		}
		else
		{		
			super.onBackPressed();
		}
	}

	
	public void onClickChillerSave(View view){
		LogU.i(TAG,"onClickChillerSave");
		
		final String siteName = et_cec_site_name.getText().toString();
		final String chillerModel = et_cec_chiller_model.getText().toString();
		String ctime = new DateTime().toString();
		// Record key: site name, model and current time joined with no separator. An empty site
		// and model give just the timestamp text.
		String ceci_id = siteName + chillerModel + ctime;

		ContentValues values = new ContentValues();
		
		values.put("ceci_id", ceci_id);
		
		// Numeric columns take the displayed text, not the mVal numbers. A computed field is
		// therefore stored rounded to two decimals, and in the locale's decimal mark.
		String CecCapacityUnit = et_cec_cap_unit.getText().toString();		
		values.put("ceci_cap_unit", CecCapacityUnit);
				
		String CecCapacity = et_cec_cap_val.getText().toString();			
		values.put("ceci_cap_val", CecCapacity);
			
		String CecCop = tv_cec_cop_val.getText().toString();	
		values.put("ceci_cop", CecCop);
		
		values.put("ceci_ctime", ctime);
		
		String CecCurrent = et_cec_input_current_val.getText().toString();			
		values.put("ceci_current", CecCurrent);
		
		String CecEff = tv_cec_chiller_eff_val.getText().toString();			
		values.put("ceci_eff", CecEff);
		
		values.put("ceci_model_id", chillerModel);
		
		String CecPowerFactor = et_cec_pwr_factor_val.getText().toString();			
		values.put("ceci_pwrfactor", CecPowerFactor);
		
		String CecPowerInput = et_cec_pwr_input_val.getText().toString();			
		values.put("ceci_pwrinput", CecPowerInput);
		
		String CecRemarks = et_cec_site_remarks.getText().toString();		
		values.put("ceci_remarks", CecRemarks);
		
		values.put("ceci_site_name", siteName);
		
		String CecTempUnit = et_cec_delta_temp_unit.getText().toString();			
		values.put("ceci_tempdiff_unit", CecTempUnit);
		
		String CecTemp = et_cec_delta_temp_val.getText().toString();			
		values.put("ceci_tempdiff_val", CecTemp);
		
		String CecVoltage = et_cec_input_volt_val.getText().toString();			
		values.put("ceci_volt", CecVoltage);
		
		String CecFlowRateUnit = et_cec_wf_unit.getText().toString();			
		values.put("ceci_wfrate_unit", CecFlowRateUnit);
		
		String CecFlowRate = et_cec_wf_val.getText().toString();			
		values.put("ceci_wfrate_val", CecFlowRate);
		
		// Selections are stored as positions. updateHistoryValues turns them back into text
		// through the int overloads of setChillerDataSelection and setPwrInputSelection.
		values.put("ceci_chillcalctype", getChillerDataSelcPos());
		
		values.put("ceci_pwrinputtype", getPwrInputSelcPos());
		
		
		// Inserts a new row, then shows the history list and closes this screen.
		getContentResolver().insert(PeldarelContract.ChillerEffCalcInfo.buildUri(), values);
		
		openHistoryActivity();

		finish();
	}
	
	public void onClickChillerHistory(View view){
		LogU.i(TAG,"onClickChillerHistory");
		openHistoryActivity();
		finish();
	}
	
	public void onClickChillerUpdate(View view){
		LogU.i(TAG,"onClickChillerHistory");
		       
        // Writes the same columns as the save path, except the key and creation time, which keep
        // their first saved values.
        ContentValues values = new ContentValues();
        
        String CecCapacityUnit = et_cec_cap_unit.getText().toString();		
		values.put("ceci_cap_unit", CecCapacityUnit);
				
		String CecCapacity = et_cec_cap_val.getText().toString();			
		values.put("ceci_cap_val", CecCapacity);
			
		String CecCop = tv_cec_cop_val.getText().toString();	
		values.put("ceci_cop", CecCop);
		
		String CecCurrent = et_cec_input_current_val.getText().toString();			
		values.put("ceci_current", CecCurrent);
		
		String CecEff = tv_cec_chiller_eff_val.getText().toString();			
		values.put("ceci_eff", CecEff);
		
		String CecModel = et_cec_chiller_model.getText().toString();
		values.put("ceci_model_id", CecModel);
		
		String CecPowerFactor = et_cec_pwr_factor_val.getText().toString();			
		values.put("ceci_pwrfactor", CecPowerFactor);
		
		String CecPowerInput = et_cec_pwr_input_val.getText().toString();			
		values.put("ceci_pwrinput", CecPowerInput);
		
		String CecRemarks = et_cec_site_remarks.getText().toString();		
		values.put("ceci_remarks", CecRemarks);
		
		String CecSiteName = et_cec_site_name.getText().toString();
		values.put("ceci_site_name", CecSiteName);
		
		String CecTempUnit = et_cec_delta_temp_unit.getText().toString();			
		values.put("ceci_tempdiff_unit", CecTempUnit);
		
		String CecTemp = et_cec_delta_temp_val.getText().toString();			
		values.put("ceci_tempdiff_val", CecTemp);
		
		String CecVoltage = et_cec_input_volt_val.getText().toString();			
		values.put("ceci_volt", CecVoltage);
		
		String CecFlowRateUnit = et_cec_wf_unit.getText().toString();			
		values.put("ceci_wfrate_unit", CecFlowRateUnit);
		
		String CecFlowRate = et_cec_wf_val.getText().toString();			
		values.put("ceci_wfrate_val", CecFlowRate);
		
		values.put("ceci_chillcalctype", getChillerDataSelcPos());
		
		values.put("ceci_pwrinputtype", getPwrInputSelcPos());
	
	        
        // Only the row whose _id equals the id this screen was opened with is updated.
        String where = " _id = ? ";
        String[] selectionArgs = { mHistoryId };

		getContentResolver().update(PeldarelContract.ChillerEffCalcInfo.buildUri(), values, where, selectionArgs);
		
		openHistoryActivity();

		finish();
	}
	
	
	private void openHistoryActivity() {
		final Intent intent = new Intent(this, ChillerHistoryActivity.class);
		intent.putExtra("menu_parent_disp_name", getActivityHelper().getActionBarSubtitle());
		intent.putExtra("menu_disp_name", getString(R.string.chiller_efficiency_history));
		// CLEAR_TOP brings an existing history screen in the task forward and drops the screens
		// above it, so moving between the two screens does not stack copies.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		openActivity(intent);
	}

	
	/**
	 * Turns the selection text into a position by case-insensitive match with the adapter items.
	 * Text that matches none gives 0, the capacity position, so capacity is the fallback layout.
	 */
	private int getChillerDataSelcPos() {
		LogU.i(TAG, "-> getChillerDataSelcPos");

		int pos = 0;
		String sChillerDataSelc = "";

		if (sChillerDataSelc == "") {
			sChillerDataSelc = mChillerDataSelc;
		}

		if (sChillerDataSelc.equalsIgnoreCase(mArrayAdapterChillerDataInput
				.getItem(POS_CHIL_SELC_CAP).toString())) {
			pos = POS_CHIL_SELC_CAP;
		}

		else if (sChillerDataSelc.equalsIgnoreCase(mArrayAdapterChillerDataInput
				.getItem(POS_CHIL_SELC_RATE).toString())) {

			pos = POS_CHIL_SELC_RATE;
		}

		else if (sChillerDataSelc.equalsIgnoreCase(mArrayAdapterChillerDataInput
				.getItem(POS_CHIL_SELC_TEMP).toString())) {

			pos = POS_CHIL_SELC_TEMP;
		}

		return pos;
	}
	
	String mHistoryId="";
	
	/**
	 * Rebuilds the chiller table: a header, then three rows chosen by the selection, with the
	 * derived field last. Capacity gives temperature block, water flow, capacity. Flow rate gives
	 * temperature block, capacity, water flow. Temperature gives water flow, capacity, temperature
	 * difference. After inflation the button fields are rebound, listeners attached and the
	 * derived value recomputed.
	 */
	private void setupChillerDataInputTable(int chil_pos) {
		LogU.i(TAG, "-> setupChillerDataInputTable, action="+chil_pos);
		
		if (tbl_chiller_data.getChildCount() > 1) {
			tbl_chiller_data.removeAllViews();
		}
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View custom_delta_temp_header = inflater.inflate(R.layout.v_cec_chiller_data_tbl_header, null);
		tbl_chiller_data.addView(custom_delta_temp_header);

		//INFLATE IN RESOURCE XML TO THE CAST
		View table_common_row = inflater.inflate(
				R.layout.v_cec_common_tbl_layout, null);
		// Rows after the temperature block go into this inner table, which setupChillerDataTblRow3
		// adds to the outer table. Row 3 must therefore run last.
		TableLayout inflatableTable = (TableLayout) table_common_row
				.findViewById(R.id.tbl_common_tbl);

		//********************************************
		//First Row
		boolean hasTemp = setupChillerDataTblRow1(chil_pos, inflater, inflatableTable);
		//Second Row
		setupChillerDataTblRow2(chil_pos, inflater, inflatableTable);		
		//Third Row
		setupChillerDataTblRow3(chil_pos, inflater, inflatableTable);
		//********************************************
		
		tbl_chiller_data.refreshDrawableState();
		tbl_major.refreshDrawableState();
		
		// Rebinding comes before the listeners, because the buttons just inflated replace the ones
		// the fields held.
		refreshChillerDataTblViews();
	
		setupChillerDataInputListeners();		
		
		// Only the capacity and flow rate layouts contain the toggle arrow and the T1/T2 rows. The
		// temperature layout has none of these views, so their setup is skipped there.
		if (hasTemp)
		{
		refreshTempToggleView();	
		setupTempToggleListeners();
		}
		
		// Recomputes the derived field and the efficiency for the new layout from the stored
		// numbers; the flag only appears in the log.
		autoFillCapacity(FROM_DELTATEMP);
	}

	/**
	 * For capacity and flow rate, the full temperature block goes straight into the outer table,
	 * ahead of the inner table, and true is returned. For temperature, a water flow row goes into
	 * the inner table and false is returned.
	 */
	private boolean setupChillerDataTblRow1(int chil_pos, LayoutInflater inflater, TableLayout inflatableTable) {

		if (chil_pos == POS_CHIL_SELC_CAP || chil_pos == POS_CHIL_SELC_RATE) {
			View delta_view = inflater.inflate(
					R.layout.v_cec_complete_temp, null);
			setupTempToggleViews(delta_view);
			tbl_chiller_data.addView(delta_view);

			return true;
		}

		else if (chil_pos == POS_CHIL_SELC_TEMP) {
			View cap_view2 = inflater.inflate(
					R.layout.v_cec_waterflow, null);
			inflatableTable.addView(cap_view2);	
			return false;
		} else {
			toast("Invalid Layout. Please contact support.");
		}
		
		return false;
	}
	
	private void setupChillerDataTblRow2(int chil_pos, LayoutInflater inflater, TableLayout inflatableTable) {

		if (chil_pos == POS_CHIL_SELC_CAP) {
			View cap_view2 = inflater.inflate(
					R.layout.v_cec_waterflow, null);
			inflatableTable.addView(cap_view2);
		} else if (chil_pos == POS_CHIL_SELC_RATE
				|| chil_pos == POS_CHIL_SELC_TEMP) {
			View cap_view2 = inflater.inflate(
					R.layout.v_cec_capacity, null);
			inflatableTable.addView(cap_view2);			
		} else {
			toast("Invalid Layout. Please contact support.");
		}
	
	}

	/**
	 * An empty View stands in for an unknown selection, so the inner table is still filled and
	 * attached.
	 */
	private void setupChillerDataTblRow3(int chil_pos, LayoutInflater inflater, TableLayout inflatableTable) {
		
		View cap_view3 = new View(this);
		if (chil_pos == POS_CHIL_SELC_CAP) {
			cap_view3 = inflater.inflate(
					R.layout.v_cec_capacity, null);		
		} else if (chil_pos == POS_CHIL_SELC_RATE) {
			cap_view3 = inflater.inflate(
					R.layout.v_cec_waterflow, null);
			
		} else if (chil_pos == POS_CHIL_SELC_TEMP) {
			cap_view3 = inflater.inflate(
					R.layout.v_cec_delta_temp, null);
		} else {
			toast("Invalid Layout. Please contact support.");
		}
		
		inflatableTable.addView(cap_view3);
		tbl_chiller_data.addView(inflatableTable);
	
	}



	 private void refreshChillerDataTblViews() {
	
	 LogU.i(TAG, "-> refreshChillerDataTblViews");
	
	 btn_cec_chiller_data_selection = (Button) findViewById(R.id.btn_cec_chiller_data_selection);
	 et_cec_delta_temp_unit = (Button) findViewById(R.id.et_cec_delta_temp_unit);
	 et_cec_wf_val = (Button) findViewById(R.id.et_cec_wf_val);	 
	 et_cec_wf_unit = (Button) findViewById(R.id.et_cec_wf_unit);	 
	 et_cec_cap_val = (Button) findViewById(R.id.et_cec_cap_val);	 
	 et_cec_cap_unit = (Button) findViewById(R.id.et_cec_cap_unit);	 
	 et_cec_delta_temp_val = (Button) findViewById(R.id.et_cec_delta_temp_val);
	 
	 tv_cec_cop_val = (TextView) findViewById(R.id.tv_cec_cop_val);
	 tv_cec_chiller_eff_val = (TextView) findViewById(R.id.tv_cec_chiller_eff_val);
	 

	 // Copies selection, units and values from the fields onto the new buttons, so a rebuild keeps
	 // what was entered. Format true shows the numbers with two decimals.
	 setChillerDataSelection(mChillerDataSelc);
	 
	 setUnitDeltaTemp(mDeltaTempUnit);
	 setUnitWF(mWaterFlowUnit);
	 setUnitCapacity(mCapacityUnit);
	 
	 setValDeltaTemp(mValDelta,true);
	 setValCapacity(mValCap,true);
	 setValWaterflow(mValwf, true);
	 
	//Highlight the auto-filled field
	 if (getChillerDataSelcPos() == POS_CHIL_SELC_CAP){
	 // The derived field, which gets no click listener, is given the lighter background. In
	 // capacity mode that is the capacity value.
	 et_cec_cap_val.setBackgroundResource(R.drawable.shape_editbox_semiwhite);
	 }
	 
	 else if (getChillerDataSelcPos() == POS_CHIL_SELC_RATE){	 
	 et_cec_wf_val.setBackgroundResource(R.drawable.shape_editbox_semiwhite);
	 }

	 else if (getChillerDataSelcPos() == POS_CHIL_SELC_TEMP){
	 et_cec_delta_temp_val.setBackgroundResource(R.drawable.shape_editbox_semiwhite);
	 }

	 }
	 
	 private void refreshTempToggleView() {

		 LogU.i(TAG, "-> refreshTempToggleView");
		 
		//Open: change to arrow down
		//Close: change to arrow up
		 img_toggle = (ImageView) findViewById(R.id.img_toggle);
		 // When expanded, the difference is derived from T1 and T2, so its field is shaded like
		 // the other derived fields. The arrow points down when open and up when closed.
		 if (( tempExpand)==true){
			 et_cec_delta_temp_val.setBackgroundResource(R.drawable.shape_editbox_semiwhite);
			 img_toggle.setImageResource(R.drawable.ic_arrow_down_blue);
		 }
		 else{
			 et_cec_delta_temp_val.setBackgroundResource(android.R.drawable.editbox_background);
			 img_toggle.setImageResource(R.drawable.ic_arrow_up_blue);
		 }
		 
		 tr_delta = (TableRow) findViewById(R.id.tr_delta);
		 tr_delta2 = (TableRow) findViewById(R.id.tr_delta2);
		 
		 et_cec_entering_temp_val = (Button) findViewById(R.id.et_cec_entering_temp_val);
		 et_cec_leaving_temp_val = (Button) findViewById(R.id.et_cec_leaving_temp_val);
		 
		 //Use the default delta if no values yet
		 if (getChillerDataSelcPos() == POS_CHIL_SELC_CAP){
			 // With no difference yet and nothing to derive it from (flow in capacity mode,
			 // capacity in flow rate mode), the default of 5.5 °C or 9.9 °F is filled in.
			 if (mValDelta==DEFAULT_ZERO && mValwf==DEFAULT_ZERO)
			 setDefaultTempVal();
		 }
		 
		 else if (getChillerDataSelcPos() == POS_CHIL_SELC_RATE){
	
			 if (mValDelta==DEFAULT_ZERO && mValCap==DEFAULT_ZERO)
			 setDefaultTempVal();
		 }

		 // T1 starts at the difference and T2 at zero, so T1 minus T2 reproduces it: 5.5 and 0
		 // give 5.5 once the user starts editing either end.
		 setValT1(mValDelta,true);
		 setValT2(DEFAULT_ZERO,true);
		 
	}
	 
	/**
	 * Applies tempExpand to the T1 and T2 rows of a freshly inflated temperature block, before it
	 * is added to the table.
	 */
	private void setupTempToggleViews(View view) {
		 
		 LogU.i(TAG, "-> setupTempToggleViews");
		 
		 tr_t1 = (TableRow) view.findViewById(R.id.tr_t1);
		 tr_t2 = (TableRow) view.findViewById(R.id.tr_t2);

		 if (( tempExpand)==false){
			 tr_t1.setVisibility(View.GONE);
			 tr_t2.setVisibility(View.GONE);
		 }
		 else{
			 tr_t1.setVisibility(View.VISIBLE);
			 tr_t2.setVisibility(View.VISIBLE);
		 }	 
	}

	/**
	 * T1 and T2 are editable only while expanded. The two delta rows and the arrow always toggle,
	 * in either state.
	 */
	private void setupTempToggleListeners() {
		
		 LogU.i(TAG, "-> setupTempToggleListeners");
		 
		 if (( tempExpand)==true){
		 et_cec_entering_temp_val.setOnClickListener(mOnClickT1);
		 et_cec_leaving_temp_val.setOnClickListener(mOnClickT2); 
		 }
		 else{
		 //no listeners
		 et_cec_entering_temp_val.setOnClickListener(null);
		 et_cec_leaving_temp_val.setOnClickListener(null); 
		 }
		 
		 tr_delta.setOnClickListener(mOnClickDeltaToggle);
		 tr_delta2.setOnClickListener(mOnClickDeltaToggle);
		 img_toggle.setOnClickListener(mOnClickDeltaToggle);
		
	}
	
	/**
	 * Every value and unit button gets its listener first, then the derived one loses it. While
	 * expanded the difference field is unwired as well, since it then follows T1 and T2.
	 */
	private void setupChillerDataInputListeners() {
		
		 LogU.i(TAG, "-> setupChillerDataInputListeners");
		 		 
		 btn_cec_chiller_data_selection.setOnClickListener(mOnClickChillerDataSelection);				
		 
		
		 et_cec_delta_temp_val.setOnClickListener(mOnClickDeltaTempVal);
		 et_cec_delta_temp_unit.setOnClickListener(mOnClickDeltaTempUnit);
		 et_cec_wf_unit.setOnClickListener(mOnClickWaterflowUnit);
		 et_cec_cap_unit.setOnClickListener(mOnClickCapacityUnit); 
		 
		 et_cec_wf_val.setOnClickListener(mOnClickWF);
		 et_cec_cap_val.setOnClickListener(mOnClickCapacity);
		 
		 //Lock auto fill 
		 if (getChillerDataSelcPos() == POS_CHIL_SELC_CAP){
			 	 et_cec_cap_val.setOnClickListener(null);
		 }
		 
		 else if (getChillerDataSelcPos() == POS_CHIL_SELC_RATE){	 
		 	 et_cec_wf_val.setOnClickListener(null);
		 }
		 else if (( tempExpand)==true || getChillerDataSelcPos() == POS_CHIL_SELC_TEMP)
		 {
			 et_cec_delta_temp_val.setOnClickListener(null);
		 }
		 
		 if (( tempExpand)==true)
		 {
			 et_cec_delta_temp_val.setOnClickListener(null);
		 }
	}

	/**
	 * Same lookup for the power selection. Text that matches no item gives the power input
	 * position.
	 */
	private int getPwrInputSelcPos() {
		LogU.i(TAG, "-> getPwrInputSelcPos");

		int pos = POS_PWR_SELC_PI;
		String sPwrInputSelc = "";

		if (sPwrInputSelc == "") {
			sPwrInputSelc = mPwrInputSelc;
		}

		if (sPwrInputSelc.equalsIgnoreCase(mArrayAdapterPowerInput.getItem(POS_PWR_SELC_CUR)
				.toString())) {
			pos = POS_PWR_SELC_CUR;
		}

		else if (sPwrInputSelc.equalsIgnoreCase(mArrayAdapterPowerInput
				.getItem(POS_PWR_SELC_PF).toString())) {

			pos = POS_PWR_SELC_PF;
		}
	
		else if (sPwrInputSelc.equalsIgnoreCase(mArrayAdapterPowerInput
				.getItem(POS_PWR_SELC_PI).toString())) {
			pos = POS_PWR_SELC_PI;
		}
		
		else if (sPwrInputSelc.equalsIgnoreCase(mArrayAdapterPowerInput
				.getItem(POS_PWR_SELC_VOLT).toString())) {

			pos = POS_PWR_SELC_VOLT;
		}

		return pos;
	}

	/**
	 * Rebuilds the power table the same way: a header, then four rows ending with the derived
	 * quantity. Power input: voltage, current, power factor, power input. Voltage: current, power
	 * factor, power input, voltage. Current: voltage, power factor, power input, current. Power
	 * factor: voltage, current, power input, power factor.
	 */
	private void setupPowerInputTable(int action) {
		LogU.i(TAG, "-> setupPowerInputTable, action="+action);
		
		if (tbl_power_input.getChildCount() > 1) {
			tbl_power_input.removeAllViews();
		}
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View custom_delta_temp_header = inflater.inflate(R.layout.v_cec_pwr_input_tbl_header, null);
		tbl_power_input.addView(custom_delta_temp_header);

		//INFLATE IN RESOURCE XML TO THE CAST
		View table_common_row = inflater.inflate(
				R.layout.v_cec_common_tbl_layout, null);
		// Rows 1 to 3 go into this inner table and row 4 attaches it to the outer table, so the
		// row calls must stay in this order.
		TableLayout inflatableTable = (TableLayout) table_common_row
				.findViewById(R.id.tbl_common_tbl);

		
		//********************************************
		//First Row
		setupPwrInputTblRow1(action, inflater, inflatableTable);
		//Second Row
		setupPwrInputTblRow2(action, inflater, inflatableTable);
		//Third Row
		setupPwrInputTblRow3(action, inflater, inflatableTable);	
		//Fourth Row
		setupPwrInputTblRow4(action, inflater, inflatableTable);
		//*************************************
		
		tbl_power_input.refreshDrawableState();
		tbl_major.refreshDrawableState();
		
		refreshPwrInputTblViews();
		
		setupPowerInputListeners();
		
		// Recomputes the new derived electrical value, then efficiency; the flag is only logged.
		autoFillPowerInput(FROM_PI);
	}

	private void setupPwrInputTblRow1(int action, LayoutInflater inflater, TableLayout inflatableTable) {
		
		if (action == POS_PWR_SELC_PI || action == POS_PWR_SELC_PF 
				|| action == POS_PWR_SELC_CUR) {
			View cap_view0 = inflater.inflate(
					R.layout.v_cec_voltage, null);
			inflatableTable.addView(cap_view0);
		} else if (action == POS_PWR_SELC_VOLT) {
			View cap_view2 = inflater.inflate(
					R.layout.v_cec_current_input, null);
			inflatableTable.addView(cap_view2);			
		} else {
			toast("Invalid Layout. Please contact support.");
		}
	}
	
	private void setupPwrInputTblRow2(int action, LayoutInflater inflater, TableLayout inflatableTable) {
		
		if (action == POS_PWR_SELC_PI || action == POS_PWR_SELC_PF) {
			View cap_view0 = inflater.inflate(
					R.layout.v_cec_current_input, null);
			inflatableTable.addView(cap_view0);
		} else if (action == POS_PWR_SELC_VOLT || action == POS_PWR_SELC_CUR) {
			View cap_view2 = inflater.inflate(
					R.layout.v_cec_pwr_factor, null);
			inflatableTable.addView(cap_view2);			
		} else {
			toast("Invalid Layout. Please contact support.");
		}
	
	}
	
	private void setupPwrInputTblRow3(int action, LayoutInflater inflater, TableLayout inflatableTable) {
		
		if (action == POS_PWR_SELC_VOLT || action == POS_PWR_SELC_PF || action == POS_PWR_SELC_CUR) {
			View cap_view0 = inflater.inflate(
					R.layout.v_cec_pwr_input, null);
			inflatableTable.addView(cap_view0);
		} else if (action == POS_PWR_SELC_PI) {
			View cap_view2 = inflater.inflate(
					R.layout.v_cec_pwr_factor, null);
			inflatableTable.addView(cap_view2);			
		} else {
			toast("Invalid Layout. Please contact support.");
		}
	
	}
	
	/**
	 * Adds the last row and then attaches the inner table, so this must be the final row call. An
	 * unknown selection adds an empty View.
	 */
	private void setupPwrInputTblRow4(int action, LayoutInflater inflater, TableLayout inflatableTable) {
		
		View cap_view0 = new View(this);
		if (action == POS_PWR_SELC_PI) {
			cap_view0 = inflater.inflate(
					R.layout.v_cec_pwr_input, null);
		} else if (action == POS_PWR_SELC_VOLT) {
			cap_view0 = inflater.inflate(
					R.layout.v_cec_voltage, null);
		} else if (action == POS_PWR_SELC_CUR) {
			cap_view0 = inflater.inflate(
					R.layout.v_cec_current_input, null);
		} else if (action == POS_PWR_SELC_PF) {
			cap_view0 = inflater.inflate(
					R.layout.v_cec_pwr_factor, null);
		} else {
			toast("Invalid Layout. Please contact support.");
		}
		inflatableTable.addView(cap_view0);
		
		tbl_power_input.addView(inflatableTable);

	}

	private void refreshPwrInputTblViews() {
		
		LogU.i(TAG, "-> refreshPwrInputTblViews");
		
		 btn_cec_pwr_input_selection = (Button) findViewById(R.id.btn_cec_pwr_input_selection);
		 et_cec_input_volt_val = (Button) findViewById(R.id.et_cec_input_volt_val);
		 et_cec_input_current_val = (Button) findViewById(R.id.et_cec_input_current_val);
		 et_cec_pwr_factor_val = (Button) findViewById(R.id.et_cec_pwr_factor_val);
		 et_cec_pwr_input_val = (Button) findViewById(R.id.et_cec_pwr_input_val);		 
		 
		 // Copies the stored selection and the four values onto the freshly inflated buttons.
		 setPwrInputSelection(mPwrInputSelc);
		 setValVoltage(mValVolt,true);
		 setValCurrent(mValCurrent,true);
		 setValPF(mValPwrFactor,true);
		 setValPI(mValPwrInput,true);
		 
		 //Highlight the auto-filled field
		 if (getPwrInputSelcPos() == POS_PWR_SELC_CUR ){
			 et_cec_input_current_val.setBackgroundResource(R.drawable.shape_editbox_semiwhite);
			 // When current, power factor or power input is derived, a zero voltage with another
			 // input still zero is reset to 415 V, so a fresh layout starts from a usable voltage.
			 // When voltage is derived, nothing is filled.
			 if (mValVolt==DEFAULT_ZERO && (mValPwrFactor==DEFAULT_ZERO || mValPwrInput==DEFAULT_ZERO))
			 setDefaultVoltageVal();
		 }
		 
		 else if (getPwrInputSelcPos() == POS_PWR_SELC_PF ){
			 et_cec_pwr_factor_val.setBackgroundResource(R.drawable.shape_editbox_semiwhite);
			 if (mValVolt==DEFAULT_ZERO && (mValCurrent==DEFAULT_ZERO || mValPwrInput==DEFAULT_ZERO))
			 setDefaultVoltageVal();
		 }

		 else if (getPwrInputSelcPos() == POS_PWR_SELC_VOLT ){
			 et_cec_input_volt_val.setBackgroundResource(R.drawable.shape_editbox_semiwhite);
		 }
		 
		 else if (getPwrInputSelcPos() == POS_PWR_SELC_PI ){
			 et_cec_pwr_input_val.setBackgroundResource(R.drawable.shape_editbox_semiwhite);
			 if (mValVolt==DEFAULT_ZERO && (mValPwrFactor==DEFAULT_ZERO || mValCurrent==DEFAULT_ZERO))
			 setDefaultVoltageVal();
		 }
	}

	/**
	 * All four value buttons are wired, then the derived one is unwired, so it only changes by
	 * calculation.
	 */
	private void setupPowerInputListeners() {
		
		 LogU.i(TAG, "-> setupPowerInputListeners");
		
		 btn_cec_pwr_input_selection.setOnClickListener(mOnClickPwrInputSelection);
		 et_cec_input_current_val.setOnClickListener(mOnClickCurrent);
		 et_cec_input_volt_val.setOnClickListener(mOnClickVolt);
		 et_cec_pwr_input_val.setOnClickListener(mOnClickPwrInput);
		 et_cec_pwr_factor_val.setOnClickListener(mOnClickPwrFactor);
		
		//Lock auto fill 
		 if (getPwrInputSelcPos() == POS_PWR_SELC_CUR){
			 	et_cec_input_current_val.setOnClickListener(null);
		 }
		 
		 else if (getPwrInputSelcPos() == POS_PWR_SELC_PF){	 
			 et_cec_pwr_factor_val.setOnClickListener(null);
		 }

		 else if (getPwrInputSelcPos() == POS_PWR_SELC_VOLT){
			 et_cec_input_volt_val.setOnClickListener(null);
		}
			 else if (getPwrInputSelcPos() == POS_PWR_SELC_PI){
				 et_cec_pwr_input_val.setOnClickListener(null);
			 }
	}

	private void setDefaultValues() {

		LogU.i(TAG, "-> setDefaultValues");

		setDefaultChillerDataInput();
		setDefaultPwrInput();

		setDefaultTempUnit();
		setDefaultWaterflowUnit();
		setDefaultCapacityUnit();

		// Runs after setDefaultTempUnit because the default difference depends on the unit just
		// set: 5.5 for the Celsius item, else 9.9.
		setDefaultTempVal();
		setDefaultVoltageVal();
		
		setValCOP(DEFAULT_ZERO, false);
		setValEff(DEFAULT_ZERO, false);
	}

	private void setDefaultChillerDataInput() {
		LogU.i(TAG, "-> setDefaultChillerDataInput");
		setChillerDataSelection(mArrayAdapterChillerDataInput
				.getItem(POS_CHIL_SELC_CAP).toString());
	}

	
	private void setDefaultPwrInput() {
		LogU.i(TAG, "-> setDefaultPwrInput");

		setPwrInputSelection(mArrayAdapterPowerInput.getItem(POS_PWR_SELC_PI)
				.toString());

	}

	private void setDefaultTempUnit() {
		LogU.i(TAG, "-> setDefaultTempUnit");
		
		setUnitDeltaTemp(mArrayAdapterTempUnit.getItem(POS_TEMP_CELCIUS)
				.toString());
	}

	private void setDefaultWaterflowUnit() {
		LogU.i(TAG, "-> setDefaultWaterflowUnit");
		
		setUnitWF(mArrayAdapterWaterFlowUnit.getItem(POS_WF_LITRE_PER_SEC).toString());
	}

	private void setDefaultCapacityUnit() {
		LogU.i(TAG, "-> setDefaultCapacityUnit");

		setUnitCapacity(mArrayAdapterCapacityUnit.getItem(POS_CAP_KW).toString());

	}

	private void setDefaultVoltageVal() {
		LogU.i(TAG, "-> setDefaultVoltageVal");

		setValVoltage(DEFAULT_VOLTAGE, false);

		}

	/**
	 * Any unit other than the Celsius item is treated as Fahrenheit. The method returns true in
	 * every case.
	 */
	private boolean setDefaultTempVal() {
		LogU.i(TAG, "-> setDefaultTempVal");
		
		String sDeltaTempUnit = mArrayAdapterTempUnit.getItem(POS_TEMP_CELCIUS).toString();

		if (mDeltaTempUnit.equalsIgnoreCase(sDeltaTempUnit)) {
			setValDeltaTemp(DEFAULT_VAL_CELCIUS, false);
		} else {
			setValDeltaTemp(DEFAULT_VAL_FAHRENHEIT, false);
		}

		return true;
	}

	// ----------------------------------------------------------------------------
	// -> setter for customized methods
	// ----------------------------------------------------------------------------

	private void setChillerDataSelection(String s) {
		LogU.i(TAG, "-> setChillerDataSelection(String s)");

		// Both overloads keep mChillerDataSelc and the button label equal; the int form looks the
		// text up in the adapter by position.
		mChillerDataSelc = s;
		btn_cec_chiller_data_selection.setText(s);
	}
	
	private void setChillerDataSelection(int pos) {
		LogU.i(TAG, "-> setChillerDataSelection(int pos)");
		
		mChillerDataSelc = mArrayAdapterChillerDataInput.getItem(pos).toString();
		btn_cec_chiller_data_selection.setText(mChillerDataSelc);
	}
	
	
	// ----------------------------------------------------------------------------
	private void setPwrInputSelection(String s) {
		LogU.i(TAG, "-> setPwrInputSelection(String s)");
		
		mPwrInputSelc = s;
		btn_cec_pwr_input_selection.setText(s);
	}
	
	private void setPwrInputSelection(int pos) {
		LogU.i(TAG, "-> setPwrInputSelection(int pos)");
		
		mPwrInputSelc = mArrayAdapterPowerInput.getItem(pos).toString();
		btn_cec_pwr_input_selection.setText(mPwrInputSelc);
	}
	

	/**
	 * Unit setters change only the field and label and convert no value. Conversion is left to the
	 * refresh methods of the unit dialogs.
	 */
	private void setUnitDeltaTemp(String s) {
		LogU.i(TAG, "-> setUnitDeltaTemp");
		mDeltaTempUnit = s;
		et_cec_delta_temp_unit.setText(s);
	}

	private void setUnitWF(String s) {
		LogU.i(TAG, "-> setUnitWF");
		mWaterFlowUnit = s;
		et_cec_wf_unit.setText(s);

	}

	private void setUnitCapacity(String s) {
		LogU.i(TAG, "-> setUnitCapacity");
		mCapacityUnit = s;
		et_cec_cap_unit.setText(s);
	}

	private void setValT2(double val, boolean format) {
		LogU.i(TAG, "-> setValT2");

		// Each setVal method stores the number, then shows exactly zero as "0". Otherwise it shows
		// two decimals when format is true (65.4612 as 65.46) or Java's full double text when
		// false (5.5 or 65.4612).
		mValT2 = val;	
		
		if (val==DEFAULT_ZERO)
		et_cec_leaving_temp_val.setText("0");
		else{
			if (format==true){
		et_cec_leaving_temp_val.setText(String.format(DECIMAL_PLACES, val));
			}else
		et_cec_leaving_temp_val.setText(String.valueOf(val));
		}
	}

	private void setValT1(double val, boolean format) {
		LogU.i(TAG, "-> setValT1");

		mValT1 = val;
		
		if (val==DEFAULT_ZERO)
		et_cec_entering_temp_val.setText("0");
		else{
			if (format==true){
		et_cec_entering_temp_val.setText(String.format(DECIMAL_PLACES, val));
			}else
		et_cec_entering_temp_val.setText(String.valueOf(val));	
		}
	}

	private void setValDeltaTemp(double val, boolean format) {
		LogU.i(TAG, "-> setValDeltaTemp");

		mValDelta = val;
		
		if (val==DEFAULT_ZERO)
		et_cec_delta_temp_val.setText("0");
		else{			
			if (format==true){
		et_cec_delta_temp_val.setText(String.format(DECIMAL_PLACES, val));
			}else
		et_cec_delta_temp_val.setText(String.valueOf(val));
	}
	}

	private void setValWaterflow(double val, boolean format) {
		LogU.i(TAG, "-> setValWaterflow");

		mValwf = val;
		
		if (val==DEFAULT_ZERO)
		et_cec_wf_val.setText("0");
		else{
			if (format==true){
		et_cec_wf_val.setText(String.format(DECIMAL_PLACES, val));
			}
			else
		et_cec_wf_val.setText(String.valueOf(val));
	}
	}

	private void setValCapacity(double val, boolean format) {
		LogU.i(TAG, "-> setValCapacity, val="+val);
		
		mValCap = val;		
		
		if (val==DEFAULT_ZERO)
		et_cec_cap_val.setText("0");
		else{
			if (format==true){
		et_cec_cap_val.setText(String.format(DECIMAL_PLACES, val));
			} else
		et_cec_cap_val.setText(String.valueOf(val));
		}
	}

	private void setValVoltage(double val, boolean format) {
		LogU.i(TAG, "-> setValVoltage");

		mValVolt = val;
		
		if (val==DEFAULT_ZERO)
		et_cec_input_volt_val.setText("0");
		else{
			if (format==true){
		et_cec_input_volt_val.setText(String.format(DECIMAL_PLACES, val));
			} else
		et_cec_input_volt_val.setText(String.valueOf(val));
	}
	}

	private void setValCurrent(double val, boolean format) {
		LogU.i(TAG, "-> setValCurrent");

		mValCurrent = val;
		
		if (val==DEFAULT_ZERO)
		et_cec_input_current_val.setText("0");
		else{
			if (format==true){
		et_cec_input_current_val.setText(String.format(DECIMAL_PLACES, val));
			}else
		et_cec_input_current_val.setText(String.valueOf(val));
	}
	}
	
	private void setValPF(double val, boolean format) {
		LogU.i(TAG, "-> setValPF");

		mValPwrFactor = val;
		
		if (val==DEFAULT_ZERO)
		et_cec_pwr_factor_val.setText("0");
		else{
			if (format==true){			
		et_cec_pwr_factor_val.setText(String.format(DECIMAL_PLACES, val));
			}else
		et_cec_pwr_factor_val.setText(String.valueOf(val));
	}
	}

	private void setValPI(double val, boolean format) {
		LogU.i(TAG, "-> setValPI");

		mValPwrInput = val;
		
		if (val==DEFAULT_ZERO)
		et_cec_pwr_input_val.setText("0");
		else{
			if (format==true){
		et_cec_pwr_input_val.setText(String.format(DECIMAL_PLACES, val));
		}
			else
		et_cec_pwr_input_val.setText(String.valueOf(val));
		
	}
	}

	private void setValCOP(double val, boolean format) {
		LogU.i(TAG, "-> setValCOP");

		mValCOP = val;
		
		if (val==DEFAULT_ZERO)
		tv_cec_cop_val.setText("0");
		else{
			if (format==true){
		tv_cec_cop_val.setText(String.format(DECIMAL_PLACES, val));
			}else
		tv_cec_cop_val.setText(String.valueOf(val));
	}
	}

	
	private void setValEff(double val, boolean format) {
		LogU.i(TAG, "-> setValEff");

		mValEff = val;
		
		if (val==DEFAULT_ZERO)
		tv_cec_chiller_eff_val.setText("0");
		else{
			if (format==true){
		tv_cec_chiller_eff_val.setText(String.format(DECIMAL_PLACES, val));
			}else
		tv_cec_chiller_eff_val.setText(String.valueOf(val));
	}
	}

	
	
	// ----------------------------------------------------------------------------
	// -> dialog-related
	// ----------------------------------------------------------------------------

	private boolean isDialogShow(FragmentManager fm) {
		// True if any of the seven dialogs is attached under its tag. The show methods use it so a
		// second tap cannot stack one dialog on another.
		return (fm.findFragmentByTag(FTAG_TEMP_UNIT) != null
					||fm.findFragmentByTag(FTAG_WF_UNIT) != null
					||fm.findFragmentByTag(FTAG_CAP_UNIT) != null
					||fm.findFragmentByTag(FTAG_CHIL_SELC) != null
					||fm.findFragmentByTag(FTAG_PWR_SELC) != null
					||fm.findFragmentByTag(FTAG_SITE_VAL) != null
				||fm.findFragmentByTag(FTAG_INPUT_VAL) != null);			
				
	}

	
	private void showSiteDetailsDialog(int from, String val) {
		LogU.i(TAG, "-> showSiteDetailsDialog");

		FragmentManager fm = getSupportFragmentManager();
		
		// A new dialog is built on every tap. If another dialog is already up, this one is dropped
		// without being shown.
		SiteDetailsDialog dialog = new SiteDetailsDialog(this);
		dialog.setPositiveButtonListener(mSiteDialogOKListener);
		dialog.setNegativeButtonListener(mSiteDialogCancelListener);
		dialog.setSiteVal(val);
		dialog.setSiteVal_final(val);
		dialog.setFromFlag(from);

		if (isDialogShow(fm) == false) {
			dialog.show(fm, FTAG_SITE_VAL);
		}
	}
		
		private void showInputValueDialog(int from, String val) {
			LogU.i(TAG, "-> showInputValueDialog");
			
			FragmentManager fm = getSupportFragmentManager();
			
			InputValueDialog dialog = new InputValueDialog(this);
			dialog.setPositiveButtonListener(mInputDialogOKListener);
			dialog.setNegativeButtonListener(mInputDialogCancelListener);
			dialog.setNowVal(val);
			dialog.setNowVal_final(val);
			// The from flag travels with the dialog and comes back to refreshValue, which uses it
			// to route the entered number.
			dialog.setFromFlag(from);
			
			if (isDialogShow(fm) == false) {
				dialog.show(fm, FTAG_INPUT_VAL);
			}
		}
		

	private void showTempUnitDialog() {
		LogU.i(TAG, "-> showTempUnitDialog");

		FragmentManager fm = getSupportFragmentManager();

		TempUnitDialog dialog = new TempUnitDialog(this);
		dialog.setPositiveButtonListener(mTempUnitDialogOKListener);
		dialog.setNegativeButtonListener(mTempUnitDialogCancelListener);

		// Set previous selection
		dialog.setTempUnit(mDeltaTempUnit);
		dialog.setTempUnit_final(mDeltaTempUnit);

		if (isDialogShow(fm) == false) {
			dialog.show(fm, FTAG_TEMP_UNIT);
		}
	}

	private void showWaterFlowUnitDialog() {
		LogU.i(TAG, "-> showWaterFlowUnitDialog");

		FragmentManager fm = getSupportFragmentManager();

		WaterFlowUnitDialog dialog = new WaterFlowUnitDialog(this);
		dialog.setPositiveButtonListener(mWFUnitDialogOKListener);
		dialog.setNegativeButtonListener(mWFUnitDialogCancelListener);
		
		// Set previous selection
		dialog.setWaterFlowUnit(mWaterFlowUnit);
		dialog.setWaterFlowUnit_final(mWaterFlowUnit);

		if (isDialogShow(fm) == false) {
			dialog.show(fm, FTAG_WF_UNIT);
			
		}
		// Recorded whether or not the dialog was shown. If it was not, the value equals the
		// current unit.
		this.mWaterFlowUnit_old = mWaterFlowUnit;
	}

	private void showCapacityUnitDialog() {
		LogU.i(TAG, "-> showCapacityUnitDialog");

		FragmentManager fm = getSupportFragmentManager();

		CapacityUnitDialog dialog = new CapacityUnitDialog(this);
		dialog.setPositiveButtonListener(mCapUnitDialogOKListener);
		dialog.setNegativeButtonListener(mCapUnitDialogCancelListener);
		
		// Set previous selection
		dialog.setCapacityUnit(mCapacityUnit);
		dialog.setCapacityUnit_final(mCapacityUnit);

		if (isDialogShow(fm) == false) {
			dialog.show(fm, FTAG_CAP_UNIT);
		}
	}
	
	private void showPwrInputSelectionDialog() {
		LogU.i(TAG, "-> showPwrInputSelectionDialog");

		FragmentManager fm = getSupportFragmentManager();

		PwrInputSelcDialog dialog = new PwrInputSelcDialog(this);
		dialog.setPositiveButtonListener(mPwrInputSelcDialogOKListener);
		dialog.setNegativeButtonListener(mPwrInputSelcDialogCancelListener);
		
		// Set previous selection
		dialog.setPwrInputSelc(mPwrInputSelc);
		dialog.setPwrInputSelc_final(mPwrInputSelc);

		if (isDialogShow(fm) == false) {
			dialog.show(fm, FTAG_PWR_SELC);
		}
	}
	
	private void showChillerDataSelectionDialog() {
		LogU.i(TAG, "-> showChillerDataSelectionDialog");

		FragmentManager fm = getSupportFragmentManager();

		ChillerDataSelcDialog dialog = new ChillerDataSelcDialog(this);
		dialog.setPositiveButtonListener(mChilDataSelcDialogOKListener);
		dialog.setNegativeButtonListener(mChilDataSelcDialogCancelListener);
		
		// Set previous selection
		dialog.setChillerDataSelc(mChillerDataSelc);
		dialog.setChillerDataSelc_final(mChillerDataSelc);

		if (isDialogShow(fm) == false) {
			dialog.show(fm, FTAG_CHIL_SELC);
		}
	}
	
	// ----------------------------------------------------------------------------
	// -> dialog-useful customized methods
	// ----------------------------------------------------------------------------
	
	
	private void refreshDeltaTempUnit(DialogFragment dialog) {
		LogU.i(TAG, "-> refreshDeltaTempUnit");
		
		// The label changes on every OK; values change only when the dialog reports a new unit.
		TempUnitDialog d = (TempUnitDialog) dialog;
		boolean bChanged = d.isTempChanged();

		setUnitDeltaTemp(d.getTempUnit_final());

		if (bChanged == true){
			
			// Only in temperature mode is the difference a calculated result, so it and T1, T2 are
			// converted to the new unit. In the other modes the number stays and the capacity
			// chain reads it in the new unit.
			if (getChillerDataSelcPos()==POS_CHIL_SELC_TEMP){
							
			int tempPos =0;					
			if (mDeltaTempUnit.equalsIgnoreCase(mArrayAdapterTempUnit.getItem(POS_TEMP_CELCIUS)
					.toString())){
				tempPos = POS_TEMP_CELCIUS;
			}
			else
			{
				tempPos = POS_TEMP_FAHRENHEIT;
			}
		
				
			// Collapsed example: 5.5 shown in Celsius, switched to Fahrenheit, gives 5.5 × 9 / 5 =
			// 9.9.
			setValDeltaTemp(getNewDelta(tempPos, mValDelta),true);
			
			// The T1 and T2 buttons stay null until a layout with a temperature block has been
			// built.
			if(et_cec_entering_temp_val!=null)
			{		
			setValT1(convertTempUnitTo(mValT1,tempPos),true);
			}
			
			if(et_cec_leaving_temp_val!=null)
			{		
			setValT2(convertTempUnitTo(mValT2,tempPos),true);
			}		
			
			}
			
			// Dependents are recomputed, except in collapsed temperature mode, where the converted
			// difference already is the result.
			if (tempExpand==true || getChillerDataSelcPos()!=POS_CHIL_SELC_TEMP)
			autoFillCapacity(FROM_DELTATEMP);
			          
		}
		
	}

	/**
	 * Converts a difference into the given unit by converting both ends and subtracting, which
	 * cancels the 32° offset. Collapsed, 9.9 to Celsius is (9.9 − 32) × 5/9 − (0 − 32) × 5/9 =
	 * 5.5. Expanded, the delta argument is ignored and T1 and T2 are converted instead, so 50 °F
	 * and 41 °F give 10 − 5 = 5 °C.
	 */
	private double getNewDelta(int newTempPos, double delta) {
		if (tempExpand==false){
		
            return calcValDelta(convertTempUnitTo(delta,newTempPos),convertTempUnitTo(0,newTempPos));
            
		}else{
		
            return calcValDelta(convertTempUnitTo(mValT1,newTempPos),convertTempUnitTo(mValT2,newTempPos));
		}
	}

	/**
	 * Converts an absolute temperature into the unit at posTemp, taking it to be in the other
	 * unit: 50 to Celsius gives 10, and 10 to Fahrenheit gives 50. Any other position gives 0.
	 */
	private double convertTempUnitTo(double val, int posTemp) {
		LogU.d(TAG, "convertTempUnitTo-> BEFORE_val="+val);
		
		double fAnswer= 0.000;
				
		if (posTemp == POS_TEMP_CELCIUS){		
		fAnswer = (val - 32.0) * 5.0 / 9.0;
		LogU.d(TAG, "convertTempUnitTo->POS_TEMP_CELCIUS-> AFTER_val="+fAnswer);
		}
		
		else if (posTemp == POS_TEMP_FAHRENHEIT){
		fAnswer = val * 9.0 / 5.0 + 32.0;
		LogU.d(TAG, "convertTempUnitTo->POS_TEMP_FAHRENHEIT-> AFTER_val="+fAnswer);
		}	
		
		return fAnswer;
	}

	private void refreshWaterFlowUnit
	(DialogFragment dialog) {
		LogU.i(TAG, "-> refreshWaterFlowUnit");
		
		WaterFlowUnitDialog d = (WaterFlowUnitDialog) dialog;
		boolean bChanged = d.isWFChanged();
		
		setUnitWF(d.getWaterFlowUnit_final());

		// In flow rate mode the shown flow is a result, so it is converted from the unit held
		// before the dialog: 10 L/s to GPM gives 158.51. A zero flow or an unchanged unit is left
		// alone. In the other modes the number is kept as entered, and dependents are recomputed
		// reading it in the new unit.
		if (getChillerDataSelcPos()==POS_CHIL_SELC_RATE){

		
		if (bChanged == true && mValwf>DEFAULT_ZERO){
			
			if (mWaterFlowUnit.equalsIgnoreCase(mArrayAdapterWaterFlowUnit.getItem(POS_WF_LITRE_PER_SEC).toString())){
				
				setValWaterflow(convertWaterFlowUnitTo(mValwf,getWaterflowUnitPos(mWaterFlowUnit_old), POS_WF_LITRE_PER_SEC), true);
			}
			
			else
				 if (mWaterFlowUnit.equalsIgnoreCase(mArrayAdapterWaterFlowUnit.getItem(POS_WF_GPM).toString()))
				 {	
			
				setValWaterflow(convertWaterFlowUnitTo(mValwf,getWaterflowUnitPos(mWaterFlowUnit_old), POS_WF_GPM), true);
				 }
				else{
				 
				setValWaterflow(convertWaterFlowUnitTo(mValwf,getWaterflowUnitPos(mWaterFlowUnit_old), POS_WF_CMH), true);
				}
			
		}
		}
		else
			autoFillCapacity(FROM_WF);
	}
	
	/**
	 * Matches unit text to a position. Null or empty means the current unit, and text that matches
	 * no item falls back to litres per second.
	 */
	private int getWaterflowUnitPos(String s){	
		if (s==null || s==""){
			s=mWaterFlowUnit;
		}
		if (s.equalsIgnoreCase(mArrayAdapterWaterFlowUnit.getItem(POS_WF_CMH).toString())){
			
			return POS_WF_CMH;
			
		}else if (s.equalsIgnoreCase(mArrayAdapterWaterFlowUnit.getItem(POS_WF_GPM).toString())){
			
			return POS_WF_GPM;
		}
		else if (s.equalsIgnoreCase(mArrayAdapterWaterFlowUnit.getItem(POS_WF_LITRE_PER_SEC).toString())){
			
			return POS_WF_LITRE_PER_SEC;
		}
		
		else return POS_WF_LITRE_PER_SEC;
	}
 
	/**
	 * Uses litres per second as the base: 1 L/s is 15.8514 GPM and 3.6 m³/h, so 36 m³/h is 10 L/s
	 * or 158.514 GPM. Only pairs of two different units are handled; any other pair returns 0.
	 */
	private double convertWaterFlowUnitTo(double val, 
			int from, int to) {
		LogU.d(TAG, "convertWaterFlowUnitTo-> BEFORE_val="+val);
		
		double fAnswer= 0.000;
		if(to==POS_WF_GPM){
			if(from==POS_WF_LITRE_PER_SEC){
			fAnswer = val * 15.8514;
			LogU.d(TAG, "convertWaterFlowUnitTo-> from L/S to GPM-> AFTER_val="+fAnswer);
			}
			
			else if(from==POS_WF_CMH){
				fAnswer = val * 15.8514 / 3.6;
				LogU.d(TAG, "convertWaterFlowUnitTo-> from CMH to GPM-> AFTER_val="+fAnswer);
			}
		}
		
		else if(to==POS_WF_LITRE_PER_SEC){
			if(from==POS_WF_GPM){
			fAnswer = val / 15.8514;
			LogU.d(TAG, "convertWaterFlowUnitTo-> from GPM to L/S-> AFTER_val="+fAnswer);
			}
			
			else if(from==POS_WF_CMH){
				fAnswer = val / 3.6;
				LogU.d(TAG, "convertWaterFlowUnitTo-> from CMH to L/S-> AFTER_val="+fAnswer);
			}
		}
		
		else if(to==POS_WF_CMH){
			if(from==POS_WF_GPM){
			fAnswer = val * 3.6 / 15.8514;
			LogU.d(TAG, "convertWaterFlowUnitTo-> from GPM to CMH-> AFTER_val="+fAnswer);
			}
			
			else if(from==POS_WF_LITRE_PER_SEC){
				fAnswer = val * 3.6;
				LogU.d(TAG, "convertWaterFlowUnitTo-> from L/S to CMH-> AFTER_val="+fAnswer);
			}
		}
		
			return fAnswer;
	}

	private void refreshCapacityUnit(DialogFragment dialog) {
		LogU.i(TAG, "-> refreshCapacityUnit");
		
		CapacityUnitDialog d = (CapacityUnitDialog) dialog;
		boolean bChanged = d.isCapChanged();
		
		setUnitCapacity(d.getCapacityUnit_final());

		// Acts only when the unit changed and capacity is nonzero. In flow rate and temperature
		// modes capacity is an input and is converted here. In capacity mode it is the result, and
		// autoFillCapacity recomputes it in the new unit.
		if (bChanged == true && mValCap!=DEFAULT_ZERO){
			
			if (getChillerDataSelcPos()==POS_CHIL_SELC_RATE
					||getChillerDataSelcPos()==POS_CHIL_SELC_TEMP){
				
				
			// Example: 10 tons switched to kW gives 35.17, and 35.17 kW switched back gives 10
			// tons.
			if (mCapacityUnit.equalsIgnoreCase(mArrayAdapterCapacityUnit.getItem(POS_CAP_KW).toString()))
			{
				setValCapacity(convertCapacityTo(mValCap,
						POS_CAP_KW), true);
			}
			else
			{
				setValCapacity(convertCapacityTo(mValCap,
						POS_CAP_TON), true);
			}

			
			}
				autoFillCapacity(FROM_WF);
		}
	}

	/**
	 * Converts at 3.517 kW per ton, where pos is the target unit: 10 tons to kW gives 35.17, and
	 * 35.17 kW to tons gives 10. Any other position gives 0.
	 */
	private double convertCapacityTo(double val, int pos) {
		LogU.d(TAG, "convertCapacityTo-> BEFORE_val="+val);
		
		double fAnswer= 0.000;
				
		if (pos == POS_CAP_KW){
	
			fAnswer = val*3.517;
		LogU.d(TAG, "convertCapacityTo->POS_CAP_KW-> AFTER_val="+fAnswer);
		}
		
		else if (pos == POS_CAP_TON){
				
		fAnswer = val / 3.517;
		LogU.d(TAG, "convertCapacityTo->POS_CAP_KW-> AFTER_val="+fAnswer);
		}		
		
		return fAnswer;
	}
	

	private boolean isEmptyString(String s)	{
		return (s.isEmpty() || s==null || s=="");
	}

	// Stored text may use a comma as the decimal mark, depending on the device locale.
	private double parseStoredDouble(String s) {
		// For example, "65,46" parses as 65.46, while text that is not a number throws
		// NumberFormatException.
		return Double.valueOf(s.replace(',', '.'));
	}
	
	/**
	 * This routes the value from the input dialog by its from flag to the matching field, then
	 * recomputes what depends on it. Unchanged values are ignored, and an empty entry counts as 0;
	 * text that is no number, such as a lone sign or point, is ignored.
	 */
	private void refreshValue(DialogFragment dialog) {
		LogU.i(TAG, "-> refreshValue");
		
		InputValueDialog d = (InputValueDialog) dialog;
		String nowVal = d.getNowVal_final();
		int from = d.getFromFlag();


		boolean bChanged = d.isValChanged();
		// An unchanged answer returns at once, so no recomputation runs and the derived fields
		// keep their values.
		if (bChanged == false)
			return;
		
		double val = 0;
		
		if (!isEmptyString(nowVal)) {
			try {
				val=Double.valueOf(nowVal);
			} catch (NumberFormatException e) {
				return;
			}
		}
		
		//Capacity
		if (from == FROM_CAP) {
		// Each branch stores the number first and recomputes afterwards, because the autoFill
		// methods read the mVal fields, not the dialog.
		setValCapacity(val, false);
		autoFillCapacity(FROM_CAP);
		}

		//Current
		else if (from == FROM_CURRENT) {
		setValCurrent(val, false);
		autoFillPowerInput(FROM_CURRENT);
		}

		
		//Delta
		else if (from == FROM_DELTATEMP) {
			
		// A typed difference is not spread back to T1 and T2, since autoFillTemperature returns at
		// once for this flag.
		setValDeltaTemp(val,false);
		autoFillTemperature(FROM_DELTATEMP);
		autoFillCapacity(FROM_DELTATEMP);

		}
		
		//PowerFactor
		else if (from == FROM_PF) {
		setValPF(val,false);
		autoFillPowerInput(FROM_PF);
		}

		//PowerInput
		else if (from == FROM_PI) {
		setValPI(val,false);
		autoFillPowerInput(FROM_PI);
		
		}

		//T1
		else if (from == FROM_T1) {
		// A T1 or T2 edit first derives the difference, and the capacity chain then reads it;
		// swapping the two calls would compute with the old difference.
		setValT1(val,false);
		autoFillTemperature(FROM_T1);
		
		//if T1 Changed Cap changes
		autoFillCapacity(FROM_DELTATEMP);
		
		}

		//T2
		else if (from ==FROM_T2) {	
		setValT2(val, false);
		autoFillTemperature(FROM_T2);
		
		//if T2 Changed Cap changes
		autoFillCapacity(FROM_DELTATEMP);
		}
		
		//Voltage
		else if (from == FROM_VOLT) {
			
		setValVoltage(val,false);
		autoFillPowerInput(FROM_VOLT);	
		
		}
		
		
		//Waterflow
		else if (from == FROM_WF) {
		setValWaterflow(val,false);
		autoFillCapacity(FROM_WF);
	
		}
	}

	private void refreshPwrInputSelc(DialogFragment dialog) {
		LogU.i(TAG, "-> refreshPwrInputSelc");

		PwrInputSelcDialog d = (PwrInputSelcDialog) dialog;
		boolean bChanged = d.isPisChanged();

		setPwrInputSelection(d.getPwrInputSelc_final());
		
		// Rebuild the table for the new selection
		if (bChanged == true) {
			
			// The rebuild lays out the four rows for the new selection and recomputes the newly
			// derived value from the stored numbers.
			setupPowerInputTable(getPwrInputSelcPos());
		}
	}	
	
	private void clearPwrInputValues() {
		LogU.i(TAG, "-> clearPwrInputValues");


		if (getPwrInputSelcPos() == POS_PWR_SELC_VOLT){
			mValVolt = DEFAULT_ZERO;								
		}else
		setDefaultVoltageVal();
		mValCurrent=DEFAULT_ZERO;
		mValPwrFactor=DEFAULT_ZERO;
		mValPwrInput=DEFAULT_ZERO;
				
	}

	private void refreshChillerDataSelc(DialogFragment dialog) {
		LogU.i(TAG, "-> refreshChillerDataSelc");
		
		ChillerDataSelcDialog d = (ChillerDataSelcDialog) dialog;
		boolean bChanged = d.isCdsChange();
		
		// The selection text is set before the rebuild, which reads it back as a position.
		setChillerDataSelection(d.getChillerDataSelc_final());
		
		// Collapse the temperature rows and rebuild the table for the new selection
		if (bChanged == true) {
			
			this.tempExpand=false;
			setupChillerDataInputTable(getChillerDataSelcPos());
			
		}
	}

	private void clearChillerDataInputValues() {
		LogU.i(TAG, "-> clearChillerDataInputValues");

		setDefaultTempUnit();
		setDefaultWaterflowUnit();
		setDefaultCapacityUnit();
		if (getChillerDataSelcPos() == POS_CHIL_SELC_TEMP){    
			mValDelta=DEFAULT_ZERO;		
		}else{
		
		setDefaultTempVal();
		}
		
		mValCap=DEFAULT_ZERO;	
		mValwf=DEFAULT_ZERO;
		tempExpand=false;
	}
	

	private void refreshSite(DialogFragment dialog) {
		LogU.i(TAG, "-> refreshSite");
		
		SiteDetailsDialog d = (SiteDetailsDialog) dialog;
		String val = d.getSiteVal_final();
		int from = d.getFromFlag();


		// An unchanged answer is ignored. A changed one goes to the field named by the from flag
		// with no recomputation, since site text feeds only saving and sharing.
		boolean bChanged = d.isSiteChanged();
		if (bChanged == false)
			return;
		
		
		//Chiller Model
		if (from == FROM_SITEMODEL) {
			et_cec_chiller_model.setText(val);	
		}

		//Site Name
		else if (from == FROM_SITENAME) {
			et_cec_site_name.setText(val);	
		}
		
		//Site Remark
		else if (from == FROM_SITEREMARK) {
			et_cec_site_remarks.setText(val);
		}
		
	}
	
	//For Chiller History
	private void updateHistoryValues(Cursor cursor) {
		
		LogU.i(TAG, "updateHistoryValues");
		
		// Reads only the first row and closes the cursor when done. retrieveHistoryRecord passes a
		// cursor already known to hold at least one row.
		cursor.moveToFirst();	
		
	    et_cec_chiller_model.setText(cursor.getString(cursor.getColumnIndex("ceci_model_id")));
	    et_cec_site_remarks.setText(cursor.getString(cursor.getColumnIndex("ceci_remarks")));
	    et_cec_site_name.setText(cursor.getString(cursor.getColumnIndex("ceci_site_name")));
	    
		// Units and values go into the fields before the tables are rebuilt, because each rebuild
		// copies the fields back onto the new buttons.
		setUnitCapacity(cursor.getString(cursor.getColumnIndex("ceci_cap_unit")));
		setValCapacity(parseStoredDouble(cursor.getString(cursor.getColumnIndex("ceci_cap_val"))),false);
		setValCOP(parseStoredDouble(cursor.getString(cursor.getColumnIndex("ceci_cop"))),false);
		setValCurrent(parseStoredDouble(cursor.getString(cursor.getColumnIndex("ceci_current"))),false);
		setValEff(parseStoredDouble(cursor.getString(cursor.getColumnIndex("ceci_eff"))),false);
		setValPF(parseStoredDouble(cursor.getString(cursor.getColumnIndex("ceci_pwrfactor"))),false);
		setValPI(parseStoredDouble(cursor.getString(cursor.getColumnIndex("ceci_pwrinput"))),false);
		setUnitDeltaTemp(cursor.getString(cursor.getColumnIndex("ceci_tempdiff_unit")));
		setValDeltaTemp(parseStoredDouble(cursor.getString(cursor.getColumnIndex("ceci_tempdiff_val"))),false);
		setValVoltage(parseStoredDouble(cursor.getString(cursor.getColumnIndex("ceci_volt"))),false);
		setUnitWF(cursor.getString(cursor.getColumnIndex("ceci_wfrate_unit")));
		setValWaterflow(parseStoredDouble(cursor.getString(cursor.getColumnIndex("ceci_wfrate_val"))),false);
		
		// The stored positions restore both selections. The rebuilds then recompute the derived
		// fields and efficiency from the restored inputs, so those values come from calculation,
		// not from the stored text.
		int chilPos = Integer.valueOf(cursor.getString(cursor.getColumnIndex("ceci_chillcalctype")));		
		setChillerDataSelection(chilPos);				
		setupChillerDataInputTable(getChillerDataSelcPos());
		
		int pwrPos = Integer.valueOf(cursor.getString(cursor.getColumnIndex("ceci_pwrinputtype")));		
		setPwrInputSelection(pwrPos);				
		setupPowerInputTable(getPwrInputSelcPos());

		cursor.close();

	}
	
	private boolean retrieveHistoryRecord() {
		LogU.i(TAG,"retrieveHistoryRecord>");
		
		final Cursor cursor;
		
		String selection = " _id = ? ";
	       String[] selectionArgs = { mHistoryId };
	       
	       // Looks up the row by _id. A null cursor or no rows returns false and leaves the
	       // defaults; the cursor is closed on both paths.
	       cursor = getContentResolver().query(PeldarelContract.ChillerEffCalcInfo.buildUri(), null, selection, selectionArgs, null); 	
	        
	    //SAVE CURSOR INTO GLOBAL VALUES
	    if (cursor != null && cursor.getCount()>0){
	    	updateHistoryValues(cursor);
	    	
	    	return true;
	    } else {		
			if (cursor != null) {
				cursor.close();
			}
			return false;
		}
	}	
	
	//WATERFLOW UNIT = Litre/Sec other unit need convert value to L/S
	private void autoFillCapacity(int frmFlag){
		// Fills whichever chiller quantity the selection derives, in the displayed capacity unit,
		// and then efficiency. frmFlag appears only in the log.
		LogU.i(TAG, "->autoFillCapacity");
		LogU.d(TAG, "autoFillCapacity-> CHANGE:: frmFlag="+frmFlag);
		LogU.d(TAG, "autoFillCapacity-> BEFORE:: mValwf="+mValwf
				+"...mValCap="+mValCap);
		
		if (getChillerDataSelcPos() == POS_CHIL_SELC_CAP){
				
			if (mCapacityUnit.equalsIgnoreCase(mArrayAdapterCapacityUnit.getItem(POS_CAP_KW).toString())){
				
			setValCapacity(doCapacityCalculation(POS_CAP_KW),true);
			}
			else{		
				
			setValCapacity(doCapacityCalculation(POS_CAP_TON),true);
			
			}
	}
	
		 else if (getChillerDataSelcPos() == POS_CHIL_SELC_RATE){
			 
			 if (mCapacityUnit.equalsIgnoreCase(mArrayAdapterCapacityUnit.getItem(POS_CAP_KW).toString())){
				 
				 setValWaterflow(doWaterflowCalculation(POS_CAP_KW),true);
			 }else{
			 
				 setValWaterflow(doWaterflowCalculation(POS_CAP_TON),true);
			 }
	
		 }else if (getChillerDataSelcPos() == POS_CHIL_SELC_TEMP){
			 
			 if (mCapacityUnit.equalsIgnoreCase(mArrayAdapterCapacityUnit.getItem(POS_CAP_KW).toString())){
				 
				 setValDeltaTemp(doDeltaTempCalculation(POS_CAP_KW),true);
			 }else{
			 
				 setValDeltaTemp(doDeltaTempCalculation(POS_CAP_TON),true);
			 }
		 }
		
        // Efficiency runs after every call, since COP and kW/ton both depend on capacity.
        autoFillEfficiency();
		
		double cap = mValCap;
		double wf = mValwf;
		LogU.d(TAG, "autoFillCapacity-> AFTER:: mValwf="+wf
				+"...mValCap="+cap);
	}
	
	/**
	 * Capacity in kW is flow in L/s × difference in °C × 4.186, so 10 L/s and 5.5 °C give 230.23
	 * kW, or 65.46 tons when tons are asked for. Flow and difference are first brought to L/s and
	 * °C, and a collapsed 9.9 °F counts as 5.5 °C.
	 */
	private double doCapacityCalculation(int pos) {
		LogU.i(TAG, "-> doCapacityCalculation, formula =" + pos);
		
		double result=0.000;
		
		double wf =mValwf;
		double delta = mValDelta;
		
				
		if (!(mWaterFlowUnit.equalsIgnoreCase(mArrayAdapterWaterFlowUnit.getItem(POS_WF_LITRE_PER_SEC).toString()))){
			
			wf = convertWaterFlowUnitTo(mValwf,getWaterflowUnitPos(null), POS_WF_LITRE_PER_SEC);
		}
		
		if (mDeltaTempUnit.equalsIgnoreCase(mArrayAdapterTempUnit.getItem(POS_TEMP_CELCIUS).toString())){
            delta=mValDelta;            
		}else{
			delta = getNewDelta(POS_TEMP_CELCIUS, mValDelta);
		}
		
					
		result= calcValCapacity(wf, delta, POS_CAP_KW);
		
		if (pos==POS_CAP_KW){
			return result;
		}
		
		else if (pos==POS_CAP_TON){
			return convertCapacityTo(result, POS_CAP_TON);
		}
		
		else {
			// A position other than kW or tons gives 0.
			return 0.000;
		}
	}
	
	private double calcValCapacity(double wf, double delta, int formula) {
		LogU.i(TAG, "-> calcValCapacity, formula =" + formula);
		
		double result=0.000;
		
		if (formula==POS_CAP_KW){
		result= wf * delta * 4.186;
		}
		
		else if (formula==POS_CAP_TON){
		result= wf * delta / 24.0; 	
		}
		
		return  result;
	}
	
	/**
	 * Inverts the capacity formula: flow in L/s = kW / (°C × 4.186), so 230.23 kW at 5.5 °C gives
	 * 10 L/s before conversion to the displayed flow unit. A capacity in tons is turned into kW
	 * first.
	 */
	private double doWaterflowCalculation(int pos) {
		LogU.i(TAG, "-> doWaterflowCalculation, formula =" + pos);
		
		double result=0.000;
		
		double delta = mValDelta;
		double cap= mValCap;
		
		if (mCapacityUnit.equalsIgnoreCase(mArrayAdapterCapacityUnit.getItem(POS_CAP_TON).toString())){
			
			cap = convertCapacityTo(mValCap, POS_CAP_KW);
		}
		
		if (mDeltaTempUnit.equalsIgnoreCase(mArrayAdapterTempUnit.getItem(POS_TEMP_CELCIUS).toString())){
            delta=mValDelta;
            
		}else{
			delta = getNewDelta(POS_TEMP_CELCIUS, mValDelta);
		}
	
		
					
		result = calcValWaterflow(cap, delta, POS_CAP_KW);
	
		//Result in Litre
		if (mWaterFlowUnit.equalsIgnoreCase(mArrayAdapterWaterFlowUnit.getItem(POS_WF_LITRE_PER_SEC).toString())){
			
			return result;
			
			}else {
			
			return convertWaterFlowUnitTo(result,POS_WF_LITRE_PER_SEC, getWaterflowUnitPos(null)); 
			}
		
	}	
	
	private double calcValWaterflow(double cap, double delta, int formula) {
		LogU.i(TAG, "-> calcValWaterflow, formula =" + formula);
		
		double result=0.000;
		
		// A zero difference gives 0 instead of dividing by zero.
		if (delta==DEFAULT_ZERO)
			return result;
		
		if(formula==POS_CAP_KW){
		result= cap / (delta * 4.186) ;}
		else if (formula==POS_CAP_TON){
		result= cap * 24 / delta;}
		else {
			return result;
		}		
		return result;
	}
	
	/**
	 * Difference in °C = kW / (L/s × 4.186), so 230.23 kW at 10 L/s gives 5.5 °C. For a Fahrenheit
	 * display, the collapsed result is scaled by 9/5 to 9.9.
	 */
	private double doDeltaTempCalculation(int pos) {
		LogU.i(TAG, "-> doDeltaTempCalculation, formula =" + pos);
		
		double result=0.000;
		
		double wf = mValwf;
		double cap= mValCap;
		
		if (mCapacityUnit.equalsIgnoreCase(mArrayAdapterCapacityUnit.getItem(POS_CAP_TON).toString())){
			
			cap = convertCapacityTo(mValCap, POS_CAP_KW);
		}
		
		if (!(mWaterFlowUnit.equalsIgnoreCase(mArrayAdapterWaterFlowUnit.getItem(POS_WF_LITRE_PER_SEC).toString()))){
			
			wf = convertWaterFlowUnitTo(mValwf,getWaterflowUnitPos(null), POS_WF_LITRE_PER_SEC);
		}
		
		result = calcValDelta(cap, wf, POS_CAP_KW);
		
		//Result in Celcius
		if (mDeltaTempUnit.equalsIgnoreCase(mArrayAdapterTempUnit.getItem(POS_TEMP_CELCIUS).toString())){
			
			return result;
			
			}else {
			
			return getNewDelta(POS_TEMP_FAHRENHEIT, result);
			}
	}
	
	/**
	 * Three-argument form: the first argument is divided by the second times 4.186, as used for
	 * the difference from capacity and flow. The two-argument form further down subtracts
	 * temperatures. A zero second argument gives 0.
	 */
	private double calcValDelta(double cap, double wf, int formula) {
		LogU.i(TAG, "-> calcValDeltaTemp, formula =" + formula);
		
		double result=0.000;
		
		if (wf==DEFAULT_ZERO)
			return result;
		
		if(formula==POS_CAP_KW){
		result= cap / (wf * 4.186) ;}
		else if (formula==POS_CAP_TON){
		result= cap * 24 / wf;}
		else {
			return result;
		}		
		return result;
	}
	
		
	/**
	 * For a T1 or T2 edit, derives the difference as T1 minus T2, so 12 and 7 give 5. For a typed
	 * difference it returns without changing anything.
	 */
	private void autoFillTemperature(int frmFlag){
		
		LogU.i(TAG, "--> autoFillTemperature");
		LogU.d(TAG, "autoFillTemperature-> CHANGE:: frmFlag="+frmFlag);
		LogU.d(TAG, "autoFillTemperature-> BEFORE:: mValDelta="+mValDelta
				+"...mValT1="+mValT1
				+"...mValT2="+mValT2);
		
		if (frmFlag==FROM_DELTATEMP){
			return;
		}
		else if (frmFlag==FROM_T1
				||frmFlag==FROM_T2){
			
		setValDeltaTemp(calcValDelta(mValT1,mValT2),true);
		}
		
		double delta = mValDelta;
		double t1 = mValT1;
		double t2 = mValT2;
		
		LogU.d(TAG, "autoFillTemperature-> AFTER:: mValDelta="+delta
				+"...mValT1="+t1
				+"...mValT2="+t2);
	}
	
	private double calcValDelta(double t1, double t2) {
		LogU.i(TAG, "-> calcValDelta");
		
		double result=0.000;
		result= t1-t2;		
		return  result;
	}
	

	/**
	 * Fills the derived electrical quantity from the three-phase relation P(kW) = √3 × V × I × PF
	 * / 1000, then efficiency; frmFlag is only logged.
	 */
	private void autoFillPowerInput(int frmFlag){
		
		LogU.i(TAG, "->autoFillPowerInput");
		LogU.d(TAG, "autoFillTemperature-> CHANGE:: frmFlag="+frmFlag);
		LogU.d(TAG, "autoFillPowerInput-> BEFORE:: mValCurrent="+mValCurrent
				+"...mValVolt="+mValVolt
				+"...mValPwrFactor="+mValPwrFactor
				+"...mValPwrInput="+mValPwrInput);
		
		double result=0.000;
		
		if (getPwrInputSelcPos()==POS_PWR_SELC_CUR){
		result=calcValCurrent(mValPwrInput, mValVolt,mValPwrFactor);	
		setValCurrent(result,true);
		}
		else if (getPwrInputSelcPos()==POS_PWR_SELC_PF){
		result=calcValPwrFactor(mValPwrInput,mValCurrent, mValVolt);
		setValPF(result,true);
		}
		else if (getPwrInputSelcPos()==POS_PWR_SELC_VOLT){
		result=calcValVolt(mValPwrInput, mValCurrent,mValPwrFactor);	
		setValVoltage(result,true);
		}
		else if (getPwrInputSelcPos()==POS_PWR_SELC_PI){
		result=calcValPwrInput(mValVolt,mValCurrent, mValPwrFactor);
		setValPI(result,true);
		}
						
		autoFillEfficiency();
		
		double current = mValCurrent;
		double volt = mValVolt;
		double pf = mValPwrFactor;
		double pi = mValPwrInput;
		LogU.d(TAG, "autoFillPowerInput-> AFTER:: mValCurrent="+current
				+"...mValVolt="+volt
				+"...mValPwrFactor="+pf
				+"...mValPwrInput="+pi);
	}
	
	/**
	 * I = P × 1000 / (√3 × V × PF): 61.10 kW at 415 V and PF 0.85 gives about 100 A. A zero
	 * voltage or power factor gives 0.
	 */
	private double calcValCurrent(double pi, double volt, double pf) {
		LogU.i(TAG, "-> calcValCurrent");
		
		double result=0.000;
		
		if (volt==DEFAULT_ZERO || pf==DEFAULT_ZERO)
			return result;
		
		result= pi * 1000 / (Math.sqrt(3) * volt * pf);		
		return  result;
	}
	
	/**
	 * V = P × 1000 / (√3 × I × PF): 61.10 kW at 100 A and PF 0.85 gives about 415 V. A zero
	 * current or power factor gives 0.
	 */
	private double calcValVolt(double pi, double current, double pf) {
		LogU.i(TAG, "-> calcValVolt");
		
		double result=0.000;
		
		if (current==DEFAULT_ZERO || pf==DEFAULT_ZERO)
			return result;
		
		result= pi * 1000 / (Math.sqrt(3) * current * pf);		
		return  result;
	}
	
	/**
	 * PF = P × 1000 / (√3 × I × V): 61.10 kW at 100 A and 415 V gives about 0.85. A zero current
	 * or voltage gives 0.
	 */
	private double calcValPwrFactor(double pi, double current, double volt) {
		LogU.i(TAG, "-> calcValPwrFactor");		
		double result=0.000;		
		
		if (current==DEFAULT_ZERO || volt==DEFAULT_ZERO)
			return result;
		
		result= pi * 1000 / (Math.sqrt(3) * current * volt);		
		return  result;
	}
	
	/**
	 * 415 V, 100 A and PF 0.85 give √3 × 415 × 100 × 0.85 / 1000 ≈ 61.10 kW. Nothing is divided by
	 * an input, so zeros need no guard.
	 */
	private double calcValPwrInput(double volt, double current, double pf) {
		LogU.i(TAG, "-> calcValPwrInput");
		
		double result=0.000;
		result= Math.sqrt(3) * volt * current * pf / 1000;		
		return  result;
	}
	
	/**
	 * With no power input both outputs show 0. Any nonzero input, negative included, is used in
	 * the calculation.
	 */
	private void autoFillEfficiency() {
		LogU.i(TAG, "-> autoFillEfficiency");			
		double pi = mValPwrInput;
			
		if (pi==DEFAULT_ZERO){
			
			setValCOP(DEFAULT_ZERO, false);
			setValEff(DEFAULT_ZERO, false);		
		}	
		
		else if (pi>DEFAULT_ZERO||pi<DEFAULT_ZERO) 
		{
			
		setValCOP(doEfficiencyCalculation(POS_EFF_COP),true); //return COP
		setValEff(doEfficiencyCalculation(POS_EFF_KWTON),true); //return KW/Ton
		}
		
	}
	
	/**
	 * COP is capacity in kW over power input in kW, so 230.23 / 61.10 ≈ 3.77, and kW/ton is
	 * derived from that COP. A capacity in tons is converted to kW first.
	 */
	private double doEfficiencyCalculation(int formula) {
		LogU.i(TAG, "-> doEfficiencyCalculation, formula="+formula);
		
		double result=0.000;		
	
		double cap= mValCap;
		double pi = mValPwrInput;
				
		
		if (mCapacityUnit.equalsIgnoreCase(mArrayAdapterCapacityUnit.getItem(POS_CAP_TON).toString())){
			
			cap = convertCapacityTo(mValCap, POS_CAP_KW); //Convert to KW for Efficiency Calculation
		}
				
		result = calcValEfficiency(cap, pi);	
		
		//Return in KW/Ton, otherwise COP
		if (formula == POS_EFF_KWTON){
			
			return convertEffciencyTo(result, POS_EFF_KWTON);
			} else {			
				return result;
			}
	}

	
	/**
	 * A zero power input gives 0 rather than a division by zero.
	 */
	private double calcValEfficiency(double cap, double pi) {
		
		double answer=0.000; 
		if (pi==0.0){
			
			return answer;
		}
		else{
		
		answer= cap / pi ;
		}
		
		return answer;
	}
	
	/**
	 * kW/ton = 12 / (COP × 3.412), and since 12 / 3.412 ≈ 3.517 kW per ton, COP 3.77 gives about
	 * 0.93. A zero COP returns 0.
	 */
	private double convertEffciencyTo(double val, int posEff) {		
		LogU.d(TAG, "convertEffciencyTo-> BEFORE_val="+val);
		
		double fAnswer= 0.000;
		
		if (val==0){
			return fAnswer;
		}
		
		if (posEff==POS_EFF_KWTON){
		fAnswer= 12 / (val * 3.412);
		LogU.d(TAG, "convertEffciencyTo->POS_EFF_KWTON-> AFTER_val="+fAnswer);
		}		
		
		else if (posEff==POS_EFF_COP){
		fAnswer= 12 / val / 3.412;
		LogU.d(TAG, "convertEffciencyTo->POS_EFF_COP-> AFTER_val="+fAnswer);
		}
		else{
			return fAnswer;
		}
		
		return fAnswer;	
	}
}
