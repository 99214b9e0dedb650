/*
 * Keeps the state of an inquiry form and, on construction, loads the requirement and category
 * choices from CoreAPI. The UI edits the separate text and selection properties, or edits formData
 * directly through onFormChange. submitInquiry copies the text and selection values into formData
 * and sends it. resetForm clears all of them back to empty.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.InquiryFormData
import com.mellarix.daikinkmm.InquiryProductCategory
import com.mellarix.daikinkmm.InquiryRequirement

import kotlin.reflect.KMutableProperty1

// Holds the inquiry form state and the requirement/category lists loaded from CoreAPI.
class InquiryViewModel : PeldarelViewModel() {
    var formData by mutableStateOf(InquiryFormData())
    var selectedRequirement: InquiryRequirement? = null
    var selectedCategory: InquiryProductCategory? = null
    var listRequirement = mutableStateListOf<InquiryRequirement>()
    var listCategory = mutableStateListOf<InquiryProductCategory>()

    var indoorModelNo by mutableStateOf("")
    var indoorSerialNo by mutableStateOf("")
    var outdoorModelNo by mutableStateOf("")
    var outdoorSerialNo by mutableStateOf("")
    var comments by mutableStateOf("")

    /**
     * Runs once per instance. A success replaces both lists wholesale, with categories in
     * ascending orderId. A failure leaves them as they were, so on the first load they stay empty.
     */
    init {
        CoreAPI().inquiryInfo(
            onSuccess = { reasons, categories ->
                listRequirement.clear()
                listRequirement.addAll(reasons)

                listCategory.clear()
                listCategory.addAll(categories.sortedBy { it.orderId })
            },
            onFailure = { /* no-op */ }
        )
    }

    override fun shareText(): String = ""

    fun resetForm() {
        selectedRequirement = null
        selectedCategory = null
        indoorModelNo = ""
        indoorSerialNo = ""
        outdoorModelNo = ""
        outdoorSerialNo = ""
        comments = ""
        // The seven empty strings fill the leading positional parameters of copy in order, so this
        // call depends on the declared parameter order of InquiryFormData.
        formData = formData.copy("", "", "", "", "", "", "")
    }

    fun submitInquiry(
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Ensure all selected/inputted values are locked into the form model
        formData.requirementId = selectedRequirement?.itemId.orEmpty()
        // When nothing is selected, orEmpty puts an empty id here instead of null.
        formData.categoryId = selectedCategory?.itemId.orEmpty()
        formData.indoorModelNo = indoorModelNo
        formData.indoorSerialNo = indoorSerialNo
        formData.outdoorModelNo = outdoorModelNo
        formData.outdoorSerialNo = outdoorSerialNo
        formData.comment = comments

        // The form is sent as it stands after the assignments above; the success and failure
        // callbacks go straight to CoreAPI.
        CoreAPI().submitInquiry(formData, onSuccess, onFailure)
    }

    /**
     * Helper to handle field updates in one line
     */
    fun <T> onFormChange(field: KMutableProperty1<InquiryFormData, T>, value: T) {
        // The change is made on a copy and a new instance is then assigned, so the update passes
        // through the formData state setter instead of mutating the object already held.
        val updatedData = formData.copy()
        field.set(updatedData, value)
        formData = updatedData.copy()
    }
}
