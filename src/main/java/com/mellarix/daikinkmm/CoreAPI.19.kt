package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.plus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoreAPI {
    private val client = HttpClient()
    private val baseUrl = ""

    fun memberCouponSettings(
        showAll: Boolean,
        onSuccess: (List<MemberCouponSetting>) -> Unit,
        onFailure: (Exception) -> Unit = {},
    ) {
        // The call returns at once, and both callbacks run later on ApplicationDispatcher.
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                // The session fields are rebuilt on every attempt, so a retry after re-login sends
                // whatever sessionFormParameters returns at that time.
                val parameters = sessionFormParameters()
                val qs = Parameters.build {
                    if (!showAll) {
                        // When showAll is true the field is left out entirely rather than sent as
                        // "0".
                        append("show_valid_only", "1")
                    }
                }
                val response =
                    client.submitForm(baseUrl + "/getmembercouponsettings", parameters + qs)
                val result: ResultData<MemberCouponSettingData> = response.body()

                // Success needs both the HTTP status and the body's own code to be 200. An HTTP
                // 200 carrying any other code goes to the branch below.
                if (response.status == HttpStatusCode.OK && result.code == 200) {
                    onSuccess(result.data.info)
                } else {
                    when (result.code) {
                        // 102: log in again, then retry the request
                        102 -> reloginLastSuccessful(
                            {
                                // A retry re-enters this whole function, so another 102 leads to
                                // another re-login. The shown code sets no limit on how many times
                                // this repeats.
                                memberCouponSettings(
                                    showAll = showAll,
                                    onSuccess = onSuccess,
                                    onFailure = onFailure
                                )
                            }, onFailure
                        )
                        else -> {
                            // The server description becomes the message, and the numeric code is
                            // kept as the cause's message text.
                            val e = Exception(result.description, Throwable(result.code.toString()))
                            onFailure(e)
                        }
                    }
                }
            } catch (e: Exception) {
                log.d { e.message!! }
                // Request and body-decoding exceptions reach the caller only through onFailure.
                onFailure(e)
            }
        }
    }

    fun memberCouponClaimed(
        onSuccess: (List<MemberCouponClaimed>) -> Unit,
        onFailure: (Exception) -> Unit = {},
    ) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val parameters = sessionFormParameters()
                val response =
                    client.submitForm(baseUrl + "/getmembercouponclaimed", parameters)
                val result: ResultData<MemberCouponClaimedData> = response.body()

                if (response.status == HttpStatusCode.OK && result.code == 200) {
                    onSuccess(result.data.info)
                } else {
                    when (result.code) {
                        102 -> reloginLastSuccessful(
                            {
                                memberCouponClaimed(
                                    onSuccess = onSuccess,
                                    onFailure = onFailure
                                )
                            }, onFailure
                        )
                        else -> {
                            val e = Exception(result.description, Throwable(result.code.toString()))
                            onFailure(e)
                        }
                    }
                }
            } catch (e: Exception) {
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }

    fun claimMemberCoupon(
        data: ClaimCouponFormData,
        onSuccess: (MemberCouponClaimed, String) -> Unit,
        onFailure: (Exception) -> Unit = {},
    ) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val parameters = sessionFormParameters()
                val qs = Parameters.build {
                    append("coupon_id", data.couponId)
                    append("claimed_by", data.claimedBy)
                }
                val response =
                    client.submitForm(baseUrl + "/claimmembercoupon", parameters + qs)
                val result: ResultData<Map<String, String>> = response.body()

                if (response.status == HttpStatusCode.OK && result.code == 200) {
                    // Any missing key becomes an empty string instead of failing the claim.
                    val cc = MemberCouponClaimed(
                        couponId = result.data["coupon_id"] ?: "",
                        claimedBy = result.data["claimed_by"] ?: "",
                        claimedDate = result.data["claimed_date"] ?: "",
                        status = result.data["status"] ?: "",
                        id = result.data["id"] ?: ""
                    )

                    // The remaining points are passed separately and are "" if the server omits
                    // them.
                    onSuccess(cc, result.data["available_points"] ?: "")
                } else {
                    when (result.code) {
                        102 -> reloginLastSuccessful(
                            {
                                claimMemberCoupon(
                                    data = data,
                                    onSuccess = onSuccess,
                                    onFailure = onFailure
                                )
                            }, onFailure
                        )
                        else -> {
                            val e = Exception(result.description, Throwable(result.code.toString()))
                            onFailure(e)
                        }
                    }
                }
            } catch (e: Exception) {
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }

}
