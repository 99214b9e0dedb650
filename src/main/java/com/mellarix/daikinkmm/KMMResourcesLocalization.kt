/*
 * Turns each UI label, prompt, message and tracking value into a string looked up from the Android
 * resources through the shared localizationContext, or into a fixed English text when that
 * variable is null. Every function reads the variable on each call and caches nothing, so
 * assigning a context switches all later lookups at once, and setting it back to null returns them
 * to the English texts. Functions that take value0 or value1 pass them to getString as format
 * arguments and splice them into the fallback with a string template or a StringBuilder. None of
 * the bodies reads its receiver, so functions with the same name on different receivers are
 * separate lookups with separate resource ids.
 */
package com.mellarix.daikinkmm

import android.content.Context

// Shared context used to look up localized strings, and the extension functions that return
// localized text for the additional charges and applied error code sections, with English fallbacks.
var localizationContext: Context? = null

// AdditionalCharges Title
fun L.AdditionalCharges.Title.additionalChargeAmount(): String = localizationContext?.getString(R.string.l_additionalCharges_title_additionalChargeAmount) ?: "Additional Charging Amount:"
/**
 * value0 is handed to getString as the only format argument, so the resource text decides where it
 * appears, following String.format rules. The fallback splices it in with a template instead.
 * Example: with no context, value0 = "kg" gives "Additional Charges (kg)". A resource reading
 * "Additional Charges (%1$s)" gives the same text from the context. A resource with no placeholder
 * leaves the extra argument unused.
 */
fun L.AdditionalCharges.Title.additionalChargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_additionalChargeUnit, value0) ?: "Additional Charges ($value0)"
/**
 * Each id is built from l_, the section, the group and the function name, joined by underscores;
 * here that is l_additionalCharges_title_aFactor. R.string constants are generated from the
 * resource files, so a new function compiles only once a string with the matching name exists.
 */
fun L.AdditionalCharges.Title.aFactor(): String = localizationContext?.getString(R.string.l_additionalCharges_title_aFactor) ?: "A (Factor)"
/**
 * The ?. operator reads localizationContext once per call. If another thread sets it to null after
 * that read, the call still finishes with the context it already read. Nothing here orders writes
 * to the variable across threads.
 */
fun L.AdditionalCharges.Title.bFactor(): String = localizationContext?.getString(R.string.l_additionalCharges_title_bFactor) ?: "B (Factor)"
/**
 * getString resolves against the stored context's resources and its configuration. The language
 * returned is therefore the one that context carries, and a context built for another locale
 * yields that locale's text with no change in this function.
 */
fun L.AdditionalCharges.Title.capIndexCorrection(): String = localizationContext?.getString(R.string.l_additionalCharges_title_capIndexCorrection) ?: "Cap Index Correction Value"
/**
 * Example: with no context, chargeUnit("kg") returns "Charge (kg)". The argument is inserted as
 * plain text in both branches. A percent sign inside value0 is not read as a pattern, because
 * String.format parses only the resource text.
 */
fun L.AdditionalCharges.Title.chargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_chargeUnit, value0) ?: "Charge ($value0)"
/**
 * Whatever Context is assigned stays referenced by the top-level variable until it is reassigned.
 * None of these functions clears or replaces it.
 */
fun L.AdditionalCharges.Title.combination(): String = localizationContext?.getString(R.string.l_additionalCharges_title_combination) ?: "Combination"
/**
 * No result is cached. Every call does a fresh resource lookup, so the text follows whichever
 * context is set at the moment of the call. A screen that read the text earlier keeps the old
 * string until it calls again.
 */
fun L.AdditionalCharges.Title.connectRatio(): String = localizationContext?.getString(R.string.l_additionalCharges_title_connectRatio) ?: "Connect Ratio"
/**
 * This returns only the message text. Nothing in it checks a ratio or decides when the message
 * applies.
 */
fun L.AdditionalCharges.Title.connectRatioOutRange(): String = localizationContext?.getString(R.string.l_additionalCharges_title_connectRatioOutRange) ?: "Connect Ratio is Out of Range"
/**
 * The factor labels take no arguments. Any number shown beside them must be formatted separately
 * and joined by the caller.
 */
fun L.AdditionalCharges.Title.diaFactor(): String = localizationContext?.getString(R.string.l_additionalCharges_title_diaFactor) ?: "Dia (Factor)"
/**
 * Example: with no context, equivPipeLengthUnit("m") returns "Equivalent Piping Length (m)". The
 * unit text passes through unchanged in both branches.
 */
fun L.AdditionalCharges.Title.equivPipeLengthUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_equivPipeLengthUnit, value0) ?: "Equivalent Piping Length ($value0)"
/**
 * The fallback ends in a colon with no trailing space. additionalChargeAmount,
 * totalAdditionalChargeAmount and totalChargeAmount end the same way, so any value placed after
 * these labels needs its own spacing.
 */
fun L.AdditionalCharges.Title.fcu(): String = localizationContext?.getString(R.string.l_additionalCharges_title_fcu) ?: "FCU:"
fun L.AdditionalCharges.Title.fcuModel(): String = localizationContext?.getString(R.string.l_additionalCharges_title_fcuModel) ?: "FCU Model (Quantity)"
fun L.AdditionalCharges.Title.horsePower(): String = localizationContext?.getString(R.string.l_additionalCharges_title_horsePower) ?: "Horse Power"
/**
 * The two arguments go to getString in order, value0 first and value1 second, so a translation can
 * refer to them as %1$s and %2$s and reorder them. Example: with no context, lengthMax("50", "m")
 * returns "Length (Max:50 m)". There is no space after the colon and a single space between the
 * two values.
 */
fun L.AdditionalCharges.Title.lengthMax(value0: String, value1: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_lengthMax, value0, value1) ?: "Length (Max:$value0 $value1)"
/**
 * Example: with no context, liquidPipeDiameterValue("9.5") returns "Liquid Pipe Diameter ⌀9.5".
 * The diameter sign is part of the literal, and no space separates it from value0.
 */
fun L.AdditionalCharges.Title.liquidPipeDiameterValue(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_liquidPipeDiameterValue, value0) ?: "Liquid Pipe Diameter ⌀$value0"
fun L.AdditionalCharges.Title.maxAllowable(): String = localizationContext?.getString(R.string.l_additionalCharges_title_maxAllowable) ?: "Max Allowable"
/**
 * ElectricalConsumption.Title.model and ModelSearch.Title.model have the same fallback, "Model",
 * but each reads its own resource id. Changing one translation leaves the others untouched.
 */
fun L.AdditionalCharges.Title.model(): String = localizationContext?.getString(R.string.l_additionalCharges_title_model) ?: "Model"
fun L.AdditionalCharges.Title.piping(): String = localizationContext?.getString(R.string.l_additionalCharges_title_piping) ?: "Piping"
/**
 * OperationChecker.Title.result has the same fallback under a different id, so the two labels can
 * be translated differently.
 */
fun L.AdditionalCharges.Title.result(): String = localizationContext?.getString(R.string.l_additionalCharges_title_result) ?: "Result"
fun L.AdditionalCharges.Title.selectCapacity(): String = localizationContext?.getString(R.string.l_additionalCharges_title_selectCapacity) ?: "Select Capacity"
/**
 * Placeholder.selectModel has the same fallback. Kotlin picks an extension function from the
 * static receiver type, so the Title and Placeholder versions never clash, and each reads its own
 * id.
 */
fun L.AdditionalCharges.Title.selectModel(): String = localizationContext?.getString(R.string.l_additionalCharges_title_selectModel) ?: "Select Model"
/**
 * Example: with no context, standardChargeUnit("kg") returns "Standard Charge (kg)". In this and
 * the other ...Unit functions the caller supplies the unit text; these functions never choose one.
 */
fun L.AdditionalCharges.Title.standardChargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_standardChargeUnit, value0) ?: "Standard Charge ($value0)"
/**
 * This is a heading text only. It takes no data and builds no details itself.
 */
fun L.AdditionalCharges.Title.systemCorrection(): String = localizationContext?.getString(R.string.l_additionalCharges_title_systemCorrection) ?: "System Correction Details"
fun L.AdditionalCharges.Title.systemPreChargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_systemPreChargeUnit, value0) ?: "System Pre-Charge ($value0)"
/**
 * The name says systemType but the fallback is just "Type". DipSwitch.Title.systemType returns
 * "System Type" from a different id. The receiver type decides which one a call reaches.
 */
fun L.AdditionalCharges.Title.systemType(): String = localizationContext?.getString(R.string.l_additionalCharges_title_systemType) ?: "Type"
/**
 * Example: with no context, totalAddPreChargeUnit("kg") returns "Total Add + Pre-Charge (kg)". The
 * plus sign is ordinary text in a Kotlin literal and needs no escaping.
 */
fun L.AdditionalCharges.Title.totalAddPreChargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalAddPreChargeUnit, value0) ?: "Total Add + Pre-Charge ($value0)"
fun L.AdditionalCharges.Title.totalAdditionalChargeAmount(): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalAdditionalChargeAmount) ?: "Total Additional Amount:"
/**
 * Example: with no context, totalAdditionalChargeUnit("kg") returns "Total Additional Charge
 * (kg)". This is distinct from totalAdditionalChargeAmount, which takes no unit and ends in a
 * colon.
 */
fun L.AdditionalCharges.Title.totalAdditionalChargeUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalAdditionalChargeUnit, value0) ?: "Total Additional Charge ($value0)"
fun L.AdditionalCharges.Title.totalChargeAmount(): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalChargeAmount) ?: "Total Charge Amount:"
/**
 * This returns label text only. It reads no index, count or connection data.
 */
fun L.AdditionalCharges.Title.totalConnected(): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalConnected) ?: "Total Connected"
fun L.AdditionalCharges.Title.totalIndex(): String = localizationContext?.getString(R.string.l_additionalCharges_title_totalIndex) ?: "Total Index"
/**
 * The long fallback is returned whole. Nothing here wraps, shortens or trims it.
 */
fun L.AdditionalCharges.Title.vrvPipeRefrigerant(): String = localizationContext?.getString(R.string.l_additionalCharges_title_vrvPipeRefrigerant) ?: "Refrigerant Amount For Field Piping with Liquid Pipe Diameter only"
fun L.AdditionalCharges.Title.vrvSystemType(): String = localizationContext?.getString(R.string.l_additionalCharges_title_vrvSystemType) ?: "VRV System Type"
/**
 * TechSpec.Title.weightUnit builds its fallback with buildString rather than a template, but for
 * the same argument both produce the same shape. Example: "kg" gives "Weight (kg)".
 */
fun L.AdditionalCharges.Title.weightUnit(value0: String): String = localizationContext?.getString(R.string.l_additionalCharges_title_weightUnit, value0) ?: "Weight ($value0)"

// AdditionalCharges Placeholder
fun L.AdditionalCharges.Placeholder.select(): String = localizationContext?.getString(R.string.l_additionalCharges_placeholder_select) ?: "Select"
/**
 * This has the same English text as Title.selectModel but reads
 * l_additionalCharges_placeholder_selectModel. Translating the placeholder alone does not affect
 * the title.
 */
fun L.AdditionalCharges.Placeholder.selectModel(): String = localizationContext?.getString(R.string.l_additionalCharges_placeholder_selectModel) ?: "Select Model"

// AppliedErrorCode Title
fun L.AppliedErrorCode.Title.description(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_description) ?: "Description"
/**
 * The flow chart and the recommended actions are only headings here. No content is fetched by
 * these functions.
 */
fun L.AppliedErrorCode.Title.flowChart(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_flowChart) ?: "Flow Chart"
fun L.AppliedErrorCode.Title.forModelType(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_forModelType) ?: "For Model Type"
/**
 * This returns the section heading only. It performs no lookup by error code.
 */
fun L.AppliedErrorCode.Title.recommendedActions(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_recommendedActions) ?: "Recommended Actions"

// AppliedErrorCode Placeholder
fun L.AppliedErrorCode.Placeholder.searchErrorCode(): String = localizationContext?.getString(R.string.l_appliedErrorCode_placeholder_searchErrorCode) ?: "Search Error Code"
/**
 * General.Placeholder.selectHere has the same fallback and its own id. A call on this receiver
 * never reaches the general one.
 */
fun L.AppliedErrorCode.Placeholder.selectHere(): String = localizationContext?.getString(R.string.l_appliedErrorCode_placeholder_selectHere) ?: "Select Here"

// This file holds part of the localization helpers. Each extension function looks up
// one localized string through the stored context and falls back to English.
fun L.AppliedErrorCode.Title.searchCategory(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_searchCategory) ?: "Search Category"
/**
 * selectCategory also exists on ElectricalConsumption.Title, Model.Title and Model.Placeholder,
 * always with the fallback "Select Category". Each reads a different resource id.
 */
fun L.AppliedErrorCode.Title.selectCategory(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_selectCategory) ?: "Select Category"
fun L.AppliedErrorCode.Title.selectErrorCode(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_selectErrorCode) ?: "Select Error Code"
/**
 * This is a heading text with no arguments. Any steps shown under it are not produced here.
 */
