/*
 * Forwards contact text edits to the form's companyContact field and updates the shared error
 * state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.required

internal class CourseRegisterContactChangeHandler(
    private val viewModel: RegisterCourseModel,
    private val contactErrorMessage: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onInfoChanged(CourseRegisterContactChangeProperty.ref, text)
        // Blank input such as "  " sets the required message, and any other text clears it to "".
        contactErrorMessage.value = if (text.isBlank()) required(L.general.placeholder) else ""
    }
}
