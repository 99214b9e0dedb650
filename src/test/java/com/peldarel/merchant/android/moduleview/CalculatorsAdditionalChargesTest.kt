/*
 * Drives the additional-charge screen through Compose test actions and checks its figures against
 * the same calculator data parsed straight from the bundled addcharge-SG.json asset. Each test
 * launches the activity with the module's display name and ID extras and waits for the calculator
 * list. It then opens the first calculator, picks its first model from the placeholder selector
 * and enters a pipe length. The first test recomputes the expected charge with the model's own
 * standard and additional charge functions and checks the shared text. The second only checks that
 * a decimal length survives being typed in pieces.
 */
package com.peldarel.merchant.android.moduleview

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.additionalCharge
import com.mellarix.daikinkmm.standardCharge
import kotlinx.coroutines.runBlocking
import com.mellarix.daikinkmm.select
import java.text.DecimalFormat
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class CalculatorsAdditionalChargesTest {
    /**
     * The rule starts nothing itself: ActivityScenario launches the activity inside each test, and
     * the rule only finds that activity's composition for the node queries.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun modelAndPipeLengthGiveTheChargeAndItsShareText() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, AdditionalChargesActivity::class.java)
            .putExtra("displayName", "Additional Charge").putExtra("moduleID", "additionalcharge")
        ActivityScenario.launch<AdditionalChargesActivity>(intent).use {
            // Parsing the asset again gives the test the same first calculator and model the
            // screen lists, so names and numbers need not be written into the test.
            val calculator = runBlocking { CoreAPI().additionalCharges(app.assets.open("addcharge-SG.json").bufferedReader().readText()) }.first()
            val model = calculator.configData.first()
            // sendApplyNotifications pushes state written outside composition, so each poll sees
            // the loaded list; waitUntil fails after 5000 ms if the calculator name never appears.
            compose.waitUntil(5000) { Snapshot.sendApplyNotifications(); compose.onAllNodes(hasText(calculator.name)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(calculator.name).performClick()
            compose.onAllNodes(hasClickAction() and hasText(select(L.general.placeholder))).onFirst().performClick()
            compose.onNodeWithText(model.name).performClick()
            // The first editable node is the pipe length; replacement discards whatever text the
            // field already held.
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("15")
            compose.waitForIdle()

            // Grouping stays on and at most four decimals are kept, in the default locale:
            // 1234.56789 would read 1,234.5679. The screen must format the total the same way for
            // the exact text match below.
            val total = DecimalFormat().apply { maximumFractionDigits = 4; maximumIntegerDigits = 15 }
                .format(model.standardCharge(15.0) + model.additionalCharge(15.0))
            compose.onNodeWithText("$total ${model.unitCharge}").assertExists()

            compose.onNodeWithContentDescription("Localized description").performClick()
            // Robolectric records the share chooser as the next started activity; the text sent is
            // in the Intent wrapped under EXTRA_INTENT, and the assertion message prints it on
            // failure.
            val chooser = shadowOf(app).nextStartedActivity
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains(model.name) && text.contains(total))
        }
    }

    @Test
    fun aLengthWithAFractionCanBeTypedKeyByKey() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, AdditionalChargesActivity::class.java)
            .putExtra("displayName", "Additional Charge").putExtra("moduleID", "additionalcharge")
        ActivityScenario.launch<AdditionalChargesActivity>(intent).use {
            val calculator = runBlocking { CoreAPI().additionalCharges(app.assets.open("addcharge-SG.json").bufferedReader().readText()) }.first()
            compose.waitUntil(5000) { Snapshot.sendApplyNotifications(); compose.onAllNodes(hasText(calculator.name)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(calculator.name).performClick()
            compose.onAllNodes(hasClickAction() and hasText(select(L.general.placeholder))).onFirst().performClick()
            compose.onNodeWithText(calculator.configData.first().name).performClick()
            val length = compose.onAllNodes(hasSetTextAction()).onFirst()
            // Two separate inputs check that the field keeps the trailing dot between keystrokes,
            // so the final text is 1.5.
            length.performTextInput("1.")
            length.performTextInput("5")
            compose.waitForIdle()
            compose.onNode(hasSetTextAction() and hasText("1.5")).assertExists()
        }
    }
}
