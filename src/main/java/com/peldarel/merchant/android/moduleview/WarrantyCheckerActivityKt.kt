/*
 * Renders a warranty lookup screen with Jetpack Compose: a header, two required text fields for
 * model and serial, a send button, a result card and an error dialog. The typed text lives in the
 * view model's model and serial states. The per-field error messages, dialog text, loading flag
 * and result visibility are local remembered state. Pressing send runs validateFields first. If it
 * passes, the screen clears focus, sets loading, logs the lookup through CoreAPI.feedLog and calls
 * submitForm, whose callbacks either reveal the card, filled from viewModel.warranty, or put the
 * failure text into the dialog.
 */
package com.peldarel.merchant.android.moduleview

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.fillInForm
import com.mellarix.daikinkmm.fillRequiredFields
import com.mellarix.daikinkmm.instruction
import com.mellarix.daikinkmm.modelNumber
import com.mellarix.daikinkmm.serialNumber
import com.mellarix.daikinkmm.required
import com.mellarix.daikinkmm.send
import com.mellarix.daikinkmm.deliveryDate
import com.mellarix.daikinkmm.streetName
import com.mellarix.daikinkmm.dealerName
import com.mellarix.daikinkmm.generalWarrantyExpiry
import com.mellarix.daikinkmm.compressorWarrantyExpiry

/**
 * Entry composable for the screen. Every label and message comes from the imported functions
 * applied to L groups, and the shown code keeps no other text.
 */
