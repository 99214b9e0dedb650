/*
 * Builds the registration screens in Compose: a scrolling sign-up form, a disclaimer dialog, and
 * searchable country and state pickers. RegisterScreen reads most fields from model.profile and
 * sends each edit back through model.onProfileChange with a property reference. The per-field
 * error text, the confirm password, the terms checkbox, the loading flag and the result messages
 * stay in local Compose state. The Register button is enabled only when that local state and
 * model.validateProfile() agree. It then calls model.register, whose success or error callback
 * opens a result dialog, and closing the success dialog starts AppState.autoLogin. The picker
 * composables only report the tapped item through onItemClick and leave storing it to the caller.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import android.widget.Toast
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.AppState
import com.peldarel.merchant.android.common.Constants
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.openTnc
import com.peldarel.merchant.android.moduleview.RegisterViewModel
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.FormSecureTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.LogoPageTitle
import com.peldarel.merchant.android.moduleview.ui.common.ResultDialog
import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.mellarix.daikinkmm.Country
import com.mellarix.daikinkmm.CountryState
import com.mellarix.daikinkmm.Profile
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.registerAccount
import java.util.Locale

/**
 * Each field shows the current value from model.profile and changes only through onProfileChange,
 * so the text on screen follows whatever the model stores. The error strings shown beside the
 * fields are kept separately in this composable.
 */
