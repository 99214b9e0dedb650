/*
 * Holds the duct calculator's inputs as Compose state and derives air velocity and friction loss
 * from them through Ductulator, choosing the rectangle or round formulas by the selected mode.
 * Results are recomputed on each call rather than stored, and shareText formats the inputs and
 * results into one text block.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.Ductulator
import com.mellarix.daikinkmm.Ductulator.DuctulatorMode
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.airVelocity
import com.mellarix.daikinkmm.airflowRate
import com.mellarix.daikinkmm.ductDiameter
import com.mellarix.daikinkmm.ductOpeningDimension
import com.mellarix.daikinkmm.equivDuctDiameter
import com.mellarix.daikinkmm.frictionLoss
import com.mellarix.daikinkmm.selectMode

class DuctulatorViewModel: PeldarelViewModel() {
    /**
     * All four inputs start at 50.0. Width and height are read only in rectangle mode, diameter
     * only in round mode, and airflow in both.
     */
    var width: Double by mutableStateOf(50.0)
    var height: Double by mutableStateOf(50.0)
    var diameter: Double by mutableStateOf(50.0)
    var airflow: Double by mutableStateOf(50.0)

    var selectedMode by mutableStateOf(DuctulatorMode.RectangleDuct)

    fun calculatedAirVelocity(): Double {
        // Any mode other than RectangleDuct uses the round formula.
        return if (selectedMode == DuctulatorMode.RectangleDuct){
            Ductulator().airVelocityRectangleDuct(width, height, airflow)
        } else {
            Ductulator().airVelocityRoundDuct(diameter, airflow)
        }
    }

    fun calculatedFrictionLoss(): Double {
        return if (selectedMode == DuctulatorMode.RectangleDuct){
            Ductulator().frictionLossRectangleDuct(width, height, airflow)
        } else {
            Ductulator().frictionLossRoundDuct(diameter, airflow)
        }
    }
    override fun shareText(): String {
        var shareText = pageTitle + "\n\n"
        // selectedMode is appended through its string form, not a localized label.
        shareText += L.ductulator.title.selectMode()+ ": "+ selectedMode + "\n"
        shareText += L.ductulator.title.airflowRate()+": "+ airflow + "\n"
        if (selectedMode == DuctulatorMode.RoundDuctDiameter)
            shareText += L.ductulator.title.ductDiameter()+": "+ diameter + "\n"
        if (selectedMode == DuctulatorMode.RectangleDuct)
            // Only this branch ends with a blank line, so rectangle output has an extra gap before
            // the equivalent diameter line.
            shareText += L.ductulator.title.ductOpeningDimension()+": "+ width + " x "+ height + "\n\n"

        // Computed from width and height in rectangle mode; a round duct's equivalent diameter is its diameter.
        shareText += L.ductulator.title.equivDuctDiameter()+": "+ (if (selectedMode == DuctulatorMode.RectangleDuct) Ductulator().equivalentDuctDiameter(width, height) else diameter) + "\n"
        // Results are fixed to three decimals using the default locale, while the inputs print as
        // raw doubles.
        shareText += L.ductulator.title.airVelocity()+": "+ String.format("%.3f",calculatedAirVelocity()) + "\n"
        shareText += L.ductulator.title.frictionLoss()+": "+ String.format("%.3f",calculatedFrictionLoss())+ "\n"
        shareText += "\nhttps://bit.ly/3VIPUEa"

        return shareText
    }
}
