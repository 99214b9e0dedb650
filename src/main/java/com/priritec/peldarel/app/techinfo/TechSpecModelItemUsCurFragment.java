/*
 * Shows one model's technical specification in US units. It loads the model's row through a
 * CursorLoader, copies each column into a labelled view, and builds a text summary from
 * string-resource templates into the parent's summary report. Calls run in order: onCreate, then
 * onViewCreated, which binds every view and creates dataHolder, then onActivityCreated, which
 * starts the loader, then onLoadFinished once for each cursor delivery. The model type column
 * decides whether the pipe length and refrigerant rows are shown and reported. dataHolder is
 * filled while the row is read and is read again by the air-flow click listener, which lists its
 * entries in a dialog.
 */
package com.priritec.peldarel.app.techinfo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritec.common.ui.widget.InlineDrawableDualText;
import com.priritec.common.ui.widget.InlineHorizontalText;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint is silenced for the constructor that takes an ActivityHelper. Instances come from
 * createInstance; the no-argument constructor is for re-creation by the system.
 */
@SuppressLint("ValidFragment")
public class TechSpecModelItemUsCurFragment extends TechSpecModelItemAbsCurFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Tag passed to LogU by both exception handlers in onLoadFinished.
	 */
	private static final String TAG = "TechSpecModelItemUsCurFragment";

	/**
	 * Loader id shared by initLoader, the switch in onCreateLoader and the id check in
	 * onLoadFinished. Any other id would leave onCreateLoader with a null Uri and make
	 * onLoadFinished ignore the result.
	 */
	private static final int TSMI_ID = 3001;

	/**
	 * Model type code for indoor units. Every comparison uses equalsIgnoreCase, so a lowercase
	 * code also counts as indoor, and any other value is treated as outdoor.
	 */
	private static final String INDOOR = String.valueOf('I');

	/**
	 * Bound in onViewCreated and null before it. onLoadFinished writes to these fields without
	 * checks, so it depends on the view existing before the first delivery.
	 */
	private InlineHorizontalText tvCoolingCapacityBtu;
	private InlineHorizontalText tvCoolingCapacityKw;
	private InlineHorizontalText tvSensibleBtu;
	private InlineHorizontalText tvSensibleKw;
	private InlineHorizontalText tvHeatingCapacityBtu;
	private InlineHorizontalText tvHeatingCapacityKw;
	private InlineHorizontalText tvDimen;
	private InlineHorizontalText tvPipeSizeLiquidInch;
	private InlineHorizontalText tvPipeSizeGasInch;
	/**
	 * Container and title of the pipe length rows. Both are shown or hidden together, depending on
	 * the model type.
	 */
	private LinearLayout vgPipeLength;
	private TextView tvTitlePipeLength;
	private InlineHorizontalText tvPipeMaxLenFt;
	private InlineHorizontalText tvPipeMaxHeightFt;
	private InlineHorizontalText tvPipeOneRoomFt;
	private InlineHorizontalText tvPipeEquivRoomFt;
	
	private InlineHorizontalText tvOtherType;
	private InlineHorizontalText tvOtherHeatPumpCooling;
	private InlineHorizontalText tvOtherPowerSupply;
	private InlineHorizontalText tvOtherPowerPhase;
	private InlineHorizontalText tvOtherMCA;
	private InlineHorizontalText tvOtherMOP;
	private InlineHorizontalText tvOtherUnitCorrectionValue;
	/**
	 * The only dual-text view here, and the only one with a click listener; tapping it opens the
	 * air-flow dialog.
	 */
	private InlineDrawableDualText tvOtherAirFlowHiLo;
	private InlineHorizontalText tvOtherPipeSizeHpLp;
	private InlineHorizontalText tvOtherSeer;
	private InlineHorizontalText tvOtherEerNonDucted;
	private InlineHorizontalText tvOtherIeerNonDucted;
	private InlineHorizontalText tvOtherHspf;
	private InlineHorizontalText tvOtherCopNonDucted;
	private InlineHorizontalText tvOtherCop17;
	private InlineHorizontalText tvOtherEspH2O;
	private InlineHorizontalText tvOtherSoundLevel;
	private InlineHorizontalText tvOtherOpRangeCooling;
	private InlineHorizontalText tvOtherOpRangeHeating;
	private InlineHorizontalText tvOtherRefrigType;
	private InlineHorizontalText tvOtherRefrigCharge;
	
	/**
	 * Entries listed by the air-flow dialog. Each delivery clears and refills it, so it holds one
	 * string after a load and none before the first load.
	 */
	List<String> dataHolder;
	LocaleHelper localeHelper;

	public TechSpecModelItemUsCurFragment() {
	}

	public TechSpecModelItemUsCurFragment(ActivityHelper helper) {
		super(helper);
	}
	
	public static TechSpecModelItemUsCurFragment createInstance(ActivityHelper helper) {
		return new TechSpecModelItemUsCurFragment(helper);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		localeHelper = LocaleHelper.getInstance(getActivity());
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		
		// A new list each time the view is created. The click listener reads this field when it is
		// tapped, so it sees the current list.
		dataHolder = new ArrayList<String>();

		tvCoolingCapacityBtu = (InlineHorizontalText) view.findViewById(R.id.desc_btu);
		tvCoolingCapacityKw = (InlineHorizontalText) view.findViewById(R.id.desc_kw);
		tvSensibleBtu = (InlineHorizontalText) view.findViewById(R.id.desc_sensible_btu);
		tvSensibleKw = (InlineHorizontalText) view.findViewById(R.id.desc_sensible_kw);
		tvHeatingCapacityBtu = (InlineHorizontalText) view.findViewById(R.id.desc_heating_btu);
		tvHeatingCapacityKw = (InlineHorizontalText) view.findViewById(R.id.desc_heating_kw);
		tvDimen = (InlineHorizontalText) view.findViewById(R.id.desc_dimen_hdw);
		tvPipeSizeLiquidInch = (InlineHorizontalText) view.findViewById(R.id.desc_liquid);
		tvPipeSizeGasInch = (InlineHorizontalText) view.findViewById(R.id.desc_gas);
		vgPipeLength = (LinearLayout) view.findViewById(R.id.grp_pipe_length);
		tvTitlePipeLength = (TextView) view.findViewById(R.id.title_pipe_length);
		tvPipeMaxLenFt = (InlineHorizontalText) view.findViewById(R.id.desc_pipe_len_max_len_ft);
		tvPipeMaxHeightFt = (InlineHorizontalText) view.findViewById(R.id.desc_pipe_len_max_height_ft);
		tvPipeOneRoomFt = (InlineHorizontalText) view.findViewById(R.id.desc_pipe_len_one_room_ft);
		tvPipeEquivRoomFt = (InlineHorizontalText) view.findViewById(R.id.desc_pipe_len_equiv_len_ft);
		tvOtherType = (InlineHorizontalText) view.findViewById(R.id.desc_type);
		tvOtherHeatPumpCooling = (InlineHorizontalText) view.findViewById(R.id.desc_heat_pump_cooling_only);
		tvOtherPowerSupply = (InlineHorizontalText) view.findViewById(R.id.desc_power_supply);
		tvOtherPowerPhase = (InlineHorizontalText) view.findViewById(R.id.desc_power_phase);
		tvOtherMCA = (InlineHorizontalText) view.findViewById(R.id.desc_mca);
		tvOtherMOP = (InlineHorizontalText) view.findViewById(R.id.desc_mop);
		tvOtherUnitCorrectionValue = (InlineHorizontalText) view.findViewById(R.id.desc_unit_correction_value);
		tvOtherAirFlowHiLo = (InlineDrawableDualText) view.findViewById(R.id.desc_airflow_hi_lo);
		// The listener is an instance field set when the fragment is constructed, so it already
		// exists when onViewCreated runs.
		tvOtherAirFlowHiLo.setOnClickListener(mAirFlowOnClickListener);
		tvOtherPipeSizeHpLp = (InlineHorizontalText) view.findViewById(R.id.desc_pipe_size_hp_lp);
		tvOtherSeer = (InlineHorizontalText) view.findViewById(R.id.desc_seer);
		tvOtherEerNonDucted = (InlineHorizontalText) view.findViewById(R.id.desc_eer);
		tvOtherIeerNonDucted = (InlineHorizontalText) view.findViewById(R.id.desc_ieer);
		tvOtherHspf = (InlineHorizontalText) view.findViewById(R.id.desc_hspf);
		tvOtherCopNonDucted = (InlineHorizontalText) view.findViewById(R.id.desc_cop_non_ducted);
		tvOtherCop17 = (InlineHorizontalText) view.findViewById(R.id.desc_cop_17);
		tvOtherEspH2O = (InlineHorizontalText) view.findViewById(R.id.desc_esp_h20);
		tvOtherSoundLevel = (InlineHorizontalText) view.findViewById(R.id.desc_sound_level_dba);
		tvOtherOpRangeCooling = (InlineHorizontalText) view.findViewById(R.id.desc_op_range_cooling_f);
		tvOtherOpRangeHeating = (InlineHorizontalText) view.findViewById(R.id.desc_op_range_heating_f);
		tvOtherRefrigType = (InlineHorizontalText) view.findViewById(R.id.desc_refrigerant_type);
		tvOtherRefrigCharge = (InlineHorizontalText) view.findViewById(R.id.desc_refrigerant_charge);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onViewCreated, so every view is bound before a cursor can arrive. The loader
		// manager keeps the loader under TSMI_ID across configuration changes and hands back its
		// last cursor instead of building a new loader.
		getLoaderManager().initLoader(TSMI_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = null;
		switch (id) {
		case TSMI_ID:
			// The model id is read once, when the loader is created. A later change to the current
			// model id does not reach a loader that initLoader reuses.
			uri = PeldarelContract.TechSpecModel.buildItemUri(getCurrentModelId());
			break;
		}

		// Null projection, selection, arguments and sort order ask the provider for all columns of
		// the item Uri. onLoadFinished then looks each column up by name.
		return new CursorLoader(getActivity(), uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		try {
			// An empty cursor makes moveToFirst return false, so nothing is updated, and the views
			// and report keep what an earlier delivery wrote.
			if (loader.getId() == TSMI_ID && data != null && data.moveToFirst()) {
				try {
					// Emptying the report first means each delivery rebuilds it from scratch.
					// Without this, a cursor delivered again would append a second copy of every
					// section.
					getSummaryReport().setLength(0);
					Resources res = getResources();
					// getColumnIndexOrThrow throws IllegalArgumentException for a missing column.
					// The inner catch logs it and stops, so views and report items written before
					// that column keep their new values and later ones keep their old values.
					String ts_name = data.getString(data.getColumnIndexOrThrow("ts_name"));
					// Read once here for the two outdoor-only branches. If the column is null, the
					// first equalsIgnoreCase call throws a NullPointerException, which the outer
					// handler logs.
					String tsm_model_type = data.getString(data.getColumnIndexOrThrow("tsm_model_type")); 
					// Every placeholder swap here uses replaceFirst, which reads the first
					// argument as a regular expression and the second as a replacement pattern.
					// Only the first "#Items" or "#ModelNo" is filled. Titles and values pass
					// through quoteValue, so a '$' or '\' is kept literally and a null column
					// value is written as "-".
					String value = res.getString(R.string.tpl_email_ts_message).replaceFirst("#Items", quoteValue(mActivityHelper.getActionBarTitle())).replaceFirst("#ModelNo", quoteValue(ts_name));
					getSummaryReport().append(value);
					
					// capacity
					value = res.getString(R.string.tpl_email_ts_message_section_header)
							.replaceFirst("#SectionHeader", getResources().getString(R.string.text_tsm_title_capacity));
					getSummaryReport().append(value);
					
					// Every item follows the same steps: the raw column string goes to the view,
					// and the item template gets the label and the value. For a column holding
					// 24000, the view shows 24000 and #ItemValue becomes that text after
					// quoteValue.
					String capacity = data.getString(data.getColumnIndexOrThrow("tsm_cap_in_btuphr"));
					tvCoolingCapacityBtu.setDesc(capacity);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_btu))
							.replaceFirst("#ItemValue", quoteValue(capacity));
					getSummaryReport().append(value);
					
					capacity = data.getString(data.getColumnIndexOrThrow("tsm_cap_in_kw"));
					tvCoolingCapacityKw.setDesc(capacity);
					value = res.getString(R.string.tpl_email_ts_message_item)
					.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_kw))
					.replaceFirst("#ItemValue", quoteValue(capacity));
					getSummaryReport().append(value);
					
					// The sensible and heating capacities are shown on screen only; no report item
					// is written for these four columns.
					capacity = data.getString(data.getColumnIndexOrThrow("tsm_sensible_capacity_btuhr"));
					tvSensibleBtu.setDesc(capacity);

					capacity = data.getString(data.getColumnIndexOrThrow("tsm_sensible_capacity_kw"));
					tvSensibleKw.setDesc(capacity);

					capacity = data.getString(data.getColumnIndexOrThrow("tsm_heating_capacity_btuhr"));
					tvHeatingCapacityBtu.setDesc(capacity);

					capacity = data.getString(data.getColumnIndexOrThrow("tsm_heating_capacity_kw"));
					tvHeatingCapacityKw.setDesc(capacity);

					// dimension
					value = res.getString(R.string.tpl_email_ts_message_section_header)
							.replaceFirst("#SectionHeader", getResources().getString(R.string.text_tsm_title_dimension));
					getSummaryReport().append(value);
					
					capacity = data.getString(data.getColumnIndexOrThrow("tsm_dimen"));
					tvDimen.setDesc(capacity);
					value = res.getString(R.string.tpl_email_ts_message_item)
					.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_h_d_w))
					.replaceFirst("#ItemValue", quoteValue(capacity));
					getSummaryReport().append(value);
					
					// The gas size is read before the pipe size header is appended, and it stays
					// in capacity until it is written as the first item under that header. The
					// liquid size follows it.
					capacity = data.getString(data.getColumnIndexOrThrow("tsm_pipe_size_gas"));
					tvPipeSizeGasInch.setDesc(capacity);
					

					// pipe size
					value = res.getString(R.string.tpl_email_ts_message_section_header)
							.replaceFirst("#SectionHeader", getResources().getString(R.string.text_tsm_title_pipe_size_inch));
					getSummaryReport().append(value);
					value = res.getString(R.string.tpl_email_ts_message_item)
					.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_gas))
					.replaceFirst("#ItemValue", quoteValue(capacity));
					getSummaryReport().append(value);

					capacity = data.getString(data.getColumnIndexOrThrow("tsm_pipe_size_liquid"));
					tvPipeSizeLiquidInch.setDesc(capacity);
					value = res.getString(R.string.tpl_email_ts_message_item)
					.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_liquid))
					.replaceFirst("#ItemValue", quoteValue(capacity));
					getSummaryReport().append(value);
					
					// pipe length, shown for outdoor units only
					if (!tsm_model_type.equalsIgnoreCase(INDOOR)) {
						
						// Both branches set visibility explicitly, because the views keep whatever
						// an earlier delivery set.
						vgPipeLength.setVisibility(View.VISIBLE);
						tvTitlePipeLength.setVisibility(View.VISIBLE);

						value = res.getString(R.string.tpl_email_ts_message_section_header)
								.replaceFirst("#SectionHeader", getResources().getString(R.string.text_tsm_title_pipe_length));
						getSummaryReport().append(value);
					
						capacity = data.getString(data.getColumnIndexOrThrow("tsm_pipe_len_max_len"));
						tvPipeMaxLenFt.setDesc(capacity);
						value = res.getString(R.string.tpl_email_ts_message_item)
						.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_pipe_max_length))
						.replaceFirst("#ItemValue", quoteValue(capacity));
						getSummaryReport().append(value);

						capacity = data.getString(data.getColumnIndexOrThrow("tsm_pipe_len_max_height"));
						tvPipeMaxHeightFt.setDesc(capacity);
						value = res.getString(R.string.tpl_email_ts_message_item)
						.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_pipe_max_height))
						.replaceFirst("#ItemValue", quoteValue(capacity));
						getSummaryReport().append(value);

						capacity = data.getString(data.getColumnIndexOrThrow("tsm_pipe_len_for_one_room"));
						tvPipeOneRoomFt.setDesc(capacity);
						value = res.getString(R.string.tpl_email_ts_message_item)
						.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_pipe_one_room))
						.replaceFirst("#ItemValue", quoteValue(capacity));
						getSummaryReport().append(value);

						capacity = data.getString(data.getColumnIndexOrThrow("tsm_pipe_len_equi_length"));
						tvPipeEquivRoomFt.setDesc(capacity);
						value = res.getString(R.string.tpl_email_ts_message_item)
						.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_pipe_equiv_len))
						.replaceFirst("#ItemValue", quoteValue(capacity));
						getSummaryReport().append(value);
					} else {
						vgPipeLength.setVisibility(View.GONE);
						tvTitlePipeLength.setVisibility(View.GONE);
					}
					
					// others
					String item = data.getString(data.getColumnIndexOrThrow("tsm_model_type"));
					if (item.equalsIgnoreCase(INDOOR) ) {
						item = getActivity().getString(R.string.text_indoor);
					} else {
						item = getActivity().getString(R.string.text_outdoor);
					}
					tvOtherType.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_type))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);
					
					// Clearing before adding leaves exactly one entry in dataHolder after each
					// pass that gets this far.
					dataHolder.clear();
					// String concatenation turns a null column into the text "null" followed by
					// the text_cfm string. The same combined text goes to the view, the dialog
					// list and the report.
					item = data.getString(data.getColumnIndexOrThrow("tsm_others_airflow_rate")) + " " + getString(R.string.text_cfm);
					dataHolder.add(item);
					tvOtherAirFlowHiLo.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_airflow_hi_lo))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);
					
					item = data.getString(data.getColumnIndexOrThrow("tsm_equip_type"));
					tvOtherHeatPumpCooling.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_heat_pump_cooling_only))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);
	
					item = data.getString(data.getColumnIndexOrThrow("tsm_pow_supply"));
					tvOtherPowerSupply.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_power_supply))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);
					
					item = data.getString(data.getColumnIndexOrThrow("tsm_power_phase"));
					tvOtherPowerPhase.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_power_phase))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);
					
					item = data.getString(data.getColumnIndexOrThrow("tsm_mca_size"));
					tvOtherMCA.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_mca))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);
					
					item = data.getString(data.getColumnIndexOrThrow("tsm_mop"));
					tvOtherMOP.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_mop))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);

					// The tsm_weight column is shown in the unit correction value view and
					// reported under the weight label.
					item = data.getString(data.getColumnIndexOrThrow("tsm_weight"));
					tvOtherUnitCorrectionValue.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_weight))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);

					item = data.getString(data.getColumnIndexOrThrow("tsm_pipe_hplp_inch"));
					tvOtherPipeSizeHpLp.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_pipe_size_hp_lp))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);
					
					item = data.getString(data.getColumnIndexOrThrow("tsm_seer"));
					tvOtherSeer.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_seer))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);
					
					item = data.getString(data.getColumnIndexOrThrow("tsm_err_non_ducted"));
					tvOtherEerNonDucted.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_eer_non_ducted))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);					
					
					item = data.getString(data.getColumnIndexOrThrow("tsm_ieer_non_ducted"));
					tvOtherIeerNonDucted.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_ieer_non_ducted))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);

					item = data.getString(data.getColumnIndexOrThrow("tsm_hspf"));
					tvOtherHspf.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_hspf))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);

					item = data.getString(data.getColumnIndexOrThrow("tsm_cop_non_ducted"));
					tvOtherCopNonDucted.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_cop_non_ducted))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);

					item = data.getString(data.getColumnIndexOrThrow("tsm_cop_17"));
					tvOtherCop17.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_cop_17))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);

					item = data.getString(data.getColumnIndexOrThrow("tsm_external_static_press"));
					tvOtherEspH2O.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_esp_h20))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);
					
					item = data.getString(data.getColumnIndexOrThrow("tsm_sound_level"));
					tvOtherSoundLevel.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_sound_level))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);

					// These two column names contain hyphens and must match the provider's names
					// exactly, or getColumnIndexOrThrow throws.
					item = data.getString(data.getColumnIndexOrThrow("operational-range-cooling-of"));
					tvOtherOpRangeCooling.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_op_range_cooling))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);

					item = data.getString(data.getColumnIndexOrThrow("operational-range-heating-of"));
					tvOtherOpRangeHeating.setDesc(item);
					value = res.getString(R.string.tpl_email_ts_message_item)
							.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_op_range_heating))
							.replaceFirst("#ItemValue", quoteValue(item));
							getSummaryReport().append(value);
					// refrigerant details, shown for outdoor units only
					if (!tsm_model_type.equalsIgnoreCase(INDOOR)) {
						// The refrigerant items exist for outdoor models only. For indoor models
						// the report's last item is the heating operational range.
						item = data.getString(data.getColumnIndexOrThrow("tsm_gas_type"));
						tvOtherRefrigType.setDesc(item);
						value = res.getString(R.string.tpl_email_ts_message_item)
								.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_refrigerant_type))
								.replaceFirst("#ItemValue", quoteValue(item));
								getSummaryReport().append(value);
						
						item = data.getString(data.getColumnIndexOrThrow("tsm_other_gas_charge"));
						tvOtherRefrigCharge.setDesc(item);
						value = res.getString(R.string.tpl_email_ts_message_item)
								.replaceFirst("#ItemName", res.getString(R.string.text_tsm_desc_others_refrigerant_charge_unit))
								.replaceFirst("#ItemValue", quoteValue(item));
								getSummaryReport().append(value);
						// Set to VISIBLE here, because a previous delivery for an indoor model may
						// have hidden them.
						tvOtherRefrigType.setVisibility(View.VISIBLE);
						tvOtherRefrigCharge.setVisibility(View.VISIBLE);
						
						
					} else {
						tvOtherRefrigType.setVisibility(View.GONE);
						tvOtherRefrigCharge.setVisibility(View.GONE);						
					}
				} catch (IllegalArgumentException e) {
					LogU.e(TAG, e);
				}
			}
		} catch (Exception e) {
			LogU.e(TAG, e);
		}
	}

	/**
	 * Nothing to release. Every value was copied out of the cursor into views, strings and
	 * dataHolder, and no reference to the cursor is kept.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {

	}

	/**
	 * Built when the fragment is constructed, but it reads dataHolder and the activity only when
	 * clicked.
	 */
	View.OnClickListener mAirFlowOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		    builder.setTitle(getString(R.string.text_tsm_desc_others_airflow_hi_lo));
		    // Lists the current dataHolder entries, which is one air-flow string after a load and
		    // none before. The null item listener attaches no code of its own to tapping an entry.
		    builder.setItems(dataHolder.toArray(new String[dataHolder.size()]), null);
		    builder.setPositiveButton(getString(R.string.text_ok), new DialogInterface.OnClickListener() {
			    @Override
				public void onClick(DialogInterface dialog, int which) {
			    	// The OK button only closes the dialog and changes no state.
			    	dialog.dismiss();
			    }
		    });
		    builder.create().show();
		    

		}
	};	

}
