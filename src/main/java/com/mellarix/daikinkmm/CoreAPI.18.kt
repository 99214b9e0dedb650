package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreAPI(internal val baseUrl:String, internal val client: HttpClient) {
    
    // Membership APIs
    
    fun memberCouponSettings(showAll: Boolean = false, onSuccess: (List<MemberCouponSetting>) -> Unit, onFailure: (Exception) -> Unit = {}) {
        // Callbacks run inside the coroutine on applicationDispatcher, not on the caller's thread.
        GlobalScope.launch (applicationDispatcher) {
            try {
                val response = client.submitForm("$baseUrl/membercouponsettings", sessionFormParameters {
                    // The showall field is sent only when showAll is true. Otherwise it is left
                    // out rather than sent as 0.
                    if(showAll) append("showall","1")
                })

                if (response.status == HttpStatusCode.OK) {
                    val data = response.body<List<MemberCouponSetting>>()
                    onSuccess(data)
                } else {
                    // A non-OK body is still parsed as ResultData. If that parse throws, the catch
                    // below reports it through onFailure.
                    val exception = response.body<ResultData<String>>()
                    if (exception.code == 102) {
                        // Code 102 triggers reloginLastSuccessful with a retry built from the same
                        // showAll and callbacks. If the relogin fails, only onFailure is called.
                        reloginLastSuccessful(memberCouponSettingsRelogin(showAll, onSuccess,onFailure), onFailure)
                    } else {
                        // The numeric code travels as the cause's message, so callers read it from
                        // cause.message.
                        onFailure(Exception(exception.description, Throwable(exception.code.toString())))
                    }
                }
            }
            catch (e: Exception) {
                log.d(e.message?:"")
                onFailure(e)
            }
        }
    }
    
    fun memberPoints(onSuccess: (MemberPointData,totalEarned:String,totalClaimed:String,totalAvailable:String) -> Unit, onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                
                val response = client.submitForm("$baseUrl/getmemberpoints", sessionFormParameters())
                // The body is parsed before the status check, so a body that is not ResultData
                // fails into the catch even on HTTP 200.
                val data = response.body<ResultData<MemberPointData>>()
                // Success needs both HTTP 200 and result code 200.
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data, data.data.totalEarned, data.data.totalClaimed, data.data.totalAvailable)
                } else {
                    if (data.code == 102) {
                        reloginLastSuccessful({ memberPoints(onSuccess, onFailure) }, onFailure)
                    } else {
                        onFailure(Exception(data.description, Throwable(data.code.toString())))
                    }
                }
            }
            catch (e: Exception) {
                log.d(e.message?:"")
                onFailure(e)
            }
        }
    }
    

    fun joinMembership(onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm("$baseUrl/joinmembership", sessionFormParameters(), false)
                    
                val data = response.body<ResultData<Map<String, String>>>()
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    // The returned map is ignored, and success is signalled with an empty string.
                    onSuccess("")
                } else {
                    if (data.code == 102) {
                        reloginLastSuccessful({ joinMembership(onSuccess, onFailure) },onFailure)
                    } else {
                        onFailure(Exception(data.description, Throwable(data.code.toString())))
                    }
                }
            } catch (e: Exception) {
                log.d(e.message ?: "")
                onFailure(e)
            }
        }
    }

    fun generateMemberActivity(onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response =
                    client.submitForm("$baseUrl/generatememberprocesslogs", sessionFormParameters(), false)

                val data = response.body<ResultData<Map<String, String>>>()
                if (response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess("")
                } else {
                    if (data.code == 102) {
                        reloginLastSuccessful({ generateMemberActivity(onSuccess, onFailure) },onFailure)
                    } else {
                        onFailure(Exception(data.description, Throwable(data.code.toString())))
                    }
                }
            } catch (e: Exception) {
                log.d(e.message ?: "")
                onFailure(e)
            }
        }
    }

    

}
