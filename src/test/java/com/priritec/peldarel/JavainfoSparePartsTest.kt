/*
 * Exercises the spare part and model quotation modules from a synced grid. In each flow a part or
 * model is found, put in the cart through its row menu, and the cart is submitted. The results are
 * checked through toasts, the history screen, and the PDFs the server serves. addToCartAndOpen
 * holds the sequence the tests share: tap a row, choose the menu's first entry, pause the search
 * screen, then take the cart screen. One test changes the JVM-wide default locale and restores it
 * in a finally block, so later tests keep the original.
 */
package com.priritec.peldarel

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.peldarel.merchant.android.R
import com.priritec.peldarel.app.techinfo.ModelQuoteCatCurListFragment
import com.priritec.peldarel.JavainfoSession.answerDialog
import com.priritec.peldarel.JavainfoSession.clickRow
import com.priritec.peldarel.JavainfoSession.find
import com.priritec.peldarel.JavainfoSession.idleUntil
import com.priritec.peldarel.JavainfoSession.latestToast
import com.priritec.peldarel.JavainfoSession.next
import com.priritec.peldarel.JavainfoSession.openModule
import com.priritec.peldarel.JavainfoSession.rotated
import com.priritec.peldarel.JavainfoSession.signInAndSync
import com.priritec.peldarel.JavainfoSession.texts
import com.priritec.peldarel.ui.phone.main.SparePartHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Spare parts and model quotation: search, cart, the posted order and quotes, and the history of them. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h2000dp")
class JavainfoSparePartsTest {
    /**
     * Finds the first Button in the screen's view tree whose text equals text exactly. The match
     * is by label, not by id.
     */
    private fun button(screen: Activity, text: String) = find(screen.window.decorView) { it is Button && it.text == text }

