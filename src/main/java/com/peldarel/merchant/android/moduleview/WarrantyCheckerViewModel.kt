/*
 * Keeps the warranty lookup's two text inputs as Compose state and sends them to
 * CoreAPI.checkWarranty. A successful result is stored in warranty before the caller's callback
 * runs, so the screen can read it from state. validateFields only reports whether both inputs are
 * filled, and submitForm sends whatever values are present.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CheckWarrantyData
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.unknownError

class WarrantyCheckerViewModel : PeldarelViewModel() {
    val model: MutableState<String> = mutableStateOf("")
    val serial: MutableState<String> = mutableStateOf("")
    /**
     * Holds a default CheckWarrantyData until a successful check replaces it. A failure leaves the
     * previous value in place.
     */
    val warranty: MutableState<CheckWarrantyData> = mutableStateOf(CheckWarrantyData())

    /**
     * True only when both fields are non-empty, so a whitespace-only value still passes.
     */
    fun validateFields() =
        model.value.isNotEmpty().and(serial.value.isNotEmpty())

    fun submitForm(onSuccess: (data: CheckWarrantyData) -> Unit, onFailure: (error: String) -> Unit) {
        // On failure the caller gets the error's message, or unknownError's text when that message
        // is null.
        CoreAPI().checkWarranty(
            model.value,
            serial.value,
            onSuccess = { data ->
                warranty.value = data
                onSuccess(data)
            },
            onFailure = {
                onFailure(it.message ?: unknownError(L.error.message))
            }
        )
    }
}