fun L.AppliedErrorCode.Title.stepsRetrieveCode(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_stepsRetrieveCode) ?: "Steps to retrieve Error Code"
/**
 * viewPdf and viewVideo fall back to the bare nouns "PDF" and "Video", not to phrases starting
 * with a verb, so buttons using them show just the media type when no context is set.
 */
fun L.AppliedErrorCode.Title.viewPdf(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_viewPdf) ?: "PDF"
fun L.AppliedErrorCode.Title.viewVideo(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_viewVideo) ?: "Video"
/**
 * The placeholder and Title.selectCountry share the English text but read different ids:
 * l_appliedProject_placeholder_selectCountry here and l_appliedProject_title_selectCountry below.
 */
fun L.AppliedProject.Placeholder.selectCountry(): String = localizationContext?.getString(R.string.l_appliedProject_placeholder_selectCountry) ?: "Select Country"
/**
 * This is label text only. Choosing "All Countries" applies no filter inside this function.
 */
fun L.AppliedProject.Title.allCountries(): String = localizationContext?.getString(R.string.l_appliedProject_title_allCountries) ?: "All Countries"
fun L.AppliedProject.Title.country(): String = localizationContext?.getString(R.string.l_appliedProject_title_country) ?: "Country"
fun L.AppliedProject.Title.selectCountry(): String = localizationContext?.getString(R.string.l_appliedProject_title_selectCountry) ?: "Select Country"
/**
 * WarrantyChecker.Title.compressorWarrantyExpiry falls back to "Compressor Warranty Expiry"
 * without "Date". The two are separate ids and can differ in every language.
 */
fun L.BlanketWarranty.Title.compressorWarrantyExpiry(): String = localizationContext?.getString(R.string.l_blanketWarranty_title_compressorWarrantyExpiry) ?: "Compressor Warranty Expiry Date"
fun L.BlanketWarranty.Title.generalWarrantyExpiry(): String = localizationContext?.getString(R.string.l_blanketWarranty_title_generalWarrantyExpiry) ?: "General Warranty Expiry Date"
/**
 * This is a field label only. No address value passes through here.
 */
fun L.BlanketWarranty.Title.projectAddress(): String = localizationContext?.getString(R.string.l_blanketWarranty_title_projectAddress) ?: "Project Address"
/**
 * appLanguage and contentLanguage are two separate label ids. Neither function changes
 * localizationContext or reads any language setting.
 */
fun L.BottomNavigation.Title.appLanguage(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_appLanguage) ?: "App Language"
/**
 * The function is named in the plural while its fallback is the singular "Calculator". Only the
 * resource text or this literal decides what appears.
 */
fun L.BottomNavigation.Title.calculators(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_calculators) ?: "Calculator"
fun L.BottomNavigation.Title.contentLanguage(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_contentLanguage) ?: "Content Language"
fun L.BottomNavigation.Title.home(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_home) ?: "Home"
/**
 * Search under BottomNavigation.Title, General.Placeholder and Home.Placeholder all fall back to
 * "Search". Each reads a different resource id.
 */
fun L.BottomNavigation.Title.search(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_search) ?: "Search"
fun L.BottomNavigation.Title.settings(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_settings) ?: "Settings"
/**
 * ChillerEfficiency.Title.remark falls back to "Remark". The placeholder and the title are
 * separate ids, so the hint text and the label can be worded independently.
 */
fun L.ChillerEfficiency.Placeholder.remark(): String = localizationContext?.getString(R.string.l_chillerEfficiency_placeholder_remark) ?: "Some short remarks"

/**
 * This is written as a block body with an explicit return rather than an expression body. The
 * result is computed exactly like its neighbours.
 */
fun L.ChillerEfficiency.Title.actionExtraTempOptions(value0: String): String {
    // The Elvis operator binds more loosely than +, so its right side is the whole concatenation,
    // which is built only when no context is set. Example: value0 = "3" gives "3 extra Temperature
    // options". Here the argument leads the sentence, while a translated resource may place %1$s
    // anywhere.
    return localizationContext?.getString(R.string.l_chillerEfficiency_title_actionExtraTempOptions, value0) ?: value0 + " extra Temperature options"
}
fun L.ChillerEfficiency.Title.capacity(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_capacity) ?: "Capacity"
fun L.ChillerEfficiency.Title.chilledWaterFlow(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chilledWaterFlow) ?: "Chilled Water Flow"
fun L.ChillerEfficiency.Title.chilledWaterTempDiff(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chilledWaterTempDiff) ?: "Chilled Water Temperature Differences"
fun L.ChillerEfficiency.Title.chilledWaterTempRemark(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chilledWaterTempRemark) ?: "5.5°C is based on ARI 550/590"
fun L.ChillerEfficiency.Title.chillerDataInput(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chillerDataInput) ?: "Chiller Data Input"
fun L.ChillerEfficiency.Title.chillerModel(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chillerModel) ?: "Chiller Model"
/**
 * chillerPowerInput and the powerInput lookup a few lines down are distinct ids. Their fallbacks
 * differ only by the leading word.
 */
fun L.ChillerEfficiency.Title.chillerPowerInput(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chillerPowerInput) ?: "Chiller Power Input"
fun L.ChillerEfficiency.Title.compare(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_compare) ?: "Compare"
/**
 * TechSpec.Title.coolingCapacityRated reads a separate id and adds "(Rated)". This one carries no
 * qualifier.
 */
fun L.ChillerEfficiency.Title.coolingCapacity(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_coolingCapacity) ?: "Cooling Capacity"
/**
 * The function and id use the short name cop, while the fallback spells out the full phrase. The
 * id suffix must stay exactly "cop" to match the generated R constant.
 */
fun L.ChillerEfficiency.Title.cop(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_cop) ?: "Coefficient of Performance"
fun L.ChillerEfficiency.Title.current(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_current) ?: "Current"
fun L.ChillerEfficiency.Title.efficiency(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_efficiency) ?: "Efficiency"
fun L.ChillerEfficiency.Title.enterTemp(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_enterTemp) ?: "Entering Temperature"
fun L.ChillerEfficiency.Title.flowRate(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_flowRate) ?: "Flow Rate"
/**
 * Track.View.history returns the lowercase "history" from its own id. This one is the visible
 * heading.
 */
fun L.ChillerEfficiency.Title.history(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_history) ?: "History"
/**
 * This is a prompt sentence, unlike siteName below, which is the bare field label. Both are fixed
 * texts, and neither checks whether a name was entered.
 */
fun L.ChillerEfficiency.Title.inputSiteName(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_inputSiteName) ?: "Please input Site Name"
fun L.ChillerEfficiency.Title.leaveTemp(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_leaveTemp) ?: "Leaving Temperature"
fun L.ChillerEfficiency.Title.powerFactor(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_powerFactor) ?: "Power Factor"
fun L.ChillerEfficiency.Title.powerInput(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_powerInput) ?: "Power Input"
/**
 * This is a label only. Any date shown beside it is formatted elsewhere, not by this function.
 */
fun L.ChillerEfficiency.Title.recordDate(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_recordDate) ?: "Record Date"
fun L.ChillerEfficiency.Title.remark(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_remark) ?: "Remark"
/**
 * The fallback ends with a full stop and is returned exactly as written. Nothing here records a
 * saved result.
 */
fun L.ChillerEfficiency.Title.resultSaved(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_resultSaved) ?: "Result saved."
/**
 * Despite the name sameTitle, this is a single fixed lookup like the rest. It reads no other title
 * to compare against.
 */
fun L.ChillerEfficiency.Title.sameTitle(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_sameTitle) ?: "Chiller Efficiency"
fun L.ChillerEfficiency.Title.siteDetails(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_siteDetails) ?: "Site Details"
fun L.ChillerEfficiency.Title.siteName(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_siteName) ?: "Site Name"

// While null, every lookup falls back to its built-in English text.

fun L.ChillerEfficiency.Title.temperature(): String =
    localizationContext?.getString(R.string.l_chillerEfficiency_title_temperature) ?: "Temperature"
/**
 * From here on the expression bodies break after =. The line break does not change what is
 * returned.
 */
fun L.ChillerEfficiency.Title.voltage(): String =
    localizationContext?.getString(R.string.l_chillerEfficiency_title_voltage) ?: "Voltage"

/**
 * This is hint text for a search field. It performs no search.
 */
fun L.ControlCard.Placeholder.searchFcu(): String =
    localizationContext?.getString(R.string.l_controlCard_placeholder_searchFcu) ?: "Search FCU Model name"
/**
 * selectAdapter and selectFcu are headings only. They take no model and do no matching.
 */
fun L.ControlCard.Title.selectAdapter(): String =
    localizationContext?.getString(R.string.l_controlCard_title_selectAdapter) ?: "Select Adapter Card"
fun L.ControlCard.Title.selectFcu(): String =
    localizationContext?.getString(R.string.l_controlCard_title_selectFcu) ?: "Select FCU Model"
/**
 * supportedApplication and supportedFeatures are section labels only. The lists under them are not
 * built here.
 */
fun L.ControlCard.Title.supportedApplication(): String =
    localizationContext?.getString(R.string.l_controlCard_title_supportedApplication) ?: "Supported Application"
fun L.ControlCard.Title.supportedFeatures(): String =
    localizationContext?.getString(R.string.l_controlCard_title_supportedFeatures) ?: "Supported Features"

/**
 * The fallback begins in lower case and has no subject. This function adds nothing before it, so
 * any item name must be joined to it by the caller.
 */
fun L.PeldarelDir.Message.copiedClipboard(): String =
    localizationContext?.getString(R.string.l_peldarelDir_message_copiedClipboard) ?: "has been copied to clipboard"
/**
 * Example: with no context, proceedCall("Support") returns "Proceed to call Support?". The value
 * is inserted verbatim and nothing here checks or formats a number.
 */
fun L.PeldarelDir.Message.proceedCall(value0: String): String =
    localizationContext?.getString(R.string.l_peldarelDir_message_proceedCall, value0) ?: "Proceed to call $value0?"
/**
 * Title.selectRegion below falls back to the same text under l_peldarelDir_title_selectRegion.
 * This placeholder reads l_peldarelDir_placeholder_selectRegion.
 */
fun L.PeldarelDir.Placeholder.selectRegion(): String =
    localizationContext?.getString(R.string.l_peldarelDir_placeholder_selectRegion) ?: "Select Region"
/**
 * Profile.Title.email has the same fallback but its own id, so directory and profile labels can be
 * worded differently.
 */
fun L.PeldarelDir.Title.email(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_email) ?: "Email"
fun L.PeldarelDir.Title.fax(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_fax) ?: "Fax"
/**
 * mainLineHours, operatingHours and MaterialSupplier.Title.operatingHours all return hour labels
 * from three different ids. None of them carries actual hours.
 */
fun L.PeldarelDir.Title.mainLineHours(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_mainLineHours) ?: "Main Line Operating Hours"
/**
 * openMap and openWebsite only return button text. Opening a map or a page is not done by these
 * functions.
 */
fun L.PeldarelDir.Title.openMap(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_openMap) ?: "Open Map"
fun L.PeldarelDir.Title.openWebsite(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_openWebsite) ?: "Browse Website"
fun L.PeldarelDir.Title.operatingHours(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_operatingHours) ?: "Service Operating Hours"
fun L.PeldarelDir.Title.region(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_region) ?: "Region"
fun L.PeldarelDir.Title.selectRegion(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_selectRegion) ?: "Select Region"
/**
 * This returns label text only. No number formatting or dialling happens here.
 */
fun L.PeldarelDir.Title.telephone(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_telephone) ?: "Telephone"
/**
 * TrainingCourse.Title.website has the same fallback from its own id.
 */
fun L.PeldarelDir.Title.website(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_website) ?: "Website"

/**
 * This returns heading text only. It checks no operation and reports no completion.
 */
fun L.DipSwitch.Title.checkOp(): String =
    localizationContext?.getString(R.string.l_dipSwitch_title_checkOp) ?: "Check Operation Completion"
/**
 * The fallback keeps the space after the slash as written. No whitespace is normalised on either
 * branch.
 */
fun L.DipSwitch.Title.coolingHeatPump(): String =
    localizationContext?.getString(R.string.l_dipSwitch_title_coolingHeatPump) ?: "Cooling/ Heat Pump"
fun L.DipSwitch.Title.hp(): String =
    localizationContext?.getString(R.string.l_dipSwitch_title_hp) ?: "HP"
/**
 * Unlike AdditionalCharges.Title.systemType, whose fallback is "Type", this one falls back to
 * "System Type". The receiver type picks between the two.
 */
fun L.DipSwitch.Title.systemType(): String =
    localizationContext?.getString(R.string.l_dipSwitch_title_systemType) ?: "System Type"

/**
 * Category labels exist under DocumentLib, ElectricalConsumption, Faq and ModelSearch, all with
 * the same English text but separate ids.
 */
