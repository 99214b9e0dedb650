package com.mellarix.daikinkmm

/**
 * The views CoreAPI's sign-in calls fall back to when the caller passes no failure handler of its
 * own; the module has no screens, so each request is logged.
 */
object AppResources {
    val loginView = LoginView()
    val forgotPasswordView = ForgotPasswordView()

    class LoginView {
        fun open() = log.i { "login view requested" }
        fun showError(description: String, code: Int) = log.i { "login failed ($code): $description" }
    }

    class ForgotPasswordView {
        fun showError(message: String, code: Int) = log.i { "password reset failed ($code): $message" }
    }
}
