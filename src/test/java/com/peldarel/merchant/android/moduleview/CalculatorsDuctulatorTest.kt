package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.Ductulator
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.airflowRate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
// A plain Application while the app's MainApplication is not yet in the build.
@Config(application = android.app.Application::class)
class CalculatorsDuctulatorTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun ductSizeAndAirflowGiveVelocityAndFrictionLossForEachDuctShape() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The intent openModule builds for the Ductulator module.
        val intent = Intent(context, DuctulatorActivity::class.java)
            .putExtra("displayName", "Ductulator").putExtra("moduleID", "ductulator")
        ActivityScenario.launch<DuctulatorActivity>(intent).use {
            val d = Ductulator()
            // The screen's list, not the bottom sheet's.
            val screen = hasScrollAction() and hasAnyDescendant(hasText(airflowRate(L.ductulator.title)))
            compose.onNodeWithText("Ductulator").assertExists()
            val velocity = String.format("%.3f", d.airVelocityRectangleDuct(50.0, 50.0, 50.0))
            compose.onNode(screen).performScrollToNode(hasText(velocity))
            compose.onNodeWithText(velocity).assertExists()
            compose.onNodeWithText(String.format("%.3f", d.frictionLossRectangleDuct(50.0, 50.0, 50.0))).assertExists()

            compose.onNode(screen).performScrollToNode(hasText(Ductulator.DuctulatorMode.RectangleDuct.toString()))
            compose.onNodeWithText(Ductulator.DuctulatorMode.RectangleDuct.toString()).performClick()
            compose.onNodeWithText(Ductulator.DuctulatorMode.RoundDuctDiameter.toString()).performClick()
            compose.waitForIdle()
            val roundVelocity = String.format("%.3f", d.airVelocityRoundDuct(50.0, 50.0))
            compose.onNode(screen).performScrollToNode(hasText(roundVelocity))
            compose.onNodeWithText(roundVelocity).assertExists()
            compose.onNodeWithText(String.format("%.3f", d.frictionLossRoundDuct(50.0, 50.0))).assertExists()
        }
    }
}
