package com.mellarix.daikinkmm

import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each call returns at once. Results arrive only through the callbacks, which run on
 * applicationDispatcher inside a GlobalScope coroutine.
 */
class CoreAPI {

    fun refrigerantGasInfo(onSuccess: (List<RefrigerantGas>) -> Unit, onFailure: (Exception) -> Unit) {
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(baseUrl + "/syncrefrigerantgasinfo", sessionFormParameters())
                // The body is parsed before the status is checked, so a response that is not
                // ResultData throws here and reaches onFailure through the catch.
                val data = response.body<ResultData<RefrigerantGasData>>()
                // Any other code becomes an Exception whose message is the server description and
                // whose cause message holds the numeric code.
                when {
                    // Success needs both HTTP 200 and code 200, but code 102 is acted on whatever
                    // the HTTP status.
                    response.status == HttpStatusCode.OK && data.code == 200 -> onSuccess(data.data.info)
                    // 102: log in again, then retry the request
                    data.code == 102 -> reloginLastSuccessful(
                        {
                            // The retry repeats the whole request with the same callbacks, so a
                            // further 102 logs in again.
                            refrigerantGasInfo(
                                onSuccess,
                                onFailure
                            )
                        }, onFailure
                    )

                    else -> onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                // onSuccess runs inside the try, so an exception it throws is also passed to
                // onFailure.
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    /**
     * With the default onFailure, failures are only logged.
     */
    @Suppress("SpellCheckingInspection")
    fun thermistorResistorInfo(
        onSuccess: (List<ThermistorResistor>) -> Unit,
        onFailure: (Exception) -> Unit = {
            log.d { it.toString() }
        }
    ) {
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(
                    baseUrl + "/syncthermistorresistor",
                    sessionFormParameters()
                )
                val data = response.body<ResultData<ThermistorResistorData>>()
                when {
                    response.status == HttpStatusCode.OK && data.code == 200 -> onSuccess(data.data.info)
                    // 102: log in again, then retry the request
                    data.code == 102 -> reloginLastSuccessful(
                        {
                            thermistorResistorInfo(
                                onSuccess,
                                onFailure
                            )
                        }, onFailure
                    )

                    else -> onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    @Suppress("SpellCheckingInspection")
    fun pressureTransducerInfo(
        onSuccess: (List<PressureTransducer>) -> Unit,
        onFailure: (Exception) -> Unit = {
            log.d { it.toString() }
        }
    ) {
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(
                    baseUrl + "/syncpressuretransducerinfo",
                    sessionFormParameters()
                )
                val data = response.body<ResultData<PressureTransducerData>>()
                when {
                    response.status == HttpStatusCode.OK && data.code == 200 -> onSuccess(data.data.info)
                    // 102: log in again, then retry the request
                    data.code == 102 -> reloginLastSuccessful(
                        {
                            pressureTransducerInfo(
                                onSuccess,
                                onFailure
                            )
                        }, onFailure
                    )

                    else -> onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }
}
