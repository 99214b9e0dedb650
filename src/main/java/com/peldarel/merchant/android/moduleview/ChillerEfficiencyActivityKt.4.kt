package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.common.toValidNumberValue
import com.peldarel.merchant.android.moduleview.ui.common.CalcTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.mellarix.daikinkmm.UnitConversion

/**
 * One parameter row: title, number field, unit button with dropdown and radio button. Only the row
 * whose radio button is selected accepts input.
 */
@Composable fun ColumnScope.ParamInputRow(title:String,value:String,onValueChange:(String)->Unit,unit:UnitConversion.Unit=UnitConversion.Unknown.Nothing,unitOptions:List<UnitConversion.Unit> = emptyList(),onUnitChange:(UnitConversion.Unit)->Unit={},selected:Boolean,onSelected:()->Unit){
    // rememberSaveable keeps the dropdown open or closed across configuration changes.
    val unitExpanded = rememberSaveable{ mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    Row(modifier = Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.spacedBy(4.dp)){
        // Weights are relative and total 1.1, so this column gets 0.4/1.1, about 36% of the width
        // left after the 4dp gaps.
        Column(modifier = Modifier.weight(0.4f)) {
            Text(text = title, style = MaterialTheme.typography.body1)
        }
        Column(modifier = Modifier.fillMaxHeight().weight(0.4f)) {
            CalcTextField(
                value = value,
                onValueChange = { onValueChange(it.toValidNumberValue()) },
                backgroundColor = if(selected) Color.Transparent else MaterialTheme.colors.surface,
                enabled = selected
            )
        }
        Column(modifier = Modifier.weight(0.2f), horizontalAlignment = Alignment.CenterHorizontally) {
            UnitButton(onClick = { unitExpanded.value = true },symbol = unit.symbol,enabled = unitOptions.isEmpty())
            FormDropdownMenu(
                expanded = unitExpanded.value,
                items = unitOptions,
                onItemSelected = { _, item ->
                    onUnitChange(item)
                },
                onDismissRequest = { unitExpanded.value = false },
                itemLabel = { _, item -> item.symbol }
            )
        }
        Column(modifier = Modifier.weight(0.1f)) {
            // Focus is cleared before onSelected, so the keyboard closes and no field keeps focus
            // while the selected row changes.
            RadioButton(
                selected = selected,
                onClick = {
                    focusManager.clearFocus()
                    onSelected()
                },
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.primary
                )
            )
        }
    }
}
