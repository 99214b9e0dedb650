/*
 * Walks every unit converter in enum order. It types 10 once and, for each quantity, checks the
 * conversion between its first two units in both directions. The displayed numbers are matched
 * against UnitConversion's own convertFrom, formatted the same way the test expects the screen to
 * show them.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellarix.daikinkmm.UnitConversion
import java.text.DecimalFormat
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CalculatorsUnitConversionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * At most five decimals with grouping in the default locale: 1234.567891 becomes 1,234.56789.
     */
    private fun format(value: Double) =
        DecimalFormat().apply { maximumFractionDigits = 5; maximumIntegerDigits = 15 }.format(value)

    @Test
    fun everyQuantityConvertsAValueBothWays() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, UnitConversionActivity::class.java)
            .putExtra("displayName", "Unit Conversion").putExtra("moduleID", "unitconversion")
        ActivityScenario.launch<UnitConversionActivity>(intent).use {
            // Typed only once; every later quantity is expected to convert this same 10.
            compose.onNode(hasSetTextAction()).performTextInput("10")
            UnitConversion.Converter.values().forEachIndexed { index, converter ->
                compose.onAllNodesWithContentDescription("Unit Converter")[index].performScrollTo().performClick()
                compose.onNodeWithText(converter.description).assertExists()
                val (from, to) = UnitConversion.Factory.unitsOf(converter).let { it[0] to it[1] }
                // Each new quantity is expected to start with its first unit as input, even after
                // the previous round tapped another unit.
                compose.onAllNodesWithText(format(to.convertFrom(10.0, from))).onFirst().assertExists()
                // Tapping a result makes its unit the input's unit: the same 10 now converts back.
                compose.onAllNodesWithText(to.symbol).onFirst().performClick()
                compose.onAllNodesWithText(format(from.convertFrom(10.0, to))).onFirst().assertExists()
            }
        }
    }
}
