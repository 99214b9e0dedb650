/*
 * Holds the system-compatibility categories and the current selection, and keeps the list in step
 * with local storage. Construction starts two loads: a main-dispatcher coroutine reads saved
 * categories from CoreRepo.db, and CoreAPI().systemCompatibility fetches fresh ones. Either API
 * callback sets apiDone, so a cache read finishing later is discarded instead of overwriting newer
 * data. Selection lives in selectedCategory and selectedModel, which linkTargetId, the navigation
 * callback and shareText read and write. Lookups by itemId scan categories in their sorted order.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.CoreRepo
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.SysCompCategory
import com.mellarix.daikinkmm.SysCompModel
import com.mellarix.daikinkmm.compatibleModels
import com.mellarix.daikinkmm.nonCompatibleModels
import com.mellarix.daikinkmm.none
import com.mellarix.daikinkmm.selectModel
import com.mellarix.daikinkmm.toRealmObject
import kotlin.comparisons.compareBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SysCompViewModel : PeldarelViewModel() {
    var categories = mutableStateListOf<SysCompCategory>()

    var selectedCategory = mutableStateOf(SysCompCategory())
    var selectedModel = mutableStateOf(SysCompModel())

    var showCategoryList by mutableStateOf(true)
    /**
     * Set by both API callbacks and checked by preloadData after its IO read.
     */
    private var apiDone = false

    init {
        GlobalScope.async(Dispatchers.Main) {
            preloadData()

            // The loading flag is raised only when the cache gave nothing and the API has not
            // answered yet.
            if (categories.isEmpty() && !apiDone) {
                isApiLoading = true
            }
        }

        CoreAPI().systemCompatibility(
            { list ->
                apiDone = true
                categories.clear()
                categories.addAll(list)
                // Sorts by order, then by name: (1,"B"), (1,"A") and (0,"Z") become Z, A, B.
                categories.sortWith(compareBy({ it.order }, { it.name }))

                // Stored rows are wiped and rewritten from the unsorted response, so the cache
                // mirrors the last successful fetch.
                CoreRepo.db.removeAllSysComp()

                list.forEach {
                    CoreRepo.db.addSysComp(it.toRealmObject())
                }

                isApiLoading = false
            }, {
                // On failure the list is left as loaded from the cache.
                apiDone = true
                isApiLoading = false
            }
        )
    }

    override fun shareText(): String {
        return buildString {
            append("$pageTitle\n\n")
            append(L.model.title.selectModel() + "\n")
            append(selectedCategory.value.name + "\n")

            // modelOf never returns null, so an unknown id yields an empty model with no
            // compModels.
            val selectedObj = modelOf(selectedModel.value.itemId)

            append(
                selectedModel.value.name + "\n\n"
            )

            append(
                L.sysComp.message.compatibleModels() + "\n"
            )

            // Each compatible entry is resolved by itemId across all categories.
            selectedObj.compModels.forEach { comp ->
                val obj = modelOf(comp.itemId)
                append(obj.name + "\n")
            }
            if (selectedObj.compModels.isEmpty()) append(L.general.message.none() + "\n")

            append("\n")
            append(

                L.sysComp.message.nonCompatibleModels() + "\n\n"
            )

            append("\n")
            append("https://link.example/app")
        }
    }

    suspend fun preloadData() {
        val savedList = withContext(Dispatchers.IO) { CoreRepo.db.getAllSysComps() }
        // Checked after the suspension because the API callback may have filled categories during
        // the read.
        if (apiDone) return

        categories.clear()
        categories.addAll(savedList)
        categories.sortWith(compareBy({ it.order }, { it.name }))
    }

    /**
     * Selects the first category, in sorted order, holding a model whose itemId equals
     * targetItemId, and that model; returns whether one was found.
     */
    fun linkTargetId(): Boolean {
        var foundTargetModel = false

        run exit@{
            categories.forEach { cat ->
                cat.models.filter {
                    it.itemId == targetItemId
                }.also { list ->
                    if (list.isNotEmpty()) {
                        selectedCategory.value = cat
                        foundTargetModel = true
                        selectedModel.value = list.first()

                        // Leaves the labelled run block, stopping the scan of later categories.
                        return@exit
                    }
                }
            }
        }

        return foundTargetModel
    }

    /**
     * Returns null when no category matches, including for an empty id.
     */
    fun categoryOf(itemId: String) = categories.firstOrNull { it.itemId == itemId }

    fun modelOf(itemId: String): SysCompModel {
        categories.forEach { c ->
            c.models.firstOrNull { it.itemId == itemId }?.also { return it }
        }
        // An empty model instead of null lets callers read fields without checks.
        return SysCompModel()
    }

    /**
     * Returns the first category containing modelId, or an empty SysCompCategory when none does.
     */
    fun matchSelectedCategory(modelId: String): SysCompCategory {
        categories.forEach { c ->
            if (c.models.any { it.itemId == modelId }) {
                return c
            }
        }
        return SysCompCategory()
    }
}
