/*
 * Shows one technical-spec model record on a detail screen and, in the same pass, builds a
 * plain-text summary of it from string templates. onViewCreated looks up every view first.
 * onActivityCreated then starts a CursorLoader for the base class's current model id.
 * onLoadFinished reads the first row and fills each view. It shows or hides whole sections
 * according to the model type (indoor or outdoor), a VRV prefix on the model number and the device
 * locale (Vietnam or Australia), and it appends section headers and items to the summary report
 * supplied by the base class. Any exception thrown while filling stops the pass at that point and
 * is only logged.
 */
package com.priritec.peldarel.app.techinfo;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritec.common.ui.widget.InlineDrawableSingleText;
import com.priritec.common.ui.widget.InlineHorizontalText;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

/**
 * The constructor that takes an ActivityHelper is not public, so the lint check on fragment
 * constructors is suppressed here.
 */
@SuppressLint("ValidFragment")
public class TechSpecModelItemCurFragment extends TechSpecModelItemAbsCurFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "TechSpecModelItemCurFragment";
    /**
     * Loader id. The same constant is passed to initLoader, matched in onCreateLoader and checked
     * in onLoadFinished, so any change must be made consistently in all three places.
     */
    private static final int TSMI_ID = 3001;
    /**
     * Prefix of the model number (column ts_name) that marks a VRV model. The check is a
     * case-sensitive startsWith, so a number beginning with lower-case letters does not count as
     * VRV.
     */
    private static final String VRV = "VRV";
    /**
     * Codes read from tsm_model_type and compared with equalsIgnoreCase, so "i" also counts as
     * indoor. Pipe length and the type label treat every value other than INDOOR as outdoor, but
     * the refrigerant rows need a match with OUTDOOR.
     */
    private static final String INDOOR = "I";
    private static final String OUTDOOR = "O";
    /**
     * Written into the report in place of an empty compressor value. The compressor view itself
     * still receives the raw value.
     */
    private static final String NIL = "-";
    /**
     * Value rows. Each one sits inside a section whose title and group are shown or hidden
     * together in onLoadFinished.
     */
    private InlineHorizontalText tvCapacityBtu, tvCapacityKw, tvDimen,
            tvCompressorInvert, tvCompressorStd, tvOtherType, tvInsulationGasThicknessInch,
            tvInsulationLiquidThicknessInch, tvInsulationGasThicknessMm, tvInsulationLiquidThicknessMm,
            tvAddPipeLength, tvAddPipePerMeter, tvAddPreCharge;
    /**
     * Heating-capacity rows, title and group. They are filled and shown only when the locale
     * helper reports Vietnam.
     */
    private InlineHorizontalText tvHeatingCapacityBtu;
    private TextView tvHeatingCapacityTitle;
    private LinearLayout grpHeatingCapacity;
    /**
     * Plain TextView filled with setText rather than setDesc. It shows a literal "-" when the
     * column is empty, and only for the Australia locale.
     */
    private TextView tvCompressorMotorOutput;
    /**
     * Link row for the pipe-length PDF. It is visible only when tsm_pipe_len_pdf is non-empty.
     */
    private InlineDrawableSingleText tvPipePdf;
    private InlineHorizontalText tvPipeSizeGas;
    private InlineHorizontalText tvPipeSizeLiquid;
    /**
     * Millimetre pipe-size rows. They are visible only for the Vietnam locale; otherwise they are
     * hidden together with grpPipeSizeMm and its title.
     */
    private InlineHorizontalText tvPipeSizeGasMm;
    private InlineHorizontalText tvPipeSizeLiquidMm;
    private InlineHorizontalText tvPipeMaxLen;
    private InlineHorizontalText tvPipeMaxHeight;
    private InlineHorizontalText tvPipeOneRoom;
    private InlineHorizontalText tvPipeEquivRoom;
    private InlineHorizontalText tvHeatingCapacityKw;
    /**
     * Section titles and their LinearLayout groups below. Each title is made visible or GONE in
     * step with its group, so a section never shows a heading without its rows.
     */
    private TextView tvTitlePipeLength;
    private TextView tvTitleCompressor;
    private TextView tvTitleCompressorMotorOutput;
    private TextView tvTitlePipeSizeMm;
    private TextView tvTitleInsulationThicknessInch;
    private TextView tvTitleInsulationThicknessMm;
    private TextView tvTitleAirFlowRate;
    private TextView tvAirFlowRate;
    private TextView tvTitleAdditionalCharge;
    private LinearLayout vgPipeLength;
    private LinearLayout vgCompressor;
    private LinearLayout vgAirFlowRate;
    private LinearLayout vgAdditionalCharge;
    private LinearLayout vgCompressorMotorOutput;
    private LinearLayout vgInsulationThicknessInch;
    private LinearLayout vgInsulationThicknessMm;
    private LinearLayout grpPipeSizeMm;
    /**
     * Rows of the "other details" area. Some are always filled, while others depend on model type
     * or locale in onLoadFinished.
     */
    private InlineHorizontalText tvOtherAirflow, tvOtherAirflowM3Min, tvOtherCurrent, tvOtherPower, tvOtherWeight, tvOtherMcb, tvOtherEff,
            tvOtherEquipType, tvOtherRefriType, tvOtherRefriCharge, tvOtherPumpHead,
            tvOtherPipeThickness, tvOtherIfmWatts, tvOtherIfmWattAmps, tvOtherCondenserFanMotor, tvOtherCondenserFanMotorFlaAmps;
    /**
     * Fetched in onViewCreated. onLoadFinished relies on it already being set when it calls
     * isVietnam and isAustralia.
     */
    LocaleHelper localeHelper;

    /**
     * No-argument constructor used when the framework re-creates the fragment. It passes no helper
     * to the base class.
     */
    public TechSpecModelItemCurFragment() {
    }

    /**
     * Takes the helper and hands it to the base class. It is not public, and callers reach it
     * through createInstance.
     */
    protected TechSpecModelItemCurFragment(ActivityHelper helper) {
        super(helper);
    }

    /**
     * Factory that callers use instead of the non-public helper constructor.
     */
    public static TechSpecModelItemCurFragment createInstance(ActivityHelper helper) {
        return new TechSpecModelItemCurFragment(helper);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // The base class sets up the view first; the field lookups below then bind to the inflated
        // layout.
        super.onViewCreated(rootView, savedInstanceState);
        // Obtained here rather than in the constructor, so that getActivity() is available when it
        // is fetched.
        localeHelper = LocaleHelper.getInstance(getActivity());
        // Each cast must match the widget type declared in the layout, or onViewCreated throws
        // ClassCastException. findViewById returns null for an id that is not in the inflated
        // layout, and only a few uses in onLoadFinished check for null.
        tvCapacityBtu = (InlineHorizontalText) rootView.findViewById(R.id.desc_btu);
        tvCapacityKw = (InlineHorizontalText) rootView.findViewById(R.id.desc_kw);
        tvHeatingCapacityTitle = (TextView) rootView.findViewById(R.id.title_heating_capacity);
        grpHeatingCapacity = (LinearLayout) rootView.findViewById(R.id.grp_heating_capacity);
        tvHeatingCapacityBtu = (InlineHorizontalText) rootView.findViewById(R.id.desc_heating_btu);
        tvHeatingCapacityKw = (InlineHorizontalText) rootView.findViewById(R.id.desc_heating_kw);
        tvDimen = (InlineHorizontalText) rootView.findViewById(R.id.desc_dimen_hdw);
        tvPipeSizeLiquid = (InlineHorizontalText) rootView.findViewById(R.id.desc_liquid);
        tvPipeSizeGas = (InlineHorizontalText) rootView.findViewById(R.id.desc_gas);
        grpPipeSizeMm = (LinearLayout) rootView.findViewById(R.id.grp_pipe_size_mm);
        tvTitlePipeSizeMm = (TextView) rootView.findViewById(R.id.title_pipe_size_mm);
        tvPipeSizeLiquidMm = (InlineHorizontalText) rootView.findViewById(R.id.desc_liquid_mm);
        tvPipeSizeGasMm = (InlineHorizontalText) rootView.findViewById(R.id.desc_gas_mm);
        tvCompressorInvert = (InlineHorizontalText) rootView.findViewById(R.id.desc_compressor_inverter);//inverter
        tvCompressorStd = (InlineHorizontalText) rootView.findViewById(R.id.desc_compressor_std);//std
        tvTitleCompressor = (TextView) rootView.findViewById(R.id.title_compressor);
        tvTitlePipeLength = (TextView) rootView.findViewById(R.id.title_pipe_length);
        vgCompressor = (LinearLayout) rootView.findViewById(R.id.grp_compressor);
        vgPipeLength = (LinearLayout) rootView.findViewById(R.id.grp_pipe_length);
        tvPipeMaxLen = (InlineHorizontalText) rootView.findViewById(R.id.desc_pipe_len_max_len);
        tvPipeMaxHeight = (InlineHorizontalText) rootView.findViewById(R.id.desc_pipe_len_max_height);
        tvPipeOneRoom = (InlineHorizontalText) rootView.findViewById(R.id.desc_pipe_len_one_room);
        tvPipeEquivRoom = (InlineHorizontalText) rootView.findViewById(R.id.desc_pipe_len_equiv_len);
        tvPipePdf = (InlineDrawableSingleText) rootView.findViewById(R.id.desc_pipe_len_see_pdf);
        tvOtherType = (InlineHorizontalText) rootView.findViewById(R.id.desc_type);
        tvOtherAirflow = (InlineHorizontalText) rootView.findViewById(R.id.desc_airflow_hi_lo);
        tvOtherAirflowM3Min = (InlineHorizontalText) rootView.findViewById(R.id.desc_airflow_m3_min);
        tvOtherCurrent = (InlineHorizontalText) rootView.findViewById(R.id.desc_current);
        tvOtherPower = (InlineHorizontalText) rootView.findViewById(R.id.desc_power);
        tvOtherWeight = (InlineHorizontalText) rootView.findViewById(R.id.desc_weight);
        tvOtherMcb = (InlineHorizontalText) rootView.findViewById(R.id.desc_mcb);
        tvOtherEff = (InlineHorizontalText) rootView.findViewById(R.id.desc_eff);
        tvOtherEquipType = (InlineHorizontalText) rootView.findViewById(R.id.desc_equip_type);
        tvOtherRefriType = (InlineHorizontalText) rootView.findViewById(R.id.desc_refrigerant_type);
        tvOtherRefriCharge = (InlineHorizontalText) rootView.findViewById(R.id.desc_refrigerant_charge);
        tvOtherPumpHead = (InlineHorizontalText) rootView.findViewById(R.id.desc_pump_head);

        tvTitleAdditionalCharge = (TextView) rootView.findViewById(R.id.title_additional_charges);
        vgAdditionalCharge = (LinearLayout) rootView.findViewById(R.id.grp_additional_charges);
        tvAddPreCharge = (InlineHorizontalText) rootView.findViewById(R.id.desc_pre_charge);
        tvAddPipeLength = (InlineHorizontalText) rootView.findViewById(R.id.desc_pipe_length);
        tvAddPipePerMeter = (InlineHorizontalText) rootView.findViewById(R.id.desc_add_per_meter);

        vgAirFlowRate = (LinearLayout) rootView.findViewById(R.id.grp_air_flow_rate);
        tvTitleAirFlowRate = (TextView) rootView.findViewById(R.id.title_air_flow_rate);
        tvAirFlowRate = (TextView) rootView.findViewById(R.id.desc_air_flow_rate);
        tvTitleCompressorMotorOutput = (TextView) rootView.findViewById(R.id.title_compressor_motor_output);
        vgCompressorMotorOutput = (LinearLayout) rootView.findViewById(R.id.grp_compressor_motor_output);
        tvCompressorMotorOutput = (TextView) rootView.findViewById(R.id.desc_compressor_motor_output);

        tvOtherPipeThickness = (InlineHorizontalText) rootView.findViewById(R.id.desc_pipe_thickness);
        tvOtherIfmWatts = (InlineHorizontalText) rootView.findViewById(R.id.desc_ifm_watts);
        tvOtherIfmWattAmps = (InlineHorizontalText) rootView.findViewById(R.id.desc_ifm_watts_amps);
        tvOtherCondenserFanMotor = (InlineHorizontalText) rootView.findViewById(R.id.desc_condenser_fan_motor);
        tvOtherCondenserFanMotorFlaAmps = (InlineHorizontalText) rootView.findViewById(R.id.desc_condenser_fan_motor_fla_amps);

        tvInsulationGasThicknessInch = (InlineHorizontalText) rootView.findViewById(R.id.desc_gas_insulation_inch);
        tvInsulationLiquidThicknessInch = (InlineHorizontalText) rootView.findViewById(R.id.desc_liquid_insulation_inch);
        tvInsulationGasThicknessMm = (InlineHorizontalText) rootView.findViewById(R.id.desc_gas_insulation_mm);
        tvInsulationLiquidThicknessMm = (InlineHorizontalText) rootView.findViewById(R.id.desc_liquid_insulation_mm);
        vgInsulationThicknessInch = (LinearLayout) rootView.findViewById(R.id.grp_insulation_inch);
        vgInsulationThicknessMm = (LinearLayout) rootView.findViewById(R.id.grp_insulation_mm);
        tvTitleInsulationThicknessInch = (TextView) rootView.findViewById(R.id.title_insulation_inch);
        tvTitleInsulationThicknessMm = (TextView) rootView.findViewById(R.id.title_insulation_mm);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so all view fields are bound before any load can finish.
        // initLoader reuses an existing loader with this id, which after re-creation redelivers
        // its last cursor. No arguments are passed, because onCreateLoader takes the model id from
        // the base class.
        getLoaderManager().initLoader(TSMI_ID, null, this);
    }

    // LoaderCallbacks
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Stays null for any id other than TSMI_ID.
        Uri uri = null;
        switch (id) {
            case TSMI_ID:
                // Item URI for the single model whose id the base class currently holds.
                uri = PeldarelContract.TechSpecModel.buildItemUri(getCurrentModelId());
                break;
            default:
                break;
        }

        // Null projection, selection and sort order, so all columns of whatever rows the provider
        // returns for the item URI are loaded. Only the first row is read later.
        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cur) {
        try {
            // Only the TSMI_ID loader is handled. A null or empty cursor returns before the report
            // is cleared, leaving the views and the previous report unchanged.
            if (loader.getId() == TSMI_ID) {
                if (cur == null) {
                    return;
                }
                // Positions the cursor on the first row; every getString below reads from that row
                // only.
                if (!cur.moveToFirst()) {
                    return;
                }
            } else {
                return;
            }
            // The report is cleared first because onLoadFinished can run more than once
            // (redelivery, data changes), and each run rebuilds the whole text rather than
            // appending to an earlier one.
            getSummaryReport().setLength(0);
            Resources res = getResources();
            String modelInfo = "";
            String itemEntry = "";
            String sectionHeader = "";
            boolean isVrv = false;
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
            // which ends the pass in the matching catch. getString itself may return null for an
            // empty column.
            String modelNo = cur.getString(cur.getColumnIndexOrThrow("ts_name"));
            // Read once here for the section decisions. It is read again from the same column
            // before the type label is built.
            String modelType = cur.getString(cur.getColumnIndexOrThrow("tsm_model_type"));

            // The templates carry #Items, #ModelNo, #SectionHeader, #ItemName and #ItemValue
            // markers. replaceFirst treats its pattern as a regex and its replacement as a
            // replacement string, where '$' and '\' have special meaning. Titles and values pass
            // through quoteValue, so they are kept literally and a null one is written as "-".
            modelInfo = res.getString(R.string.tpl_email_ts_message).replaceFirst("#Items",
                    quoteValue(mActivityHelper.getActionBarTitle())).replaceFirst("#ModelNo", quoteValue(modelNo));
            // The model line is always the first text in the report, ahead of every section
            // header.
            getSummaryReport().append(modelInfo);

            // Capacity
            sectionHeader = res.getString(R.string.tpl_email_ts_message_section_header).replaceFirst("#SectionHeader",
                    getResources().getString(R.string.text_tsm_title_capacity));
            getSummaryReport().append(sectionHeader);

            // Every item follows the same pattern: set the view, fill #ItemName with a localized
            // label and #ItemValue with the quoted value, then append the result. The report order
            // therefore follows the code order.
            String btu = cur.getString(cur.getColumnIndexOrThrow("tsm_cap_in_btuphr"));
            tvCapacityBtu.setDesc(btu);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_btu));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(btu));
            getSummaryReport().append(itemEntry);

            String kw = cur.getString(cur.getColumnIndexOrThrow("tsm_cap_in_kw"));
            tvCapacityKw.setDesc(kw);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_kw));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(kw));
            getSummaryReport().append(itemEntry);

            // Heating Capacity
            if (localeHelper.isVietnam()) {
                sectionHeader = res.getString(R.string.tpl_email_ts_message_section_header).replaceFirst("#SectionHeader",
                        getResources().getString(R.string.text_tsm_title_heating_capacity));
                getSummaryReport().append(sectionHeader);

                String heatingBtu = cur.getString(cur.getColumnIndexOrThrow("tsm_heating_capacity_btuhr"));
                tvHeatingCapacityBtu.setDesc(heatingBtu);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_btu));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(heatingBtu));
                getSummaryReport().append(itemEntry);

                String heatingKw = cur.getString(cur.getColumnIndexOrThrow("tsm_heating_capacity_kw"));
                tvHeatingCapacityKw.setDesc(heatingKw);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_kw));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(heatingKw));
                getSummaryReport().append(itemEntry);
                tvHeatingCapacityTitle.setVisibility(View.VISIBLE);
                grpHeatingCapacity.setVisibility(View.VISIBLE);
            } else {
                tvHeatingCapacityTitle.setVisibility(View.GONE);
                grpHeatingCapacity.setVisibility(View.GONE);
            }

            // Dimension is written for every model, under its own header.
            sectionHeader = res.getString(R.string.tpl_email_ts_message_section_header).replaceFirst("#SectionHeader",
                    getResources().getString(R.string.text_tsm_title_dimension));
            getSummaryReport().append(sectionHeader);

            // Dimension
            String dimen = cur.getString(cur.getColumnIndexOrThrow("tsm_dimen"));
            tvDimen.setDesc(dimen);

            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_h_d_w));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(dimen));
            getSummaryReport().append(itemEntry);

            // This header is appended for every model. For a non-VRV model no compressor items
            // follow it in the report.
            sectionHeader = res.getString(R.string.tpl_email_ts_message_section_header).replaceFirst("#SectionHeader",
                    getResources().getString(R.string.text_tsm_title_compressor_info));
            getSummaryReport().append(sectionHeader);

            // Compressor
            isVrv = modelNo.startsWith(VRV);
            if (isVrv) {
                tvTitleCompressor.setVisibility(View.VISIBLE);
                vgCompressor.setVisibility(View.VISIBLE);
                String inverter = cur.getString(cur.getColumnIndexOrThrow("tsm_compressor_invert"));
                tvCompressorInvert.setDesc(inverter);
                // The raw value goes to the view and NIL goes to the report. For example, an empty
                // string puts "" in the view and "-" in the report.
                inverter = (TextUtils.isEmpty(inverter) ? NIL : inverter);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_compressor_inverter));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(inverter));
                getSummaryReport().append(itemEntry);

                String std = cur.getString(cur.getColumnIndexOrThrow("tsm_compressor_std"));
                tvCompressorStd.setDesc(std);
                std = (TextUtils.isEmpty(std) ? NIL : std);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_compressor_std));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(std));
                getSummaryReport().append(itemEntry);

            } else {
                // These two views are null-checked before they are hidden, so a layout without the
                // compressor section does not throw here.
                if (tvTitleCompressor != null) {
                    tvTitleCompressor.setVisibility(View.GONE);
                }

                if (vgCompressor != null) {
                    vgCompressor.setVisibility(View.GONE);
                }
            }

            // Pipe Length
            if (!modelType.equalsIgnoreCase(INDOOR)) {
                vgPipeLength.setVisibility(View.VISIBLE);
                tvTitlePipeLength.setVisibility(View.VISIBLE);
                sectionHeader = res.getString(R.string.tpl_email_ts_message_section_header).replaceFirst("#SectionHeader",
                        getResources().getString(R.string.text_tsm_title_pipe_length));
                getSummaryReport().append(sectionHeader);

                String maxLen = cur.getString(cur.getColumnIndexOrThrow("tsm_pipe_len_max_len"));
                tvPipeMaxLen.setDesc(maxLen);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_pipe_max_length));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(maxLen));
                getSummaryReport().append(itemEntry);

                String maxHeight = cur.getString(cur.getColumnIndexOrThrow("tsm_pipe_len_max_height"));
                tvPipeMaxHeight.setDesc(maxHeight);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_pipe_max_height));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(maxHeight));
                getSummaryReport().append(itemEntry);

                String one_room = cur.getString(cur.getColumnIndexOrThrow("tsm_pipe_len_for_one_room"));
                tvPipeOneRoom.setDesc(one_room);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_pipe_one_room));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(one_room));
                getSummaryReport().append(itemEntry);

                String equi_length = cur.getString(cur.getColumnIndexOrThrow("tsm_pipe_len_equi_length"));
                tvPipeEquivRoom.setDesc(equi_length);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_pipe_equiv_len));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(equi_length));
                getSummaryReport().append(itemEntry);

                String file_path = cur.getString(cur.getColumnIndexOrThrow("tsm_pipe_len_pdf"));
                // With no PDF path the link row is hidden. Otherwise the path is stored both as
                // the view's tag and through setPdfPath, and the row becomes clickable with the
                // base class's listener.
                if (TextUtils.isEmpty(file_path)) {
                    tvPipePdf.setVisibility(View.GONE);
                } else {
                    tvPipePdf.setVisibility(View.VISIBLE);
                    tvPipePdf.setOnClickListener(mPdfOnClckListener);
                    tvPipePdf.setDesc(getResources().getString(R.string.text_see_pdf_details));
                    tvPipePdf.setClickable(true);
                    tvPipePdf.setTag(file_path);
                    setPdfPath(file_path);
                    Cursor fileCur = getActivity().getContentResolver().query(PeldarelContract.File.buildFilterUri(file_path), null, null, null, null);
                    if (fileCur != null) {
                        fileCur.moveToNext();
                        fileCur.close();
                    }
                }
            } else {
                vgPipeLength.setVisibility(View.GONE);
                tvTitlePipeLength.setVisibility(View.GONE);
            }

            // The inch pipe sizes are written for every model under their own header. Unlike the
            // headers above, it uses getString directly rather than getResources().getString for
            // the title.
            sectionHeader = res.getString(R.string.tpl_email_ts_message_section_header).replaceFirst("#SectionHeader",
                    getString(R.string.text_tsm_title_pipe_size_inch));
            getSummaryReport().append(sectionHeader);
            // Pipe Size
            String pipe_size_gas = cur.getString(cur.getColumnIndexOrThrow("tsm_pipe_size_gas_inch"));
            tvPipeSizeGas.setDesc(pipe_size_gas);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_gas));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(pipe_size_gas));
            getSummaryReport().append(itemEntry);

            String pipe_size_liquid = cur.getString(cur.getColumnIndexOrThrow("tsm_pipe_size_liquid_inch"));
            tvPipeSizeLiquid.setDesc(pipe_size_liquid);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_liquid));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(pipe_size_liquid));
            getSummaryReport().append(itemEntry);


            //Insulation Inch/mm
            if (modelType.equalsIgnoreCase(INDOOR)) {
                sectionHeader = res.getString(R.string.tpl_email_ts_message_section_header).replaceFirst("#SectionHeader",
                        getString(R.string.text_tsm_title_min_insulation_thickness_inch));
                getSummaryReport().append(sectionHeader);
                String insulationGasInch = cur.getString(cur.getColumnIndexOrThrow("tsm_min_ins_gas_inch"));
                // Only this insulation view is null-checked; the other three are used directly.
                if (tvInsulationGasThicknessInch != null) {
                    tvInsulationGasThicknessInch.setDesc(insulationGasInch);
                }

                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_gas));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(insulationGasInch));
                getSummaryReport().append(itemEntry);

                String insulationLiqInch = cur.getString(cur.getColumnIndexOrThrow("tsm_min_ins_liq_inch"));
                tvInsulationLiquidThicknessInch.setDesc(insulationLiqInch);

                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_liquid));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(insulationLiqInch));
                getSummaryReport().append(itemEntry);

                //Insulation Inch/mm
                sectionHeader = res.getString(R.string.tpl_email_ts_message_section_header).replaceFirst("#SectionHeader",
                        getString(R.string.text_tsm_title_min_insulation_thickness_mm));
                getSummaryReport().append(sectionHeader);
                String insulationGasMm = cur.getString(cur.getColumnIndexOrThrow("tsm_min_ins_gas_mm"));
                tvInsulationGasThicknessMm.setDesc(insulationGasMm);

                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_gas));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(insulationGasMm));
                getSummaryReport().append(itemEntry);

                String insulationLiqMm = cur.getString(cur.getColumnIndexOrThrow("tsm_min_ins_liq_mm"));
                tvInsulationLiquidThicknessMm.setDesc(insulationLiqMm);

                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_liquid));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(insulationLiqMm));
                getSummaryReport().append(itemEntry);

                vgInsulationThicknessInch.setVisibility(View.VISIBLE);
                tvTitleInsulationThicknessInch.setVisibility(View.VISIBLE);
                vgInsulationThicknessMm.setVisibility(View.GONE);
                tvTitleInsulationThicknessMm.setVisibility(View.GONE);
            } else {
                // For non-indoor models all four insulation views are hidden and nothing is
                // reported.
                vgInsulationThicknessInch.setVisibility(View.GONE);
                tvTitleInsulationThicknessInch.setVisibility(View.GONE);
                vgInsulationThicknessMm.setVisibility(View.GONE);
                tvTitleInsulationThicknessMm.setVisibility(View.GONE);
            }

            // Vietnam adds millimetre pipe sizes. No header is appended for them, so in the report
            // they follow whichever header came last: insulation mm for indoor models, pipe size
            // inch otherwise.
            if (localeHelper.isVietnam()) {
                grpPipeSizeMm.setVisibility(View.VISIBLE);
                tvTitlePipeSizeMm.setVisibility(View.VISIBLE);
                String pipe_size_gasMm = cur.getString(cur.getColumnIndexOrThrow("tsm_pipe_size_gas_mm"));
                tvPipeSizeGasMm.setDesc(pipe_size_gasMm);
                tvPipeSizeGasMm.setVisibility(View.VISIBLE);

                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_gas));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(pipe_size_gasMm));
                getSummaryReport().append(itemEntry);

                String pipe_size_liquidMm = cur.getString(cur.getColumnIndexOrThrow("tsm_pipe_size_liquid_mm"));
                tvPipeSizeLiquidMm.setDesc(pipe_size_liquidMm);
                tvPipeSizeLiquidMm.setVisibility(View.VISIBLE);

                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_liquid));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(pipe_size_liquidMm));
                getSummaryReport().append(itemEntry);
            } else {
                grpPipeSizeMm.setVisibility(View.GONE);
                tvTitlePipeSizeMm.setVisibility(View.GONE);
                tvPipeSizeGasMm.setVisibility(View.GONE);
                tvPipeSizeLiquidMm.setVisibility(View.GONE);
            }

