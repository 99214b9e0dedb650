/*
 * Holds the applied error code data for the module's screens. Construction starts a single CoreAPI
 * request whose success callback fills and sorts the category and code lists. isApiLoading stays
 * true until either callback runs. The lookup helpers search those lists. shareText builds text
 * from the chosen category and code.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.AppliedErrorCode
import com.mellarix.daikinkmm.AppliedErrorCodeCategory
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.selectCategory
import com.mellarix.daikinkmm.L

class AppliedErrorCodeViewModel: PeldarelViewModel() {
    var categories = mutableStateListOf<AppliedErrorCodeCategory>()
    var codes = mutableStateListOf<AppliedErrorCode>()
    /**
     * Both selections start as default objects with empty item ids, which shareText treats as
     * "nothing chosen".
     */
    var selectedCategory = mutableStateOf(AppliedErrorCodeCategory())
    var selectedErrorCode = mutableStateOf(AppliedErrorCode())

    init {
        isApiLoading = true
        CoreAPI().appliedErrorCode(
            onSuccess = { categoryList, code ->
                categories.clear()
                codes.clear()

                categories.addAll(categoryList)
                if (categories.size > 1) {
                    // Positions that fail to parse sort as 0, so "3", "x", "1" come out as "x",
                    // "1", "3"; sortBy is stable, so ties keep the server's order.
                    categories.sortBy { it.position.toIntOrNull() ?: 0 }
                }

                codes.addAll(code)
                if (codes.size > 1) {
                    // Names compare as strings, so "E10" sorts before "E2".
                    codes.sortBy { it.name }
                }
                isApiLoading = false
            },
            onFailure = {
                isApiLoading = false
            }
        )
    }

    override fun shareText(): String {
        if (selectedCategory.value.itemId.isEmpty()) return ""
        if (selectedErrorCode.value.itemId.isEmpty()) return ""

        val sb = StringBuilder()
        // The text gives the page title, then the category heading and name, then the code name,
        // then one subject and description pair for each action.
        sb.append("$pageTitle\n\n")
            .append("${selectCategory(L.appliedErrorCode.title)}\n${selectedCategory.value.name}\n")
            .append("${selectedErrorCode.value.name}\n\n")

        selectedErrorCode.value.actions?.let {
            for (action in it) {
                sb.append("${action.subject}\n")
                sb.append("${action.description}\n\n")
            }
        }
        sb.append("https://app-download.example/get")
        return sb.toString()
    }

    fun categoryOf(itemId: String): AppliedErrorCodeCategory? {
        // Returns the first category whose id matches, or null when none does.
        return categories.find { it.itemId == itemId }
    }

    fun errorCodesOf(categoryId: String): List<AppliedErrorCode> {
        // Returns a new list, empty when no code belongs to the category.
        return codes.filter { it.categoryId == categoryId }
    }
}
