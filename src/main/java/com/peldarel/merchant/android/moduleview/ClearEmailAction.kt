package com.peldarel.merchant.android.moduleview

internal class ClearEmailAction(private val viewModel: RegisterCourseModel) : () -> Unit {
    /**
     * Clears with an empty string, because set rejects null.
     */
    override fun invoke() { viewModel.onInfoChanged(EmailFieldReference, "") }
}
