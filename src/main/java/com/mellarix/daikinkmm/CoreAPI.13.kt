package com.mellarix.daikinkmm

import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreAPI(private val projectBuildConfig: ProjectBuildConfig = ProjectBuildConfig()) {
    fun modelList(
        onSuccess: (List<TechSpecCategory>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Launched in GlobalScope, so the request is tied to no caller lifecycle and cannot be
        // cancelled from here; results arrive only through the callbacks, on
        // applicationDispatcher.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(url = "$baseUrl/getmodellisting", formParameters = sessionFormParameters())
                // The body is decoded before the status is checked, so a non-OK response whose
                // body is not a ResultData throws here and reaches onFailure through the catch
                // below.
                val resultData = response.body<ResultData<ModelListData>>()

                // Success needs both HTTP 200 and result code 200; code 102 is handled whatever
                // the HTTP status.
                if (response.status == HttpStatusCode.OK && resultData.code == 200) {
                    onSuccess(resultData.data.categories)
                } else if (resultData.code == 102) {
                    // Log in again with the last successful login, then retry
                    reloginLastSuccessful({ modelList(onSuccess, onFailure) }, onFailure)
                } else {
                    // The numeric result code travels as the cause's message, so callers read it
                    // from exception.cause?.message.
                    onFailure(Exception(resultData.description, Throwable(resultData.code.toString())))
                }
            } catch (e: Exception) {
                // Falls back to toString() because some exceptions carry no message.
                log.d(e.message ?: e.toString())
                onFailure(e)
            }
        }
    }

    fun documentLibrary(
        onSuccess: (List<DocLibCategory>, List<DocLibDocument>) -> Unit,
        onFailure: (Exception) -> Unit = { it.printStackTrace() }
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(url = "$baseUrl/getdoclibrarylisting", formParameters = sessionFormParameters())
                val resultData = response.body<ResultData<DocumentLibraryData>>()

                if (response.status == HttpStatusCode.OK && resultData.code == 200) {
                    onSuccess(resultData.data.categories, resultData.data.documents)
                } else if (resultData.code == 102) {
                    // Log in again with the last successful login, then retry
                    reloginLastSuccessful({ documentLibrary(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(resultData.description, Throwable(resultData.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message ?: e.toString())
                onFailure(e)
            }
        }
    }

    fun documentLibraryPublic(
        onSuccess: (List<DocLibCategory>, List<DocLibDocument>) -> Unit,
        onFailure: (Exception) -> Unit = { it.printStackTrace() }
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(url = "$baseUrl/getpubdoclibrarylisting", formParameters = sessionFormParameters())
                val resultData = response.body<ResultData<DocumentLibraryData>>()

                if (response.status == HttpStatusCode.OK && resultData.code == 200) {
                    onSuccess(resultData.data.categories, resultData.data.documents)
                } else if (resultData.code == 102) {
                    // Log in again with the last successful login, then retry
                    reloginLastSuccessful({ documentLibraryPublic(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(resultData.description, Throwable(resultData.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message ?: e.toString())
                onFailure(e)
            }
        }
    }
}
