package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.parameters
import io.ktor.http.plus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreAPI(
    internal val baseUrl: String,
    internal val client : HttpClient
) {

    fun checkWarranty(
        model: String,
        serial: String,
        onSuccess: (CheckWarrantyData) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Returns at once; callbacks run on applicationDispatcher, not on the caller's thread.
        GlobalScope.launch(applicationDispatcher) {

            try {
                // Session fields go with every request, plus model_name and serial_number here.
                val response = client.submitForm(url = "$baseUrl/checkwarranty", formParameters = sessionFormParameters() + parameters {
                    append("model_name", model)
                    append("serial_number", serial)
                })

                // The body is decoded before the status is checked, so a body that doesn't parse
                // throws and reaches onFailure through the catch.
                val data =  response.body<ResultData<CheckWarrantyData>>()

                // Success needs both HTTP 200 and body code 200; code 102 triggers relogin
                // whatever the HTTP status is.
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data)
                } else if (data.code == 102) { // Relogin
                    // On code 102 the same call is reissued with identical arguments and callbacks
                    // after relogin, so the caller sees only the final result; relogin failures go
                    // to onFailure.
                    reloginLastSuccessful({ checkWarranty(model, serial, onSuccess, onFailure) }, onFailure)
                } else {
                    // The numeric code travels as the cause's message, so code 500 gives a cause
                    // whose message is "500".
                    onFailure(
                        Exception(data.description, Throwable(data.code.toString()))
                    )
                }
            } catch (e: Exception) {
                // Falls back to toString() when the exception has no message.
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun checkSaasWarranty(
        model: String,
        serial: String,
        onSuccess: (CheckSaasWarrantyData) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {

            try {
                val response = client.submitForm(url = "$baseUrl/saascheckwarranty", formParameters = sessionFormParameters() + parameters {
                    append("model_name", model)
                    append("serial_number", serial)
                })

                val data =  response.body<ResultData<CheckSaasWarrantyData>>()

                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data)
                } else if (data.code == 102) { // Relogin
                    reloginLastSuccessful({ checkSaasWarranty(model, serial, onSuccess, onFailure) }, onFailure)

                } else {
                    onFailure(
                        Exception(data.description, Throwable(data.code.toString()))
                    )
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun checkSaasHasRegisterWarranty(
        onSuccess: (CheckSaasHasRegisterWarrantyData) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {

            try {
                // Only the session fields are sent.
                val response = client.submitForm(url = "$baseUrl/saashasregisterwarranty", formParameters = sessionFormParameters() )

                val data =  response.body<ResultData<CheckSaasHasRegisterWarrantyData>>()

                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data)
                } else if (data.code == 102) { // Relogin
                    reloginLastSuccessful({ checkSaasHasRegisterWarranty(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(
                        Exception(data.description, Throwable(data.code.toString()))
                    )
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

}
