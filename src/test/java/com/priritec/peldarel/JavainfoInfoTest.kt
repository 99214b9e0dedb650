package com.priritec.peldarel

import android.content.Intent
import android.support.v4.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.R
import com.priritec.common.ui.widget.SectionedCollapsibleView
import com.priritec.peldarel.app.geninfo.FaqCurListFragment
import com.priritec.peldarel.JavainfoSession.answerDialog
import com.priritec.peldarel.JavainfoSession.clickRow
import com.priritec.peldarel.JavainfoSession.latestToast
import com.priritec.peldarel.JavainfoSession.idleUntil
import com.priritec.peldarel.JavainfoSession.openModule
import com.priritec.peldarel.JavainfoSession.signInAndSync
import com.priritec.peldarel.JavainfoSession.texts
import com.priritec.peldarel.ui.widget.GalleryBar
import com.priritec.peldarel.ui.widget.InlineImageText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** News, FAQ, useful links, blanket warranty, equipment warranty terms and the warranty checker. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h2000dp")
class JavainfoInfoTest {
    @Test
    fun newsListOpensTheMessage() {
        val news = openModule(signInAndSync(), "newscenter")
        idleUntil { texts(news.window.decorView).contains("New R32 Sky Air range") }
        clickRow(news.window.decorView, "New R32 Sky Air range")
        // Lets the click's posted work run before the content WebView is looked up.
        JavainfoSession.idle()
        val web = news.findViewById<android.webkit.WebView>(R.id.f_generic_content_webview)
        // The message is shown through loadDataWithBaseURL, and the shadow records that call's
        // arguments once it happens.
        idleUntil { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("R32 Sky Air cassettes"))
    }

    @Test
    fun faqCategoryShowsTheAnswer() {
        val faq = openModule(signInAndSync(), "faq")
        clickRow(faq.window.decorView, "Operation")
        // The question row is clicked on the same screen after the category, and the answer then
        // appears as visible text.
        clickRow(faq.window.decorView, "How often should the air filter be cleaned?")
        idleUntil { texts(faq.window.decorView).contains("Every two weeks in normal use.") }
    }

    /** Rotating a category's questions re-creates the question list. */
    @Test
    fun faqQuestionsSurviveRotation() {
        val first = openModule(signInAndSync(), "faq")
        // openModule returns only the Activity, so a second copy is built from its intent to get
        // the controller that recreate needs.
        val faq = Robolectric.buildActivity(first.javaClass, first.intent).setup()
        clickRow(faq.get().window.decorView, "Operation")
        idleUntil { texts(faq.get().window.decorView).contains("How often should the air filter be cleaned?") }
        // After recreate, faq.get() returns the new instance, not the one clicked above.
        faq.recreate()
        assertTrue((faq.get() as FragmentActivity).supportFragmentManager.fragments.any { it is FaqCurListFragment })
    }

    @Test
    fun usefulLinkOpensItsAddress() {
        val links = openModule(signInAndSync(), "usefullinks")
        clickRow(links.window.decorView, "Product catalogue")
        val chooser = shadowOf(links).nextStartedActivity
        // The address is in the chooser's wrapped intent, not in the chooser itself.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString!!.endsWith("/web/catalogue/"))
    }

    @Test
    fun blanketWarrantyAndEquipmentTerms() {
        // One grid serves both modules, so sign-in and sync run only once.
        val grid = signInAndSync()
        val blanket = openModule(grid, "blawar")
        // clickRow returns the row it clicked, here the project's collapsible section, whose
        // description holds the end date.
        val project = clickRow(blanket.window.decorView, "Harbourfront Tower") as SectionedCollapsibleView
        assertTrue(project.desc.toString(), project.desc.toString().contains("2029-03-31"))
        val terms = openModule(grid, "equipwartc")
        assertTrue(texts(terms.window.decorView).any { it.contains("defects in material and workmanship") })
    }

    @Test
    fun warrantyCheckerFindsAKnownSerialAndReportsAnUnknownOne() {
        val checker = openModule(signInAndSync(), "warrcheck") as com.priritec.peldarel.ui.phone.WarrantyCheckerActivity
        clickRow(checker.window.decorView, "Model")
        // Each row opens a text dialog, and answerDialog fills alert_d_edit_text and presses the
        // positive button.
        answerDialog(R.id.alert_d_edit_text, "FTKM25")
        clickRow(checker.window.decorView, "Serial")
        answerDialog(R.id.alert_d_edit_text, "E012345")
        // The search handler is called directly, with no view.
        checker.onClickSearch(null)
        val date = checker.findViewById<android.widget.TextView>(R.id.tv_delivery_date)!!
        idleUntil { date.text.toString() == "2023-07-14" }
        // The dealer name is checked only after the date has appeared.
        assertEquals("Tan Aircon Services", checker.findViewById<android.widget.TextView>(R.id.tv_dealer_name)!!.text.toString())
        // Only the serial changes; the model stays FTKM25 from the first search.
        clickRow(checker.window.decorView, "Serial")
        answerDialog(R.id.alert_d_edit_text, "X000000")
        checker.onClickSearch(null)
        // The unknown serial is reported by a toast with this string.
        idleUntil { latestToast() == checker.getString(R.string.text_model_name_not_found) }
    }

    /** A tap on the gallery bar reports the item under the finger with that item's view; a tap beside the items reports none. */
    @Test
    fun galleryBarTapReportsTheTappedItem() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // Built on the application context, outside any activity, so only this test measures and
        // lays it out.
        val bar = GalleryBar(context)
        bar.adapter = object : android.widget.ArrayAdapter<String>(context, 0, listOf("A", "B", "C")) {
            // Each item is a 100 by 50 TextView, so the three items span 300 px of the 1000 px
            // bar.
            override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup) =
                android.widget.TextView(context).apply { text = getItem(position); layoutParams = android.widget.Gallery.LayoutParams(100, 50) }
        }
        val taps = mutableListOf<String>()
        bar.setOnItemClickListener { _, v, position, _ -> taps += "$position ${(v as android.widget.TextView).text}" }
        // Builds an EXACTLY spec, so the bar takes the given size whatever its content.
        val exactly = { size: Int -> android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY) }
        bar.measure(exactly(1000), exactly(50))
        // Measure and layout must run before getChildAt and the children's positions can be used.
        bar.layout(0, 0, 1000, 50)
        // "A" is selected and centred; "B" lies to its right and nothing to its left
        for (x in listOf(bar.getChildAt(1 - bar.firstVisiblePosition).left + 10, 5))
            // ACTION_UP at y 25, the middle of the 50 px bar, with onSingleTapUp called directly
            // for each tap.
            bar.onSingleTapUp(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x.toFloat(), 25f, 0))
        // Only the tap on B is recorded, so the tap beside the items reached no listener.
        assertEquals(listOf("1 B"), taps)
    }
}
