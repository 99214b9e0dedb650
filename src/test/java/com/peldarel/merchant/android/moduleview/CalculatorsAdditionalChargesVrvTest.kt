/*
 * Checks the plain charge calculator from the bundled data: after it is opened, two liquid pipe
 * lengths are typed and the summed charge is asserted as one text with its unit.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class CalculatorsAdditionalChargesVrvTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun addUpTableLengthsGiveTheVrvCharge() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(app, AdditionalChargesActivity::class.java)
            .putExtra("displayName", "Additional Charge").putExtra("moduleID", "additionalcharge")
        ActivityScenario.launch<AdditionalChargesActivity>(intent).use {
            // addcharge-SG.json, calculator "VRV": liquid pipes 6.4 / 9.5 / 12.7 take 0.022 / 0.059 / 0.12 kg/m.
            compose.waitUntil(5000) { Snapshot.sendApplyNotifications(); compose.onAllNodes(hasText("VRV")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("VRV").performClick()
            // Lets the calculator's fields compose before they are collected by index.
            compose.waitForIdle()
            val fields = compose.onAllNodes(hasSetTextAction())
            // Fields are taken in screen order: index 0 is the first liquid pipe and index 2 the
            // third, with index 1 left empty.
            fields[0].performTextReplacement("10")
            fields[2].performTextReplacement("5")
            compose.waitForIdle()
            compose.onNodeWithText("0.82 kg").assertExists() // 10 × 0.022 + 5 × 0.12
        }
    }
}
