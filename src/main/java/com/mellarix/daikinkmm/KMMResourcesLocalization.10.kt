package com.mellarix.daikinkmm

import android.content.Context

/**
 * Held only by this file. While it is null, every function below returns its built-in English
 * fallback instead of the string resource, so callers always get a non-null label.
 */
private var localizationContext: Context? = null

/**
 * Each actual function here is the Android side of a common declaration on L. The Elvis fallback
 * is reached only when no context is set, because Context.getString returns a non-null string for
 * a valid id.
 */
actual fun L.ServiceRequisition.Warranty.compressor(): String =
    localizationContext?.getString(R.string.l_serviceRequisition_warranty_compressor) ?: "Compressor Warranty"

actual fun L.ServiceRequisition.Warranty.general(): String =
    localizationContext?.getString(R.string.l_serviceRequisition_warranty_general) ?: "General Warranty"

actual fun L.ServiceRequisition.Warranty.justInstalled(): String =
    localizationContext?.getString(R.string.l_serviceRequisition_warranty_justInstalled) ?: "Just Installed"

actual fun L.ServiceRequisition.Warranty.noWarranty(): String =
    localizationContext?.getString(R.string.l_serviceRequisition_warranty_noWarranty) ?: "No Warranty"

actual fun L.SysComp.Message.compatibleModels(): String =
    localizationContext?.getString(R.string.l_sysComp_message_compatibleModels) ?: "The following models are compatible"

actual fun L.SysComp.Message.nonCompatibleModels(): String =
    localizationContext?.getString(R.string.l_sysComp_message_nonCompatibleModels) ?: "If the models are not listed, they are not compatible due to specification requirements such as internal wiring not the same, signal not the same and etc."

/**
 * The Track.Action fallbacks are the function name with a leading underscore, not display text.
 * Any code that compares these values sees a different string when a context is set.
 */
actual fun L.Track.Action.claimCoupon(): String =
    localizationContext?.getString(R.string.l_track_action_claimCoupon) ?: "_claimCoupon"

actual fun L.Track.Action.logout(): String =
    localizationContext?.getString(R.string.l_track_action_logout) ?: "_logout"

actual fun L.Track.Action.pullRefresh(): String =
    localizationContext?.getString(R.string.l_track_action_pullRefresh) ?: "_pullRefresh"

actual fun L.Track.Action.redeemCoupon(): String =
    localizationContext?.getString(R.string.l_track_action_redeemCoupon) ?: "_redeemCoupon"

actual fun L.Track.Action.register(): String =
    localizationContext?.getString(R.string.l_track_action_register) ?: "_register"

actual fun L.Track.Action.save(): String =
    localizationContext?.getString(R.string.l_track_action_save) ?: "_save"

actual fun L.Track.Action.search(): String =
    localizationContext?.getString(R.string.l_track_action_search) ?: "_search"

actual fun L.TechSpec.Title.airflowRateHiLo(): String =
    localizationContext?.getString(R.string.l_techSpec_title_airflowRateHiLo) ?: "Air Flow Rate Hi/Lo"

actual fun L.TechSpec.Title.compressorInfo(): String =
    localizationContext?.getString(R.string.l_techSpec_title_compressorInfo) ?: "Compressor Information"

actual fun L.TechSpec.Title.compressorInverter(): String =
    localizationContext?.getString(R.string.l_techSpec_title_compressorInverter) ?: "Inverter"

actual fun L.TechSpec.Title.compressorStd(): String =
    localizationContext?.getString(R.string.l_techSpec_title_compressorStd) ?: "Std. Compressor"

actual fun L.TechSpec.Title.coolingCapacityRated(): String =
    localizationContext?.getString(R.string.l_techSpec_title_coolingCapacityRated) ?: "Cooling Capacity (Rated)"

/**
 * The context path passes value0 as a format argument to the resource, with String.format rules.
 * The fallback puts value0 in parentheses, so "mm" gives "Dimension (mm)". The other Unit and
 * refrigerantCharge functions below follow the same pattern.
 */
actual fun L.TechSpec.Title.dimensionUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_dimensionUnit, value0)
        ?: buildString {
            append("Dimension (")
            append(value0)
            append(")")
        }

/**
 * The fallback ends in U+2714 followed by the emoji variation selector U+FE0F. Keep both code
 * points so the mark can render as an emoji.
 */
actual fun L.TechSpec.Title.efficiencyRating(): String =
    localizationContext?.getString(R.string.l_techSpec_title_efficiencyRating) ?: "Efficiency Rating (\u2714\ufe0f)"

