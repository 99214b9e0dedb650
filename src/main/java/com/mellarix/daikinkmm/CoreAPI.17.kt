package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.plus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreAPI {
    private val baseUrl = "https://kmm-api.example/prod-stag-api/index.php"
    private val client = HttpClient {
        // Non-2xx responses do not throw here, so the body is still decoded and the status is
        // checked by hand in each call.
        expectSuccess = false
    }

    fun registerCourse(data: RegisterCourseFormData, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        // Both callbacks run on applicationDispatcher, inside this coroutine.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val params = sessionFormParameters() + Parameters.build {
                    append("course_id", data.courseID)
                    append("course_date", data.courseDate)
                    append("email", data.email)
                    append("salutation", data.salutation)
                    append("name", data.name)
                    append("nric", data.nric)
                    append("company_name", data.companyName)
                    append("company_contact_number", data.companyContact)
                }
                val response: HttpResponse =
                    client.submitForm(url = "$baseUrl/registercourse", formParameters = params)

                // If the body cannot be decoded as ResultData, the exception goes to the catch
                // block and then onFailure.
                val result: ResultData<Map<String, String>> = response.body()

                // Success needs both HTTP 200 and a body code of 200.
                if (response.status == HttpStatusCode.OK && result.code == 200) {
                    onSuccess()
                } else if (result.code == 102) {
                    // Server code 102 is handled whatever the HTTP status: it triggers
                    // reloginLastSuccessful, then replays this same request with the same
                    // callbacks.
                    reloginLastSuccessful({ registerCourse(data, onSuccess, onFailure) }, onFailure)
                } else {
                    // The server description becomes the message, and the server code becomes the
                    // cause's message, so callers can read the code.
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }

    /**
     * With the default onFailure, errors are dropped silently.
     */
    fun pressureSensor(onSuccess: (List<PressureSensor>) -> Unit, onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val params = sessionFormParameters()
                val response: HttpResponse =
                    client.submitForm(url = "$baseUrl/syncpressuresensor", formParameters = params)

                val result: ResultData<PressureSensorData> = response.body()

                if (response.status == HttpStatusCode.OK && result.code == 200) {
                    onSuccess(result.data.info)
                } else if (result.code == 102) {
                    reloginLastSuccessful({ pressureSensor(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }

    fun heatLoad(onSuccess: (List<HeatLoad>, List<LoadFactor>) -> Unit, onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val params = sessionFormParameters()
                val response: HttpResponse =
                    client.submitForm(url = "$baseUrl/syncheatload", formParameters = params)

                val result: ResultData<HeatLoadData> = response.body()

                if (response.status == HttpStatusCode.OK && result.code == 200) {
                    onSuccess(result.data.info, result.data.factors)
                } else if (result.code == 102) {
                    reloginLastSuccessful({ heatLoad(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }
}
