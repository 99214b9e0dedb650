/*
 * Copies each outdoor serial number edit into the view model field, then passes that text to
 * onFormChange keyed by InquiryFormData.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.InquiryFormData

internal class OutdoorSerialNoChanged(private val viewModel: InquiryViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.outdoorSerialNo = it
        viewModel.onFormChange(InquiryFormData::outdoorSerialNo, it)
    }
}
