/*
 * Hosts a Compose form that looks up warranty details from a model number and a serial number. The
 * activity gets a SaasWarrantyCheckerViewModel through viewModel(), feeds it the launch intent and
 * hands it to SaasWarrantyCheckerScreen. The screen writes typed values into the view model and
 * keeps per-field error text, the dialog text, the result flag and the loading flag in composition
 * state. Send validates through the view model, logs through CoreAPI and calls submitForm, whose
 * callbacks flip those flags; the result card then reads viewModel.warranty. An optional register
 * button opens the view model's registration URL in another app.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import android.content.Intent
import android.net.Uri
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
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.checkWarranty
import com.mellarix.daikinkmm.close
import com.mellarix.daikinkmm.compressorWarrantyExpiry
import com.mellarix.daikinkmm.deliveryDate
import com.mellarix.daikinkmm.errorSubmit
import com.mellarix.daikinkmm.fillRequiredFields
import com.mellarix.daikinkmm.generalWarrantyExpiry
import com.mellarix.daikinkmm.iWantToEdit
import com.mellarix.daikinkmm.installDate
import com.mellarix.daikinkmm.installerName
import com.mellarix.daikinkmm.instruction
import com.mellarix.daikinkmm.modelNumber
import com.mellarix.daikinkmm.register
import com.mellarix.daikinkmm.required
import com.mellarix.daikinkmm.send
import com.mellarix.daikinkmm.serialNumber
import com.mellarix.daikinkmm.warrantyRegistration

class SaasWarrantyCheckerActivity: ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // viewModel() returns the instance scoped to this activity, so the same view model,
            // with the model and serial already typed into it, survives recreation such as
            // rotation.
            val vm: SaasWarrantyCheckerViewModel = viewModel()
            // This call sits inside the composition, so it runs again on every recomposition of
            // this content, not only once per onCreate.
            vm.populateIntent(intent)

            // The scaffold lambda's two parameters are ignored here; the page title comes only
            // from getPageTitle().
            TitleAppBarScaffold(vm.getPageTitle()) { _, _ ->
                SaasWarrantyCheckerScreen(viewModel = vm)
            }
        }
    }
}

@Composable
fun SaasWarrantyCheckerScreen(
    viewModel: SaasWarrantyCheckerViewModel,
) {
    // Read once per composition; both the column's tap gesture and the send button clear focus
    // through it.
    val focusManager = LocalFocusManager.current
    // Context the register button uses to start the ACTION_VIEW intent.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .verticalScroll(rememberScrollState())
            // Tapping outside the fields clears the keyboard focus
            .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The register section appears only when the option is enabled and the URL is non-empty;
        // isEnableRegister true with an empty registerUrl shows no register title, button or
        // divider.
        val url = viewModel.registerOption.registerUrl
        if (viewModel.registerOption.isEnableRegister && url.isNotEmpty()) {
            Text(
                text = warrantyRegistration(L.warrantyChecker.title),
                style = MaterialTheme.typography.h1
            )
            Spacer(modifier = Modifier.height(spacerDefaultHeight))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The click first logs a SHOW action under the module name with the register label
                // and an empty second value, then opens the URL with ACTION_VIEW, leaving the
                // choice of handling app to the system.
                Button(
                    onClick = {
                        CoreAPI().feedLog(viewModel.moduleName, register(L.track.action), "", LogAction.SHOW)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        ContextCompat.startActivity(context, intent, null)
                    },
                    shape = RoundedCornerShape(50),
                    contentPadding = PaddingValues(horizontal = 50.dp)
                ) {
                    Text(
                        text = register(L.general.button),
                        style = MaterialTheme.typography.button
                    )
                }
            }

            Spacer(modifier = Modifier.height(spacerDefaultHeight))
            // The divider, framed by two default-height spacers, separates the register section
            // from the warranty check form.
            RowDivider()
            Spacer(modifier = Modifier.height(spacerDefaultHeight))
        }

        Text(
            text = checkWarranty(L.warrantyChecker.title),
            style = MaterialTheme.typography.h1
        )
        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        Text(
            text = instruction(L.warrantyChecker.message),
            modifier = Modifier.padding(horizontal = 30.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
        Spacer(Modifier.height(40.dp))
        // Inline error for the model field; it lives only in this composition, so unlike
        // viewModel.model it starts empty again if the activity is recreated.
        var modelErrorMessage by remember { mutableStateOf("") }
        // Typed text is stored upper-cased, while the blank check uses the raw input: typing "ab1"
        // stores "AB1" and clears the error, and typing only spaces stores them and shows the
        // required message. The clear button empties the value and shows the required message at
        // once.
        FormTextField(
            modelNumber(L.warrantyChecker.title),
            viewModel.model,
            onClearClick = {
                viewModel.model = ""
                modelErrorMessage = required(L.error.message)
            },
            onValueChange = {
                viewModel.model = it.uppercase()
                modelErrorMessage = if (it.isBlank()) {
                    required(L.error.message)
                } else {
                    ""
                }
            },
            errorMessage = modelErrorMessage
        )
        // Serial field follows the same rules as the model field: upper-cased storage, a required
        // message on blank input and on clear.
        var serialErrorMessage by remember { mutableStateOf("") }
        FormTextField(
            serialNumber(L.warrantyChecker.title),
            viewModel.serial,
            onClearClick = {
                viewModel.serial = ""
                serialErrorMessage = required(L.error.message)
            },
            onValueChange = {
                viewModel.serial = it.uppercase()
                serialErrorMessage = if (it.isBlank()) {
                    required(L.error.message)
                } else {
                    ""
                }
            },
            errorMessage = serialErrorMessage
        )
        Spacer(Modifier.height(spacerDefaultHeight * 3))
        // Text of the alert dialog below; any non-empty value shows it, and both the rejected-form
        // branch and the failure callback write into it.
        var errorDialog by remember { mutableStateOf("") }
        // Set only by a successful submit and reset by a failed one; it decides whether the result
        // card is drawn.
        var showResult by remember { mutableStateOf(false) }
        // True from the start of a valid submit until either callback runs; it disables the send
        // button and swaps its label for a spinner, so a second request cannot start meanwhile.
        var loading by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 50.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Validity is decided by the view model; the screen only supplies the inline and
            // dialog messages when the form is rejected.
            Button(
                onClick = {
                    val valid = viewModel.validateFields()
                    if (valid) {
                        focusManager.clearFocus()
                        loading = true
                        // Model and serial are passed as feedLog's second and third arguments
                        // before the request is sent, so an attempt is logged even if submitForm
                        // later fails.
                        CoreAPI().feedLog(viewModel.moduleName, viewModel.model, viewModel.serial, LogAction.SHOW)
                        // The success callback ignores its argument and only flips the flags; the
                        // card reads viewModel.warranty, which therefore has to hold the fetched
                        // values by the time onSuccess runs for the card to show them.
                        viewModel.submitForm(
                            onSuccess = {
                                showResult = true
                                loading = false
                            },
                            onFailure = {
                                showResult = false
                                errorDialog = it
                                loading = false
                            }
                        )
                    } else {
                        // Inline errors are added only for fields that are exactly empty; a
                        // whitespace-only value gets no new inline error here and keeps what
                        // onValueChange last set, while the dialog opens in every rejected case.
                        if (viewModel.model.isEmpty()) {
                            modelErrorMessage = required(L.error.message)
                        }
                        if (viewModel.serial.isEmpty()) {
                            serialErrorMessage = required(L.error.message)
                        }
                        errorDialog = fillRequiredFields(L.error.message)
                    }
                },
                enabled = !loading,
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = 50.dp)
            ) {
                // While loading, the button shows a padded progress indicator in place of the send
                // label.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(5.dp)
                    )
                } else {
                    Text(
                        text = send(L.general.button),
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
        Spacer(Modifier.height(spacerDefaultHeight * 3))

        // Drawn after a successful submit and hidden again only by a failed one; each row reads
        // straight from viewModel.warranty on every recomposition.
        if (showResult) {
            BaseCard(
                paddingValues = PaddingValues(vertical = 5.dp),
                showBorder = true,
                borderColor = MaterialTheme.colors.primary
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Inner column spaces the five label-value rows 12 dp apart inside rowSpacing
                    // padding.
                    Column(
                        modifier = Modifier.padding(rowSpacing),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            LabelValueCell(
                                installDate(L.warrantyChecker.title),
                                viewModel.warranty.installDate,
                                textAlign = TextAlign.End
                            )
                        }

                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Only the installer-name row passes labelRatio 0.4f; the other rows
                            // keep LabelValueCell's default ratio and all align values to the end.
                            LabelValueCell(
                                installerName(L.warrantyChecker.title),
                                viewModel.warranty.installerName,
                                textAlign = TextAlign.End,
                                labelRatio = 0.4f
                            )
                        }
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            LabelValueCell(
                                deliveryDate(L.warrantyChecker.title),
                                viewModel.warranty.deliveryDate,
                                textAlign = TextAlign.End
                            )
                        }
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            LabelValueCell(
                                generalWarrantyExpiry(L.warrantyChecker.title),
                                viewModel.warranty.generalWarrantyExpiry,
                                textAlign = TextAlign.End
                            )
                        }
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            LabelValueCell(
                                compressorWarrantyExpiry(L.warrantyChecker.title),
                                viewModel.warranty.compressorWarrantyExpiry,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }
            }
        }

        // The dialog is shown whenever errorDialog is non-empty, and clearing it hides the dialog.
        // The confirm button, the Close button and a dismiss request all clear it, returning the
        // user to the form.
        if (errorDialog.isNotEmpty()) {
            // The title is the fixed submit-error heading and the body is the stored text, so
            // validation messages and submit failures share this one dialog.
            AlertDialog(
                onDismissRequest = { errorDialog = "" },
                confirmButton = {
                    TextButton(
                        onClick = {
                            errorDialog = ""
                        }
                    ) {
                        Text(
                            text = iWantToEdit(L.general.button),
                            style = MaterialTheme.typography.body1
                        )
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            errorDialog = ""
                        }
                    ) {
                        Text(
                            text = close(L.general.button),
                            style = MaterialTheme.typography.body1
                        )
                    }
                },
                title = {
                    Text(
                        text = errorSubmit(L.general.title),
                        style = MaterialTheme.typography.h6
                    )
                },
                text = {
                    Text(
                        text = errorDialog,
                        style = MaterialTheme.typography.body1
                    )
                }
            )

        }
    }
}
