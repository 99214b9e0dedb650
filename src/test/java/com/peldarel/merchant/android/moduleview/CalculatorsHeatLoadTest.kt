/*
 * Checks the heat load calculator with options served by a local test server. launch resets the
 * server data and sets a session, pick chooses one option in the next unfilled selector, and
 * loadOf runs the whole form for a 20 m2 room. Option texts come from a HeatLoadCalculator's
 * localizing functions, so the test matches what the lists display instead of fixed labels. Each
 * test then asserts the load as grouped text.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.HeatLoadCalculator
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LoginData
import com.mellarix.daikinkmm.select
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class CalculatorsHeatLoadTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clicks the first selector still showing the placeholder, waits up to 5000 ms for the item,
     * then clicks its last match, the entry in the open list.
     */
    private fun pick(item: String) {
        compose.onAllNodes(hasClickAction() and hasText(select(L.general.placeholder))).onFirst().performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText(item).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(item).onLast().performClick()
        compose.waitForIdle()
    }

    private fun launch(): ActivityScenario<HeatLoadActivity> {
        // The server must be up before the reset; reading responseCode makes the POST actually go
        // out.
        standin.server.StandInServer.ensureRunning()
        (java.net.URL("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100/__reset").openConnection() as java.net.HttpURLConnection)
            .run { requestMethod = "POST"; responseCode } // other tests expire the seed's sessions
        AppViewModel.loginData = LoginData(sessionId = "test-session-1001") // the seed's open session of user 1001
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(app, HeatLoadActivity::class.java)
            .putExtra("displayName", "Heat Load Calculator").putExtra("moduleID", "heatload")
        return ActivityScenario.launch(intent)
    }

    /** Picks the calculation type and the room's options in the screen's order, then types a 20 m2 room. */
    private fun loadOf(calc: String, room: String, floor: String, orientation: String, window: String, flow: String, fan: String, range: String) {
        // Used only to turn the test's keys into the texts the lists display.
        val h = HeatLoadCalculator()
        // The order must be the screen's order: each pick fills the first selector still showing
        // the placeholder, so swapping two calls would put an option into the wrong field.
        pick(h.calcTypeLocalized(calc))
        pick(h.roomTypeLocalized(room))
        pick(h.floorTypeLocalized(floor))
        pick(h.roomOrientationLocalized(orientation))
        pick(h.windowTypeLocalized(window))
        pick(h.peopleFlowLocalized(flow))
        pick(h.ventilationFanLocalized(fan))
        pick(h.factorRangeText(range))
        // The first editable field takes the room size, 20, once every option is chosen.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("20")
        compose.waitForIdle()
    }

    @Test
    fun roomFloorWindowsPeopleAndSizeGiveTheCoolingLoad() {
        launch().use {
            // Seed: house, top floor, south, large windows, little flow, no fan: 140 W/m2; cooling 35-40 °C: × 1.15.
            loadOf("cooling", "house", "top", "s", "large", "little", "no", "35::40")
            // The expected text uses the grouping separator: 3220 shows as 3,220.
            compose.onNodeWithText("3,220").assertExists() // 140 × 20 × 1.15
        }
    }

    @Test
    fun anOfficeInHeatingGivesTheHeatingLoad() {
        launch().use {
            // Seed: temperate office, middle floor, north-east, small windows, little flow, fan: 110 W/m2; heating -5-0 °C: × 1.2.
            loadOf("heating", "office", "middle", "n,e", "small", "little", "yes", "-5::0")
            compose.onNodeWithText("2,640").assertExists() // 110 × 20 × 1.2
        }
    }
}
