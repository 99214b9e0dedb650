/*
 * Loads tech spec categories, first from the local database cache and then from the network, and
 * keeps them in one list sorted by order and then name. It also builds a plain-text share summary
 * for the selected model. The constructor starts a coroutine on Main that reads the cache on IO
 * and fills the list unless the network answer has already arrived, which apiDone tracks. The
 * network success callback replaces the list, ends the loading indicator and rewrites the cache.
 * Lookup helpers search categories and their models by itemId and return default-constructed
 * objects when nothing matches.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.CoreRepo
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.TechSpecCategory
import com.mellarix.daikinkmm.TechSpecModel
import com.mellarix.daikinkmm.toRealmObject
import com.mellarix.daikinkmm.selectModel
import com.mellarix.daikinkmm.coolingCapacityRated
import com.mellarix.daikinkmm.dimensionUnit
import com.mellarix.daikinkmm.pipeSizeUnit
import com.mellarix.daikinkmm.pipeLiquid
import com.mellarix.daikinkmm.pipeGas
import com.mellarix.daikinkmm.pipeLengthUnit
import com.mellarix.daikinkmm.maxPipeLength
import com.mellarix.daikinkmm.pipeLengthMaxHeightDiff
import com.mellarix.daikinkmm.pipeLengthOneRoom
import com.mellarix.daikinkmm.pipeLengthEquivLength
import com.mellarix.daikinkmm.minInsulationThicknessUnit
import com.mellarix.daikinkmm.minInsulationThicknessLiquidIn
import com.mellarix.daikinkmm.minInsulationThicknessGasIn
import com.mellarix.daikinkmm.compressorInfo
import com.mellarix.daikinkmm.compressorInverter
import com.mellarix.daikinkmm.compressorStd
import com.mellarix.daikinkmm.outdoor
import com.mellarix.daikinkmm.indoor
import com.mellarix.daikinkmm.groupOthers
import com.mellarix.daikinkmm.type
import com.mellarix.daikinkmm.pipeThicknessUnit
import com.mellarix.daikinkmm.airflowRateHiLo
import com.mellarix.daikinkmm.runningCurrent
import com.mellarix.daikinkmm.powerSupply
import com.mellarix.daikinkmm.weightUnit
import com.mellarix.daikinkmm.mcbSize
import com.mellarix.daikinkmm.efficiencyRating
import com.mellarix.daikinkmm.equipmentType
import com.mellarix.daikinkmm.pumpHeadUnit
import com.mellarix.daikinkmm.refrigerantType
import com.mellarix.daikinkmm.refrigerantCharge

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TechSpecViewModel : PeldarelViewModel() {

    /**
     * Written by both the cached preload and the network callback; each write clears, refills and
     * re-sorts it.
     */
    var categories: SnapshotStateList<TechSpecCategory> = mutableStateListOf()
    /**
     * shareText treats an empty itemId on this or selectedModel as no selection and returns an
     * empty string.
     */
    var selectedCategory: TechSpecCategory by mutableStateOf(TechSpecCategory())
    var selectedModel: TechSpecModel by mutableStateOf(TechSpecModel())
    @Volatile
    private var apiDone = false

    init {
        GlobalScope.async(Dispatchers.Main) {
            preloadData()
            // The loading indicator is raised only when the cache gave nothing and the network has
            // not answered yet; if the network finished first, the indicator stays off.
            if (categories.isEmpty() && !apiDone) isApiLoading = true
        }
        // The first lambda receives the fetched list on success; the trailing lambda runs on
        // failure.
        CoreAPI().techSpec({ list ->
            apiDone = true
            categories.clear()
            categories.addAll(list)
            // Example: entries (order 1, "B"), (order 1, "A"), (order 0, "C") end up as C, A, B.
            categories.sortWith(compareBy({ it.order }, { it.name }))
            isApiLoading = false

            // The cache is replaced wholesale after the list is updated, so the next preloadData
            // reads exactly this list.
            CoreRepo.db.removeAllTechSpec()
            list.forEach { item ->
                CoreRepo.db.addTechSpec(item.toRealmObject())
            }
        }) {
            // Setting apiDone on failure also makes a preload that has not yet reached its Main
            // step skip filling the list.
            apiDone = true
            isApiLoading = false
        }
    }

    override fun shareText(): String {
        if (selectedCategory.itemId.isEmpty()) return ""
        if (selectedModel.itemId.isEmpty()) return ""

        // The check ignores case and looks only at the prefix, so "VRV IV" and "vrv-x" both add
        // the compressor block.
        val isVrv = selectedCategory.name.startsWith("vrv", true)
        val modelType = selectedModel.modelType()
        val isOutdoor = modelType == TechSpecModelType.Outdoor
        val isIndoor = modelType == TechSpecModelType.Indoor

        return buildString {
            append(pageTitle + "\n\n")
            append(L.model.title.selectModel() + ":\n" + selectedCategory.name + " - " + selectedModel.name + "\n\n")
            append(L.techSpec.title.coolingCapacityRated() + "\n")
            append("BTU/h: " + selectedModel.capacityBtuPerHour + "\n")
            append("kW: " + selectedModel.capacityKw + "\n\n")
            append(L.techSpec.title.dimensionUnit("mm") + "\n")
            append("H x W x D: " + selectedModel.dimensionMm + "\n\n")
            append(L.techSpec.title.pipeSizeUnit("Inch") + "\n")
            append(L.techSpec.title.pipeLiquid() + ": " + selectedModel.pipeSizeLiquidInch + "\n")
            append(L.techSpec.title.pipeGas() + ": " + selectedModel.pipeSizeGasInch + "\n\n")
            // Pipe lengths are written only for outdoor models and insulation thickness only for
            // indoor ones; an Unknown type gets neither block.
            if (isOutdoor) {
                append(L.techSpec.title.pipeLengthUnit("m") + "\n")
                append(L.techSpec.title.maxPipeLength() + ": " + selectedModel.pipingLengthMaxLengthM + "\n")
                append(L.techSpec.title.pipeLengthMaxHeightDiff() + ": " + selectedModel.pipingLengthMaxHeightM + "\n")
                append(L.techSpec.title.pipeLengthOneRoom() + ": " + selectedModel.pipingLengthForOneRoomM + "\n")
                append(L.techSpec.title.pipeLengthEquivLength() + ": " + selectedModel.pipingLengthEquivLengthM + "\n\n")
            }
            if (isIndoor) {
                append(L.techSpec.title.minInsulationThicknessUnit("Inch") + "\n")
                append(L.techSpec.title.minInsulationThicknessLiquidIn() + ": " + selectedModel.minInsulationThicknessLiquidIn + "\n")
                append(L.techSpec.title.minInsulationThicknessGasIn() + ": " + selectedModel.minInsulationThicknessGasIn + "\n\n")
            }
            if (isVrv) {
                append(L.techSpec.title.compressorInfo() + "\n")
                append(L.techSpec.title.compressorInverter() + ": " + selectedModel.compressorInverter + "\n")
                append(L.techSpec.title.compressorStd() + ": " + selectedModel.compressorStandard + "\n\n")
            }
            append(L.techSpec.title.groupOthers() + "\n")

            // For Unknown the value stays empty, so the line reads as the label followed by ": "
            // and nothing after it.
            var type = ""
            when (modelType) {
                TechSpecModelType.Outdoor -> type = L.model.title.outdoor()
                TechSpecModelType.Indoor -> type = L.model.title.indoor()
                TechSpecModelType.Unknown -> {}
            }
            append(L.techSpec.title.type() + ": " + type + "\n")
            append(L.techSpec.title.pipeThicknessUnit("cm") + ": " + selectedModel.pipeThicknessCm + "\n")
            append(L.techSpec.title.airflowRateHiLo() + ": " + selectedModel.otherAirflowRateCfm + "\n")
            append(L.techSpec.title.runningCurrent() + ": " + selectedModel.otherRunningCurrent + "\n")
            append(L.techSpec.title.powerSupply() + ": " + selectedModel.powerSupply + "\n")
            append(L.techSpec.title.weightUnit("kg") + ": " + selectedModel.weight + "\n")
            append(L.techSpec.title.mcbSize() + ": " + selectedModel.otherMcbSize + "\n")
            append(L.techSpec.title.efficiencyRating() + ": " + selectedModel.efficiencyRating + "\n")
            append(L.techSpec.title.equipmentType() + ": " + selectedModel.equipmentType + "\n")

            // Indoor models get pump head and outdoor models get refrigerant type and charge;
            // Unknown models get neither before the trailing link.
            if (isIndoor) {
                append(L.techSpec.title.pumpHeadUnit("mm") + ": " + selectedModel.pumpHead + "\n")
            } else if (isOutdoor) {
                append(L.techSpec.title.refrigerantType() + ": " + selectedModel.gasType + "\n")
                append(L.techSpec.title.refrigerantCharge("kg") + ": " + selectedModel.otherGasChargeKg + "\n\n")
            }
            append("https://app.example/techspec")
        }
    }

    /**
     * Reads the cache on IO and then switches to Main, so list changes happen on the same thread
     * as the network callback's UI updates.
     */
    suspend fun preloadData() {
        val all = withContext(Dispatchers.IO) {
            CoreRepo.db.getAllTechSpecs()
        }
        withContext(Dispatchers.Main) {
            // If the network already answered, the cached data is discarded.
            if (apiDone) return@withContext
            categories.clear()
            categories.addAll(all)
            categories.sortWith(compareBy({ it.order}, {it.name }))
        }
    }

    /**
     * Matches only top-level categories; an unknown id yields an empty category instead of null.
     */
    fun categoryOf(itemId: String): TechSpecCategory {
        return categories.firstOrNull { it.itemId == itemId } ?: TechSpecCategory()
    }

    /**
     * Searches categories in their sorted order and returns the first model with the id, so a
     * duplicated model id resolves to the earliest category.
     */
    fun modelOf(itemId: String): TechSpecModel {
        for (cat in categories) {
            val model = cat.models.firstOrNull { it.itemId == itemId }
            model?.let { return it }
        }
        return TechSpecModel()
    }

    /**
     * Returns the first category whose models include the given model id, or an empty category
     * when none does.
     */
    fun matchSelectedCategory(modelId: String): TechSpecCategory {
        for (cat in categories) {
            if (cat.models.any { it.itemId == modelId }) return cat
        }
        return TechSpecCategory()
    }

    /**
     * Uses targetItemId from the base class; on the first match it sets both selections together
     * and returns true, otherwise it leaves the selections unchanged and returns false.
     */
    fun linkTargetId(): Boolean {
        for (cat in categories) {
            val matching = cat.models.filter { it.itemId == targetItemId }
            if (matching.isNotEmpty()) {
                selectedCategory = cat
                selectedModel = matching.first()
                return true
            }
        }
        return false
    }
}
