/*
 * Keeps the operation checker form as Compose state and turns it into findings and share text.
 * validateParam names the first missing required input, processData converts the text fields to
 * numbers and fills result from OperationDataChecker, and checkResultError and resultMessages read
 * that list back. shareText uses pressureTitle and resultMessages, so its result text reflects the
 * last processData run.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.OperationDataChecker
import com.mellarix.daikinkmm.OperationDataError
import com.mellarix.daikinkmm.UnitConversion
import com.mellarix.daikinkmm.ambientAirTemp
import com.mellarix.daikinkmm.dischargeAirTemp
import com.mellarix.daikinkmm.gasPipeTemp
import com.mellarix.daikinkmm.highPressure
import com.mellarix.daikinkmm.instruction
import com.mellarix.daikinkmm.lowHighPressure
import com.mellarix.daikinkmm.lowPressure
import com.mellarix.daikinkmm.operationMode
import com.mellarix.daikinkmm.result
import com.mellarix.daikinkmm.sectionIndoor
import com.mellarix.daikinkmm.sectionOutdoor
import com.mellarix.daikinkmm.suctionAirTemp

class OperationCheckerViewModel : PeldarelViewModel() {

    var mode by mutableStateOf(OperationDataChecker.OperationMode.None)
    var a by mutableStateOf("")
    var b by mutableStateOf("")
    var c by mutableStateOf("")
    var d by mutableStateOf("")
    var e by mutableStateOf("")
    var f by mutableStateOf("")
    var g by mutableStateOf("")
    var showResult by mutableStateOf(false)
    /**
     * The cast widens the state's type to UnitConversion.Unit so that units other than Celcius can
     * be assigned later; the pressure unit below is declared the same way.
     */
    var tempUnit by mutableStateOf(UnitConversion.Temperature.Celcius as UnitConversion.Unit)
    var pressureUnit by mutableStateOf(UnitConversion.Pressure.MegaPascal as UnitConversion.Unit)
    var result = mutableStateListOf<OperationDataError>()
    var diagramID by mutableStateOf(R.drawable.opcheckdiagram)

    /**
     * Validate parameter.
     *
     * @return data validity, failed field
     */
    fun validateParam(): Pair<Boolean, OperationInput?> {
        // Checks run in a fixed order and stop at the first gap, so with mode None and a empty the
        // result is (false, Mode). g is not checked here, so it may stay blank.
        if (mode == OperationDataChecker.OperationMode.None) { return Pair(false, OperationInput.Mode) }
        if (a.isEmpty()) { return Pair(false, OperationInput.A) }
        if (b.isEmpty()) { return Pair(false, OperationInput.B) }
        if (c.isEmpty()) { return Pair(false, OperationInput.C) }
        if (d.isEmpty()) { return Pair(false, OperationInput.D) }
        if (e.isEmpty()) { return Pair(false, OperationInput.E) }
        if (f.isEmpty()) { return Pair(false, OperationInput.F) }

        return Pair(true, null)
    }

    /**
     * Process data.
     */
    fun processData() {
        // Cleared first so a second run replaces, rather than appends to, the previous findings.
        result.clear()
        val op = OperationDataChecker()
        // Text that does not parse, such as "" or "abc", becomes 0.0 for a to f, while g is passed
        // as null when it does not parse.
        val validated = op.validateFields(
            mode,
            a.toDoubleOrNull() ?: 0.0,
            b.toDoubleOrNull() ?: 0.0,
            c.toDoubleOrNull() ?: 0.0,
            d.toDoubleOrNull() ?: 0.0,
            e.toDoubleOrNull() ?: 0.0,
            f.toDoubleOrNull() ?: 0.0,
            g.toDoubleOrNull(),
            tempUnit,
            pressureUnit
        )

        result.addAll(validated)
        // Results are shown only once a mode is chosen; with mode None the list is still filled
        // but stays hidden.
        showResult = mode != OperationDataChecker.OperationMode.None
    }

    /**
     * Check whether the result contains any issue.
     */
    fun checkResultError(): Boolean {
        // Returns false only for a single NoIssue entry; an empty list (size 0) or a list such as
        // [NoIssue, any other entry] counts as having issues.
        return !(result.size == 1
                && result.first().error == OperationDataChecker.OperationError.NoIssue)
    }

    /**
     * Get result messages.
     */
    fun resultMessages(): String {
        var resultMessage = ""
        result.forEach {
            // Messages are concatenated in list order; with entries X and Y the text is X's
            // message, a blank line, then Y's message.
            resultMessage += OperationDataChecker().errorMessage(it.error)

            // Add spacing extra for the next paragraph
            if (result.indexOf(it) != result.size - 1) {
                resultMessage += "\n\n"
            }
        }

        return resultMessage
    }

    /**
     * Reset the form.
     */
    fun resetForm() {
        // Reset result
        showResult = false
        result.clear()

        // Units and diagramID are left unchanged, so a new entry keeps the chosen units.
        mode = OperationDataChecker.OperationMode.None
        a = ""
        b = ""
        c = ""
        d = ""
        e = ""
        f = ""
        g = ""
    }

    /**
     * Get a title for the pressure dynamically.
     */
    fun pressureTitle(): String {
        // Cooling selects the low pressure label, Heating the high pressure label, and None or any
        // other mode the combined label.
        return when (mode) {
            OperationDataChecker.OperationMode.Cooling ->
                L.operationChecker.title.lowPressure()

            OperationDataChecker.OperationMode.Heating ->
                L.operationChecker.title.highPressure()

            else ->
                L.operationChecker.title.lowHighPressure()
        }
    }

    /**
     * Generate a text for sharing the data.
     */
    override fun shareText(): String {
        // Layout: page title, instruction, mode, an indoor section listing a and b, an outdoor
        // section numbered 3 to 7 listing f, c, d, e and g, each followed by its unit symbol, then
        // the result text. An empty field prints as just the unit symbol.
        var output = "${pageTitle}\n\n"
        output += "${L.operationChecker.title.instruction()}\n\n"
        output += "${L.operationChecker.title.operationMode()} : $mode\n"
        output += "${L.operationChecker.title.sectionIndoor()}\n"
        output += "1. ${L.operationChecker.title.suctionAirTemp()} : $a${tempUnit.symbol}\n"
        output += "2. ${L.operationChecker.title.dischargeAirTemp()} : $b${tempUnit.symbol}\n"
        output += "${L.operationChecker.title.sectionOutdoor()}\n"
        output += "3. ${L.operationChecker.title.ambientAirTemp()} : $f${tempUnit.symbol}\n"
        output += "4. ${L.operationChecker.title.suctionAirTemp()} : $c${tempUnit.symbol}\n"
        output += "5. ${L.operationChecker.title.dischargeAirTemp()} : $d${tempUnit.symbol}\n"
        output += "6. ${L.operationChecker.title.gasPipeTemp()} : $e${tempUnit.symbol}\n"
        output += "7. ${pressureTitle()} : $g${pressureUnit.symbol}\n"
        output += "\n${L.operationChecker.title.result()}\n"
        output += "${resultMessages()}\n\n"
        output += "\nhttps://links.example/app"

        return output
    }

}
