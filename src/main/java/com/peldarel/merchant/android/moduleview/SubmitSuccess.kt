/*
 * Ends a successful submission in a fixed order: the shared loading state becomes false,
 * successDialog gets the text from L.inquiry.message.inquirySent(), and only then does the view
 * model reset the form.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.inquirySent

internal class SubmitSuccess(
    private val viewModel: InquiryViewModel,
    private val isLoading: MutableState<Boolean>,
    private val successDialog: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        isLoading.value = false
        successDialog.value = L.inquiry.message.inquirySent()
        viewModel.resetForm()
    }
}
