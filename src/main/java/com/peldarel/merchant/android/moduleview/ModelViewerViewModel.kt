/*
 * Holds Compose-observable state for browsing tech-spec categories and models and for a dashboard
 * search. Construction starts one model-list fetch, whose success callback sorts each category's
 * models by name, then sorts the categories and replaces the list contents. The lookup methods
 * read that loaded list, and search wraps its request in the loading flag.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.DashboardSearchResult
import com.mellarix.daikinkmm.TechSpecCategory
import com.mellarix.daikinkmm.TechSpecModel

class ModelViewerViewModel : PeldarelViewModel() {

    var categories: SnapshotStateList<TechSpecCategory> = mutableStateListOf()
    var selectedCategory: MutableState<TechSpecCategory> = mutableStateOf(TechSpecCategory())
    var selectedModel: MutableState<TechSpecModel> = mutableStateOf(TechSpecModel())

    val searchTerm: MutableState<String> = mutableStateOf("")

    var searchResult: SnapshotStateList<DashboardSearchResult> = mutableStateListOf()

    init {
        // The failure callback is empty, so on error the categories keep their current, initially
        // empty, contents.
        CoreAPI().modelList(
            { result ->
                categories.clear()
                result.forEach { category ->
                    category.models = category.models.sortedBy { modelSort -> modelSort.name }
                }
                categories.addAll(result)
                // Sorts by order, with name breaking ties: orders 1, 1, 0 with names B, A, C give
                // C, A, B.
                categories.sortWith(compareBy({ categorySort -> categorySort.order }, { categorySort -> categorySort.name }))
            },
            { },
        )
    }

    fun categoryOf(itemId: String) : TechSpecCategory {
        // Returns a new default category rather than null when nothing matches, including before
        // the list has loaded.
        return categories.firstOrNull { category -> category.itemId == itemId } ?: TechSpecCategory()
    }

    fun modelOf(itemId: String) : TechSpecModel {
        // Searches the models of all categories and returns the first match in category order.
        return categories.flatMap { category -> category.models }.firstOrNull { model -> model.itemId == itemId } ?: TechSpecModel()
    }

    fun searchModelInfo(text:String,onResult:(List<DashboardSearchResult>) -> Unit) {
        setApiLoading(true)

        CoreAPI().dashboardSearch(
            text,
            { result ->
                setApiLoading(false)
                onResult(result)
            },
            {
                setApiLoading(false)
                // The caller gets an empty list, the same result as a search with no hits.
                onResult(listOf())
            },
        )
    }
}
