package com.mellarix.daikinkmm

import android.content.Context

// Shared context used to look up localized strings, and the extension functions that return
// localized text for the additional charges and applied error code sections, with English fallbacks.
var localizationContext: Context? = null

// AdditionalCharges Title
fun L.AdditionalCharges.Title.additionalChargeAmount(): String = localizationContext?.getString(R.string.l_additionalCharges_title_additionalChargeAmount) ?: "Additional Charging Amount:"
/**
 * The English fallback is used only while localizationContext is null. getString never returns
 * null, so a missing resource id throws rather than falling back. value0 fills the resource's
 * format placeholder, so a value0 of "kg" gives "Additional Charges (kg)".
 */
fun L.AdditionalCharges.Title.additionalChargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_additionalChargeUnit, value0) ?: "Additional Charges ($value0)"
/**
 * The receiver is never read. It only groups these functions under the L.AdditionalCharges.Title
 * namespace.
 */
fun L.AdditionalCharges.Title.aFactor(): String = localizationContext?.getString(R.string.l_additionalCharges_title_aFactor) ?: "A (Factor)"
fun L.AdditionalCharges.Title.bFactor(): String = localizationContext?.getString(R.string.l_additionalCharges_title_bFactor) ?: "B (Factor)"
fun L.AdditionalCharges.Title.capIndexCorrection(): String = localizationContext?.getString(R.string.l_additionalCharges_title_capIndexCorrection) ?: "Cap Index Correction Value"
/**
 * Every translation of this resource needs one placeholder. If a translation has fewer, the value
 * is dropped from that text. If it has more, String.format throws.
 */
fun L.AdditionalCharges.Title.chargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_chargeUnit, value0) ?: "Charge ($value0)"
fun L.AdditionalCharges.Title.combination(): String = localizationContext?.getString(R.string.l_additionalCharges_title_combination) ?: "Combination"
fun L.AdditionalCharges.Title.connectRatio(): String = localizationContext?.getString(R.string.l_additionalCharges_title_connectRatio) ?: "Connect Ratio"
fun L.AdditionalCharges.Title.connectRatioOutRange(): String = localizationContext?.getString(R.string.l_additionalCharges_title_connectRatioOutRange) ?: "Connect Ratio is Out of Range"
fun L.AdditionalCharges.Title.diaFactor(): String = localizationContext?.getString(R.string.l_additionalCharges_title_diaFactor) ?: "Dia (Factor)"
fun L.AdditionalCharges.Title.equivPipeLengthUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_equivPipeLengthUnit, value0) ?: "Equivalent Piping Length ($value0)"
fun L.AdditionalCharges.Title.fcu(): String = localizationContext?.getString(R.string.l_additionalCharges_title_fcu) ?: "FCU:"
fun L.AdditionalCharges.Title.fcuModel(): String = localizationContext?.getString(R.string.l_additionalCharges_title_fcuModel) ?: "FCU Model (Quantity)"
fun L.AdditionalCharges.Title.horsePower(): String = localizationContext?.getString(R.string.l_additionalCharges_title_horsePower) ?: "Horse Power"
/**
 * Arguments go into the resource positionally. value0 is the maximum and value1 its unit, so "90"
 * and "m" give "Length (Max:90 m)". Swapping them only changes the English fallback if the
 * resource uses explicit positions.
 */
fun L.AdditionalCharges.Title.lengthMax(value0: String, value1: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_lengthMax, value0, value1) ?: "Length (Max:$value0 $value1)"
/**
 * The diameter symbol is part of the fallback text, so value0 should be the bare number. For
 * example, "9.5" gives "Liquid Pipe Diameter ⌀9.5".
 */
