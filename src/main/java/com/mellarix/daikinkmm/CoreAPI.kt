/*
 * Turns the service's HTTP endpoints into callback methods. Each method launches a coroutine on
 * the application dispatcher, posts a form that usually starts with the session fields from
 * sessionFormParameters, decodes a ResultData envelope, and calls onSuccess only when the HTTP
 * status is OK and the envelope code is 200. When the envelope carries code 102, most methods call
 * reloginLastSuccessful. That method logs in through login with the credentials Preference
 * remembers, and on success the original method starts itself again with the same arguments.
 * Session state lives in AppViewModel, so a login must have succeeded once before requests carry
 * session fields and before relogin has credentials to use.
 */
package com.mellarix.daikinkmm

import co.touchlab.kermit.Kermit
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.parameters
import io.ktor.http.parametersOf
import io.ktor.http.plus
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Logger shared by every method here. Each catch block logs the exception through it before
 * handing the exception to onFailure. Failures that come from an envelope code are not logged.
 */
val log = Kermit()

// The calls that log a plain text.
internal fun Kermit.d(message: String) = d { message }

/**
 * Envelope code for success. Every success check also requires HTTP 200, so an envelope code of
 * 200 on any other status still ends in a failure branch.
 */
const val CODE_SUCCESS = 200
/**
 * Envelope code that most methods answer by logging in again and repeating the request. login is
 * the exception: it only clears the stored session when it gets this code.
 */
const val CODE_INVALID_SESSION = 102

/**
 * Client of the service API: each call posts a form under baseUrl and reports its result only
 * through its callbacks, which run on applicationDispatcher.
 */
