/*
 * Loads every thermistor resistor table once, when the view model is built, and turns them into
 * one scrollable list of values. The list holds either temperatures or resistances, depending on
 * `currentInput`. `resistors` and `expandables` are parallel lists: index i of `expandables` tells
 * whether table i adds values to `scrollablesData`. After `currentInput` or `expandables` changes,
 * call `refreshScrollables` to rebuild the list. `targetIndex` points into `scrollablesData`;
 * `currentInputMatchingValue` and `shareText` use it to show the opposite value for each table.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.peldarel.merchant.android.common.ScrollablesInput
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.ThermistorResistor
import com.mellarix.daikinkmm.resistor
import com.mellarix.daikinkmm.temperature

class ThermistorResistorViewModel : PeldarelViewModel() {
    val resistors = mutableStateListOf<ThermistorResistor>()
    val scrollablesData = mutableStateListOf<String>()
    val expandables = mutableStateListOf<Boolean>()

    var currentInput by mutableStateOf(
        ScrollablesInput.Temperature
    )
    var targetIndex by mutableIntStateOf(0)

    init {
        // On success the lists are rebuilt from scratch; the failure callback is empty, so a
        // failed load leaves all three lists as they were.
        CoreAPI().thermistorResistorInfo({
            resistors.clear()
            resistors.addAll(it)
            if (resistors.count() > 1) {
                resistors.sortBy {
                    it.orderId
                }
            }

            // pre expand all data
            expandables.clear()
            resistors.forEach { _ ->
                expandables.add(true)
            }

            scrollablesData.clear()
            scrollablesData.addAll(scrollablesDataBySelectedCategory())
        },{})
    }

    fun refreshScrollables(){
        scrollablesData.clear()
        scrollablesData.addAll(scrollablesDataBySelectedCategory())
    }

    /**
     * Collects the current column from every expanded table, removes duplicates and sorts by
     * numeric value. Example: temperatures "10","5" and "5","-2" become "10","5","5","-2", then
     * "-2","5","10"; a text sort would put "10" before "5". Every value must parse with `toFloat`,
     * which throws on anything else.
     */
    fun scrollablesDataBySelectedCategory(): List<String>{
        val given = arrayListOf<String>()
        resistors.forEachIndexed { index, thermistorResistor ->
            given.addAll(
                if(expandables[index]) {
                    thermistorResistor.values.map {
                        when(currentInput){
                            ScrollablesInput.Temperature -> {
                                it.temperature
                            }
                            else -> {
                                it.resistor
                            }
                        }
                    }
                } else {
                    listOf()
                }
            )
        }
        return given.distinct().sortedBy {
            it.toFloat()
        }
    }

    fun currentInputTitle(): String{
        return when(currentInput){
            ScrollablesInput.Temperature -> {
                L.thermistorResistor.title.temperature()
            }
            else -> {
                L.thermistorResistor.title.resistor()
            }
        }
    }

    fun currentInputOppositeTitle(): String {
        return when(currentInput){
            ScrollablesInput.Temperature -> {
                L.thermistorResistor.title.resistor()
            }
            else -> {
                L.thermistorResistor.title.temperature()
            }
        }
    }

    /**
     * Matches by exact string equality on the selected column and returns the other column of the
     * first match. For example, with input "5" under Temperature it returns that row's resistor,
     * or "-" if the table has no "5".
     */
    fun currentInputMatchingValue(item: ThermistorResistor, input: String): String {
        val filter = item.values.filter { thermistor ->
            when(currentInput){
                ScrollablesInput.Temperature -> {
                    thermistor.temperature == input
                }
                else -> {
                    thermistor.resistor == input
                }
            }
        }
        return if(filter.isNotEmpty()) {
            when(currentInput){
                ScrollablesInput.Temperature -> {
                    filter.first().resistor
                }
                else -> {
                    filter.first().temperature
                }
            }
        } else{
            "-"
        }
    }

    override fun shareText(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("${pageTitle}\n\n")

        // Guards `targetIndex`: before the data loads, `scrollablesData` is empty, so only the
        // title and footer are written.
        if(scrollablesData.count() > targetIndex){
            val value = scrollablesData[targetIndex]
            stringBuilder.append("${currentInputTitle()} : $value\n\n")
            stringBuilder.append("${currentInputOppositeTitle()}\n")
            resistors.forEachIndexed { index, item ->
                if(expandables.count() > index && expandables[index]){
                    stringBuilder.append("${item.name} : ${currentInputMatchingValue(item, value)}\n")
                }
            }
            stringBuilder.append("\n")
        }

        stringBuilder.append("\nhttps://share.example/app")
        return stringBuilder.toString()
    }
}
