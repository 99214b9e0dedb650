/*
 * Builds the sign-in and forgot-password forms as Compose screens that keep field text and error
 * messages in saveable state and pass the final values to callbacks from the caller. Each email
 * field is checked on every change and stores "Required", "Invalid email" or an empty string. A
 * button is enabled only when the stored errors are empty and the fields are filled. Sign-in
 * prefills the email from Preference().lastLogin(), navigates to the forgot-password route
 * directly, and reaches registration only through RegisterDialog. The previews wrap both screens
 * in the app theme with no-op callbacks.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.common.isValidEmail
import com.peldarel.merchant.android.moduleview.ui.common.FormSecureTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.LogoPageTitle
import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.Typography
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Preference
import com.mellarix.daikinkmm.forgotPassword
import com.mellarix.daikinkmm.login

@Composable
fun SignInScreen(navController:NavHostController,onSignInClick: (email: String, password: String) -> Unit) {
    TrackPageView(login(L.track.view))
    val focusManager = LocalFocusManager.current

    // Plain remember, not rememberSaveable, so the dialog's open flag is not restored after the
    // activity is recreated; the Register text sets it and RegisterDialog at the end of the
    // function reads it.
    val openDialog = remember { mutableStateOf(false) }

    Column(Modifier
        .fillMaxSize()
        .padding(horizontal = 20.dp)
        .pointerInput(Unit) {
            // Any tap in the column that no child consumes drops focus from the text fields.
            detectTapGestures(onTap = { focusManager.clearFocus() })
        }
        .verticalScroll(rememberScrollState()),
        Arrangement.Top, Alignment.Start) {
        Spacer(modifier = Modifier.height(20.dp))
        LogoPageTitle("Welcome to Northwind", "Please sign in to the app")

        Spacer(Modifier.height(40.dp))
        // This read runs on every recomposition, but rememberSaveable uses the result only as the
        // initial value, so it never overwrites what the user has typed.
        val lastLoginEmail = Preference().lastLogin()
        val emailValue = rememberSaveable { mutableStateOf(lastLoginEmail) }
        // Starts empty even when the email is prefilled, so a stored address is not shown as
        // invalid until it is edited; the sign-in checks still call isValidEmail on the value
        // itself.
        val emailErrorState = rememberSaveable{ mutableStateOf("") }
        // Clearing the field sets "Required" at once instead of leaving the error empty, which
        // keeps the sign-in button disabled.
        FormTextField(title="Email",
            value =emailValue.value,
            onClearClick ={ emailValue.value=""; emailErrorState.value="Required"},
            onValueChange = { emailValue.value=it
                emailErrorState.value = when(true){
                    // when(true) takes the first branch that matches, so an empty or
                    // whitespace-only entry reports "Required" rather than "Invalid email"; "abc"
                    // is not blank and would get "Invalid email" if isValidEmail rejects it.
                    it.isBlank() -> "Required"
                    !it.isValidEmail() -> "Invalid email"
                    else -> ""
                }
            },errorMessage = emailErrorState.value)

        Spacer(Modifier.height(20.dp))
        val pwdValue = rememberSaveable { mutableStateOf("") }
        // The password has no format rule, only blankness: "   " sets "Required", while " x"
        // clears the error.
        val pwdErrorState = rememberSaveable{ mutableStateOf("") }
        // The Done key uses the same four-part check as the sign-in button's enabled flag, so
        // pressing Done with bad input does nothing.
        FormSecureTextField(title="Password",
            value =pwdValue.value,
            onValueChange = { pwdValue.value=it
                               pwdErrorState.value = if(it.isBlank()) "Required" else ""
                              },
            errorMessage = pwdErrorState.value,
            keyboardAction = ImeAction.Done,
            onKeyboardAction = {
                if (emailValue.value.isValidEmail() && pwdValue.value.isNotEmpty() && emailErrorState.value=="" && pwdErrorState.value=="")
                    onSignInClick(emailValue.value, pwdValue.value)
            })


        Row(Modifier.align(Alignment.End) ,Arrangement.Start,Alignment.Top) {
            // Navigates without passing the typed email, and the forgot-password screen starts
            // with an empty field.
            TextButton(onClick ={ navController.navigate(Routes.ForgotPassword.route) },content={Text(text="Forgot password",style=Typography.subtitle1)})
        }
        Spacer(Modifier.height(20.dp))
        Column(Modifier.fillMaxWidth(),Arrangement.Top, Alignment.CenterHorizontally) {
            // Enabled needs both the stored errors to be empty and the direct checks to pass, so a
            // prefilled address that fails isValidEmail keeps the button off even though its error
            // text is still empty.
            Button(
                onClick = { onSignInClick(emailValue.value, pwdValue.value) },
                enabled = emailValue.value.isValidEmail() && pwdValue.value.isNotEmpty() && emailErrorState.value=="" && pwdErrorState.value=="",
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = 50.dp),content={ Text("Sign in",style=Typography.h6) }
            )
            Spacer(Modifier.height(20.dp))
            Row(Modifier, Arrangement.Start, Alignment.Top) {
                Text(text = "Don't have any account?", modifier = Modifier.padding(vertical = 15.dp),
                    style = MaterialTheme.typography.caption)
                // Register opens the confirmation dialog instead of navigating; only
                // RegisterDialog's callback moves to the register route.
                Text(text = "Register", modifier = Modifier.clickable {
                        openDialog.value = true
                    }.padding(vertical = 15.dp, horizontal = 15.dp),
                    style = MaterialTheme.typography.subtitle1, color = Color.Black
                )
            }
        }
    }
    //Begin Dialog
    RegisterDialog(openDialog){navController.navigate(Routes.Register.route)}
}


/**
 * isLoading comes from the caller and is passed to LoadingScreen together with the button, so the
 * caller must switch it on and off around its own request.
 */
