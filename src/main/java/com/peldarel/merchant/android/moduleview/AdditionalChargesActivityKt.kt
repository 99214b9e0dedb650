/*
 * Builds the Compose screen for the VRV4 additional charge calculator, along with helpers that
 * compute and share a segment-based charge result. The screen reads every figure from
 * Vrv4ViewModel. Each picker, count menu or stepper writes its choice into the view model and then
 * calls one of its updated methods, so the figures shown come from the view model after it has
 * recalculated. calculateResult passes thirteen segment lengths (a to m) and their labels to
 * AdditionalCharges. It writes the returned total length and error back into the caller's state
 * holders. buildShareText formats the same inputs as text and calls calculateResult first, so the
 * shared charge line reflects the current inputs. isConnectRatioValid is the single range check
 * behind both the connect ratio warning and the colour of the ratio value.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.AdditionalCharges
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.additionalChargeAmount
import java.text.DecimalFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.TextFieldStepper
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.mellarix.daikinkmm.aFactor
import com.mellarix.daikinkmm.bFactor
import com.mellarix.daikinkmm.combination
import com.mellarix.daikinkmm.connectRatio
import com.mellarix.daikinkmm.connectRatioOutRange
import com.mellarix.daikinkmm.diaFactor
import com.mellarix.daikinkmm.equivPipeLengthUnit
import com.mellarix.daikinkmm.fcu
import com.mellarix.daikinkmm.fcuModel
import com.mellarix.daikinkmm.horsePower
import com.mellarix.daikinkmm.liquidPipeDiameterValue
import com.mellarix.daikinkmm.maxAllowable
import com.mellarix.daikinkmm.piping
import com.mellarix.daikinkmm.result
import com.mellarix.daikinkmm.select
import com.mellarix.daikinkmm.systemPreChargeUnit
import com.mellarix.daikinkmm.systemType
import com.mellarix.daikinkmm.totalAddPreChargeUnit
import com.mellarix.daikinkmm.totalAdditionalChargeUnit
import com.mellarix.daikinkmm.totalConnected
import com.mellarix.daikinkmm.totalIndex
import com.mellarix.daikinkmm.vrvSystemType
import kotlin.comparisons.compareValues
import androidx.compose.material.Surface
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme

/**
 * Computes the segment charge and publishes it through the totalLength and errorMessage states
 * instead of a return value. Lengths a and b are passed on their own. Each length from c to m is
 * paired with a flag that is true only when its label equals selectedOption exactly, so a label
 * differing only in case or spacing counts as not selected. A new AdditionalCharges is created on
 * every call.
 */
internal fun calculateResult(
    selectedOption: String,
    context: Context,
    valueA: MutableState<Double>,
    valueB: MutableState<Double>,
    valueC: MutableState<Double>,
    valueD: MutableState<Double>,
    valueE: MutableState<Double>,
    valueF: MutableState<Double>,
    valueG: MutableState<Double>,
    valueH: MutableState<Double>,
    valueI: MutableState<Double>,
    valueJ: MutableState<Double>,
    valueK: MutableState<Double>,
    valueL: MutableState<Double>,
    valueM: MutableState<Double>,
    labelC: MutableState<String>,
    labelD: MutableState<String>,
    labelE: MutableState<String>,
    labelF: MutableState<String>,
    labelG: MutableState<String>,
    labelH: MutableState<String>,
    labelI: MutableState<String>,
    labelJ: MutableState<String>,
    labelK: MutableState<String>,
    labelL: MutableState<String>,
    labelM: MutableState<String>,
    totalLength: MutableState<String>,
    errorMessage: MutableState<String>
) {
    val charges = AdditionalCharges()
    // Each segment length is followed by whether its label matches the selected option
    val pipeResult = charges.calculateRMKDCharge(
        valueA.value,
        valueB.value,
        valueC.value,
        labelC.value == selectedOption,
        valueD.value,
        labelD.value == selectedOption,
        valueE.value,
        labelE.value == selectedOption,
        valueF.value,
        labelF.value == selectedOption,
        valueG.value,
        labelG.value == selectedOption,
        valueH.value,
        labelH.value == selectedOption,
        valueI.value,
        labelI.value == selectedOption,
        valueJ.value,
        labelJ.value == selectedOption,
        valueK.value,
        labelK.value == selectedOption,
        valueL.value,
        labelL.value == selectedOption,
        valueM.value,
        labelM.value == selectedOption,
    )

    // Both states are overwritten on every call, so an empty error from this run clears any
    // message left by an earlier run.
    totalLength.value = pipeResult.totalLength
    errorMessage.value = pipeResult.errorMessage

    // The check runs after the write above, so the toast shows only this run's error. An empty
    // message shows nothing, and a non-empty one shows a long toast using the given context.
    if (errorMessage.value.isNotEmpty()) {
        Toast.makeText(context, errorMessage.value, Toast.LENGTH_LONG).show()
    }
}

