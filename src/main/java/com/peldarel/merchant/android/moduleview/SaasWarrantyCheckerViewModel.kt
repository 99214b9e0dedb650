package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CheckSaasHasRegisterWarrantyData
import com.mellarix.daikinkmm.CheckSaasWarrantyData
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.unknownError

class SaasWarrantyCheckerViewModel : PeldarelViewModel() {
    var model by mutableStateOf("")
    var serial by mutableStateOf("")
    var warranty by mutableStateOf(CheckSaasWarrantyData())
    var registerOption by mutableStateOf(CheckSaasHasRegisterWarrantyData())

    /**
     * Whether the registration section shows is asked once per instance; on failure it stays off.
     */
    init {
        CoreAPI().checkSaasHasRegisterWarranty(onSuccess = { registerOption = it })
    }

    fun validateFields() = model.isNotEmpty() && serial.isNotEmpty()

    /**
     * warranty is set before onSuccess runs; on failure it keeps its previous value.
     */
    fun submitForm(onSuccess: (CheckSaasWarrantyData) -> Unit, onFailure: (String) -> Unit) {
        CoreAPI().checkSaasWarranty(
            model,
            serial,
            onSuccess = { data ->
                warranty = data
                onSuccess(data)
            },
            onFailure = {
                onFailure(it.message ?: unknownError(L.error.message))
            }
        )
    }
}
