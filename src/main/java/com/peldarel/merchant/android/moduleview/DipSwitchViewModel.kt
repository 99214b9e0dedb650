/*
 * Holds a fixed table of DIP switch rows and turns four selector values into grouped results and
 * share text. The table is loaded once at construction. The four selection states feed filter
 * through filterSelected, which buckets the matching rows by switch name, and shareText renders
 * those buckets. The selector option lists come from the distinct values of the same table.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.DipSwitch
import com.mellarix.daikinkmm.DipSwitchLocalData
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.checkOp
import com.mellarix.daikinkmm.coolingHeatPump
import com.mellarix.daikinkmm.hp
import com.mellarix.daikinkmm.systemType

class DipSwitchViewModel : PeldarelViewModel() {
    private val dataList = mutableStateListOf<DipSwitch>()
    /**
     * filter compares these defaults by exact string equality, so they show results only if the
     * table holds these exact values.
     */
    val selectedSystemType = mutableStateOf("VRV III")
    val selectedHp = mutableStateOf("5")
    val selectedCheckOp = mutableStateOf("YES")
    val selectedHeatCooling = mutableStateOf("Cooling")

    init {
        dataList.clear()
        dataList.addAll(DipSwitchLocalData())
    }

    /**
     * Groups keep first-seen order because mutableMapOf keeps insertion order. For example,
     * matching rows with switch names A, B, A give [[A, A], [B]], and every group holds at least
     * one row.
     */
    fun filterSelected(): List<List<DipSwitch>> {
        val filterData = filter(
            selectedSystemType.value,
            selectedHp.value,
            selectedCheckOp.value,
            selectedHeatCooling.value,
        )

        val grouped = mutableMapOf<String, MutableList<DipSwitch>>()

        for (row in filterData) {
            row.switchName().let { key ->
                grouped.getOrPut(key) { mutableListOf() }.add(row)
            }
        }

        val result = mutableListOf<List<DipSwitch>>()
        for ((key, rows) in grouped) {
            result.add(rows)
        }

        return result
    }

    /**
     * Each argument must equal its field exactly, so a null argument is not a wildcard and matches
     * only rows whose field is null.
     */
    fun filter(
        systemType: String? = null,
        hp: String? = null,
        checkOp: String? = null,
        heatCooling: String? = null,
    ): List<DipSwitch> {
        return dataList.filter {
            it.series == systemType &&
                    it.hp == hp &&
                    it.checkOpCompletion == checkOp &&
                    it.type == heatCooling
        }
    }

    /**
     * The option lists for the selectors skip nulls and keep the order in which each value first
     * appears in the table.
     */
    fun systemTypes(): List<String> {
        return dataList.mapNotNull { it.series }.distinct()
    }

    fun hps(): List<String> {
        return dataList.mapNotNull { it.hp }.distinct()
    }

    fun checkOps(): List<String> {
        return dataList.mapNotNull { it.checkOpCompletion }.distinct()
    }

    fun heatCoolings(): List<String> {
        return dataList.mapNotNull { it.type }.distinct()
    }

    override fun shareText(): String {
        val filteredData = filterSelected()

        // When no rows match, the result is an empty string rather than a header with no results
        // under it.
        if (filteredData.isEmpty()) return ""

        val sb = StringBuilder().apply {
            append(pageTitle + "\n\n")
            append(L.dipSwitch.title.systemType() + " : " + selectedSystemType.value + "\n")
            append(L.dipSwitch.title.hp() + " : " + selectedHp.value + "\n")
            append(L.dipSwitch.title.checkOp() + " : " + selectedCheckOp.value + "\n")
            append(L.dipSwitch.title.coolingHeatPump() + " : " + selectedHeatCooling.value + "\n\n")

            filteredData.forEach { group ->
                if (group.isNotEmpty())
                    append(group.first().switchName() + "\n")

                group.forEach { row ->
                    append(row.switchPosition() + " : " + row.result + "\n")
                }

                append("\n")
            }
            append("\nhttps://share.example/app")
        }

        return sb.toString()
    }
}
