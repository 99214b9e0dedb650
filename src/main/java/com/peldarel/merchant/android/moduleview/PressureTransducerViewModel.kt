/*
 * Holds the pressure transducer data behind the lookup screen and converts between voltage and
 * pressure for it. On creation it asks CoreAPI for the transducer info. The success callback
 * replaces the transducers, sorted by orderId, marks each one as included and builds the wheel
 * entries, while the failure callback does nothing, so all lists stay empty. The lists are Compose
 * snapshot lists and currentInput is snapshot state, so the screen recomposes when any of them
 * changes. Entry i of expandables belongs to entry i of transducers.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.common.ScrollablesInput
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.PressureTransducer
import com.mellarix.daikinkmm.pressure
import com.mellarix.daikinkmm.voltage

class PressureTransducerViewModel : PeldarelViewModel() {

    val transducers = mutableStateListOf<PressureTransducer>()
    val scrollablesData = mutableStateListOf<String>()
    /**
     * One flag per transducer, at the same index, saying whether its values feed the wheel.
     */
    val expandables = mutableStateListOf<Boolean>()
    /**
     * The unit the wheel shows; the table shows the other one.
     */
    var currentInput by mutableStateOf(ScrollablesInput.Voltage)

    init {
        CoreAPI().pressureTransducerInfo(
            {
                transducers.clear()
                transducers.addAll(it)
                if (transducers.size > 1) {
                    transducers.sortBy { t -> t.orderId }
                }

                expandables.clear()
                transducers.forEach { _ ->
                    expandables.add(true)
                }

                scrollablesData.clear()
                // Built after expandables is refilled, because scrollablesDataBySelectedCategory
                // indexes expandables by transducer position.
                scrollablesData.addAll(scrollablesDataBySelectedCategory())
            },
            {}
        )
    }

    /**
     * Nothing rebuilds the wheel entries automatically, so callers run this after changing
     * currentInput or expandables.
     */
    fun refreshScrollables() {
        scrollablesData.clear()
        scrollablesData.addAll(scrollablesDataBySelectedCategory())
    }

    /**
     * Takes each included transducer's values in the current unit, drops exact duplicates and
     * sorts them numerically. Voltages "0.5" and "1.0" from one transducer and "1.0" and "10.0"
     * from another give "0.5", "1.0", "10.0". Every value must parse as a float, or toFloat
     * throws.
     */
    fun scrollablesDataBySelectedCategory(): List<String> {
        val data = mutableListOf<String>()
        transducers.forEachIndexed { index, transducer ->
            data.addAll(
                if (expandables[index]) {
                    transducer.values.map {
                        when (currentInput) {
                            ScrollablesInput.Voltage -> it.voltage
                            else -> it.pressure
                        }
                    }
                } else listOf()
            )
        }
        // distinct compares strings, so "1" and "1.0" both stay. Sorting by toFloat puts "2.0"
        // before "10.0", which plain string order would not.
        return data.distinct().sortedBy {
            it.toFloat()
        }
    }

    fun currentInputTitle() = when (currentInput) {
        ScrollablesInput.Voltage -> voltage(L.pressureTransducer.title)
        else -> pressure(L.pressureTransducer.title)
    }

    fun currentInputOppositeTitle() = when (currentInput) {
        ScrollablesInput.Voltage -> pressure(L.pressureTransducer.title)
        else -> voltage(L.pressureTransducer.title)
    }

    /**
     * Finds the transducer's values whose current-unit string equals input exactly and returns the
     * other unit of the first match. It returns "-" when none match.
     */
    fun currentInputMatchingValue(
        item: PressureTransducer,
        input: String
    ): String {
        val filtered = item.values.filter {
            when (currentInput) {
                ScrollablesInput.Voltage -> it.voltage == input
                else -> it.pressure == input
            }
        }

        return if (filtered.isNotEmpty()) {
            when (currentInput) {
                ScrollablesInput.Voltage -> filtered.first().pressure
                else -> filtered.first().voltage
            }
        } else "-"
    }
}
