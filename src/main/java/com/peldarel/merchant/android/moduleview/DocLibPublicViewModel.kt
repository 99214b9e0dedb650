/*
 * Loads the public document library when the view model is created and keeps its categories and
 * documents in Compose state lists, so screens reading them recompose when the data arrives. The
 * lookup methods filter those lists on demand, and linkTargetId turns targetItemId into a default
 * search term.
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

class DocLibPublicViewModel : PeldarelViewModel() {

    val categories = mutableStateListOf<DocLibCategory>()
    val documents = mutableStateListOf<DocLibDocument>()

    var defaultSearchTerm by mutableStateOf("")

    init {
        // 1 - get public document library
        CoreAPI().documentLibraryPublic({ categoriesData, documentsData ->

            categories.clear()
            // Clearing before adding means a repeated callback replaces the data instead of
            // appending to it. Both lists stay empty until the first callback.
            categories.addAll(categoriesData)
            documents.clear()
            documents.addAll(documentsData)

        }, {})
    }

    fun categoryOf(catId: String): DocLibCategory? {
        // With duplicate itemIds the later entry wins. Returns null when nothing matches.
        return categories.findLast {
            it.itemId == catId
        }
    }

    /**
     * Results keep the order the data was loaded in; neither helper here sorts.
     */
    fun categoriesWithParent(parentId: String): List<DocLibCategory> = categories.filter {
        it.parentId == parentId
    }

    fun documentsWithCategory(catId: String): List<DocLibDocument> = documents.filter {
        it.categoryId == catId
    }

    /**
     * Returns false and leaves the term unchanged when no document matches, which includes the
     * time before documents has loaded.
     */
    fun linkTargetId(): Boolean {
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
