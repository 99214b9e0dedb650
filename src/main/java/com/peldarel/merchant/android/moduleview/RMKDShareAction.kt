/*
 * Acts as a click handler that builds share text from a calculator, thirteen pairs of pipe-name
 * and value state, and the total-length and error-message states. It opens a prepared share intent
 * only when that text is not empty. The text comes from buildShareText, which gets the formatter,
 * the context and every state holder. After a successful start, a SHARE action is logged through
 * CoreAPI with the app bar's module name and the calculator's name.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import java.text.DecimalFormat
import kotlin.Unit

internal class RMKDShareAction(
    private val context: Context,
    private val shareIntent: Intent,
    private val appBarState: AppBarState,
    private val calculator: AddChargeCalculator,
    private val df: DecimalFormat,
    private val aPipe: MutableState<String>,
    private val valueA: MutableState<Double>,
    private val bPipe: MutableState<String>,
    private val valueB: MutableState<Double>,
    private val cPipe: MutableState<String>,
    private val valueC: MutableState<Double>,
    private val dPipe: MutableState<String>,
    private val valueD: MutableState<Double>,
    private val ePipe: MutableState<String>,
    private val valueE: MutableState<Double>,
    private val fPipe: MutableState<String>,
    private val valueF: MutableState<Double>,
    private val gPipe: MutableState<String>,
    private val valueG: MutableState<Double>,
    private val hPipe: MutableState<String>,
    private val valueH: MutableState<Double>,
    private val iPipe: MutableState<String>,
    private val valueI: MutableState<Double>,
    private val jPipe: MutableState<String>,
    private val valueJ: MutableState<Double>,
    private val kPipe: MutableState<String>,
    private val valueK: MutableState<Double>,
    private val lPipe: MutableState<String>,
    private val valueL: MutableState<Double>,
    private val mPipe: MutableState<String>,
    private val valueM: MutableState<Double>,
    private val smallPipe: String,
    private val totalLength: MutableState<String>,
    private val errorMessage: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The state holders themselves are passed, not their current values, so buildShareText
        // reads the latest values and can also write to totalLength or errorMessage.
        val shareText = buildShareText(
            calculator,
            df,
            aPipe,
            valueA,
            bPipe,
            valueB,
            cPipe,
            valueC,
            dPipe,
            valueD,
            ePipe,
            valueE,
            fPipe,
            valueF,
            gPipe,
            valueG,
            hPipe,
            valueH,
            iPipe,
            valueI,
            jPipe,
            valueJ,
            kPipe,
            valueK,
            lPipe,
            valueL,
            mPipe,
            valueM,
            smallPipe,
            context,
            totalLength,
            errorMessage
        )
        // An empty result skips both the share activity and the log entry, so a build that yields
        // no text records no SHARE action.
        if (shareText.isNotEmpty()) {
            context.startActivity(shareIntent)
            // Logging comes after startActivity, so an exception thrown while starting the
            // activity also skips the log.
            CoreAPI().feedLog(
                appBarState.moduleName,
                calculator.name,
                action = LogAction.SHARE
            )
        }
    }
}
