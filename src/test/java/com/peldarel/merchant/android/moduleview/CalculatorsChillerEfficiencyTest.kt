/*
 * Fills the chiller efficiency form twice, checks the first result against the calculator's own
 * view model, then compares both saved entries from the history screen. The tall screen keeps
 * every row laid out, so fields can be found by position. field locates the text field nearest
 * below a row title, and enter fills the four inputs through it and saves. The saved entries feed
 * the history list, where edit mode shows toggles that pick rows for the compare table.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.chilledWaterFlow
import com.mellarix.daikinkmm.compare
import com.mellarix.daikinkmm.current
import com.mellarix.daikinkmm.edit
import com.mellarix.daikinkmm.history
import com.mellarix.daikinkmm.powerFactor
import com.mellarix.daikinkmm.save
import com.mellarix.daikinkmm.siteName
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
// A tall screen, so the whole form is laid out at once.
@Config(qualifiers = "w411dp-h3000dp")
class CalculatorsChillerEfficiencyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The text field on the row titled [title] (the nearest one at or below the title). */
    private fun field(title: String): SemanticsNodeInteraction {
        // Uses the top edge of the first node with the title; a title shown twice resolves to the
        // upper one.
        val top = compose.onAllNodesWithText(title).onFirst().fetchSemanticsNode().boundsInRoot.top
        val fields = compose.onAllNodes(hasSetTextAction())
        // Keeps fields whose centre is at most 20 px above the title's top, then takes the
        // highest. For example, a title top of 300 and field centres 150, 295 and 420 leave 295
        // and 420, giving 295. If no field qualifies, minBy throws NoSuchElementException.
        val index = fields.fetchSemanticsNodes().withIndex()
            .filter { it.value.boundsInRoot.center.y >= top - 20 }
            .minBy { it.value.boundsInRoot.center.y }.index
        return fields[index]
    }

    /**
     * Only flow and site vary between calls; current 100 and power factor 0.9 stay fixed and must
     * match the view model set up in the test.
     */
    private fun enter(flow: String, site: String) {
        field(chilledWaterFlow(L.chillerEfficiency.title)).performTextReplacement(flow)
        field(current(L.chillerEfficiency.title)).performTextReplacement("100")
        field(powerFactor(L.chillerEfficiency.title)).performTextReplacement("0.9")
        field(siteName(L.chillerEfficiency.title)).performTextReplacement(site)
        compose.onNodeWithText(save(L.general.button)).performClick()
        compose.waitForIdle()
    }

    @Test
    fun parametersGiveEfficiencyAndSavedResultsCompareFromHistory() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, ChillerEfficiencyActivity::class.java)
            .putExtra("displayName", "Chiller Efficiency").putExtra("moduleID", "chillerefficiency")
        ActivityScenario.launch<ChillerEfficiencyActivity>(intent).use {
            // The same figures through the calculator's own view model: capacity from the 5.5 degree
            // difference and the flow, power input from 415 V, the current and the power factor.
            val expected = ChillerEfficiencyViewModel().apply {
                // These must equal what enter types, or the asserted capacity and COP would not
                // match the screen.
                flow = "10"; current = "100"; powerFactor = "0.9"
                calculateCapacity(); calculatePowerInput()
            }
            enter("10", "Site A")
            compose.onNodeWithText(expected.capacity).assertExists()
            // The COP text is matched exactly, including the three spaces before the unit.
            compose.onNodeWithText("${expected.calculateCOP()}   kW/kW").assertExists()
            // A second entry with a different flow and site gives the history two rows to compare.
            enter("20", "Site B")

            compose.onNodeWithText(history(L.chillerEfficiency.title)).performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Site A").assertExists()
            compose.onNodeWithText(L.general.button.edit()).performClick()
            // Toggles appear only after Edit; the first two are selected, and the compare button's
            // label then carries the count in brackets.
            compose.onAllNodes(androidx.compose.ui.test.isToggleable())[0].performClick()
            compose.onAllNodes(androidx.compose.ui.test.isToggleable())[1].performClick()
            compose.onNodeWithText(compare(L.general.button) + " (2)").performClick()
            compose.waitForIdle()
            // The compare table has a column for each: both sites and both capacities.
            compose.onNodeWithText("Site A").assertExists()
            compose.onNodeWithText("Site B").assertExists()
            // substring lets the table cell hold more text around the capacity and its unit.
            compose.onNodeWithText("${expected.capacity} kW", substring = true).assertExists()
        }
    }
}