@Composable
fun RegisterScreen(
    navController: NavHostController,
    model: RegisterViewModel
) {
    // Passes registerAccount(L.track.view) to TrackPageView as the first step of every composition
    // of this screen.
    TrackPageView(registerAccount(L.track.view))
    val focusManager = LocalFocusManager.current
    // The context is read once here and reused by the terms link, its toast and the auto-login
    // after a successful registration.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX)
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                // A tap on an empty part of the form clears focus from whichever field holds it.
                // Because the key is Unit, the same gesture detector is kept across
                // recompositions.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(spacerDefaultHeight * 2))

        // Page content
        LogoPageTitle(
            "Let's Register",
            "Contractors and dealers, please register an account to access more information"
        )
        Spacer(modifier = Modifier.height(40.dp))

        Text("Salutation", style = MaterialTheme.typography.subtitle1)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows one radio button per string from Constants.salutation(). A button is selected
            // when its string equals profile.salutation, so choosing one stores that exact string.
            Constants.salutation().forEach { salutation ->
                RadioButton(
                    selected = model.profile.salutation == salutation,
                    onClick = { model.onProfileChange(Profile::salutation, salutation) },
                    colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary)
                )
                Text(salutation, style = MaterialTheme.typography.subtitle1)
            }
        }
        // Unlike the text fields, this warning needs no local flag. It shows from the first
        // composition until a salutation is chosen.
        if (model.profile.salutation.isEmpty()) {
            Text("Required", color = warningRed, style = MaterialTheme.typography.subtitle2)
        }
        Spacer(modifier = Modifier.height(20.dp))

        // Error text for this field starts empty, so no warning shows before the user edits.
        // Clearing the field or typing only blanks such as spaces sets it to Required, and any
        // non-blank text clears it. It is held with remember rather than rememberSaveable, so it
        // starts empty again after a configuration change.
        val familyName = remember { mutableStateOf("") }
        FormTextField(
            "Family Name",
            model.profile.lastName,
            onClearClick = {
                model.onProfileChange(Profile::lastName, "")
                familyName.value = "Required"
            },
            onValueChange = {
                model.onProfileChange(Profile::lastName, it)
                familyName.value = if (it.isBlank()) "Required" else ""
            },
            errorMessage = familyName.value
        )

        // Uses the same blank-only error pattern as the family name.
        val givenName = remember { mutableStateOf("") }
        FormTextField(
            "Given Name",
            model.profile.firstName,
            onClearClick = {
                model.onProfileChange(Profile::firstName, "")
                givenName.value = "Required"
            },
            onValueChange = {
                model.onProfileChange(Profile::firstName, it)
                givenName.value = if (it.isBlank()) "Required" else ""
            },
            errorMessage = givenName.value
        )

        // Only blankness is checked here, with the same pattern as the name fields.
        // KeyboardType.Email changes only the on-screen keyboard and does not check the email
        // format.
        val email = remember { mutableStateOf("") }
        FormTextField(
            "Email",
            model.profile.email,
            onClearClick = {
                model.onProfileChange(Profile::email, "")
                email.value = "Required"
            },
            onValueChange = {
                model.onProfileChange(Profile::email, it)
                email.value = if (it.isBlank()) "Required" else ""
            },
            errorMessage = email.value,
            keyboardType = KeyboardType.Email
        )

        // The confirm value never enters the profile. It is rememberSaveable, so it survives a
        // configuration change, while the two error texts below start empty again.
        val confirmPwd = rememberSaveable { mutableStateOf("") }
        val errorPwd = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        // A password edit updates two errors. The blank check shows under this field, and the
        // mismatch goes to errorPwd, which shows under the confirm field. A mismatch is reported
        // only once the confirm field has text: with confirm 'abc', typing 'abd' gives Password
        // mismatched, and with an empty confirm, errorPwd is cleared.
        FormSecureTextField(
            "Password",
            model.profile.newPassword,
            onValueChange = {
                model.onProfileChange(Profile::newPassword, it)
                password.value = if (it.isBlank()) "Required" else ""
                errorPwd.value = if (confirmPwd.value.isNotEmpty() && confirmPwd.value != it) "Password mismatched" else ""
            },
            errorMessage = password.value
        )
        // Checks run in order: blank gives Required, then a mismatch is reported only if the
        // profile password is non-empty. With password 'abc', a confirm of 'ab' shows Password
        // mismatched, while 'ab' with no password yet shows nothing.
        FormSecureTextField(
            "Confirm Password",
            confirmPwd.value,
            onValueChange = {
                confirmPwd.value = it
                val pwd = model.profile.newPassword
                errorPwd.value = if (it.isBlank()) "Required" else if (pwd.isNotEmpty() && it != pwd) "Password mismatched" else ""
            },
            errorMessage = errorPwd.value
        )

        // Uses the same blank-only error pattern as the name fields. The phone keyboard type does
        // not restrict which characters are stored.
        val mobile = remember { mutableStateOf("") }
        FormTextField(
            "Mobile Number",
            model.profile.mobileNumber,
            onClearClick = {
                model.onProfileChange(Profile::mobileNumber, "")
                mobile.value = "Required"
            },
            onValueChange = {
                model.onProfileChange(Profile::mobileNumber, it)
                mobile.value = if (it.isBlank()) "Required" else ""
            },
            errorMessage = mobile.value,
            keyboardType = KeyboardType.Phone
        )

        // Uses the same blank-only error pattern as the name fields.
        val companyName = remember { mutableStateOf("") }
        FormTextField(
            "Company Name",
            model.profile.companyName,
            onClearClick = {
                model.onProfileChange(Profile::companyName, "")
                companyName.value = "Required"
            },
            onValueChange = {
                model.onProfileChange(Profile::companyName, it)
                companyName.value = if (it.isBlank()) "Required" else ""
            },
            errorMessage = companyName.value
        )

        // Uses the same blank-only error pattern as the name fields.
        val companyAddress = remember { mutableStateOf("") }
        FormTextField(
            "Company Address",
            model.profile.companyAddress,
            onClearClick = {
                model.onProfileChange(Profile::companyAddress, "")
                companyAddress.value = "Required"
            },
            onValueChange = {
                model.onProfileChange(Profile::companyAddress, it)
                companyAddress.value = if (it.isBlank()) "Required" else ""
            },
            errorMessage = companyAddress.value
        )

        // Office Number, Fax and License No. are optional. Their error text is always empty, and
        // clearing one just stores an empty string in the profile.
        FormTextField(
            "Office Number",
            model.profile.officeNumber,
            onClearClick = { model.onProfileChange(Profile::officeNumber, "") },
            onValueChange = { model.onProfileChange(Profile::officeNumber, it) },
            errorMessage = "",
            placeholder = "Optional",
            keyboardType = KeyboardType.Phone
        )

        FormTextField(
            "Fax",
            model.profile.fax,
            onClearClick = { model.onProfileChange(Profile::fax, "") },
            onValueChange = { model.onProfileChange(Profile::fax, it) },
            errorMessage = "",
            placeholder = "Optional",
            keyboardType = KeyboardType.Phone
        )

        // License No
        FormTextField(
            "License No.",
            model.profile.licenseNo,
            onClearClick = { model.onProfileChange(Profile::licenseNo, "") },
            onValueChange = { model.onProfileChange(Profile::licenseNo, it) },
            errorMessage = "",
            placeholder = "Optional"
        )

        // Country
        FormButtonRow(
            "Country",
            model.profile.countryData?.name ?: "",
            "Select Country",
            onClick = { navController.navigate(Routes.CountryList.route) })

        Spacer(modifier = Modifier.height(30.dp))

        // Agree to TNC
        val agreeTnC = remember { mutableStateOf(false) }
        // The checkbox state uses plain remember, so after a configuration change the box is
        // unticked and must be ticked again before Register is enabled.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = agreeTnC.value,
                onCheckedChange = { agreeTnC.value = it },
                colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary)
            )
            Text("Agree to", style = MaterialTheme.typography.body1)
            // The terms can be opened only once a country is chosen, because openTnc takes that
            // country's isoCode. Without a country, a long toast asks the user to select one.
            TextButton(onClick = {
                if (model.profile.countryData != null) {
                    openTnc(context, model.profile.countryData!!.isoCode)
                } else {
                    Toast.makeText(context, "Please select a country", Toast.LENGTH_LONG).show()
                }
            }) {
                Text(
                    "Terms and Conditions",
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body1.copy(
                        textDecoration = TextDecoration.Underline
                    )
                )
            }
        }
        // End of Page content

        // Register Button
        val enabled = model.validateProfile() && errorPwd.value.isEmpty() &&
            confirmPwd.value == model.profile.newPassword && agreeTnC.value
        // The two messages are saveable so an open result dialog survives a configuration change.
        // The loading flag is not: only the callbacks of the composition that set it can clear it.
        val isLoading = remember { mutableStateOf(false) }
        val errorMsg = rememberSaveable { mutableStateOf("") }
        val successMsg = rememberSaveable { mutableStateOf("") }

        // The button is enabled only when the profile validates, there is no password error, the
        // confirm password matches and the terms box is ticked. The loading flag is set before the
        // call and cleared in both callbacks, so exactly one callback must fire to end the spinner.
        LoadingScreen("Processing", isLoading.value) {
            // register takes the success callback first and the error callback second. Each one
            // stores its message string, and that stored text is what opens the matching dialog
            // below.
            Button(
                onClick = {
                    isLoading.value = true
                    model.register(
                        {
                            isLoading.value = false
                            successMsg.value = it
                        },
                        {
                            isLoading.value = false
                            errorMsg.value = it
                        }
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled
            ) {
                Text("Register")
            }
        }

        // The error dialog stays open while errorMsg holds text. Its button clears the text, which
        // removes the dialog on the next composition. Nothing else is reset, so the form keeps its
        // values for another attempt.
        if (errorMsg.value.isNotEmpty()) {
            val msg = errorMsg.value
            ResultDialog(title = "Error", message = msg, onClick = { errorMsg.value = "" })
        }
        // Closing the success dialog clears the message and turns the loading flag back on before
        // calling AppState.autoLogin with this screen's context. Both autoLogin callbacks only
        // clear that flag, and this screen does nothing else once autoLogin reports back.
        if (successMsg.value.isNotEmpty()) {
            val msg = successMsg.value
            ResultDialog(title = "Success", message = msg, onClick = {
                successMsg.value = ""
                isLoading.value = true
                AppState.autoLogin(
                    context,
                    { isLoading.value = false },
                    { isLoading.value = false }
                )
            })
        }
        // End PopUp Dialogs
        // Spacer at the bottom
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * Draws nothing while openDialog is false. The caller owns that flag, and every way out of the
 * dialog sets it false: a dismiss request (back or an outside tap), Cancel, and OK.
 */
@Composable
fun RegisterDialog(openDialog: MutableState<Boolean>, onNextClick: () -> Unit) {
    if (openDialog.value) {
        // The disclaimer text is long, so the column scrolls inside the dialog.
        val scrollState = rememberScrollState()
        Dialog(onDismissRequest = { openDialog.value = false }) {
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .background(MaterialTheme.colors.background)
                    .padding(viewPaddingX),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text("Disclaimer", style = MaterialTheme.typography.h1)
                Spacer(modifier = Modifier.height(15.dp))
                Text(
                    text = "The Peldarel Mobile App ('the Application') is intended for use by Peldarel customers, dealers and contractors ('Customers') to offer easy access to support Peldarel generated materials and information. Use of the Application by you or a Customer requires acceptance of the Terms and Conditions of Use. Peldarel shall not be held liable for any losses or damages arising from the use of the Application. Peldarel\u2019s Products are subject to continuous improvements. Peldarel reserves the right to modify product design, specification and information contained in the Application without notice and without incurring any obligation.",
                    style = MaterialTheme.typography.body1.copy(lineHeight = 25.sp)
                )
                Spacer(modifier = Modifier.height(15.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel only closes the dialog; onNextClick is not called.
                    Button(
                        onClick = { openDialog.value = false },
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.LightGray),
                        contentPadding = PaddingValues(horizontal = 50.dp)
                    ) {
                        Text("Cancel")
                    }
                    // OK closes the dialog before calling onNextClick, so the callback runs with
                    // the flag already false and is free to set it again.
                    Button(
                        onClick = {
                            openDialog.value = false
                            onNextClick()
                        },
                        contentPadding = PaddingValues(horizontal = 50.dp)
                    ) {
                        Text("OK")
                    }
                }
            }
        }
    }
}

/**
 * Marks the current country by its isoCode, or marks none when the profile has no country, and
 * lists registerModel.countries as they stand.
 */
@Composable
fun CountryScreen(registerModel: RegisterViewModel, onItemClick: (selectedCountry: Country) -> Unit) {
    val selected = registerModel.profile.countryData?.isoCode ?: ""
    val list = registerModel.countries
    CountryList(selectedCode = selected, list = list, onItemClick = onItemClick)
}

@Composable
fun CountryStateScreen(registerModel: RegisterViewModel, onItemClick: (selectedState: CountryState) -> Unit) {
    // The selection passed down is always empty, unlike CountryScreen, which reads it from the
    // profile.
    val selected = ""
    val list = registerModel.states
    CountryStateList(selectedCode = selected, list = list, onItemClick = onItemClick)
}

/**
 * The first lazy item is the filter box and the rest are the matching countries. The list never
 * changes the selection itself: it reports the tapped country through onItemClick, and
 * selectedCode only tints the matching row.
 */
@Composable
fun CountryList(selectedCode: String, list: List<Country>, onItemClick: (selectedCountry: Country) -> Unit) {
    val focusManager = LocalFocusManager.current
    // The filter text is saveable, so the search survives a configuration change.
    val filterText = rememberSaveable { mutableStateOf("") }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        // The filter is recomputed each time the lazy content is rebuilt. An empty filter keeps
        // the whole list; otherwise names match by case-insensitive substring in the default
        // locale, so 'nor' and 'NOR' both keep 'Norway'.
        val filtered = if (filterText.value.isEmpty()) list
        else list.filter {
            it.name.lowercase(Locale.getDefault())
                .contains(filterText.value.lowercase(Locale.getDefault()))
        }
        // The search box is an ordinary list item, so it scrolls away with the rows instead of
        // staying pinned at the top.
        item {
            OutlinedTextField(
                value = filterText.value,
                onValueChange = { filterText.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
        }
        // Each row is clickable across its full width, so a tap anywhere on the row reports that
        // country.
        itemsIndexed(filtered) { i, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) }
                    .padding(vertical = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The highlight compares isoCode with selectedCode. Other rows use
                // Color.Unspecified, so their colour comes from the text style.
                Text(
                    item.name,
                    color = if (item.isoCode == selectedCode) MaterialTheme.colors.primary else Color.Unspecified,
                    style = MaterialTheme.typography.body1
                )
            }
            // Dividers go only between rows. With three matches, indices 0 and 1 get a divider and
            // index 2 does not; a single match gets none.
            if (i < filtered.size - 1) {
                Divider()
            }
        }
    }
}

