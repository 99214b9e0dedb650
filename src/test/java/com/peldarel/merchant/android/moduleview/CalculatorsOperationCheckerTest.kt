/*
 * Fills the operation check form for cooling and checks the result message against the
 * calculator's own view model. It also checks that sharing sends the mode and that message. The
 * mode must come first: pressing calculate with no mode opens the mode list, from which cooling is
 * picked. The six readings then go into the editable fields in screen order.
 */
package com.peldarel.merchant.android.moduleview

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.OperationDataChecker
import com.mellarix.daikinkmm.calculate
import com.mellarix.daikinkmm.operationMode
import com.mellarix.daikinkmm.result
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h3000dp")
class CalculatorsOperationCheckerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun readingsGiveTheCheckResultAndItsShareText() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, OperationCheckerActivity::class.java)
            .putExtra("displayName", "Operation Check").putExtra("moduleID", "operationcheck")
        ActivityScenario.launch<OperationCheckerActivity>(intent).use {
            // Without a mode the form's own check opens the mode list instead of a result.
            compose.onNodeWithText(calculate(L.general.button)).performClick()
            // onLast picks the entry in the opened mode list.
            compose.onAllNodesWithText(OperationDataChecker.OperationMode.Cooling.toString()).onLast().performClick()

            // a..f in the form's order: indoor suction and discharge, ambient, outdoor suction,
            // discharge and gas pipe temperatures.
            val readings = listOf("27", "12", "35", "8", "75", "10")
            val fields = compose.onAllNodes(hasSetTextAction())
            // fields[i] gets readings[i], so the list must follow the form's field order exactly.
            readings.forEachIndexed { i, v -> fields[i].performTextReplacement(v) }
            compose.onNodeWithText(calculate(L.general.button)).performClick()
            compose.waitForIdle()

            val expected = OperationCheckerViewModel().apply {
                mode = OperationDataChecker.OperationMode.Cooling
                // Field order and property letters differ: the third field feeds f, so 35 goes to
                // f, and the fourth to sixth readings go to c, d and e.
                a = "27"; b = "12"; f = "35"; c = "8"; d = "75"; e = "10"
                processData()
            }
            // resultMessages must appear on screen as one exact string.
            compose.onNodeWithText(expected.resultMessages()).assertExists()

            // The share control is the clickable node beside the result title; onNode fails unless
            // exactly one matches.
            compose.onNode(hasClickAction() and hasAnySibling(hasText(result(L.operationChecker.title)))).performClick()
            // Robolectric records the chooser; the sent text is in the Intent wrapped under
            // EXTRA_INTENT.
            val chooser = shadowOf(app).nextStartedActivity
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains("${OperationDataChecker.OperationMode.Cooling}") && text.contains(expected.resultMessages()))
        }
    }
}
