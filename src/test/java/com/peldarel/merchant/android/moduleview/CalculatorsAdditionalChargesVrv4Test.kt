/*
 * Checks a charge calculator that combines system type, FCU counts and pipe lengths, on a 360 by
 * 800 dp screen with native graphics. The test waits for the calculator's title and switches the
 * preselected type to the other one. It sets a count on the fifth model, fills one liquid pipe
 * length and then edits another field so the first is committed. Finally it asserts the charge,
 * the total with pre-charge and the ratio.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class CalculatorsAdditionalChargesVrv4Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun systemTypePipeLengthAndFcuCountGiveTheVrv4ChargeAndRatio() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(app, AdditionalChargesActivity::class.java)
            .putExtra("displayName", "Additional Charge").putExtra("moduleID", "additionalcharge")
        ActivityScenario.launch<AdditionalChargesActivity>(intent).use {
            compose.waitUntil(5000) { Snapshot.sendApplyNotifications(); compose.onAllNodes(hasText("VRV IV")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("VRV IV").performClick()
            // vrv4.json: the only system comes chosen, with its first type "Heat Pump".
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Heat Pump")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Heat Pump").performClick()
            compose.onNodeWithText("Heat Recovery").performClick()
            // FCU counts show "0" until chosen; models 20, 25, 32, 40, 50: 50 × 8 = 400 over (CU 8 + 8) × 25 = 100 %.
            compose.onAllNodes(hasClickAction() and hasText("0"))[4].performScrollTo().performClick()
            // onNode fails unless exactly one clickable node shows 8, so the opened list must hold
            // a single such option.
            compose.onNode(hasClickAction() and hasText("8")).performClick()
            // Liquid pipe fields 6.4, 9.5, 12.7, ...: a length is taken when its field loses focus.
            val pipes = compose.onAllNodes(hasSetTextAction() and hasText("0.0"))
            // The collection is matched again on each access, so filling index 2 first leaves
            // index 0 on the first pipe field. Editing that field then moves focus away, which
            // commits the 10.
            pipes[2].performTextReplacement("10")
            pipes[0].performTextReplacement("0")
            compose.waitForIdle()
            compose.onNodeWithText("2.8").assertExists()  // 10 × 0.12 + a 1.0 + b 0.6
            compose.onNodeWithText("14.6").assertExists() // + pre-charge 11.8 of HP 16
            compose.onNodeWithText("100 %").assertExists()
        }
    }
}
