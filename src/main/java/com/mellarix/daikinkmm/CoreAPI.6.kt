package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each call posts the session form parameters to one endpoint and reports the decoded result only
 * through its callbacks.
 */
class CoreAPI(val baseUrl: String, val client: HttpClient) {

    fun peldarelDirectory(
        onSuccess: (
            directories: List<Directory>,
            states: List<DirectoryState>
        ) -> Unit,
        onFailure: (error: Exception) -> Unit = {}
    ) {
        // Returns at once; the callbacks run later on applicationDispatcher, not on the caller's
        // thread.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/syncdaikindirectory",
                    formParameters = sessionFormParameters()
                )

                // The body is decoded before any status check, so a body that is not a ResultData
                // lands in the catch below, not in the else branch.
                val responseData: ResultData<DirectoryData> = response.body()

                when {
                    // Success needs both HTTP 200 and a body code of 200; either alone falls
                    // through.
                    response.status == HttpStatusCode.OK && responseData.code == 200 -> {
                        onSuccess(
                            responseData.data.directories,
                            responseData.data.states
                        )
                    }

                    // Session expired: log in again, then repeat the request
                    responseData.code == 102 -> {
                        // The code 102 branch does not check the HTTP status. A retry re-enters
                        // this method with the same callbacks and launches a fresh coroutine.
                        reloginLastSuccessful(
                            onSuccess = { peldarelDirectory(onSuccess, onFailure) },
                            onFailure = onFailure
                        )
                    }

                    else -> {
                        // The numeric code is kept as the cause's message, e.g. code 500 gives
                        // cause.message "500".
                        val exception = Exception(
                            responseData.description,
                            Throwable(responseData.code.toString())
                        )
                        onFailure(exception)
                    }
                }
            } catch (exception: Exception) {
                log.d { exception.message!! }
                // Network and decoding errors reach the same onFailure as server-reported errors.
                onFailure(exception)
            }
        }
    }

    fun equipmentWarrantyTnC(
        onSuccess: (content: String) -> Unit,
        onFailure: (error: Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/syncequipwarrantytnc",
                    formParameters = sessionFormParameters()
                )

                val responseData: ResultData<EquipWarrantyTnCData> = response.body()

                when {
                    response.status == HttpStatusCode.OK && responseData.code == 200 -> {
                        // An empty list is still a success and yields "". Only the first entry's
                        // content is passed on.
                        if (responseData.data.tncs.size > 0) {
                            onSuccess(responseData.data.tncs.first().content)
                        } else {
                            onSuccess("")
                        }
                    }

                    // Session expired: log in again, then repeat the request
                    responseData.code == 102 -> {
                        reloginLastSuccessful(
                            onSuccess = { equipmentWarrantyTnC(onSuccess, onFailure) },
                            onFailure = onFailure
                        )
                    }

                    else -> {
                        val exception = Exception(
                            responseData.description,
                            Throwable(responseData.code.toString())
                        )
                        onFailure(exception)
                    }
                }
            } catch (exception: Exception) {
                log.d { exception.message!! }
                onFailure(exception)
            }
        }
    }

    fun appliedProject(
        onSuccess: (
            systemTypes: List<SystemType>,
            projectListing: List<AppliedProject>
        ) -> Unit,
        onFailure: (error: Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/syncappliedproject",
                    formParameters = sessionFormParameters()
                )

                val responseData: ResultData<AppliedProjectData> = response.body()

                when {
                    response.status == HttpStatusCode.OK && responseData.code == 200 -> {
                        onSuccess(
                            responseData.data.appliedProject.systemTypes,
                            responseData.data.appliedProject.projectListing
                        )
                    }

                    // Session expired: log in again, then repeat the request
                    responseData.code == 102 -> {
                        reloginLastSuccessful(
                            onSuccess = { appliedProject(onSuccess, onFailure) },
                            onFailure = onFailure
                        )
                    }

                    else -> {
                        val exception = Exception(
                            responseData.description,
                            Throwable(responseData.code.toString())
                        )
                        onFailure(exception)
                    }
                }
            } catch (exception: Exception) {
                log.d { exception.message!! }
                onFailure(exception)
            }
        }
    }

}
