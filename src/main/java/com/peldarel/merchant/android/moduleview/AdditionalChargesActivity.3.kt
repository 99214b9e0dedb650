package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.AddChargeCalculation
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.additionalCharge
import com.mellarix.daikinkmm.additionalChargeUnit
import com.mellarix.daikinkmm.calculationEnumType
import com.mellarix.daikinkmm.lengthMax
import com.mellarix.daikinkmm.model
import com.mellarix.daikinkmm.standardCharge
import com.mellarix.daikinkmm.standardChargeUnit
import com.mellarix.daikinkmm.totalAdditionalChargeAmount
import com.mellarix.daikinkmm.totalChargeAmount
import java.text.DecimalFormat

@Composable
fun StandardAdditionalCalculatorScreen(
    calculator: AddChargeCalculator,
    selectedModel: String,
    onModelChangeClick: () -> Unit,
    appBarState: AppBarState
) {

    val focusManager = LocalFocusManager.current
    // Grouping and separators follow the default locale. Up to 4 fraction digits, rounded
    // half-even, so 1234.56789 prints as "1,234.5679" in an English locale. Only the lowest 15
    // integer digits are kept.
    val optionalFormat = DecimalFormat().also {
        it.maximumFractionDigits = 4
        it.maximumIntegerDigits = 15
    }


    // Survives recomposition and configuration changes. Starts at 0.0, so totals are computed for
    // zero length until the user enters a value.
    val lengthState = rememberSaveable {
        mutableDoubleStateOf(0.0)
    }

    val context = LocalContext.current
    // Built on every recomposition from the length value at that moment.
    val sharingIntent = Intent.createChooser(
        Helper.sharingTextIntent(shareText(selectedModel, calculator, optionalFormat, lengthState)),
        calculator.name
    )

    // Overwrites the app bar actions on each recomposition, so this screen's share button replaces
    // any earlier actions.
    appBarState.actions = {
        IconButton(onClick = {
            shareAction(
                context,
                sharingIntent,
                appBarState,
                calculator,
                selectedModel,
                optionalFormat,
                lengthState
            )

        }) {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = "Localized description",
                tint = MaterialTheme.colors.onSurface
            )
        }
    }

    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
        .pointerInput(Unit) {
            // A tap on empty list space clears focus, which takes focus away from the length
            // field.
            detectTapGestures(
                onTap = { focusManager.clearFocus() }
            )
        }) {

        item {
            modelSelector(selectedModel, onModelChangeClick)
        }

        if (selectedModel.isNotEmpty()) {
            // Only the first config entry whose name matches is used. If nothing matches, only the
            // model selector is shown.
            val selectedModelData = calculator.configData.filter { it.name == selectedModel }

            if (selectedModelData.isNotEmpty()) {
                val modelData = selectedModelData.first()


                item {
                    lengthField(modelData, lengthState)
                }

                item {
                    Spacer(modifier = Modifier.height(viewVerticalPadding))
                }

                item {
                    chargeDetails(modelData)
                }

                item { Spacer(modifier = Modifier.height(viewVerticalPadding)) }


                item {
                    chargeSummary(modelData, lengthState, optionalFormat)
                }


            }


        }

    }

}

private fun lengthValue(value: MutableDoubleState) = value.doubleValue

private fun shareText(
    selectedModel: String,
    calculator: AddChargeCalculator,
    optionalFormat: DecimalFormat,
    lengthState: MutableDoubleState
): String {

    // With no model selected the share text is empty, not just the header.
    return if (selectedModel.isNotEmpty()) {
        StringBuilder().apply {
            append(calculator.name + "\n\n")

            append(model(L.additionalCharges.title) + " : $selectedModel\n")

            val selectedModelData = calculator.configData.filter { it.name == selectedModel }

            if (selectedModelData.isNotEmpty()) {
                val modelData = selectedModelData.first()

                append(
                    lengthMax(
                        L.additionalCharges.title,
                        modelData.maxLength.toString(),
                        modelData.unitLength
                    ) + " : ${lengthValue(lengthState)}\n"
                )


                modelData.standardCharges.forEach { data ->
                    val calculationEnumType = calculationEnumType(data)
                    // Range charges show the charge unit and PerMeter charges show charge per
                    // length unit, e.g. unitCharge "X" and unitLength "m" give "X/m". Other types
                    // get no unit.
                    val unitText = when (calculationEnumType) {
                        AddChargeCalculation.Range -> modelData.unitCharge
                        AddChargeCalculation.PerMeter -> "${modelData.unitCharge}/${modelData.unitLength}"
                        else -> ""
                    }
                    // Two lines per entry: the label with the charge, then the range with the
                    // length unit appended, e.g. "0.0 - 10.0m".
                    append(
                        standardChargeUnit(L.additionalCharges.title, unitText) + " : ${data.charge}\n" +
                                "${data.minRange} - ${data.maxRange}${modelData.unitLength}\n"
                    )
                }


                modelData.additionalCharges.forEach { data ->
                    val calculationEnumType = calculationEnumType(data)
                    val unitText = when (calculationEnumType) {
                        AddChargeCalculation.Range -> modelData.unitCharge
                        AddChargeCalculation.PerMeter -> "${modelData.unitCharge}/${modelData.unitLength}"
                        else -> ""
                    }
                    append(
                        additionalChargeUnit(L.additionalCharges.title, unitText) + " : ${data.charge}\n" +
                                "${data.minRange} - ${data.maxRange}${modelData.unitLength}\n"
                    )
                }


                // Both totals use the current length, the same value written in the length line
                // above.
                val totalStandardCharge = standardCharge(modelData, lengthValue(lengthState))
                val totalAdditionalCharge = additionalCharge(modelData, lengthValue(lengthState))


                // The grand total is the standard and additional totals added together. The
                // additional total is repeated on its own line below.
                append(
                    "\n" + totalChargeAmount(L.additionalCharges.title) + " : ${
                        optionalFormat.format(
                            (totalStandardCharge + totalAdditionalCharge)
                        )
                    } ${modelData.unitCharge}\n"
                )

                append(
                    totalAdditionalChargeAmount(L.additionalCharges.title) + " : ${
                        optionalFormat.format(
                            totalAdditionalCharge
                        )
                    } ${modelData.unitCharge}\n"
                )

            }
            // Appended whenever a model is selected, even if no config entry matched.
            append("\nhttps://app.example/share")
        }.toString()
    } else {
        ""
    }
}