/**
 * Assembles the share text in four parts: the calculator name, one line per segment, the
 * recalculated charge, and a fixed closing line. Calling it has side effects. It rewrites
 * totalLength and errorMessage through calculateResult and can show a toast, so it must run where
 * a Toast can be shown with the given context.
 */
fun buildShareText(
    calculator: AddChargeCalculator,
    df: DecimalFormat,
    textA: MutableState<String>,
    valueA: MutableState<Double>,
    textB: MutableState<String>,
    valueB: MutableState<Double>,
    textC: MutableState<String>,
    valueC: MutableState<Double>,
    textD: MutableState<String>,
    valueD: MutableState<Double>,
    textE: MutableState<String>,
    valueE: MutableState<Double>,
    textF: MutableState<String>,
    valueF: MutableState<Double>,
    textG: MutableState<String>,
    valueG: MutableState<Double>,
    textH: MutableState<String>,
    valueH: MutableState<Double>,
    textI: MutableState<String>,
    valueI: MutableState<Double>,
    textJ: MutableState<String>,
    valueJ: MutableState<Double>,
    textK: MutableState<String>,
    valueK: MutableState<Double>,
    textL: MutableState<String>,
    valueL: MutableState<Double>,
    textM: MutableState<String>,
    valueM: MutableState<Double>,
    selectedOption: String,
    context: Context,
    totalLength: MutableState<String>,
    errorMessage: MutableState<String>
): String {

    val builder = StringBuilder()
    // After the name and a blank line, each segment is written as its letter, its label, and its
    // raw Double plus "m". For example, label "Main" with 12.0 becomes "a Main : 12.0m". The
    // lengths are not run through df, so they keep Kotlin's default Double text.
    builder.append("${calculator.name}\n\n")
        .append("a ${textA.value} : ${valueA.value}m \n")
        .append("b ${textB.value} : ${valueB.value}m \n")
        .append("c ${textC.value} : ${valueC.value}m \n")
        .append("d ${textD.value} : ${valueD.value}m \n")
        .append("e ${textE.value} : ${valueE.value}m \n")
        .append("f ${textF.value} : ${valueF.value}m \n")
        .append("g ${textG.value} : ${valueG.value}m \n")
        .append("h ${textH.value} : ${valueH.value}m \n")
        .append("i ${textI.value} : ${valueI.value}m \n")
        .append("j ${textJ.value} : ${valueJ.value}m \n")
        .append("k ${textK.value} : ${valueK.value}m \n")
        .append("l ${textL.value} : ${valueL.value}m \n")
        .append("m ${textM.value} : ${valueM.value}m \n\n")

    // Recompute the charge so the shared text carries the current result
    calculateResult(
        selectedOption = selectedOption,
        context = context,
        valueA = valueA,
        valueB = valueB,
        valueC = valueC,
        valueD = valueD,
        valueE = valueE,
        valueF = valueF,
        valueG = valueG,
        valueH = valueH,
        valueI = valueI,
        valueJ = valueJ,
        valueK = valueK,
        valueL = valueL,
        valueM = valueM,
        labelC = textC,
        labelD = textD,
        labelE = textE,
        labelF = textF,
        labelG = textG,
        labelH = textH,
        labelI = textI,
        labelJ = textJ,
        labelK = textK,
        labelL = textL,
        labelM = textM,
        totalLength = totalLength,
        errorMessage = errorMessage
    )

    // A non-empty totalLength is parsed as a Double and formatted with df before " kg" is
    // appended. For example, if df used the pattern "0.00", a totalLength of "3.456" would print
    // "3.46 kg". An empty totalLength prints "-".
    builder.append(
        "${L.additionalCharges.title.additionalChargeAmount()} : " +
                if (totalLength.value.isNotEmpty()) "${totalLength.value.toDouble().let { df.format(it) }} kg"
                else "-"
    ).append("\n\n")
    // This extra newline, added after the two above, leaves three line breaks between the charge
    // line and the closing line.
    builder.append("\n")
    builder.append("https://share.example/app")

    // The text is built from the state values read at call time, so every later edit needs a new
    // call.
    return builder.toString()
}