actual fun L.TechSpec.Title.equipmentType(): String =
    localizationContext?.getString(R.string.l_techSpec_title_equipmentType) ?: "Heat Pump / Cooling Only"

actual fun L.TechSpec.Title.groupOthers(): String =
    localizationContext?.getString(R.string.l_techSpec_title_groupOthers) ?: "Others"

actual fun L.TechSpec.Title.maxPipeLength(): String =
    localizationContext?.getString(R.string.l_techSpec_title_maxPipeLength) ?: "Max Piping Length"

actual fun L.TechSpec.Title.mcbSize(): String =
    localizationContext?.getString(R.string.l_techSpec_title_mcbSize) ?: "MCB Size (A)"

/**
 * The English fallback matches pipeGas, but the two use separate resources so their translations
 * can differ. The same holds for the Liquid pair.
 */
actual fun L.TechSpec.Title.minInsulationThicknessGasIn(): String =
    localizationContext?.getString(R.string.l_techSpec_title_minInsulationThicknessGasIn) ?: "Gas"

actual fun L.TechSpec.Title.minInsulationThicknessLiquidIn(): String =
    localizationContext?.getString(R.string.l_techSpec_title_minInsulationThicknessLiquidIn) ?: "Liquid"

actual fun L.TechSpec.Title.minInsulationThicknessUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_minInsulationThicknessUnit, value0)
        ?: buildString {
            append("Minimum Insulation Thickness (")
            append(value0)
            append(")")
        }

actual fun L.TechSpec.Title.pipeGas(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeGas) ?: "Gas"

actual fun L.TechSpec.Title.pipeLength(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLength) ?: "Piping Length"

actual fun L.TechSpec.Title.pipeLengthEquivLength(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLengthEquivLength) ?: "Equivalent Length"

actual fun L.TechSpec.Title.pipeLengthMaxHeightDiff(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLengthMaxHeightDiff) ?: "Max Height Difference"

actual fun L.TechSpec.Title.pipeLengthOneRoom(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLengthOneRoom) ?: "For One Room"

/**
 * The fallback for pipeLengthUnit differs from pipeLength only by the appended "(value0)", so "m"
 * gives "Piping Length (m)".
 */
actual fun L.TechSpec.Title.pipeLengthUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLengthUnit, value0)
        ?: buildString {
            append("Piping Length (")
            append(value0)
            append(")")
        }

actual fun L.TechSpec.Title.pipeLiquid(): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeLiquid) ?: "Liquid"

actual fun L.TechSpec.Title.pipeSizeUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeSizeUnit, value0)
        ?: buildString {
            append("Pipe Size (")
            append(value0)
            append(")")
        }

actual fun L.TechSpec.Title.pipeThicknessUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_pipeThicknessUnit, value0)
        ?: buildString {
            append("Pipe Thickness (")
            append(value0)
            append(")")
        }

actual fun L.TechSpec.Title.powerSupply(): String =
    localizationContext?.getString(R.string.l_techSpec_title_powerSupply) ?: "Power Supply (V/Hz)"

actual fun L.TechSpec.Title.pumpHeadUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_pumpHeadUnit, value0)
        ?: buildString {
            append("Pump Head (")
            append(value0)
            append(")")
        }

actual fun L.TechSpec.Title.refrigerantCharge(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_refrigerantCharge, value0)
        ?: buildString {
            append("Refrigerant Charge (")
            append(value0)
            append(")")
        }

actual fun L.TechSpec.Title.refrigerantType(): String =
    localizationContext?.getString(R.string.l_techSpec_title_refrigerantType) ?: "Refrigerant Type"

actual fun L.TechSpec.Title.runningCurrent(): String =
    localizationContext?.getString(R.string.l_techSpec_title_runningCurrent) ?: "Running Current (A)"

actual fun L.TechSpec.Title.type(): String =
    localizationContext?.getString(R.string.l_techSpec_title_type) ?: "Type"

actual fun L.TechSpec.Title.weightUnit(value0: String): String =
    localizationContext?.getString(R.string.l_techSpec_title_weightUnit, value0)
        ?: buildString {
            append("Weight (")
            append(value0)
            append(")")
        }

actual fun L.ThermistorResistor.Title.resistor(): String =
    localizationContext?.getString(R.string.l_thermistorResistor_title_resistor) ?: "Resistor (k\u03a9)"

actual fun L.ThermistorResistor.Title.temperature(): String =
    localizationContext?.getString(R.string.l_thermistorResistor_title_temperature) ?: "Temperature \u00b0C"
