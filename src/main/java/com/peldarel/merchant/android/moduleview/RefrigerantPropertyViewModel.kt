/*
 * Holds the refrigerant screen's state: the gas list, the scroll values for the chosen input, a
 * per-gas expanded flag, the chosen input and the selected index. Its init fetches the gases
 * through CoreAPI, sorts them by orderId, marks each one expanded and builds the scroll values.
 * refreshScrollables must be called after currentInput changes. shareText formats the selected
 * value and each expanded gas's matching value.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.common.ScrollablesInput
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.RefrigerantGas
import com.mellarix.daikinkmm.pressure
import com.mellarix.daikinkmm.temperature

class RefrigerantPropertyViewModel: PeldarelViewModel() {

    /**
     * A snapshot list, so composables that read it recompose when the fetch fills it.
     */
    var refrigerant = mutableStateListOf<RefrigerantGas>()
    val scrollablesData: SnapshotStateList<String> = mutableStateListOf()
    /**
     * One flag per gas, indexed in parallel with refrigerant; init rebuilds it to the same length
     * with every flag true.
     */
    val expandables: SnapshotStateList<Boolean> = mutableStateListOf()
    var currentInput by mutableStateOf(ScrollablesInput.Temperature)
    var targetIndex by mutableIntStateOf(0)

    init {
        // The failure callback does nothing, so on error the lists keep their previous contents,
        // which are empty at start.
        CoreAPI().refrigerantGasInfo(onSuccess = { gases ->
            refrigerant.clear()
            refrigerant.addAll(gases)
            if (refrigerant.size > 1) {
                refrigerant.sortBy { it.orderId }
            }
            expandables.clear()
            refrigerant.forEach { _ ->
                expandables.add(true)
            }
            scrollablesData.clear()
            scrollablesData.addAll(scrollablesDataBySelectedCategory())
        }, onFailure = {})
    }

    fun refreshScrollables() {
        scrollablesData.clear()
        scrollablesData.addAll(scrollablesDataBySelectedCategory())
    }

    // Distinct values of the selected input across expanded gases, in numeric order
    fun scrollablesDataBySelectedCategory(): List<String> {
        val list = mutableListOf<String>()
        // Reads expandables by the same index, so the two lists must be the same length or this
        // throws.
        refrigerant.forEachIndexed { index, gas ->
            if (expandables[index]) {
                list.addAll(gas.values.map {
                    when(currentInput) {
                        ScrollablesInput.Temperature -> it.temperature
                        else -> it.pressure
                    }
                })
            }
        }
        // distinct works on raw strings before the numeric sort, so "10" and "10.0" both stay.
        // toFloat throws NumberFormatException on non-numeric text. Example: "5", "-10", "0.5",
        // "5" become "-10", "0.5", "5".
        return list.distinct().sortedBy { it.toFloat() }
    }

    fun currentInputTitle(): String {
        return when(currentInput) {
            ScrollablesInput.Temperature -> L.refrigerantProperty.title.temperature()
            else -> L.refrigerantProperty.title.pressure()
        }
    }

    fun currentInputOppositeTitle(): String {
        return when(currentInput) {
            ScrollablesInput.Temperature -> L.refrigerantProperty.title.pressure()
            else -> L.refrigerantProperty.title.temperature()
        }
    }

    /**
     * Exact string match on the current input's field; returns the other field of the first match,
     * or "-" when none matches.
     */
    fun currentInputMatchingValue(item: RefrigerantGas, input: String): String {
        val list = item.values.filter {
            when(currentInput) {
                ScrollablesInput.Temperature -> it.temperature == input
                else -> it.pressure == input
            }
        }
        if (list.isNotEmpty()) {
            return when(currentInput) {
                ScrollablesInput.Temperature -> list.first().pressure
                else -> list.first().temperature
            }

        }
        return "-"
    }

    override fun shareText(): String {
        val sBuilder = StringBuilder()
        sBuilder.append("$pageTitle\n\n")
        // Only when targetIndex points inside scrollablesData are the selection and gas lines
        // written; otherwise just the title and the closing line appear.
        if (scrollablesData.size > targetIndex) {
            val selectedInput = scrollablesData[targetIndex]
            sBuilder.append("${currentInputTitle()} : $selectedInput\n\n")
            sBuilder.append("${currentInputOppositeTitle()}\n")
            refrigerant.forEachIndexed { index, gas ->
                if (expandables.size > index) {
                    if (expandables[index]) {
                        val matchingInput = currentInputMatchingValue(gas, selectedInput)
                        sBuilder.append("${gas.name} : $matchingInput\n")
                    }
                }
            }
            sBuilder.append("\n")
        }
        // The closing line is appended in every case.
        sBuilder.append("\nhttps://bit.ly/3VIPUEa")
        return sBuilder.toString()
    }
}
