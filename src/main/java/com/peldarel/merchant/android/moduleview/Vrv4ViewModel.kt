/*
 * Backs a Compose calculator screen that works out an additional charge in kilograms from a data
 * set parsed out of the bundled asset vrv4.json. After loadData parses that data, the chain
 * updatedVrvType → updatedSystemType → updatedHp keeps each choice valid for the one above it. The
 * end of that chain fills the cu1–cu3 and precharge values from the last table of type "default".
 * diaFactor, aFactor and bFactor each read the current choices and the entered counts and lengths;
 * totalAdditionalCharge adds the three, and totalAdditionalPreCharge adds the precharge on top.
 * Entries persist in shared preferences under keys prefixed by calculatorName, and shareText
 * renders the whole state as plain text.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.peldarel.merchant.android.common.roundTo
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.AddChargeVRVSystemData
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.aFactor
import com.mellarix.daikinkmm.bFactor
import com.mellarix.daikinkmm.combination
import com.mellarix.daikinkmm.connectRatio
import com.mellarix.daikinkmm.connectRatioOutRange
import com.mellarix.daikinkmm.diaFactor
import com.mellarix.daikinkmm.equivPipeLengthUnit
import com.mellarix.daikinkmm.fcu
import com.mellarix.daikinkmm.fcuModel
import com.mellarix.daikinkmm.horsePower
import com.mellarix.daikinkmm.liquidPipeDiameterValue
import com.mellarix.daikinkmm.maxAllowable
import com.mellarix.daikinkmm.piping
import com.mellarix.daikinkmm.result
import com.mellarix.daikinkmm.systemPreChargeUnit
import com.mellarix.daikinkmm.systemType
import com.mellarix.daikinkmm.totalAddPreChargeUnit
import com.mellarix.daikinkmm.totalAdditionalChargeUnit
import com.mellarix.daikinkmm.totalConnected
import com.mellarix.daikinkmm.totalIndex
import com.mellarix.daikinkmm.vrvSystemType
import java.io.IOException
import java.text.DecimalFormat
import kotlin.math.round
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Vrv4ViewModel : PeldarelViewModel() {
    /**
     * Formatter used only by shareText; init caps it at two fraction digits, so 3.14159 prints as
     * 3.14.
     */
    val df = DecimalFormat()

    /**
     * Prefixes every preference key, so it must be set before loadData or saveData; calculators
     * with different names keep separate entries in the same file.
     */
    var calculatorName by mutableStateOf("")

    /**
     * The selected values are compared as plain strings against table cells, and an empty string
     * means nothing is chosen.
     */
    var selectedVrvType by mutableStateOf("")

    var selectedSystemType by mutableStateOf("")

    var selectedHp by mutableStateOf("")

    var selectedCu1 by mutableStateOf("")

    var selectedCu2 by mutableStateOf("")

    var selectedCu3 by mutableStateOf("")

    var selectedPreCharge by mutableStateOf("")

    var selectedEqPipeLength by mutableStateOf("")

    /**
     * Keys are model sizes that totalFcuIndex multiplies as integers; values are counts typed by
     * the user.
     */
    var fcuModelsInput = mutableStateMapOf<String, String>()

    /**
     * Keys are diameters that diaFactor looks up by exact string, so they must match the size
     * strings in the data set.
     */
    var pipeLengthInput = mutableStateMapOf<String, String>()

    /**
     * Starts empty, so every list and lookup below yields empty or "N/A" until loadData replaces
     * it.
     */
    var systemData by mutableStateOf(AddChargeVRVSystemData())

    init {
        df.maximumFractionDigits = 2
        df.maximumIntegerDigits = 15

        // Every key must parse as an Int, because shareText sorts these keys with toInt.
        val fcuModelItems = listOf("20", "25", "32", "40","50","63","71",
            "80","100","125","140","200","250","400","500")

        // Seeding every key with "" fixes the key set that restoreData reads back and shareText
        // prints.
        fcuModelsInput.clear()
        fcuModelItems.forEach {
            fcuModelsInput[it] = ""
        }

        val pipeLengthItems = listOf("6.4", "9.5", "12.7", "15.9", "19.1", "22.2")

        pipeLengthInput.clear()
        pipeLengthItems.forEach {
            pipeLengthInput[it] = ""
        }
    }

    fun loadData(context: Context) {
        // The asset read and parse run on the IO dispatcher, and the Compose state below is
        // written from that background coroutine.
        viewModelScope.launch (Dispatchers.IO) {
            try {
                val jsonString = context.assets.open("vrv4.json").bufferedReader().use { it.readText() }
                val coreApi = CoreAPI()
                systemData = coreApi.additionalChargesVrv4(jsonString)

                // With only one system in the data, it is chosen automatically and the chain runs,
                // so choices are filled before the user picks anything; restoreData may then
                // overwrite them.
                if (systemData.system.size == 1) {
                    selectedVrvType = systemData.system.first().name
                    updatedVrvType()
                }
                // Restoring comes after parsing because restoreData ends in updatedHp, which needs
                // the parsed tables.
                restoreData(context)

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps this calculator's choices and entered counts and lengths in the app's preferences,
     * where loadData restores them next time. Nothing is kept (null) until a VRV type is chosen.
     */
    fun saveData(context: Context): String? {
        if (selectedVrvType.isEmpty()) return null
        val editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
        editor.putString("$calculatorName.vrvType", selectedVrvType)
            .putString("$calculatorName.systemType", selectedSystemType)
            .putString("$calculatorName.hp", selectedHp)
            .putString("$calculatorName.eqPipeLength", selectedEqPipeLength)
        // Every key is written, empty ones included, so a later restore also clears counts that
        // were removed.
        fcuModelsInput.forEach { (key, value) -> editor.putString("$calculatorName.fcu.$key", value) }
        pipeLengthInput.forEach { (key, value) -> editor.putString("$calculatorName.pipe.$key", value) }
        editor.apply()
        return calculatorName
    }

    private fun restoreData(context: Context) {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // Without a saved VRV type, nothing was saved under this name, and the current state,
        // including any automatic choice from loadData, is kept.
        val vrvType = preferences.getString("$calculatorName.vrvType", null) ?: return
        selectedVrvType = vrvType
        selectedSystemType = preferences.getString("$calculatorName.systemType", "") ?: ""
        selectedHp = preferences.getString("$calculatorName.hp", "") ?: ""
        selectedEqPipeLength = preferences.getString("$calculatorName.eqPipeLength", "") ?: ""
        // Iterating over a copied key list lets the map be written inside the loop; only the keys
        // seeded in init are read back.
        fcuModelsInput.keys.toList().forEach { fcuModelsInput[it] = preferences.getString("$calculatorName.fcu.$it", "") ?: "" }
        pipeLengthInput.keys.toList().forEach { pipeLengthInput[it] = preferences.getString("$calculatorName.pipe.$it", "") ?: "" }
        // Restored system type and hp are taken as saved, not checked against the lists. updatedHp
        // then refreshes the cu values and precharge, which stay empty if no row matches the saved
        // combination.
        updatedHp()
    }

    /**
     * A system type still offered for the new VRV type is kept; otherwise the first one is picked.
     * With an empty list the old value stays, and the chain continues to hp either way.
     */
    fun updatedVrvType() {
        val systemItems = systemTypes()
        val item = systemItems.filter {
            it == selectedSystemType
        }
        if (item.isEmpty() && systemItems.isNotEmpty()) {
            selectedSystemType = systemItems.first()
        }
        updatedSystemType()
    }

    /**
     * Applies the same keep-or-pick-first rule to hp, then refreshes the cu values.
     */
    fun updatedSystemType() {

        val hpItems = hpForCurrentSystem()
        val item = hpItems.filter {
            it == selectedHp
        }
        if (item.isEmpty() && hpItems.isNotEmpty()) {
            selectedHp = hpItems.first()
        }

        updatedHp()
    }

    fun updatedHp() {
        val dataTable = systemData.table.filter {
            it.tableType == "default"
        }

        // Clearing first means a combination without a matching row leaves these empty instead of
        // holding values from the previous choice.
        selectedCu1 = ""
        selectedCu2 = ""
        selectedCu3 = ""
        selectedPreCharge = ""

        if (dataTable.isNotEmpty()) {
            // Only the last "default" table is searched, and the first row matching VRV type,
            // system type and hp wins.
            val item = dataTable.last().data.filter {
                it["system"] == selectedVrvType && it["type"] == selectedSystemType &&
                        it["hp"] == selectedHp
            }
            if (item.isNotEmpty()) {
                val data = item.first()
                selectedCu1 = data["cu1"] ?: ""
                selectedCu2 = data["cu2"] ?: ""
                selectedCu3 = data["cu3"] ?: ""
                selectedPreCharge = data["precharge"] ?: ""
            }
        }

    }

    /**
     * Names come in data-set order; shareText uses the count to decide whether to print the VRV
     * type.
     */
    fun vrvSystemTypes() : List<String> {
        return systemData.system.map {
            it.name
        }
    }

    fun systemTypes() : List<String> {
        val datatable = systemData.table.filter {
            it.tableType == "default"
        }

        if (datatable.isNotEmpty()) {
            val item = datatable.last().data.filter {
                it["system"] == selectedVrvType
            }

            // distinct keeps first-seen order, so rows with types A, B, A give [A, B].
            return item.mapNotNull {
                it["type"]
            }.distinct()
        }

        return listOf()
    }

    fun hpForCurrentSystem() : List<String> {
        val datatable = systemData.table.filter {
            it.tableType == "default"
        }

        if (datatable.isNotEmpty()) {
            val item = datatable.last().data.filter {
                it["system"] == selectedVrvType && it["type"] == selectedSystemType
            }

            return item.mapNotNull {
                it["hp"]
            }.distinct()
        }

        return listOf()
    }

    /**
     * These strings are matched exactly against the "length" column of aFactorRange tables.
     */
    fun equivPipeLengths() : List<String> {
        return listOf("> 30", "< 31")
    }

    fun maxAllowedFcu() : String {
        val datatable = systemData.table.filter {
            it.tableType == "default"
        }

        if (datatable.isNotEmpty()) {
            val item = datatable.last().data.filter {
                it["system"] == selectedVrvType && it["type"] == selectedSystemType &&
                        it["hp"] == selectedHp
            }
            if (item.isNotEmpty()) {
                // Unlike updatedHp, which takes the first matching row, this takes the last one;
                // "" when none matches.
                return item.last()["fcu"] ?: ""
            }
        }

        return ""
    }

    fun totalFcuConnected() : Int {
        // Empty or non-numeric counts add 0, so "2", "" and "x" total 2.
        return fcuModelsInput.values.sumOf {
            it.toIntOrNull() ?: 0
        }
    }

    fun totalFcuIndex() : Int {
        // Each size times its count, so two of "50" plus one of "100" gives 200.
        return fcuModelsInput.entries.sumOf {
            (it.key.toIntOrNull() ?: 0) * (it.value.toIntOrNull() ?: 0)
        }
    }

    fun connectRatio() : Int {
        val totalFcuIndex = totalFcuIndex()
        // These are the cu values filled by updatedHp; an empty string counts as 0.
        val totalHp = (selectedCu1.toDoubleOrNull() ?: 0.0) +
                (selectedCu2.toDoubleOrNull() ?: 0.0) +
                (selectedCu3.toDoubleOrNull() ?: 0.0)
        // Returning 0 here keeps the division below from running with a zero divisor.
        if (totalHp == 0.0) return 0
        // Each horsepower counts as an index of 25; result is a percentage
        return round((totalFcuIndex/(totalHp * 25)) * 100.0).toInt()
    }

    fun updatedEqPipeLength() {

    }

    /**
     * Sums entered length times factor over the rows of the first diaPair for the selected VRV
     * type; for example, 10 entered under "9.5" with a factor of 0.06 adds 0.6. Sizes missing from
     * pipeLengthInput, and non-numeric text, count as 0; null when the VRV type has no pair.
     */
    fun diaFactor() : Double? {
        val tableData = systemData.diaPair.filter {
            it.vrv == selectedVrvType
        }
        if (tableData.isNotEmpty()) {
            var totalDiaFactor = 0.0
            tableData.first().data.forEach {
                val size = pipeLengthInput[it.size] ?: "0.0"
                totalDiaFactor += (size.toDoubleOrNull() ?: 0.0) * (it.value.toDoubleOrNull() ?: 0.0)
            }
            return totalDiaFactor
        }
        return null
    }

    fun aFactor() : String {
        // This local list shadows the property, which is why the full data set is reached below
        // through this.systemData.
        val systemData = systemData.system.filter {
            it.name == selectedVrvType
        }

        if (systemData.isNotEmpty()) {
            val aFactorTable = systemData.first().aFactorTable

            // The table is found by the name the selected system gives for its a-factor table, and
            // its tableType decides how rows are matched.
            val table = this.systemData.table.filter {
                it.name == aFactorTable
            }
            if (table.isNotEmpty()) {
                val data = table.first()

                when (data.tableType) {
                    "default" -> {
                        val item = data.data.filter {
                            it["system"] == selectedVrvType && it["type"] == selectedSystemType &&
                                    it["hp"] == selectedHp
                        }
                        if (item.isNotEmpty()) {
                            // The first row matching all three choices is used; a row without an
                            // aFactor column gives "N/A".
                            return item.first()["aFactor"] ?: "N/A"
                        }
                    }
                    "aFactorRange" -> {
                        // Each cu value picks the rows for the selected length whose hp equals
                        // that cu value, and a row then applies when connectRatio falls within its
                        // inclusive min..max range.
                        val itemCu1 = data.data.filter {
                            it["length"] == selectedEqPipeLength && it["hp"] == selectedCu1
                        }
                        val itemCu2 = data.data.filter {
                            it["length"] == selectedEqPipeLength && it["hp"] == selectedCu2
                        }
                        val itemCu3 = data.data.filter {
                            it["length"] == selectedEqPipeLength && it["hp"] == selectedCu3
                        }
                        val ratio = connectRatio()
                        var totalaFactor = 0.0
                        // For cu1, rows found with no matching range, or a non-numeric aFactor,
                        // make the whole result "N/A"; for cu2 and cu3 the same cases add nothing.
                        if (itemCu1.isNotEmpty()) {
                            val itemMin = itemCu1.filter {
                                ratio in (it["min"]?.toInt() ?: 0) .. (it["max"]?.toInt() ?: 0)
                            }
                            if (itemMin.isNotEmpty()) {
                                totalaFactor += (itemMin.first()["aFactor"] ?: "N/A").toDoubleOrNull()
                                    ?: return "N/A"
                            } else {
                                return "N/A"
                            }
                        }

                        if (itemCu2.isNotEmpty()) {
                            val itemMin = itemCu2.filter {
                                ratio in (it["min"]?.toInt() ?: 0) .. (it["max"]?.toInt() ?: 0)
                            }
                            if (itemMin.isNotEmpty()) {
                                totalaFactor += (itemMin.first()["aFactor"] ?: "N/A").toDoubleOrNull() ?: 0.0
                            }
                        }

                        if (itemCu3.isNotEmpty()) {
                            val itemMin = itemCu3.filter {
                                ratio in (it["min"]?.toInt() ?: 0) .. (it["max"]?.toInt() ?: 0)
                            }
                            if (itemMin.isNotEmpty()) {
                                totalaFactor += (itemMin.first()["aFactor"] ?: "N/A").toDoubleOrNull() ?: 0.0
                            }
                        }

                        // A cu value with no rows adds nothing, so when none match, the result is
                        // "0.0".
                        return totalaFactor.toString()
                    }
                    "bFactorRange" -> {
                        // nothing to do here
                    }
                }
            }
        }

        // Reached when no system or table matches, when no default row matches, or for a
        // bFactorRange table.
        return "N/A"
    }

    fun bFactor() : String {
        val systemData = systemData.system.filter {
            it.name == selectedVrvType
        }
        if (systemData.isNotEmpty()) {
            // Same lookup as aFactor, using the table named for the b factor instead.
            val bFactorTable = systemData.first().bFactorTable

            val table = this.systemData.table.filter {
                it.name == bFactorTable
            }
            if (table.isNotEmpty()) {
                val data = table.first()

                when (data.tableType) {
                    "default" -> {
                        val item = data.data.filter {
                            it["system"] == selectedVrvType && it["type"] == selectedSystemType &&
                                    it["hp"] == selectedHp
                        }
                        if (item.isNotEmpty()) {
                            return item.first()["bFactor"] ?: "N/A"
                        }
                    }
                    "aFactorRange" -> {
                        // nothing to do here
                    }
                    "bFactorRange" -> {
                        // Unlike the a-factor ranges, rows here are matched on selectedHp rather
                        // than on the cu values, then on connectRatio within the inclusive
                        // min..max range, and the first such row is used.
                        val item = data.data.filter {
                            it["hp"] == selectedHp
                        }

                        if (item.isNotEmpty()) {
                            val ratio = connectRatio()
                            val itemMin = item.filter {
                                ratio in (it["min"]?.toInt() ?: 0) .. (it["max"]?.toInt() ?: 0)
                            }
                            if (itemMin.isNotEmpty()) {
                                return itemMin.first()["bFactor"] ?: "N/A"
                            }
                        }
                    }
                }
            }
        }

        return "N/A"
    }

    fun totalAdditionalCharge() : Double? {
        // A missing diameter factor counts as 0, but an "N/A" or other non-numeric a or b factor
        // makes the whole total null.
        val diaFactor = diaFactor() ?: 0.0
        val aFactor = aFactor().toDoubleOrNull() ?: return null
        val bFactor = bFactor().toDoubleOrNull() ?: return null

        // Example: 0.6 + 1.5 + 0.25 gives 2.35 before roundTo(1) is applied.
        return (diaFactor + aFactor + bFactor).roundTo(1)
    }

    fun totalAdditionalPreCharge() : Double? {
        // An empty precharge counts as 0, so the result is null only when the additional charge is
        // null.
        val preCharge = selectedPreCharge.toDoubleOrNull() ?: 0.0
        val additionalCharge = totalAdditionalCharge() ?: return null
        return (preCharge + additionalCharge).roundTo(1)
    }


    override fun shareText(): String {
        val builder = StringBuilder()
        builder.append(pageTitle + "\n")
        builder.append(calculatorName + "\n\n")

        // The VRV type line is printed only when the data offers other than exactly one type.
        if (vrvSystemTypes().size != 1) {
            builder.append("${vrvSystemType(L.additionalCharges.title)} : $selectedVrvType\n\n")
        }

        builder.append(result(L.additionalCharges.title) + "\n")
        // When diaFactor is null, the literal 0.0 is printed instead of a formatted value.
        builder.append("${diaFactor(L.additionalCharges.title)} : " + (diaFactor()?.let { df.format(it) } ?: 0.0) + " \n")
        builder.append("${aFactor(L.additionalCharges.title)} : " + (aFactor()) + " \n")
        builder.append("${bFactor(L.additionalCharges.title)} : " + (bFactor()) + " \n")

        val addCharge = if (totalAdditionalCharge() != null) df.format(totalAdditionalCharge()) else "N/A"
        builder.append("${totalAdditionalChargeUnit(L.additionalCharges.title, "kg")} : " + addCharge + " \n")
        builder.append("${systemPreChargeUnit(L.additionalCharges.title, "kg")} : " + selectedPreCharge + " \n")

        val addPreCharge = if (totalAdditionalPreCharge() != null) df.format(totalAdditionalPreCharge()) else "N/A"
        builder.append("${totalAddPreChargeUnit(L.additionalCharges.title, "kg")} : " + addPreCharge + " \n")

        // The out-of-range note is added only after a VRV type is chosen, and isConnectRatioValid
        // decides the range.
        if (selectedVrvType.isNotEmpty() && !isConnectRatioValid(connectRatio())) {
            builder.append(
                connectRatioOutRange(L.additionalCharges.title) + "\n\n"
            )
        }

        builder.append(fcuModel(L.additionalCharges.title) + "\n")
        // Sorting numerically puts "100" after "80"; sizes with an empty count are left out.
        fcuModelsInput.toSortedMap(compareBy { it.toInt() }).forEach {
            val key = it.key
            val value = it.value
            if (value.isNotEmpty()) {
                builder.append(key  + " : " + value + "\n")
            }
        }

        builder.append("\n" + systemType(L.additionalCharges.title) + " : " + selectedSystemType + " \n")
        builder.append("${horsePower(L.additionalCharges.title)} : " + selectedHp + " \n\n")

        builder.append("${combination(L.additionalCharges.title)}\n")
        builder.append("CU 01 : " + selectedCu1 + " \n")
        builder.append("CU 02 : " + selectedCu2 + " \n")
        builder.append("CU 03 : " + selectedCu3 + " \n\n")

        builder.append("${fcu(L.additionalCharges.title)} \n")
        builder.append("${totalIndex(L.additionalCharges.title)} : " + totalFcuIndex() + "\n")
        builder.append("${connectRatio(L.additionalCharges.title)} : " + connectRatio() + " %\n")
        builder.append("${totalConnected(L.additionalCharges.title)} : " + totalFcuConnected() + " \n")
        builder.append("${maxAllowable(L.additionalCharges.title)} : " + maxAllowedFcu() + " \n\n")

        builder.append("${piping(L.additionalCharges.title)}\n")

        builder.append("${equivPipeLengthUnit(L.additionalCharges.title, "m")} : " + selectedEqPipeLength + "\n")

        // Diameters are sorted numerically, and every diameter is printed, even those with an
        // empty entry.
        pipeLengthInput.toSortedMap(compareBy { it.toDouble() }).forEach {
            builder.append("${liquidPipeDiameterValue(L.additionalCharges.title, it.key)} : " + pipeLengthInput[it.key] + "\n")
        }

        builder.append("\nhttps://share.example/app")

        return builder.toString()
    }


    private companion object {
        /**
         * One preferences file for all calculators; entries are kept apart only by the
         * calculatorName prefix on each key.
         */
        const val PREFERENCES = "vrv4"
    }
}
