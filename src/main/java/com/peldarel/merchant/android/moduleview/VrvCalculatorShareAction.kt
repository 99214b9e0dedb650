/*
 * Shares the additional-charge calculation as text. It builds the text from the selected model,
 * the charge list, three charge values, the capacity index, the formatter and the metric result.
 * Only when that text is not empty does it open a system chooser and log a share event. The three
 * charges sit in Ref.DoubleRef boxes and the list and result are Compose state, so the shared text
 * shows their values when the action runs. The model name and capacity index are plain values
 * fixed when the action is built.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

/**
 * Shares the calculation result through a chooser and logs the share, if there is anything to share.
 * */
class VrvCalculatorShareAction(
    private val calculator: AddChargeCalculator,
    private val context: Context,
    private val appBarState: AppBarState,
    private val selectedModel: String,
    private val addUpChargeList: SnapshotStateList<Pair<String, String>>,
    private val modelRefrigerantCharge: Ref.DoubleRef,
    private val modelCapacityCharge: Ref.DoubleRef,
    private val selectedCapacityIndex: Int,
    private val modelCapacityCorrectionCharge: Ref.DoubleRef,
    private val df: DecimalFormat,
    private val resultMetric: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // An empty text means there is nothing to share, so no chooser opens and nothing is
        // logged.
        if (vrvCalculatorShareText(
                selectedModel,
                calculator,
                addUpChargeList,
                modelRefrigerantCharge,
                modelCapacityCharge,
                selectedCapacityIndex,
                modelCapacityCorrectionCharge,
                df,
                resultMetric
            ).isNotEmpty()
        ) {
            // The calculator's name is the chooser title and is also used as the log category
            // below.
            val intent = Intent.createChooser(
                Helper.sharingTextIntent(
                    vrvCalculatorShareText(
                        selectedModel,
                        calculator,
                        addUpChargeList,
                        modelRefrigerantCharge,
                        modelCapacityCharge,
                        selectedCapacityIndex,
                        modelCapacityCorrectionCharge,
                        df,
                        resultMetric
                    )
                ), calculator.name
            )
            context.startActivity(intent)
            // The log is sent only after the chooser has been started. It is tagged with the app
            // bar's module name and the SHARE action.
            CoreAPI().feedLog(
                moduleName = appBarState.moduleName,
                category = calculator.name,
                action = LogAction.SHARE
            )
        }
    }
}
