/*
 * Solves the chilled-water heat balance, capacity = flow × 4.186 × temperature difference, and the
 * three-phase power formula P = √3 × V × I × PF for whichever value is missing, then derives COP
 * and kW per ton. Inputs are turned into kW, litres per second and Celsius before the arithmetic,
 * and results are converted back to the requested unit.
 */
package com.mellarix.daikinkmm

import kotlin.math.sqrt

class ChillerEfficiency {
    fun calculateTemperature(capacity: Double, capacityUnit: CapacityUnit, flow: Double, flowUnit: FlowRateUnit, tempUnit: UnitConversion.Temperature): Double {
        // Rearranged heat balance ΔT = kW / (l/s × 4.186), so 209.3 kW at 10 l/s gives 5.0 degrees
        // Celsius.
        var retValue = capacityUnit.convertTo(capacity, UnitConversion.Capacity.KW) / (flowUnit.convertTo(flow, UnitConversion.FlowRate.LiterPerSec) * 4.186)
        if (tempUnit == UnitConversion.Temperature.Fahrenheit) {
            // The result is a difference rather than a reading, so subtracting the converted zero
            // removes the scale offset.
            retValue = tempUnit.convertFrom(retValue, UnitConversion.Temperature.Celcius) - tempUnit.convertFrom(0.0, UnitConversion.Temperature.Celcius)
        }
        // Zero capacity over zero flow gives 0/0, and that NaN is reported as 0.0.
        return if (retValue.isNaN()) 0.0 else retValue
    }

    fun calculateWaterFlow(temperature: Double, tempUnit: UnitConversion.Temperature, capacity: Double, capacityUnit: CapacityUnit, flowUnit: FlowRateUnit): Double {
        val tempValueSrc = tempUnit.convertTo(temperature, UnitConversion.Temperature.Celcius)
        // The input is read as a temperature difference, as in calculateTemperature.
        val tempDiff = tempValueSrc - tempUnit.convertTo(0.0, UnitConversion.Temperature.Celcius)
        val value1 = capacityUnit.convertTo(capacity, UnitConversion.Capacity.KW)
        return flowUnit.convertFrom(value1 / tempDiff / 4.186, UnitConversion.FlowRate.LiterPerSec)
    }

    fun calculateCapacity(temperature: Double, tempUnit: UnitConversion.Temperature, flow: Double, flowUnit: FlowRateUnit, capacityUnit: CapacityUnit): Double {
        val tempValueSrc = tempUnit.convertTo(temperature, UnitConversion.Temperature.Celcius)
        val tempDiff = tempValueSrc - tempUnit.convertTo(0.0, UnitConversion.Temperature.Celcius)
        val flowInLiterPerSec = flowUnit.convertTo(flow, UnitConversion.FlowRate.LiterPerSec)
        // A 5 degree Celsius difference at 10 l/s gives 5 × 10 × 4.186 = 209.3 kW before
        // conversion to capacityUnit.
        return capacityUnit.convertFrom(tempDiff * flowInLiterPerSec * 4.186, UnitConversion.Capacity.KW)
    }

    fun calculateVoltage(powerInput: Double, current: Double, powerFactor: Double): Double {
        // powerInput is in kW, hence × 1000 to get watts.
        return powerInput * 1000 / (sqrt(3.0) * powerFactor * current)
    }

    fun calculateCurrent(powerInput: Double, voltage: Double, powerFactor: Double): Double {
        return powerInput * 1000 / ((sqrt(3.0) * powerFactor * voltage))
    }

    fun calculatePowerFactor(powerInput: Double, current: Double, voltage: Double): Double {
        return powerInput * 1000 / (sqrt(3.0) * current * voltage)
    }

    fun calculatePowerInput(voltage: Double, current: Double, powerFactor: Double): Double {
        // 400 V, 100 A and PF 0.9 give about 62.35 kW.
        return (sqrt(3.0) * powerFactor * voltage * current) / 1000.0
    }

    fun calculateCOP(capacity: Double, capacityUnit: CapacityUnit, powerInput: Double): Double {
        val cap = capacityUnit.convertTo(capacity, UnitConversion.Capacity.KW)
        return cap / powerInput
    }

    /**
     * 3.517 kW of cooling per ton, so COP 5.0 gives 0.7034. Zero COP returns 0.0 instead of
     * dividing by zero.
     */
    fun calculateKWTon(cop: Double): Double = if (cop == 0.0) 0.0 else 3.517 / cop

    enum class DataInputMode {
        Capacity,
        FlowRate,
        Temperature
    }

    enum class PowerInputMode {
        PowerInput,
        Voltage,
        Current,
        PowerFactor
    }

    enum class PowerUnit(override var normalized: Double, override var symbol: String, override var description: String) : UnitConversion.Unit {
        Voltage(0.0, "V", "Voltage"),
        Current(0.0, "A", "Ampere"),
        PowerFactor(0.0, "", "Power Factor"),
        PowerInput(0.0, "kW", "Power Input")
    }

    enum class CapacityUnit(override var normalized: Double, override var symbol: String, override var description: String) : UnitConversion.Unit {
        /**
         * normalized counts this unit per refrigeration ton: 1 ton equals 3.517 kW.
         */
        RefrigerantTonne(1.0, "Ton", "Refrigerant Tonne"),
        KW(3.517, "kW", "KiloWatt")
    }

    enum class FlowRateUnit(override var normalized: Double, override var symbol: String, override var description: String) : UnitConversion.Unit {
        /**
         * normalized is the amount equal to 1 l/s.
         */
        LiterPerSec(1.0, "l/s", "Liter per Second"),
        CMH(3.6, "CMH", "Meter Cubic per Hour"),
        USGalPerMin(15.8514, "GPM", "US Gal per Minute")
    }
}