    /** Adds the list row showing [row] to the cart through its menu, then opens the cart as the device does
     *  (the search screen pauses, saving its cart, before the cart screen starts). */
    private fun addToCartAndOpen(screen: Activity, row: String): Activity {
        clickRow(screen.window.decorView, row)
        val menu = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.d_share_lv)!!
        // The row's menu is taken as the latest dialog. Its first item, which adds the row to the
        // cart, is clicked with that item's position and adapter id.
        menu.performItemClick(null, 0, menu.adapter.getItemId(0))
        button(screen, "Cart").performClick()
        // Robolectric does not pause an activity when it starts another, so the pause a device
        // would deliver is called here before the cart screen is taken.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen)
        return next(screen)!!
    }

    /**
     * ISO-8859-1 maps every byte to exactly one character, so plain text written into a PDF can be
     * found with contains whatever binary bytes surround it.
     */
    private fun serverPdf(path: String) = URL(path).readText(Charsets.ISO_8859_1)

    @Test
    fun searchByModelCartOrderQuoteAndHistory() {
        val parts = openModule(signInAndSync(), "sparepartinfor")
        button(parts, "Cart").performClick()
        // With an empty cart, the Cart button starts nothing and shows the empty-cart toast
        // instead.
        assertNull(shadowOf(parts).nextStartedActivity)
        assertEquals(parts.getString(R.string.text_cart_empty), latestToast())

        // Typing offers the matching model; its tap lists that model's parts only.
        (find(parts.window.decorView) { it is EditText } as EditText).setText("FTKM25")
        clickRow(parts.window.decorView, "FTKM25")
        idleUntil { texts(parts.window.decorView).any { it.contains("Indoor PCB assembly") } }
        assertFalse(texts(parts.window.decorView).any { it.contains("Outdoor fan blade") })
        assertTrue(texts(parts.window.decorView).contains(parts.getString(R.string.available)))
        val cart = addToCartAndOpen(parts, "Indoor fan motor")
        idleUntil { texts(cart.window.decorView).any { it.contains("Indoor fan motor - 4013321") } }

        button(cart, "Submit").performClick()
        // Runs the main looper so the choice dialog is showing before it is fetched as the latest
        // alert dialog.
        JavainfoSession.idle()
        // The first submission picks item 1 of the choice list and the second picks item 0, so two
        // entries, one for each address, should reach the history below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        answerDialog(R.id.alert_d_edit_text2, "buyer@example.com")
        idleUntil { latestToast() == cart.getString(R.string.text_api_post_ok) }

        button(cart, "Submit").performClick()
        JavainfoSession.idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        answerDialog(R.id.alert_d_edit_text2, "not-an-email")
        // An answer that is not an email is refused with the email_entry_empty toast, and a second
        // answer to the same field is then accepted.
        assertEquals(cart.getString(R.string.email_entry_empty), latestToast())
        answerDialog(R.id.alert_d_edit_text2, "quotes@example.com")
        idleUntil { latestToast() == cart.getString(R.string.text_api_post_ok) }

        shadowOf(parts).clickMenuItem(R.id.menu_history)
        val history = next(parts)!!
        assertTrue(history is SparePartHistoryActivity)
        // The history is waited for until both addresses used in the submissions are shown.
        idleUntil { texts(history.window.decorView).containsAll(listOf("quotes@example.com", "buyer@example.com")) }
        val list = history.findViewById<ListView>(R.id.a_sp_history_lv)!!
        // childCount counts only the rows laid out, which the tall w360dp-h2000dp screen of
        // @Config leaves room for. Each row's hidden text view holds the server path of its PDF.
        val paths = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.li_horizontal_tv_hidden1)!!.text.toString() }
        assertEquals(2, paths.size)
        // Both documents must carry the part code with quantity x1 and price 85.0.
        assertTrue(paths.all { serverPdf(it).contains("4013321  x1  85.0") })
    }

    /** An order sent from a device whose locale writes prices with a decimal comma (German) reaches the server. */
    @Test
    fun sparePartOrderFromADecimalCommaLocale() {
        val parts = openModule(signInAndSync(), "sparepartinfor")
        (find(parts.window.decorView) { it is EditText } as EditText).setText("FTKM25")
        clickRow(parts.window.decorView, "FTKM25")
        val cart = addToCartAndOpen(parts, "Indoor fan motor")
        idleUntil { texts(cart.window.decorView).any { it.contains("Indoor fan motor - 4013321") } }
        val locale = java.util.Locale.getDefault()
        // The default locale is switched only around the submission. Locale's default is shared by
        // the whole JVM, so the finally block restores it even when an assertion fails, leaving
        // later tests unaffected.
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            button(cart, "Submit").performClick()
            JavainfoSession.idle()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
            answerDialog(R.id.alert_d_edit_text2, "buyer@example.com")
            // Waiting for either toast lets a failed post end the wait at once, so the next
            // assertion reports the failure itself instead of a timeout.
            idleUntil { latestToast() in listOf(R.string.text_api_post_ok, R.string.text_api_post_fail).map(cart::getString) }
            assertEquals(cart.getString(R.string.text_api_post_ok), latestToast())
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    /** The model quotation cart lists its parts again when the user leaves it and comes back. */
    @Test
    fun modelCartAfterLeavingAndReturning() {
        val quote = openModule(signInAndSync(), "modelquote")
        clickRow(quote.window.decorView, "Split inverter")
        // Only the cart's intent is kept. The cart is rebuilt with Robolectric's controller so the
        // test can drive its lifecycle step by step.
        val cartIntent = addToCartAndOpen(quote, "FTKM35 / RKM35").intent
        val cart = org.robolectric.Robolectric.buildActivity(com.priritec.peldarel.ui.phone.main.spareparts.ModelCartActivity::class.java, cartIntent).setup()
        idleUntil { texts(cart.get().window.decorView).any { it.contains("FTKM35 / RKM35") } }
        // Pause and stop followed by restart, start and resume is the sequence leaving the screen
        // and coming back delivers. After it, the list must show the model again.
        cart.pause().stop()
        cart.restart().start().resume()
        idleUntil { texts(cart.get().window.decorView).any { it.contains("FTKM35 / RKM35") } }
        assertTrue(texts(cart.get().window.decorView).any { it.contains("FTKM35 / RKM35") })
    }

    /** Rotating the model quotation categories re-creates their list. */
    @Test
    fun modelQuotationCategoriesSurviveRotation() {
        val quote = openModule(signInAndSync(), "modelquote")
        // rotated is given the module's start intent. Passing needs a ModelQuoteCatCurListFragment
        // among the fragments of the re-created screen.
        assertTrue(rotated(quote.intent).supportFragmentManager.fragments.any { it is ModelQuoteCatCurListFragment })
    }

    @Test
    fun modelQuotationCartEmailsQuote() {
        val quote = openModule(signInAndSync(), "modelquote")
        clickRow(quote.window.decorView, "Split inverter")
        val cart = addToCartAndOpen(quote, "FTKM35 / RKM35")
        idleUntil { texts(cart.window.decorView).any { it.contains("FTKM35 / RKM35") } }
        button(cart, "Submit").performClick()
        // In the model cart, Submit leads straight to the email dialog, with no choice list as in
        // the spare part cart.
        answerDialog(R.id.alert_d_edit_text2, "buyer@example.com")
        idleUntil { latestToast() == cart.getString(R.string.text_api_post_ok) }
        val host = com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST
        // The quote is fetched from the server by the number 1001 under /quotes, and it must
        // contain the model with quantity x1 and price 1780.0.
        assertTrue(serverPdf("$host:${standin.server.StandInServer.PORT}/quotes/1001.pdf").contains("FTKM35 / RKM35  x1  1780.0"))
    }
}
