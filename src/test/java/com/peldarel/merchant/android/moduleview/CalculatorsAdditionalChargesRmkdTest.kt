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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class CalculatorsAdditionalChargesRmkdTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun emptyOutdoorLengthIsRefusedThenLengthsGiveTheRmkdCharge() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(app, AdditionalChargesActivity::class.java)
            .putExtra("displayName", "Additional Charge").putExtra("moduleID", "additionalcharge")
        ActivityScenario.launch<AdditionalChargesActivity>(intent).use {
            // The calculators are written from an IO thread; the wait sends the snapshot's apply notifications, as a
            // device's main loop does soon after such a write, so the list is recomposed with them.
            compose.waitUntil(5000) { Snapshot.sendApplyNotifications(); compose.onAllNodes(hasText("RMKD")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("RMKD").performClick()
            compose.waitForIdle()
            // Segments a, b, c, ...: a length is taken when its field loses focus.
            val fields = compose.onAllNodes(hasSetTextAction())
            fields[1].performTextReplacement("10")
            fields[0].performTextReplacement("") // b taken while a is still empty
            compose.waitForIdle()
            val error = ShadowToast.getTextOfLatestToast()
            assertTrue(error, error.endsWith("a >= 5m"))

            fields[0].performTextReplacement("10")
            fields[2].performTextReplacement("0")
            compose.waitForIdle()
            compose.onNodeWithText("1.08 kg").assertExists() // (10 + 10) m of ∅9.5 × 0.054
        }
    }
}
