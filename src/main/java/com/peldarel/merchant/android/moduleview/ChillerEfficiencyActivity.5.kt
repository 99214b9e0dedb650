package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mellarix.daikinkmm.ChillerEfficiency
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.calculate
import com.mellarix.daikinkmm.current
import com.mellarix.daikinkmm.powerFactor
import com.mellarix.daikinkmm.powerInput
import com.mellarix.daikinkmm.voltage

/**
 * Extension on ColumnScope so the header and the four rows stack inside the caller's Column.
 */
@Composable
fun ColumnScope.ChillerPowerInput(viewModel: ChillerEfficiencyViewModel) {
    // apply lets the reads and writes below go straight to the view model's properties, including
    // powerInputMode.
    viewModel.apply {
        // The row matching the current mode shows a computed value; the others are entered.
        val isVoltage = powerInputMode == ChillerEfficiency.PowerInputMode.Voltage
        val isCurrent = powerInputMode == ChillerEfficiency.PowerInputMode.Current
        val isPowerFactor = powerInputMode == ChillerEfficiency.PowerInputMode.PowerFactor
        val isPowerInput = powerInputMode == ChillerEfficiency.PowerInputMode.PowerInput

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("${calculate(L.general.button)} $powerInputMode", style = MaterialTheme.typography.subtitle1)
        }

        // Shows the computed value when its mode is active and the stored field otherwise. The
        // setter lambda always writes the stored field, and the trailing lambda makes voltage the
        // computed quantity.
        ParamInputRow(
            voltage(L.chillerEfficiency.title),
            if (isVoltage) calculateVoltage() else { voltage },
            { voltage = it },
            ChillerEfficiency.PowerUnit.Voltage,
            enabled = isVoltage,
        ) { powerInputMode = ChillerEfficiency.PowerInputMode.Voltage }
        // Same pattern as the voltage row. At most one of the four flags is true, so at most one
        // row shows a computed value.
        ParamInputRow(
            current(L.chillerEfficiency.title),
            if (isCurrent) calculateCurrent() else current,
            { current = it },
            ChillerEfficiency.PowerUnit.Current,
            enabled = isCurrent,
        ) { powerInputMode = ChillerEfficiency.PowerInputMode.Current }
        ParamInputRow(
            powerFactor(L.chillerEfficiency.title),
            if (isPowerFactor) calculatePowerFactor() else powerFactor,
            { powerFactor = it },
            ChillerEfficiency.PowerUnit.PowerFactor,
            enabled = isPowerFactor,
        ) { powerInputMode = ChillerEfficiency.PowerInputMode.PowerFactor }
        ParamInputRow(
            powerInput(L.chillerEfficiency.title),
            if (isPowerInput) calculatePowerInput() else powerInput,
            { powerInput = it },
            ChillerEfficiency.PowerUnit.PowerInput,
            enabled = isPowerInput,
        ) { powerInputMode = ChillerEfficiency.PowerInputMode.PowerInput }
    }
}
