/*
 * Stores edited text in the view model's comments field and passes it to onFormChange under
 * InquiryFormData's comment property.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.InquiryFormData

internal class CommentChanged(private val viewModel: InquiryViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.comments = it
        viewModel.onFormChange(InquiryFormData::comment, it)
    }
}
