package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreAPI(
    internal val baseUrl: String,
    internal val client: HttpClient
) {
    /**
     * Returns at once. The callbacks run later on ApplicationDispatcher, and exactly one of them
     * runs per attempt.
     */
    fun techSpec(
        onSuccess: (List<TechSpecCategory>) -> Unit,
        onFailure: (Exception) -> Unit = defaultFailure
    ) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    "$baseUrl/synctechspec",
                    formParameters = sessionFormParameters()
                )
                // The body is parsed before the status is checked, so a non-OK reply whose body
                // doesn't match ResultData throws and reaches onFailure through the catch.
                val data = response.body<ResultData<TechSpecData>>()
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data.categories)
                } else if (data.code == 102) { // session expired: log in again, then retry
                    // The retry calls techSpec again with the same callbacks, so a fresh request
                    // is sent after the re-login.
                    reloginLastSuccessful({ techSpec(onSuccess, onFailure) }, onFailure)
                } else {
                    // The server's code is carried as the cause's message so callers can tell
                    // failures apart.
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }


    fun systemCompatibility(
        onSuccess: (List<SysCompCategory>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    "$baseUrl/syncsyscomp",
                    formParameters = sessionFormParameters()
                )

                val data = response.body<ResultData<SysCompData>>()
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data.categories)
                } else if (data.code == 102) { // session expired: log in again, then retry
                    reloginLastSuccessful(
                        { systemCompatibility(onSuccess, onFailure) },
                        onFailure
                    )
                } else {
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun emergencySettings(
        onSuccess: (List<EmergencySetting>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response =
                    client.submitForm(
                        "$baseUrl/syncemergencysetting",
                        formParameters = sessionFormParameters()
                    )
                val data = response.body<ResultData<EmergencySettingData>>()
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data.settings)
                } else if (data.code == 102) { // session expired: log in again, then retry
                    reloginLastSuccessful(
                        {
                            emergencySettings(
                                onSuccess,
                                onFailure
                            )
                        }, onFailure
                    )
                } else {
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }
}
