/*
 * Drives the control card info screen through its two spinners, each of which opens its own dialog
 * of choices. The tests check that picking a fan coil model narrows the adapter choices, and that
 * a model and adapter pair fills the applications and features tables. Each test syncs the test
 * data, opens the module by its key, then calls pick for the model before the adapter, because the
 * adapter choices depend on the model. The helpers pick, selected and table only read or tap views
 * of the activity they are given.
 */
package com.priritec.peldarel.ui.phone.sgp3

import android.os.SystemClock
import android.support.v4.app.DialogFragment
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.R
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.click
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.find
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.openModule
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.settle
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class JavaToolsControlCardTest {

    @Test
    fun fcuModelNarrowsAdapterCardsAndThePairShowsItsApplicationsAndFeatures() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<ControlCardInfoActivity>("controlcardinfor")
        pick(a, R.id.spn_cci_fcu, "FWF cassette")
        // Right after the model is picked and before the adapter dialog opens, the adapter spinner
        // holds only its prompt row.
        assertEquals(listOf("Please select"), texts(a.findViewById<Spinner>(R.id.spn_cci_adapter)!!))
        // The adapter dialog lists only the cards mapped to the chosen model.
        assertEquals(listOf("KRP413", "Wiring adapter for remote on/off and status output"), pick(a, R.id.spn_cci_adapter, "KRP413"))
        assertEquals("FWF cassette", selected(a, R.id.spn_cci_fcu))
        assertEquals("KRP413", selected(a, R.id.spn_cci_adapter))
        // Once both spinners hold a choice, the PDF button is visible.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ibtn_pdf)!!.visibility)
        // Table rows are compared in order, so a change in row order fails this assertion.
        assertEquals(listOf("Remote on/off", "Operation status"), table(a, R.id.table_cci_apps))
        assertEquals(listOf("Dry contact input"), table(a, R.id.table_cci_features))
    }

    @Test
    fun pairMappedWithoutApplicationsOrFeaturesSaysSo() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<ControlCardInfoActivity>("controlcardinfor")
        pick(a, R.id.spn_cci_fcu, "FXZ compact")
        pick(a, R.id.spn_cci_adapter, "KRP413")
        // This pair yields one placeholder row in each table, because it has no application or
        // feature rows.
        assertEquals(listOf("No applications"), table(a, R.id.table_cci_apps))
        assertEquals(listOf("No features"), table(a, R.id.table_cci_features))
    }

    /** Taps the spinner (it opens its own dialog, not a dropdown), picks the row and returns what the dialog listed. */
    private fun pick(a: ControlCardInfoActivity, spinner: Int, name: String): List<String> {
        val t = SystemClock.uptimeMillis()
        // A single ACTION_UP at (0, 0), with the same down time and event time, is enough to open
        // the spinner's dialog.
        a.findViewById<Spinner>(spinner)!!.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0f, 0f, 0))
        settle(300)
        // The dialog is taken to be the last fragment added. If the tap opened nothing, the cast
        // or the null checks fail the test here.
        val list = find((a.supportFragmentManager.fragments.last() as DialogFragment).view!!, ListView::class.java)!!
        // The rows may appear after the dialog does, so the test waits for the wanted row before
        // reading the list.
        JavaToolsTestSupport.waitFor { name in texts(list) }
        // The rows are read while the dialog is still open, before the click.
        val listed = texts(list)
        click(list, name)
        settle(500)
        return listed
    }

    private fun selected(a: ControlCardInfoActivity, spinner: Int) =
        (a.findViewById<Spinner>(spinner)!!.selectedView as TextView).text.toString()

    private fun table(a: ControlCardInfoActivity, id: Int) = texts(a.findViewById<TableLayout>(id)!!)
}
