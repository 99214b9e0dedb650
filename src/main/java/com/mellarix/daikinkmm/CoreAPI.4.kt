package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.parameters
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreAPI(val baseUrl: String, val client: HttpClient) {

    fun changePassword(
        newPassword: String, onSuccess: () -> Unit, onFailure: (Exception) -> Unit
    ) {
        // Each call starts its own coroutine on GlobalScope, so it is not cancelled with the
        // caller, and the callbacks run on applicationDispatcher.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val sessionParameters = sessionFormParameters()
                val response = client.submitForm(baseUrl + "/passwordupdate", parameters {
                    appendAll(sessionParameters)
                    append("new_password", newPassword)
                })
                val data = response.body<ResultData<EmptyData>>()
                when {
                    // Success needs both HTTP 200 and a body code of 200. The body is parsed
                    // first, so a code of 102 in a non-OK reply still triggers the relogin.
                    response.status == HttpStatusCode.OK && data.code == 200 -> onSuccess()
                    // 102: log in again, then retry the request
                    data.code == 102 -> reloginLastSuccessful(
                        { changePassword(newPassword, onSuccess, onFailure) }, onFailure)
                    else -> onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                // A body that fails to parse lands here. A null message is logged as an empty
                // string.
                onFailure(e)
            }
        }
    }

    fun getLatestProfile(
        onSuccess: (LoginData) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            // The profile comes from logging in again, and its LoginData goes straight to
            // onSuccess.
            reloginLastSuccessful(onSuccess, onFailure)
        }
    }

    fun modelElectricityConsumption(
        onSuccess: (List<ElectricalComsumption>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val sessionParameters = sessionFormParameters()
                val response = client.submitForm(baseUrl + "/getmodelelectricityconsumption", parameters {
                    appendAll(sessionParameters)
                })
                val data = response.body<ResultData<List<ElectricalComsumption>>>()
                when {
                    response.status == HttpStatusCode.OK && data.code == 200 -> onSuccess(data.data)
                    // 102: log in again, then retry the request
                    data.code == 102 -> reloginLastSuccessful(
                        { modelElectricityConsumption(onSuccess, onFailure) },
                        onFailure)
                    else -> onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    fun countryList(onSuccess: (List<Country>, List<CountryState>) -> Unit,
                    onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                // No session parameters are sent, and there is no relogin on 102.
                val response = client.submitForm(baseUrl + "/getcountrylisting")
                val data = response.body<ResultData<CountryData>>()

                when {
                    response.status == HttpStatusCode.OK && data.code == 200 -> onSuccess(data.data.country, data.data.states)
                    else -> onFailure(Exception(data.description))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

}
