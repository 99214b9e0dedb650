/*
 * Shows a feedback form whose five fields live in FeedbackViewModel.formData, prefilled from the
 * logged-in profile when one exists. Each edit goes through onFormChange, which stores a new form
 * object, so the composable re-reads the values and recomputes each field's required message. The
 * send button works only when the form validates and no request is running. Pressing it logs a
 * SHOW action, shows the loading overlay and calls submitFeedback, whose callbacks drop the
 * overlay and set either the success or the error dialog text. A dialog stays visible while its
 * text is not blank.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.LogoPageTitle
import com.peldarel.merchant.android.moduleview.ui.common.ResultDialog
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.FeedbackFormData
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.email
import com.mellarix.daikinkmm.error
import com.mellarix.daikinkmm.familyName
import com.mellarix.daikinkmm.fillRequiredFields
import com.mellarix.daikinkmm.givenName
import com.mellarix.daikinkmm.mobileNumber
import com.mellarix.daikinkmm.processing
import com.mellarix.daikinkmm.required
import com.mellarix.daikinkmm.send
import com.mellarix.daikinkmm.success
import com.mellarix.daikinkmm.thankYouFeedback
import com.mellarix.daikinkmm.welcome
import com.mellarix.daikinkmm.yourFeedback

class FeedbackActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // viewModel() returns the instance scoped to this activity, so the form data survives
            // recomposition and configuration changes.
            val model = viewModel<FeedbackViewModel>()

            // This call sits inside the composition, so it runs again whenever this setContent
            // block recomposes, not only once per onCreate.
            model.populateIntent(intent)

            // The scaffold's two lambda parameters are ignored here, so this screen never changes
            // the bar's title or subtitle.
            TitleAppBarScaffold(model.pageTitle) { _, _ ->
                FeedbackForm(model)
            }
        }
    }
}

@Composable
fun FeedbackForm(viewModel: FeedbackViewModel) {

    val focusManager = LocalFocusManager.current
    // These are plain reads of the state-backed formData. Because onFormChange assigns a new
    // object, each edit recomposes this function, and these locals pick up the new values.
    var lastName = viewModel.formData.lastName
    var firstName = viewModel.formData.firstName
    var mobileNo = viewModel.formData.mobileNo
    var email = viewModel.formData.email
    var feedback = viewModel.formData.feedback
    // Each dialog text doubles as its visibility flag, and an empty string hides the dialog.
    // rememberSaveable keeps an open dialog across activity recreation, while isLoading below uses
    // plain remember and starts again at false.
    var errorDialog by rememberSaveable {
        mutableStateOf("")
    }
    var successDialog by rememberSaveable {
        mutableStateOf("")
    }
    var isLoading by remember {
        mutableStateOf(false)
    }

    LoadingScreen(message = processing(L.general.message), show = isLoading) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = viewPaddingX)
                .verticalScroll(rememberScrollState())
                .pointerInput(Unit) {
                    // Tapping empty space clears focus, which closes the keyboard of whichever
                    // field is being edited.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This gap is twice the default.
            Spacer(modifier = Modifier.height(spacerDefaultHeight * 2))

            LogoPageTitle(title = welcome(L.feedback.title), desc = "")
            Spacer(modifier = Modifier.height(40.dp))

            // Each field shows the localized required message while its value is blank, and this
            // is recomputed on every recomposition. Clearing writes an empty string through
            // onFormChange, so the message reappears at once.
            FormTextField(
                title = familyName(L.profile.title),
                value = lastName,
                onClearClick = { viewModel.onFormChange(FeedbackFormData::lastName, "") },
                onValueChange = {
                    viewModel.onFormChange(FeedbackFormData::lastName, it)
                },
                errorMessage = if (lastName.isBlank()) required(L.error.message) else "",
            )
            FormTextField(
                title = givenName(L.profile.title),
                value = firstName,
                onClearClick = { viewModel.onFormChange(FeedbackFormData::firstName, "") },
                onValueChange = {
                    viewModel.onFormChange(FeedbackFormData::firstName, it)
                },
                errorMessage = if (firstName.isBlank()) required(L.error.message) else "",
            )
            FormTextField(
                title = email(L.profile.title),
                value = email,
                keyboardType = KeyboardType.Email,
                onClearClick = { viewModel.onFormChange(FeedbackFormData::email, "") },
                onValueChange = {
                    viewModel.onFormChange(FeedbackFormData::email, it)
                },
                errorMessage = if (email.isBlank()) required(L.error.message) else "",
            )

            FormTextField(
                title = mobileNumber(L.profile.title),
                value = mobileNo,
                keyboardType = KeyboardType.Phone,
                onClearClick = { viewModel.onFormChange(FeedbackFormData::mobileNo, "") },
                onValueChange = {
                    viewModel.onFormChange(FeedbackFormData::mobileNo, it)
                },
                errorMessage = if (mobileNo.isBlank()) required(L.error.message) else "",
            )
            // This multi-line field has no clear action, unlike the four fields above.
            FormBaseTextField(
                title = yourFeedback(L.feedback.title),
                value = feedback,
                onValueChange = {
                    viewModel.onFormChange(FeedbackFormData::feedback, it)
                },
                errorMessage = if (feedback.isBlank()) required(L.error.message) else "",
                keyboardAction = ImeAction.Default,
                keyboardType = KeyboardType.Text,
                singleLine = false,
            )

            Spacer(modifier = Modifier.height(spacerDefaultHeight * 6))

            // The button is enabled only when validate() passes and isLoading is false. onClick
            // still re-checks validate() and falls back to the error dialog.
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    focusManager.clearFocus()

                    if (viewModel.formData.validate()) {
                        // The SHOW action is logged under the module name before the request
                        // starts, so it is recorded whether or not the submission succeeds.
                        CoreAPI().feedLog(
                            viewModel.moduleName,
                            action = LogAction.SHOW
                        )
                        // This is set before the call so the overlay appears and the button
                        // disables, since enabled also requires !isLoading.
                        isLoading = true
                        // Both callbacks reset isLoading before setting a dialog text. A failure
                        // with a null message becomes the string "null" through toString(), which
                        // is not blank, so the error dialog still opens.
                        viewModel.submitFeedback(
                            onSuccess = {
                                isLoading = false
                                successDialog = thankYouFeedback(L.feedback.message)
                            },
                            onFailure = {
                                isLoading = false
                                errorDialog = it.message.toString()
                            }
                        )
                    } else {
                        // This branch is reached when validate() fails at click time, and the
                        // dialog asks the user to fill the required fields.
                        errorDialog = fillRequiredFields(L.error.message)
                    }
                },
                enabled = viewModel.formData.validate() && !isLoading,
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = 50.dp)
            ) {
                Text(text = L.general.button.send(), style = MaterialTheme.typography.button)
            }

        }

        // Dismissing either dialog clears its text, which removes the dialog on the next
        // recomposition.
        if (errorDialog.isNotBlank()) {
            ResultDialog(
                title = error(L.error.title),
                message = errorDialog
            ) {
                errorDialog = ""
            }
        }
        if (successDialog.isNotBlank()) {
            ResultDialog(
                title = success(L.error.title),
                message = successDialog
            ) {
                successDialog = ""
            }
        }
    }
}

/**
 * The preview has an empty theme body, so it renders none of the form.
 */
@Preview()
@Composable
fun DefaultPreview15() {
    PeldarelKMMTheme {
    }
}
