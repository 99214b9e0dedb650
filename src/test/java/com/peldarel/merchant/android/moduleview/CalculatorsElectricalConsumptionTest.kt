/*
 * Checks the electrical consumption calculator against data served by a local test server, on a
 * 360 by 800 dp screen with native graphics. launch resets the server data and sets a session
 * before starting the activity, and pick fills one selector at a time. Each test picks a category,
 * a model and further options in order. It then asserts the rating, the consumption and the daily,
 * monthly and yearly costs.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.AppViewModel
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
class CalculatorsElectricalConsumptionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Opens the first selector still showing the placeholder, so calls must follow the screen's
     * order: each pick fills that field, and the next call reaches the one after it. It waits up
     * to 5000 ms for the option to load. It clicks the last match, so the list entry wins over an
     * earlier node with the same text.
     */
    private fun pick(placeholderThen: String) {
        compose.onAllNodes(hasClickAction() and hasText(select(L.general.placeholder))).onFirst().performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText(placeholderThen).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(placeholderThen).onLast().performClick()
        compose.waitForIdle()
    }

    private fun launch(): ActivityScenario<ElectricalConsumptionActivity> {
        // The server must be up before the reset request; reading responseCode makes
        // HttpURLConnection send the POST and wait for the reply.
        standin.server.StandInServer.ensureRunning()
        (java.net.URL("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100/__reset").openConnection() as java.net.HttpURLConnection)
            .run { requestMethod = "POST"; responseCode } // other tests expire the seed's sessions
        AppViewModel.loginData = LoginData(sessionId = "test-session-1001") // the seed's open session of user 1001
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(app, ElectricalConsumptionActivity::class.java)
            .putExtra("displayName", "Electrical Consumption").putExtra("moduleID", "electriccc")
        return ActivityScenario.launch(intent)
    }

    @Test
    fun categoryModelAndLimitFromTheServerGiveConsumptionAndCosts() {
        launch().use {
            // Seed: Split inverter FTKM25, limit 100, rating 0.66 kW, min 0.18 kW, tariff 0.28, 8 h a day.
            pick("Split inverter")
            pick("FTKM25")
            pick("100")
            // The fourth pick chooses the model text again, in the next selector that still shows
            // the placeholder.
            pick("FTKM25")
            compose.onNodeWithText("0.66").assertExists()
            compose.onNodeWithText("0.372").assertExists() // 0.66 * 0.4 + 0.18 * 0.6
            // 0.372 × 0.28 × 8 = 0.83328, shown as $0.83; the monthly and yearly figures equal
            // 0.83328 × 365 ÷ 12 = 25.35 and 0.83328 × 365 = 304.15.
            compose.onNodeWithText("$0.83").assertExists()
            compose.onNodeWithText("$25.35").assertExists()
            compose.onNodeWithText("$304.15").assertExists()
        }
    }

    @Test
    fun aNonInverterModelGivesItsPredefinedConsumptionAndCosts() {
        launch().use {
            // Seed: Non-inverter FT25, its one compressor 2K14 (0.85): predefined 0.56 kW, tariff 0.28, 8 h a day.
            pick("Non-inverter")
            pick("FT25")
            compose.onNodeWithText("0.56").assertExists()
            compose.onNodeWithText("$1.25").assertExists() // 0.56 * 0.28 * 8
            // The daily 1.2544 gives 1.2544 × 365 ÷ 12 = 38.15 and 1.2544 × 365 = 457.86.
            compose.onNodeWithText("$38.15").assertExists()
            compose.onNodeWithText("$457.86").assertExists()
        }
    }
}
