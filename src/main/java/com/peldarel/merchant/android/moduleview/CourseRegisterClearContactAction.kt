/*
 * Empties the form's companyContact field through the model's onInfoChanged.
 */
package com.peldarel.merchant.android.moduleview

internal class CourseRegisterClearContactAction(
    private val viewModel: RegisterCourseModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onInfoChanged(CourseRegisterContactProperty.ref, "")
    }
}