fun L.DocumentLib.Title.category(): String =
    localizationContext?.getString(R.string.l_documentLib_title_category) ?: "Category"
fun L.DocumentLib.Title.document(): String =
    localizationContext?.getString(R.string.l_documentLib_title_document) ?: "Document"
/**
 * downloaded and latest are tab or filter labels only. Nothing here lists or sorts documents.
 */
fun L.DocumentLib.Title.downloaded(): String =
    localizationContext?.getString(R.string.l_documentLib_title_downloaded) ?: "Downloaded"
fun L.DocumentLib.Title.latest(): String =
    localizationContext?.getString(R.string.l_documentLib_title_latest) ?: "Latest"
fun L.DocumentLib.Title.library(): String =
    localizationContext?.getString(R.string.l_documentLib_title_library) ?: "Library"

/**
 * The unit is fixed inside the fallback text here. The ...Unit(value0) functions elsewhere instead
 * take the unit from the caller.
 */
fun L.Ductulator.Title.airVelocity(): String =
    localizationContext?.getString(R.string.l_ductulator_title_airVelocity) ?: "Air Velocity (m/s)"
fun L.Ductulator.Title.airflowRate(): String =
    localizationContext?.getString(R.string.l_ductulator_title_airflowRate) ?: "Airflow Rate (CMH)"
fun L.Ductulator.Title.ductDiameter(): String =
    localizationContext?.getString(R.string.l_ductulator_title_ductDiameter) ?: "Duct Diameter (mm)"
/**
 * The fallback fixes both the order W x H and the unit. A translation must keep the same meaning,
 * because no argument lets the caller change it.
 */
fun L.Ductulator.Title.ductOpeningDimension(): String =
    localizationContext?.getString(R.string.l_ductulator_title_ductOpeningDimension) ?: "Duct Effective Opening Dimension W x H (mm x mm)"
fun L.Ductulator.Title.equivDuctDiameter(): String =
    localizationContext?.getString(R.string.l_ductulator_title_equivDuctDiameter) ?: "Equivalent Duct Diameter (mm)"
/**
 * This returns only the label with its fixed unit. The friction value is computed elsewhere.
 */
fun L.Ductulator.Title.frictionLoss(): String =
    localizationContext?.getString(R.string.l_ductulator_title_frictionLoss) ?: "Friction Loss per Metre of Duct (Pa/m)"
/**
 * rectDuct and roundDuct are two mode labels. selectMode below is the heading for choosing between
 * them, and none of the three holds the chosen mode.
 */
fun L.Ductulator.Title.rectDuct(): String =
    localizationContext?.getString(R.string.l_ductulator_title_rectDuct) ?: "Equivalent Rectangle Duct"
fun L.Ductulator.Title.roundDuct(): String =
    localizationContext?.getString(R.string.l_ductulator_title_roundDuct) ?: "Equivalent Round Duct Diameter"
fun L.Ductulator.Title.selectMode(): String =
    localizationContext?.getString(R.string.l_ductulator_title_selectMode) ?: "Select Mode"

/**
 * annualCost, dailyCost and monthlyCost fall back to bare period words. They carry no amount or
 * currency.
 */
fun L.ElectricalConsumption.Title.annualCost(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_annualCost) ?: "Annual"
fun L.ElectricalConsumption.Title.category(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_category) ?: "Category"
/**
 * This returns label text only. No indoor units are combined here.
 */
fun L.ElectricalConsumption.Title.combineIndoorUnit(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_combineIndoorUnit) ?: "Combination of indoor unit"
fun L.ElectricalConsumption.Title.compressorInput(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_compressorInput) ?: "Compressor Input"
fun L.ElectricalConsumption.Title.dailyCost(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_dailyCost) ?: "Daily"
/**
 * The disclaimer is returned as one long string. Nothing here splits it into lines or paragraphs.
 */
fun L.ElectricalConsumption.Title.disclaimer(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_disclaimer) ?: "Disclaimer: The actual annual energy consumption depends on factors such as room temperature, thermostat setting, frequency of maintenance etc. The estimated annual energy cost may vary from the actual."
/**
 * In a Kotlin string, "$" starts a template only when a name or a brace follows it. Here ")"
 * follows, so the fallback keeps a literal dollar sign and no escape is needed.
 */
fun L.ElectricalConsumption.Title.electricCost(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_electricCost) ?: "Electricity cost ($)"
/**
 * The unit is fixed in the fallback. A translation may spell the unit differently, since the
 * resource text replaces this literal entirely.
 */
fun L.ElectricalConsumption.Title.energyConsumption(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_energyConsumption) ?: "Energy Consumption (kW/h)"
/**
 * The unit word sits in parentheses inside the literal. No hour count is formatted here.
 */
fun L.ElectricalConsumption.Title.hoursPerDay(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_hoursPerDay) ?: "No. Hours used per day (Hour)"

// Electrical Consumption Titles
public fun L.ElectricalConsumption.Title.inputCurrentLimit(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_inputCurrentLimit) ?: "Input Current Limit"

/**
 * The explicit public modifier on these functions matches Kotlin's default visibility. Dropping it
 * changes nothing.
 */
public fun L.ElectricalConsumption.Title.minFL(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_minFL) ?: "Min (FL)"

public fun L.ElectricalConsumption.Title.model(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_model) ?: "Model"

public fun L.ElectricalConsumption.Title.monthlyCost(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_monthlyCost) ?: "Monthly"

/**
 * Inquiry.Title.outdoorUnit falls back to the same text from another id, so the two screens can be
 * translated independently.
 */
public fun L.ElectricalConsumption.Title.outdoorUnit(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_outdoorUnit) ?: "Outdoor Unit"

/**
 * ratingFL and minFL differ only in their first word. Each reads its own id.
 */
public fun L.ElectricalConsumption.Title.ratingFL(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_ratingFL) ?: "Rating (FL)"

public fun L.ElectricalConsumption.Title.selectCategory(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_selectCategory) ?: "Select Category"

public fun L.ElectricalConsumption.Title.selectModel(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_selectModel) ?: "Select Model"

/**
 * This is a label with a fixed unit in parentheses. No tariff value is read or stored here.
 */
public fun L.ElectricalConsumption.Title.tariff(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_tariff) ?: "Tariff (kWh)"

/**
 * The fallback includes the unit. Any figure placed next to it comes from the caller.
 */
public fun L.ElectricalConsumption.Title.totalInput(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_totalInput) ?: "Total Input (kW)"

// Emergency Setting Titles
public fun L.EmergencySetting.Title.selectOption(): String = localizationContext?.getString(R.string.l_emergencySetting_title_selectOption) ?: "Select Option"

// Error Messages
public fun L.Error.Message.contentUnavailable(): String = localizationContext?.getString(R.string.l_error_message_contentUnavailable) ?: "There is some issue, content unavailable at the moment"

/**
 * fillRequiredFields, General.Message.fillInForm and
 * ServiceRequisition.Message.fillAllRequiredInfo are three separate prompts with three ids.
 * Picking one does not affect the others.
 */
public fun L.Error.Message.fillRequiredFields(): String = localizationContext?.getString(R.string.l_error_message_fillRequiredFields) ?: "Fill in all the required fields"

public fun L.Error.Message.invalidDataFormat(): String = localizationContext?.getString(R.string.l_error_message_invalidDataFormat) ?: "Invalid data format. Can't be opened."

/**
 * This returns message text only. No address is validated by this function.
 */
public fun L.Error.Message.invalidEmail(): String = localizationContext?.getString(R.string.l_error_message_invalidEmail) ?: "Invalid email"

public fun L.Error.Message.loading(): String = localizationContext?.getString(R.string.l_error_message_loading) ?: "Error loading"

/**
 * This is a message only. The character limit is neither set nor checked here.
 */
public fun L.Error.Message.reachMaxCharacters(): String = localizationContext?.getString(R.string.l_error_message_reachMaxCharacters) ?: "Reached MAX characters"

/**
 * General.Placeholder.required has the same fallback with a different id. This one belongs to the
 * error message group.
 */
public fun L.Error.Message.required(): String = localizationContext?.getString(R.string.l_error_message_required) ?: "Required"

/**
 * The fallback ends with a full stop and is returned as written. The error itself is not
 * inspected.
 */
public fun L.Error.Message.unknownError(): String = localizationContext?.getString(R.string.l_error_message_unknownError) ?: "Unknown error while processing."

// Error Titles
public fun L.Error.Title.error(): String = localizationContext?.getString(R.string.l_error_title_error) ?: "Error"

/**
 * message and success are grouped under the Error title receiver but return neutral words. The
 * receiver only selects which function name applies.
 */
public fun L.Error.Title.message(): String = localizationContext?.getString(R.string.l_error_title_message) ?: "Message"

/**
 * The fallback reads "Success" even though the receiver is in the error group. Only the id
 * l_error_title_success decides the translated text.
 */
public fun L.Error.Title.success(): String = localizationContext?.getString(R.string.l_error_title_success) ?: "Success"

// FAQ Placeholders
public fun L.Faq.Placeholder.filterAll(): String = localizationContext?.getString(R.string.l_faq_placeholder_filterAll) ?: "ALL"

/**
 * The placeholder's fallback matches nothing else in the Faq group. It performs no search.
 */
public fun L.Faq.Placeholder.searchFaq(): String = localizationContext?.getString(R.string.l_faq_placeholder_searchFaq) ?: "Search FAQ"

// FAQ Titles
public fun L.Faq.Title.answer(): String = localizationContext?.getString(R.string.l_faq_title_answer) ?: "A"

/**
 * This is a category label under FAQ, separate from the DocumentLib, ElectricalConsumption and
 * ModelSearch category labels.
 */
public fun L.Faq.Title.category(): String = localizationContext?.getString(R.string.l_faq_title_category) ?: "Category"

/**
 * This returns heading text only. No filter is applied here.
 */
public fun L.Faq.Title.filterByCategory(): String = localizationContext?.getString(R.string.l_faq_title_filterByCategory) ?: "Filter by Category"

/**
 * The fallback joins plural and singular as written. Only a resource entry can change the wording.
 */
public fun L.Faq.Title.qna(): String = localizationContext?.getString(R.string.l_faq_title_qna) ?: "Questions & Answer"

/**
 * question and answer fall back to single letters, "Q" and "A". Translations may be longer, since
 * each comes from its own id.
 */
public fun L.Faq.Title.question(): String = localizationContext?.getString(R.string.l_faq_title_question) ?: "Q"

// Feedback Messages
public fun L.Feedback.Message.thankYouFeedback(): String = localizationContext?.getString(R.string.l_feedback_message_thankYouFeedback) ?: "Thank you for your continuous support in Brightair. We acknowledge your valuable feedback and will follow up on it promptly."

// Feedback Titles
public fun L.Feedback.Title.welcome(): String = localizationContext?.getString(R.string.l_feedback_title_welcome) ?: "We welcome your feedback"

/**
 * welcome and yourFeedback are two headings under one receiver. Neither sends or stores feedback.
 */
public fun L.Feedback.Title.yourFeedback(): String = localizationContext?.getString(R.string.l_feedback_title_yourFeedback) ?: "Your Feedback"

// Field Setting Titles
public fun L.FieldSetting.Title.selectOption(): String = localizationContext?.getString(R.string.l_fieldSetting_title_selectOption) ?: "Select Option"

/**
 * TrainingCourse.Title.video has the same fallback and a different id. The receiver decides which
 * one a call reaches.
 */
public fun L.FieldSetting.Title.video(): String = localizationContext?.getString(R.string.l_fieldSetting_title_video) ?: "Video"

// General Buttons
public fun L.General.Button.calculate(): String = localizationContext?.getString(R.string.l_general_button_calculate) ?: "Calculate"

/**
 * This is button text only. Starting a call is not done here.
 */
public fun L.General.Button.call(): String = localizationContext?.getString(R.string.l_general_button_call) ?: "Call"

/**
 * camera, gallery, chooseFromPhotoLibrary and takePhoto are four separate labels with overlapping
 * meanings. Each reads its own id, so wording changes stay local to one button.
 */
public fun L.General.Button.camera(): String = localizationContext?.getString(R.string.l_general_button_camera) ?: "Camera"

public fun L.General.Button.cancel(): String = localizationContext?.getString(R.string.l_general_button_cancel) ?: "Cancel"

public fun L.General.Button.check(): String = localizationContext?.getString(R.string.l_general_button_check) ?: "Check"

/**
 * The fallback "Choose From Library" is shorter than the function name suggests. The resource
 * text, when present, replaces it completely.
 */
public fun L.General.Button.chooseFromPhotoLibrary(): String = localizationContext?.getString(R.string.l_general_button_chooseFromPhotoLibrary) ?: "Choose From Library"

/**
 * ChillerEfficiency.Title.compare also falls back to "Compare" but under the chiller title id, not
 * this button id.
 */
public fun L.General.Button.compare(): String = localizationContext?.getString(R.string.l_general_button_compare) ?: "Compare"

