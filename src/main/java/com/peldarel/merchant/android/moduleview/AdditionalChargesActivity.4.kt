package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.theme.LocalAppColorPallet
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.AddChargeCalculator
import java.text.DecimalFormat

@Composable
fun VRVCalculatorScreen(
    calculator: AddChargeCalculator,
    selectedModel: String,
    selectedCapacityIndex: Int,
    onModelChangeClick: () -> Unit,
    onCapacityChangeClick: () -> Unit,
    appBarState: AppBarState,
) {
    val focusManager = LocalFocusManager.current
    // rememberSaveable keeps the unit across configuration changes. When both lookups exist, the
    // model refrigerant lookup's unit overwrites the add-up table's, because it is assigned later
    // in the same pass.
    var resultMetric by rememberSaveable {
        mutableStateOf(R.string.feet.toString())
    }

    // remember keeps the entries across recompositions but not across configuration changes.
    val addUpChargeList = remember {
        mutableStateListOf<Pair<String, String>>()
    }

    // These are plain locals, not remembered state, so each recomposition starts them at 0.0.
    var modelRefrigerantCharge = 0.0
    var modelCapacityCharge = 0.0
    var modelCapacityCorrectionCharge = 0.0

    // At most four fraction digits are printed, so 0.123456 formats as "0.1235".
    val df = DecimalFormat().apply {
        maximumFractionDigits = 4
        maximumIntegerDigits = 15
    }

    val context = LocalContext.current
    appBarState.setActions {
        IconButton(
            onClick = {
                onActionClick(
                    calculator,
                    context,
                    appBarState,
                    selectedModel,
                    addUpChargeList,
                    modelRefrigerantCharge,
                    modelCapacityCharge,
                    selectedCapacityIndex,
                    modelCapacityCorrectionCharge,
                    df,
                    resultMetric
                )
            }
        ) {
            Text(
                text = stringResource(id = R.string.reset),
                style = MaterialTheme.typography.labelMedium,
                color = LocalAppColorPallet.current.titleColorDark
            )
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = viewPaddingX,
                vertical = viewPaddingY
            )
            .pointerInput(Unit) {
                // Tapping outside a field dismisses the keyboard
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus()
                    }
                )
            },
        verticalArrangement = Arrangement.spacedBy(spacerDefaultHeight)
    ) {
        // Add up table calculator
        calculator.addUpTable?.let { table ->
            resultMetric = table.resultMetric

            item {
                AdditionalChargeItem(
                    title = stringResource(id = R.string.add_up_table)
                )
            }
            // The add-up rows pair each liquid pipe size with a refrigerant amount, so the table
            // is added only when both lists have the same length. Otherwise only the header item
            // appears.
            if (table.liquidPipeSize.size == table.refrigerantAmount.size) {
                // One empty pair per refrigerant amount gives the add-up list one slot per table
                // row. The list is cleared and refilled every time this block runs.
                val temp = table.refrigerantAmount.map {
                    "" to ""
                }.toTypedArray()
                addUpChargeList.clear()
                addUpChargeList.addAll(
                    temp
                )

                item {
                    AddUpTable(
                        addUpTable = table,
                        addUpChargeList = addUpChargeList
                    )
                }
            }
        }

        // Model and refrigerant calculator
        calculator.modelRefrigerantLookup?.let { modelRefrigerantLookup ->
            resultMetric = modelRefrigerantLookup.resultMetric
            item {
                AdditionalChargeItem(
                    title = stringResource(id = R.string.model_and_refrigerant),
                    subTitle = stringResource(
                        id = R.string.f_m,
                        modelRefrigerantLookup.additionalChargeTitle
                    )
                )
                ActionTextField(
                    value = when {
                        // With no model selected the field stays empty instead of showing a zero
                        // charge.
                        selectedModel.isEmpty() -> ""
                        else -> "$selectedModel: ${modelRefrigerantCharge.createDoubleString()} ${modelRefrigerantLookup.resultMetric}"
                    },
                    onTextFieldClick = { onModelChangeClick.invoke() }
                )
            }
        }

        // Model and pipe capacity calculator
        calculator.modelCapacityLookup?.let { modelCapacityLookup ->
            item {
                AdditionalChargeItem(
                    title = stringResource(id = R.string.model_name)
                )
            }

            item {
                ActionTextField(
                    value = when {
                        selectedModel.isEmpty() -> ""
                        else -> "$selectedModel: ${modelCapacityCharge.createDoubleString()} ${modelCapacityLookup.resultMetric}"
                    },
                    onTextFieldClick = { onModelChangeClick.invoke() }
                )
            }

            item {
                ActionTextField(
                    value = when {
                        // A negative index means no capacity has been chosen, so the blank value
                        // lets the placeholder show.
                        selectedCapacityIndex < 0 -> ""
                        else -> {
                            // The first branch is tried first, so when both lists hold one entry,
                            // the selected capacity and correction charge are shown rather than
                            // the single-entry form.
                            when (modelCapacityLookup.refrigerantAmount.size) {
                                modelCapacityLookup.capacity.size -> {
                                    "${
                                        modelCapacityLookup.capacity.getOrNull(selectedCapacityIndex)
                                    } ${modelCapacityLookup.capacityMetric}, ${modelCapacityCorrectionCharge.createDoubleString()} ${modelCapacityLookup.resultMetric}"
                                }

                                // A single refrigerant amount means a fixed capacity, so the first
                                // capacity is shown without a charge.
                                1 -> {
                                    "${modelCapacityLookup.capacity.getOrNull(0)} ${
                                        modelCapacityLookup.capacityMetric
                                    }"
                                }

                                else -> {
                                    ""
                                }
                            }
                        }
                    },
                    placeholder = R.string.choose_capacity,
                    onTextFieldClick = { onCapacityChangeClick.invoke() }
                )
            }
        }

        // When a capacity charge is set, the total is capacity charge, add-up sum and correction,
        // for example 2.5 + 1.2 + 0.3 = 4. Otherwise it is the model refrigerant charge plus the
        // add-up sum.
        item {
            AdditionalChargeItem(
                title = stringResource(
                    id = R.string.additional_charging
                ),
                subTitle = stringResource(
                    id = R.string.additional_charging_detail,
                    if ((modelCapacityCharge > 0.0))
                        (
                                df.format(
                                    (modelCapacityCharge + addUpChargeList.sumOfRefrigerant() + modelCapacityCorrectionCharge)
                                )
                                )
                    else
                        (
                                df.format(
                                    (modelRefrigerantCharge + addUpChargeList.sumOfRefrigerant())
                                )
                                ).toString(), resultMetric
                )
            )
        }
    }
}
