/*
 * Success callback for the warranty check: it shows the result and turns loading off, ignoring the
 * CheckSaasWarrantyData it receives.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.CheckSaasWarrantyData

internal class SaasWarrantyCheckSuccessHandler(
    private val showResult: MutableState<Boolean>,
    private val loading: MutableState<Boolean>
) : (CheckSaasWarrantyData) -> Unit {
    override fun invoke(data: CheckSaasWarrantyData) {
        showResult.value = true
        loading.value = false
    }
}
