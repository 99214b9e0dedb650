package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import com.peldarel.merchant.android.common.toValidNumberValue
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.common.TitleDetailListItem
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.mellarix.daikinkmm.AddChargeAddUpTable
import com.mellarix.daikinkmm.AddChargeCalculation
import com.mellarix.daikinkmm.AddChargeConfigurationModelData
import com.mellarix.daikinkmm.AddChargeData
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.additionalCharge
import com.mellarix.daikinkmm.additionalChargeUnit
import com.mellarix.daikinkmm.calculationEnumType
import com.mellarix.daikinkmm.inputValue
import com.mellarix.daikinkmm.lengthMax
import com.mellarix.daikinkmm.model
import com.mellarix.daikinkmm.select
import com.mellarix.daikinkmm.standardCharge
import com.mellarix.daikinkmm.standardChargeUnit
import com.mellarix.daikinkmm.totalAdditionalChargeAmount
import com.mellarix.daikinkmm.totalChargeAmount
import java.text.DecimalFormat

/**
 * Gap between the sections of the standard additional-charge screen.
 */
internal val viewVerticalPadding: Dp = spacerDefaultHeight

/**
 * The model row of the standard screen; a tap opens the model list.
 */
@Composable
internal fun modelSelector(selectedModel: String, onModelChangeClick: () -> Unit) {
    FormButtonRow(
        model(L.additionalCharges.title),
        selectedModel,
        select(L.general.placeholder),
        onClick = onModelChangeClick
    ) {
        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
    }
}

/**
 * The pipe length of the chosen model, in its length unit, up to its maximum length.
 */
@Composable
internal fun lengthField(modelData: AddChargeConfigurationModelData, lengthState: MutableDoubleState) {
    var text by remember { mutableStateOf("") }
    FormBaseTextField(
        title = lengthMax(L.additionalCharges.title, modelData.maxLength.toString(), modelData.unitLength),
        value = if ((text.toDoubleOrNull() ?: 0.0) == lengthState.doubleValue) text
        else if (lengthState.doubleValue == 0.0) "" else lengthState.doubleValue.createDoubleString(),
        placeholder = inputValue(L.general.placeholder),
        keyboardType = KeyboardType.Number,
        onValueChange = {
            text = if (it.isEmpty()) "" else it.toValidNumberValue()
            lengthState.doubleValue = text.toDoubleOrNull() ?: 0.0
        }
    )
}

/**
 * The charge tiers of the model: its standard charges, then its additional charges, each with the
 * length range it applies to.
 */
@Composable
internal fun chargeDetails(modelData: AddChargeConfigurationModelData) {
    Column(modifier = Modifier.fillMaxWidth()) {
        modelData.standardCharges.forEach { data ->
            TitleDetailListItem(
                title = standardChargeUnit(L.additionalCharges.title, modelData.unitOf(data)),
                detail = "${data.charge}\n${data.minRange} - ${data.maxRange}${modelData.unitLength}"
            )
        }
        modelData.additionalCharges.forEach { data ->
            TitleDetailListItem(
                title = additionalChargeUnit(L.additionalCharges.title, modelData.unitOf(data)),
                detail = "${data.charge}\n${data.minRange} - ${data.maxRange}${modelData.unitLength}"
            )
        }
    }
}

/**
 * The totals for the entered length: standard and additional charge together, then the additional
 * charge alone.
 */
@Composable
internal fun chargeSummary(
    modelData: AddChargeConfigurationModelData,
    lengthState: MutableDoubleState,
    optionalFormat: DecimalFormat
) {
    val standard = modelData.standardCharge(lengthState.doubleValue)
    val additional = modelData.additionalCharge(lengthState.doubleValue)
    BaseCard {
        Column(modifier = Modifier.fillMaxWidth()) {
            TitleDetailListItem(
                title = totalChargeAmount(L.additionalCharges.title),
                detail = "${optionalFormat.format(standard + additional)} ${modelData.unitCharge}"
            )
            TitleDetailListItem(
                title = totalAdditionalChargeAmount(L.additionalCharges.title),
                detail = "${optionalFormat.format(additional)} ${modelData.unitCharge}",
                showDivider = false
            )
        }
    }
}

/**
 * Range tiers are a charge in the charge unit; per-metre tiers a charge per length unit.
 */
private fun AddChargeConfigurationModelData.unitOf(data: AddChargeData): String =
    when (data.calculationEnumType()) {
        AddChargeCalculation.Range -> unitCharge
        AddChargeCalculation.PerMeter -> "$unitCharge/$unitLength"
        else -> ""
    }

/**
 * A section title of the VRV screen with an optional line under it.
 */
@Composable
internal fun AdditionalChargeItem(title: String, subTitle: String = "") {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionHeader(title)
        if (subTitle.isNotEmpty()) {
            Text(text = subTitle, style = MaterialTheme.typography.subtitle1)
        }
    }
}

/**
 * One length field per liquid pipe size. Each entry of [addUpChargeList] holds the length typed
 * for that row and the row's refrigerant amount per length, so their products add up to the
 * pipes' charge.
 */
@Composable
internal fun AddUpTable(addUpTable: AddChargeAddUpTable, addUpChargeList: SnapshotStateList<Pair<String, String>>) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(spacerDefaultHeight)) {
        addUpTable.liquidPipeSize.forEachIndexed { index, size ->
            val amount = addUpTable.refrigerantAmount.getOrElse(index) { "" }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    FormBaseTextField(
                        title = "$size (${amount} ${addUpTable.refrigerantAmountMetric})",
                        value = addUpChargeList.getOrNull(index)?.first ?: "",
                        placeholder = addUpTable.liquidPipeSizeMetric,
                        keyboardType = KeyboardType.Number,
                        onValueChange = {
                            if (index < addUpChargeList.size) {
                                addUpChargeList[index] = it.toValidNumberValue() to amount
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * A read-only field that opens a selection when tapped; [placeholder] is a string resource shown
 * while [value] is empty.
 */
@Composable
internal fun ActionTextField(value: String, placeholder: Int? = null, onTextFieldClick: () -> Unit) {
    FormBaseTextField(
        title = "",
        value = value,
        placeholder = placeholder?.let { stringResource(id = it) } ?: select(L.general.placeholder),
        onValueChange = {},
        readOnly = true,
        clickableWhenReadOnly = true,
        onClick = onTextFieldClick,
        trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) }
    )
}

/**
 * Up to four decimals without trailing zeros, e.g. 2.5 gives "2.5" and 0.12345 gives "0.1235".
 */
internal fun Double.createDoubleString(): String =
    DecimalFormat().apply { maximumFractionDigits = 4; maximumIntegerDigits = 15; isGroupingUsed = false }.format(this)

/**
 * The add-up table's charge: each row's length times its amount per length. Rows that are not
 * numbers add nothing.
 */
internal fun SnapshotStateList<Pair<String, String>>.sumOfRefrigerant(): Double =
    sumOf { (length, amount) -> (length.toDoubleOrNull() ?: 0.0) * (amount.toDoubleOrNull() ?: 0.0) }
