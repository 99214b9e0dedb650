/*
 * Loads error codes and their help documents once, when the view model is created, into observable
 * lists that the UI reads. When loading succeeds and a target item id is set, the matching code
 * becomes the selected code. shareText then turns the selected code and its per-model actions into
 * plain text, and the help document getters pick the PDF or video group and sort it by model type.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.ErrorCode
import com.mellarix.daikinkmm.ErrorCodeHelpDocument
import com.mellarix.daikinkmm.ErrorCodeHelpDocumentData
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.description
import com.mellarix.daikinkmm.forModelType
import com.mellarix.daikinkmm.recommendedActions

class ErrorCodeViewModel : PeldarelViewModel() {
    var codes: SnapshotStateList<ErrorCode> = mutableStateListOf()
    var helpDocuments: SnapshotStateList<ErrorCodeHelpDocumentData> = mutableStateListOf()
    var selectedCode: ErrorCode by mutableStateOf(ErrorCode())

    init {
        // The loading flag goes up before the request and comes down in both callbacks, so a
        // failed request also ends the loading state.
        isApiLoading = true
        CoreAPI().errorCodes(
            onSuccess = {errorCodes: List<ErrorCode>, helpDocs: List<ErrorCodeHelpDocumentData> ->
                codes.clear()
                codes.addAll(errorCodes)
                helpDocuments.clear()
                helpDocuments.addAll(helpDocs)

                if (targetItemId.isNotEmpty()) {
                    // The target id can only be matched once the lists are filled; without a match
                    // the default empty ErrorCode stays selected.
                    linkTargetId()
                }
                isApiLoading = false
            },
            onFailure = {
                isApiLoading = false
            }
        )
    }

    override fun shareText(): String {
        val builder = StringBuilder()
        builder.append("${pageTitle} - ${selectedCode.name}\n\n")
            .append("${L.appliedErrorCode.title.description()}:\n${selectedCode.description}\n\n")
            .append("${L.appliedErrorCode.title.recommendedActions()}:\n")
        // When actions is null, the recommended-actions header is still written with nothing under
        // it; otherwise each action adds a model type line and its description.
        selectedCode.actions?.let { actions ->
            actions.forEach {
                builder.append("${L.appliedErrorCode.title.forModelType()} : ${it.modelType}\n")
                builder.append("${it.description}\n\n")
            }

        }
        builder.append("https://bit.ly/3VIPUEa")
        return builder.toString()
    }

    /*
    Returns true if a code matching targetItemId was found and selected
     */
    fun linkTargetId(): Boolean {
        // find in codes using itemId
        val search = codes.filter{ it.itemId == targetItemId }
        if (search.isNotEmpty()) {
            selectedCode = search.first()
            return true
        }
        return false
    }

    fun helpDocPdf(): List<ErrorCodeHelpDocument> {
        // Only the first group whose type is exactly "pdf" is used. Its documents come back as a
        // new list sorted by model type, or an empty list when no group matches.
        val search = helpDocuments.filter { it.documentType == "pdf" }
        if (search.isNotEmpty()) {
            val sorted = search.first().documents.sortedBy {
                it.modelType
            }
            return sorted
        }
        return listOf()
    }

    fun helpDocVideo(): List<ErrorCodeHelpDocument> {
        // Works the same as helpDocPdf, for the "video" group.
        val search = helpDocuments.filter { it.documentType == "video" }
        if (search.isNotEmpty()) {
            val sorted = search.first().documents.sortedBy {
                it.modelType
            }
            return sorted
        }
        return listOf()
    }

}
