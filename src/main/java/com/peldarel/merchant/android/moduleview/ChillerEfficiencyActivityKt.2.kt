package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.CalcTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.mellarix.daikinkmm.ChillerEfficiency
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.UnitConversion
import com.mellarix.daikinkmm.actionExtraTempOptions
import com.mellarix.daikinkmm.calculate
import com.mellarix.daikinkmm.chilledWaterFlow
import com.mellarix.daikinkmm.chilledWaterTempDiff
import com.mellarix.daikinkmm.chilledWaterTempRemark
import com.mellarix.daikinkmm.coolingCapacity
import com.mellarix.daikinkmm.enterTemp
import com.mellarix.daikinkmm.hide
import com.mellarix.daikinkmm.leaveTemp
import com.mellarix.daikinkmm.show

@Composable
fun ColumnScope.ChillerDataInput(viewModel: ChillerEfficiencyViewModel) {
    val focusManager = LocalFocusManager.current

    val dataInputMode = viewModel.dataInputMode
    // At most one of these three flags is true, because each compares the same mode value.
    // Whichever is true marks the quantity that is calculated from the other inputs instead of
    // typed in.
    val isInputTemp = (dataInputMode == ChillerEfficiency.DataInputMode.Temperature)
    val isInFlow = (dataInputMode == ChillerEfficiency.DataInputMode.FlowRate)
    val isInCapacity = (dataInputMode == ChillerEfficiency.DataInputMode.Capacity)

    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        // The header appends the mode's string form to the localized button text, for example the
        // text followed by "FlowRate".
        Text(calculate(L.general.button) + " " + dataInputMode, style = MaterialTheme.typography.subtitle1)
    }
    Row(
        Modifier.fillMaxWidth(),
        Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Column weights 0.4, 0.3, 0.2 and 0.1 sum to 1, so the four columns split the row width
        // after the 4 dp gaps.
        Column(
            modifier = Modifier.weight(.4f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                chilledWaterTempDiff(L.chillerEfficiency.title),
                style = MaterialTheme.typography.body1
            )
            Text(
                chilledWaterTempRemark(L.chillerEfficiency.title),
                style = MaterialTheme.typography.subtitle1
            )
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(.3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The field is styled as enabled when the temperature is the calculated quantity or
            // when the enter/leave fields are open. In both cases its value comes from other
            // inputs.
            val enabled = isInputTemp || viewModel.useTemperatureOptions
            val bgColor =
                if (enabled) Color.Transparent else MaterialTheme.colors.surface
            // In Temperature mode the field shows a value recalculated on every recomposition.
            // Typed text always goes to viewModel.temperature, which is displayed only in the
            // other modes.
            CalcTextField(
                value = if (isInputTemp) viewModel.calculateTemperature() else viewModel.temperature,
                onValueChange = { viewModel.temperature = it },
                containerColor = bgColor,
                isReadOnly = enabled
            )
        }

        // rememberSaveable keeps the dropdown's open state across configuration changes such as
        // rotation.
        var tempUnitSelectionExpanded by rememberSaveable { mutableStateOf(false) }

        val units = listOf(
            UnitConversion.Temperature.Celcius,
            UnitConversion.Temperature.Fahrenheit
        )
        Column(
            modifier = Modifier.weight(.2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            UnitButton(
                onClick = { tempUnitSelectionExpanded = true },
                s = viewModel.tempUnit.symbol,
            )
            FormDropdownMenu(
                expanded = tempUnitSelectionExpanded,
                items = units,
                onItemSelected = { _, item -> viewModel.tempUnit = item },
                onDismissRequest = { tempUnitSelectionExpanded = false },
                content = { _, item -> item.symbol },
            )
        }
        Column(
            modifier = Modifier.weight(.1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Selecting this radio makes the temperature the calculated quantity.
            RadioButton(
                selected = isInputTemp,
                onClick = {
                    focusManager.clearFocus()
                    viewModel.dataInputMode = ChillerEfficiency.DataInputMode.Temperature
                },
                colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary)
            )
        }
    }
    // The enter/leave rows and their toggle bar exist only while the temperature difference is an
    // input. In Temperature mode they are removed entirely.
    if (!isInputTemp) {
        if (viewModel.useTemperatureOptions) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = viewPaddingX),
                horizontalArrangement = Arrangement.spacedBy(spacerDefaultWidth),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(.4f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    FormBaseTextField(
                        label = enterTemp(L.chillerEfficiency.title),
                        value = viewModel.tempEnter,
                        placeholder = "0",
                        onValueChange =
                        {
                            viewModel.tempEnter = it
                            viewModel.onTempDiffChange()
                        })
                }
                Column(
                    modifier = Modifier.weight(.4f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    FormBaseTextField(
                        label = leaveTemp(L.chillerEfficiency.title),
                        value = viewModel.tempLeave,
                        placeholder = "0",
                        onValueChange =
                        {
                            viewModel.tempLeave = it
                            viewModel.onTempDiffChange()
                        })
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = viewPaddingX)
                .height(25.dp)
                .background(MaterialTheme.colors.secondary)
                .clickable(onClick = { viewModel.useTemperatureOptions = !viewModel.useTemperatureOptions }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { },
                content = {
                    if (viewModel.useTemperatureOptions) {
                        Icon(imageVector = Icons.Outlined.ArrowDropUp, contentDescription = "")
                    } else {
                        Icon(imageVector = Icons.Outlined.ArrowDropDown, contentDescription = "")
                    }
                },
            )
            // The toggle label names the action the next tap performs: hide while the fields are
            // shown, show while they are hidden.
            val text = if (viewModel.useTemperatureOptions) {
                hide(L.general.button)
            } else {
                show(L.general.button)
            }

            Text(
                actionExtraTempOptions(L.chillerEfficiency.title, text),
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
    ParamInputRow(
        label = chilledWaterFlow(L.chillerEfficiency.title),
        value = if (isInFlow) viewModel.calculateWaterFlow() else viewModel.flow,
        valueString = { viewModel.flow = it },
        unit = viewModel.flowUnit,
        units = listOf(
            ChillerEfficiency.FlowRateUnit.LiterPerSec.apply { this.symbol = "l/s" },
            ChillerEfficiency.FlowRateUnit.CMH.apply { this.symbol = "CMH" },
            ChillerEfficiency.FlowRateUnit.USGalPerMin.apply { this.symbol = "GPM" },
        ),
        unitOnSelected = { viewModel.flowUnit = it as ChillerEfficiency.FlowRateUnit },
        isRadioSelected = isInFlow,
        onRadioSelected = { viewModel.dataInputMode = ChillerEfficiency.DataInputMode.FlowRate }
    )
    ParamInputRow(
        label = coolingCapacity(L.chillerEfficiency.title),
        value = if (isInCapacity) viewModel.calculateCapacity() else viewModel.capacity,
        valueString = { viewModel.capacity = it },
        unit = viewModel.capacityUnit,
        units = listOf(
            ChillerEfficiency.CapacityUnit.KW,
            ChillerEfficiency.CapacityUnit.RefrigerantTonne.apply { this.symbol = "Ton" }
        ),
        unitOnSelected = { viewModel.capacityUnit = it as ChillerEfficiency.CapacityUnit },
        isRadioSelected = isInCapacity,
        onRadioSelected = { viewModel.dataInputMode = ChillerEfficiency.DataInputMode.Capacity }
    )
}
