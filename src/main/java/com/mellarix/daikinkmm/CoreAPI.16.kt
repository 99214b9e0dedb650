package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreAPI {
    private val baseUrl: String =
        if (BuildConfig.DEBUG) "${BuildConfig.DEBUG_APP_HOST}:8100" else "http://203.0.113.10:8100"
    private val client: HttpClient = setupClient()

    fun domesticWarranty(onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "$baseUrl/syncdomesticwarranty",
                    formParameters = sessionFormParameters()
                )
                val data = response.body<ResultData<DomesticWarrantyData>>()
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    val pdfPath = data.data.info.pdfPath
                    onSuccess(pdfPath)
                } else if (data.code == 102) {
                    // Session expired: log in again, then retry the request
                    reloginLastSuccessful({ domesticWarranty(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    fun commercialWarranty(onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "$baseUrl/synccommercialwarranty",
                    formParameters = sessionFormParameters()
                )
                val data = response.body<ResultData<CommercialWarrantyData>>()
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    val pdfPath = data.data.info.pdfPath
                    onSuccess(pdfPath)
                } else if (data.code == 102) {
                    // Session expired: log in again, then retry the request
                    reloginLastSuccessful({ commercialWarranty(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    fun remoteControlInfo(onSuccess: (List<RemoteControl>) -> Unit, onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "$baseUrl/getremotecontrolinfor",
                    formParameters = sessionFormParameters()
                )
                val data = response.body<ResultData<RemoteControlData>>()
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data.info)
                } else if (data.code == 102) {
                    // Session expired: log in again, then retry the request
                    reloginLastSuccessful({ remoteControlInfo(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }
}
