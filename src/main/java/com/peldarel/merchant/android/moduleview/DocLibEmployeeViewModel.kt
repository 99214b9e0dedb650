/*
 * Loads employee document library categories and documents in one remote call and answers lookups
 * over them by id, parent and category. linkTargetId matches targetItemId against the loaded
 * documents to prefill the search term.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.DocLibCategory
import com.mellarix.daikinkmm.DocLibDocument

class DocLibEmployeeViewModel : PeldarelViewModel() {
    val categories = mutableStateListOf<DocLibCategory>()
    val documents = mutableStateListOf<DocLibDocument>()
    var defaultSearchTerm by mutableStateOf("")

    init {
        // Failure is ignored, which leaves both lists empty.
        CoreAPI().documentLibraryEmployee({ categoryData, documentData ->
            categories.clear()
            categories.addAll(categoryData)

            documents.clear()
            documents.addAll(documentData)
        }, {})

    }

    fun categoryOf(catId: String): DocLibCategory? {
        // Because this uses findLast, the last category wins when several share an id. It returns
        // null when none match.
        return categories.findLast {
            it.itemId == catId
        }
    }

    fun categoriesWithParent(parentId: String): List<DocLibCategory> {
        return categories.filter {
            it.parentId == parentId
        }
    }

    fun documentsWithCategory(catId: String): List<DocLibDocument> {
        return documents.filter {
            it.categoryId == catId
        }
    }

    /**
     * When nothing matches, including before the load finishes, this returns false and leaves
     * defaultSearchTerm unchanged.
     */
    fun linkTargetId(): Boolean {
        val foundDocument = documents.filter { it.itemId == targetItemId }

        if(foundDocument.isNotEmpty()){
            defaultSearchTerm = foundDocument.first().name

            return true
        }

        return false
    }
}