//handle additional charges, air flow, compression output rate for Australia only
            if (localeHelper.isAustralia()) {
                String preCharge = cur.getString(cur.getColumnIndexOrThrow("tsm_additional_gas_pre_charge"));
                tvAddPreCharge.setDesc(preCharge);

                String pipeLengthAdd = cur.getString(cur.getColumnIndexOrThrow("tsm_additional_gas_for_pipping_length"));
                tvAddPipeLength.setDesc(pipeLengthAdd);

                String addPerMeter = cur.getString(cur.getColumnIndexOrThrow("tsm_additional_gas_add_pre_meter"));
                tvAddPipePerMeter.setDesc(addPerMeter);

                String air = cur.getString(cur.getColumnIndexOrThrow("tsm_air_flow_rate_formula"));
                // An empty or null formula shows a literal "-" in the view.
                if (!TextUtils.isEmpty(air)) {
                    tvAirFlowRate.setText(air);
                } else {
                    tvAirFlowRate.setText("-");
                }

                String compressionOutputRate = cur.getString(cur.getColumnIndexOrThrow("tsm_compressor_motor_output"));
                if (!TextUtils.isEmpty(compressionOutputRate)) {
                    tvCompressorMotorOutput.setText(compressionOutputRate);
                } else {
                    tvCompressorMotorOutput.setText("-");
                }

                String watts = cur.getString(cur.getColumnIndexOrThrow("tsm_ifm_watts"));
                tvOtherIfmWatts.setDesc(watts);

                String s = cur.getString(cur.getColumnIndexOrThrow("tsm_ifm_amps"));
                tvOtherIfmWattAmps.setDesc(s);

                String cond = cur.getString(cur.getColumnIndexOrThrow("tsm_condencer_fan_motor_output"));
                tvOtherCondenserFanMotor.setDesc(cond);
                String fla_amps = cur.getString(cur.getColumnIndexOrThrow("tsm_condencer_fan_motor_fla"));
                tvOtherCondenserFanMotorFlaAmps.setDesc(fla_amps);

                // Titles and groups are switched on only after every value has been set, and the
                // else branch hides the same set of views.
                tvTitleAirFlowRate.setVisibility(View.VISIBLE);
                vgAirFlowRate.setVisibility(View.VISIBLE);
                tvTitleAdditionalCharge.setVisibility(View.VISIBLE);
                vgAdditionalCharge.setVisibility(View.VISIBLE);

                tvTitleCompressorMotorOutput.setVisibility(View.VISIBLE);
                vgCompressorMotorOutput.setVisibility(View.VISIBLE);

                tvOtherIfmWatts.setVisibility(View.VISIBLE);
                tvOtherIfmWattAmps.setVisibility(View.VISIBLE);

                tvOtherCondenserFanMotor.setVisibility(View.VISIBLE);
                tvOtherCondenserFanMotorFlaAmps.setVisibility(View.VISIBLE);
            } else {
                tvTitleAdditionalCharge.setVisibility(View.GONE);
                vgAdditionalCharge.setVisibility(View.GONE);
                tvTitleAirFlowRate.setVisibility(View.GONE);
                vgAirFlowRate.setVisibility(View.GONE);
                tvTitleCompressorMotorOutput.setVisibility(View.GONE);
                vgCompressorMotorOutput.setVisibility(View.GONE);

                tvOtherIfmWatts.setVisibility(View.GONE);
                tvOtherIfmWattAmps.setVisibility(View.GONE);

                tvOtherCondenserFanMotor.setVisibility(View.GONE);
                tvOtherCondenserFanMotorFlaAmps.setVisibility(View.GONE);
            }

            String others_type = "";
            // Re-read from the cursor. Any value other than INDOOR, compared case-insensitively,
            // produces the outdoor label.
            modelType = cur.getString(cur.getColumnIndexOrThrow("tsm_model_type"));
            if (modelType.equalsIgnoreCase(INDOOR)) {
                others_type = getActivity().getString(R.string.text_indoor);
            } else {
                others_type = getActivity().getString(R.string.text_outdoor);
            }
            tvOtherType.setDesc(others_type);
            // The type, thickness and later "other" items are appended without a header of their
            // own, so in the report they follow the last header written above.
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_others_type));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(others_type));
            getSummaryReport().append(itemEntry);

            String thickness = cur.getString(cur.getColumnIndexOrThrow("tsm_pipe_thickness_cm"));
            // Only null is replaced by the dash string resource; an empty string is kept as it is.
            if (thickness == null) {
                thickness = getString(R.string.text_dash);
            }

            tvOtherPipeThickness.setDesc(thickness);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_others_pipe_thickness));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(thickness));
            getSummaryReport().append(itemEntry);

            // if not australia then have to show airflow rates for more local
            if (!localeHelper.isAustralia()) {
                // airflow
                String airflow = cur.getString(cur.getColumnIndexOrThrow("tsm_others_airflow_rate"));
                tvOtherAirflow.setDesc(airflow);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_others_airflow_hi_lo));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(airflow));
                getSummaryReport().append(itemEntry);
                tvOtherAirflow.setVisibility(View.VISIBLE);

                if (localeHelper.isVietnam()) {
                    String airflowM3Min = cur.getString(cur.getColumnIndexOrThrow("tsm_others_airflow_rate_cmh"));
                    tvOtherAirflowM3Min.setDesc(airflowM3Min);
                    itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                            res.getString(R.string.text_tsm_desc_others_airflow_m3_min));
                    itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(airflowM3Min));
                    getSummaryReport().append(itemEntry);
                    tvOtherAirflowM3Min.setVisibility(View.VISIBLE);
                }
            } else {
                tvOtherAirflow.setVisibility(View.GONE);
            }

            // Other Details
            // current
            String current = cur.getString(cur.getColumnIndexOrThrow("tsm_others_running_current"));
            tvOtherCurrent.setDesc(current);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_others_current));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(current));
            getSummaryReport().append(itemEntry);

            // power
            String power = cur.getString(cur.getColumnIndexOrThrow("tsm_pow_supply"));
            tvOtherPower.setDesc(power);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_others_power));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(power));
            getSummaryReport().append(itemEntry);

            // weight
            String weight = cur.getString(cur.getColumnIndexOrThrow("tsm_weight"));
            tvOtherWeight.setDesc(weight);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_others_weight));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(weight));
            getSummaryReport().append(itemEntry);

            // mcb
            String mcb = cur.getString(cur.getColumnIndexOrThrow("tsm_others_mcb_size"));
            tvOtherMcb.setDesc(mcb);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_others_mcb));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(mcb));
            getSummaryReport().append(itemEntry);

            // eff rating
            String eff = cur.getString(cur.getColumnIndexOrThrow("tsm_eff_rating"));
            tvOtherEff.setDesc(eff);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_others_eff));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(eff));
            getSummaryReport().append(itemEntry);

            // equip type
            String equipT = cur.getString(cur.getColumnIndexOrThrow("tsm_equip_type"));
            tvOtherEquipType.setDesc(equipT);
            itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                    res.getString(R.string.text_tsm_desc_others_equip));
            itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(equipT));
            getSummaryReport().append(itemEntry);

            // Outdoor
            if (modelType.equalsIgnoreCase(OUTDOOR)) {
                String rCharge = cur.getString(cur.getColumnIndexOrThrow("tsm_other_gas_charge"));
                tvOtherRefriCharge.setDesc(rCharge);
                tvOtherRefriCharge.setVisibility(View.VISIBLE);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_others_refrigerant_charge_unit));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(rCharge));
                getSummaryReport().append(itemEntry);

                String rType = cur.getString(cur.getColumnIndexOrThrow("tsm_gas_type"));
                tvOtherRefriType.setDesc(rType);
                tvOtherRefriType.setVisibility(View.VISIBLE);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_others_refrigerant_type));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(rType));
                getSummaryReport().append(itemEntry);
            } else if (isVrv) {
                tvOtherRefriType.setVisibility(View.VISIBLE);
                String rType = cur.getString(cur.getColumnIndexOrThrow("tsm_gas_type"));
                tvOtherRefriType.setDesc(rType);
                tvOtherRefriType.setVisibility(View.GONE);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_others_refrigerant_type));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(rType));
                getSummaryReport().append(itemEntry);
                tvOtherRefriCharge.setVisibility(View.GONE);
            } else {
                tvOtherRefriType.setVisibility(View.GONE);
                tvOtherRefriCharge.setVisibility(View.GONE);
            }


            // Pump Head
            if (modelType.equalsIgnoreCase(INDOOR)) {
                String pHeadT = cur.getString(cur.getColumnIndexOrThrow("tsm_pump_head"));
                tvOtherPumpHead.setDesc(pHeadT);
                tvOtherPumpHead.setVisibility(View.VISIBLE);
                itemEntry = res.getString(R.string.tpl_email_ts_message_item).replaceFirst("#ItemName",
                        res.getString(R.string.text_tsm_desc_others_pump_head));
                itemEntry = itemEntry.replaceFirst("#ItemValue", quoteValue(pHeadT));
                getSummaryReport().append(itemEntry);
            } else {
                tvOtherPumpHead.setVisibility(View.GONE);
            }
        } catch (IllegalArgumentException ex) {
            try {
                LogU.e(TAG, ex);
            } catch (Exception e) {
                LogU.e(TAG, e);
            }
        } catch (Exception ex) {
            LogU.e(TAG, ex);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