/**
 * Uses the same filter, layout and divider rule as CountryList, but for CountryState items.
 */
@Composable
fun CountryStateList(selectedCode: String, list: List<CountryState>, onItemClick: (selectedState: CountryState) -> Unit) {
    val focusManager = LocalFocusManager.current
    val filterText = rememberSaveable { mutableStateOf("") }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        val filtered = if (filterText.value.isEmpty()) list
        else list.filter {
            it.name.lowercase(Locale.getDefault())
                .contains(filterText.value.lowercase(Locale.getDefault()))
        }
        item {
            OutlinedTextField(
                value = filterText.value,
                onValueChange = { filterText.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
        }
        itemsIndexed(filtered) { i, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) }
                    .padding(vertical = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Here the highlight compares the state's name, not a code, with selectedCode.
                Text(
                    item.name,
                    color = if (item.name == selectedCode) MaterialTheme.colors.primary else Color.Unspecified,
                    style = MaterialTheme.typography.body1
                )
            }
            if (i < filtered.size - 1) {
                Divider()
            }
        }
    }
}

/**
 * Renders RegisterScreen inside the app theme for the IDE preview, using a newly built
 * RegisterViewModel and a remembered nav controller.
 */
@Preview
@Composable
fun RegisterPreview() {
    PeldarelKMMTheme {
        RegisterScreen(rememberNavController(), RegisterViewModel())
    }
}
