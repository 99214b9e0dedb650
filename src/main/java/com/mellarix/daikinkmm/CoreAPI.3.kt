package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.plus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("MemberVisibilityCanBePrivate")
class CoreAPI(
    val baseUrl : String,
    val client  : HttpClient
) {

    /* ACCOUNT AREA */
    fun signUp(
        profile    : Profile,
        onSuccess  : (userId: String, email: String)   -> Unit,
        onFailure  : (error: Exception) -> Unit
    ) {
        // Returns at once; both callbacks run on applicationDispatcher, not on the caller's
        // thread.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/signup"
                val parameters = Parameters.build{
                    append("salutation"           , profile.salutation)
                    append("first_name"           , profile.firstName)
                    append("last_name"            , profile.lastName)
                    append("password"             , profile.newPassword)
                    append("email"                , profile.email)
                    append("mobile_number"        , profile.mobileNumber)
                    append("company_name"         , profile.companyName)
                    append("company_address"      , profile.companyAddress)
                    append("office_contact_number", profile.officeNumber)
                    // A profile without country data still sends the country field, as an empty
                    // string.
                    append("country"              , profile.countryData?.isoCode ?: "")
                    append("fax"                  , profile.fax)
                    append("license_no"           , profile.licenseNo)
                    append("app_version"          , "2" )
                }

                val response = client.submitForm(url, formParameters = parameters)

                // The body is decoded before the status is checked, so a non-OK reply whose body
                // is not a ResultData throws and reaches the catch block instead of the else
                // branch.
                val result = response.body<ResultData<SignUpData>>()
                // Success needs both HTTP 200 and a body code of 200; a 200 response with any
                // other code is still a failure.
                if(response.status == HttpStatusCode.OK && result.code == 200) {
                    val data = result.data

                    onSuccess(data.userId, data.email)
                } else {
                    // The server's numeric code travels as the message of the cause, e.g. a code
                    // 401 becomes Throwable("401").
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }

            }
            catch(ex: Exception) {
                // This also catches exceptions thrown by onSuccess, so onFailure can run after
                // onSuccess has already run.
                log.d { ex.message ?: ex.toString() }
                onFailure(ex)
            }
        }
    }

    fun deleteUser(
        onSuccess  : () -> Unit,
        onFailure  : (error: Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/deleteuser"
                // Only the session fields are sent; the server decides which user is deleted.
                val parameters = sessionFormParameters()

                val response = client.submitForm(url, formParameters = parameters)
                val result = response.body<ResultData<EmptyData>>()
                if(response.status == HttpStatusCode.OK && result.code == 200) {
                    onSuccess()
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }

            }
            catch(ex: Exception) {
                log.d { ex.message ?: ex.toString() }
                onFailure(ex)
            }
        }
    }

    fun updateProfile(
        profile    : Profile,
        onSuccess  : (loginData: LoginData) -> Unit,
        onFailure  : (error: Exception) -> Unit = {  }
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/profileupdate"
                // The session fields come first, and the profile fields are added after them in
                // the same form.
                val parameters = sessionFormParameters() + Parameters.build{
                    append("salutation"           , profile.salutation)
                    append("first_name"           , profile.firstName)
                    append("last_name"            , profile.lastName)
                    append("email"                , profile.email)
                    append("mobile_number"        , profile.mobileNumber)
                    append("company_name"         , profile.companyName)
                    append("company_address"      , profile.companyAddress)
                    append("office_contact_number", profile.officeNumber)
                    append("country"              , profile.countryData?.isoCode ?: "")
                    append("fax"                  , profile.fax)
                    append("license_no"           , profile.licenseNo)
                }

                val response = client.submitForm(url, formParameters = parameters)

                val result = response.body<ResultData<LoginData>>()
                if(response.status == HttpStatusCode.OK && result.code == 200) {
                    val data = result.data

                    onSuccess(data)
                } else if(result.code == 102) {
                    // Code 102: log in again with the last successful login, then retry the update
                    reloginLastSuccessful(
                        onSuccess     = {
                            updateProfile(
                                profile       = profile,
                                onSuccess     = onSuccess,
                                onFailure     = onFailure
                            )
                        },
                        onFailure     = onFailure
                    )
                } else {
                    // Any code other than 200 or 102 ends here without a retry.
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }

            }
            catch(ex: Exception) {
                log.d { ex.message ?: ex.toString() }
                onFailure(ex)
            }
        }
    }

}
