/*
 * Text-change callback for email that writes the value to the view model, then sets the shared
 * error state from two checks.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.RegisterCourseFormData
import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.common.isValidEmail
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.required

internal class EmailChangedHandler(
    private val viewModel: RegisterCourseModel,
    private val emailErrorMessage: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        viewModel.onInfoChanged(RegisterCourseFormData::email, newValue)
        // The checks run in order: blank input gives the required message, a non-blank value
        // failing isValidEmail gives "Invalid email format", and otherwise the error clears.
        emailErrorMessage.value =
            if (newValue.isBlank()) required(L.general.placeholder) else if (!newValue.isValidEmail()) "Invalid email format" else ""
    }
}
