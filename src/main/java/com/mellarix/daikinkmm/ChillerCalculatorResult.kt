/*
 * Holds one saved set of chiller calculator inputs, units, modes and site details as a mutable
 * data class, keeping all numeric values as strings.
 */
package com.mellarix.daikinkmm

import java.util.UUID
import kotlinx.datetime.Clock

/**
 * Each instance built without those arguments gets a fresh random UUID string as itemId and the
 * current epoch milliseconds, as a decimal string, as createdDate. copy() keeps both unless they
 * are overridden, so copies share the id. Since every field is var, equals and hashCode change
 * when fields are edited.
 */
data class ChillerCalculatorResult(
    var itemId: String = UUID.randomUUID().toString(),
    var dataInputMode: ChillerEfficiency.DataInputMode = ChillerEfficiency.DataInputMode.Capacity,
    var powerInputMode: ChillerEfficiency.PowerInputMode = ChillerEfficiency.PowerInputMode.PowerInput,

    var temperature: String = "5.5",
    var tempEnter: String = "0",
    var tempLeave: String = "0",
    var flow: String = "0",
    var capacity: String = "0",
    var cop: String = "0",
    var kwTon: String = "0",

    var tempUnit: UnitConversion.Temperature = UnitConversion.Temperature.Celcius
    ,
    var flowUnit: ChillerEfficiency.FlowRateUnit = ChillerEfficiency.FlowRateUnit.LiterPerSec
    ,
    var capacityUnit: ChillerEfficiency.CapacityUnit = ChillerEfficiency.CapacityUnit.KW
    ,
    var useTemperatureOptions: Boolean = false,
    var voltage: String = "415",
    var current: String = "",
    var powerFactor: String = "",
    var powerInput: String = "",

    var siteName: String = "",
    var chillerModel: String = "",
    var remark: String = "",
    var createdDate: String = Clock.System.now().toEpochMilliseconds().toString(),
    var markDelete: Boolean = false
)