public fun L.General.Button.copy(): String = localizationContext?.getString(R.string.l_general_button_copy) ?: "Copy"

/**
 * delete and remove are separate buttons with separate ids. Nothing here deletes or removes
 * anything.
 */
public fun L.General.Button.delete(): String = localizationContext?.getString(R.string.l_general_button_delete) ?: "Delete"

public fun L.General.Button.done(): String = localizationContext?.getString(R.string.l_general_button_done) ?: "Done"

public fun L.General.Button.edit(): String = localizationContext?.getString(R.string.l_general_button_edit) ?: "Edit"

/**
 * Faq.Placeholder.filterAll falls back to the same upper-case "ALL". The two stay independent
 * through their ids.
 */
public fun L.General.Button.filterAll(): String = localizationContext?.getString(R.string.l_general_button_filterAll) ?: "ALL"

public fun L.General.Button.gallery(): String = localizationContext?.getString(R.string.l_general_button_gallery) ?: "Gallery"

/**
 * hide and show are paired button texts. Neither function tracks any visible or hidden state.
 */
public fun L.General.Button.hide(): String = localizationContext?.getString(R.string.l_general_button_hide) ?: "Hide"

/**
 * The fallback is upper-case "OK". Translations come from l_general_button_ok when a context is
 * set.
 */
public fun L.General.Button.ok(): String = localizationContext?.getString(R.string.l_general_button_ok) ?: "OK"

/**
 * General.Placeholder.open falls back to the same word under l_general_placeholder_open. Callers
 * reach that one only through the Placeholder receiver.
 */
public fun L.General.Button.open(): String = localizationContext?.getString(R.string.l_general_button_open) ?: "Open"

// Localized text lookups for the General and Heatload resource groups,
// each falling back to a built-in English string when no context is set.


fun L.General.Button.openSetting(): String {
    // From here the General functions use block bodies with return. They resolve exactly like the
    // expression-bodied ones above.
    return localizationContext?.getString(R.string.l_general_button_openSetting) ?: "Open Setting"
}

fun L.General.Button.register(): String {
    // Track.Action.register returns "_register" from another id. This is the visible button text.
    return localizationContext?.getString(R.string.l_general_button_register) ?: "Register"
}

fun L.General.Button.reload(): String {
    // This is button text only. It triggers no reload.
    return localizationContext?.getString(R.string.l_general_button_reload) ?: "Reload"
}

fun L.General.Button.remove(): String {
    return localizationContext?.getString(R.string.l_general_button_remove) ?: "Remove"
}

fun L.General.Button.request(): String {
    // This returns button text only. It makes no request.
    return localizationContext?.getString(R.string.l_general_button_request) ?: "Request"
}

fun L.General.Button.reset(): String {
    // This is button text only. No state is reset here.
    return localizationContext?.getString(R.string.l_general_button_reset) ?: "Reset"
}

fun L.General.Button.save(): String {
    // Track.Action.save has its own id and falls back to "_save". This function is the label a
    // user sees.
    return localizationContext?.getString(R.string.l_general_button_save) ?: "Save"
}

fun L.General.Button.send(): String {
    // This is button text. Track.Action.send below reads a separate id.
    return localizationContext?.getString(R.string.l_general_button_send) ?: "Send"
}

fun L.General.Button.share(): String {
    // This is button text. Track.Action.share below reads a separate id.
    return localizationContext?.getString(R.string.l_general_button_share) ?: "Share"
}

fun L.General.Button.show(): String {
    return localizationContext?.getString(R.string.l_general_button_show) ?: "Show"
}

fun L.General.Button.takePhoto(): String {
    return localizationContext?.getString(R.string.l_general_button_takePhoto) ?: "Take Photo"
}

fun L.General.Button.update(): String {
    // This is a button label only. Nothing is updated by calling it.
    return localizationContext?.getString(R.string.l_general_button_update) ?: "Update"
}

fun L.General.Button.view(): String {
    return localizationContext?.getString(R.string.l_general_button_view) ?: "View"
}

fun L.General.Message.confirmDeleteAccount(): String {
    // The fallback is returned exactly as written, spaces included. No trimming or whitespace
    // collapsing happens on either branch.
    return localizationContext?.getString(R.string.l_general_message_confirmDeleteAccount) ?: "This will remove your account permanently.  Do you want to proceed?"
}

fun L.General.Message.confirmLogout(): String {
    // This is a confirmation prompt only. Logging out is not performed here.
    return localizationContext?.getString(R.string.l_general_message_confirmLogout) ?: "Confirm to logout?"
}

fun L.General.Message.deleteAccountDone(): String {
    // The literal ends with a space after the full stop, and it is returned unchanged.
    return localizationContext?.getString(R.string.l_general_message_deleteAccountDone) ?: "Account has been deleted successfully. "
}

fun L.General.Message.fillInForm(): String {
    return localizationContext?.getString(R.string.l_general_message_fillInForm) ?: "Please fill in the form."
}

fun L.General.Message.forgotPasswordSent(): String {
    // This is message text only. No email is sent from here.
    return localizationContext?.getString(R.string.l_general_message_forgotPasswordSent) ?: "Request sent, please check your email for further action"
}

fun L.General.Message.noResult(): String {
    // ModelSearch.Message.searchNoResult is a longer variant with its own id. This is the general
    // short form.
    return localizationContext?.getString(R.string.l_general_message_noResult) ?: "No Result"
}

fun L.General.Message.none(): String {
    // The fallback is the word "None". It is a display string, not a null or absent value.
    return localizationContext?.getString(R.string.l_general_message_none) ?: "None"
}

fun L.General.Message.openInBrowser(): String {
    // This returns a prompt only. Opening a browser is not done here.
    return localizationContext?.getString(R.string.l_general_message_openInBrowser) ?: "Proceed to open in web browser?"
}

fun L.General.Message.pdfForDetails(): String {
    return localizationContext?.getString(R.string.l_general_message_pdfForDetails) ?: "See PDF for details"
}

fun L.General.Message.processing(): String {
    // This is status text only. It does not start or track any processing.
    return localizationContext?.getString(R.string.l_general_message_processing) ?: "Processing"
}

fun L.General.Message.requestFailed(): String {
    // requestFailed and requestSent are the two outcome texts for a request. Which one to show is
    // decided by the caller.
    return localizationContext?.getString(R.string.l_general_message_requestFailed) ?: "Request failed."
}

fun L.General.Message.requestSent(): String {
    return localizationContext?.getString(R.string.l_general_message_requestSent) ?: "Request sent successfully."
}

fun L.General.Message.signingIn(): String {
    // This is status text only. No sign-in happens here.
    return localizationContext?.getString(R.string.l_general_message_signingIn) ?: "Signing in"
}

fun L.General.Placeholder.inputValue(): String {
    // This is placeholder hint text. No value is read or parsed.
    return localizationContext?.getString(R.string.l_general_placeholder_inputValue) ?: "Input Value"
}

fun L.General.Placeholder.open(): String {
    return localizationContext?.getString(R.string.l_general_placeholder_open) ?: "Open"
}

fun L.General.Placeholder.optional(): String {
    // optional and required are hint texts that mark fields. They enforce nothing.
    return localizationContext?.getString(R.string.l_general_placeholder_optional) ?: "Optional"
}

fun L.General.Placeholder.required(): String {
    // Error.Message.required has the same fallback under l_error_message_required. This
    // placeholder version reads l_general_placeholder_required.
    return localizationContext?.getString(R.string.l_general_placeholder_required) ?: "Required"
}

fun L.General.Placeholder.search(): String {
    return localizationContext?.getString(R.string.l_general_placeholder_search) ?: "Search"
}

fun L.General.Placeholder.select(): String {
    // AdditionalCharges.Placeholder.select falls back to the same word with its own id.
    return localizationContext?.getString(R.string.l_general_placeholder_select) ?: "Select"
}

fun L.General.Placeholder.selectHere(): String {
    // AppliedErrorCode.Placeholder.selectHere has the same fallback under another id.
    return localizationContext?.getString(R.string.l_general_placeholder_selectHere) ?: "Select Here"
}

fun L.General.Salutation.dr(): String {
    // The salutation fallbacks keep their trailing full stops. The resource text replaces them
    // entirely when a context is set.
    return localizationContext?.getString(R.string.l_general_salutation_dr) ?: "Dr."
}

fun L.General.Salutation.mr(): String {
    return localizationContext?.getString(R.string.l_general_salutation_mr) ?: "Mr."
}

fun L.General.Salutation.mrs(): String {
    return localizationContext?.getString(R.string.l_general_salutation_mrs) ?: "Mrs."
}

fun L.General.Salutation.ms(): String {
    return localizationContext?.getString(R.string.l_general_salutation_ms) ?: "Ms."
}

fun L.General.Title.invalid(): String {
    // This is a heading word only. No validation is done here.
    return localizationContext?.getString(R.string.l_general_title_invalid) ?: "Invalid"
}

fun L.General.Title.logout(): String {
    // Track.Action.logout falls back to "_logout". This one is the visible title.
    return localizationContext?.getString(R.string.l_general_title_logout) ?: "Logout"
}

fun L.General.Title.preferredLanguage(): String {
    // This is label text only. Selecting a language does not reassign localizationContext from
    // here.
    return localizationContext?.getString(R.string.l_general_title_preferredLanguage) ?: "Preferred Language"
}

fun L.General.Title.selectOption(): String {
    // EmergencySetting.Title.selectOption and FieldSetting.Title.selectOption fall back to the
    // same text, each from a different id.
    return localizationContext?.getString(R.string.l_general_title_selectOption) ?: "Select Option"
}

fun L.General.Title.tnc(): String {
    // The ampersand is ordinary text in the Kotlin literal and needs no escaping here.
    return localizationContext?.getString(R.string.l_general_title_tnc) ?: "Terms & Conditions"
}

fun L.Heatload.CalculationType.cooling(): String {
    // OperationChecker.Title.cooling has the same fallback and a different id. This one labels a
    // heat load calculation type.
    return localizationContext?.getString(R.string.l_heatload_calculationType_cooling) ?: "Cooling"
}

fun L.Heatload.CalculationType.heating(): String {
    // The heating type label matches OperationChecker.Title.heating in English only. The two ids
    // are separate.
    return localizationContext?.getString(R.string.l_heatload_calculationType_heating) ?: "Heating"
}

fun L.Heatload.Fan.noFan(): String {
    // The fallback is just "No", while useFan falls back to "Use Fan". The pair is not symmetric
    // in wording.
    return localizationContext?.getString(R.string.l_heatload_fan_noFan) ?: "No"
}

fun L.Heatload.Fan.useFan(): String {
    return localizationContext?.getString(R.string.l_heatload_fan_useFan) ?: "Use Fan"
}

fun L.Heatload.Floor.middle(): String {
    // middle and top are the two floor labels here. Neither holds any floor value.
    return localizationContext?.getString(R.string.l_heatload_floor_middle) ?: "Middle Floor"
}

fun L.Heatload.Floor.top(): String {
    return localizationContext?.getString(R.string.l_heatload_floor_top) ?: "Top Floor"
}

fun L.Heatload.Orientation.east(): String {
    // The four orientation functions each return one compass word from its own id. None of them
    // computes a direction.
    return localizationContext?.getString(R.string.l_heatload_orientation_east) ?: "East"
}

fun L.Heatload.Orientation.north(): String {
    return localizationContext?.getString(R.string.l_heatload_orientation_north) ?: "North"
}

fun L.Heatload.Orientation.south(): String {
    return localizationContext?.getString(R.string.l_heatload_orientation_south) ?: "South"
}

fun L.Heatload.Orientation.west(): String {
    return localizationContext?.getString(R.string.l_heatload_orientation_west) ?: "West"
}

// Localized string lookups for the heat load, home, inquiry, material supplier and member screens.
// Each lookup returns the localized string, or a built-in English fallback when no context is set.

fun L.Heatload.PeopleFlow.little(): String =
    localizationContext?.getString(R.string.l_heatload_peopleFlow_little) ?: ("Little (Less than 10)")

/**
 * The parentheses around the fallbacks in this stretch only group the literal. They change neither
 * the Elvis result nor its type.
 */
fun L.Heatload.PeopleFlow.many(): String =
    localizationContext?.getString(R.string.l_heatload_peopleFlow_many) ?: ("Many (> 10)")

/**
 * Each room type function is a separate lookup. Adding a room type means adding both a function
 * and a matching resource entry.
 */
fun L.Heatload.RoomType.apartment(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_apartment) ?: ("Apartment")

fun L.Heatload.RoomType.bar(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_bar) ?: ("Bar")

fun L.Heatload.RoomType.barber(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_barber) ?: ("Barber Shop")

fun L.Heatload.RoomType.dining(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_dining) ?: ("Dining")

fun L.Heatload.RoomType.hotel(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_hotel) ?: ("Hotel")

fun L.Heatload.RoomType.house(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_house) ?: ("House")

fun L.Heatload.RoomType.office(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_office) ?: ("Office")

