/*
 * Clears the indoor serial number by blanking the view model field, then reporting the empty value
 * through onFormChange.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.InquiryFormData

internal class ClearIndoorSerialNo(private val viewModel: InquiryViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.indoorSerialNo = ""
        viewModel.onFormChange(InquiryFormData::indoorSerialNo, "")
    }
}
