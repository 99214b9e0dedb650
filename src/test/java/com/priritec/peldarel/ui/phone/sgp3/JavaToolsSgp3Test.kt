/*
 * Walks several technical tool screens under Robolectric: error code lookups, field setting and
 * project lists, the thermistor and refrigerant sliders, and the chiller efficiency calculator
 * with its history compare. It also covers rotation of screens and their dialogs. Each test first
 * syncs the test data, then opens a module by its key, taps lists or views, and follows the intent
 * the screen started with next and start. Tests that rotate build the activity with Robolectric's
 * controller from the module's intent, so recreate can be called on it. pickOnLeftSlider and
 * enterValue wrap the dialog steps shared by several tests, and each one waits or settles before
 * reading the UI.
 */
package com.priritec.peldarel.ui.phone.sgp3

import android.support.v4.app.FragmentActivity
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.R
import com.priritec.peldarel.ui.phone.techinfo.ErrorCodeActionActivity
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.click
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.context
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.find
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.list
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.next
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.openModule
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.settle
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.shown
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.start
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.text
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.waitFor
import com.priritec.peldarel.provider.PeldarelContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.support.v4.app.DialogFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AndroidJUnit4::class)
class JavaToolsSgp3Test {

    @Test
    fun errorCodeSearchThenActions() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<ErrorCodeV4Activity>("errorcode")
        a.findViewById<EditText>(R.id.f_search_et)!!.setText("E3")
        click(list(a), "E3") // the first tap shows the description, the next opens the actions
        click(list(a), "E3")
        val i = next(a)
        assertEquals(ErrorCodeActionActivity::class.java.name, i.component!!.className)
        val actions = start(i)
        // The actions text can arrive after start returns, so the test waits for a short phrase
        // before it checks the full sentence.
        waitFor { shown(actions).contains("high pressure switch") }
        assertTrue(shown(actions), shown(actions).contains("Check the outdoor fan motor and the high pressure switch"))
    }

    @Test
    fun appliedErrorCodeCategoryCodeActions() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<AppliedErrorCodeActivity>("aec")
        click(list(a), "Chillers")
        // The category must be tapped first, because the code row appears only in that category's
        // list.
        click(list(a), "E101")
        val actions = start(next(a))
        waitFor { shown(actions).contains("Check flow switch") }
        assertTrue(shown(actions), shown(actions).contains("Verify the chilled water pump runs"))
    }

    /** The indoor list opens its document; the outdoor toggle lists the outdoor ones. */
    @Test
    fun fieldSettingsListsOpenTheirDocuments() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<FieldSettingsActivity>("fieldsetting")
        click(list(a), "Sky Air")
        assertTrue(next(a).getStringExtra("dest_docfolder")!!.endsWith("/files/techspec/field-setting-skyair.pdf"))
        // The toggle bar's second button switches the list to the outdoor documents.
        a.findViewById<android.view.View>(R.id.cv_togglebar_b2)!!.performClick()
        click(list(a), "VRV IV")
        assertTrue(next(a).getStringExtra("dest_docfolder")!!.endsWith("/files/techspec/field-setting-vrv.pdf"))
    }

    /** A system type lists its projects; a project's image opens from the server's path. */
    @Test
    fun appliedProjectTypeProjectsImage() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<AppliedProjectInfoActivity>("appliedprojinfo")
        val types = a.findViewById<android.widget.Spinner>(R.id.f_list_spinner)!!
        // The spinner fills in the background, so the test waits until it holds its three types.
        waitFor { types.adapter.count == 3 }
        types.setSelection(2, false) // after "All countries" and "VRV"; the laid-out spinner hands its row to the listener
        settle(500)
        val l = list(a)
        // The chosen type has exactly one project.
        waitFor { l.adapter.count == 1 }
        assertTrue(JavaToolsTestSupport.rowText(l, 0), JavaToolsTestSupport.rowText(l, 0).contains("Changi Logistics Hub"))
        l.adapter.getView(0, null, l).findViewById<android.view.View>(R.id.image1)!!.performClick()
        val i = next(a)
        // The image URL joins the debug host, port 8100 and the server path of the file.
        assertEquals("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100/equip_v4_joomla/files/project.png", i.data.toString())
        val viewer = start(i)
        // The viewer loads the picture in the background, so the test waits until a drawable is
        // set.
        waitFor { viewer.findViewById<android.widget.ImageView>(R.id.image1)!!.drawable != null }
        assertTrue(viewer.findViewById<android.widget.ImageView>(R.id.image1)!!.drawable != null)
    }

    @Test
    fun thermistorAndRefrigerantSlidersShowValueForChosenInput() {
        JavaToolsTestSupport.syncFromStandIn()
        val t = openModule<ThermResistorV4Activity>("thermresistinfor2")
        pickOnLeftSlider(t, "25")
        // Picking 25 on the left slider shows 10.0 on the right slider.
        assertEquals("10.0", text(t, R.id.visualizer_right_slider_text_value))
        val r = openModule<RefrigerantPropertyV4Activity>("refrigerantmeasure")
        pickOnLeftSlider(r, "1.37")
        assertEquals("20", text(r, R.id.visualizer_right_slider_text_value))
    }

    /** The SMS carries the picked temperature and pressure, and the loaded screen survives rotation. */
    @Test
    fun refrigerantSharesPickedValuesAndSurvivesRotation() {
        JavaToolsTestSupport.syncFromStandIn()
        // The activity is built through a controller so that recreate can rotate it later in this
        // test.
        val c = Robolectric.buildActivity(RefrigerantPropertyV4Activity::class.java,
            openModule<RefrigerantPropertyV4Activity>("refrigerantmeasure").intent).setup()
        pickOnLeftSlider(c.get(), "1.37")
        // The share item is invoked directly, with null dialog and view, instead of through a
        // context dialog.
        c.get().onContextDialogItemClicked(null, null, 0, 2000)
        // The SMS intent is wrapped as the chooser's EXTRA_INTENT. Its body reads refrigerant,
        // temperature, then pressure: R32, 20 and 1.37.
        assertEquals("R32: 20 = 1.37", next(c.get()).getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra("sms_body"))
        // After recreate, c.get() returns the new activity, so every later read goes through it.
        c.recreate()
        pickOnLeftSlider(c.get(), "0.71")
        assertEquals("0", text(c.get(), R.id.visualizer_right_slider_text_value))
    }

    private fun pickOnLeftSlider(a: FragmentActivity, value: String) {
        // The left slider's value loads in the background, so the test waits for it before
        // tapping.
        waitFor { text(a, R.id.visualizer_left_slider_text_value).isNotEmpty() }
        a.findViewById<android.view.View>(R.id.visualizer_left_slider_indicator)!!.performClick()
        // The dialog opened by the indicator tap is taken as the latest alert dialog.
        val d = ShadowAlertDialog.getLatestAlertDialog()
        val items = shadowOf(d).items.map { it.toString() }
        // Items are matched by prefix, so the first item that starts with the value is clicked. If
        // none matches, indexOfFirst gives -1 and the click fails.
        shadowOf(d).clickOnItem(items.indexOfFirst { it.startsWith(value) })
        settle(200)
        assertTrue(text(a, R.id.visualizer_left_slider_text_value).startsWith(value))
    }

    @Test
    fun chillerEfficiencyComputesSavesAndComparesTwo() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<ChillerEfficiencyActivity>("chillercal")
        for (site in listOf("Plant A", "Plant B")) {
            a.findViewById<TextView>(R.id.et_cec_site_name)!!.performClick()
            settle(300)
            // The site dialog is taken as the last SiteDetailsDialog attached.
            val sd = a.supportFragmentManager.fragments.filterIsInstance<SiteDetailsDialog>().last()
            // The site name is typed into the dialog's field that has the et_plusminus id.
            sd.view!!.findViewById<EditText>(R.id.et_plusminus)!!.setText(site)
            sd.view!!.findViewById<Button>(R.id.btn_ok)!!.performClick()
            settle(300)
            assertEquals(site, text(a, R.id.et_cec_site_name))
            enterValue(a, R.id.et_cec_wf_val, "10")
            enterValue(a, R.id.et_cec_input_current_val, "100")
            enterValue(a, R.id.et_cec_pwr_factor_val, "0.9")
            // Capacity and power input are computed from the values entered. The loop only checks
            // that they are positive, not their exact values.
            val cap = text(a, R.id.et_cec_cap_val).toDouble()
            val pi = text(a, R.id.et_cec_pwr_input_val).toDouble()
            val cop = text(a, R.id.tv_cec_cop_val).toDouble()
            // COP must equal capacity divided by power input within 0.01. For example, a capacity
            // of 35 and an input of 10 give 3.5.
            assertTrue("cap $cap pi $pi cop $cop", cap > 0 && pi > 0 && Math.abs(cop - cap / pi) < 0.01)
            // Save stores the current site. The test checks this through the content provider
            // query below.
            a.findViewById<Button>(R.id.btn_save)!!.performClick()
            settle(300)
        }
        val ids = mutableListOf<String>()
        context.contentResolver.query(PeldarelContract.ChillerEffCalcInfo.buildUri(), null, null, null, null)!!.use {
            while (it.moveToNext()) ids += it.getString(it.getColumnIndexOrThrow("ceci_site_name"))
        }
        // Rows come back in no fixed order, so the names are sorted before the compare.
        assertEquals(listOf("Plant A", "Plant B"), ids.sorted())

        a.findViewById<Button>(R.id.btn_history)!!.performClick()
        val h = start(next(a)) as ChillerHistoryActivity
        // Edit mode comes before the row clicks below, which select both saved sites for
        // comparison.
        h.findViewById<Button>(R.id.btn_edit)!!.performClick()
        val l = find(h.window.decorView, ListView::class.java)!!
        waitFor { l.adapter.count == 2 }
        for (p in 0..1) l.performItemClick(l.adapter.getView(p, null, l), p, l.adapter.getItemId(p))
        h.findViewById<Button>(R.id.btn_compare)!!.performClick()
        val cmp = start(next(h))
        val s = shown(cmp)
        assertTrue(s, s.contains("Plant A") && s.contains("Plant B"))
    }

    @Test
    fun chillerEfficiencyIgnoresTextThatIsNoNumber() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<ChillerEfficiencyActivity>("chillercal")
        enterValue(a, R.id.et_cec_wf_val, "10")
        // "." is not a number, so the field keeps 10.
        enterValue(a, R.id.et_cec_wf_val, ".")
        assertEquals(10.0, text(a, R.id.et_cec_wf_val).toDouble(), 0.001)
    }

    @Test
    fun chillerTemperatureSignButtonLeavesALoneMinus() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<ChillerEfficiencyActivity>("chillercal")
        // The dialog is built directly, set for T1, and starts with a lone "-".
        val d = InputValueDialog(a).apply { setFromFlag(ChillerEfficiencyActivity.FROM_T1); setNowVal_final("-") }
        d.show(a.supportFragmentManager, "t1")
        settle(300)
        // Pressing the sign button on a lone "-" leaves it unchanged.
        d.view!!.findViewById<Button>(R.id.btn_plusminus)!!.performClick()
        assertEquals("-", d.view!!.findViewById<EditText>(R.id.et_plusminus)!!.text.toString())
    }

    /** Rotating the chiller calculator or the thermistor screen with one of their dialogs open re-creates the dialog. */
    @Test
    fun chillerAndThermistorDialogsSurviveRotation() {
        JavaToolsTestSupport.syncFromStandIn()
        val chiller = openModule<ChillerEfficiencyActivity>("chillercal").intent
        val therm = openModule<ThermResistorV4Activity>("thermresistinfor2").intent
        // Each case pairs the screen's launch intent with a factory for one of its dialogs.
        val cases = listOf<Pair<android.content.Intent, (FragmentActivity) -> DialogFragment>>(chiller to { InputValueDialog(it) },
            chiller to { SiteDetailsDialog(it) }, chiller to { TempUnitDialog(it) }, chiller to { WaterFlowUnitDialog(it) },
            chiller to { CapacityUnitDialog(it) }, chiller to { PwrInputSelcDialog(it) }, therm to { ThermResistorDialog(it) })
        for ((intent, make) in cases) {
            @Suppress("UNCHECKED_CAST")
            val c = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup()
            make(c.get()).show(c.get().supportFragmentManager, "d")
            settle(300)
            c.recreate()
            settle(300)
            // After recreate, the new activity's fragment manager must hold the dialog again under
            // tag "d".
            assertTrue(c.get().supportFragmentManager.findFragmentByTag("d")!!.isAdded)
        }
    }

    private fun enterValue(a: FragmentActivity, button: Int, value: String) {
        // Tapping a value field opens an InputValueDialog. The value is typed and confirmed with
        // OK.
        a.findViewById<Button>(button)!!.performClick()
        settle(300)
        val d = a.supportFragmentManager.fragments.filterIsInstance<InputValueDialog>().last()
        d.view!!.findViewById<EditText>(R.id.et_plusminus)!!.setText(value)
        d.view!!.findViewById<Button>(R.id.btn_ok)!!.performClick()
        settle(300)
    }

}