/**
 * Lays out a fixed top part (the optional VRV type picker and the result card) above a scrolling
 * part (FCU counts, system type and HP, the combination card, and piping lengths). Each value is
 * read from the view model during composition. Each control follows the same order: write the
 * selection into the view model, then call the matching updated method, so that method sees the
 * new value.
 */
@Composable
fun VRV4CalculatorScreen(viewModel: Vrv4ViewModel) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // rememberSaveable keeps the menu's open state across configuration changes such as
        // rotation.
        var vrvSystemTypeExpanded by rememberSaveable {
            mutableStateOf(false)
        }

        // the VRV system type picker is only shown when there is a choice
        if (viewModel.vrvSystemTypes().size != 1) {
            // The condition is "!= 1", so an empty type list also shows the picker, with no
            // entries to choose from. Only a list of exactly one type hides it.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                FormButtonRow(
                    vrvSystemType(L.additionalCharges.title),
                    viewModel.selectedVrvType,
                    select(L.additionalCharges.placeholder),
                    onClick = { vrvSystemTypeExpanded = true }
                ) {
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }

                // The chosen text is stored in selectedVrvType before updatedVrvType() runs, so
                // the update reads the new type. The index argument is ignored.
                FormDropdownMenu(
                    expanded = vrvSystemTypeExpanded,
                    items = viewModel.vrvSystemTypes(),
                    onClick = { index, optionText ->
                        viewModel.selectedVrvType = optionText
                        viewModel.updatedVrvType()

                    },
                    onDismissRequest = { vrvSystemTypeExpanded = false },
                    { _, option -> option }
                )
            }
        }


        SectionHeader(
            text = result(L.additionalCharges.title)
        )

        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        // BaseCard is always raised (the theme's card elevation).
        BaseCard {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(viewPaddingX),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null diaFactor is shown as df's formatting of 0.0 rather than as "N/A".
                    // This differs from the two charge rows below.
                    LabelValueCell(
                        label = diaFactor(L.additionalCharges.title),
                        value = viewModel.df.format(viewModel.diaFactor() ?: 0.0),
                        textAlign = TextAlign.End
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    LabelValueCell(
                        label = aFactor(L.additionalCharges.title),
                        value = viewModel.aFactor(),
                        textAlign = TextAlign.End
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    LabelValueCell(
                        label = bFactor(L.additionalCharges.title),
                        value = viewModel.bFactor(),
                        textAlign = TextAlign.End
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // totalAdditionalCharge() is called twice, once for the null test and once for
                    // formatting. A null result shows "N/A".
                    LabelValueCell(
                        label = totalAdditionalChargeUnit(
                            L.additionalCharges.title, "kg"
                        ),
                        value = if (viewModel.totalAdditionalCharge() != null) {
                            viewModel.df.format(
                                viewModel.totalAdditionalCharge()
                            )
                        } else "N/A",
                        textAlign = TextAlign.End
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // selectedPreCharge is a String shown exactly as stored, without df
                    // formatting.
                    LabelValueCell(
                        label = systemPreChargeUnit(
                            L.additionalCharges.title, "kg"
                        ),
                        value = viewModel.selectedPreCharge,
                        textAlign = TextAlign.End
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This row follows the same rule as the total additional charge: a null result
                    // shows "N/A", and any other value is formatted with df.
                    LabelValueCell(
                        label = totalAddPreChargeUnit(
                            L.additionalCharges.title, "kg"
                        ),
                        value = if (viewModel.totalAdditionalPreCharge() != null) {
                            viewModel.df.format(
                                viewModel.totalAdditionalPreCharge()
                            )
                        } else "N/A",
                        textAlign = TextAlign.End
                    )
                }

                // show warning if the connect ratio is not valid
                if (viewModel.selectedVrvType.isNotEmpty() && !(isConnectRatioValid(
                        viewModel.connectRatio()
                    ))
                ) {
                    // The warning appears only when a VRV type has been chosen and the ratio is
                    // outside 50..130. For example, 135 with a type selected shows it, while any
                    // ratio with no type selected does not. The connect ratio row further down is
                    // coloured red by the same range check even when no type is chosen.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = viewPaddingY),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            connectRatioOutRange(L.additionalCharges.title),
                            color = warningRed,
                            style = MaterialTheme.typography.subtitle1
                        )
                    }
                }

            }
        }
        // Scrollable section
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Only this inner Column scrolls, so the header and result card above it stay in place
            // while the inputs below move.
            Spacer(modifier = Modifier.height(spacerDefaultHeight))
            SectionHeader(
                text = fcuModel(L.additionalCharges.title)
            )
            Spacer(modifier = Modifier.height(spacerDefaultHeight))

            // Produces 65 choices, "0" through "64", shared by every FCU model's count menu.
            val options = (0..64).map { it.toString() }

            // Models appear side by side with 2dp gaps. Only the items near the visible area are
            // composed, so a model's countExpanded flag starts again at false when its item leaves
            // composition.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Keys are sorted by numeric value, so "2.5" comes before "10", whereas text order
                // would put "10" first. toSortedMap builds a separate map, so the write in onClick
                // goes to the view model's own map. Keys that parse to the same number compare as
                // equal, and the sorted map keeps only one of them.
                viewModel.fcuModelsInput.toSortedMap(compareBy<String> { it.toDouble() }).forEach { (key, value) ->
                    item {
                        // one column per FCU model with a picker for its unit count
                        var countExpanded by remember { mutableStateOf(false) }
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(key, style = MaterialTheme.typography.subtitle1)
                            // Tapping the current count opens the picker for that model. This text
                            // is the only way to change the count. A count not yet chosen counts as
                            // 0 and shows "0", the first choice, so there is something to tap.
                            Text(
                                value.ifEmpty { "0" },
                                modifier = Modifier.clickable { countExpanded = true },
                                style = MaterialTheme.typography.body1
                            )
                            // The chosen count is written straight into viewModel.fcuModelsInput
                            // under this model's key, and only then is updatedHp() called, so the
                            // recalculation reads the new count.
                            FormDropdownMenu(
                                expanded = countExpanded,
                                items = options,
                                onClick = { index, optionText ->
                                    viewModel.fcuModelsInput[key] = optionText
                                    viewModel.updatedHp()
                                },
                                onDismissRequest = { countExpanded = false },
                                { _, option -> option }
                            )
                        }
                    }
                }
            }


            Spacer(modifier = Modifier.height(spacerDefaultHeight))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {

                // system type and hp row
                var systemTypeExpanded by rememberSaveable {
                    mutableStateOf(false)
                }
                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {


                    // The system type picker follows the same pattern: the selection is stored in
                    // selectedSystemType and then updatedSystemType() runs.
                    FormButtonRow(
                        systemType(L.additionalCharges.title),
                        viewModel.selectedSystemType,
                        select(L.additionalCharges.placeholder),
                        onClick = { systemTypeExpanded = true }
                    ) {
                        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                    }

                    FormDropdownMenu(
                        expanded = systemTypeExpanded,
                        items = viewModel.systemTypes(),
                        onClick = { index, optionText ->
                            viewModel.selectedSystemType = optionText
                            viewModel.updatedSystemType()
                        },
                        onDismissRequest = { systemTypeExpanded = false },
                        { _, option -> option }
                    )
                }

                // hp row
                var hpExpanded by rememberSaveable {
                    mutableStateOf(false)
                }
                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {


                    // The HP picker's items come from hpForCurrentSystem(), so the list offered
                    // depends on the current system type selection.
                    FormButtonRow(
                        horsePower(L.additionalCharges.title),
                        viewModel.selectedHp,
                        select(L.additionalCharges.placeholder),
                        onClick = { hpExpanded = true }
                    ) {
                        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                    }

                    // Storing selectedHp before updatedHp() lets the recalculation read the newly
                    // chosen horsepower.
                    FormDropdownMenu(
                        expanded = hpExpanded,
                        items = viewModel.hpForCurrentSystem(),
                        onClick = { index, optionText ->
                            viewModel.selectedHp = optionText
                            viewModel.updatedHp()
                        },
                        onDismissRequest = { hpExpanded = false },
                        { _, option -> option }
                    )
                }


            }


            BaseCard {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(viewPaddingX),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // This card shows the selected condensing units and FCU totals. Every value in
                    // it is read from the view model and none can be edited here.
                    Text(
                        text = combination(L.additionalCharges.title),
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h2
                    )


                    // CU 01 - CU 03 values
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, MaterialTheme.colors.onSurface),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top
                    ) {

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The CU headings are fixed text. The selectedCu values below each
                            // heading are shown exactly as the view model holds them.
                            Text("CU 01", style = MaterialTheme.typography.subtitle1)
                            Text(
                                viewModel.selectedCu1,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body1
                            )
                        }
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text("CU 02", style = MaterialTheme.typography.subtitle1)
                            Text(
                                viewModel.selectedCu2,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body1
                            )
                        }

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text("CU 03", style = MaterialTheme.typography.subtitle1)
                            Text(
                                viewModel.selectedCu3,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }

                    // A double spacer separates the CU row from the FCU figures below.
                    Spacer(modifier = Modifier.height(spacerDefaultHeight * 2))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // An empty value leaves only the label, which acts as a heading for the
                        // FCU rows that follow.
                        LabelValueCell(
                            label = fcu(L.additionalCharges.title),
                            value = "",
                            textAlign = TextAlign.End
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // totalFcuIndex() is converted to text by string interpolation, with no df
                        // formatting.
                        LabelValueCell(
                            label = totalIndex(L.additionalCharges.title),
                            value = "${viewModel.totalFcuIndex()}",
                            textAlign = TextAlign.End
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The ratio is read once and used for both the colour and the text. For
                        // example, 95 is shown as "95 %" in the normal colour, while 40 or 131 is
                        // shown in warningRed.
                        val connectRatio = viewModel.connectRatio()
                        val color = if (isConnectRatioValid(connectRatio)) {
                            MaterialTheme.colors.onSurface
                        } else {
                            warningRed
                        }
                        LabelValueCell(
                            label = connectRatio(L.additionalCharges.title),
                            value = "$connectRatio %",
                            textAlign = TextAlign.End,
                            valueColor = color
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // totalFcuConnected() is also shown through plain interpolation.
                        LabelValueCell(
                            label = totalConnected(L.additionalCharges.title),
                            value = "${viewModel.totalFcuConnected()}",
                            textAlign = TextAlign.End
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // maxAllowedFcu() already returns the display string, so it is passed
                        // through unchanged.
                        LabelValueCell(
                            label = maxAllowable(L.additionalCharges.title),
                            value = viewModel.maxAllowedFcu(),
                            textAlign = TextAlign.End
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(spacerDefaultHeight * 2))

            SectionHeader(
                text = piping(L.additionalCharges.title)
            )
            Spacer(modifier = Modifier.height(spacerDefaultHeight))

            // piping values

            // eq pipe length row
            var equivPipeLengthExpanded by rememberSaveable {
                mutableStateOf(false)
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // The equivalent pipe length picker writes selectedEqPipeLength and then calls
                // updatedEqPipeLength().
                FormButtonRow(
                    equivPipeLengthUnit(L.additionalCharges.title, "m"),
                    viewModel.selectedEqPipeLength,
                    select(L.additionalCharges.placeholder),
                    onClick = { equivPipeLengthExpanded = true }
                ) {
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }

                FormDropdownMenu(
                    expanded = equivPipeLengthExpanded,
                    items = viewModel.equivPipeLengths(),
                    onClick = { index, optionText ->
                        viewModel.selectedEqPipeLength = optionText
                        viewModel.updatedEqPipeLength()
                    },
                    onDismissRequest = { equivPipeLengthExpanded = false },
                    { _, option -> option }
                )
            }

            // Pipe length values
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // One labelled stepper is drawn per liquid pipe diameter, in numeric key order.
                // Each is built from a sorted copy of pipeLengthInput, the same way as the FCU
                // models.
                viewModel.pipeLengthInput.toSortedMap { o1, o2 ->
                    compareValues(o1.toDouble(), o2.toDouble())
                }.forEach { (key, value) ->

                    SectionText(
                        text = liquidPipeDiameterValue(
                            L.additionalCharges.title, key
                        )
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The stepper moves in steps of 1.0 between 0.0 and 500.0. A stored value
                        // that does not parse as a number, such as an empty string, is shown as
                        // 0.0.
                        TextFieldStepper(
                            modifier = Modifier.fillMaxWidth()
                                .padding(start = 4.dp, end = 4.dp, bottom = 6.dp),
                            value = value.toDoubleOrNull() ?: 0.0,
                            step = 1.0,
                            min = 0.0,
                            max = 500.0
                        ) {
                            // The new length is stored as the Double's text (12.0 becomes "12.0"),
                            // and updatedHp() is called afterwards so the recalculation sees it.
                            viewModel.pipeLengthInput[key] =
                                it.toString()
                            viewModel.updatedHp()
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(spacerDefaultHeight * 2))

        }
    }
}

// Form row that opens a dropdown of menuList; a picked entry is reported through onValueChange.
@Composable
fun FcuDropDown(title: String, value: String, menuList: List<String>, onValueChange: (value: String) -> Unit, modifier: Modifier = Modifier) {
    // The open flag is destructured into a value and a setter, and rememberSaveable keeps it
    // across configuration changes.
    val (expanded, setExpanded) = rememberSaveable { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        FormButtonRow(title, value, "", { setExpanded(true) }) {
            Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
        }
        // Only the picked entry's text reaches onValueChange. The index is dropped, and each entry
        // is displayed as its own string.
        FormDropdownMenu(
            expanded = expanded,
            items = menuList,
            onClick = { _, c -> onValueChange(c) },
            onDismissRequest = { setExpanded(false) },
            itemString = { _, item -> item })
    }
}

/**
 * Renders nothing but an empty Surface inside PeldarelKMMTheme, so it shows only the theme's
 * surface.
 */
@Composable
fun RMKDPreview(){
    PeldarelKMMTheme{
        Surface() {

        }
    }
}

/**
 * Both ends of the range are included: 50 and 130 are valid, while 49 and 131 are not. The screen
 * uses this for the warning text and the ratio colour.
 */
fun isConnectRatioValid(cr: Int): Boolean {
    return cr in 50..130
}
