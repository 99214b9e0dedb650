/*
 * A (LoginData) -> Unit callback that ignores its argument and calls CoreAPI.submitFeedback with
 * the stored form data and both callbacks.
 */
package com.mellarix.daikinkmm

internal class SubmitFeedbackLoginAction(private val api: CoreAPI, private val data: FeedbackFormData, private val onSuccess: () -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.submitFeedback(data, onSuccess, onFailure)
    }
}
