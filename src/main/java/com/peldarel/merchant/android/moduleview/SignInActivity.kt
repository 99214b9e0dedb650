/*
 * Runs the sign-in flow. SignInActivity wraps SignInNavigation in the app theme, and its NavHost
 * starts at the sign-in route and also holds the register, country list and forgot password
 * routes. Sign-in and forgot password each keep their own loading flag and dialog text, which are
 * set from the success and failure callbacks of AppState.login and CoreAPI().forgotPassword; a
 * non-empty string is what shows a dialog, and clearing it hides the dialog. Register and country
 * list share one RegisterViewModel stored on the register back stack entry, so a country picked in
 * the list lands in the register form. showHomeView and showSignInView each start their activity
 * as a fresh task.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.AppState
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.ResultDialog
import com.peldarel.merchant.android.moduleview.ui.signinup.CountryScreen
import com.peldarel.merchant.android.moduleview.ui.signinup.ForgotPasswordScreen
import com.peldarel.merchant.android.moduleview.ui.signinup.RegisterScreen
import com.peldarel.merchant.android.moduleview.ui.signinup.SignInScreen
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.cancel
import com.mellarix.daikinkmm.error
import com.mellarix.daikinkmm.forgotPassword
import com.mellarix.daikinkmm.forgotPasswordSent
import com.mellarix.daikinkmm.message
import com.mellarix.daikinkmm.signingIn

class SignInActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sign-in graph (sign in, register, country list, forgot password) in the app theme.
        setContent {
            PeldarelKMMTheme {
                Surface(color = MaterialTheme.colors.background) {
                    // rememberNavController keeps one controller across recompositions of this
                    // content.
                    SignInNavigation(navController = rememberNavController())
                }
            }
        }
    }
}

@Composable
fun SignInNavigation(navController: NavHostController) {
    // The context is read once here and later used by the login success callback to start the home
    // activity.
    val context = LocalContext.current

    NavHost(
        navController           =   navController,
        startDestination    =   Routes.SignIn.route
    ){
        composable(Routes.SignIn.route) {
            // errorDialog uses rememberSaveable so a shown error survives a configuration change,
            // while isLoading uses remember and resets to false after one.
            var errorDialog by rememberSaveable { mutableStateOf("") }
            var isLoading by remember { mutableStateOf(false) }
            LoadingScreen(message = L.general.message.signingIn(), show = isLoading) {
                // The callback receives the typed email and password. isLoading goes true before
                // login is called, and each callback sets it back to false before acting.
                SignInScreen(navController) { email, password ->
                    isLoading = true
                    // On success the accounts argument is ignored and the home activity replaces
                    // this task. On failure, error.message goes into errorDialog; toString() turns
                    // a null message into the text "null", so the dialog still opens.
                    AppState.login( email,
                                    password,
                                    onSuccess = { accounts ->
                                                        isLoading = false
                                                        showHomeView(context)
                                                    },
                                    onFailure = { error ->
                                                        isLoading = false
                                                        errorDialog = error.message.toString()
                                                    })
                }
            }

            // Error Screen
            if (errorDialog.isNotEmpty()) {
                // Closing the result dialog clears errorDialog, which removes the dialog on the
                // next composition.
                ResultDialog(title      = L.error.title.error(),
                    message    = errorDialog) {  errorDialog = "" }
            }
        }

        composable(Routes.Register.route) {
            // Scope the view model to the register entry so the country list shares it
            val backStackEntry = remember { navController.getBackStackEntry(Routes.Register.route) }
            CompositionLocalProvider (
                LocalViewModelStoreOwner provides backStackEntry
            ) {
                // The owner is passed explicitly, and the provider also makes it the default for
                // any viewModel() call made inside RegisterScreen.
                val registerViewModel : RegisterViewModel = viewModel(backStackEntry)
                RegisterScreen(navController, registerViewModel)
            }
        }

        composable(Routes.CountryList.route) {
            // Reuse the register entry's view model
            val backStackEntry = remember { navController.getBackStackEntry(Routes.Register.route) }
            CompositionLocalProvider (
                LocalViewModelStoreOwner provides backStackEntry
            ) {
                // The no-argument viewModel() takes the register entry from the provider as its
                // owner, so it returns the same RegisterViewModel that the register screen
                // created.
                val registerViewModel : RegisterViewModel = viewModel()
                // The picked country is written into the profile's countryData through
                // onProfileChange, then navigateUp returns to register, which reads that same
                // model.
                CountryScreen(registerViewModel) { country ->
                    registerViewModel.onProfileChange(Profile::countryData, country)
                    navController.navigateUp()
                }
            }
        }

        composable(Routes.ForgotPassword.route) {
            // messageDialog and errorDialog survive configuration changes; isLoading does not.
            var messageDialog by rememberSaveable { mutableStateOf("") }
            var errorDialog by rememberSaveable { mutableStateOf("") }
            var isLoading by remember { mutableStateOf(false) }

            // onProceedNext calls feedLog for the view, sets isLoading, then calls forgotPassword
            // with the email as username. Success fills messageDialog with the sent text and
            // failure fills errorDialog, and each clears isLoading.
            ForgotPasswordScreen(
                onProceedNext = { email ->

                    CoreAPI().feedLog(L.track.view.forgotPassword(), action = LogAction.SHOW)
                    isLoading = true

                    CoreAPI().forgotPassword( username = email,
                                                onSuccess = { forgotPassword ->

                                                    messageDialog = L.general.message.forgotPasswordSent()
                                                    isLoading = false
                                                },
                                                onFailure = { error ->

                                                    errorDialog = error.message.toString()
                                                    isLoading = false
                                                })
                },
                isLoading = isLoading
            )

            //Message Dialog
            if (messageDialog.isNotEmpty()) {
                // The success dialog has an empty confirm slot. Its one button clears the message
                // and navigates up to the previous screen, while tapping outside only clears the
                // message and stays on this form.
                AlertDialog(
                    onDismissRequest = {
                        messageDialog = ""
                    },
                    confirmButton = { },
                    dismissButton = { TextButton(onClick = { messageDialog = ""
                        navController.navigateUp() }) { Text(cancel(L.general.button)) } },
                    title = { Text(message(L.error.title)) },
                    text = { Text(
                        text = messageDialog,
                        style = MaterialTheme.typography.body1
                    ) }
                )
            }

            //Error Dialog
            if (errorDialog.isNotEmpty()) {
                // The error dialog only clears its text, which leaves the user on the form to try
                // again.
                AlertDialog(
                    onDismissRequest = {
                        errorDialog = ""
                    },
                    confirmButton = { },
                    dismissButton = { TextButton(onClick = { errorDialog = "" }) { Text(cancel(L.general.button)) } },
                    title = { Text(L.error.title.error()) },
                    text = { Text(
                        text = errorDialog,
                        style = MaterialTheme.typography.body1
                    ) }
                )
            }
        }
    }
}

/**
 * NEW_TASK with CLEAR_TASK finishes every activity in the current task before the home activity
 * starts, so back does not return to sign in. NEW_TASK also lets a non-activity context start it.
 */
fun showHomeView(context: Context) {
    val i = Intent(context, HomeBottomNavigationActivity::class.java)
    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    context.startActivity(i)
}

fun showSignInView(context: Context) {
    val i = Intent(context, SignInActivity::class.java)
    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // With null options this starts the activity like context.startActivity, and the same flags
    // clear the task so that sign in becomes its only screen.
    ContextCompat.startActivity(context, i, null)
}

fun showToast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
}
