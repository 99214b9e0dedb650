/*
 * Holds the state of a heat-load calculator screen. It loads room heat-load records and load
 * factors once from the core API, builds the choices for each picker from them, and turns the
 * chosen values plus a typed room size into a load figure and a share text. All selections are
 * Compose state, so screens that read them or the lists built from them recompose when they
 * change. Choosing a calculation type clears the temperature range and then the room type, and
 * choosing a room type clears every room detail, so no detail picked under an earlier choice is
 * left selected.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.common.toValidNumberValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.HeatLoad
import com.mellarix.daikinkmm.HeatLoadCalculator
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LoadFactor
import com.mellarix.daikinkmm.ambientTemp
import com.mellarix.daikinkmm.calculationType
import com.mellarix.daikinkmm.coolingLoad
import com.mellarix.daikinkmm.fan
import com.mellarix.daikinkmm.floor
import com.mellarix.daikinkmm.heatingLoad
import com.mellarix.daikinkmm.peopleFlow
import com.mellarix.daikinkmm.roomOrientation
import com.mellarix.daikinkmm.roomSize
import com.mellarix.daikinkmm.roomType
import com.mellarix.daikinkmm.window
import java.text.DecimalFormat

class HeatLoadViewModel: PeldarelViewModel() {
    /**
     * Shared formatter for every load result. It shows at most one decimal and at most 15 integer
     * digits, because DecimalFormat drops higher-order digits past the limit. Grouping and
     * separators follow the default locale, so 1562.5 prints as "1,562.5" in an English locale.
     */
    val df = DecimalFormat()
    /**
     * Room heat-load records from the API. Every room-detail option list and the record match read
     * from this list.
     */
    var data = mutableStateListOf<HeatLoad>()
    /**
     * Load factors from the API, each with a calculation type and a temperature range. calcTypes
     * and factorRanges are built from this list, not from data.
     */
    var loadFactors = mutableStateListOf<LoadFactor>()
    /**
     * Selections start empty. An empty selection only matches record fields that are empty
     * strings, never null ones.
     */
    var selectedCalcType by mutableStateOf("")
    var selectedRoomType by mutableStateOf("")
    var selectedRoomFloor by mutableStateOf("")
    var selectedRoomOrientation by mutableStateOf("")
    var selectedWindowType by mutableStateOf("")
    var selectedInOutFrequency by mutableStateOf("")
    var selectedVentilationFanType by mutableStateOf("")
    /**
     * Raw text typed by the user. A value that does not parse as a number counts as 0 in
     * calculateLoad.
     */
    var roomSize by mutableStateOf("")

    var selectedFactorTempRange by mutableStateOf("")
    /**
     * Label for the temperature-range row. It is refreshed whenever the calculation type changes,
     * and shareText reuses it.
     */
    var loadFactorRangeTitle by mutableStateOf("")

    init {
        df.maximumFractionDigits = 1
        df.maximumIntegerDigits = 15
        // Set before the request and cleared in both callbacks, so a failed load leaves the lists
        // empty but still ends the loading state.
        isApiLoading = true
        // On success both lists are replaced rather than appended to. updateSelectedCalcType("")
        // then clears every selection and sets the range title.
        CoreAPI().heatLoad(onSuccess = { arr, factors ->
            data.clear()
            data.addAll(arr)
            loadFactors.clear()
            loadFactors.addAll(factors)
            updateSelectedCalcType("")
            isApiLoading = false
        }, onFailure = {
            isApiLoading = false
        })
    }

    /**
     * Offers only the ranges of the chosen calculation type. With no type chosen, only factors
     * whose type is the empty string qualify.
     */
    fun factorRanges(): List<String> {
        return loadFactors.filter { it.type == selectedCalcType }.mapNotNull { it.range }.distinct()
    }

    /**
     * Each non-null region once, in sorted order.
     */
    fun regions(): List<String> {
        return data.mapNotNull { it.region }.distinct().sorted()
    }

    /**
     * Calculation types come from the load factors, each once and sorted, so a type with no factor
     * is never offered.
     */
    fun calcTypes(): List<String> {
        return loadFactors.mapNotNull { it.type }.distinct().sorted()
    }

    fun roomTypes(): List<String> {
        return data.mapNotNull { it.roomType }.distinct().sorted()
    }

    /**
     * Every room-detail list below follows the same rule: take records of the chosen room type
     * whose field is neither null nor empty, and list each value once, sorted. An empty list means
     * the room type has no such detail, and shareText then leaves that row out.
     */
    fun currentRoomFloor(): List<String> {
        return data.filter { it.roomType == selectedRoomType && (it.floor?.length
            ?: 0) > 0 }.mapNotNull { it.floor }.distinct().sorted()
    }

    fun roomOrientation(): List<String> {
        return data.filter { it.roomType == selectedRoomType && (it.roomOrientation?.length
            ?: 0) > 0 }.mapNotNull { it.roomOrientation }.distinct().sorted()
    }

    fun windowType(): List<String> {
        return data.filter { it.roomType == selectedRoomType && (it.window?.length
            ?: 0) > 0 }.mapNotNull { it.window }.distinct().sorted()
    }

    fun frequencyEnterExitType(): List<String> {
        return data.filter { it.roomType == selectedRoomType && (it.flow?.length
            ?: 0) > 0 }.mapNotNull { it.flow }.distinct().sorted()
    }

    fun ventilationFanType(): List<String> {
        return data.filter { it.roomType == selectedRoomType && (it.fan?.length
            ?: 0) > 0 }.mapNotNull { it.fan }.distinct().sorted()
    }

    /**
     * The order matters here. The range is cleared and its title refreshed first, and the
     * room-type reset that follows clears every room detail.
     */
    fun updateSelectedCalcType(type: String) {
        selectedCalcType = type
        selectedFactorTempRange = ""
        loadFactorRangeTitle = factorTitle()
        updateSelectedRoomType("")
    }

    /**
     * All five details are cleared because their option lists depend on the room type; a detail
     * chosen for another type may not exist for this one.
     */
    fun updateSelectedRoomType(roomType: String) {
        selectedRoomType = roomType
        selectedRoomFloor = ""
        selectedRoomOrientation = ""
        selectedWindowType = ""
        selectedInOutFrequency = ""
        selectedVentilationFanType = ""
    }

    /**
     * All six fields must equal the selections exactly. With duplicates, the first record in API
     * order wins. The result is null when nothing matches, for example when a detail is still
     * unset but the record has a value for it.
     */
    fun matchedHeatLoad(): HeatLoad? {
        return data.filter {
            it.roomType == selectedRoomType &&
                    it.fan == selectedVentilationFanType &&
                    it.floor == selectedRoomFloor &&
                    it.roomOrientation == selectedRoomOrientation &&
                    it.flow == selectedInOutFrequency &&
                    it.window == selectedWindowType
        }.firstOrNull()
    }

    /**
     * Returns the factor for the chosen type and range, the first one on duplicates. The result is
     * null when no range is chosen and no factor has an empty range.
     */
    fun matchedLoadFactor(): LoadFactor? {
        return loadFactors.filter { it.type == selectedCalcType && it.range == selectedFactorTempRange }.firstOrNull()
    }

    /**
     * Label for the result line, chosen by calculation type. Any type the calculator maps to
     * neither cooling nor heating gets an empty label.
     */
    fun calculateLoadTitle(): String {
        return when(HeatLoadCalculator().calcType(selectedCalcType)) {
            HeatLoadCalculator.CalculationType.Cooling -> coolingLoad(L.heatload.title)
            HeatLoadCalculator.CalculationType.Heating -> heatingLoad(L.heatload.title)
            else -> ""
        }
    }

    fun factorTitle(): String {
        return ambientTemp(L.heatload.title)
    }

    /**
     * Result is the matched record's W per m² load times the room size times the factor; any
     * missing or unparsable value counts as 0. Example: cooling 125 W/m², size "12.5" and factor
     * "1.0" give 1562.5, formatted as "1,562.5" in an English locale. A missing factor gives "0",
     * and so does a type that is neither cooling nor heating.
     */
    fun calculateLoad(): String {
        val load = matchedHeatLoad()
        val factor = matchedLoadFactor()
        return when(HeatLoadCalculator().calcType(selectedCalcType)) {
            HeatLoadCalculator.CalculationType.Cooling -> {
                df.format((load?.coolingLoadWperM2?.toDoubleOrNull() ?: 0.0) * (roomSize.toDoubleOrNull() ?: 0.0) * (factor?.factor?.toDoubleOrNull() ?: 0.0))
            }
            HeatLoadCalculator.CalculationType.Heating -> {
                df.format((load?.heatingLoadWperM2?.toDoubleOrNull() ?: 0.0) * (roomSize.toDoubleOrNull() ?: 0.0) * (factor?.factor?.toDoubleOrNull() ?: 0.0))
            }
            else -> df.format(0.0 * (factor?.factor?.toDoubleOrNull() ?: 0.0))
        }
    }

    /**
     * Returns an empty text while no calculation type is chosen. Otherwise the rows follow the
     * screen: type, room type, each room detail whose option list is non-empty, the range when the
     * type has ranges, and then the size. Each chosen value is passed through the calculator's
     * localizer.
     */
    override fun shareText(): String {
        if (selectedCalcType.isEmpty()) return ""
        return buildString {
            append("$pageTitle\n\n")
            append("${calculationType(L.heatload.title)} : ${HeatLoadCalculator().calcTypeLocalized(selectedCalcType)}\n\n")
            append("${roomType(L.heatload.title)} : ${HeatLoadCalculator().roomTypeLocalized(selectedRoomType)}\n")
            if (currentRoomFloor().isNotEmpty()) append("${floor(L.heatload.title)} : ${HeatLoadCalculator().floorTypeLocalized(selectedRoomFloor)}\n")
            if (roomOrientation().isNotEmpty()) append("${roomOrientation(L.heatload.title)} : ${HeatLoadCalculator().roomOrientationLocalized(selectedRoomOrientation)}\n")
            if (windowType().isNotEmpty()) append("${window(L.heatload.title)} : ${HeatLoadCalculator().windowTypeLocalized(selectedWindowType)}\n")
            if (frequencyEnterExitType().isNotEmpty()) append("${peopleFlow(L.heatload.title)} : ${HeatLoadCalculator().peopleFlowLocalized(selectedInOutFrequency)}\n")
            if (ventilationFanType().isNotEmpty()) append("${fan(L.heatload.title)} : ${HeatLoadCalculator().ventilationFanLocalized(selectedVentilationFanType)}\n")
            if (factorRanges().isNotEmpty()) append("$loadFactorRangeTitle : ${HeatLoadCalculator().factorRangeText(selectedFactorTempRange)}\n")
            append("${roomSize(L.heatload.title)} : $roomSize\n")

            // The result line is added only when the formatted load converts to a value above 0,
            // so an incomplete selection is shared without it.
            val load = calculateLoad()
            if (load.toValidNumberValue().toDouble() > 0.0) {
                append("\n${calculateLoadTitle()} : $load\n")
            }
            // The text always ends with a fixed web link.
            append("\nhttps://link.example/heatload")
        }
    }
}
