/*
 * A (LoginData) -> Unit callback that ignores its argument and calls
 * CoreAPI.submitServiceRequisition with the stored requisition; its success callback receives a
 * String.
 */
package com.mellarix.daikinkmm

internal class SubmitServiceRequisitionLoginAction(private val api: CoreAPI, private val data: ServiceRequisition, private val onSuccess: (String) -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.submitServiceRequisition(data, onSuccess, onFailure)
    }
}
