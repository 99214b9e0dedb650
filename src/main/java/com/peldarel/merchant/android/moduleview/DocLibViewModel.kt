/*
 * Loads the document library through CoreAPI().documentLibrary and keeps it in Compose state
 * lists. It has the same lookups as the public variant, except that child categories are sorted by
 * position and documents by name. DocumentLibraryActivity sets targetItemId and calls
 * linkTargetId.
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

class DocLibViewModel : PeldarelViewModel() {

    val categories = mutableStateListOf<DocLibCategory>()
    val documents = mutableStateListOf<DocLibDocument>()
    var defaultSearchTerm by mutableStateOf("")

    init {
        // 1 - get document library
        CoreAPI().documentLibrary({ categoriesData, documentsData ->

            categories.clear()
            categories.addAll(categoriesData)
            documents.clear()
            documents.addAll(documentsData)

        }, {})
    }

    fun categoryOf(catId: String): DocLibCategory? {
        // Duplicate itemIds resolve to the last entry. Returns null when nothing matches.
        return categories.findLast {
            it.itemId == catId
        }
    }

    fun categoriesWithParent(parentId: String): List<DocLibCategory> = categories.filter {
        it.parentId == parentId
    }.sortedBy { it.position }

    fun documentsWithCategory(catId: String): List<DocLibDocument> = documents.filter {
        it.categoryId == catId
    }.sortedBy { it.name }

    fun linkTargetId(): Boolean {
        // Example: targetItemId "2" with a loaded document "2" named "Doc 2" sets
        // defaultSearchTerm to "Doc 2" and returns true. With no match, it returns false and
        // leaves the term as it was.
        val doc = documents.filter {
            it.itemId == targetItemId
        }
        if (doc.isNotEmpty()) {
            defaultSearchTerm = doc.first().name
            return true
        }
        return false
    }

}
