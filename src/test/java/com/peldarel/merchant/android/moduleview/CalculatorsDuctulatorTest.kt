/*
 * Opens the Ductulator screen with the extras used to launch that module and checks its results
 * against a Ductulator instance computing the same inputs. No value is typed. The first assertions
 * expect the rectangle results for 50, 50 and 50, so the form must open in that mode with those
 * inputs. The test then switches mode through the mode sheet and checks the round-duct results for
 * 50 and 50.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.Ductulator
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
// A tall screen, so the whole form and its results are laid out at once.
@Config(qualifiers = "w411dp-h2400dp")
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
            compose.onNodeWithText("Ductulator").assertExists()
            // Three decimals in the default locale; onNodeWithText needs the exact text, so the
            // screen must show the same digits.
            val velocity = String.format("%.3f", d.airVelocityRectangleDuct(50.0, 50.0, 50.0))
            compose.onNodeWithText(velocity).assertExists()
            compose.onNodeWithText(String.format("%.3f", d.frictionLossRectangleDuct(50.0, 50.0, 50.0))).assertExists()

            // The mode row opens the sheet of modes (composed below the screen while hidden).
            compose.onAllNodesWithText(Ductulator.DuctulatorMode.RectangleDuct.toString()).onFirst().performClick()
            compose.waitForIdle()
            // onLast picks the entry in the sheet, which comes after the mode row.
            compose.onAllNodesWithText(Ductulator.DuctulatorMode.RoundDuctDiameter.toString()).onLast().performClick()
            compose.waitForIdle()
            val roundVelocity = String.format("%.3f", d.airVelocityRoundDuct(50.0, 50.0))
            compose.onNodeWithText(roundVelocity).assertExists()
            compose.onNodeWithText(String.format("%.3f", d.frictionLossRoundDuct(50.0, 50.0))).assertExists()
        }
    }
}
