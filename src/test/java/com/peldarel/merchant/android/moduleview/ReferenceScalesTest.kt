/*
 * Drives the scale modules of the reference section, each in its own activity on a tall 411 by
 * 2400 dp screen. Each test signs in afresh and launches the module with its display name and
 * module id as intent extras. It then waits for the server data to show, taps a value on the wheel
 * and checks the value shown for one or more items. The last test has no wheel and only checks
 * that the sensor list and its descriptions load.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.moduleview.ReferenceModules.awaitText
import com.peldarel.merchant.android.moduleview.ReferenceModules.intent
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The scales: pick a value on the wheel, read each item's matching value. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2400dp")
class ReferenceScalesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs before every test. ReferenceModules.signIn POSTs to __reset to restore the seed data,
     * then logs in the demo account and idles until AppViewModel.loginData is set, so each test
     * starts from the same server state with a session.
     */
    @Before
    fun signIn() = ReferenceModules.signIn()

    @Test
    fun refrigerantPropertyGivesEachGasThePressureAtATemperature() {
        ActivityScenario.launch<RefrigerantPropertyActivity>(intent<RefrigerantPropertyActivity>("Refrigerant Property", "refrigerantmeasure")).use {
            // The wheel entries come from the server, so awaitText waits up to 60 seconds for the
            // exact entry text before the tap; tapping earlier would find no node.
            compose.awaitText("10")
            compose.onNodeWithText("10").performClick()
            // The awaited text is only correct for the tapped entry, so its appearance shows that
            // the item list was recomputed for the new selection.
            compose.awaitText("R32: 1.01")
            compose.onNodeWithText("R410A: 0.99").assertExists()
        }
    }

    @Test
    fun thermistorResistorGivesEachThermistorTheResistanceAtATemperature() {
        ActivityScenario.launch<ThermistorResistorActivity>(intent<ThermistorResistorActivity>("Thermistor Resistor", "thermresistinfor2")).use {
            compose.awaitText("25")
            compose.onNodeWithText("25").performClick()
            compose.awaitText("10.0")
            compose.onNodeWithText("Room thermistor (R25 = 10 kOhm)").assertExists()
            // Slowly two and a half 50dp entries up, released between "40" and "50": "40" stays at the marker.
            compose.onNodeWithText("25").performTouchInput { swipeUp(centerY, centerY - 125.dp.toPx() - viewConfiguration.touchSlop, 2000) }
            // After the swipe the list shows the values for the entry that stays at the marker, so
            // awaiting a new value confirms that the drag changed the selection and did not only
            // scroll.
            compose.awaitText("5.33")
            compose.onNodeWithText("264").assertExists()
        }
    }

    @Test
    fun pressureTransducerGivesEachTransducerThePressureAtAVoltage() {
        ActivityScenario.launch<PressureTransducerActivity>(intent<PressureTransducerActivity>("Pressure Transducer", "pressuretransducer")).use {
            // Entries are matched by exact text, so a label formatted without the decimal place
            // would not be found.
            compose.awaitText("2.0")
            compose.onNodeWithText("2.0").performClick()
            compose.awaitText("2.08")
            compose.onNodeWithText("High pressure transducer").assertExists()
        }
    }

    @Test
    fun pressureSensorListsTheSensors() {
        ActivityScenario.launch<PressureSensorActivity>(intent<PressureSensorActivity>("Pressure Sensor", "pressen")).use {
            // No selection is needed here: waiting for one sensor name means the list has loaded
            // before another row's description is checked.
            compose.awaitText("High pressure sensor")
            compose.onNodeWithText("0.5-3.5 V output, 0-1.7 MPa").assertExists()
        }
    }
}
