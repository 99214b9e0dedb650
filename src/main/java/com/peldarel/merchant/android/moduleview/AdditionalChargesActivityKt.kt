package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.AdditionalCharges
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.additionalChargeAmount
import java.text.DecimalFormat

private fun readDouble13(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble14(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble15(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble16(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble17(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble18(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble19(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble20(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble21(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble22(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble23(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble24(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble25(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble26(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble27(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble28(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble29(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble30(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble31(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble32(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble33(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble34(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble35(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble36(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readDouble37(state: MutableState<Double>): Double {
    return state.value
}

private fun writeDouble38(
    state: MutableState<Double>,
    value: Double
) {
    state.value = value
}

private fun readString40(state: MutableState<String>): String {
    return state.value
}

private fun readString43(state: MutableState<String>): String {
    return state.value
}

private fun readString46(state: MutableState<String>): String {
    return state.value
}

private fun readString49(state: MutableState<String>): String {
    return state.value
}

private fun readString52(state: MutableState<String>): String {
    return state.value
}

private fun readString55(state: MutableState<String>): String {
    return state.value
}

private fun readString58(state: MutableState<String>): String {
    return state.value
}

private fun readString61(state: MutableState<String>): String {
    return state.value
}

private fun readString64(state: MutableState<String>): String {
    return state.value
}

private fun readString67(state: MutableState<String>): String {
    return state.value
}

private fun readString70(state: MutableState<String>): String {
    return state.value
}

private fun readString73(state: MutableState<String>): String {
    return state.value
}

private fun readString76(state: MutableState<String>): String {
    return state.value
}

private fun readString78(state: MutableState<String>): String {
    return state.value
}

private fun readString80(state: MutableState<String>): String {
    return state.value
}

/**
 * Runs the charge calculation on the current inputs and writes total length and error text back
 * into the caller's state. Only segments c to m carry a match flag; a and b are always passed as
 * plain lengths. Shows a long toast when the error text is non-empty, so every call can pop up a
 * message.
 */
private fun calculateResult(
    selectedOption: String,
    context: Context,
    valueA: MutableState<Double>,
    valueB: MutableState<Double>,
    valueC: MutableState<Double>,
    valueD: MutableState<Double>,
    valueE: MutableState<Double>,
    valueF: MutableState<Double>,
    valueG: MutableState<Double>,
    valueH: MutableState<Double>,
    valueI: MutableState<Double>,
    valueJ: MutableState<Double>,
    valueK: MutableState<Double>,
    valueL: MutableState<Double>,
    valueM: MutableState<Double>,
    labelC: MutableState<String>,
    labelD: MutableState<String>,
    labelE: MutableState<String>,
    labelF: MutableState<String>,
    labelG: MutableState<String>,
    labelH: MutableState<String>,
    labelI: MutableState<String>,
    labelJ: MutableState<String>,
    labelK: MutableState<String>,
    labelL: MutableState<String>,
    labelM: MutableState<String>,
    totalLength: MutableState<String>,
    errorMessage: MutableState<String>
) {
    val charges = AdditionalCharges()
    // Each segment length is followed by whether its label matches the selected option
    val pipeResult = charges.calculateRMKDCharge(
        readDouble13(valueA),
        readDouble15(valueB),
        readDouble17(valueC),
        readString46(labelC) == selectedOption,
        readDouble19(valueD),
        readString49(labelD) == selectedOption,
        readDouble21(valueE),
        readString52(labelE) == selectedOption,
        readDouble23(valueF),
        readString55(labelF) == selectedOption,
        readDouble25(valueG),
        readString58(labelG) == selectedOption,
        readDouble27(valueH),
        readString61(labelH) == selectedOption,
        readDouble29(valueI),
        readString64(labelI) == selectedOption,
        readDouble31(valueJ),
        readString67(labelJ) == selectedOption,
        readDouble33(valueK),
        readString70(labelK) == selectedOption,
        readDouble35(valueL),
        readString73(labelL) == selectedOption,
        readDouble37(valueM),
        readString76(labelM) == selectedOption,
    )

    // Both results are always overwritten, so an earlier error is cleared when the new one is
    // empty.
    writeString79(totalLength, pipeResult.totalLength)
    writeString81(errorMessage, pipeResult.errorMessage)

    // An empty error string means the calculation succeeded; anything else is shown to the user.
    if (readString80(errorMessage).isNotEmpty()) {
        Toast.makeText(context, readString80(errorMessage), Toast.LENGTH_LONG).show()
    }
}

/**
 * Builds the share text from the current inputs. It recomputes the charge first, so calling it can
 * also show an error toast and overwrite totalLength and errorMessage.
 */
fun buildShareText(
    calculator: AddChargeCalculator,
    df: DecimalFormat,
    textA: MutableState<String>,
    valueA: MutableState<Double>,
    textB: MutableState<String>,
    valueB: MutableState<Double>,
    textC: MutableState<String>,
    valueC: MutableState<Double>,
    textD: MutableState<String>,
    valueD: MutableState<Double>,
    textE: MutableState<String>,
    valueE: MutableState<Double>,
    textF: MutableState<String>,
    valueF: MutableState<Double>,
    textG: MutableState<String>,
    valueG: MutableState<Double>,
    textH: MutableState<String>,
    valueH: MutableState<Double>,
    textI: MutableState<String>,
    valueI: MutableState<Double>,
    textJ: MutableState<String>,
    valueJ: MutableState<Double>,
    textK: MutableState<String>,
    valueK: MutableState<Double>,
    textL: MutableState<String>,
    valueL: MutableState<Double>,
    textM: MutableState<String>,
    valueM: MutableState<Double>,
    selectedOption: String,
    context: Context,
    totalLength: MutableState<String>,
    errorMessage: MutableState<String>
): String {

    val builder = StringBuilder()
    // One row per segment: letter, label, length and an "m" suffix. For example, label "Pipe" with
    // 2.5 gives "c Pipe : 2.5m \n". The last row ends with a blank line.
    builder.append("${calculator.name}\n\n")
        .append("a ${readString40(textA)} : ${readDouble13(valueA)}m \n")
        .append("b ${readString43(textB)} : ${readDouble15(valueB)}m \n")
        .append("c ${readString46(textC)} : ${readDouble17(valueC)}m \n")
        .append("d ${readString49(textD)} : ${readDouble19(valueD)}m \n")
        .append("e ${readString52(textE)} : ${readDouble21(valueE)}m \n")
        .append("f ${readString55(textF)} : ${readDouble23(valueF)}m \n")
        .append("g ${readString58(textG)} : ${readDouble25(valueG)}m \n")
        .append("h ${readString61(textH)} : ${readDouble27(valueH)}m \n")
        .append("i ${readString64(textI)} : ${readDouble29(valueI)}m \n")
        .append("j ${readString67(textJ)} : ${readDouble31(valueJ)}m \n")
        .append("k ${readString70(textK)} : ${readDouble33(valueK)}m \n")
        .append("l ${readString73(textL)} : ${readDouble35(valueL)}m \n")
        .append("m ${readString76(textM)} : ${readDouble37(valueM)}m \n\n")

    // Recompute the charge so the shared text carries the current result
    calculateResult(
        selectedOption = selectedOption,
        context = context,
        valueA = valueA,
        valueB = valueB,
        valueC = valueC,
        valueD = valueD,
        valueE = valueE,
        valueF = valueF,
        valueG = valueG,
        valueH = valueH,
        valueI = valueI,
        valueJ = valueJ,
        valueK = valueK,
        valueL = valueL,
        valueM = valueM,
        labelC = textC,
        labelD = textD,
        labelE = textE,
        labelF = textF,
        labelG = textG,
        labelH = textH,
        labelI = textI,
        labelJ = textJ,
        labelK = textK,
        labelL = textL,
        labelM = textM,
        totalLength = totalLength,
        errorMessage = errorMessage
    )

    // This must run after calculateResult so that totalLength holds the fresh value rather than
    // the one from the last screen update. A non-empty result is parsed as a Double, formatted
    // with df and suffixed " kg"; an empty one prints "-".
    builder.append(
        "${L.additionalCharges.title.additionalChargeAmount()} : " +
                if (readString78(totalLength).isNotEmpty()) "${readString78(totalLength).toDouble().let { df.format(it) }} kg"
                else "-"
    ).append("\n\n")
    // An extra blank line separates the result block from the trailing link line.
    builder.append("\n")
    builder.append("https://share.example/app")

    return builder.toString()
}
