/*
 * Fetches the terms-and-conditions text for a country and language and reports it through the two
 * callbacks. execute() picks the codes, POSTs them to "/gettnc", and decodes the JSON envelope.
 * onSuccess gets the text only on HTTP 200 with CODE_SUCCESS; anything else, including any thrown
 * exception, ends in onFailure.
 */
package com.mellarix.daikinkmm

import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class TermsAndConditionsCall(private val countryCode: String, private val languageCode: String, private val api: CoreAPI, private val onSuccess: (String) -> Unit, private val onFailure: (Exception) -> Unit) {

	suspend fun execute() {
		var iso_code = countryCode
		var language_code = languageCode
		try {
			// Without an explicit country, fall back to the session's country and language
			if (iso_code.isEmpty()) {
				val formParameters = api.sessionFormParameters()
				// A missing key becomes an empty string, which is still sent as a parameter.
				iso_code = formParameters["iso_code"] ?: ""
				language_code = formParameters["language_code"] ?: ""
			}
			val statement = api.client.request {
				url(api.baseUrl + "/gettnc")
				method = HttpMethod.Post
				parameter("iso_code", iso_code)
				parameter("language_code", language_code)
			}
			val body = statement.body<String>()
			// The body is decoded before the status is checked, so a non-JSON error body fails
			// here and goes to the catch block.
			val data = Json.decodeFromString<ResultData<TnCData>>(body)
			if (statement.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
				// A null data field throws here, and the catch below passes that to onFailure.
				onSuccess(data.data!!.tnc)
			} else {
				onFailure(Exception(data.description))
			}
		} catch (e: Exception) {
			log.d { e.message.toString() }
			onFailure(e)
		}
	}
}
