/*
 * Holds the state behind an electrical consumption calculator: a category list loaded once at
 * construction, the user's chained selections, and the derived readings and cost strings.
 * Selections cascade downward. A new category resets the model, and a new model copies its tariff
 * and resets the limit and compressor choices, until a model child is resolved. The resolved child
 * sets the rating and minimum values, which give the energy consumption, which in turn gives the
 * daily, monthly and annual costs. Every value is a Compose state, so the UI recomposes on each
 * change, and shareText renders the current state as text.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.common.toIntBoolean
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.ECBaseModel
import com.mellarix.daikinkmm.ECModel
import com.mellarix.daikinkmm.ECModelChild
import com.mellarix.daikinkmm.ElectricalComsumption
import com.mellarix.daikinkmm.EnergyConsumption
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.annualCost
import com.mellarix.daikinkmm.category
import com.mellarix.daikinkmm.combineIndoorUnit
import com.mellarix.daikinkmm.compressorInput
import com.mellarix.daikinkmm.dailyCost
import com.mellarix.daikinkmm.disclaimer
import com.mellarix.daikinkmm.electricCost
import com.mellarix.daikinkmm.energyConsumption
import com.mellarix.daikinkmm.hoursPerDay
import com.mellarix.daikinkmm.inputCurrentLimit
import com.mellarix.daikinkmm.minFL
import com.mellarix.daikinkmm.model
import com.mellarix.daikinkmm.monthlyCost
import com.mellarix.daikinkmm.outdoorUnit
import com.mellarix.daikinkmm.ratingFL
import com.mellarix.daikinkmm.tariff
import com.mellarix.daikinkmm.totalInput
import java.util.Locale

class ElectricalConsumptionViewModel : PeldarelViewModel() {
    /**
     * Filled by the success callback started in init; it stays empty until that callback runs.
     */
    var dataList: SnapshotStateList<ElectricalComsumption> = mutableStateListOf<ElectricalComsumption>()
    var selectedCategory: MutableState<String> = mutableStateOf("")
    var selectedModel: MutableState<ECModel> = mutableStateOf(ECModel())
    var selectedInputLimit: MutableState<String> = mutableStateOf("")
    var selectedIndoorUnitCombination: MutableState<String> = mutableStateOf("")
    var tariff: MutableState<String> = mutableStateOf("")
    /**
     * Starts at 8 hours, so costs can be computed before the user picks a value.
     */
    var selectedNumHours: MutableState<String> = mutableStateOf("8")
    var selectedCompressorModel: MutableState<String> = mutableStateOf("")
    var selectedCompressorInput: MutableState<String> = mutableStateOf("")
    var selectedModelChild: MutableState<ECBaseModel> = mutableStateOf(ECBaseModel())
    var ratingFL: MutableState<String> = mutableStateOf("")
    var minFL: MutableState<String> = mutableStateOf("")
    var energyConsumption: MutableState<String> = mutableStateOf("")
    /**
     * The three cost strings show "-" until updateElectricityCost first writes them.
     */
    var dailyCost: MutableState<String> = mutableStateOf("-")
    var monthlyCost: MutableState<String> = mutableStateOf("-")
    var annualCost: MutableState<String> = mutableStateOf("-")

    init {
        // The first lambda replaces the whole list and sorts it by category name; the second
        // lambda is empty, so on failure the list keeps whatever it held.
        CoreAPI().modelElectricityConsumption({
            dataList.clear()
            dataList.addAll(it)
            if (dataList.size > 1) {
                dataList.sortBy { it.categoryName }
            }
        }, {})
    }

    /**
     * Reads the current state values as they stand, without recomputing anything; labels come from
     * lookups keyed by the screen title, and the three cost lines get a "$" before the value.
     */
    override fun shareText(): String {
        var sharingText: String = pageTitle + "\n\n"
        sharingText += category(L.electricalConsumption.title) + " : " + selectedCategory.value + "\n"
        sharingText += model(L.electricalConsumption.title) + " : " + selectedModel.value.modelNo + "\n\n"
        sharingText += inputCurrentLimit(L.electricalConsumption.title) + " : " + selectedInputLimit.value + "\n"
        sharingText += combineIndoorUnit(L.electricalConsumption.title) + " : " + selectedIndoorUnitCombination.value + "\n"
        sharingText += outdoorUnit(L.electricalConsumption.title) + " : " + selectedCompressorModel.value + "\n"
        sharingText += compressorInput(L.electricalConsumption.title) + " : " + selectedCompressorInput.value + "\n"
        sharingText += tariff(L.electricalConsumption.title) + " : " + tariff.value + "\n"
        sharingText += hoursPerDay(L.electricalConsumption.title) + " : " + selectedNumHours.value + "\n\n"
        sharingText += totalInput(L.electricalConsumption.title) + "\n"
        sharingText += ratingFL(L.electricalConsumption.title) + " : " + ratingFL.value + "\n"
        sharingText += minFL(L.electricalConsumption.title) + " : " + minFL.value + "\n\n"
        sharingText += energyConsumption(L.electricalConsumption.title) + " : " + energyConsumption.value + "\n"
        sharingText += electricCost(L.electricalConsumption.title) + "\n"
        sharingText += dailyCost(L.electricalConsumption.title) + " : $" + dailyCost.value + "\n"
        sharingText += monthlyCost(L.electricalConsumption.title) + " : $" + monthlyCost.value + "\n"
        sharingText += annualCost(L.electricalConsumption.title) + " : $" + annualCost.value + "\n\n"
        sharingText += disclaimer(L.electricalConsumption.title) + "\n"
        sharingText += "\nhttps://link.example/share"
        return sharingText
    }

    /**
     * Does nothing for the same category; otherwise it passes a blank ECModel, which cascades
     * further only if that blank's modelNo differs from the current model's.
     */
    fun updateSelectedCategory(cat: String) {
        if (selectedCategory.value != cat) {
            selectedCategory.value = cat
            updateSelectedModel(ECModel())
        }
    }

    /**
     * Models are compared only by modelNo. The limit reset runs before the compressor reset, so
     * the child resolved by the compressor path, which falls back to the first child when the
     * compressor is empty, is the one left selected.
     */
    fun updateSelectedModel(model: ECModel) {
        if (selectedModel.value.modelNo != model.modelNo) {
            selectedModel.value = model
            tariff.value = model.tariff
            updateSelectedLimit("")
            updateSelectedCompressorModel("")
        }
    }

    fun updateSelectedLimit(limit: String) {
        if (selectedInputLimit.value != limit) {
            selectedInputLimit.value = limit
            updateSelectedIndoorCombination("")
        }
    }

    /**
     * The child is re-resolved even when the value is unchanged, so calling this with the current
     * value still refreshes the readings and costs.
     */
    fun updateSelectedIndoorCombination(indoor: String) {
        if (selectedIndoorUnitCombination.value != indoor) {
            selectedIndoorUnitCombination.value = indoor
        }
        // Resolves the child with the limit that is currently selected plus the new combination.
        updateSelectedModelChild(selectedModelChildWith(selectedInputLimit.value, indoor))
    }

    fun updateSelectedCompressorModel(model: String) {
        if (selectedCompressorModel.value != model) {
            selectedCompressorModel.value = model
            updateSelectedCompressorInput("")
        }
    }

    /**
     * Like the indoor path, this re-resolves the child on every call; whichever of the two paths
     * runs last sets the displayed values.
     */
    fun updateSelectedCompressorInput(input: String) {
        if (selectedCompressorInput.value != input) {
            selectedCompressorInput.value = input
        }
        updateSelectedModelChild(
            selectedModelChildWith(
                compressorModel = selectedCompressorModel.value,
                compressorInput = input
            )
        )
    }

    /**
     * Only the costs are recomputed, because hours do not enter the energy consumption.
     */
    fun updateSelectedHours(numHours: String) {
        if (selectedNumHours.value != numHours) {
            selectedNumHours.value = numHours
        }
        updateElectricityCost()
    }

    /**
     * A child counts as inverter when toIntBoolean says so on isInverter. For other children both
     * readings become "NA", which later makes updateEnergyConsumption use the predefined figure.
     */
    private fun updateSelectedModelChild(child: ECBaseModel) {
        selectedModelChild.value = child
        if (child.isInverter.toIntBoolean()) {
            ratingFL.value = child.totalInputRating ?: "NA"
            minFL.value = child.totalInputMin ?: "NA"
        } else {
            ratingFL.value = "NA"
            minFL.value = "NA"
        }
        // Energy must be updated first, because updateElectricityCost parses
        // energyConsumption.value.
        updateEnergyConsumption()
        updateElectricityCost()
    }

    /**
     * Both values are parsed in one try, so any parse failure leaves both at zero. For example,
     * rating "2.5" with min "NA" gives rating 0.0 and min 0.0.
     */
    fun updateEnergyConsumption() {
        var rating: Double
        var min = 0.0
        try {
            rating = ratingFL.value.toDouble()
            min = minFL.value.toDouble()
        } catch (e: java.lang.NumberFormatException) {
            rating = 0.0
        }
        // The predefined figure is used only when both readings are exactly "NA"; a single "NA"
        // still goes through the calculation with zeros. Locale.ROOT writes a dot decimal, so
        // updateElectricityCost can parse the result back.
        energyConsumption.value =
            if (ratingFL.value == "NA" && minFL.value == "NA") {
                currentPredefinedEnergyConsumption()
            } else {
                "%.3f".format(Locale.ROOT,
                    EnergyConsumption().calculateKwPerHour(
                        rating,
                        min
                    )
                )
            }
    }

    /**
     * The tries are nested. A bad consumption leaves all three at zero, and a bad tariff leaves
     * rate and hours at zero. A bad hours value keeps the parsed rate but sets hours to 0. An
     * empty predefined consumption "" therefore yields costs of 0.00.
     */
    fun updateElectricityCost() {
        var consumption = 0.0
        var rate = 0.0
        var h = 0
        // Values that cannot be parsed fall back to zero
        try {
            consumption = energyConsumption.value.toDouble()
            try {
                rate = tariff.value.toDouble()
                h = selectedNumHours.value.toInt()
            } catch (e: java.lang.NumberFormatException) {
                h = 0
            }
        } catch (e: java.lang.NumberFormatException) {
        }
        // The three costs are computed separately from the same inputs, so their order does not
        // matter.
        annualCost.value = "%.2f".format(
            EnergyConsumption().calculateAnnualCost(
                consumption,
                rate,
                h
            )
        )
        monthlyCost.value = "%.2f".format(
            EnergyConsumption().calculateMonthlyCost(
                consumption,
                rate,
                h
            )
        )
        dailyCost.value = "%.2f".format(
            EnergyConsumption().calculateDailyCost(
                consumption,
                rate,
                h
            )
        )
    }

    // Matches the indoor selection first, then the compressor selection; otherwise the first child
    private fun selectedModelChildWith(
        limit: String? = null,
        indoor: String? = null,
        compressorModel: String? = null,
        compressorInput: String? = null
    ): ECBaseModel {
        val children: List<ECModelChild> = selectedModel.value.children
        // The limit path returns only on an exact indoor combination match, and it returns the
        // indoor unit data entry itself, not its parent child. With no match it falls through to
        // the compressor check.
        if (!limit.isNullOrEmpty()) {
            val limitChildren = children.filter { it.limit == limit }
            if (!indoor.isNullOrEmpty()) {
                for (child in limitChildren) {
                    child.indoorUnitData?.forEach {
                        it.indoorUnitCombination?.let { combination ->
                            if (combination.isNotEmpty()) {
                                if (combination == indoor) return it
                            }
                        }
                    }
                }
            }
        }
        // With a compressor model but no input, the first child with that compressor model is
        // returned; an input that matches nothing falls through to the first-child fallback.
        if (!compressorModel.isNullOrEmpty()) {
            val compressorChildren = children.filter { it.compressorModelNo == compressorModel }
            if (!compressorInput.isNullOrEmpty()) {
                for (child in compressorChildren) {
                    child.compressorInputData?.forEach {
                        it.compressorInput?.let { comInput ->
                            if (comInput.isNotEmpty()) {
                                if (comInput == compressorInput) return it
                            }
                        }
                    }
                }
            } else {
                compressorChildren.firstOrNull()?.let { return it }
            }
        }
        // When nothing matched, the model's first child is used; a model with no children yields a
        // blank ECBaseModel.
        if (children.isNotEmpty()) return children.first()

        return ECBaseModel()
    }

    /**
     * Backs the indoor combination list with children whose limit equals the given string.
     */
    private fun selectedModelChildrenWithLimit(limit: String): List<ECModelChild> {
        return selectedModel.value.children.filter { it.limit == limit }
    }

    //UI
    fun categoryList(): List<String> {
        // Category names are deduplicated and sorted, independent of the order of dataList.
        return dataList.map { it.categoryName }.distinct().sorted()
    }

    fun currentModelList(): List<ECModel> {
        // Only the first entry with the selected category is used; null models give an empty list.
        val ecmodelList = dataList.filter { it.categoryName == selectedCategory.value }
        if (ecmodelList.isNotEmpty()) {
            return ecmodelList.first().models ?: listOf()
        }
        return listOf()
    }

    fun currentInputCurrentLimits(): List<String> {
        // Limits keep the order of the children, with nulls skipped and repeats removed.
        return selectedModel.value.children.mapNotNull { it.limit }.distinct()
    }

    fun currentIndoorUnitCombination(): List<String> {
        // Combinations of all children under the selected limit are flattened in order, with empty
        // strings dropped.
        return selectedModelChildrenWithLimit(selectedInputLimit.value).flatMap { it.indoorUnitData?.mapNotNull { it.indoorUnitCombination } ?: listOf() }
            .filter { it.isNotEmpty() }
    }

    fun currentCompressorModels(): List<String> {
        return selectedModel.value.children.mapNotNull { it.compressorModelNo }.distinct()
    }

    fun currentOutdoorUnitCompressorInput(): List<String> {
        // Inputs of the children matching the selected compressor model, with empty strings and
        // repeats removed.
        return (selectedModel.value.children.filter { it.compressorModelNo == selectedCompressorModel.value }
            .flatMap { it.compressorInputData?.mapNotNull { it.compressorInput } ?: listOf() }
            .filter { it.isNotEmpty() }).distinct()
    }

    /**
     * Checks the compressor selection first, then the limit and indoor selection, returning the
     * first non-empty predefined figure, or "" when neither has one.
     */
    fun currentPredefinedEnergyConsumption(): String {
        // The lookup always runs, but takeIf discards its result when no compressor model is
        // selected.
        selectedModelChildWith(
            compressorModel = selectedCompressorModel.value,
            compressorInput = selectedCompressorInput.value
        ).takeIf { selectedCompressorModel.value.isNotEmpty() }?.let {
            it.predefinedEnergyConsumption?.let { energy ->
                if (energy.isNotEmpty()) {
                    return energy
                }
            }
        }

        // With an empty limit this lookup falls back to the first child, so that child's
        // predefined figure can still be returned.
        selectedModelChildWith(
            limit = selectedInputLimit.value,
            indoor = selectedIndoorUnitCombination.value
        ).let {
            it.predefinedEnergyConsumption?.let { energy ->
                if (energy.isNotEmpty()) {
                    return energy
                }
            }
        }
        return ""
    }
}
