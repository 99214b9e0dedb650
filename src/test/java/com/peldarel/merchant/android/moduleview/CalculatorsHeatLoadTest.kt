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

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class CalculatorsHeatLoadTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun pick(item: String) {
        compose.onAllNodes(hasClickAction() and hasText(select(L.general.placeholder))).onFirst().performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText(item).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(item).onLast().performClick()
        compose.waitForIdle()
    }

    @Test
    fun roomFloorWindowsPeopleAndSizeGiveTheCoolingLoad() {
        standin.server.StandInServer.ensureRunning()
        (java.net.URL("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100/__reset").openConnection() as java.net.HttpURLConnection)
            .run { requestMethod = "POST"; responseCode } // other tests expire the seed's sessions
        AppViewModel.loginData = LoginData(sessionId = "test-session-1001") // the seed's open session of user 1001
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(app, HeatLoadActivity::class.java)
            .putExtra("displayName", "Heat Load Calculator").putExtra("moduleID", "heatload")
        ActivityScenario.launch<HeatLoadActivity>(intent).use {
            // Seed: house, top floor, south, large windows, little flow, no fan: 140 W/m2; cooling 35-40 °C: × 1.15.
            val h = HeatLoadCalculator()
            pick(h.calcTypeLocalized("cooling"))
            pick(h.roomTypeLocalized("house"))
            pick(h.floorTypeLocalized("top"))
            pick(h.roomOrientationLocalized("s"))
            pick(h.windowTypeLocalized("large"))
            pick(h.peopleFlowLocalized("little"))
            pick(h.ventilationFanLocalized("no"))
            pick(h.factorRangeText("35::40"))
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("20")
            compose.waitForIdle()
            compose.onNodeWithText("3,220").assertExists() // 140 × 20 × 1.15
        }
    }
}
