/*
 * Holds composable lambdas for the chiller efficiency screen, each stored once as a field so
 * callers can reuse the same instance. Two of them are small pieces: a merchant image and a 5 dp
 * horizontal gap. Three build text: a column of table header labels and the labels for the save
 * and history buttons. Each label comes from an imported localization function that is given a
 * section of L as its value. The last two fields render the efficiency calculator screen and a
 * unit button with fixed inputs, which suits previewing them on their own.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.chilledWaterFlow
import com.mellarix.daikinkmm.chilledWaterTempDiff
import com.mellarix.daikinkmm.chillerModel
import com.mellarix.daikinkmm.cop
import com.mellarix.daikinkmm.coolingCapacity
import com.mellarix.daikinkmm.current
import com.mellarix.daikinkmm.efficiency
import com.mellarix.daikinkmm.history
import com.mellarix.daikinkmm.powerFactor
import com.mellarix.daikinkmm.powerInput
import com.mellarix.daikinkmm.recordDate
import com.mellarix.daikinkmm.remark
import com.mellarix.daikinkmm.save
import com.mellarix.daikinkmm.siteName
import com.mellarix.daikinkmm.voltage

object `ComposableSingletons$ChillerEfficiencyActivityKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        MerchantImage()
    }
    /**
     * A fixed 5 dp gap used to separate items laid out in a row.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Spacer(modifier = Modifier.width(5f.dp))
    }
    /**
     * Runs in a lazy list item scope and stacks the header labels vertically, with the column
     * capped at 100 dp wide and 5 dp between labels. The labels appear top to bottom in the order
     * written here: site name down through remark, thirteen in all.
     */
    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.widthIn(
                max = 100f.dp
            ),
            verticalArrangement = Arrangement.spacedBy(5f.dp)
        ) {
            // Every header in this column passes L.chillerEfficiency.title to its label function.
            // Only the function called differs from one header to the next.
            TableHeaderText(
                text = siteName(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = chillerModel(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = recordDate(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = chilledWaterTempDiff(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = chilledWaterFlow(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = coolingCapacity(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = voltage(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = current(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = powerFactor(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = powerInput(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = cop(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = efficiency(
                    value = L.chillerEfficiency.title
                )
            )
            TableHeaderText(
                text = remark(
                    value = L.chillerEfficiency.title
                )
            )
        }
    }
    /**
     * Unlike the other labels in this object, the save text draws on L.general.button rather than
     * the chiller efficiency title section. It uses the button typography from the current
     * Material theme.
     */
    internal val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(
            text = save(
                value = L.general.button
            ),
            style = MaterialTheme.typography.button
        )
    }
    /**
     * Button label for history, styled like the save label.
     */
    internal val `lambda-5`: @Composable RowScope.() -> Unit = {
        Text(
            text = history(
                value = L.chillerEfficiency.title
            ),
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Builds a new ChillerEfficiencyViewModel and a NavHostController from the current Compose
     * context, then passes both straight to the calculator screen.
     */
    internal val `lambda-6`: @Composable () -> Unit = {
        EfficiencyCalculatorScreen(
            efficiencyCalculatorViewModel = ChillerEfficiencyViewModel(),
            navigation = NavHostController(
                context = LocalContext.current
            )
        )
    }
    /**
     * The click handler is empty, so tapping the button does nothing. The selected unit is a fixed
     * string.
     */
    internal val `lambda-7`: @Composable () -> Unit = {
        UnitButton(
            onClick = {
            },
            selectedUnit = "kiloTon/mgHH"
        )
    }
}
