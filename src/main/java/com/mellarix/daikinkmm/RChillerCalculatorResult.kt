/*
 * Keeps a chiller calculator entry in the local Realm database, as a RealmObject with one mutable
 * property per input. toApiModel turns it back into a ChillerCalculatorResult by copying each
 * stored field by name. Numeric inputs are stored as text, and every property has a default so
 * Realm can create the object with no arguments.
 */
package com.mellarix.daikinkmm

import io.realm.kotlin.types.RealmObject

/**
 * Stored form of ChillerCalculatorResult: the same fields, kept in the local database.
 */
class RChillerCalculatorResult : RealmObject {
    var itemId: String = ""
    var dataInputMode: ChillerEfficiency.DataInputMode = ChillerEfficiency.DataInputMode.Capacity
    var powerInputMode: ChillerEfficiency.PowerInputMode = ChillerEfficiency.PowerInputMode.PowerInput
    /**
     * Defaults differ by field: temperature starts as "5.5", voltage as "415", and the other
     * figures as "0" or empty; nothing checks that they parse as numbers.
     */
    var temperature: String = "5.5"
    var tempEnter: String = "0"
    var tempLeave: String = "0"
    var flow: String = "0"
    var capacity: String = "0"
    var cop: String = "0"
    var kwTon: String = "0"
    var tempUnit: UnitConversion.Temperature = UnitConversion.Temperature.Celcius
    var flowUnit: ChillerEfficiency.FlowRateUnit = ChillerEfficiency.FlowRateUnit.LiterPerSec
    var capacityUnit: ChillerEfficiency.CapacityUnit = ChillerEfficiency.CapacityUnit.KW
    var useTemperatureOptions: Boolean = false
    var voltage: String = "415"
    var current: String = ""
    var powerFactor: String = ""
    var powerInput: String = ""
    var siteName: String = ""
    var chillerModel: String = ""
    var remark: String = ""
    var createdDate: String = ""

    /**
     * Uses named arguments, so field order does not matter, but a property added to this class is
     * not carried over unless it is also passed here.
     */
    fun toApiModel(): ChillerCalculatorResult {
        return ChillerCalculatorResult(
            itemId = itemId,
            dataInputMode = dataInputMode,
            powerInputMode = powerInputMode,
            temperature = temperature,
            tempEnter = tempEnter,
            tempLeave = tempLeave,
            flow = flow,
            capacity = capacity,
            cop = cop,
            kwTon = kwTon,
            tempUnit = tempUnit,
            flowUnit = flowUnit,
            capacityUnit = capacityUnit,
            useTemperatureOptions = useTemperatureOptions,
            voltage = voltage,
            current = current,
            powerFactor = powerFactor,
            powerInput = powerInput,
            siteName = siteName,
            chillerModel = chillerModel,
            remark = remark,
            createdDate = createdDate
        )
    }
}
