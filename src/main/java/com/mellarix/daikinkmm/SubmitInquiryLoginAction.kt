/*
 * A (LoginData) -> Unit callback that ignores its argument and calls CoreAPI.submitInquiry with
 * the stored form data and both callbacks.
 */
package com.mellarix.daikinkmm

internal class SubmitInquiryLoginAction(private val api: CoreAPI, private val data: InquiryFormData, private val onSuccess: () -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.submitInquiry(data, onSuccess, onFailure)
    }
}
