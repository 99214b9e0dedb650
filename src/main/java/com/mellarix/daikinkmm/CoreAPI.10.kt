package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.plus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Sends the applied error code query, the service requisition and the feedback form
// to the server and reports the outcome through the given callbacks.
class CoreAPI(internal val baseUrl: String, internal val client: HttpClient) {

    fun appliedErrorCode(onSuccess: (categories:List<AppliedErrorCodeCategory>, errorCodes: List<AppliedErrorCode>) -> Unit, onFailure: (Exception) -> Unit ){
        // GlobalScope is not tied to the caller, so leaving the caller does not cancel the call,
        // and the callbacks run on applicationDispatcher.
        GlobalScope.launch(applicationDispatcher) {
            try{
                val response = client.submitForm(
                    url = "$baseUrl/syncappliederrorcode",
                    formParameters = sessionFormParameters()
                )
                val userData: ResultData<AppliedErrorCodeData> = response.body()
                // Success needs both HTTP 200 and a body code of 200. The body is decoded first,
                // so a reply that does not decode as ResultData ends in the catch block instead.
                if(response.status == HttpStatusCode.OK && userData.code == 200){
                    onSuccess(userData.data.categories, userData.data.errorCodes)
                }else if(userData.code == 102 ){ // relogin
                    // before failing the api call, relogin on behalf of the user
                    reloginLastSuccessful({ login ->
                        if(!login.isActive){
                            onFailure(Exception("User Account Inactive"))
                        }else {
                            // Once relogin reports an active account, the same call is run again
                            // with the same callbacks.
                            appliedErrorCode(onSuccess, onFailure)
                        }
                    }, onFailure)
                }else {
                    // The server description becomes the message, and the server code is carried
                    // as the cause's message.
                    onFailure(Exception(userData.description, Throwable(userData.code.toString())))
                }
            }catch (e: Exception){
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }

    fun submitServiceRequisition(data: ServiceRequisition, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit = {}){
        // The parts are built before the coroutine starts. A retry after relogin calls this method
        // again, so they are rebuilt from data.
        val partData = formData {
            data.formData().forEach {
                append(it)
            }
        }
        GlobalScope.launch(applicationDispatcher) {
            try{
                val response = client.submitFormWithBinaryData(
                    url = "$baseUrl/requisition",
                    formData = partData
                )
                val userData: ResultData<ServiceRequisitionData> = response.body()
                if(response.status == HttpStatusCode.OK && userData.code == 200){
                    onSuccess(userData.data.requistionId)
                }else if(userData.code == 102 ){ // relogin
                    // before failing the api call, relogin on behalf of the user
                    reloginLastSuccessful({ login ->
                        if(!login.isActive){
                            onFailure(Exception("User Account Inactive"))
                        }else {
                            submitServiceRequisition(data, onSuccess, onFailure)
                        }
                    }, onFailure)
                }else {
                    onFailure(Exception(userData.description, Throwable(userData.code.toString())))
                }
            }catch (e: Exception){
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }

    fun submitFeedback(data: FeedbackFormData, onSuccess: () -> Unit, onFailure: (Exception) -> Unit = {}){
        GlobalScope.launch(applicationDispatcher) {
            try{
                // The session parameters are merged with the feedback fields into one form body.
                val parms = this@CoreAPI.sessionFormParameters() + Parameters.build {
                    append("first_name", data.firstName)
                    append("last_name", data.lastName)
                    append("email", data.email)
                    append("mobile_number", data.mobileNo)
                    append("other_remarks", data.feedback)
                }
                val response = client.submitForm(
                    url = "$baseUrl/feedback",
                    formParameters = parms
                )
                // Only the code is checked; the map in data is not read.
                val userData: ResultData<Map<String, String>> = response.body()
                if(response.status == HttpStatusCode.OK && userData.code == 200){
                    onSuccess()
                }else if(userData.code == 102 ){ // relogin
                    // before failing the api call, relogin on behalf of the user
                    reloginLastSuccessful({ login ->
                        if(!login.isActive){
                            onFailure(Exception("User Account Inactive"))
                        }else {
                            submitFeedback(data, onSuccess, onFailure)
                        }
                    }, onFailure)
                }else {
                    onFailure(Exception(userData.description, Throwable(userData.code.toString())))
                }
            }catch (e: Exception){
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }

}
