/*
 * Opens each unit converter named in unit_conv_menu_desc in turn from the same menu. Each time, it
 * enters 2 in the first row, then checks that the first row reads back 2 and that every other row
 * is filled. For converters listed in figures, it also enters a value in another row and compares
 * a target row with an expected result, read with the default locale's number format.
 */
package com.priritec.peldarel

import android.widget.ListView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.R
import com.priritec.peldarel.JavainfoSession.answerDialog
import com.priritec.peldarel.JavainfoSession.find
import com.priritec.peldarel.JavainfoSession.next
import com.priritec.peldarel.JavainfoSession.openModule
import com.priritec.peldarel.JavainfoSession.signInAndSync
import com.priritec.peldarel.ui.widget.UnitConvArrayAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Unit conversion: each converter turns a value of its first unit into all its units. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h2000dp")
class JavainfoUnitConvTest {
    /**
     * The values are Doubles so one list can hold both row indexes and the expected result.
     * Indexes and the typed value are converted with toInt where they are used.
     */
    private val figures = mapOf("Length" to listOf(4.0, 12.0, 5.0, 144.0), "Weight" to listOf(2.0, 2.0, 7.0, 4.4092))

    @Test
    fun everyConverterConvertsAValue() {
        val menu = openModule(signInAndSync(), "unitcon")
        val names = menu.resources.getStringArray(R.array.unit_conv_menu_desc)
        for (name in names) {
            JavainfoSession.clickRow(menu.window.decorView, name)
            val converter = next(menu)!!
            // The converter's list is found by its adapter type rather than by id.
            val list = find(converter.window.decorView) { it is ListView && it.adapter is UnitConvArrayAdapter } as ListView
            list.performItemClick(list.getChildAt(0), 0, 0)
            // A failed dialog answer is rethrown as an AssertionError carrying the converter's
            // name, so the failure shows which converter of the loop had no dialog.
            try { answerDialog(R.id.alert_d_edit_text, "2") } catch (e: Exception) { throw AssertionError(name, e) }
            val adapter = list.adapter as UnitConvArrayAdapter
            // The screens format with the default locale's digits.
            assertEquals(name, 2.0, java.text.NumberFormat.getInstance().parse(adapter.getItem(0) as String)!!.toDouble(), 1e-9)
            // When a converter has a single row, the range is empty and this check passes.
            assertTrue(name, (1 until adapter.count).all { (adapter.getItem(it) as String).isNotEmpty() })
            // From row, value, to row, expected: 12 ft is 144 in, 2 kg is 4.4092 lbs.
            figures[name]?.let { (from, value, to, expected) ->
                list.performItemClick(list.getChildAt(from.toInt()), from.toInt(), 0)
                answerDialog(R.id.alert_d_edit_text, value.toInt().toString())
                // A tolerance of 0.01 covers rounding in the formatted text, for example 4.4092
                // read back to within a hundredth.
                assertEquals(name, expected, java.text.NumberFormat.getInstance().parse(adapter.getItem(to.toInt()) as String)!!.toDouble(), 0.01)
            }
        }
    }
}
