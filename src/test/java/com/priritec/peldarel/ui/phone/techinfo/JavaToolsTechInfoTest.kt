package com.priritec.peldarel.ui.phone.techinfo

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.widget.EditText
import android.widget.ListView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.R
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.priritec.common.util.SharedPrefHelper
import com.priritec.peldarel.content.DatabaseHelper
import com.priritec.peldarel.app.techinfo.TechSpecModelItemAbsCurFragment
import com.priritec.peldarel.app.techinfo.TechSpecModelItemUsCurFragment
import com.priritec.common.ui.widget.InlineHorizontalText
import org.robolectric.Robolectric
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.click
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.context
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.enter
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.list
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.next
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.openModule
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.pickInDialog
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.rowText
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.shown
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.start
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.text
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import com.priritec.common.ui.widget.InlineMediaText
import com.priritec.common.ui.widget.InlineText
import com.priritec.peldarel.ui.widget.WheelView
import com.priritec.peldarel.ui.phone.techinfo.JavaToolsTestSupport.texts

@RunWith(AndroidJUnit4::class)
class JavaToolsTechInfoTest {

    @Test
    fun techSpecCategoryModelSpecificationStandardAndUs() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<TechSpecActivity>("techspec")
        click(list(a), "Split Inverter")
        click(list(a), "FTKM25")
        val modelIntent = next(a)
        // the section title, then each label beside its value, down to the page's last rows
        val capacity = "Capacity | Btu/h | 8,500 | kW | 2.5"
        val standard = shown(start(modelIntent))
        assertTrue(standard, standard.contains(capacity) && standard.contains("Equip | Heat pump"))
        SharedPrefHelper.getInstance(context).putString("iso_code", "USA")
        val us = start(modelIntent) as FragmentActivity
        assertTrue(us.supportFragmentManager.fragments.any { it is TechSpecModelItemUsCurFragment })
        val usPage = shown(us)
        assertTrue(usPage, usPage.contains(capacity) && usPage.contains("Operating range heating | 5 to 75"))
    }

    @Test
    fun techSpecModelSearch() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<TechSpecActivity>("techspec")
        a.findViewById<EditText>(R.id.f_search_et)!!.setText("FTKM3")
        val l = list(a)
        waitFor { (0 until l.adapter.count).any { rowText(l, it).contains("FTKM35") } }
        assertTrue((0 until l.adapter.count).none { rowText(l, it).contains("FTKM25") })
    }

    @Test
    fun sysCompCategoryModelCompatibles() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<SysCompActivity>("syscomplist")
        click(list(a), "Remote controllers")
        click(list(a), "BRC1E63")
        // a model with a detail PDF opens the document
        assertTrue(next(a).getStringExtra("doc_url")!!.endsWith("/files/brc1e63.pdf"))
        click(list(a), "BRC7M635")
        val i = next(a)
        assertEquals(SysCompModelItemActivity::class.java.name, i.component!!.className)
        assertEquals("BRC7M635", i.getStringExtra("scml_title"))
        start(i)
    }

    /** A category two levels down opens its own list, and back shows the level above again. */
    @Test
    fun sysCompThirdLevelOpensAndBackReturns() {
        JavaToolsTestSupport.syncFromStandIn()
        OpenHelperManager.getHelper(context, DatabaseHelper::class.java).writableDatabase.execSQL(
            "INSERT INTO sys_comp (sc_id, sc_order_id, sc_level_id, sc_parent_id, sc_name) VALUES " +
                "(90, '9', '0', '0', 'Accessories'), (91, '1', '1', '90', 'Wired kits'), (92, '1', '2', '91', 'Wall boxes')")
        val a = openModule<SysCompActivity>("syscomplist")
        click(list(a), "Accessories")
        click(list(a), "Wired kits")
        val rows = { l: ListView -> (0 until (l.adapter?.count ?: 0)).map { rowText(l, it).trim() } }
        waitFor { rows(list(a)) == listOf("Wall boxes") }
        assertEquals(listOf("Wall boxes"), rows(list(a)))
        a.onBackPressed()
        waitFor { rows(list(a)) == listOf("Wired kits") }
        assertEquals(listOf("Wired kits"), rows(list(a)))
    }

    /** The entry screen opens the menu of the user's country; the calculator charges per metre entered. */
    @Test
    fun refrigerantEntryRoutesAndCalculatorsCharge() {
        JavaToolsTestSupport.syncFromStandIn()
        val cases = listOf(
            Triple("SGP", RefrigerantActivity::class.java, "Super single split inverter"),
            Triple("AUS", RefrigerantAusActivity::class.java, "Super single split inverter"),
            Triple("USA", RefrigerantUsaActivity::class.java, "Single split"),
            Triple("VNM", RefrigerantVnmActivity::class.java, "Room air R22"))
        val added = mutableListOf<String>()
        for ((iso, menu, calc) in cases) {
            SharedPrefHelper.getInstance(context).putString("iso_code", iso)
            val entry: Activity = openModule("addcharge")
            val menuIntent = next(entry)
            assertEquals(menu.name, menuIntent.component!!.className)
            val m = start(menuIntent) as FragmentActivity
            click(list(m), calc)
            val c = start(next(m))
            val form = c.findViewById<ListView>(R.id.a_refrigerant_cv_grpsel1)!!
            click(form, "Model")
            pickInDialog("Model 1")
            click(form, "length")
            enter("15")
            added += text(c, R.id.a_refrigerant_tv_amount)
            // a blank length is refused with the numerical-input message and changes nothing
            click(form, "length")
            enter("")
            assertEquals(c.getString(R.string.text_error_ensure_numerical_input), ShadowToast.getTextOfLatestToast())
            assertEquals(added.last(), text(c, R.id.a_refrigerant_tv_amount))
        }
        // 5 m past the 10 m standard length at 0.020 kg/m (SG, AUS); 10 m past the 5 m minimum (USA, VNM)
        assertEquals(listOf("0.100 kg", "0.100 kg", "0.20 kg", "0.20 kg"), added)
    }

    /** VRV III (Vietnam): a pipe quantity with decimals is charged when Calculate is pressed. */
    @Test
    fun vrvIIIVnmChargesADecimalPipeQuantity() {
        val c = start(Intent(context, com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.VRVIIIActivity::class.java))
        val cap = c.findViewById<ListView>(R.id.a_refrigerant_cv_grpsel2)!!
        click(cap, "Model")
        pickInDialog("Model 1")
        click(cap, "Connection piping")
        pickInDialog("Connection 1")
        click(c.findViewById(R.id.a_refrigerant_cv_grpsel1)!!, "6.4")
        enter("2.5")
        c.findViewById<android.view.View>(R.id.a_refrigerant_btn_submit)!!.performClick()
        // 2.5 × 0.022 + model weight 1.00 + connection 0.50
        assertEquals("1.555 kg", text(c, R.id.a_refrigerant_tv_amount))
    }

    /** A pipe list built from one array still has a content column that takes and gives back lengths. */
    @Test
    fun vrvPipeListOfOneArrayTakesLengths() {
        val pipes = com.priritec.peldarel.ui.widget.VrvPipeArrayAdapter(context, arrayOf("Ø 6.4", "Ø 9.5"))
        pipes.setDesc(1, "2.5")
        assertEquals(listOf("0", "2.5"), listOf(pipes.getDesc(0), pipes.getDesc(1)))
    }

    /** Multi R22 (Vietnam): the metres past the 25 m that the standard charge covers are charged at the model's extra rate. */
    @Test
    fun multiR22VnmChargesTheMetresPastTheStandardLength() {
        val c = start(Intent(context, com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm.MultiR22Activity::class.java))
        val form = c.findViewById<ListView>(R.id.a_refrigerant_cv_grpsel1)!!
        click(form, "Model")
        pickInDialog("Model 3")
        click(form, "length")
        enter("30")
        // 5 m × 0.040 on top of the standard 1.20
        assertEquals("0.20 kg", text(c, R.id.a_refrigerant_tv_amount))
        assertEquals("1.40 kg", text(c, R.id.a_refrigerant_tv_total_amount))
    }

    /** The super multi screens set the picture their thread loads on the UI thread, also when it is ready after the screen shows. */
    @Test
    fun superMultiScreensSetTheirPictureOnTheUiThread() {
        val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        try {
            for (cls in listOf(com.priritec.peldarel.ui.phone.techinfo.refrigerant.SuperMultiActivity::class.java,
                    com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.SuperMultiActivity::class.java,
                    com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.SuperMultiRmxsActivity::class.java)) {
                // the screen is shown before the picture's thread starts, as it is before the thread ends on a device
                val c = Robolectric.buildActivity(cls).create().start().resume().visible().postCreate(null).get()
                val picture = c.findViewById<android.widget.ImageView>(R.id.a_refrigerant_iv)!!
                waitFor { picture.drawable != null }
                JavaToolsTestSupport.settle(200)
                assertTrue(picture.drawable != null)
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), errors.toList())
    }

    @Test
    fun superMultiChargeUsesThePipeSizeChosenInARow() {
        JavaToolsTestSupport.syncFromStandIn()
        val m = start(next(openModule("addcharge"))) as FragmentActivity
        click(list(m), "Super multi plus")
        val c = start(next(m))
        val form = c.findViewById<ListView>(R.id.a_refrigerant_cv_grpsel1)!!
        click(form, "Pipe 1")
        enter("5.5")
        click(form, "Pipe 3")
        enter("10")
        // Pipe 3 takes its third size (0.080 kg/m); Pipe 1 always charges 0.040 kg/m, here for 5.5 m
        val row = (0 until form.childCount).map { form.getChildAt(it) }.first { texts(it).contains("Pipe 3") }
        JavaToolsTestSupport.find(row, android.widget.Spinner::class.java)!!.setSelection(2)
        JavaToolsTestSupport.settle(300)
        c.findViewById<android.widget.Button>(R.id.a_refrigerant_btn_submit)!!.performClick()
        assertEquals("1.020 kg", text(c, R.id.a_refrigerant_tv_amount))
    }

    private val superMultiScreens = listOf(com.priritec.peldarel.ui.phone.techinfo.refrigerant.SuperMultiActivity::class.java,
            com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus.SuperMultiActivity::class.java,
            com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa.SuperMultiRmxsActivity::class.java)

    /** The super multi screens keep the lengths entered when the user leaves and comes back. */
    @Test
    fun superMultiScreensKeepTheLengthsWhenTheUserReturns() {
        val kept = superMultiScreens.map { cls ->
            val c = Robolectric.buildActivity(cls).setup()
            click(c.get().findViewById(R.id.a_refrigerant_cv_grpsel1)!!, "Pipe 1")
            enter("5.5")
            c.pause().stop()
            c.restart().start().resume()
            (c.get().findViewById<ListView>(R.id.a_refrigerant_cv_grpsel1)!!.adapter as com.priritec.peldarel.ui.widget.SuperMultiArrayAdapter).getContent(0).toString()
        }
        assertEquals(listOf("5.5", "5.5", "5.5"), kept)
    }

    /** Each pipe of rows 6 to 13 may be up to 15 m; past 80 or 90 m their total (Pipe 10 left out) quotes that limit. */
    @Test
    fun superMultiScreensLimitEachBranchPipeAndQuoteTheTotalPassed() {
        val seen = superMultiScreens.map { cls ->
            val c = start(Intent(context, cls))
            val form = c.findViewById<ListView>(R.id.a_refrigerant_cv_grpsel1)!!
            val calculate = c.findViewById<android.view.View>(R.id.a_refrigerant_btn_submit)!!
            for ((pipe, length) in listOf("Pipe 1" to "5", "Pipe 6" to "10", "Pipe 7" to "10")) { click(form, pipe); enter(length) }
            calculate.performClick()
            val amount = text(c, R.id.a_refrigerant_tv_amount)
            for (pipe in listOf("Pipe 6", "Pipe 7", "Pipe 8", "Pipe 9", "Pipe 11", "Pipe 12", "Pipe 13")) { click(form, pipe); enter("15") }
            calculate.performClick()
            val past90 = ShadowToast.getTextOfLatestToast()
            click(form, "Pipe 13")
            enter("0")
            calculate.performClick()
            listOf(amount, past90, ShadowToast.getTextOfLatestToast())
        }
        // 20 m of branch pipe at the first rate plus 5 m of Pipe 1 (SG 0.040 kg/m, AUS 0.020, USA 0.013 for all)
        val limits = listOf(context.getString(R.string.text_refrigerant_error_4), context.getString(R.string.text_refrigerant_error_3))
        assertEquals(listOf(listOf("0.600 kg") + limits, listOf("0.500 kg") + limits, listOf("0.325 kg") + limits), seen)
    }

    @Test
    fun pressureTransducerWheelShowsPressureOfChosenVoltage() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<PressureTransducerActivity>("pressuretransducer")
        val volt = a.findViewById<WheelView>(R.id.wheel_vault_size)!!
        val bar = a.findViewById<WheelView>(R.id.wheel_pressure)!!
        waitFor { volt.viewAdapter.itemsCount == 7 }
        // the wheels keep in step from the second turn on (the first may only clear the state the loading left)
        volt.setCurrentItem(4, true)
        JavaToolsTestSupport.settle(1000)
        volt.setCurrentItem(5, true)
        JavaToolsTestSupport.settle(1000)
        assertEquals(5, bar.currentItem)
        assertEquals("3.0", texts(volt.viewAdapter.getItem(5, null, android.widget.FrameLayout(a))).first())
        assertEquals("3.46", texts(bar.viewAdapter.getItem(bar.currentItem, null, android.widget.FrameLayout(a))).first())
    }

    @Test
    fun fanMotorCategoryModelResistance() {
        JavaToolsTestSupport.syncFromStandIn()
        val a = openModule<FanMotorActivity>("fanmotor")
        click(list(a), "Indoor fan motors")
        click(list(a), "FTKM25 fan motor")
        val item = start(next(a))
        waitFor { shown(item).contains("Measure at 20 C") }
        assertTrue(shown(item), shown(item).contains("FTKM25 fan motor | * Measure at 20 C"))
    }

    /** In Australia the condenser fan motor row shows its own column and the page fills on past it; an indoor
     *  model's report lists its millimetre insulation entries. */
    @Test
    fun techSpecAustralianOtherRowsAndInsulationReport() {
        JavaToolsTestSupport.syncFromStandIn()
        SharedPrefHelper.getInstance(context).putString("iso_code", "AUS")
        val item = splitInverterPage("FTKM25")
        waitFor { shown(item).contains("Equip | Heat pump") }
        assertTrue(shown(item), shown(item).contains("Equip | Heat pump"))
        assertEquals("0.3 A", item.findViewById<InlineHorizontalText>(R.id.desc_condenser_fan_motor_fla_amps)!!.desc.toString())
        assertEquals("-", item.findViewById<InlineHorizontalText>(R.id.desc_condenser_fan_motor)!!.desc.toString())
        val report = report(item)
        assertTrue(report, report.contains(reportLine(item, R.string.text_tsm_desc_gas, "10")))
    }

    /** A spec the model has no value for is reported as the page shows it, "-". */
    @Test
    fun techSpecReportShowsAMissingSpecAsADash() {
        JavaToolsTestSupport.syncFromStandIn()
        val item = splitInverterPage("FTKM35")
        waitFor { shown(item).contains("Equip | -") }
        val report = report(item)
        assertTrue(report, report.contains(reportLine(item, R.string.text_tsm_desc_others_equip, "-")))
    }

    /** The page of a split inverter [model], opened from the tech spec module's lists. */
    private fun splitInverterPage(model: String): FragmentActivity {
        val a = openModule<TechSpecActivity>("techspec")
        click(list(a), "Split Inverter")
        click(list(a), model)
        return start(next(a)) as FragmentActivity
    }

    /** The model page's share report, and the line it holds for the spec named [name] at [value]. */
    private fun report(item: FragmentActivity) =
        item.supportFragmentManager.fragments.filterIsInstance<TechSpecModelItemAbsCurFragment>().first().summaryReport.toString()

    private fun reportLine(item: FragmentActivity, name: Int, value: String) =
        item.getString(R.string.tpl_email_ts_message_item).replace("#ItemName", item.getString(name)).replace("#ItemValue", value)

    /** Rotating the fan motor models list and a tech spec model page, standard and US, re-creates their fragments. */
    @Test
    fun fanMotorModelsAndTechSpecModelSurviveRotation() {
        JavaToolsTestSupport.syncFromStandIn()
        val fm = Robolectric.buildActivity(FanMotorActivity::class.java, openModule<FanMotorActivity>("fanmotor").intent).setup()
        click(list(fm.get()), "Indoor fan motors")
        fm.recreate()
        JavaToolsTestSupport.settle()
        val ts = openModule<TechSpecActivity>("techspec")
        click(list(ts), "Split Inverter")
        click(list(ts), "FTKM25")
        val model = Robolectric.buildActivity(TechSpecModelItemActivity::class.java, next(ts)).setup()
        model.recreate()
        waitFor { shown(model.get()).contains("Equip | Heat pump") }
        assertTrue(shown(model.get()), shown(model.get()).contains("Equip | Heat pump"))
        SharedPrefHelper.getInstance(context).putString("iso_code", "USA")
        val us = Robolectric.buildActivity(TechSpecModelItemActivity::class.java, model.intent).setup()
        us.recreate()
        assertTrue(us.get().supportFragmentManager.fragments.any { it is TechSpecModelItemUsCurFragment })
    }

    /** After a search in a fan motor category's models, leaving the screen and coming back keeps the list readable. */
    @Test
    fun fanMotorModelSearchThenLeaveAndReturn() {
        JavaToolsTestSupport.syncFromStandIn()
        val c = Robolectric.buildActivity(FanMotorActivity::class.java, openModule<FanMotorActivity>("fanmotor").intent).setup()
        click(list(c.get()), "Indoor fan motors")
        (c.get() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.f_container)!!.view!!
            .findViewById<EditText>(R.id.f_search_et)!!.setText("FTKM2")
        JavaToolsTestSupport.settle()
        c.pause().stop()
        c.restart().start().resume()
        JavaToolsTestSupport.settle()
        val l = list(c.get())
        assertEquals(listOf("Indoor FTKM25 fan motor"), (0 until l.adapter.count).map { rowText(l, it).trim() })
    }

    /** Rotating the system component model list and the pressure transducer's model dialog re-creates them. */
    @Test
    fun sysCompModelsAndPressureTransducerDialogSurviveRotation() {
        JavaToolsTestSupport.syncFromStandIn()
        val sc = Robolectric.buildActivity(SysCompActivity::class.java, openModule<SysCompActivity>("syscomplist").intent).setup()
        click(list(sc.get()), "Remote controllers")
        sc.recreate()
        JavaToolsTestSupport.settle()
        assertTrue(sc.get().supportFragmentManager.fragments.any { it is com.priritec.peldarel.app.techinfo.SysCompModelCurListFragment })
        val pt = Robolectric.buildActivity(PressureTransducerActivity::class.java, openModule<PressureTransducerActivity>("pressuretransducer").intent).setup()
        PressureTransducerDialog(pt.get()).show(pt.get().supportFragmentManager, "d")
        JavaToolsTestSupport.settle(300)
        pt.recreate()
        JavaToolsTestSupport.settle(300)
        assertTrue(pt.get().supportFragmentManager.findFragmentByTag("d") is PressureTransducerDialog)
    }

    /** An emergency setting with only a video offers just the video, and choosing it opens the video. */
    @Test
    fun emergencySettingWithOnlyVideoOpensTheVideo() {
        JavaToolsTestSupport.syncFromStandIn()
        OpenHelperManager.getHelper(context, DatabaseHelper::class.java).writableDatabase.execSQL(
            "INSERT INTO emerg_set (es_id, es_name, es_detail_pdf_url, es_video_link) VALUES (9, 'Fan coil backup', '', 'https://example.com/fcu-backup')")
        val es = openModule<EmergencySettingsActivity>("emersetting")
        click(list(es), "Fan coil backup")
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(0) }
        JavaToolsTestSupport.settle(300)
        val video = next(es)
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals("https://example.com/fcu-backup", video.data.toString())
    }

    /** Emergency settings, thermistor information and pressure sensor lists lead to their documents. */
    @Test
    fun documentListsOpenTheirDocuments() {
        JavaToolsTestSupport.syncFromStandIn()
        val es = openModule<EmergencySettingsActivity>("emersetting")
        click(list(es), "VRV")
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(0) }
        JavaToolsTestSupport.settle(300)
        assertTrue(next(es).getStringExtra("doc_url")!!.endsWith(".pdf"))

        val ti = openModule<ThermistorInfoActivity>("thermresistinfor")
        val l = list(ti)
        waitFor { l.adapter.count > 0 }
        val row = l.adapter.getView(0, null, l) as InlineMediaText
        row.pdfButton.performClick()
        val chooser = next(ti)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString().endsWith("/files/thermistor.pdf"))

        val ps = openModule<PressureSensorActivity>("pressen")
        val pl = list(ps)
        waitFor { pl.adapter.count > 0 }
        val first = rowText(pl, 0)
        pl.performItemClick(pl.adapter.getView(0, null, pl), 0, pl.adapter.getItemId(0))
        assertTrue((pl.adapter.getView(0, null, pl) as InlineText).isExpanded)
        assertTrue(first.isNotEmpty())
    }
}