fun L.Heatload.RoomType.restaurant(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_restaurant) ?: ("Restaurant")

fun L.Heatload.RoomType.salon(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_salon) ?: ("Beauty Salon")

fun L.Heatload.RoomType.shop(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_shop) ?: ("Shop")

fun L.Heatload.Title.ambientTemp(): String =
    localizationContext?.getString(R.string.l_heatload_title_ambientTemp) ?: ("Ambient Temperature During Operation")

/**
 * The function name says calculationType, but the fallback is the short "Type".
 * AdditionalCharges.Title.systemType and TechSpec.Title.type also fall back to "Type" from
 * different ids.
 */
fun L.Heatload.Title.calculationType(): String =
    localizationContext?.getString(R.string.l_heatload_title_calculationType) ?: ("Type")

fun L.Heatload.Title.coolingFactor(): String =
    localizationContext?.getString(R.string.l_heatload_title_coolingFactor) ?: ("Cooling Factor")

/**
 * coolingLoad and heatingLoad carry the unit W in their fallbacks. The loads themselves are not
 * computed here.
 */
fun L.Heatload.Title.coolingLoad(): String =
    localizationContext?.getString(R.string.l_heatload_title_coolingLoad) ?: ("Cooling Load (W)")

fun L.Heatload.Title.fan(): String =
    localizationContext?.getString(R.string.l_heatload_title_fan) ?: ("Ventilation Fan")

fun L.Heatload.Title.floor(): String =
    localizationContext?.getString(R.string.l_heatload_title_floor) ?: ("Floor")

fun L.Heatload.Title.heatingFactor(): String =
    localizationContext?.getString(R.string.l_heatload_title_heatingFactor) ?: ("Heating Factor")

fun L.Heatload.Title.heatingLoad(): String =
    localizationContext?.getString(R.string.l_heatload_title_heatingLoad) ?: ("Heating Load (W)")

/**
 * The slash is part of the literal. Translations supply their own wording through
 * l_heatload_title_peopleFlow.
 */
fun L.Heatload.Title.peopleFlow(): String =
    localizationContext?.getString(R.string.l_heatload_title_peopleFlow) ?: ("People Coming/Going")

fun L.Heatload.Title.roomOrientation(): String =
    localizationContext?.getString(R.string.l_heatload_title_roomOrientation) ?: ("Room Orientation")

fun L.Heatload.Title.roomSize(): String =
    localizationContext?.getString(R.string.l_heatload_title_roomSize) ?: ("Room Size (m\u00B2)")

fun L.Heatload.Title.roomType(): String =
    localizationContext?.getString(R.string.l_heatload_title_roomType) ?: ("Room Type")

fun L.Heatload.Title.window(): String =
    localizationContext?.getString(R.string.l_heatload_title_window) ?: ("Window")

/**
 * large, noWindow, small and withWindow are four independent labels. Nothing here links a size to
 * the presence of a window.
 */
fun L.Heatload.Window.large(): String =
    localizationContext?.getString(R.string.l_heatload_window_large) ?: ("Large Window")

fun L.Heatload.Window.noWindow(): String =
    localizationContext?.getString(R.string.l_heatload_window_noWindow) ?: ("No Window")

fun L.Heatload.Window.small(): String =
    localizationContext?.getString(R.string.l_heatload_window_small) ?: ("Small Window")

fun L.Heatload.Window.withWindow(): String =
    localizationContext?.getString(R.string.l_heatload_window_withWindow) ?: ("With Window")

fun L.Home.Placeholder.search(): String =
    localizationContext?.getString(R.string.l_home_placeholder_search) ?: ("Search")

/**
 * This returns hint text only. No refresh happens here.
 */
fun L.Home.Title.tapRefresh(): String =
    localizationContext?.getString(R.string.l_home_title_tapRefresh) ?: ("Tap to Refresh")

fun L.Inquiry.Message.inquirySent(): String =
    localizationContext?.getString(R.string.l_inquiry_message_inquirySent) ?: ("Thank you for your inquiry!  We will contact you within next 24 working hours.  If you have another inquiry, please submit again.")

fun L.Inquiry.Title.comments(): String =
    localizationContext?.getString(R.string.l_inquiry_title_comments) ?: ("Comments")

fun L.Inquiry.Title.equipmentInformation(): String =
    localizationContext?.getString(R.string.l_inquiry_title_equipmentInformation) ?: ("Equipment Information")

/**
 * indoorUnit falls back to "Indoor unit" with a lower-case u, while outdoorUnit uses "Outdoor
 * Unit". Each literal is returned as written.
 */
fun L.Inquiry.Title.indoorUnit(): String =
    localizationContext?.getString(R.string.l_inquiry_title_indoorUnit) ?: ("Indoor unit")

/**
 * WarrantyChecker.Title.modelNumber has the same fallback and its own id.
 */
fun L.Inquiry.Title.modelNumber(): String =
    localizationContext?.getString(R.string.l_inquiry_title_modelNumber) ?: ("Model Number")

fun L.Inquiry.Title.outdoorUnit(): String =
    localizationContext?.getString(R.string.l_inquiry_title_outdoorUnit) ?: ("Outdoor Unit")

fun L.Inquiry.Title.productCategory(): String =
    localizationContext?.getString(R.string.l_inquiry_title_productCategory) ?: ("Product Category")

fun L.Inquiry.Title.selectRequirement(): String =
    localizationContext?.getString(R.string.l_inquiry_title_selectRequirement) ?: ("Please select your requirement")

/**
 * WarrantyChecker.Title.serialNumber has the same fallback and its own id.
 */
fun L.Inquiry.Title.serialNumber(): String =
    localizationContext?.getString(R.string.l_inquiry_title_serialNumber) ?: ("Serial Number")

fun L.MaterialSupplier.Title.materials(): String =
    localizationContext?.getString(R.string.l_materialSupplier_title_materials) ?: ("Materials")

/**
 * PeldarelDir.Title.operatingHours says "Service Operating Hours" instead. The supplier screen
 * uses this shorter id.
 */
fun L.MaterialSupplier.Title.operatingHours(): String =
    localizationContext?.getString(R.string.l_materialSupplier_title_operatingHours) ?: ("Operating Hours")

fun L.Member.Message.claimCouponInsufficientPoints(): String =
    localizationContext?.getString(R.string.l_member_message_claimCouponInsufficientPoints) ?: ("Insufficient points to claim coupon.")

fun L.Member.Message.claimCouponSuccess(): String =
    localizationContext?.getString(R.string.l_member_message_claimCouponSuccess) ?: ("Coupon claimed successfully.")

fun L.Member.Message.confirmAction(): String =
    localizationContext?.getString(R.string.l_member_message_confirmAction) ?: ("Are you ready?")

fun L.Member.Message.joinProgram(): String =
    localizationContext?.getString(R.string.l_member_message_joinProgram) ?: ("Kick start the New feature to earn many exciting rewards.")

fun L.Member.Message.redeemAction(): String =
    localizationContext?.getString(R.string.l_member_message_redeemAction) ?: ("You will have 3 minutes to show the redeem code.")

fun L.Member.Message.redeemComplete(): String =
    localizationContext?.getString(R.string.l_member_message_redeemComplete) ?: ("The coupon has been redeemed.")

/**
 * aNewCouponType below falls back to just "New". This longer form reads a separate id.
 */
fun L.Member.Title.aNewCoupon(): String =
    localizationContext?.getString(R.string.l_member_title_aNewCoupon) ?: ("New Coupon")

// Localized text accessors. Each one reads a string from the stored context and falls back
// to a built-in English text when no context is set.

// metadata > member
fun L.Member.Title.availablePoints(): String =
    localizationContext?.getString(R.string.l_member_title_availablePoints) ?: "Available Points"
/**
 * expiryDate is a label, and expired is a status word. Neither reads a date.
 */
fun L.Member.Title.expiryDate(): String =
    localizationContext?.getString(R.string.l_member_title_expiryDate) ?: "Expiry Date"
fun L.Member.Title.expired(): String =
    localizationContext?.getString(R.string.l_member_title_expired) ?: "Expired"
fun L.Member.Title.actionRedeem(): String =
    localizationContext?.getString(R.string.l_member_title_actionRedeem) ?: "Redeem"
/**
 * actionRedeemed, redeemedCouponType and redeemed all fall back to "Redeemed" but read three ids.
 * A translation can tell the action, the type and the status apart.
 */
fun L.Member.Title.actionRedeemed(): String =
    localizationContext?.getString(R.string.l_member_title_actionRedeemed) ?: "Redeemed"
fun L.Member.Title.actionClaim(): String =
    localizationContext?.getString(R.string.l_member_title_actionClaim) ?: "Claim"
fun L.Member.Title.coupon(): String =
    localizationContext?.getString(R.string.l_member_title_coupon) ?: "Coupon"
fun L.Member.Title.validity(): String =
    localizationContext?.getString(R.string.l_member_title_validity) ?: "Validity"
/**
 * The fallback "Point(s)" covers singular and plural in one string. No count is passed in, so no
 * plural form is chosen here.
 */
fun L.Member.Title.point(): String =
    localizationContext?.getString(R.string.l_member_title_point) ?: "Point(s)"
fun L.Member.Title.joinMembership(): String =
    localizationContext?.getString(R.string.l_member_title_joinMembership) ?: "Join Membership"
/**
 * This falls back to the bare "New" for a coupon type. aNewCoupon above reads a different id.
 */
fun L.Member.Title.aNewCouponType(): String =
    localizationContext?.getString(R.string.l_member_title_aNewCouponType) ?: "New"
fun L.Member.Title.redeemedCouponType(): String =
    localizationContext?.getString(R.string.l_member_title_redeemedCouponType) ?: "Redeemed"
fun L.Member.Title.claimedCouponType(): String =
    localizationContext?.getString(R.string.l_member_title_claimedCouponType) ?: "Claimed"
fun L.Member.Title.redeemed(): String =
    localizationContext?.getString(R.string.l_member_title_redeemed) ?: "Redeemed"
fun L.Member.Title.claimedCoupon(): String =
    localizationContext?.getString(R.string.l_member_title_claimedCoupon) ?: "Claimed Coupon"
/**
 * pointUnit falls back to the short "Pt". point above gives the longer "Point(s)".
 */
fun L.Member.Title.pointUnit(): String =
    localizationContext?.getString(R.string.l_member_title_pointUnit) ?: "Pt"
// metadata > model
fun L.Model.Title.searchCategoryModel(): String =
    localizationContext?.getString(R.string.l_model_title_searchCategoryModel) ?: "Search Category/Model"
/**
 * This is the model screen's copy. It reads l_model_title_selectCategory, not the placeholder or
 * other selectCategory ids.
 */
fun L.Model.Title.selectCategory(): String =
    localizationContext?.getString(R.string.l_model_title_selectCategory) ?: "Select Category"
fun L.Model.Title.selectModel(): String =
    localizationContext?.getString(R.string.l_model_title_selectModel) ?: "Select Model"
fun L.Model.Title.outdoor(): String =
    localizationContext?.getString(R.string.l_model_title_outdoor) ?: "Outdoor"
fun L.Model.Title.indoor(): String =
    localizationContext?.getString(R.string.l_model_title_indoor) ?: "Indoor"
/**
 * Model.Title.selectCategory shares this fallback. The placeholder and the title read different
 * ids.
 */
fun L.Model.Placeholder.selectCategory(): String =
    localizationContext?.getString(R.string.l_model_placeholder_selectCategory) ?: "Select Category"
fun L.Model.Placeholder.searchCategory(): String =
    localizationContext?.getString(R.string.l_model_placeholder_searchCategory) ?: "Search Category"
/**
 * The fallback adds "Name", while searchCategory above does not. Each is fixed text.
 */
fun L.Model.Placeholder.searchModel(): String =
    localizationContext?.getString(R.string.l_model_placeholder_searchModel) ?: "Search Model Name"
    // metadata > modelSearch
fun L.ModelSearch.Title.selectModel(): String =
    localizationContext?.getString(R.string.l_modelSearch_title_selectModel) ?: "Select Model"
/**
 * ModelSearch.Title.category falls back to "Category" like several other groups, but reads
 * l_modelSearch_title_category.
 */
fun L.ModelSearch.Title.category(): String =
    localizationContext?.getString(R.string.l_modelSearch_title_category) ?: "Category"
fun L.ModelSearch.Title.model(): String =
    localizationContext?.getString(R.string.l_modelSearch_title_model) ?: "Model"
/**
 * The fallback has two spaces after the full stop. It is returned unchanged.
 */
fun L.ModelSearch.Message.searchNoResult(): String =
    localizationContext?.getString(R.string.l_modelSearch_message_searchNoResult) ?: "No result.  Try with some other keywords"
    // metadata > notification
fun L.Notification.Title.notificationDisabled(): String =
    localizationContext?.getString(R.string.l_notification_title_notificationDisabled) ?: "App Notification is disabled."
/**
 * notificationDisabled and enableNotification are texts only. Neither reads nor changes
 * notification settings.
 */