@Composable
fun ForgotPasswordScreen(onProceedNext: (email: String) -> Unit, isLoading: Boolean=false) {
    val focusManager = LocalFocusManager.current
    TrackPageView(forgotPassword(L.track.view))
    Column(Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .verticalScroll(rememberScrollState()).pointerInput(Unit) {
            detectTapGestures(onTap = { focusManager.clearFocus() }) },
        Arrangement.Top,
        Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        LogoPageTitle("Reset Your Password", "Please input your email address to continue retrieving your password")

        Spacer(Modifier.height(40.dp))
        // Starts empty and is not prefilled, unlike the sign-in email.
        val emailValue = rememberSaveable { mutableStateOf("")}
        val emailErrorState = rememberSaveable{ mutableStateOf("") }
        FormTextField(title="Email",
            value =emailValue.value,
            onClearClick ={ emailValue.value=""; emailErrorState.value="Required"},
            onValueChange = { emailValue.value=it
                emailErrorState.value = when(true){
                    it.isBlank() -> "Required"
                    !it.isValidEmail() -> "Invalid email"
                    else -> ""
                }
            },errorMessage = emailErrorState.value,placeholder="Email to reset password")

        Spacer(Modifier.height(40.dp))
        LoadingScreen(text = "Processing", isLoading = isLoading) {
            Column(Modifier.fillMaxWidth(),Arrangement.Top, Alignment.CenterHorizontally) {
                Button(
                    onClick = {
                        if (emailErrorState.value == "") {
                            // Focus is cleared before the callback, so the field is no longer
                            // focused while the request runs; the onClick repeats the error check
                            // as well as relying on the enabled flag.
                            focusManager.clearFocus()
                            onProceedNext(emailValue.value)
                        }
                    },
                    enabled = emailErrorState.value=="" && emailValue.value.isNotEmpty(),
                    shape = RoundedCornerShape(50),
                    contentPadding = PaddingValues(horizontal = 50.dp),content={Text("PROCEED",style=Typography.h6)}
                )
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun SignInPreview() {
    PeldarelKMMTheme {
        // The preview still calls Preference().lastLogin() inside SignInScreen and uses a fresh
        // nav controller, so its navigation goes nowhere.
        SignInScreen(rememberNavController()){username:String, password:String-> }
    }
}

@Preview(showSystemUi = true)
@Composable
fun ForgotPasswordPreview() {
    PeldarelKMMTheme{
        // isLoading is left at its default of false.
        ForgotPasswordScreen({ email:String-> })
    }
}