fun L.AdditionalCharges.Title.liquidPipeDiameterValue(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_liquidPipeDiameterValue, value0) ?: "Liquid Pipe Diameter ⌀$value0"
fun L.AdditionalCharges.Title.maxAllowable(): String = localizationContext?.getString(R.string.l_additionalCharges_title_maxAllowable) ?: "Max Allowable"
fun L.AdditionalCharges.Title.model(): String = localizationContext?.getString(R.string.l_additionalCharges_title_model) ?: "Model"
fun L.AdditionalCharges.Title.piping(): String = localizationContext?.getString(R.string.l_additionalCharges_title_piping) ?: "Piping"
fun L.AdditionalCharges.Title.result(): String = localizationContext?.getString(R.string.l_additionalCharges_title_result) ?: "Result"
fun L.AdditionalCharges.Title.selectCapacity(): String = localizationContext?.getString(R.string.l_additionalCharges_title_selectCapacity) ?: "Select Capacity"
fun L.AdditionalCharges.Title.selectModel(): String = localizationContext?.getString(R.string.l_additionalCharges_title_selectModel) ?: "Select Model"
fun L.AdditionalCharges.Title.standardChargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_standardChargeUnit, value0) ?: "Standard Charge ($value0)"
fun L.AdditionalCharges.Title.systemCorrection(): String = localizationContext?.getString(R.string.l_additionalCharges_title_systemCorrection) ?: "System Correction Details"
fun L.AdditionalCharges.Title.systemPreChargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_systemPreChargeUnit, value0) ?: "System Pre-Charge ($value0)"
/**
 * The function name and the displayed text differ. Callers get "Type", not "System Type", in
 * English.
 */
fun L.AdditionalCharges.Title.systemType(): String = localizationContext?.getString(R.string.l_additionalCharges_title_systemType) ?: "Type"
fun L.AdditionalCharges.Title.totalAddPreChargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalAddPreChargeUnit, value0) ?: "Total Add + Pre-Charge ($value0)"
fun L.AdditionalCharges.Title.totalAdditionalChargeAmount(): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalAdditionalChargeAmount) ?: "Total Additional Amount:"
fun L.AdditionalCharges.Title.totalAdditionalChargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalAdditionalChargeUnit, value0) ?: "Total Additional Charge ($value0)"
fun L.AdditionalCharges.Title.totalChargeAmount(): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalChargeAmount) ?: "Total Charge Amount:"
fun L.AdditionalCharges.Title.totalConnected(): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalConnected) ?: "Total Connected"
fun L.AdditionalCharges.Title.totalIndex(): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalIndex) ?: "Total Index"
fun L.AdditionalCharges.Title.vrvPipeRefrigerant(): String = localizationContext?.getString(R.string.l_additionalCharges_title_vrvPipeRefrigerant) ?: "Refrigerant Amount For Field Piping with Liquid Pipe Diameter only"
fun L.AdditionalCharges.Title.vrvSystemType(): String = localizationContext?.getString(R.string.l_additionalCharges_title_vrvSystemType) ?: "VRV System Type"
fun L.AdditionalCharges.Title.weightUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_weightUnit, value0) ?: "Weight ($value0)"

// AdditionalCharges Placeholder
fun L.AdditionalCharges.Placeholder.select(): String = localizationContext?.getString(R.string.l_additionalCharges_placeholder_select) ?: "Select"
/**
 * This shares its fallback text with Title.selectModel but reads its own resource key.
 * Translations can therefore diverge between the placeholder and the title.
 */
fun L.AdditionalCharges.Placeholder.selectModel(): String = localizationContext?.getString(R.string.l_additionalCharges_placeholder_selectModel) ?: "Select Model"

// AppliedErrorCode Title
fun L.AppliedErrorCode.Title.description(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_description) ?: "Description"
/**
 * This is resolved on every call, so text follows the current locale of localizationContext. A
 * context kept from before a locale change returns the old language.
 */
fun L.AppliedErrorCode.Title.flowChart(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_flowChart) ?: "Flow Chart"
fun L.AppliedErrorCode.Title.forModelType(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_forModelType) ?: "For Model Type"
fun L.AppliedErrorCode.Title.recommendedActions(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_recommendedActions) ?: "Recommended Actions"

// AppliedErrorCode Placeholder
fun L.AppliedErrorCode.Placeholder.searchErrorCode(): String = localizationContext?.getString(R.string.l_appliedErrorCode_placeholder_searchErrorCode) ?: "Search Error Code"
fun L.AppliedErrorCode.Placeholder.selectHere(): String = localizationContext?.getString(R.string.l_appliedErrorCode_placeholder_selectHere) ?: "Select Here"
