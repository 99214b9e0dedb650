/*
 * Holds the FAQ screen's data and choices. It loads questions and categories once at creation,
 * keeps the search term as observable state, and builds share text from the picked FAQ.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.FAQ
import com.mellarix.daikinkmm.FAQCategory

class FAQViewModel : PeldarelViewModel()  {
    var selectedCategory: FAQCategory? = null
    var selectedFAQ: FAQ? = null
    var listFAQ: SnapshotStateList<FAQ> = mutableStateListOf()
    var listCategory: SnapshotStateList<FAQCategory> = mutableStateListOf()
    var defaultSearchTerm: String by mutableStateOf("")

    init {
        // On success both lists are cleared and refilled, with the built "All" category placed
        // first; on failure they are left as they were.
        CoreAPI().faqs(
            onSuccess = {faqs, categories ->
                listFAQ.clear()
                listFAQ.addAll(faqs)
                listCategory.clear()
                listCategory.add(faqCategoryAll())
                listCategory.addAll(categories)
            },
            onFailure = {

            }
        )
    }

    /*
       Returns true if a FAQ matching targetItemId was found
    */
    fun linkTargetId(): Boolean {
        // find in listFAQ using itemId
        val search = listFAQ.filter { it.itemId == targetItemId }
        if (search.isNotEmpty()) {
            // A match does not select the FAQ; it fills the search box with its question so the
            // list narrows to it.
            defaultSearchTerm = search.first().question
            return true
        }
        return false
    }

    fun faqCategoryAll(): FAQCategory {
        return FAQCategory(itemId = "0", title = "All")
    }

    override fun shareText(): String {
        // With no FAQ selected the result is an empty string; otherwise it holds the page title,
        // the question, the answer and a fixed link line.
        selectedFAQ?.run {
            val builder = StringBuilder()
            builder.append("${pageTitle}\n\n")
            builder.append("Q: ${question}\n\n ")
            builder.append("A: ${answer}\n")
            builder.append("\nhttps://bit.ly/3VIPUEa")
            return builder.toString()
        }
        return ""
    }

}
