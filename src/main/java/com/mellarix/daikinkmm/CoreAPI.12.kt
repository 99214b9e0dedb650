package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.parametersOf
import io.ktor.http.plus

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Wraps form-posted endpoints under baseUrl and reports each result through callbacks.
 */
class CoreAPI {
    val baseUrl: String
    val client: HttpClient

    fun moduleList(
        onSuccess: (GetModuleListData) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Returns at once. Callbacks run on the application dispatcher, and the launched job is
        // never returned, so callers cannot cancel it.
        GlobalScope.launch(getApplicationDispatcher()) {
            try {
                val response = client.submitForm(
                    "${baseUrl}/getmodulelist",
                    sessionFormParameters(),
                )
                val decodedResponse = response.body<ResultData<GetModuleListData>>()
                // Success needs both HTTP 200 and a body code of 200. The body is decoded first,
                // so a body that won't decode goes to the catch block instead.
                if (response.status == HttpStatusCode.OK && decodedResponse.code == 200) {
                    onSuccess(decodedResponse.data)
                } else if (decodedResponse.code == 102) {
                    // Code 102: log in again, then retry the request
                    reloginLastSuccessful({ moduleList(onSuccess, onFailure) }, onFailure)
                } else {
                    // The server's description becomes the message, and its numeric code is
                    // carried as the cause's message text.
                    onFailure(Exception(decodedResponse.description, Throwable(decodedResponse.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }

    /**
     * With the default onFailure, errors are dropped after logging.
     */
    fun modulePasswordRequest(
        moduleId: String,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(getApplicationDispatcher()) {
            try {
                val response = client.submitForm(
                    "${baseUrl}/modulepasswordrequest",
                    sessionFormParameters() + parametersOf("module", moduleId)
                )
                val decodedResponse = response.body<ResultData<EmptyData>>()
                if (response.status == HttpStatusCode.OK && decodedResponse.code == 200) {
                    onSuccess()
                } else if (decodedResponse.code == 102) {
                    // Code 102: log in again, then retry the request
                    reloginLastSuccessful({ modulePasswordRequest(moduleId, onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(decodedResponse.description, Throwable(decodedResponse.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }

    fun dashboardSearch(
        searchTerm: String,
        onSuccess: (List<DashboardSearchResult>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(getApplicationDispatcher()) {
            try {
                val response = client.submitForm(
                    "${baseUrl}/searchdashboard",
                    sessionFormParameters() + parametersOf("search_terms", searchTerm)
                )
                // This endpoint decodes into its own result type instead of the generic ResultData
                // wrapper.
                val decodedResponse = response.body<DashboardResultData>()
                if (response.status == HttpStatusCode.OK && decodedResponse.code == 200) {
                    onSuccess(decodedResponse.data)
                } else if (decodedResponse.code == 102) {
                    // Code 102: log in again, then retry the request
                    reloginLastSuccessful({ dashboardSearch(searchTerm, onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(decodedResponse.description, Throwable(decodedResponse.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }
}
