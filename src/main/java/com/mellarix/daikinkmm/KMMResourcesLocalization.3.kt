package com.mellarix.daikinkmm

import android.content.Context

// While null, every lookup falls back to its built-in English text.
private var localizationContext: Context? = null

/**
 * Each accessor here returns the string resource once a context is set, and otherwise its built-in
 * English text. getString does not return null, so the English text is used only while no context
 * is set. Keep each fallback matching the default resource text, or the wording will change once a
 * context is set.
 */
fun L.ChillerEfficiency.Title.temperature(): String =
    localizationContext?.getString(R.string.l_chillerEfficiency_title_temperature) ?: "Temperature"
fun L.ChillerEfficiency.Title.voltage(): String =
    localizationContext?.getString(R.string.l_chillerEfficiency_title_voltage) ?: "Voltage"

fun L.ControlCard.Placeholder.searchFcu(): String =
    localizationContext?.getString(R.string.l_controlCard_placeholder_searchFcu) ?: "Search FCU Model name"
fun L.ControlCard.Title.selectAdapter(): String =
    localizationContext?.getString(R.string.l_controlCard_title_selectAdapter) ?: "Select Adapter Card"
fun L.ControlCard.Title.selectFcu(): String =
    localizationContext?.getString(R.string.l_controlCard_title_selectFcu) ?: "Select FCU Model"
fun L.ControlCard.Title.supportedApplication(): String =
    localizationContext?.getString(R.string.l_controlCard_title_supportedApplication) ?: "Supported Application"
fun L.ControlCard.Title.supportedFeatures(): String =
    localizationContext?.getString(R.string.l_controlCard_title_supportedFeatures) ?: "Supported Features"

/**
 * The fallback starts mid-sentence with no subject, so it only reads correctly after text that
 * names what was copied.
 */
fun L.PeldarelDir.Message.copiedClipboard(): String =
    localizationContext?.getString(R.string.l_peldarelDir_message_copiedClipboard) ?: "has been copied to clipboard"
/**
 * The resource string is formatted with value0 as its argument, so each translation needs one
 * placeholder for it, or the number is left out. The English fallback always puts value0 at the
 * end.
 */
fun L.PeldarelDir.Message.proceedCall(value0: String): String =
    localizationContext?.getString(R.string.l_peldarelDir_message_proceedCall, value0) ?: "Proceed to call $value0?"
fun L.PeldarelDir.Placeholder.selectRegion(): String =
    localizationContext?.getString(R.string.l_peldarelDir_placeholder_selectRegion) ?: "Select Region"
fun L.PeldarelDir.Title.email(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_email) ?: "Email"
fun L.PeldarelDir.Title.fax(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_fax) ?: "Fax"
fun L.PeldarelDir.Title.mainLineHours(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_mainLineHours) ?: "Main Line Operating Hours"
fun L.PeldarelDir.Title.openMap(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_openMap) ?: "Open Map"
fun L.PeldarelDir.Title.openWebsite(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_openWebsite) ?: "Browse Website"
fun L.PeldarelDir.Title.operatingHours(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_operatingHours) ?: "Service Operating Hours"
fun L.PeldarelDir.Title.region(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_region) ?: "Region"
/**
 * This has the same English text as the placeholder accessor but a separate resource key.
 * Translations may differ, so the two should not be merged.
 */
fun L.PeldarelDir.Title.selectRegion(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_selectRegion) ?: "Select Region"
fun L.PeldarelDir.Title.telephone(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_telephone) ?: "Telephone"
fun L.PeldarelDir.Title.website(): String =
    localizationContext?.getString(R.string.l_peldarelDir_title_website) ?: "Website"

fun L.DipSwitch.Title.checkOp(): String =
    localizationContext?.getString(R.string.l_dipSwitch_title_checkOp) ?: "Check Operation Completion"
fun L.DipSwitch.Title.coolingHeatPump(): String =
    localizationContext?.getString(R.string.l_dipSwitch_title_coolingHeatPump) ?: "Cooling/ Heat Pump"
fun L.DipSwitch.Title.hp(): String =
    localizationContext?.getString(R.string.l_dipSwitch_title_hp) ?: "HP"