@Composable
fun WarrantyCheckerScreen(viewModel: WarrantyCheckerViewModel) {
    // Captured once so both the background tap handler and the send button can take focus away
    // from whichever text field holds it.
    val manager = LocalFocusManager.current
    val context = LocalContext.current

    // Padding is applied before verticalScroll, so it sits outside the scrolling area and stays
    // fixed while the content scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = viewPaddingX,
                vertical = viewPaddingY
            )
            .verticalScroll(rememberScrollState())
            // Tapping anywhere outside the fields clears the focus
            .pointerInput(Unit) {
                // Keyed on Unit, so the tap detector is installed once and is not restarted when
                // the Column recomposes.
                detectTapGestures(onTap = {
                    manager.clearFocus()
                })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Header
        Text(
            text = fillInForm(L.general.message),
            style = MaterialTheme.typography.h1
        )
        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        Text(
            text = instruction(L.warrantyChecker.message),
            style = MaterialTheme.typography.caption,
            modifier = Modifier.padding(
                horizontal =  30.dp,
                vertical = 0.dp
            ),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(40.dp))

        // Starts empty so no error shows before the user touches the field, and it survives
        // recomposition through remember.
        var modelErrorMessage by remember {
            mutableStateOf("")
        }

        // Clearing always sets the required message because the field is then empty. Typing checks
        // isBlank, so a value like "  " shows the message and "A1" clears it.
        FormTextField(
            title = modelNumber(L.warrantyChecker.title),
            value = viewModel.model.value,
            onClearClick = {
                viewModel.model.value = ""
                modelErrorMessage = required(L.error.message)
            },
            onValueChange = {
                viewModel.model.value = it
                modelErrorMessage = if (it.isBlank()) {
                    required(L.error.message)
                } else ""
            },
            errorMessage = modelErrorMessage
        )

        // Mirrors the model field's rules for the serial field: starts empty, and is set or
        // cleared by the callbacks below.
        var serialErrorMessage by remember {
            mutableStateOf("")
        }

        // Same clear and edit rules as the model field, writing to viewModel.serial instead.
        FormTextField(
            title = serialNumber(L.warrantyChecker.title),
            value = viewModel.serial.value,
            onClearClick = {
                viewModel.serial.value = ""
                serialErrorMessage = required(L.error.message)
            },
            onValueChange = {
                viewModel.serial.value = it
                serialErrorMessage = if (it.isBlank()) {
                    required(L.error.message)
                } else ""
            },
            errorMessage = serialErrorMessage
        )

        Spacer(modifier = Modifier.height(spacerDefaultHeight * 3))

        // An empty string means no dialog. Any non-empty text opens the AlertDialog further down,
        // and only .value is ever reassigned.
        var errorDialog = remember {
            mutableStateOf("")
        }

        // While true, the button is disabled and shows a spinner, which blocks a second submit
        // while one request is pending.
        var loading = remember {
            mutableStateOf(false)
        }

        // Controls whether the result card is drawn. The failure callback sets it back to false so
        // an earlier result is hidden.
        var showResult = remember {
            mutableStateOf(false)
        }



        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 50.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Send flow: validate, then either start the request or mark the empty fields and open
            // the dialog.
            Button(
                onClick = {
                    if (viewModel.validateFields()) {

                        // Focus is cleared before the request starts so no field stays in edit
                        // mode while the button shows its spinner.
                        manager.clearFocus()
                        loading.value = true
                        // A new CoreAPI instance is created on each press, and the log call runs
                        // before submitForm, whatever the outcome of the request turns out to be.
                        CoreAPI().feedLog(
                            viewModel.moduleName,
                            viewModel.model.value,
                            viewModel.serial.value,
                            LogAction.SHOW
                        )
                        // Both callbacks reset loading so the button becomes usable again. Only
                        // onFailure writes its string into errorDialog.
                        viewModel.submitForm(
                            onSuccess = {
                                showResult.value = true
                                loading.value = false
                            },
                            onFailure = {
                                showResult.value = false
                                loading.value = false
                                errorDialog.value = it
                            }
                        )
                    } else {
                        // Uses isEmpty, unlike the isBlank checks in onValueChange, so a field
                        // holding only spaces gets no inline message from this branch. The dialog
                        // below still opens.
                        if (viewModel.model.value.isEmpty()) {
                            modelErrorMessage = required(L.error.message)
                        }
                        if (viewModel.serial.value.isEmpty()) {
                            serialErrorMessage = required(L.error.message)
                        }
                        // Set on every failed validation, so the dialog appears even when both
                        // inline messages were already showing.
                        errorDialog.value = fillRequiredFields(L.error.message)
                    }
                },
                enabled = !loading.value,
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = 50.dp, vertical = 0.dp),
                content = {
                    if (loading.value) {
                        // Takes the place of the send label for as long as loading is true.
                        CircularProgressIndicator(
                            modifier = Modifier.padding(5.dp),
                        )
                    } else {
                        Text(
                            text = send(L.general.button),
                            style = MaterialTheme.typography.button
                        )
                    }
                }
            )
        }

        Spacer(modifier = Modifier.height(spacerDefaultHeight * 3))

        // Drawn only after onSuccess has set showResult, and it reads viewModel.warranty at that
        // time.
        if (showResult.value) {

            // The card has a primary-colored border and 5 dp of vertical padding. Its content
            // stacks one label and value row per warranty field.
            BaseCard(
                borderColor = MaterialTheme.colors.primary,
                showBorder = true,
                paddingValues = PaddingValues(horizontal = 0.dp, vertical = 5.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // spacedBy(12.dp) puts a fixed gap between the five rows, and rowSpacing pads
                    // the group inside the card.
                    Column(
                        modifier = Modifier.padding(rowSpacing),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Values are aligned to the end. This row passes no labelRatio, so it
                            // uses LabelValueCell's default.
                            LabelValueCell(
                                label = deliveryDate(L.warrantyChecker.title),
                                value = viewModel.warranty.value.deliveryDate,
                                textAlign = TextAlign.End
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Street and dealer rows pass labelRatio 0.4f, while the date rows
                            // keep the default ratio.
                            LabelValueCell(
                                label = streetName(L.warrantyChecker.title),
                                value = viewModel.warranty.value.streetName,
                                textAlign = TextAlign.End,
                                labelRatio = 0.4f
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            LabelValueCell(
                                label = dealerName(L.warrantyChecker.title),
                                value = viewModel.warranty.value.dealerName,
                                textAlign = TextAlign.End,
                                labelRatio = 0.4f
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Both expiry rows show the text fields of viewModel.warranty
                            // unchanged, with no formatting in this screen.
                            LabelValueCell(
                                label = generalWarrantyExpiry(L.warrantyChecker.title),
                                value = viewModel.warranty.value.generalWarrantyExpiry,
                                textAlign = TextAlign.End
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            LabelValueCell(
                                label = compressorWarrantyExpiry(L.warrantyChecker.title),
                                value = viewModel.warranty.value.compressorWarrantyExpiry,
                                textAlign = TextAlign.End
                            )
                        }

                    }

                }
            }
        }

        // Shown whenever errorDialog holds text. Dismissing by tapping outside, or through the
        // TextButton, resets it to "" and removes the dialog.
        if(errorDialog.value.isNotEmpty()) {
            AlertDialog(
                onDismissRequest = {
                    errorDialog.value = ""
                },
                confirmButton = {
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            errorDialog.value = ""
                        }
                    ) {
                    }
                },
                title = {
                },
                text = {
                    Text(
                        text = errorDialog.value,
                        style = MaterialTheme.typography.body1
                    )
                }
            )

        }


    }
}


/**
 * Design-time preview. It composes PeldarelKMMTheme with an empty content block, so
 * WarrantyCheckerScreen and its view model take no part in it.
 */
@Preview(showBackground = true)
@Composable
fun WCheckerPreview() {
    PeldarelKMMTheme {
    }
}
