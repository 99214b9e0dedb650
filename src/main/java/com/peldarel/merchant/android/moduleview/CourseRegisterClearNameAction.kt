/*
 * Empties the form's name field through the model's onInfoChanged.
 */
package com.peldarel.merchant.android.moduleview

internal class CourseRegisterClearNameAction(
    private val viewModel: RegisterCourseModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onInfoChanged(CourseRegisterNameProperty.ref, "")
    }
}