class CoreAPI {
    /**
     * Debug builds target DEBUG_APP_HOST and release builds a fixed host, both on port 8100. Every
     * endpoint URL in this class is this value followed by a path such as /login.
     */
    internal val baseUrl: String =
        if (BuildConfig.DEBUG) "${BuildConfig.DEBUG_APP_HOST}:8100" else "https://203.0.113.10:8100"
    /**
     * One client is shared by all requests of this instance. Whether response.body() can decode a
     * ResultData depends on how setupClient configures it.
     */
    internal val client: HttpClient = setupClient()
    private val applicationDispatcher = ApplicationDispatcher
    /**
     * Fallback failure handler that only logs the message, or the exception text when there is no
     * message. techSpec is the only method that uses it as its default.
     */
    private val defaultFailure: (Exception) -> Unit = { log.d { it.message ?: it.toString() } }
    /**
     * Used only by additionalCharges and additionalChargesVrv4. Unknown keys are skipped and
     * lenient parsing accepts loosely formed JSON. prettyPrint and encodeDefaults only affect
     * encoding, and this class only decodes.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        prettyPrint = true
        encodeDefaults = false
    }

    // Form parameters identifying the current session; empty when nobody is logged in.
    internal fun sessionFormParameters(): Parameters {
        // Each missing value becomes an empty string instead of being left out, so a logged-in
        // user always sends all four fields. For example, a null sessionId still produces
        // session_id with an empty value next to the user id.
        return if(AppViewModel.loginData != null) {
            val sessionId = AppViewModel.loginData!!.sessionId
            val userProfile = AppViewModel.loginData!!.userProfile
            val languageCode = AppViewModel.currentSelectedLanguageCode()
            ParametersBuilder().apply {
                append("session_id", sessionId ?: "")
                append("user_id", userProfile?.userId ?: "")
                append("iso_code", userProfile?.country ?: "")
                append("language_code", languageCode)
            }.build()
        } else {
            // With nobody logged in, the request goes out with only the caller's own fields.
            ParametersBuilder().build()
        }

    }
    /**
     * True as soon as AppViewModel holds login data. It does not check whether the server still
     * accepts that session.
     */
    fun hasLogin(): Boolean {
        return AppViewModel.loginData != null
    }
    /**
     * Logs in again with the username of the last stored login and the password Preference holds
     * for it, then gives the fresh LoginData to onSuccess. The default failure handler opens the
     * login view. Because an explicit onFailure is always passed on, login's own error display is
     * never used on this path.
     */
    fun reloginLastSuccessful(
        onSuccess: (LoginData) -> Unit,
        onFailure: (Exception) -> Unit = {
            AppResources.loginView.open()
        }
    ) {
        val lastLoginUsername = Preference().lastLogin()
        // The password is looked up with the username itself as the key.
        val lastPassword = Preference().getValue(lastLoginUsername)
        login(lastLoginUsername, lastPassword, onSuccess, onFailure)
    }
    /**
     * Posts the credentials without any session fields. On success it stores the session in
     * AppViewModel, remembers the credentials in Preference, and only then calls onSuccess, so a
     * retry launched from onSuccess already builds its form from the new session. The default
     * failure handler shows the error on the login view and reads the code back from the cause's
     * message. It uses -1 when that message is not a number, for example after a network error
     * that was wrapped in the catch block below.
     */
    fun login(
        username: String,
        password: String,
        onSuccess: (LoginData) -> Unit,
        onFailure: (Exception) -> Unit = { message ->
            AppResources.loginView.showError(
                description = message.message!!,
                code = message.cause?.message?.toIntOrNull() ?: -1,
            )
        }
    ) {
        // Runs on GlobalScope, so the request is not tied to any screen's lifetime. Results reach
        // the caller only through the callbacks.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/login"
                val formParameters = ParametersBuilder().apply {
                    append("login_id", username)
                    append("password", password)
                }.build()
                val response = client.submitForm(url,formParameters)
                // Decoding happens before any status check. If the body cannot be read as
                // ResultData, the exception is handled by the catch block below.
                val data: ResultData<LoginData> = response.body()
                if(response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    AppViewModel.initiateSession(data.data)
                    Preference().rememberLogin(username, password)
                    onSuccess(data.data)
                } else {
                    // login never calls reloginLastSuccessful. A 102 here only clears the stored
                    // session and then falls through to the normal failure.
                    if(response.status == HttpStatusCode.OK && data.code == CODE_INVALID_SESSION) {
                        AppViewModel.clearSession()
                    }
                    // Failures carry the server description as the message and the envelope code
                    // as the cause's message. For example, code 5 becomes a cause message of "5",
                    // which the default handler turns back into 5 with toIntOrNull.
                    val error = Exception(data.description, Throwable(data.code.toString()))
                    onFailure(error)
                }
            } catch (e : Throwable) {
                // The catch takes any Throwable, not only Exception, and rewraps it so onFailure
                // always receives an Exception whose cause is the original error.
                log.d { e.message ?: e.toString() }
                onFailure(Exception(e.message, e))
            }
        }
    }

    /**
     * Requests a password reset for username without sending session fields. There is no relogin
     * branch, so any non-success envelope, 102 included, goes to onFailure. The default handler
     * shows the error on the forgot password view and parses the code the same way login does.
     */
    fun forgotPassword(
        username: String,
        onSuccess: (ForgotPasswordData) -> Unit,
        onFailure: (Exception) -> Unit = { message ->
            AppResources.forgotPasswordView.showError(
                message = message.message!!,
                code = message.cause?.message?.toIntOrNull() ?: -1,
            )
            Unit
        }
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/forgetpassword"
                val formParameters = ParametersBuilder().apply {
                    append("login_id", username)
                }.build()
                val response = client.submitForm(url,formParameters)
                val data: ResultData<ForgotPasswordData> = response.body()
                if(response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data)
                } else {
                    val error = Exception(data.description, Throwable(data.code.toString()))
                    onFailure(error)
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                // The caught exception is passed on unchanged. The default handler then takes the
                // code from its cause's message, or -1 when there is no cause or the message is
                // not a number.
                onFailure(e)
            }
        }
    }
    /* ACCOUNT AREA */
    fun signUp(
        profile    : Profile,
        onSuccess  : (userId: String, email: String)   -> Unit,
        onFailure  : (error: Exception) -> Unit
    ) {
        // Sign-up sends no session fields. Every profile field is appended even when it is empty,
        // and country falls back to an empty string when no country data is set.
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
                    append("country"              , profile.countryData?.isoCode ?: "")
                    append("fax"                  , profile.fax)
                    append("license_no"           , profile.licenseNo)
                    // app_version is sent as a fixed "2" with every sign-up.
                    append("app_version"          , "2" )
                }

                val response = client.submitForm(url, formParameters = parameters)

                val result = response.body<ResultData<SignUpData>>()
                if(response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    val data = result.data

                    // Only the new user's id and email are passed on. The rest of SignUpData is
                    // not used here.
                    onSuccess(data.userId, data.email)
                } else {
                    // There is no relogin branch, so every failure code, 102 included, goes
                    // straight to onFailure.
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }

            }
            catch(ex: Exception) {
                log.d { ex.message ?: ex.toString() }
                onFailure(ex)
            }
        }
    }

    /**
     * Asks the server to delete the user named by the session fields. There is no relogin branch,
     * so 102 ends in onFailure, and the default onFailure does nothing beyond the catch block's
     * log line. This method does not touch AppViewModel; any local cleanup is left to onSuccess.
     */
    fun deleteUser(
        onSuccess  : () -> Unit,
        onFailure  : (error: Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/deleteuser"
                val parameters = sessionFormParameters()

                val response = client.submitForm(url, formParameters = parameters)
                val result = response.body<ResultData<EmptyData>>()
                if(response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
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

    /**
     * Sends the session fields followed by the profile fields, without a password, and on success
     * passes on the LoginData the server returns. After a 102 it relogins and calls itself again
     * with the same profile and callbacks.
     */
    fun updateProfile(
        profile    : Profile,
        onSuccess  : (loginData: LoginData) -> Unit,
        onFailure  : (error: Exception) -> Unit = {  }
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/profileupdate"
                // The plus operator merges the session form and the profile fields into one form
                // body.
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
                // The 102 branch below does not require HTTP 200. Any response whose body decodes
                // with code 102 leads to a relogin, while a 200 code on another status falls to
                // the last branch.
                if(response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    val data = result.data

                    onSuccess(data)
                } else if(result.code == CODE_INVALID_SESSION) {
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
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }

            }
            catch(ex: Exception) {
                log.d { ex.message ?: ex.toString() }
                // Errors from the request or from decoding are passed on unchanged, so their cause
                // is whatever the client set.
                onFailure(ex)
            }
        }
    }
    /**
     * Posts new_password together with the session fields. On 102 it relogins and then calls
     * itself with the same arguments. The relogin uses the password Preference held from the last
     * successful login, because this method never updates Preference.
     */
    fun changePassword(
        newPassword: String, onSuccess: () -> Unit, onFailure: (Exception) -> Unit
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val sessionParameters = sessionFormParameters()
                // The parameters builder adds the session fields first and new_password last.
                val response = client.submitForm(baseUrl + "/passwordupdate", parameters {
                    appendAll(sessionParameters)
                    append("new_password", newPassword)
                })
                val data = response.body<ResultData<EmptyData>>()
                when {
                    response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS -> onSuccess()
                    // 102: log in again, then retry the request
                    data.code == CODE_INVALID_SESSION -> reloginLastSuccessful(
                        { changePassword(newPassword, onSuccess, onFailure) }, onFailure)
                    else -> onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                // Logs only the message, or an empty line when the exception has none.
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    /**
     * Fetches current profile data by logging in again with the stored credentials. login also
     * refreshes the AppViewModel session and Preference before onSuccess receives the new
     * LoginData. The outer launch only moves onto the dispatcher, because login starts its own
     * coroutine.
     */
    fun getLatestProfile(
        onSuccess: (LoginData) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            reloginLastSuccessful(onSuccess, onFailure)
        }
    }

    /**
     * Fetches the model electricity consumption list with only the session fields. On 102 it
     * relogins and calls itself with the same callbacks.
     */
    fun modelElectricityConsumption(
        onSuccess: (List<ElectricalComsumption>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val sessionParameters = sessionFormParameters()
                val response = client.submitForm(baseUrl + "/getmodelelectricityconsumption", parameters {
                    appendAll(sessionParameters)
                })
                val data = response.body<ResultData<List<ElectricalComsumption>>>()
                when {
                    // The first matching branch wins. A 102 body on HTTP 200 reaches the relogin
                    // branch, while a 200 body on another status falls to the failure branch.
                    response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS -> onSuccess(data.data)
                    // 102: log in again, then retry the request
                    data.code == CODE_INVALID_SESSION -> reloginLastSuccessful(
                        { modelElectricityConsumption(onSuccess, onFailure) },
                        onFailure)
                    else -> onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    /**
     * Loads the country and state lists and sends no form fields at all, so it does not depend on
     * a session. There is no relogin branch, and a failure carries only the description, with no
     * cause holding the code.
     */
    fun countryList(onSuccess: (List<Country>, List<CountryState>) -> Unit,
                    onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(baseUrl + "/getcountrylisting")
                val data = response.body<ResultData<CountryData>>()

                when {
                    // Both lists come from the same CountryData envelope and are delivered
                    // together.
                    response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS -> onSuccess(data.data.country, data.data.states)
                    else -> onFailure(Exception(data.description))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }
    //Terms and conditions
    fun termsAndConditions(
        countryCode: String,
        languageCode: String,
        onSuccess: (String) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Posts the session fields plus the requested country and language codes, and returns the
        // terms as one string. A retry after relogin reuses the same two codes.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/gettermandcondition"
                val paramsList = sessionFormParameters()
                // A separate builder holds the fields for this request. Its result is appended
                // after the session fields when the form is submitted.
                val builder = ParametersBuilder()
                builder.apply {
                    append("country_code", countryCode)
                    append("language_code", languageCode)
                }
                val response = client.submitForm(
                    url = url,
                    formParameters = paramsList + builder.build()
                )
                val result = response.body<ResultData<String>>()

                if (response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    onSuccess(result.data)
                } else if (result.code == CODE_INVALID_SESSION) {
                    //relogin
                    reloginLastSuccessful(
                        { termsAndConditions(countryCode, languageCode, onSuccess, onFailure) },
                        onFailure
                    )
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message ?: e.toString())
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
        // Packs the values into a LogChip and sends it through the other overload with no-op
        // callbacks, so the caller never learns whether the entry was stored. With the defaults,
        // the entry has an empty category and data, action ENTRY and level 1.
        val logData = LogChip(
            moduleName,
            category,
            data,
            action,
            level,
        )
        feedLog(logData)
    }

    /**
     * Posts one usage log entry with the session fields. action is sent by its enum name, so
     * LogAction.ENTRY becomes "ENTRY". level is sent as decimal text, so 1 becomes "1". After a
     * relogin on 102 the same LogChip is sent again.
     */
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
                    append("action", data.action.name)
                    append("level", data.level.toString())
                }
                val response = client.submitForm(
                    url = url,
                    formParameters = paramsList + builder.build()
                )
                // The data map is decoded only so that code and description can be checked. Its
                // contents are not used.
                val result = response.body<ResultData<Map<String, String>>>()

                if (response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    onSuccess()
                } else if (result.code == CODE_INVALID_SESSION) {
                    //relogin
                    reloginLastSuccessful({ feedLog(data, onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message ?: e.toString())
                onFailure(e)
            }
        }
    }

    //app content
    fun faqs(
        onSuccess: (List<FAQ>, List<FAQCategory>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Syncs FAQ entries and FAQ categories. Both lists come from one FAQData envelope and
        // reach onSuccess together.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/syncfaq"
                val paramsList = sessionFormParameters()
                val response = client.submitForm(
                    url = url,
                    formParameters = paramsList
                )
                val result = response.body<ResultData<FAQData>>()

                if (response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    onSuccess(result.data.faqs, result.data.categories)
                } else if (result.code == CODE_INVALID_SESSION) {
                    //relogin
                    reloginLastSuccessful({ faqs(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message ?: e.toString())
                onFailure(e)
            }
        }
    }

    fun errorCodes(
        onSuccess: (List<ErrorCode>, List<ErrorCodeHelpDocumentData>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Syncs the error code list together with its help documents from one ErrorCodeData
        // envelope. On 102 it relogins and repeats itself with the same callbacks.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/syncerrorcode"
                val paramsList = sessionFormParameters()
                val response = client.submitForm(
                    url = url,
                    formParameters = paramsList
                )
                val result = response.body<ResultData<ErrorCodeData>>()

                if (response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    onSuccess(result.data.errorCodes, result.data.helpdocs)
                } else if (result.code == CODE_INVALID_SESSION) {
                    //relogin
                    reloginLastSuccessful({ errorCodes(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message ?: e.toString())
                onFailure(e)
            }
        }
    }
    fun peldarelDirectory(
        onSuccess: (
            directories: List<Directory>,
            states: List<DirectoryState>
        ) -> Unit,
        onFailure: (error: Exception) -> Unit = {}
    ) {
        // Syncs Directory entries and DirectoryState values in one request and gives both lists to
        // onSuccess. A 102 answer relogins and repeats the call.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/syncdaikindirectory",
                    formParameters = sessionFormParameters()
                )

                val responseData: ResultData<DirectoryData> = response.body()

                when {
                    response.status == HttpStatusCode.OK && responseData.code == CODE_SUCCESS -> {
                        onSuccess(
                            responseData.data.directories,
                            responseData.data.states
                        )
                    }

                    // Session expired: log in again, then repeat the request
                    responseData.code == CODE_INVALID_SESSION -> {
                        reloginLastSuccessful(
                            onSuccess = { peldarelDirectory(onSuccess, onFailure) },
                            onFailure = onFailure
                        )
                    }

                    else -> {
                        val exception = Exception(
                            responseData.description,
                            Throwable(responseData.code.toString())
                        )
                        onFailure(exception)
                    }
                }
            } catch (exception: Exception) {
                log.d { exception.message ?: exception.toString() }
                onFailure(exception)
            }
        }
    }

    fun equipmentWarrantyTnC(
        onSuccess: (content: String) -> Unit,
        onFailure: (error: Exception) -> Unit = {}
    ) {
        // Fetches the equipment warranty terms and passes on only the content of the first entry
        // in tncs. Any further entries are ignored.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/syncequipwarrantytnc",
                    formParameters = sessionFormParameters()
                )

                val responseData: ResultData<EquipWarrantyTnCData> = response.body()

                when {
                    response.status == HttpStatusCode.OK && responseData.code == CODE_SUCCESS -> {
                        // An empty tncs list still counts as success and produces an empty string,
                        // so onSuccess always receives a string.
                        if (responseData.data.tncs.size > 0) {
                            onSuccess(responseData.data.tncs.first().content)
                        } else {
                            onSuccess("")
                        }
                    }

                    // Session expired: log in again, then repeat the request
                    responseData.code == CODE_INVALID_SESSION -> {
                        reloginLastSuccessful(
                            onSuccess = { equipmentWarrantyTnC(onSuccess, onFailure) },
                            onFailure = onFailure
                        )
                    }

                    else -> {
                        val exception = Exception(
                            responseData.description,
                            Throwable(responseData.code.toString())
                        )
                        onFailure(exception)
                    }
                }
            } catch (exception: Exception) {
                log.d { exception.message ?: exception.toString() }
                onFailure(exception)
            }
        }
    }

    fun appliedProject(
        onSuccess: (
            systemTypes: List<SystemType>,
            projectListing: List<AppliedProject>
        ) -> Unit,
        onFailure: (error: Exception) -> Unit = {}
    ) {
        // Returns the system types and the project listing, both read from the nested
        // appliedProject object of the response.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/syncappliedproject",
                    formParameters = sessionFormParameters()
                )

                val responseData: ResultData<AppliedProjectData> = response.body()

                when {
                    response.status == HttpStatusCode.OK && responseData.code == CODE_SUCCESS -> {
                        onSuccess(
                            responseData.data.appliedProject.systemTypes,
                            responseData.data.appliedProject.projectListing
                        )
                    }

                    // Session expired: log in again, then repeat the request
                    responseData.code == CODE_INVALID_SESSION -> {
                        reloginLastSuccessful(
                            onSuccess = { appliedProject(onSuccess, onFailure) },
                            onFailure = onFailure
                        )
                    }

                    else -> {
                        val exception = Exception(
                            responseData.description,
                            Throwable(responseData.code.toString())
                        )
                        onFailure(exception)
                    }
                }
            } catch (exception: Exception) {
                log.d { exception.message ?: exception.toString() }
                onFailure(exception)
            }
        }
    }
    /**
     * Syncs technical specification categories. Unlike most methods here, whose default failure
     * does nothing, its default onFailure is defaultFailure, which logs.
     */
    fun techSpec(
        onSuccess: (List<TechSpecCategory>) -> Unit,
        onFailure: (Exception) -> Unit = defaultFailure
    ) {
        // Refers to ApplicationDispatcher directly, the same object stored in
        // applicationDispatcher.
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    "$baseUrl/synctechspec",
                    formParameters = sessionFormParameters()
                )
                val data = response.body<ResultData<TechSpecData>>()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data.categories)
                } else if (data.code == CODE_INVALID_SESSION) { // session expired: log in again, then retry
                    reloginLastSuccessful({ techSpec(onSuccess, onFailure) }, onFailure)
                } else {
                    // The string template gives the same cause message as toString does in the
                    // other methods.
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }


    fun systemCompatibility(
        onSuccess: (List<SysCompCategory>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Syncs system compatibility categories and, after a relogin on 102, calls itself again
        // with the same callbacks.
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    "$baseUrl/syncsyscomp",
                    formParameters = sessionFormParameters()
                )

                val data = response.body<ResultData<SysCompData>>()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data.categories)
                } else if (data.code == CODE_INVALID_SESSION) { // session expired: log in again, then retry
                    reloginLastSuccessful(
                        { systemCompatibility(onSuccess, onFailure) },
                        onFailure
                    )
                } else {
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun emergencySettings(
        onSuccess: (List<EmergencySetting>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Syncs the emergency setting list, which onSuccess receives from data.settings.
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response =
                    client.submitForm(
                        "$baseUrl/syncemergencysetting",
                        formParameters = sessionFormParameters()
                    )
                val data = response.body<ResultData<EmergencySettingData>>()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data.settings)
                } else if (data.code == CODE_INVALID_SESSION) { // session expired: log in again, then retry
                    reloginLastSuccessful(
                        {
                            emergencySettings(
                                onSuccess,
                                onFailure
                            )
                        }, onFailure
                    )
                } else {
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }
    fun fieldSettings(
        onSuccess: (List<FieldSetting>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Syncs field settings. The session form is passed to submitForm by position, as its form
        // body.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(baseUrl + "/syncfieldsetting", sessionFormParameters())
                val data: ResultData<FieldSettingData> = response.body()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data.settings)
                } else if (data.code == CODE_INVALID_SESSION) { // session expired: log in again, then retry
                    reloginLastSuccessful({ fieldSettings(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    fun controlCardInfo(
        onSuccess: (ControlCard) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Returns the single ControlCard nested in the response. When the server omits
        // control-card-information, ControlCardData falls back to a default ControlCard, so
        // onSuccess still receives an object.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(baseUrl + "/synccontrolcardinformation", sessionFormParameters())
                val data: ResultData<ControlCardData> = response.body()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data.cardInfo)
                } else if (data.code == CODE_INVALID_SESSION) { // session expired: log in again, then retry
                    reloginLastSuccessful({ controlCardInfo(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    fun usefulLinks(
        onSuccess: (List<UsefulLink>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Syncs the useful link list from the links field. On 102 it relogins and repeats itself.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(baseUrl + "/syncusefullinks", sessionFormParameters())
                val data: ResultData<UsefulLinkData> = response.body()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data.links)
                } else if (data.code == CODE_INVALID_SESSION) { // session expired: log in again, then retry
                    reloginLastSuccessful({ usefulLinks(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable(data.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }
    /**
     * onFailure has no default here, so every caller has to supply a failure handler.
     */
    fun blanketWarranty(
        onSuccess: (list: List<BlanketWarranty>) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/syncblanketwarranty",
                    formParameters = sessionFormParameters()
                )
                val body: ResultData<BlanketWarrantyData> = response.body()

                if (response.status == HttpStatusCode.OK && body.code == CODE_SUCCESS) {

                    onSuccess(body.data.warrantyList)

                } else if (body.code == CODE_INVALID_SESSION) {
                    // Session expired: log in again, then retry the request
                    reloginLastSuccessful(
                        { blanketWarranty(onSuccess, onFailure) },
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


    fun newsCenter(
        onSuccess: (list: List<News>) -> Unit,
        onFailure: (Exception) -> Unit = {},
    ) {
        // Loads the news list under the session fields. After a 102 relogin it repeats the request
        // with the same callbacks.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/getnews",
                    formParameters = sessionFormParameters(),
                )
                val body: ResultData<NewsCenterData> = response.body()


                if (response.status == HttpStatusCode.OK && body.code == CODE_SUCCESS) {

                    onSuccess(body.data.news)

                } else if (body.code == CODE_INVALID_SESSION) {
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
        // Posts to syncsupplierdirectory and passes on the list field of MaterialSupplierData.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response: HttpResponse = client.submitForm(
                    url = "$baseUrl/syncsupplierdirectory",
                    formParameters = sessionFormParameters()
                )
                val body: ResultData<MaterialSupplierData> = response.body()

                if (response.status == HttpStatusCode.OK && body.code == CODE_SUCCESS) {

                    onSuccess(body.data.list)

                } else if (body.code == CODE_INVALID_SESSION) {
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
    // Sends the applied error code query, the service requisition and the feedback form
    // to the server and reports the outcome through the given callbacks.
    fun appliedErrorCode(onSuccess: (categories:List<AppliedErrorCodeCategory>, errorCodes: List<AppliedErrorCode>) -> Unit, onFailure: (Exception) -> Unit ){
        // After a relogin on 102, the retry only happens if the fresh LoginData reports isActive.
        // For an inactive account, onFailure instead receives a "User Account Inactive" exception
        // with no cause, and the request is not repeated.
        GlobalScope.launch(applicationDispatcher) {
            try{
                val response = client.submitForm(
                    url = "$baseUrl/syncappliederrorcode",
                    formParameters = sessionFormParameters()
                )
                val userData: ResultData<AppliedErrorCodeData> = response.body()
                if(response.status == HttpStatusCode.OK && userData.code == CODE_SUCCESS){
                    onSuccess(userData.data.categories, userData.data.errorCodes)
                }else if(userData.code == CODE_INVALID_SESSION ){ // relogin
                    // before failing the api call, relogin on behalf of the user
                    reloginLastSuccessful({ login ->
                        if(!login.isActive){
                            onFailure(Exception("User Account Inactive"))
                        }else {
                            appliedErrorCode(onSuccess, onFailure)
                        }
                    }, onFailure)
                }else {
                    onFailure(Exception(userData.description, Throwable(userData.code.toString())))
                }
            }catch (e: Exception){
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    /**
     * Sends the requisition as a multipart form rather than a url-encoded one. The parts are built
     * once, on the calling thread, before the coroutine starts. A retry after relogin calls this
     * method again, which rebuilds the parts from the same data. Inactive accounts get the same
     * "User Account Inactive" failure as appliedErrorCode.
     */
    fun submitServiceRequisition(data: ServiceRequisition, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit = {}){
        val partData = formData {
            // SubmitServiceRequisitionPartData(data) is invoked with this form builder as its
            // argument and fills in the parts.
            SubmitServiceRequisitionPartData(data)(this)
        }
        GlobalScope.launch(applicationDispatcher) {
            try{
                // sessionFormParameters is not called here, so any session fields have to come
                // from partData.
                val response = client.submitFormWithBinaryData(
                    url = "$baseUrl/requisition",
                    formData = partData
                )
                val userData: ResultData<ServiceRequisitionData> = response.body()
                if(response.status == HttpStatusCode.OK && userData.code == CODE_SUCCESS){
                    // onSuccess receives only the requistionId field of the response.
                    onSuccess(userData.data.requistionId)
                }else if(userData.code == CODE_INVALID_SESSION ){ // relogin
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
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    /**
     * Posts the contact details and the feedback text after the session fields. After a relogin it
     * retries only for an active account, as appliedErrorCode does.
     */
    fun submitFeedback(data: FeedbackFormData, onSuccess: () -> Unit, onFailure: (Exception) -> Unit = {}){
        GlobalScope.launch(applicationDispatcher) {
            try{
                // this@CoreAPI names the enclosing API object explicitly. It calls the same
                // sessionFormParameters as the other methods.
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
                val userData: ResultData<Map<String, String>> = response.body()
                if(response.status == HttpStatusCode.OK && userData.code == CODE_SUCCESS){
                    onSuccess()
                }else if(userData.code == CODE_INVALID_SESSION ){ // relogin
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
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }
    /**
     * Checks the warranty of one unit by model name and serial number. A retry after relogin
     * resends the same pair along with the refreshed session fields.
     */
    fun checkWarranty(
        model: String,
        serial: String,
        onSuccess: (CheckWarrantyData) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {

            try {
                val response = client.submitForm(url = "$baseUrl/checkwarranty", formParameters = sessionFormParameters() + parameters {
                    append("model_name", model)
                    append("serial_number", serial)
                })

                val data =  response.body<ResultData<CheckWarrantyData>>()

                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data)
                } else if (data.code == CODE_INVALID_SESSION) { // Relogin
                    reloginLastSuccessful({ checkWarranty(model, serial, onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(
                        Exception(data.description, Throwable(data.code.toString()))
                    )
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    /**
     * Uses the same form as checkWarranty but posts to saascheckwarranty and decodes the answer as
     * CheckSaasWarrantyData.
     */
    fun checkSaasWarranty(
        model: String,
        serial: String,
        onSuccess: (CheckSaasWarrantyData) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {

            try {
                val response = client.submitForm(url = "$baseUrl/saascheckwarranty", formParameters = sessionFormParameters() + parameters {
                    append("model_name", model)
                    append("serial_number", serial)
                })

                val data =  response.body<ResultData<CheckSaasWarrantyData>>()

                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data)
                } else if (data.code == CODE_INVALID_SESSION) { // Relogin
                    reloginLastSuccessful({ checkSaasWarranty(model, serial, onSuccess, onFailure) }, onFailure)

                } else {
                    onFailure(
                        Exception(data.description, Throwable(data.code.toString()))
                    )
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun checkSaasHasRegisterWarranty(
        onSuccess: (CheckSaasHasRegisterWarrantyData) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Sends only the session fields, so the server has nothing but the session to identify
        // whose registration to check.
        GlobalScope.launch(applicationDispatcher) {

            try {
                val response = client.submitForm(url = "$baseUrl/saashasregisterwarranty", formParameters = sessionFormParameters() )

                val data =  response.body<ResultData<CheckSaasHasRegisterWarrantyData>>()

                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data)
                } else if (data.code == CODE_INVALID_SESSION) { // Relogin
                    reloginLastSuccessful({ checkSaasHasRegisterWarranty(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(
                        Exception(data.description, Throwable(data.code.toString()))
                    )
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun moduleList(
        onSuccess: (GetModuleListData) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Passes on the whole GetModuleListData rather than a single list. onFailure has no
        // default.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(
                    "${baseUrl}/getmodulelist",
                    sessionFormParameters(),
                )
                val decodedResponse = response.body<ResultData<GetModuleListData>>()
                if (response.status == HttpStatusCode.OK && decodedResponse.code == CODE_SUCCESS) {
                    onSuccess(decodedResponse.data)
                } else if (decodedResponse.code == CODE_INVALID_SESSION) {
                    // Code 102: log in again, then retry the request
                    reloginLastSuccessful({ moduleList(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(decodedResponse.description, Throwable(decodedResponse.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun modulePasswordRequest(
        moduleId: String,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                // parametersOf builds a one-entry form, so moduleId "A1" adds module=A1 after the
                // session fields.
                val response = client.submitForm(
                    "${baseUrl}/modulepasswordrequest",
                    sessionFormParameters() + parametersOf("module", moduleId)
                )
                val decodedResponse = response.body<ResultData<EmptyData>>()
                if (response.status == HttpStatusCode.OK && decodedResponse.code == CODE_SUCCESS) {
                    onSuccess()
                } else if (decodedResponse.code == CODE_INVALID_SESSION) {
                    // Code 102: log in again, then retry the request
                    reloginLastSuccessful({ modulePasswordRequest(moduleId, onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(decodedResponse.description, Throwable(decodedResponse.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun dashboardSearch(
        searchTerm: String,
        onSuccess: (List<DashboardSearchResult>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Posts search_terms with the session fields. The body is decoded as DashboardResultData
        // rather than ResultData, and its data is already the result list.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(
                    "${baseUrl}/searchdashboard",
                    sessionFormParameters() + parametersOf("search_terms", searchTerm)
                )
                val decodedResponse = response.body<DashboardResultData>()
                if (response.status == HttpStatusCode.OK && decodedResponse.code == CODE_SUCCESS) {
                    onSuccess(decodedResponse.data)
                } else if (decodedResponse.code == CODE_INVALID_SESSION) {
                    // Code 102: log in again, then retry the request
                    reloginLastSuccessful({ dashboardSearch(searchTerm, onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(decodedResponse.description, Throwable(decodedResponse.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }
    fun modelList(
        onSuccess: (List<TechSpecCategory>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // The response is decoded as ModelListData, but its categories are TechSpecCategory
        // values, the same element type techSpec returns.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(url = "$baseUrl/getmodellisting", formParameters = sessionFormParameters())
                val resultData = response.body<ResultData<ModelListData>>()

                if (response.status == HttpStatusCode.OK && resultData.code == CODE_SUCCESS) {
                    onSuccess(resultData.data.categories)
                } else if (resultData.code == CODE_INVALID_SESSION) {
                    // Log in again with the last successful login, then retry
                    reloginLastSuccessful({ modelList(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(resultData.description, Throwable(resultData.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message ?: e.toString())
                onFailure(e)
            }
        }
    }

    fun documentLibrary(
        onSuccess: (List<DocLibCategory>, List<DocLibDocument>) -> Unit,
        onFailure: (Exception) -> Unit = { it.printStackTrace() }
    ) {
        // The default onFailure prints the stack trace. An exception from the catch block is
        // therefore both logged and printed when the default is used.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(url = "$baseUrl/getdoclibrarylisting", formParameters = sessionFormParameters())
                val resultData = response.body<ResultData<DocumentLibraryData>>()

                if (response.status == HttpStatusCode.OK && resultData.code == CODE_SUCCESS) {
                    onSuccess(resultData.data.categories, resultData.data.documents)
                } else if (resultData.code == CODE_INVALID_SESSION) {
                    // Log in again with the last successful login, then retry
                    reloginLastSuccessful({ documentLibrary(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(resultData.description, Throwable(resultData.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message ?: e.toString())
                onFailure(e)
            }
        }
    }

    fun documentLibraryPublic(
        onSuccess: (List<DocLibCategory>, List<DocLibDocument>) -> Unit,
        onFailure: (Exception) -> Unit = { it.printStackTrace() }
    ) {
        // Follows the same flow as documentLibrary against the public listing endpoint. It still
        // sends the session fields, which are empty when nobody is logged in.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(url = "$baseUrl/getpubdoclibrarylisting", formParameters = sessionFormParameters())
                val resultData = response.body<ResultData<DocumentLibraryData>>()

                if (response.status == HttpStatusCode.OK && resultData.code == CODE_SUCCESS) {
                    onSuccess(resultData.data.categories, resultData.data.documents)
                } else if (resultData.code == CODE_INVALID_SESSION) {
                    // Log in again with the last successful login, then retry
                    reloginLastSuccessful({ documentLibraryPublic(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(resultData.description, Throwable(resultData.code.toString())))
                }
            } catch (e: Exception) {
                log.d(e.message ?: e.toString())
                onFailure(e)
            }
        }
    }

  fun documentLibraryEmployee(
    onSuccess: (List<DocLibCategory>, List<DocLibDocument>) -> Unit,
    onFailure: (Exception) -> Unit = {}
  ) {
    // Follows the same flow as documentLibrary against the employee listing endpoint. After a
    // relogin on 102 it repeats itself.
    GlobalScope.launch(applicationDispatcher) {
      try {
        val result = client.submitForm("$baseUrl/getemployeedoclibrarylisting", sessionFormParameters())
        val data = result.body<ResultData<DocumentLibraryData>>()
        if (result.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
          onSuccess(data.data.categories, data.data.documents)
        } else if (data.code == CODE_INVALID_SESSION) {
          // 102: log in again, then retry the request
          reloginLastSuccessful({ documentLibraryEmployee(onSuccess, onFailure) }, onFailure)
        } else
          onFailure(Exception(data.description, Throwable(data.code.toString())))
      } catch (error: Exception) {
        log.d { error.message ?: error.toString() }
        onFailure(error)
      }
    }
  }

  fun regionalDealerDirectory(
    onSuccess: (List<RegionalDealer>) -> Unit,
    onFailure: (Exception) -> Unit = {}
  ) {
    // Syncs the regional dealer list from the dealers field. On 102 it relogins and repeats the
    // request.
    GlobalScope.launch(applicationDispatcher) {
      try {
        val result = client.submitForm("$baseUrl/syncregionaldealerdirectory", sessionFormParameters())
        val data = result.body<ResultData<RegionalDealerData>>()
        if (result.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
          onSuccess(data.data.dealers)
        } else if (data.code == CODE_INVALID_SESSION) {
          // 102: log in again, then retry the request
          reloginLastSuccessful({ regionalDealerDirectory(onSuccess, onFailure) }, onFailure)
        } else
          onFailure(Exception(data.description, Throwable(data.code.toString())))
      } catch (error: Exception) {
        log.d { error.message ?: error.toString() }
        onFailure(error)
      }
    }
  }

  fun trainingCourse(
    onSuccess: (List<TrainingCourse>) -> Unit,
    onFailure: (Exception) -> Unit = {}
  ) {
    // Loads the training course listing. The course ids it returns are what registerCourse later
    // posts as course_id.
    GlobalScope.launch(applicationDispatcher) {
      try {
        val result = client.submitForm("$baseUrl/getcourselisting", sessionFormParameters())
        val data = result.body<ResultData<TrainingCourseData>>()
        if (result.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
          onSuccess(data.data.courses)
        } else if (data.code == CODE_INVALID_SESSION) {
          // 102: log in again, then retry the request
          reloginLastSuccessful({ trainingCourse(onSuccess, onFailure) }, onFailure)
        } else
          onFailure(Exception(data.description, Throwable(data.code.toString())))
      } catch (error: Exception) {
        log.d { error.message ?: error.toString() }
        onFailure(error)
      }
    }
  }


  /**
   * Decodes a JSON array of AddChargeCalculator with this class's lenient json. An empty string
   * and malformed JSON both give an empty list, so an empty result can mean missing, bad or
   * genuinely empty input. The function is marked suspend, but decoding runs directly in the
   * caller's coroutine.
   */
  suspend fun additionalCharges(jsonData: String): List<AddChargeCalculator> {
    if (jsonData.isNotEmpty()) {
      return try {
        json.decodeFromString(ListSerializer(AddChargeCalculator.serializer()), jsonData)
      } catch (e: SerializationException) {
        // Only SerializationException is caught here. Any other exception reaches the caller.
        emptyList()
      }
    }
    return emptyList()
  }

  /**
   * Decodes one AddChargeVRVSystemData object. Empty or undecodable input produces a new default
   * instance instead of an error.
   */
  suspend fun additionalChargesVrv4(jsonData: String): AddChargeVRVSystemData {
    if (jsonData.isNotEmpty()) {
      return try {
        json.decodeFromString(AddChargeVRVSystemData.serializer(), jsonData)
      } catch (e: SerializationException) {
        AddChargeVRVSystemData()
      }
    }
    return AddChargeVRVSystemData()
  }
    /**
     * onFailure has no default. The OptIn annotation acknowledges GlobalScope as a delicate API
     * for this launch only.
     */
    fun refrigerantGasInfo(onSuccess: (List<RefrigerantGas>) -> Unit, onFailure: (Exception) -> Unit) {
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response = client.submitForm(baseUrl + "/syncrefrigerantgasinfo", sessionFormParameters())
                val data = response.body<ResultData<RefrigerantGasData>>()
                when {
                    response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS -> onSuccess(data.data.info)
                    // 102: log in again, then retry the request
                    data.code == CODE_INVALID_SESSION -> reloginLastSuccessful(
                        {
                            refrigerantGasInfo(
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

    /**
     * The default onFailure logs the exception's toString. The Suppress annotation only silences
     * the spell checker for this member.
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
                    response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS -> onSuccess(data.data.info)
                    // 102: log in again, then retry the request
                    data.code == CODE_INVALID_SESSION -> reloginLastSuccessful(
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

    /**
     * Follows the same flow as thermistorResistorInfo against the pressure transducer endpoint,
     * with the same logging default for onFailure.
     */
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
                    response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS -> onSuccess(data.data.info)
                    // 102: log in again, then retry the request
                    data.code == CODE_INVALID_SESSION -> reloginLastSuccessful(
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

    /**
     * On success, onSuccess receives only the pdfPath string from data.info, not the whole
     * warranty record.
     */
    fun domesticWarranty(onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "$baseUrl/syncdomesticwarranty",
                    formParameters = sessionFormParameters()
                )
                val data = response.body<ResultData<DomesticWarrantyData>>()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    val pdfPath = data.data.info.pdfPath
                    onSuccess(pdfPath)
                } else if (data.code == CODE_INVALID_SESSION) {
                    // Session expired: log in again, then retry the request
                    reloginLastSuccessful({ domesticWarranty(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    /**
     * Follows the same flow as domesticWarranty against the commercial endpoint, and also delivers
     * only the pdfPath.
     */
    fun commercialWarranty(onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "$baseUrl/synccommercialwarranty",
                    formParameters = sessionFormParameters()
                )
                val data = response.body<ResultData<CommercialWarrantyData>>()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    val pdfPath = data.data.info.pdfPath
                    onSuccess(pdfPath)
                } else if (data.code == CODE_INVALID_SESSION) {
                    // Session expired: log in again, then retry the request
                    reloginLastSuccessful({ commercialWarranty(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    /**
     * Loads the remote control info list. On 102 it relogins and repeats itself with the same
     * callbacks.
     */
    fun remoteControlInfo(onSuccess: (List<RemoteControl>) -> Unit, onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "$baseUrl/getremotecontrolinfor",
                    formParameters = sessionFormParameters()
                )
                val data = response.body<ResultData<RemoteControlData>>()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data.info)
                } else if (data.code == CODE_INVALID_SESSION) {
                    // Session expired: log in again, then retry the request
                    reloginLastSuccessful({ remoteControlInfo(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(data.description, Throwable("${data.code}")))
                }
            } catch (e: Exception) {
                log.d { e.message ?: "" }
                onFailure(e)
            }
        }
    }

    /**
     * Registers the person in the form for one course date. All eight fields are appended as given
     * after the session fields. onFailure has no default.
     */
    fun registerCourse(data: RegisterCourseFormData, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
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

                val result: ResultData<Map<String, String>> = response.body()

                if (response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    onSuccess()
                } else if (result.code == CODE_INVALID_SESSION) {
                    // The retry after relogin resubmits the same registration data.
                    reloginLastSuccessful({ registerCourse(data, onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun pressureSensor(onSuccess: (List<PressureSensor>) -> Unit, onFailure: (Exception) -> Unit = {}) {
        // Syncs the pressure sensor list from the info field. On 102 it relogins and repeats
        // itself.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val params = sessionFormParameters()
                val response: HttpResponse =
                    client.submitForm(url = "$baseUrl/syncpressuresensor", formParameters = params)

                val result: ResultData<PressureSensorData> = response.body()

                if (response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    onSuccess(result.data.info)
                } else if (result.code == CODE_INVALID_SESSION) {
                    reloginLastSuccessful({ pressureSensor(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun heatLoad(onSuccess: (List<HeatLoad>, List<LoadFactor>) -> Unit, onFailure: (Exception) -> Unit = {}) {
        // Returns heat load entries and their load factors, both taken from one HeatLoadData
        // envelope.
        GlobalScope.launch(applicationDispatcher) {
            try {
                val params = sessionFormParameters()
                val response: HttpResponse =
                    client.submitForm(url = "$baseUrl/syncheatload", formParameters = params)

                val result: ResultData<HeatLoadData> = response.body()

                if (response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    onSuccess(result.data.info, result.data.factors)
                } else if (result.code == CODE_INVALID_SESSION) {
                    reloginLastSuccessful({ heatLoad(onSuccess, onFailure) }, onFailure)
                } else {
                    onFailure(Exception(result.description, Throwable(result.code.toString())))
                }
            } catch (e: Exception) {
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }
    
    // Membership APIs
    
    fun memberPoints(onSuccess: (MemberPointData,totalEarned:String,totalClaimed:String,totalAvailable:String) -> Unit, onFailure: (Exception) -> Unit = {}) {
        // onSuccess receives the whole MemberPointData and, as separate arguments, its
        // totalEarned, totalClaimed and totalAvailable strings.
        GlobalScope.launch(applicationDispatcher) {
            try {
                
                val response = client.submitForm("$baseUrl/getmemberpoints", sessionFormParameters())
                val data = response.body<ResultData<MemberPointData>>()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess(data.data, data.data.totalEarned, data.data.totalClaimed, data.data.totalAvailable)
                } else {
                    if (data.code == CODE_INVALID_SESSION) {
                        reloginLastSuccessful({ memberPoints(onSuccess, onFailure) }, onFailure)
                    } else {
                        onFailure(Exception(data.description, Throwable(data.code.toString())))
                    }
                }
            }
            catch (e: Exception) {
                // A plain string goes through the Kermit.d extension at the top of the file.
                log.d(e.message?:"")
                onFailure(e)
            }
        }
    }
    

    /**
     * On success onSuccess always receives an empty string. The response map is read only for its
     * code and description.
     */
    fun joinMembership(onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                // The third argument, false, is encodeInQuery, so the fields go in the POST body
                // just as they do for the other calls.
                val response = client.submitForm("$baseUrl/joinmembership", sessionFormParameters(), false)
                    
                val data = response.body<ResultData<Map<String, String>>>()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess("")
                } else {
                    if (data.code == CODE_INVALID_SESSION) {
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

    /**
     * Follows the same flow as joinMembership against generatememberprocesslogs. On success
     * onSuccess receives an empty string.
     */
    fun generateMemberActivity(onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit = {}) {
        GlobalScope.launch(applicationDispatcher) {
            try {
                val response =
                    client.submitForm("$baseUrl/generatememberprocesslogs", sessionFormParameters(), false)

                val data = response.body<ResultData<Map<String, String>>>()
                if (response.status == HttpStatusCode.OK && data.code == CODE_SUCCESS) {
                    onSuccess("")
                } else {
                    if (data.code == CODE_INVALID_SESSION) {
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

    

    fun memberCouponSettings(
        showAll: Boolean,
        onSuccess: (List<MemberCouponSetting>) -> Unit,
        onFailure: (Exception) -> Unit = {},
    ) {
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val parameters = sessionFormParameters()
                val qs = Parameters.build {
                    // With showAll false the form adds show_valid_only=1. With showAll true this
                    // block stays empty and only the session fields are sent.
                    if (!showAll) {
                        append("show_valid_only", "1")
                    }
                }
                val response =
                    client.submitForm(baseUrl + "/getmembercouponsettings", parameters + qs)
                val result: ResultData<MemberCouponSettingData> = response.body()

                if (response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    onSuccess(result.data.info)
                } else {
                    // A 102 relogins and retries with the same showAll value. Any other code
                    // becomes a failure.
                    when (result.code) {
                        // 102: log in again, then retry the request
                        CODE_INVALID_SESSION -> reloginLastSuccessful(
                            {
                                memberCouponSettings(
                                    showAll = showAll,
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
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun memberCouponClaimed(
        onSuccess: (List<MemberCouponClaimed>) -> Unit,
        onFailure: (Exception) -> Unit = {},
    ) {
        // Loads the coupons the member has claimed. On 102 it relogins and repeats itself with the
        // same callbacks.
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val parameters = sessionFormParameters()
                val response =
                    client.submitForm(baseUrl + "/getmembercouponclaimed", parameters)
                val result: ResultData<MemberCouponClaimedData> = response.body()

                if (response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    onSuccess(result.data.info)
                } else {
                    when (result.code) {
                        CODE_INVALID_SESSION -> reloginLastSuccessful(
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
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }

    fun claimMemberCoupon(
        data: ClaimCouponFormData,
        onSuccess: (MemberCouponClaimed, String) -> Unit,
        onFailure: (Exception) -> Unit = {},
    ) {
        // Claims one coupon for claimedBy and rebuilds the claimed coupon from the response map,
        // using an empty string for each missing key. For example, a map without status produces
        // status "". The updated available_points value is passed alongside it and is also "" when
        // absent.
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

                if (response.status == HttpStatusCode.OK && result.code == CODE_SUCCESS) {
                    val claimedCoupon = MemberCouponClaimed(
                        couponId = result.data["coupon_id"] ?: "",
                        claimedBy = result.data["claimed_by"] ?: "",
                        claimedDate = result.data["claimed_date"] ?: "",
                        status = result.data["status"] ?: "",
                        itemId = result.data["id"] ?: ""
                    )

                    onSuccess(claimedCoupon, result.data["available_points"] ?: "")
                } else {
                    when (result.code) {
                        CODE_INVALID_SESSION -> reloginLastSuccessful(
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
                log.d { e.message ?: e.toString() }
                onFailure(e)
            }
        }
    }
    // Each call posts a form with the session parameters and, when the server answers
    // with code 102, logs in again and repeats itself.
    fun redeemCouponClaimed(data: RedeemCouponFormData, onSuccess: (MemberCouponClaimed) -> Unit, onFailure: (Exception) -> Unit) {
        // Looks the coupon up by redeem code. The rebuilt coupon falls back to the request's
        // claimedBy when the response has no claimed_by, while every other missing key becomes an
        // empty string.
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "${baseUrl}/redeemcouponclaimed",
                    formParameters = sessionFormParameters() + Parameters.build {
                        append("redeem_code", data.redeemCode)
                        append("claimed_by", data.claimedBy)
                    }
                )

                val body = response.body<ResultData<Map<String, String>>>()

                if (response.status == HttpStatusCode.OK && body.code == CODE_SUCCESS) {
                    // Unlike claimMemberCoupon, this fills redeemedDate, from the redeem_date key.
                    val claimedCoupon = MemberCouponClaimed(
                        itemId = body.data.get("id") ?: "",
                        couponId = body.data.get("coupon_id") ?: "",
                        claimedDate = body.data.get("claimed_date") ?: "",
                        redeemedDate = body.data.get("redeem_date") ?: "",
                        claimedBy = body.data.get("claimed_by") ?: data.claimedBy,
                        status = body.data.get("status") ?: ""
                    )

                    onSuccess(claimedCoupon)
                } else {
                    if (body.code == CODE_INVALID_SESSION) { // Session expired
                        reloginLastSuccessful(
                            onSuccess = { redeemCouponClaimed(data, onSuccess, onFailure) },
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

    fun inquiryInfo(
        onSuccess: (List<InquiryRequirement>, List<InquiryProductCategory>) -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        // Returns the requirement list and the product category list from one InquiryData
        // envelope.
        GlobalScope.launch(ApplicationDispatcher) {
            try {
                val response = client.submitForm(
                    url = "${baseUrl}/syncinquiry",
                    formParameters = sessionFormParameters()
                )

                val body = response.body<ResultData<InquiryData>>()

                if (response.status == HttpStatusCode.OK && body.code == CODE_SUCCESS) {
                    onSuccess(
                        body.data.requirement,
                        body.data.productCategory
                    )
                } else {
                    if (body.code == CODE_INVALID_SESSION) { // Session expired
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
        // Posts the chosen requirement and category ids, the indoor and outdoor model and serial
        // numbers, and a comment. All seven fields are always sent, even when empty. A retry after
        // relogin resends the same form data.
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

                val body = response.body<ResultData<Map<String, String>>>()

                if (response.status == HttpStatusCode.OK && body.code == CODE_SUCCESS) {
                    onSuccess()
                } else {
                    if (body.code == CODE_INVALID_SESSION) { // Session expired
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