fun L.Notification.Title.enableNotification(): String =
    localizationContext?.getString(R.string.l_notification_title_enableNotification) ?: "Enable Notification Alert"
    // metadata > operationChecker
fun L.OperationChecker.Title.cooling(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_cooling) ?: "Cooling"
/**
 * The temperature labels under OperationChecker carry no unit in their fallbacks. Any unit shown
 * must come from the caller or the resource text.
 */
fun L.OperationChecker.Title.ambientAirTemp(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_ambientAirTemp) ?: "Ambient Air Temperature"
/**
 * The error texts under OperationChecker.Error are fixed lookups. Choosing which one applies
 * happens outside these functions.
 */
fun L.OperationChecker.Error.gasShutoffValve(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_gasShutoffValve) ?: "Gas shutoff valve closed"
fun L.OperationChecker.Error.liquidShutoffValve(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_liquidShutoffValve) ?: "Liquid shutoff valve closed"
fun L.OperationChecker.Error.outerEEVClosed(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_outerEEVClosed) ?: "Outer EEV closed, capillary tube clogged"
fun L.OperationChecker.Error.gasLeakBentPipe(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_gasLeakBentPipe) ?: "Gas Leak / Gas Shortage / Bent Refrigerant Pipe"
fun L.OperationChecker.Error.cloggedIndoorFilter(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_cloggedIndoorFilter) ?: "Clogged indoor air filter"
/**
 * insufficientIndoorHeating and insufficientIndoorCooling differ by one word in English. They read
 * separate ids.
 */
fun L.OperationChecker.Error.insufficientIndoorHeating(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_insufficientIndoorHeating) ?: "Insufficient indoor unit heating capacity, model selection confirmation"
fun L.OperationChecker.Error.insufficientIndoorCooling(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_insufficientIndoorCooling) ?: "Insufficient indoor unit cooling capacity, model selection confirmation"
fun L.OperationChecker.Error.indoorHeatExchangerClog(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_indoorHeatExchangerClog) ?: "Indoor heat exchanger dirt/clogging"
fun L.OperationChecker.Error.nonCondensableGasContamination(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_nonCondensableGasContamination) ?: "Contamination of non-condensable gas"
fun L.OperationChecker.Error.outdoorHeatExchangerClog(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_outdoorHeatExchangerClog) ?: "Outdoor heat exchanger dirt/clogging"
/**
 * The function name and its id suffix use the identical spelling. A rename must change both the
 * function and the string resource key, or the R constant no longer resolves.
 */
fun L.OperationChecker.Error.outdoorShortCirtcuit(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_outdoorShortCirtcuit) ?: "Outdoor unit short circuit"
fun L.OperationChecker.Error.coolingUpperLimit(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_coolingUpperLimit) ?: "Cooling operation upper limit exceeded"
fun L.OperationChecker.Error.compressorCompressionFail(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_compressorCompressionFail) ?: "Compressor compression failure"
fun L.OperationChecker.Error.fourwayValve(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_fourwayValve) ?: "Four-way valve malfunction"
/**
 * This is the text for the no-fault case. It is a normal lookup and performs no check itself.
 */
fun L.OperationChecker.Error.noIssue(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_noIssue) ?: "No problems were found from the Running data."

// Top-level localization functions. Each function looks up a localized text for a title or
// message and falls back to a built-in English string when no context is available.

fun L.Permission.Title.restrictedAccess(): String =
    localizationContext?.getString(R.string.l_permission_title_restrictedAccess) ?: "Restricted Access"

/**
 * This is a label only. No date is formatted here.
 */
fun L.Permission.Title.requestDate(): String =
    localizationContext?.getString(R.string.l_permission_title_requestDate) ?: "Request Date"

/**
 * The fallback states a waiting period as fixed text. Nothing here tracks or checks the request's
 * status.
 */
fun L.Permission.Message.pendingApproval(): String =
    localizationContext?.getString(R.string.l_permission_message_pendingApproval) ?: "An access request has been sent. It will take about 3 working days to approve. Please check the status via the feedback channel"

/**
 * ${value0} and $value0 are the same template in Kotlin. Example: with no context, value0 =
 * "Reports" yields "You do not have access to Reports. You can request…". The resource receives
 * value0 as its first format argument.
 */
fun L.Permission.Message.noAccessPermission(value0: String): String =
    localizationContext?.getString(R.string.l_permission_message_noAccessPermission, value0) ?: "You do not have access to ${value0}. You can request for access but decision lays at the administration. Please check the status via the feedback channel"

/**
 * This is message text only. The rejection itself is decided elsewhere.
 */
fun L.Permission.Message.accessRejected(): String =
    localizationContext?.getString(R.string.l_permission_message_accessRejected) ?: "Your request to access the restricted module app has been rejected."

fun L.Profile.Message.profileUpdated(): String =
    localizationContext?.getString(R.string.l_profile_message_profileUpdated) ?: "Profile updated"

/**
 * profileUpdated and profileUpdateFailed are the two outcome texts. The caller chooses one.
 */
fun L.Profile.Message.profileUpdateFailed(): String =
    localizationContext?.getString(R.string.l_profile_message_profileUpdateFailed) ?: "Update profile failed"

fun L.Profile.Message.passwordMismatched(): String =
    localizationContext?.getString(R.string.l_profile_message_passwordMismatched) ?: "Password mismatched"

/**
 * The minimum length is fixed text in the fallback. No password length is checked by this
 * function.
 */
fun L.Profile.Message.passwordRequiredMinCharacters(): String =
    localizationContext?.getString(R.string.l_profile_message_passwordRequiredMinCharacters) ?: "Required at least 8 characters"

/**
 * passwordMismatched and passwordUpdated are messages only. No passwords are compared or stored
 * here.
 */
fun L.Profile.Message.passwordUpdated(): String =
    localizationContext?.getString(R.string.l_profile_message_passwordUpdated) ?: "Password updated"

fun L.Profile.Title.salutation(): String =
    localizationContext?.getString(R.string.l_profile_title_salutation) ?: "Salutation"

fun L.Profile.Title.givenName(): String =
    localizationContext?.getString(R.string.l_profile_title_givenName) ?: "Given Name"

fun L.Profile.Title.familyName(): String =
    localizationContext?.getString(R.string.l_profile_title_familyName) ?: "Family Name"

fun L.Profile.Title.contactNumber(): String =
    localizationContext?.getString(R.string.l_profile_title_contactNumber) ?: "Contact Number"

/**
 * contactNumber, mobileNumber and officeNumber are three labels with three ids.
 * ServiceRequisition.Title.contactNumber is a fourth, separate one.
 */
fun L.Profile.Title.mobileNumber(): String =
    localizationContext?.getString(R.string.l_profile_title_mobileNumber) ?: "Mobile Number"

fun L.Profile.Title.officeNumber(): String =
    localizationContext?.getString(R.string.l_profile_title_officeNumber) ?: "Office Number"

/**
 * PeldarelDir.Title.fax has the same fallback but its own id.
 */
fun L.Profile.Title.fax(): String =
    localizationContext?.getString(R.string.l_profile_title_fax) ?: "Fax"

fun L.Profile.Title.country(): String =
    localizationContext?.getString(R.string.l_profile_title_country) ?: "Country"

/**
 * The fallback keeps "No." with its full stop. A translation replaces the whole text.
 */
fun L.Profile.Title.licenseNo(): String =
    localizationContext?.getString(R.string.l_profile_title_licenseNo) ?: "License No."

fun L.Profile.Title.companyName(): String =
    localizationContext?.getString(R.string.l_profile_title_companyName) ?: "Company Name"

fun L.Profile.Title.companyAddress(): String =
    localizationContext?.getString(R.string.l_profile_title_companyAddress) ?: "Company Address"

fun L.Profile.Title.changePassword(): String =
    localizationContext?.getString(R.string.l_profile_title_changePassword) ?: "Change Password"

fun L.Profile.Title.deleteAccount(): String =
    localizationContext?.getString(R.string.l_profile_title_deleteAccount) ?: "Delete Account"

/**
 * currentPassword, inputNewPassword and confirmPassword are field labels. The function name
 * inputNewPassword differs from its fallback "New Password".
 */
fun L.Profile.Title.currentPassword(): String =
    localizationContext?.getString(R.string.l_profile_title_currentPassword) ?: "Current Password"

fun L.Profile.Title.inputNewPassword(): String =
    localizationContext?.getString(R.string.l_profile_title_inputNewPassword) ?: "New Password"

fun L.Profile.Title.confirmPassword(): String =
    localizationContext?.getString(R.string.l_profile_title_confirmPassword) ?: "Confirm Password"

fun L.Profile.Title.name(): String =
    localizationContext?.getString(R.string.l_profile_title_name) ?: "Name"

fun L.Profile.Title.email(): String =
    localizationContext?.getString(R.string.l_profile_title_email) ?: "Email"

/**
 * ChillerEfficiency.Title.voltage falls back to plain "Voltage". This one adds the unit letter and
 * reads a separate id.
 */
fun L.PressureTransducer.Title.voltage(): String =
    localizationContext?.getString(R.string.l_pressureTransducer_title_voltage) ?: "Voltage V"

/**
 * This is a label with the unit fixed in parentheses. No conversion from voltage is done here.
 */
fun L.PressureTransducer.Title.pressure(): String =
    localizationContext?.getString(R.string.l_pressureTransducer_title_pressure) ?: "Pressure Amount (MPa)"

/**
 * More OperationChecker.Title functions are declared here, apart from the earlier block.
 * Extensions resolve by receiver and name, not by where they sit in the file.
 */
fun L.OperationChecker.Title.dischargeAirTemp(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_dischargeAirTemp) ?: "Discharge Air Temperature"

fun L.OperationChecker.Title.gasPipeTemp(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_gasPipeTemp) ?: "Gas Pipe Temperature"

fun L.OperationChecker.Title.suctionAirTemp(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_suctionAirTemp) ?: "Suction Air Temperature"

fun L.OperationChecker.Title.lowPressure(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_lowPressure) ?: "Low Pressure"

fun L.OperationChecker.Title.highPressure(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_highPressure) ?: "High Pressure"

/**
 * lowHighPressure combines the low and high labels above into one text with its own id. It is not
 * built from lowPressure and highPressure.
 */
fun L.OperationChecker.Title.lowHighPressure(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_lowHighPressure) ?: "Low (High) Pressure"

fun L.OperationChecker.Title.operationMode(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_operationMode) ?: "Mode"

/**
 * OperationChecker.Title.cooling and heating are mode labels. operationMode above gives the
 * heading "Mode".
 */
fun L.OperationChecker.Title.heating(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_heating) ?: "Heating"

fun L.OperationChecker.Title.sectionIndoor(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_sectionIndoor) ?: "Indoor"

fun L.OperationChecker.Title.sectionOutdoor(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_sectionOutdoor) ?: "Outdoor"

/**
 * The minimum running time is fixed text. Nothing here measures or enforces it.
 */
fun L.OperationChecker.Title.instruction(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_instruction) ?: "Input the data after operating the air conditioner for more than 15 minutes."

fun L.OperationChecker.Title.result(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_result) ?: "Result"

fun L.OperationChecker.Title.diagram(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_diagram) ?: "Diagram"

/**
 * The unit is part of the literal, so any translation must carry its own unit text in the
 * resource.
 */
fun L.RefrigerantProperty.Title.pressure(): String =
    localizationContext?.getString(R.string.l_refrigerantProperty_title_pressure) ?: "Pressure bar(g)"

fun L.RefrigerantProperty.Title.temperature(): String =
    localizationContext?.getString(R.string.l_refrigerantProperty_title_temperature) ?: "Temperature °C"

/**
 * selectControllerModel, selectControllerType and selectTopic are headings only. They do no
 * selection.
 */
fun L.RemoteControl.Title.selectControllerModel(): String =
    localizationContext?.getString(R.string.l_remoteControl_title_selectControllerModel) ?: "Select Controller Model"

fun L.RemoteControl.Title.selectControllerType(): String =
    localizationContext?.getString(R.string.l_remoteControl_title_selectControllerType) ?: "Select Controller Type"

fun L.RemoteControl.Title.selectTopic(): String =
    localizationContext?.getString(R.string.l_remoteControl_title_selectTopic) ?: "Select Topic"

// Localized text getters for service requisition complaints, equipment, messages and titles,
// each with a fallback string used when no context is available.


fun L.ServiceRequisition.Complaints.airConNotCold(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_airConNotCold) ?: "AIR-CON NOT COLD"

/**
 * The complaint fallbacks are upper case. The resource entries, when present, decide their casing
 * instead.
 */
fun L.ServiceRequisition.Complaints.airConNotWorking(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_airConNotWorking) ?: "AIR-CON NOT WORKING"

fun L.ServiceRequisition.Complaints.airConSmelly(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_airConSmelly) ?: "AIR-CON SMELLY"

fun L.ServiceRequisition.Complaints.airConTooCold(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_airConTooCold) ?: "AIR-CON TOO COLD"

