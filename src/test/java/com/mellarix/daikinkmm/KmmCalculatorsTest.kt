/*
 * Checks the calculators under Robolectric by pinning expected outputs: duct sizing, heat-load
 * type and range parsing, operation-data fault detection and unit conversion. Each test builds its
 * calculator fresh and compares results with fixed numbers or strings.
 */
package com.mellarix.daikinkmm

import android.app.Application
import com.mellarix.daikinkmm.OperationDataChecker.OperationError
import com.mellarix.daikinkmm.OperationDataChecker.OperationFields
import com.mellarix.daikinkmm.OperationDataChecker.OperationMode
import com.mellarix.daikinkmm.UnitConversion.Pressure
import com.mellarix.daikinkmm.UnitConversion.Temperature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KmmCalculatorsTest {

    @Test
    fun ductulatorGivesDiameterVelocityAndFrictionLoss() {
        // The two diameter checks use a delta of 0.0, so the results must equal the whole numbers
        // exactly. The later checks allow 1e-9 or 1e-4.
        val duct = Ductulator()
        assertEquals(109.0, duct.equivalentDuctDiameter(100.0, 100.0), 0.0)
        assertEquals(305.0, duct.equivalentDuctDiameter(400.0, 200.0), 0.0)
        assertEquals(10.0, duct.airVelocityRectangleDuct(100.0, 100.0, 360.0), 1e-9)
        assertEquals(6.3662, duct.airVelocityRoundDuct(200.0, 720.0), 1e-4)
        assertEquals(0.7422, duct.frictionLossRoundDuct(200.0, 360.0), 1e-4)
        assertEquals(0.3348, duct.frictionLossRectangleDuct(400.0, 200.0, 720.0), 1e-4)
    }

    @Test
    fun heatLoadReadsTypesAndFactorRanges() {
        val calc = HeatLoadCalculator()
        // The type is read from an upper-case name, and an empty string maps to None rather than
        // failing.
        assertEquals(HeatLoadCalculator.CalculationType.Heating, calc.calcType("HEATING"))
        assertEquals(HeatLoadCalculator.CalculationType.None, calc.calcType(""))
        // A "low::high" pair becomes a Celsius range text; input without the separator gives an
        // empty string.
        assertEquals("20℃ - 30℃", calc.factorRangeText("20::30"))
        assertEquals("", calc.factorRangeText("20"))
    }

    @Test
    fun operationCheckerFlagsCoolingAndHeatingReadings() {
        val checker = OperationDataChecker()
        // cooling, °C and MPa: indoor 30 / target 20, pressure 0.7 MPa
        val cooling = checker.validateFields(OperationMode.Cooling, 30.0, 20.0, 40.0, 0.0, 5.0, 38.0, 0.7,
            Temperature.Celcius, Pressure.MegaPascal)
        // Cooling readings yield four faults in this exact order, and the first one is tied to
        // field A.
        assertEquals(listOf(OperationError.InsufficientIndoorCooling, OperationError.GasLeakBentPipe,
            OperationError.LiquidShutoffValveClosed, OperationError.OuterEEVClosed), cooling.map { it.error })
        assertEquals(OperationFields.A, cooling.first().field)
        // heating, °F and bar: 82.4 °F = 28 °C, 60.8 °F = 16 °C, 28 bar = 2.8 MPa
        val heating = checker.validateFields(OperationMode.Heating, 82.4, 60.8, 20.0, 0.0, 0.0, 20.0, 28.0,
            Temperature.Fahrenheit, Pressure.Bar)
        // The same checker with other units must normalize them first, since these readings yield
        // just the single indoor-heating fault on A.
        assertEquals(listOf(OperationDataError(OperationError.InsufficientIndoorHeating, OperationFields.A)), heating)
        // errorMessage maps each fault to its display text.
        assertEquals("Gas Leak / Gas Shortage / Bent Refrigerant Pipe", checker.errorMessage(OperationError.GasLeakBentPipe))
    }

    @Test
    fun unitConversionScalesLinearUnitsAndShiftsTemperatures() {
        // Pressure units scale linearly: 2 bar to PSI is 29.0076. convertFrom goes the other way,
        // turning 20 bar into 2.0 MPa.
        assertEquals(29.0076, Pressure.Bar.convertTo(2.0, Pressure.PSI), 1e-9)
        assertEquals(2.0, Pressure.MegaPascal.convertFrom(20.0, Pressure.Bar), 1e-9)
        assertEquals(212.0, Temperature.Celcius.convertTo(100.0, Temperature.Fahrenheit), 1e-9)
        // Temperatures shift as well as scale: 32 °F maps to 273.15 K.
        assertEquals(273.15, Temperature.Fahrenheit.convertTo(32.0, Temperature.Kelvin), 1e-9)
    }
}
