package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.ParametersBuilder
import io.ktor.http.plus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreAPI(private val baseUrl: String, private val client: HttpClient) {

    //Terms and conditions
    fun termsAndConditions(
        countryCode: String,
        languageCode: String,
        onSuccess: (String) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // This returns at once. The request and both callbacks run later in a coroutine on
        // applicationDispatcher, so callers must not expect results on return.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/gettermandcondition"
                val paramsList = sessionFormParameters()
                val builder = ParametersBuilder()
                builder.apply {
                    append("country_code", countryCode)
                    append("language_code", languageCode)
                }
                // Session parameters come first, then the request's own fields, sent together as
                // one form.
                val responseST = client.submitForm(
                    url = url,
                    formParameters = paramsList + builder.build()
                )
                // The body is decoded before the status is checked. If a non-OK response body does
                // not parse as ResultData, the exception goes to the catch below, not to the code
                // branches.
                val result = responseST.body<ResultData<String>>()

                // Success needs both HTTP 200 and code 200 in the body. Code 102 means the session
                // needs a new login: reloginLastSuccessful gets a closure that repeats this same
                // request with the same arguments and callbacks. Any other code goes to onFailure.
                if (responseST.status == HttpStatusCode.OK && result.code == 200) {
                    onSuccess(result.data)
                } else if (result.code == 102) {
                    //relogin
                    reloginLastSuccessful(
                        { termsAndConditions(countryCode, languageCode, onSuccess, onFailure) },
                        onFailure
                    )
                } else {
                    // The description becomes the exception message, and the numeric code is kept
                    // as the cause's message so callers can read it.
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message!!)
                onFailure(e)
            }
        }
    }

    //Feed Data by user actions
    fun feedLog(
        moduleName: String,
        category: String = "",
        data: String = "",
        action: LogAction = LogAction.ENTRY,
        level: Int = 1,
    ) {
        val logData = LogChip(
            moduleName,
            category,
            data,
            action,
            level,
        )
        // Fire-and-forget: the default callbacks do nothing, so a failed log upload is never
        // reported.
        feedLog(logData)
    }

    fun feedLog(
        data: LogChip,
        onSuccess: () -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/insertusagelog"
                val paramsList = sessionFormParameters()
                val builder = ParametersBuilder()
                builder.apply {
                    append("module_name", data.moduleName)
                    append("category", data.category)
                    append("data", data.data)
                    // The enum constant's name is what is sent, so renaming a LogAction value
                    // changes what the server receives.
                    append("action", data.action.name)
                    // Level is sent as its decimal string, for example 1 becomes "1".
                    append("level", data.level.toString())
                }
                val responseSU = client.submitForm(
                    url = url,
                    formParameters = paramsList + builder.build()
                )
                val result = responseSU.body<ResultData<Map<String, String>>>()

                if (responseSU.status == HttpStatusCode.OK && result.code == 200) {
                    onSuccess()
                } else if (result.code == 102) {
                    //relogin
                    reloginLastSuccessful({ feedLog(data, onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message!!)
                onFailure(e)
            }
        }
    }

    //app content
    fun faqs(
        onSuccess: (List<FAQ>, List<FAQCategory>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/syncfaq"
                val paramsList = sessionFormParameters()
                val responseST = client.submitForm(
                    url = url,
                    formParameters = paramsList
                )
                val result = responseST.body<ResultData<FAQData>>()

                if (responseST.status == HttpStatusCode.OK && result.code == 200) {
                    onSuccess(result.data.faqs, result.data.categories)
                } else if (result.code == 102) {
                    //relogin
                    reloginLastSuccessful({ faqs(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message!!)
                onFailure(e)
            }
        }
    }

    fun errorCodes(
        onSuccess: (List<ErrorCode>, List<ErrorCodeHelpDocumentData>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/syncerrorcode"
                val paramsList = sessionFormParameters()
                val responseST = client.submitForm(
                    url = url,
                    formParameters = paramsList
                )
                val result = responseST.body<ResultData<ErrorCodeData>>()

                if (responseST.status == HttpStatusCode.OK && result.code == 200) {
                    onSuccess(result.data.errorCodes, result.data.helpdocs)
                } else if (result.code == 102) {
                    //relogin
                    reloginLastSuccessful({ errorCodes(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message!!)
                onFailure(e)
            }
        }
    }

}