fun L.ServiceRequisition.Complaints.condensation(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_condensation) ?: "CONDENSATION"

fun L.ServiceRequisition.Complaints.condenserNoisy(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_condenserNoisy) ?: "CONDENSER NOISY"

/**
 * The fallback wording is longer than the function name. Only the literal and the resource text
 * matter.
 */
fun L.ServiceRequisition.Complaints.condenserWaterLeak(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_condenserWaterLeak) ?: "CONDENSER UNIT WATER LEAKING"

fun L.ServiceRequisition.Complaints.fanCoilNoisy(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_fanCoilNoisy) ?: "FAN COIL NOISY"

fun L.ServiceRequisition.Complaints.fcuWaterLeakFreeze(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_fcuWaterLeakFreeze) ?: "FCU WATER LEAKING/FREEZING"

fun L.ServiceRequisition.Complaints.gasLeak(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_gasLeak) ?: "GAS LEAKAGE"

fun L.ServiceRequisition.Complaints.horizontalVaneNotWorking(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_horizontalVaneNotWorking) ?: "HORIZONTAL VANE NOT WORKING"

fun L.ServiceRequisition.Complaints.lightBlinking(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_lightBlinking) ?: "LIGHT BLINKING"

/**
 * siteAssessment and testingCommissioning are listed among the complaints by receiver only. Each
 * is one fixed lookup.
 */
fun L.ServiceRequisition.Complaints.siteAssessment(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_siteAssessment) ?: "SITE ASSESSMENT"

fun L.ServiceRequisition.Complaints.testingCommissioning(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_testingCommissioning) ?: "TESTING & COMMISSIONING"

fun L.ServiceRequisition.Complaints.verifyCompressor(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_verifyCompressor) ?: "VERIFY COMPRESSOR"

fun L.ServiceRequisition.Equipment.econAir(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_econAir) ?: "EconAir"

fun L.ServiceRequisition.Equipment.mcQuay(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_mcQuay) ?: "McQuay"

fun L.ServiceRequisition.Equipment.multiSplit(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_multiSplit) ?: "Multi Split"

/**
 * The function is named packageEquipment, but its fallback is just "Package". The id suffix
 * follows the function name.
 */
fun L.ServiceRequisition.Equipment.packageEquipment(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_packageEquipment) ?: "Package"

fun L.ServiceRequisition.Equipment.residentialSkyAir(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_residentialSkyAir) ?: "Residential / SkyAir"

fun L.ServiceRequisition.Equipment.singleSplit(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_singleSplit) ?: "Single Split"

fun L.ServiceRequisition.Equipment.skyAir(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_skyAir) ?: "SkyAir"

fun L.ServiceRequisition.Equipment.vrv(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_vrv) ?: "VRV"

/**
 * General.Message.fillInForm and Error.Message.fillRequiredFields are separate prompts with
 * separate ids.
 */
fun L.ServiceRequisition.Message.fillAllRequiredInfo(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_message_fillAllRequiredInfo) ?: "Please fill in all required information."

fun L.ServiceRequisition.Message.formSubmitted(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_message_formSubmitted) ?: "Service requisition submitted."

/**
 * The cut-off time is fixed text in the fallback. Nothing here checks the clock.
 */
fun L.ServiceRequisition.Message.formSubmittedRemark(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_message_formSubmittedRemark) ?: "Service requisition form submitted after 5pm will be processed the next working day"

/**
 * The fallback begins with an asterisk that is part of the text. No field is checked for
 * completeness here.
 */
fun L.ServiceRequisition.Message.incompleteFormRemark(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_message_incompleteFormRemark) ?: "*Incomplete service requisition form might not be processed."

fun L.ServiceRequisition.Title.additionalEquipInfo(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_additionalEquipInfo) ?: "Additional Equipment and Information"

/**
 * This is label text only. No photo or video is attached here.
 */
fun L.ServiceRequisition.Title.attachPhotoVideo(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_attachPhotoVideo) ?: "Attach Photo or Video"

fun L.ServiceRequisition.Title.contactNumber(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_contactNumber) ?: "Contact Number"

fun L.ServiceRequisition.Title.contactPerson(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_contactPerson) ?: "Contact Person"

fun L.ServiceRequisition.Title.customerDetails(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_customerDetails) ?: "Customer Details"

fun L.ServiceRequisition.Title.customerName(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_customerName) ?: "Customer Name"

fun L.ServiceRequisition.Title.equipment(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_equipment) ?: "Equipment"

/**
 * This is the label for the field. selectErrorCode below is the prompt for choosing a value.
 */
fun L.ServiceRequisition.Title.errorCode(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_errorCode) ?: "Error Code"

fun L.ServiceRequisition.Title.natureComplaints(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_natureComplaints) ?: "Nature of Complaints"

fun L.ServiceRequisition.Title.otherRemark(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_otherRemark) ?: "Other Remarks"

fun L.ServiceRequisition.Title.problemNature(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_problemNature) ?: "Problem Nature"

fun L.ServiceRequisition.Title.selectEquipment(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_selectEquipment) ?: "Select Equipment"

fun L.ServiceRequisition.Title.selectErrorCode(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_selectErrorCode) ?: "Select Error Code"

/**
 * natureComplaints is the label, and this is the prompt. They read two different ids.
 */
fun L.ServiceRequisition.Title.selectNatureComplaints(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_selectNatureComplaints) ?: "Select Nature of Complaints"

fun L.ServiceRequisition.Title.selectWarranty(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_selectWarranty) ?: "Select Warranty"

/**
 * This is a field label only. No address value passes through.
 */
fun L.ServiceRequisition.Title.siteAddress(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_siteAddress) ?: "Site Address"

fun L.ServiceRequisition.Title.unitNumber(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_unitNumber) ?: "Unit Number"

fun L.ServiceRequisition.Title.warranty(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_warranty) ?: "Warranty"

/**
 * The Elvis fallback
 * is reached only when no context is set, because Context.getString returns a non-null string for
 * a valid id.
 */
fun L.ServiceRequisition.Warranty.compressor(): String =
    localizationContext?.getString(R.string.l_serviceRequisition_warranty_compressor) ?: "Compressor Warranty"

/**
 * general, compressor, justInstalled and noWarranty are separate option texts. Nothing here works
 * out which option applies.
 */
fun L.ServiceRequisition.Warranty.general(): String =
    localizationContext?.getString(R.string.l_serviceRequisition_warranty_general) ?: "General Warranty"

fun L.ServiceRequisition.Warranty.justInstalled(): String =
    localizationContext?.getString(R.string.l_serviceRequisition_warranty_justInstalled) ?: "Just Installed"

/**
 * The fallback is a display string. It is not a flag or a null.
 */
fun L.ServiceRequisition.Warranty.noWarranty(): String =
    localizationContext?.getString(R.string.l_serviceRequisition_warranty_noWarranty) ?: "No Warranty"

/**
 * compatibleModels and nonCompatibleModels are message texts. No compatibility is computed here.
 */
fun L.SysComp.Message.compatibleModels(): String =
    localizationContext?.getString(R.string.l_sysComp_message_compatibleModels) ?: "The following models are compatible"

fun L.SysComp.Message.nonCompatibleModels(): String =
    localizationContext?.getString(R.string.l_sysComp_message_nonCompatibleModels) ?: "If the models are not listed, they are not compatible due to specification requirements such as internal wiring not the same, signal not the same and etc."

/**
 * The Track.Action fallbacks start with an underscore and read like identifiers. When a context is
 * set the value comes from resources like any other text, so it follows that context's
 * configuration.
 */
fun L.Track.Action.claimCoupon(): String =
    localizationContext?.getString(R.string.l_track_action_claimCoupon) ?: "_claimCoupon"

fun L.Track.Action.logout(): String =
    localizationContext?.getString(R.string.l_track_action_logout) ?: "_logout"

/**
 * The name pullRefresh and the fallback "_pullRefresh" match exactly. Only the resource entry can
 * make them differ.
 */
fun L.Track.Action.pullRefresh(): String =
    localizationContext?.getString(R.string.l_track_action_pullRefresh) ?: "_pullRefresh"

fun L.Track.Action.redeemCoupon(): String =
    localizationContext?.getString(R.string.l_track_action_redeemCoupon) ?: "_redeemCoupon"

/**
 * General.Button.register returns "Register" from another id. This one yields "_register" when no
 * context is set.
 */
fun L.Track.Action.register(): String =
    localizationContext?.getString(R.string.l_track_action_register) ?: "_register"

fun L.Track.Action.save(): String =
    localizationContext?.getString(R.string.l_track_action_save) ?: "_save"

fun L.Track.Action.search(): String =
    localizationContext?.getString(R.string.l_track_action_search) ?: "_search"

/**
 * The fallback "Hi/Lo" is fixed text. No airflow values are read.
 */
fun L.TechSpec.Title.airflowRateHiLo(): String =
    localizationContext?.getString(R.string.l_techSpec_title_airflowRateHiLo) ?: "Air Flow Rate Hi/Lo"

fun L.TechSpec.Title.compressorInfo(): String =
    localizationContext?.getString(R.string.l_techSpec_title_compressorInfo) ?: "Compressor Information"

fun L.TechSpec.Title.compressorInverter(): String =
    localizationContext?.getString(R.string.l_techSpec_title_compressorInverter) ?: "Inverter"

/**
 * compressorStd and compressorInverter are two labels. compressorInfo is the group heading, and
 * none holds compressor data.
 */
fun L.TechSpec.Title.compressorStd(): String =
    localizationContext?.getString(R.string.l_techSpec_title_compressorStd) ?: "Std. Compressor"

fun L.TechSpec.Title.coolingCapacityRated(): String =
    localizationContext?.getString(R.string.l_techSpec_title_coolingCapacityRated) ?: "Cooling Capacity (Rated)"

/**
 * buildString appends the three pieces to one StringBuilder and returns the result. Example:
 * value0 = "mm" gives "Dimension (mm)", the same text a template would give.
 */
fun L.TechSpec.Title.dimensionUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_dimensionUnit, value0)
        ?: buildString {
            append("Dimension (")
            append(value0)
            append(")")
        }

/**
 * The escapes are turned into characters at compile time. The returned fallback is the finished
 * text, with nothing decoded at runtime.
 */
fun L.TechSpec.Title.efficiencyRating(): String =
    localizationContext?.getString(R.string.l_techSpec_title_efficiencyRating) ?: "Efficiency Rating (\u2714\ufe0f)"

/**
 * The function is named equipmentType, but its fallback names both kinds joined by a slash. Which
 * kind applies is not decided here.
 */
fun L.TechSpec.Title.equipmentType(): String =
    localizationContext?.getString(R.string.l_techSpec_title_equipmentType) ?: "Heat Pump / Cooling Only"

fun L.TechSpec.Title.groupOthers(): String =
    localizationContext?.getString(R.string.l_techSpec_title_groupOthers) ?: "Others"

fun L.TechSpec.Title.maxPipeLength(): String =
    localizationContext?.getString(R.string.l_techSpec_title_maxPipeLength) ?: "Max Piping Length"

fun L.TechSpec.Title.mcbSize(): String =
    localizationContext?.getString(R.string.l_techSpec_title_mcbSize) ?: "MCB Size (A)"

/**
 * minInsulationThicknessGasIn and pipeGas both fall back to "Gas" but read different ids.
 */
fun L.TechSpec.Title.minInsulationThicknessGasIn(): String =
    localizationContext?.getString(R.string.l_techSpec_title_minInsulationThicknessGasIn) ?: "Gas"

fun L.TechSpec.Title.minInsulationThicknessLiquidIn(): String =
    localizationContext?.getString(R.string.l_techSpec_title_minInsulationThicknessLiquidIn) ?: "Liquid"

/**
 * Example: value0 = "mm" gives "Minimum Insulation Thickness (mm)" when no context is set. The
 * StringBuilder adds no spaces beyond the literal pieces.
 */
fun L.TechSpec.Title.minInsulationThicknessUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_minInsulationThicknessUnit, value0)
        ?: buildString {
            append("Minimum Insulation Thickness (")
            append(value0)
            append(")")
        }

fun L.TechSpec.Title.pipeGas(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeGas) ?: "Gas"

/**
 * pipeLength has no unit, while pipeLengthUnit below takes one. They read separate ids.
 */
fun L.TechSpec.Title.pipeLength(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLength) ?: "Piping Length"

fun L.TechSpec.Title.pipeLengthEquivLength(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLengthEquivLength) ?: "Equivalent Length"

fun L.TechSpec.Title.pipeLengthMaxHeightDiff(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLengthMaxHeightDiff) ?: "Max Height Difference"

fun L.TechSpec.Title.pipeLengthOneRoom(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLengthOneRoom) ?: "For One Room"

/**
 * Example: value0 = "m" gives "Piping Length (m)" on the fallback path.
 */
fun L.TechSpec.Title.pipeLengthUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLengthUnit, value0)
        ?: buildString {
            append("Piping Length (")
            append(value0)
            append(")")
        }

