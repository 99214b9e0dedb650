/*
 * App bar share action for a calculator. It builds share text from the VRV view model; only when
 * that text is not empty does it open the system chooser, titled with the calculator name, and log
 * a share event.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent

import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class ShareCalculatorAction(
    private val vrvViewModel: Vrv4ViewModel,
    private val calculator: AddChargeCalculator,
    private val context: Context,
    private val appBarState: AppBarState
) : () -> Unit {
    override fun invoke() {
        val text = vrvViewModel.shareText()
        if (text.isNotEmpty()) {
            val intent = Intent.createChooser(Helper.sharingTextIntent(text), calculator.name)
            context.startActivity(intent)
            // The log call comes after startActivity, so if launching the chooser throws, no share
            // is logged.
            CoreAPI().feedLog(appBarState.moduleName, calculator.name, action = LogAction.SHARE)
        }
    }
}
