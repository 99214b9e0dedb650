package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreAPI(
    private val baseUrl: String,
    private val client: HttpClient,
) : kotlin.Any() {

    fun blanketWarranty(
        onSuccess: (list: List<BlanketWarranty>) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        // This returns at once. The request runs in GlobalScope on applicationDispatcher, so no
        // caller can cancel it, and callbacks run on that dispatcher.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/syncblanketwarranty",
                    formParameters = sessionFormParameters()
                )
                // The body is decoded before the status is checked, so a response whose body
                // doesn't parse as ResultData throws and ends in the catch, not the else branch.
                val body: ResultData<BlanketWarrantyData> = response.body()

                // Success needs both HTTP 200 and code 200 in the body. A body code of 102 counts
                // as an expired session whatever the HTTP status.
                if (response.status == HttpStatusCode.OK && body.code == 200) {

                    onSuccess(body.data.warrantyList)

                } else if (body.code == 102) {
                    // Session expired: log in again, then retry the request
                    reloginLastSuccessful(
                        { blanketWarranty(onSuccess, onFailure) },
                        onFailure = onFailure,
                    )
                } else {
                    // The server code travels as the cause's message, so code 500 gives a cause
                    // whose message is "500".
                    val exception = Exception(body.description, Throwable(body.code.toString()))
                    onFailure(exception)
                }

            } catch (e: Exception) {
                // Network and parse errors land here. The message can be null, hence the toString
                // fallback.
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }


    /**
     * onFailure defaults to a no-op, so without a handler, failures here are only logged.
     */
    fun newsCenter(
        onSuccess: (list: List<News>) -> Unit,
        onFailure: (Exception) -> Unit = {},
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/getnews",
                    formParameters = sessionFormParameters(),
                )
                val body: ResultData<NewsCenterData> = response.body()


                if (response.status == HttpStatusCode.OK && body.code == 200) {

                    onSuccess(body.data.news)

                } else if (body.code == 102) {
                    // Session expired: log in again, then retry the request
                    reloginLastSuccessful(
                        { newsCenter(onSuccess, onFailure) },
                        onFailure = onFailure,
                    )
                } else {
                    val exception = Exception(body.description, Throwable(body.code.toString()))
                    onFailure(exception)
                }

            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun materialSupplier(
        onSuccess: (list: List<MaterialSupplier>) -> Unit,
        onFailure: (Exception) -> Unit = {},
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/syncsupplierdirectory",
                    formParameters = sessionFormParameters()
                )
                val body: ResultData<MaterialSupplierData> = response.body()

                if (response.status == HttpStatusCode.OK && body.code == 200) {

                    onSuccess(body.data.list)

                } else if (body.code == 102) {
                    // Session expired: log in again, then retry the request
                    reloginLastSuccessful(
                        { materialSupplier(onSuccess, onFailure) },
                        onFailure = onFailure,
                    )
                } else {
                    val exception = Exception(body.description, Throwable(body.code.toString()))
                    onFailure(exception)
                }

            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

}