fun L.TechSpec.Title.pipeLiquid(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLiquid) ?: "Liquid"

/**
 * Example: value0 = "mm" gives "Pipe Size (mm)" on the fallback path. The resource receives "mm"
 * as its first format argument.
 */
fun L.TechSpec.Title.pipeSizeUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeSizeUnit, value0)
        ?: buildString {
            append("Pipe Size (")
            append(value0)
            append(")")
        }

/**
 * The same three-part build as the other ...Unit functions, with "Pipe Thickness (" as the prefix.
 */
fun L.TechSpec.Title.pipeThicknessUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeThicknessUnit, value0)
        ?: buildString {
            append("Pipe Thickness (")
            append(value0)
            append(")")
        }

fun L.TechSpec.Title.powerSupply(): String =
    localizationContext?.getString(R.string.l_techSpec_title_powerSupply) ?: "Power Supply (V/Hz)"

/**
 * Example: value0 = "m" gives "Pump Head (m)" on the fallback path.
 */
fun L.TechSpec.Title.pumpHeadUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_pumpHeadUnit, value0)
        ?: buildString {
            append("Pump Head (")
            append(value0)
            append(")")
        }

/**
 * The name has no Unit suffix, but the function takes the unit all the same. Example: value0 =
 * "kg" gives "Refrigerant Charge (kg)".
 */
fun L.TechSpec.Title.refrigerantCharge(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_refrigerantCharge, value0)
        ?: buildString {
            append("Refrigerant Charge (")
            append(value0)
            append(")")
        }

fun L.TechSpec.Title.refrigerantType(): String =
    localizationContext?.getString(R.string.l_techSpec_title_refrigerantType) ?: "Refrigerant Type"

/**
 * The unit A is fixed in the fallback. No current value is read.
 */
fun L.TechSpec.Title.runningCurrent(): String =
    localizationContext?.getString(R.string.l_techSpec_title_runningCurrent) ?: "Running Current (A)"

/**
 * The fallback "Type" is shared in English with AdditionalCharges.Title.systemType and
 * Heatload.Title.calculationType, each under its own id.
 */
fun L.TechSpec.Title.type(): String =
    localizationContext?.getString(R.string.l_techSpec_title_type) ?: "Type"

/**
 * Example: value0 = "kg" gives "Weight (kg)", the same text AdditionalCharges.Title.weightUnit
 * builds with a template.
 */
fun L.TechSpec.Title.weightUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_weightUnit, value0)
        ?: buildString {
            append("Weight (")
            append(value0)
            append(")")
        }

/**
 * The escape in the fallback is resolved at compile time, like the other escaped literals here.
 */
fun L.ThermistorResistor.Title.resistor(): String =
    localizationContext?.getString(R.string.l_thermistorResistor_title_resistor) ?: "Resistor (k\u03a9)"

fun L.ThermistorResistor.Title.temperature(): String =
    localizationContext?.getString(R.string.l_thermistorResistor_title_temperature) ?: "Temperature \u00b0C"

// Localization helpers: the shared context field and the extension functions that
// return localized labels for tracking actions, tracking params, tabs and views,
// training courses, unit conversion, and the warranty checker, each with a
// fallback string used when no context is set.


fun L.Track.Action.send(): String = localizationContext?.getString(R.string.l_track_action_send)
    ?: "_send"
/**
 * In this stretch the Elvis sits on the following line. Kotlin still parses it as part of the same
 * expression.
 */
fun L.Track.Action.share(): String = localizationContext?.getString(R.string.l_track_action_share)
    ?: "_share"
/**
 * The Track.Params fallbacks are bare lower-case words, unlike the underscore-prefixed
 * Track.Action ones.
 */
fun L.Track.Params.code(): String = localizationContext?.getString(R.string.l_track_params_code)
    ?: "code"
fun L.Track.Params.filter(): String = localizationContext?.getString(R.string.l_track_params_filter)
    ?: "filter"
fun L.Track.Params.keyword(): String = localizationContext?.getString(R.string.l_track_params_keyword)
    ?: "keyword"
fun L.Track.Params.type(): String = localizationContext?.getString(R.string.l_track_params_type)
    ?: "type"
/**
 * The fallback "tab_calc" does not repeat the function name calculators. The id still follows the
 * function name, l_track_tab_calculators.
 */
fun L.Track.Tab.calculators(): String = localizationContext?.getString(R.string.l_track_tab_calculators)
    ?: "tab_calc"
fun L.Track.Tab.home(): String = localizationContext?.getString(R.string.l_track_tab_home)
    ?: "tab_home"
/**
 * moduleSearch falls back to "tab_search". The name and the value differ, while the id uses
 * moduleSearch.
 */
fun L.Track.Tab.moduleSearch(): String = localizationContext?.getString(R.string.l_track_tab_moduleSearch)
    ?: "tab_search"
fun L.Track.Tab.settings(): String = localizationContext?.getString(R.string.l_track_tab_settings)
    ?: "tab_settings"
/**
 * This fallback is all lower case, while claimedCoupon keeps camel case. Each literal is returned
 * exactly as written.
 */
fun L.Track.View.changePassword(): String = localizationContext?.getString(R.string.l_track_view_changePassword)
    ?: "changepassword"
fun L.Track.View.claimedCoupon(): String = localizationContext?.getString(R.string.l_track_view_claimedCoupon)
    ?: "claimedCoupon"
fun L.Track.View.compare(): String = localizationContext?.getString(R.string.l_track_view_compare)
    ?: "compare"
fun L.Track.View.forgotPassword(): String = localizationContext?.getString(R.string.l_track_view_forgotPassword)
    ?: "forgotpassword"
fun L.Track.View.history(): String = localizationContext?.getString(R.string.l_track_view_history)
    ?: "history"
fun L.Track.View.login(): String = localizationContext?.getString(R.string.l_track_view_login)
    ?: "login"
fun L.Track.View.permission(): String = localizationContext?.getString(R.string.l_track_view_permission)
    ?: "permission"
fun L.Track.View.registerAccount(): String = localizationContext?.getString(R.string.l_track_view_registerAccount)
    ?: "registerAccount"
fun L.Track.View.unclaimedCoupon(): String = localizationContext?.getString(R.string.l_track_view_unclaimedCoupon)
    ?: "unclaimedCoupon"
/**
 * failedRegister and successRegister are the two outcome messages. The caller picks one.
 */
fun L.TrainingCourse.Message.failedRegister(): String = localizationContext?.getString(R.string.l_trainingCourse_message_failedRegister)
    ?: "Register course failed."
fun L.TrainingCourse.Message.successRegister(): String = localizationContext?.getString(R.string.l_trainingCourse_message_successRegister)
    ?: "Successfully registered"
fun L.TrainingCourse.Placeholder.searchCourse(): String = localizationContext?.getString(R.string.l_trainingCourse_placeholder_searchCourse)
    ?: "Search Courses"
fun L.TrainingCourse.Title.availableDate(): String = localizationContext?.getString(R.string.l_trainingCourse_title_availableDate)
    ?: "Available Date"
fun L.TrainingCourse.Title.courseDate(): String = localizationContext?.getString(R.string.l_trainingCourse_title_courseDate)
    ?: "Course Date"
fun L.TrainingCourse.Title.courseDetails(): String = localizationContext?.getString(R.string.l_trainingCourse_title_courseDetails)
    ?: "Course Details"
/**
 * The fallback is upper case. No course status is checked here.
 */
fun L.TrainingCourse.Title.courseStatusOpen(): String = localizationContext?.getString(R.string.l_trainingCourse_title_courseStatusOpen)
    ?: "OPEN"
fun L.TrainingCourse.Title.duration(): String = localizationContext?.getString(R.string.l_trainingCourse_title_duration)
    ?: "Duration"
fun L.TrainingCourse.Title.fee(): String = localizationContext?.getString(R.string.l_trainingCourse_title_fee)
    ?: "Fee"
/**
 * This is a heading only. No equipment filter is applied.
 */
fun L.TrainingCourse.Title.filterEquipment(): String = localizationContext?.getString(R.string.l_trainingCourse_title_filterEquipment)
    ?: "Filter by Related Equipment"
/**
 * WarrantyChecker.Title.registration has the same fallback and a separate id.
 */
fun L.TrainingCourse.Title.registration(): String = localizationContext?.getString(R.string.l_trainingCourse_title_registration)
    ?: "Registration"
fun L.TrainingCourse.Title.selectEquipment(): String = localizationContext?.getString(R.string.l_trainingCourse_title_selectEquipment)
    ?: "Select Equipment"
fun L.TrainingCourse.Title.venue(): String = localizationContext?.getString(R.string.l_trainingCourse_title_venue)
    ?: "Venue"
fun L.TrainingCourse.Title.video(): String = localizationContext?.getString(R.string.l_trainingCourse_title_video)
    ?: "Video"
fun L.TrainingCourse.Title.website(): String = localizationContext?.getString(R.string.l_trainingCourse_title_website)
    ?: "Website"
/**
 * This is heading text only. No unit is selected or stored here.
 */
fun L.UnitConversion.Title.selectUnit(): String = localizationContext?.getString(R.string.l_unitConversion_title_selectUnit)
    ?: "Select an Unit"
/**
 * This is an instruction text. Swapping units is not done here.
 */
fun L.UnitConversion.Title.tapSwapUnit(): String = localizationContext?.getString(R.string.l_unitConversion_title_tapSwapUnit)
    ?: "Tap on list to swap unit"
/**
 * The instruction names both inputs. This function checks neither of them.
 */
fun L.WarrantyChecker.Message.instruction(): String = localizationContext?.getString(R.string.l_warrantyChecker_message_instruction)
    ?: "To search for warranty, please enter both model and serial number"
fun L.WarrantyChecker.Title.checkWarranty(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_checkWarranty)
    ?: "Check Warranty"
/**
 * BlanketWarranty.Title.compressorWarrantyExpiry falls back to the same phrase with "Date" added.
 * The two stay independent.
 */
fun L.WarrantyChecker.Title.compressorWarrantyExpiry(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_compressorWarrantyExpiry)
    ?: "Compressor Warranty Expiry"
fun L.WarrantyChecker.Title.dealerName(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_dealerName)
    ?: "Dealer Name"
fun L.WarrantyChecker.Title.deliveryDate(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_deliveryDate)
    ?: "Delivery Date"
/**
 * BlanketWarranty.Title.generalWarrantyExpiry is the longer "… Expiry Date" variant under its own
 * id.
 */
fun L.WarrantyChecker.Title.generalWarrantyExpiry(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_generalWarrantyExpiry)
    ?: "General Warranty Expiry"
fun L.WarrantyChecker.Title.installDate(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_installDate)
    ?: "Install Date"
fun L.WarrantyChecker.Title.installerName(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_installerName)
    ?: "Installer Name"
fun L.WarrantyChecker.Title.modelNumber(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_modelNumber)
    ?: "Model Number"
fun L.WarrantyChecker.Title.registration(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_registration)
    ?: "Registration"
fun L.WarrantyChecker.Title.serialNumber(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_serialNumber)
    ?: "Serial Number"
fun L.WarrantyChecker.Title.streetName(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_streetName)
    ?: "Street Name"
/**
 * warrantyRegistration and registration above are separate headings with separate ids.
 */
fun L.WarrantyChecker.Title.warrantyRegistration(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_warrantyRegistration)
    ?: "Warranty Registration"

// Keys the app asks for that had no lookup of their own
fun L.AdditionalCharges.Title.models(): String = localizationContext?.getString(R.string.l_additionalCharges_title_models) ?: "Models"
/**
 * These functions follow the same pattern as the rest. Each needs a matching string entry, or
 * R.string has no constant to compile against.
 */
fun L.General.Button.close(): String = localizationContext?.getString(R.string.l_general_button_close) ?: "Close"
fun L.General.Button.iWantToEdit(): String = localizationContext?.getString(R.string.l_general_button_iWantToEdit) ?: "I want to edit"
/**
 * Track.Action.send is a different lookup from this visible button text.
 */
fun L.General.Button.submit(): String = localizationContext?.getString(R.string.l_general_button_submit) ?: "Submit"
/**
 * This uses the General.Chiller receiver, which appears nowhere else in this file. It resolves
 * like every other lookup.
 */
fun L.General.Chiller.efficacy(): String = localizationContext?.getString(R.string.l_general_chiller_efficacy) ?: "Efficacy"
fun L.General.Chiller.supervise(): String = localizationContext?.getString(R.string.l_general_chiller_supervise) ?: "Supervise"
/**
 * dismiss sits under General.Title rather than General.Button, so button code must call it through
 * the Title receiver.
 */
fun L.General.Title.dismiss(): String = localizationContext?.getString(R.string.l_general_title_dismiss) ?: "Dismiss"
/**
 * This returns text only. Nothing is submitted or checked here.
 */
fun L.General.Title.errorSubmit(): String = localizationContext?.getString(R.string.l_general_title_errorSubmit) ?: "Error Submit"
