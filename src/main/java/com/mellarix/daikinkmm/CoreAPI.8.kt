package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each method returns at once. The result arrives later through onSuccess or onFailure, from a
 * coroutine on applicationDispatcher.
 */
class CoreAPI(val baseUrl: String, private val client: HttpClient) {

    fun fieldSettings(
        onSuccess: (List<FieldSetting>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(baseUrl + "/syncfieldsetting", sessionFormParameters())
                // The body is parsed before the status is checked, so a reply that fails to parse
                // goes to the catch block.
                val data: ResultData<FieldSettingData> = response.body()
                // Success needs both HTTP 200 and a body code of 200. A body code of 102 triggers
                // the retry whatever the HTTP status.
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data.settings)
                } else if (data.code == 102) { // session expired: log in again, then retry
                    reloginLastSuccessful({ fieldSettings(onSuccess, onFailure) }, onFailure)
                } else {
                    // The server code is kept as the cause's message, so callers can read it from
                    // cause?.message.
                    onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                // An exception thrown inside onSuccess is also caught here, so onFailure can run
                // after onSuccess.
                onFailure(e)
            }
        }
    }

    fun controlCardInfo(
        onSuccess: (ControlCard) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(baseUrl + "/synccontrolcardinformation", sessionFormParameters())
                val data: ResultData<ControlCardData> = response.body()
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data.cardInfo)
                } else if (data.code == 102) { // session expired: log in again, then retry
                    reloginLastSuccessful({ controlCardInfo(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    fun usefulLinks(
        onSuccess: (List<UsefulLink>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(baseUrl + "/syncusefullinks", sessionFormParameters())
                val data: ResultData<UsefulLinkData> = response.body()
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data.links)
                } else if (data.code == 102) { // session expired: log in again, then retry
                    reloginLastSuccessful({ usefulLinks(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

}
