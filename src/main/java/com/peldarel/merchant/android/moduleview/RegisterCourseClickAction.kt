/*
 * Click handler that drops keyboard focus, then asks the view model to register, wiring the
 * success and failure callbacks to the two dialog states.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class RegisterCourseClickAction(
    private val focusManager: FocusManager,
    private val viewModel: RegisterCourseModel,
    private val successDialog: MutableState<String>,
    private val errorDialog: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Passing true forces focus to clear even if the focused element would otherwise keep it.
        focusManager.clearFocus(true)
        viewModel.registerCourse(SuccessRegisterCallback(successDialog), FailedRegisterCallback(errorDialog))
    }
}
