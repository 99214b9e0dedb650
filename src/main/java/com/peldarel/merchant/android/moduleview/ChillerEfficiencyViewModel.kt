/*
 * Holds the editable state of a chiller efficiency calculator as Compose-observable strings and
 * enums, derives the value that the selected input modes leave open, and packages the state as a
 * ChillerCalculatorResult or as share text. Each calculate method parses its inputs from the
 * string fields, passes the formula to a new ChillerEfficiency instance, formats the number with
 * the shared df and writes it back into its own field, so the screen shows the update.
 * chillerCalculatorResultFromModel runs these methods according to dataInputMode and
 * powerInputMode, then computes COP and kW/Ton. populateDataFromResult does the reverse: it loads
 * a saved result, such as one found by chillerCalculatorResultWithDateKey, into the fields.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.ChillerCalculatorResult
import com.mellarix.daikinkmm.ChillerEfficiency
import com.mellarix.daikinkmm.CoreRepo
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.UnitConversion
import com.mellarix.daikinkmm.chilledWaterFlow
import com.mellarix.daikinkmm.chilledWaterTempDiff
import com.mellarix.daikinkmm.chilledWaterTempRemark
import com.mellarix.daikinkmm.chillerDataInput
import com.mellarix.daikinkmm.chillerModel
import com.mellarix.daikinkmm.chillerPowerInput
import com.mellarix.daikinkmm.coolingCapacity
import com.mellarix.daikinkmm.current
import com.mellarix.daikinkmm.enterTemp
import com.mellarix.daikinkmm.leaveTemp
import com.mellarix.daikinkmm.powerFactor
import com.mellarix.daikinkmm.powerInput
import com.mellarix.daikinkmm.remark
import com.mellarix.daikinkmm.sameTitle
import com.mellarix.daikinkmm.siteDetails
import com.mellarix.daikinkmm.siteName
import com.mellarix.daikinkmm.voltage

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.datetime.Clock

class ChillerEfficiencyViewModel : PeldarelViewModel() {
    /**
     * An empty value means the state belongs to a new result. When it is non-empty,
     * chillerCalculatorResultFromModel copies it into itemId, so a reloaded result keeps its id.
     */
    var resultId by mutableStateOf("")
    /**
     * Chooses which of temperature, flow and capacity chillerCalculatorResultFromModel derives.
     * The other two are stored as entered.
     */
    var dataInputMode by mutableStateOf(ChillerEfficiency.DataInputMode.Capacity)
    /**
     * Chooses which of voltage, current, power factor and power input is derived from the other
     * three.
     */
    var powerInputMode by mutableStateOf(ChillerEfficiency.PowerInputMode.PowerInput)

    var temperature by mutableStateOf("5.5")
    var tempEnter by mutableStateOf("0")
    var tempLeave by mutableStateOf("0")
    var flow by mutableStateOf("0")
    var capacity by mutableStateOf("0")
    /**
     * calculateCOP and calculateKWTon return strings without writing these two fields. In this
     * class only populateDataFromResult sets them.
     */
    var cop by mutableStateOf("0")
    var kwTon by mutableStateOf("0")

    var tempUnit by mutableStateOf(UnitConversion.Temperature.Celcius)
    var flowUnit by mutableStateOf(ChillerEfficiency.FlowRateUnit.LiterPerSec)
    var capacityUnit by mutableStateOf(ChillerEfficiency.CapacityUnit.KW)
    /**
     * When true, shareText also lists the enter and leave temperatures, from which
     * onTempDiffChange derives temperature.
     */
    var useTemperatureOptions by mutableStateOf(false)

    /**
     * Voltage starts at 415. Current, power factor and power input start blank, so they read as
     * 0.0 until entered. The exception is calculateCOP, which reads an unparsable power input as
     * 1.0.
     */
    var voltage by mutableStateOf("415")
    var current by mutableStateOf("")
    var powerFactor by mutableStateOf("")
    var powerInput by mutableStateOf("")

    var siteName by mutableStateOf("")
    var chillerModel by mutableStateOf("")
    var remark by mutableStateOf("")

    /**
     * Shared by every calculation. At most 3 fraction digits with no grouping separators, so
     * 1234.5678 becomes "1234.568" and 2.0 becomes "2". The decimal separator is always a
     * point.
     */
    private val df = DecimalFormat()

    init {
        df.maximumFractionDigits = 3
        df.maximumIntegerDigits = 15
        df.isGroupingUsed = false
        df.decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
    }

    /**
     * Derives the temperature difference from capacity and flow in their selected units and
     * expresses it in tempUnit. It stores the formatted value in temperature and returns that same
     * string.
     */
    fun calculateTemperature() : String {
        val capacity = capacity.toDoubleOrNull() ?: 0.0
        val flow = flow.toDoubleOrNull() ?: 0.0
        val result = ChillerEfficiency().calculateTemperature(
            capacity = capacity,
            capacityUnit = capacityUnit,
            flow = flow,
            flowUnit = flowUnit,
            tempUnit = tempUnit
        )
        temperature = df.format(result)
        return temperature
    }

    /**
     * Derives the water flow in flowUnit from the temperature difference and capacity, then
     * overwrites flow with the result.
     */
    fun calculateWaterFlow() : String {
        val temp = temperature.toDoubleOrNull() ?: 0.0
        val capacity = capacity.toDoubleOrNull() ?: 0.0
        val result = ChillerEfficiency().calculateWaterFlow(
            temperature = temp,
            tempUnit = tempUnit,
            capacity = capacity,
            capacityUnit = capacityUnit,
            flowUnit = flowUnit
        )
        flow = df.format(result)
        return flow
    }

    /**
     * Derives capacity in capacityUnit from the temperature difference and flow, then overwrites
     * capacity with the result.
     */
    fun calculateCapacity() : String {
        val temp = temperature.toDoubleOrNull() ?: 0.0
        val flow = flow.toDoubleOrNull() ?: 0.0
        val result = ChillerEfficiency().calculateCapacity(
            temperature = temp,
            tempUnit = tempUnit,
            flow = flow,
            flowUnit = flowUnit,
            capacityUnit = capacityUnit
        )
        capacity = df.format(result)
        return capacity
    }

    /**
     * Derives voltage from power input, current and power factor. Like the other electrical
     * calculations, it overwrites the field it computes, so calling it changes what the screen
     * shows.
     */
    fun calculateVoltage() : String {
        val powerInput = powerInput.toDoubleOrNull() ?: 0.0
        val current = current.toDoubleOrNull() ?: 0.0
        val powerFactor = powerFactor.toDoubleOrNull() ?: 0.0
        val result = ChillerEfficiency().calculateVoltage(
            powerInput = powerInput,
            current = current,
            powerFactor = powerFactor
        )
        voltage = df.format(result)
        return voltage
    }

    /**
     * Derives current from power input, voltage and power factor, then overwrites current.
     */
    fun calculateCurrent() : String {
        val powerInput = powerInput.toDoubleOrNull() ?: 0.0
        val voltage = voltage.toDoubleOrNull() ?: 0.0
        val powerFactor = powerFactor.toDoubleOrNull() ?: 0.0
        val result = ChillerEfficiency().calculateCurrent(
            powerInput = powerInput,
            voltage = voltage,
            powerFactor = powerFactor
        )
        current = df.format(result)
        return current
    }

    /**
     * Derives power factor from power input, voltage and current, then overwrites powerFactor.
     */
    fun calculatePowerFactor() : String {
        val voltage = voltage.toDoubleOrNull() ?: 0.0
        val powerInput = powerInput.toDoubleOrNull() ?: 0.0
        val current = current.toDoubleOrNull() ?: 0.0
        val result = ChillerEfficiency().calculatePowerFactor(
            powerInput = powerInput,
            voltage = voltage,
            current = current
        )
        powerFactor = df.format(result)
        return powerFactor
    }

    /**
     * Derives power input from voltage, current and power factor, then overwrites powerInput.
     */
    fun calculatePowerInput() : String {
        val voltage = voltage.toDoubleOrNull() ?: 0.0
        val powerFactor = powerFactor.toDoubleOrNull() ?: 0.0
        val current = current.toDoubleOrNull() ?: 0.0
        val result = ChillerEfficiency().calculatePowerInput(
            voltage = voltage,
            current = current,
            powerFactor = powerFactor
        )
        powerInput = df.format(result)
        return powerInput
    }

    /**
     * The difference is enter minus leave, so enter "12" and leave "6.5" give "5.5". A blank side
     * counts as 0.0, and a leave temperature above the enter temperature yields a negative value.
     */
    fun onTempDiffChange() {
        val enter = tempEnter.toDoubleOrNull() ?: 0.0
        val leave = tempLeave.toDoubleOrNull() ?: 0.0
        temperature = df.format(enter - leave)
    }

    /**
     * Unlike the other calculations, this writes no field and only returns the formatted COP.
     * capacityUnit is passed along so that ChillerEfficiency can interpret the capacity number.
     */
    fun calculateCOP() : String {
        val capacity = capacity.toDoubleOrNull() ?: 0.0
        // An unparsable power input falls back to 1.0 rather than 0.0, so this fallback never
        // supplies a zero divisor-like input.
        val powerInput = powerInput.toDoubleOrNull() ?: 1.0

        val cop = ChillerEfficiency().calculateCOP(
            capacity = capacity,
            capacityUnit = capacityUnit,
            powerInput = powerInput
        )

        return df.format(cop)
    }

    fun calculateKWTon() : String {
        // The COP string is already rounded, so the division uses at most three decimals. For
        // example, COP "5" gives 3.517 / 5 = 0.7034, formatted as "0.703". A zero or unparsable
        // COP gives "0".
        val cop = calculateCOP().toDoubleOrNull() ?: 0.0

        // 1 ton of refrigeration = 3.517 kW
        val kwTon = if (cop != 0.0) {
            3.517 / cop
        } else 0.0

        return df.format(kwTon)
    }

    /**
     * Building a result has side effects: the value derived in each when block is written back
     * into the view model fields, so the screen also updates.
     */
    fun chillerCalculatorResultFromModel() : ChillerCalculatorResult {
        val result = ChillerCalculatorResult()
        result.dataInputMode = dataInputMode
        result.powerInputMode = powerInputMode
        result.useTemperatureOptions = useTemperatureOptions
        result.tempEnter = tempEnter
        result.tempLeave = tempLeave
        result.temperature = temperature
        result.tempUnit = tempUnit
        result.capacityUnit = capacityUnit
        result.flowUnit = flowUnit

        // Only the field chosen by dataInputMode is recomputed; the other two are copied as they
        // stand.
        when (dataInputMode) {
            ChillerEfficiency.DataInputMode.Capacity -> {
                result.temperature = temperature
                result.flow = flow
                result.capacity = calculateCapacity()
            }
            ChillerEfficiency.DataInputMode.FlowRate -> {
                result.temperature = temperature
                result.capacity = capacity
                result.flow = calculateWaterFlow()
            }
            ChillerEfficiency.DataInputMode.Temperature -> {
                result.temperature = calculateTemperature()
                result.capacity = capacity
                result.flow = flow
            }
            else -> {}
        }

        // Only the quantity chosen by powerInputMode is recomputed from the other three.
        when (powerInputMode) {
            ChillerEfficiency.PowerInputMode.PowerFactor -> {
                result.voltage = voltage
                result.powerFactor = calculatePowerFactor()
                result.current = current
                result.powerInput = powerInput
            }
            ChillerEfficiency.PowerInputMode.PowerInput -> {
                result.voltage = voltage
                result.powerFactor = powerFactor
                result.current = current
                result.powerInput = calculatePowerInput()
            }
            ChillerEfficiency.PowerInputMode.Current -> {
                result.voltage = voltage
                result.powerFactor = powerFactor
                result.current = calculateCurrent()
                result.powerInput = powerInput
            }
            ChillerEfficiency.PowerInputMode.Voltage -> {
                result.voltage = calculateVoltage()
                result.powerFactor = powerFactor
                result.current = current
                result.powerInput = powerInput
            }
            else -> {}
        }

        // This step has to follow both when blocks. COP reads capacity and powerInput, which
        // calculateCapacity or calculatePowerInput may just have overwritten.
        result.cop = calculateCOP()
        result.kwTon = calculateKWTon()
        // The creation time is stored as epoch milliseconds in text and is taken fresh on every
        // call, including for a reloaded result.
        result.createdDate = Clock.System.now().toEpochMilliseconds().toString()

        result.siteName = siteName
        result.chillerModel = chillerModel
        result.remark = remark

        // Without a resultId, itemId stays as ChillerCalculatorResult constructs it.
        if (resultId.isNotEmpty()) {
            result.itemId = resultId
        }

        return result
    }

    /**
     * Loads every stored result and keeps those whose itemId equals key. With duplicates, the
     * first in the repository's order is returned; with no match, the result is null.
     */
    fun chillerCalculatorResultWithDateKey(
        key : String
    ) : ChillerCalculatorResult? {
        val allResults = CoreRepo.db.getAllChillerCalculatorResult()
        val results = allResults.filter { it.itemId == key }

        return if (results.isNotEmpty()) {
            results.first()
        } else {
            null
        }
    }

    /**
     * Copies every field, including resultId, so a later chillerCalculatorResultFromModel keeps
     * the same itemId. Nothing is recomputed here, so the stored cop and kwTon appear exactly as
     * they were saved.
     */
    fun populateDataFromResult(data : ChillerCalculatorResult) {
        resultId = data.itemId
        siteName = data.siteName
        chillerModel = data.chillerModel
        remark = data.remark
        dataInputMode = data.dataInputMode
        powerInputMode = data.powerInputMode
        temperature = data.temperature
        tempEnter = data.tempEnter
        tempLeave = data.tempLeave
        flow = data.flow
        capacity = data.capacity
        cop = data.cop
        kwTon = data.kwTon
        tempUnit = data.tempUnit
        flowUnit = data.flowUnit
        capacityUnit = data.capacityUnit
        useTemperatureOptions = data.useTemperatureOptions
        voltage = data.voltage
        current = data.current
        powerFactor = data.powerFactor
        powerInput = data.powerInput
    }

    /**
     * Builds the share text from the field values as typed, with units appended. Labels come from
     * the localized functions, each given L.chillerEfficiency.title.
     */
    override fun shareText(): String {
        val sb = StringBuilder()
        sb.append("$pageTitle\n\n")
        sb.append("${chillerDataInput(L.chillerEfficiency.title)}\n")
        sb.append("${chilledWaterTempDiff(L.chillerEfficiency.title)} : $temperature${tempUnit.symbol}\n")
        sb.append("${chilledWaterTempRemark(L.chillerEfficiency.title)}\n\n")
        // The enter and leave lines appear only when the temperature options are in use.
        if (useTemperatureOptions) {
            sb.append("${enterTemp(L.chillerEfficiency.title)} : $tempEnter${tempUnit.symbol}\n")
            sb.append("${leaveTemp(L.chillerEfficiency.title)} : $tempLeave${tempUnit.symbol}\n\n")
        }
        sb.append("${chilledWaterFlow(L.chillerEfficiency.title)} : $flow${flowUnit.symbol}\n")
            .append("${coolingCapacity(L.chillerEfficiency.title)} : $capacity${capacityUnit.symbol}\n\n")
            .append("${chillerPowerInput(L.chillerEfficiency.title)}\n")
            .append("${voltage(L.chillerEfficiency.title)} : $voltage${ChillerEfficiency.PowerUnit.Voltage.symbol}\n")
            .append("${current(L.chillerEfficiency.title)} : $current${ChillerEfficiency.PowerUnit.Current.symbol}\n")
            .append("${powerFactor(L.chillerEfficiency.title)} : $powerFactor${ChillerEfficiency.PowerUnit.PowerFactor.symbol}\n")
            .append("${powerInput(L.chillerEfficiency.title)} : $powerInput${ChillerEfficiency.PowerUnit.PowerInput.symbol}\n\n")
            .append("${sameTitle(L.chillerEfficiency.title)}\n")

        // COP and kW/Ton are computed afresh from the current capacity and power input rather than
        // read from the cop and kwTon fields.
        val cop = calculateCOP()
        val kwTon = calculateKWTon()

        sb.append("COP : ${cop}kW/kW\n")
            .append("kW/Ton : ${kwTon}kW/Ton\n\n")
            .append("${siteDetails(L.chillerEfficiency.title)}\n")
            .append("${siteName(L.chillerEfficiency.title)} : $siteName\n")
            .append("${chillerModel(L.chillerEfficiency.title)} : $chillerModel\n")
            .append("${remark(L.chillerEfficiency.title)} : $remark\n\n")

        sb.append("\nhttps://bit.ly/3VIPUEa")

        return sb.toString()
    }
}