fun L.DipSwitch.Title.systemType(): String =
    localizationContext?.getString(R.string.l_dipSwitch_title_systemType) ?: "System Type"

fun L.DocumentLib.Title.category(): String =
    localizationContext?.getString(R.string.l_documentLib_title_category) ?: "Category"
fun L.DocumentLib.Title.document(): String =
    localizationContext?.getString(R.string.l_documentLib_title_document) ?: "Document"
fun L.DocumentLib.Title.downloaded(): String =
    localizationContext?.getString(R.string.l_documentLib_title_downloaded) ?: "Downloaded"
fun L.DocumentLib.Title.latest(): String =
    localizationContext?.getString(R.string.l_documentLib_title_latest) ?: "Latest"
fun L.DocumentLib.Title.library(): String =
    localizationContext?.getString(R.string.l_documentLib_title_library) ?: "Library"

/**
 * The units in these labels are part of the text. If a calculation's unit changes, the label, its
 * resource and every translation must change together.
 */
fun L.Ductulator.Title.airVelocity(): String =
    localizationContext?.getString(R.string.l_ductulator_title_airVelocity) ?: "Air Velocity (m/s)"
fun L.Ductulator.Title.airflowRate(): String =
    localizationContext?.getString(R.string.l_ductulator_title_airflowRate) ?: "Airflow Rate (CMH)"
fun L.Ductulator.Title.ductDiameter(): String =
    localizationContext?.getString(R.string.l_ductulator_title_ductDiameter) ?: "Duct Diameter (mm)"
fun L.Ductulator.Title.ductOpeningDimension(): String =
    localizationContext?.getString(R.string.l_ductulator_title_ductOpeningDimension) ?: "Duct Effective Opening Dimension W x H (mm x mm)"
fun L.Ductulator.Title.equivDuctDiameter(): String =
    localizationContext?.getString(R.string.l_ductulator_title_equivDuctDiameter) ?: "Equivalent Duct Diameter (mm)"
fun L.Ductulator.Title.frictionLoss(): String =
    localizationContext?.getString(R.string.l_ductulator_title_frictionLoss) ?: "Friction Loss per Metre of Duct (Pa/m)"
fun L.Ductulator.Title.rectDuct(): String =
    localizationContext?.getString(R.string.l_ductulator_title_rectDuct) ?: "Equivalent Rectangle Duct"
fun L.Ductulator.Title.roundDuct(): String =
    localizationContext?.getString(R.string.l_ductulator_title_roundDuct) ?: "Equivalent Round Duct Diameter"
fun L.Ductulator.Title.selectMode(): String =
    localizationContext?.getString(R.string.l_ductulator_title_selectMode) ?: "Select Mode"

/**
 * The text is only the period label, not a cost or a unit. Callers supply the amount.
 */
fun L.ElectricalConsumption.Title.annualCost(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_annualCost) ?: "Annual"
fun L.ElectricalConsumption.Title.category(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_category) ?: "Category"
fun L.ElectricalConsumption.Title.combineIndoorUnit(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_combineIndoorUnit) ?: "Combination of indoor unit"
fun L.ElectricalConsumption.Title.compressorInput(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_compressorInput) ?: "Compressor Input"
/**
 * Like the annual label, this is only the period word.
 */
fun L.ElectricalConsumption.Title.dailyCost(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_dailyCost) ?: "Daily"
/**
 * This fallback is the whole disclaimer in one string. Translations replace it as a single unit.
 */
fun L.ElectricalConsumption.Title.disclaimer(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_disclaimer) ?: "Disclaimer: The actual annual energy consumption depends on factors such as room temperature, thermostat setting, frequency of maintenance etc. The estimated annual energy cost may vary from the actual."
/**
 * The currency sign is fixed text in the fallback. A localized resource may show a different one.
 */
fun L.ElectricalConsumption.Title.electricCost(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_electricCost) ?: "Electricity cost ($)"
fun L.ElectricalConsumption.Title.energyConsumption(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_energyConsumption) ?: "Energy Consumption (kW/h)"
fun L.ElectricalConsumption.Title.hoursPerDay(): String =
    localizationContext?.getString(R.string.l_electricalConsumption_title_hoursPerDay) ?: "No. Hours used per day (Hour)"
