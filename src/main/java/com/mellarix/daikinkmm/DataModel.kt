/*
 * Extension helpers that map the text fields of the permission, calculator and charge-data models
 * to enums, list a calculator's model names, and compute standard and additional charges for a
 * given length by walking range tables. The enum mappings lowercase the text first, so matching
 * ignores case, and any unrecognised value becomes NoSpecific. The charge functions depend on
 * calculationEnumType to decide whether each table entry is a flat amount or a per-meter rate.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.json.Json

fun ModulePermission.statusEnumType(): ModulePermissionType {
    if (status.lowercase() == "requested") return ModulePermissionType.Requested
    if (status.lowercase() == "allowed") return ModulePermissionType.Allowed
    if (status.lowercase() == "not allowed") return ModulePermissionType.NotAllowed
    return ModulePermissionType.NoSpecific
}


/**
 * VRV calculators prefer the capacity lookup and use the refrigerant lookup only when there is no
 * capacity lookup. RMKD, VRV4 and unknown types give an empty list.
 */
fun AddChargeCalculator.models(): List<String> {
    return when (enumType()) {
        AddChargeCalculatorType.StandardAdditional -> configData.map { it.name }
        AddChargeCalculatorType.VRV -> {
            if (modelCapacityLookup != null) {
                modelCapacityLookup!!.modelCapacity.map { it.modelName }

            } else if (modelRefrigerantLookup != null) {
                modelRefrigerantLookup!!.modelRefrigerant.map { it.modelName }
            } else return emptyList()
        }

        else -> emptyList()
    }
}

fun AddChargeCalculator.enumType(): AddChargeCalculatorType {
    if (type.lowercase() == "standardadditional") return AddChargeCalculatorType.StandardAdditional
    if (type.lowercase() == "vrv") return AddChargeCalculatorType.VRV
    if (type.lowercase() == "rmkd") return AddChargeCalculatorType.RMKD
    if (type.lowercase() == "vrv4") return AddChargeCalculatorType.VRV4
    return AddChargeCalculatorType.NoSpecific
}

fun AddChargeConfigurationModelData.standardCharge(length: Double): Double {
    var result = 0.0
    for (std in standardCharges) {
        // A standard entry applies once the length passes its minRange. Entries are read in list
        // order, so a later Range entry overwrites everything summed before it. Example: at length
        // 12, a Range entry (min 0, charge 0.5) followed by a PerMeter entry (min 10, max 20, rate
        // 0.02) gives 0.5 + 2 × 0.02 = 0.54.
        if (length > std.minRange) {
            when (std.calculationEnumType()) {
                AddChargeCalculation.NoSpecific -> {}
                AddChargeCalculation.Range -> result = std.charge
                AddChargeCalculation.PerMeter -> if (length <= std.maxRange) {
                    result += (length - std.minRange) * std.charge
                }
            }
        }
    }
    return result
}

fun AddChargeConfigurationModelData.additionalCharge(length: Double): Double {
    var result = 0.0
    for (add in additionalCharges) {
        // Unlike the standard charges, an additional entry counts only when the length lies in
        // (minRange, maxRange], and Range amounts are added to the total instead of replacing it.
        if (length > add.minRange && length <= add.maxRange) {
            when (add.calculationEnumType()) {
                AddChargeCalculation.NoSpecific -> {}
                AddChargeCalculation.Range -> result += add.charge
                AddChargeCalculation.PerMeter -> result += (length - add.minRange) * add.charge
            }
        }
    }
    return result
}

fun AddChargeData.calculationEnumType(): AddChargeCalculation {
    if (calculationType.lowercase() == "calculationtyperange") return AddChargeCalculation.Range
    if (calculationType.lowercase() == "calculationtypepermeter") return AddChargeCalculation.PerMeter
    return AddChargeCalculation.NoSpecific
}

fun DipSwitchLocalData(): List<DipSwitch> {
    // Parses the bundled JSON text and returns only its data list.
    return Json.decodeFromString<DipSwitchData>(DipSwitchJsonData().json).data
}
