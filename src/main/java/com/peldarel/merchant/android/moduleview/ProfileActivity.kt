/*
 * Shows the signed-in user's profile form and a change-password form in one activity, moving
 * between them with a navigation host. The activity takes its title from the "displayName" extra,
 * stores it in the shared ProfileViewModel and passes the scaffold's title and subtitle setters
 * down to both routes. ProfileScreen reads and edits model.profile and keeps one error string per
 * required field in local state. It drives the update, delete-confirm and result dialogs through
 * flags and strings it passes to its action classes, where a non-empty string means that dialog is
 * showing. ChangePasswordScreen validates three password fields locally and gives its callback
 * only the new password.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.navigation.compose.rememberNavController
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.AppState
import com.peldarel.merchant.android.common.Constants
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.FormSecureTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.ResultDialog
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Preference
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.confirmDeleteAccount
import com.mellarix.daikinkmm.dismiss
import com.mellarix.daikinkmm.changePassword
import com.mellarix.daikinkmm.companyAddress
import com.mellarix.daikinkmm.companyName
import com.mellarix.daikinkmm.country
import com.mellarix.daikinkmm.confirmPassword
import com.mellarix.daikinkmm.currentPassword
import com.mellarix.daikinkmm.delete
import com.mellarix.daikinkmm.deleteAccount
import com.mellarix.daikinkmm.email
import com.mellarix.daikinkmm.error
import com.mellarix.daikinkmm.familyName
import com.mellarix.daikinkmm.fax
import com.mellarix.daikinkmm.givenName
import com.mellarix.daikinkmm.inputNewPassword
import com.mellarix.daikinkmm.licenseNo
import com.mellarix.daikinkmm.mobileNumber
import com.mellarix.daikinkmm.officeNumber
import com.mellarix.daikinkmm.optional
import com.mellarix.daikinkmm.passwordMismatched
import com.mellarix.daikinkmm.passwordRequiredMinCharacters
import com.mellarix.daikinkmm.processing
import com.mellarix.daikinkmm.required
import com.mellarix.daikinkmm.salutation
import com.mellarix.daikinkmm.success
import com.mellarix.daikinkmm.update

class ProfileActivity : ComponentActivity() {
    @ExperimentalAnimationApi
    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // One ProfileViewModel per activity, shared by both destinations, so edits made on the
            // profile page are still there after returning from the password page.
            val viewModel: ProfileViewModel = viewModel()

            // Initial page title comes from the "displayName" extra, empty when missing.
            val initialTitle = intent.getStringExtra("displayName") ?: ""
            viewModel.pageTitle = initialTitle

            // Only the starting title; each route receives setTitle and setSubtitle and can
            // replace it.
            TitleAppBarScaffold(
                title = initialTitle
            ) { setTitle, setSubtitle ->
                ProfileNavigation(navController, viewModel, setTitle, setSubtitle)
            }
        }
    }
}

@Composable
fun ProfileNavigation(
    navController: NavHostController,
    viewModel: ProfileViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
) {
    // Read on each composition of this function and handed to both routes as a plain string.
    val pageTitle = viewModel.pageTitle
    // The profile page is the start destination. Navigating to the password route pushes it on
    // top, so back returns to the profile.
    NavHost(navController, startDestination = Routes.Profile.route) {
        // Profile
        composable(Routes.Profile.route) {
            // The route object is built on every composition of this destination and then called
            // with the destination's scope and back stack entry.
            ProfileScreenRoute(titleChange, pageTitle, subtitleChange, navController, viewModel)(this, it)
        }
        composable(Routes.ProfileChangePassword.route) {
            ChangePasswordRoute(titleChange, subtitleChange, pageTitle, viewModel, navController)(this, it)
        }
    }
}

@Composable
fun ProfileScreen(navController: NavHostController, model: ProfileViewModel) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // When the profile is not editable, the salutation radios and text fields are disabled and the
    // Update button is hidden. Change Password and Delete Account stay visible.
    val readOnly = !model.profile.editable

    // scrollable
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                // Tapping any empty part of the form drops focus, which closes the keyboard.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Salutation
        Text(text = salutation(L.profile.title), style = MaterialTheme.typography.subtitle1)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One radio button and label per option. An option is selected only when it equals the
            // stored salutation exactly.
            Constants.salutation().forEach { option ->
                RadioButton(
                    selected = model.profile.salutation == option,
                    onClick = ProfileItemChange(model, option),
                    enabled = !readOnly,
                    colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary)
                )
                Text(text = option, style = MaterialTheme.typography.subtitle1)
            }
        }
        // Checked directly on the profile on every composition, not through an error state, so the
        // message shows whenever no salutation is set.
        if (model.profile.salutation.isEmpty()) {
            Text(
                text = required(L.error.message),
                color = warningRed,
                style = MaterialTheme.typography.subtitle2
            )
        }
        Spacer(modifier = Modifier.height(20.dp))


        // Family Name
        val lastNameError = remember { mutableStateOf("") }
        // Each field's error string uses remember, not rememberSaveable, so the errors reset on
        // rotation while the values held in the view model stay.
        FormTextField(
            title = familyName(L.profile.title),
            value = model.profile.lastName,
            onClearClick = LastNameClearAction(model, lastNameError),
            onValueChange = LastNameChangeHandler(model, lastNameError),
            errorMessage = lastNameError.value,
            readOnly = readOnly,
        )

        // Given Name
        val firstNameError = remember { mutableStateOf("") }
        FormTextField(
            title = givenName(L.profile.title),
            value = model.profile.firstName,
            onClearClick = FirstNameClearAction(model, firstNameError),
            onValueChange = FirstNameChangeHandler(model, firstNameError),
            errorMessage = firstNameError.value,
            readOnly = readOnly,
        )

        // Email
        val emailError = remember { mutableStateOf("") }
        // Always read-only, whatever profile.editable says, and built without a clear action; the
        // change handler is still passed in.
        FormBaseTextField(
            title = email(L.profile.title),
            value = model.profile.email,
            onValueChange = EmailChangeHandler(model, emailError),
            errorMessage = emailError.value,
            keyboardType = KeyboardType.Email,
            readOnly = true,
        )

        // Mobile Number
        val mobileError = remember { mutableStateOf("") }
        FormTextField(
            title = mobileNumber(L.profile.title),
            value = model.profile.mobileNumber,
            onClearClick = MobileClearAction(model, mobileError),
            onValueChange = MobileNumberChangeHandler(model, mobileError),
            errorMessage = mobileError.value,
            keyboardType = KeyboardType.Phone,
            readOnly = readOnly,
        )

        // Company Name
        val companyNameError = remember { mutableStateOf("") }
        FormTextField(
            title = companyName(L.profile.title),
            value = model.profile.companyName,
            onClearClick = CompanyNameClearHandler(model, companyNameError),
            onValueChange = CompanyNameChange(model, companyNameError),
            errorMessage = companyNameError.value,
            readOnly = readOnly,
        )

        // Company Address
        val companyAddressError = remember { mutableStateOf("") }
        FormTextField(
            title = companyAddress(L.profile.title),
            value = model.profile.companyAddress,
            onClearClick = CompanyAddressClear(model, companyAddressError),
            onValueChange = CompanyAddressChange(model, companyAddressError),
            errorMessage = companyAddressError.value,
            readOnly = readOnly,
        )

        // Office Number
        FormTextField(
            title = officeNumber(L.profile.title),
            value = model.profile.officeNumber,
            placeholder = optional(L.general.placeholder),
            onClearClick = OfficeNumberClear(model),
            onValueChange = OfficeNumberChange(model),
            errorMessage = "",
            keyboardType = KeyboardType.Phone,
            readOnly = readOnly,
        )

        // Fax
        FormTextField(
            title = fax(L.profile.title),
            value = model.profile.fax,
            placeholder = optional(L.general.placeholder),
            onClearClick = FaxClear(model),
            onValueChange = FaxChange(model),
            errorMessage = "",
            keyboardType = KeyboardType.Phone,
            readOnly = readOnly,
        )

        // License No.
        FormTextField(
            title = licenseNo(L.profile.title),
            value = model.profile.licenseNo,
            placeholder = optional(L.general.placeholder),
            onClearClick = LicenseNoClear(model),
            onValueChange = LicenseNoChange(model),
            errorMessage = "",
            readOnly = readOnly,
        )

        // Country
        FormButtonRow(
            title = country(L.profile.title),
            value = model.profile.countryData?.name ?: "",
            placeholder = "",
        )
        Spacer(modifier = Modifier.height(30.dp))

        // Recomputed from the whole profile on each composition. It gates both Update and Change
        // Password, so an invalid profile also blocks the password form.
        val enabledUpdate = model.validateProfile()
        // Kept only in memory, so a loading overlay does not come back after rotation.
        var isLoading = remember { mutableStateOf(false) }
        // The delete confirmation and the three dialog messages use rememberSaveable, so an open
        // dialog survives rotation.
        var showDeleteConfirm = rememberSaveable { mutableStateOf(false) }
        val resultDialogError = rememberSaveable { mutableStateOf("") }
        val resultDialog = rememberSaveable { mutableStateOf("") }
        // Set once account deletion finishes; its dialog's button logs the user out.
        val deleteDialog = rememberSaveable { mutableStateOf("") }

        LoadingScreen(processing(L.general.message), isLoading.value) {
            // With a read-only profile the Update button and its spacer are left out entirely.
            if (!readOnly) {
                // Update
                Button(
                    onClick = UpdateProfileAction(model, isLoading, resultDialog, resultDialogError),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabledUpdate,
                    shape = RoundedCornerShape(50),
                    contentPadding = PaddingValues(horizontal = 50.dp, vertical = 0.dp),
                ) {
                    Text(text = update(L.general.button))
                }
                Spacer(modifier = Modifier.height(spacerDefaultHeight))
            }

            // Change Password
            Button(
                onClick = { navController.navigate(Routes.ProfileChangePassword.route) },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabledUpdate,
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = 50.dp, vertical = 0.dp),
            ) {
                Text(text = changePassword(L.profile.title))
            }
            Spacer(modifier = Modifier.height(spacerDefaultHeight * 4))

            // Delete Account
            Button(
                onClick = { showDeleteConfirm.value = true },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = warningRed,
                    contentColor = MaterialTheme.colors.onPrimary
                ),
                contentPadding = PaddingValues(horizontal = 50.dp, vertical = 0.dp),
            ) {
                Text(text = deleteAccount(L.profile.title))
            }
        }

        // Result Dialog Error
        if (resultDialogError.value.isNotEmpty()) {
            // Clearing the message hides the dialog, because it only shows while the message is
            // non-empty.
            ResultDialog(
                title = error(L.error.title),
                message = resultDialogError.value,
                onClick = { resultDialogError.value = "" }
            )
        }

        // Result Dialog
        if (resultDialog.value.isNotEmpty()) {
            ResultDialog(
                title = success(L.error.title),
                message = resultDialog.value,
                onClick = { resultDialog.value = "" }
            )
        }

        // Delete Dialog
        if (deleteDialog.value.isNotEmpty()) {
            // Acknowledging clears the message, then the stored last login, then logs out through
            // AppState with this screen's context, in that order.
            ResultDialog(
                title = deleteAccount(L.profile.title),
                message = deleteDialog.value,
                onClick = { deleteDialog.value = ""; Preference().clearLastLogin(); AppState.logout(context) },
            )
        }

        // Show Confirm Delete
        if (showDeleteConfirm.value) {
            // Confirming hides this dialog before starting the deletion, so it cannot be pressed
            // twice.
            AlertDialog(
                onDismissRequest = { showDeleteConfirm.value = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            DeleteAccountConfirmAction(model, showDeleteConfirm, isLoading, deleteDialog, resultDialogError)()
                        },
                    ) {
                        Text(text = delete(L.general.button), color = warningRed)
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = { showDeleteConfirm.value = false }
                    ) {
                        Text(text = dismiss(L.general.title))
                    }
                },
                title = { Text(text = deleteAccount(L.profile.title)) },
                text = { Text(text = confirmDeleteAccount(L.general.message)) },
            )
        }
        Spacer(modifier = Modifier.height(30.dp))
    }
}

@Composable
fun RowScope.EmptyTopAppBarActions() {
    Text(text = "Ma De")
}

@Composable
fun ChangePasswordScreen(profile: Profile, onChangePassword: (String) -> Unit) {
    val focusManager = LocalFocusManager.current
    // The typed passwords use rememberSaveable, but their error strings below use plain remember
    // and reset on rotation.
    val oldPassword = rememberSaveable { mutableStateOf("") }
    val newPassword = rememberSaveable { mutableStateOf("") }
    val confirmPassword = rememberSaveable { mutableStateOf("") }

    // scrollable
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Field Old Password
        val oldPasswordError = remember { mutableStateOf("") }

        // The current password only needs to be non-blank here; it is matched on submit.
        FormSecureTextField(
            title = currentPassword(L.profile.title),
            value = oldPassword.value,
            placeholder = currentPassword(L.profile.title),
            onValueChange = {
                oldPassword.value = it
                if (it.isBlank()) {
                    oldPasswordError.value = required(L.error.message)
                } else {
                    oldPasswordError.value = ""
                }
            },
            errorMessage = oldPasswordError.value
        )

        // Field New Password
        val newPasswordError = remember { mutableStateOf("") }
        // Declared before the new-password field because that field's handler also updates the
        // confirmation error.
        val confirmPasswordError = remember { mutableStateOf("") }

        FormSecureTextField(
            title = inputNewPassword(L.profile.title),
            value = newPassword.value,
            placeholder = inputNewPassword(L.profile.title),
            onValueChange = {
                newPassword.value = it
                if (it.isBlank()) {
                    newPasswordError.value = required(L.error.message)
                } else {
                    newPasswordError.value = ""
                }
                if (!confirmPassword.value.isBlank() && confirmPassword.value.length >= 8) {
                    // The mismatch is only checked again once the confirmation has at least 8
                    // characters. With "abcdefgh" confirmed, typing "abcdefg" as the new password
                    // sets the mismatch error, and clearing the new password empties it. A
                    // confirmation shorter than 8 keeps its minimum-length error untouched.
                    confirmPasswordError.value =
                        if (it.isNotEmpty() && it != confirmPassword.value) passwordMismatched(L.profile.message) else ""
                }
            },
            errorMessage = newPasswordError.value
        )

        // Field Confirm Password

        FormSecureTextField(
            title = "",
            value = confirmPassword.value,
            placeholder = confirmPassword(L.profile.title),
            onValueChange = {
                confirmPassword.value = it
                if (!it.isBlank() && it.length >= 8) {
                    // minimum 8 characters reached
                    if (newPassword.value.isNotEmpty() && it != newPassword.value) {
                        // invalid, password mismatch
                        confirmPasswordError.value = passwordMismatched(L.profile.message)
                    } else {
                        // Also no error when the new password is still empty, as the new field's
                        // own required error covers that case.
                        confirmPasswordError.value =
                            ""  // empty string to indicate no error - valid password
                    }
                } else {
                    // invalid, blank or fewer than 8 characters
                    confirmPasswordError.value = passwordRequiredMinCharacters(L.profile.message)
                }
            },
            errorMessage = confirmPasswordError.value
        )
        Spacer(modifier = Modifier.height(30.dp))

        // The 8-character minimum is only enforced through the confirmation field. New "abc" with
        // confirmation "abc" is disabled by the length error, and new "abc" with "abcdefgh" by the
        // mismatch, so only equal passwords of 8 or more characters enable the button.
        // oldPasswordError is not checked here, so the button stays enabled after a failed submit.
        val enabledUpdate = (oldPassword.value.isNotEmpty()
                && newPassword.value.isNotEmpty()
                && confirmPassword.value.isNotEmpty()
                && newPasswordError.value.isEmpty()
                && confirmPasswordError.value.isEmpty())

        // Only the new password is handed to the callback, and only when the current password is
        // the one this login was made with; otherwise the current-password field shows the error.
        Button(
            onClick = {
                if (oldPassword.value == Preference().run { getValue(lastLogin()) }) onChangePassword(newPassword.value)
                else oldPasswordError.value = passwordMismatched(L.profile.message)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabledUpdate,
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = 50.dp, vertical = 0.dp),
        ) {
            Text(
                text = update(L.general.button),
            )
        }
        Spacer(modifier = Modifier.height(spacerDefaultHeight * 2))
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview16() {
    PeldarelKMMTheme(false) {
    }
}

// The setters of ProfileScreen's states that its handler classes call.
internal fun setFirstnameError(state: MutableState<String>, value: String) { state.value = value }
internal fun setLastnameError(state: MutableState<String>, value: String) { state.value = value }
internal fun setEmailError(state: MutableState<String>, value: String) { state.value = value }
internal fun setMobileError(state: MutableState<String>, value: String) { state.value = value }
internal fun setCompanynameErrorMessage(state: MutableState<String>, value: String) { state.value = value }
internal fun setCompanyaddressErrorMessage(state: MutableState<String>, value: String) { state.value = value }
internal fun setShowDelete(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setLoading(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setDeleteAccountDialog(state: MutableState<String>, value: String) { state.value = value }
internal fun setErrorDialog(state: MutableState<String>, value: String) { state.value = value }
internal fun MutableState<Boolean>.setIsLoading(value: Boolean) { this.value = value }
internal fun MutableState<String>.setSuccessDialog(value: String) { this.value = value }
/**
 * The extension form and the top-level setErrorDialog(state, value) would take the same parameters
 * on the JVM, so this one gets its own JVM name to avoid a clash.
 */
@JvmName("setErrorDialogOf")
internal fun MutableState<String>.setErrorDialog(value: String) { this.value = value }
