/*
 * Callback with no arguments that clears the email field by sending an empty string to
 * onInfoChanged.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.RegisterCourseFormData

internal class ClearEmailAction(private val viewModel: RegisterCourseModel) : () -> Unit {
    override fun invoke() { viewModel.onInfoChanged(RegisterCourseFormData::email, "") }
}
