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

// Each call posts a form with the session parameters and, when the server answers
// with code 102, logs in again and repeats itself.
class CoreAPI(private val baseUrl: String, private val client: HttpClient) {
    fun redeemCouponClaimed(data: RedeemCouponFormData, onSuccess: (MemberCouponClaimed) -> Unit, onFailure: (Exception) -> Unit) {
        // GlobalScope is not cancelled with the caller, and the callbacks run on
        // ApplicationDispatcher.
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "${baseUrl}/redeemcouponclaimed",
                    formParameters = sessionFormParameters() + Parameters.build {
                        append("redeem_code", data.redeemCode)
                        append("claimed_by", data.claimedBy)
                    }
                )

                // The body is decoded before the status is checked, so a non-200 reply whose body
                // does not fit ResultData ends up in the catch block, not the else branch.
                val body = response.body<ResultData<Map<String, String>>>()

                // Success needs both HTTP 200 and code 200 in the body; any other pair is treated
                // as failure.
                if (response.status == HttpStatusCode.OK && body.code == 200) {
                    // Missing keys become empty strings, except claimed_by, which falls back to
                    // the value that was sent.
                    val claimedCoupon = MemberCouponClaimed(
                        id = body.data.get("id") ?: "",
                        couponId = body.data.get("coupon_id") ?: "",
                        claimedDate = body.data.get("claimed_date") ?: "",
                        redeemDate = body.data.get("redeem_date") ?: "",
                        claimedBy = body.data.get("claimed_by") ?: data.claimedBy,
                        status = body.data.get("status") ?: ""
                    )

                    // onSuccess runs inside the try block, so an exception thrown by the callback
                    // is passed to onFailure as well.
                    onSuccess(claimedCoupon)
                } else {
                    if (body.code == 102) { // Session expired
                        // Another 102 on the repeated call goes through this same branch, so it
                        // triggers a new login each time.
                        reloginLastSuccessful(
                            onSuccess = { redeemCouponClaimed(data, onSuccess, onFailure) },
                            onFailure = onFailure
                        )
                    } else {
                        // The server code travels as the message of the cause, and the description
                        // as the main message.
                        onFailure(Exception(body.description, Throwable(body.code.toString())))
                    }
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    /**
     * With the default onFailure, errors are only logged.
     */
    fun inquiryInfo(
        onSuccess: (List<InquiryRequirement>, List<InquiryProductCategory>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "${baseUrl}/syncinquiry",
                    formParameters = sessionFormParameters()
                )

                val body = response.body<ResultData<InquiryData>>()

                if (response.status == HttpStatusCode.OK && body.code == 200) {
                    onSuccess(
                        body.data.requirement,
                        body.data.productCategory
                    )
                } else {
                    if (body.code == 102) { // Session expired
                        reloginLastSuccessful(
                            onSuccess = { inquiryInfo(onSuccess, onFailure) },
                            onFailure = onFailure
                        )
                    } else {
                        onFailure(Exception(body.description, Throwable(body.code.toString())))
                    }
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun submitInquiry(
        data: InquiryFormData,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "${baseUrl}/inquiry",
                    formParameters = sessionFormParameters() + Parameters.build {
                        append("requirement_id", data.requirementId)
                        append("product_cat_id", data.categoryId)
                        append("indoor_model_no", data.indoorModelNo)
                        append("indoor_serial_no", data.indoorSerialNo)
                        append("outdoor_model_no", data.outdoorModelNo)
                        append("outdoor_serial_no", data.outdoorSerialNo)
                        append("comment", data.comment)
                    }
                )

                // Only code and description are read here; the data map is ignored.
                val body = response.body<ResultData<Map<String, String>>>()

                if (response.status == HttpStatusCode.OK && body.code == 200) {
                    onSuccess()
                } else {
                    if (body.code == 102) { // Session expired
                        reloginLastSuccessful(
                            onSuccess = { submitInquiry(data, onSuccess, onFailure) },
                            onFailure = onFailure
                        )
                    } else {
                        onFailure(Exception(body.description, Throwable(body.code.toString())))
                    }
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }
}
