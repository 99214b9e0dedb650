package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class CoreAPI {
    private val baseUrl = "https://api.service-host.example/api"
    private val client = HttpClient {
        install(ContentNegotiation) {
            json()
        }
    }
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        prettyPrint = true
        encodeDefaults = false
    }

    // Form parameters identifying the current session; empty when nobody is logged in.
    private fun sessionFormParameters(): Parameters {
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
            ParametersBuilder().build()
        }

    }
    fun hasLogin(): Boolean {
        return AppViewModel.loginData != null
    }
    fun reloginLastSuccessful(
        onSuccess: (LoginData) -> Unit,
        onFailure: (Exception) -> Unit = {
            AppResources.loginView.open()
        }
    ) {
        val lastLoginUsername = Preference().lastLogin()
        val lastPassword = Preference().getValue(lastLoginUsername)
        login(lastLoginUsername, lastPassword, onSuccess, onFailure)
    }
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
        GlobalScope.launch(applicationDispatcher) {
            try {
                val url = "$baseUrl/login"
                val formParameters = ParametersBuilder().apply {
                    append("login_id", username)
                    append("password", password)
                }.build()
                val response = client.submitForm(url,formParameters)
                val data: ResultData<LoginData> = response.body()
                if(response.status == HttpStatusCode.OK && data.code == 200) {
                    AppViewModel.initiateSession(data.data)
                    Preference().rememberLogin(username, password)
                    onSuccess(data.data)
                } else {
                    if(response.status == HttpStatusCode.OK && data.code == 102) {
                        AppViewModel.clearSession()
                    }
                    val error = Exception(data.description, Throwable(data.code.toString()))
                    onFailure(error)
                }
            } catch (e : Throwable) {
                log.d { e.message!! }
                onFailure(Exception(e.message, e))
            }
        }
    }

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
                if(response.status == HttpStatusCode.OK && data.code == 200) {
                    onSuccess(data.data)
                } else {
                    val error = Exception(data.description, Throwable(data.code.toString()))
                    onFailure(error)
                }
            } catch (e: Exception) {
                log.d { e.message!! }
                onFailure(e)
            }
        }
    }
}
