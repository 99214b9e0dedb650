/*
 * Text-change callback for the company name that stores the new value in the view model first,
 * then updates the shared error state.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.RegisterCourseFormData
import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.required

internal class CompanyNameChangedHandler(
    private val viewModel: RegisterCourseModel,
    private val companyErrorMessage: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        viewModel.onInfoChanged(RegisterCourseFormData::companyName, newValue)
        // Blank input, whitespace-only such as "  " included, gives the required-field message,
        // and any other text resets the error to empty.
        companyErrorMessage.value =
            if (newValue.isBlank()) required(L.general.placeholder) else ""
    }
}
