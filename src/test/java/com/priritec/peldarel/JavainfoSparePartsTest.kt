package com.priritec.peldarel

import android.app.Activity
import android.widget.EditText
import android.widget.ToggleButton
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.R
import com.priritec.peldarel.JavainfoSession.clickRow
import com.priritec.peldarel.JavainfoSession.find
import com.priritec.peldarel.JavainfoSession.idle
import com.priritec.peldarel.JavainfoSession.idleUntil
import com.priritec.peldarel.JavainfoSession.latestToast
import com.priritec.peldarel.JavainfoSession.next
import com.priritec.peldarel.JavainfoSession.openModule
import com.priritec.peldarel.JavainfoSession.pause
import com.priritec.peldarel.JavainfoSession.signInAndSync
import com.priritec.peldarel.JavainfoSession.texts
import com.priritec.peldarel.ui.phone.main.SparePartHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Spare parts: search by model, cart, and the e-mailed order or quotation the cart posts; the history. */
@RunWith(AndroidJUnit4::class)
class JavainfoSparePartsTest {
    /** Searches [model], puts the part [desc] in the cart and opens the cart. */
    private fun cartWith(model: String, desc: String): Activity {
        val parts = openModule(signInAndSync(), "sparepartinfor")
        (find(parts.window.decorView) { it.id == R.id.f_search_et } as EditText).setText(model)
        clickRow(parts.window.decorView, model)
        idle()
        val row = JavainfoSession.findOrNull(parts.window.decorView) { it.parent is android.widget.ListView && texts(it).contains(desc) }!!
        (find(row) { it is ToggleButton }).performClick()
        pause(parts)
        find(parts.window.decorView) { it is android.widget.Button && it.text == "Cart" }.performClick()
        return next(parts)!!
    }

    private fun submit(cart: Activity, choice: Int) {
        find(cart.window.decorView) { it is android.widget.Button && it.text == "Submit" }.performClick()
        idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice)
        JavainfoSession.answerDialog(R.id.alert_d_edit_text2, "buyer@example.com")
        idleUntil { latestToast() == cart.getString(R.string.text_api_post_ok) }
    }

    @Test
    fun partFoundByModelIsOrderedFromTheCart() {
        val cart = cartWith("FTKM25", "Indoor fan motor")
        assertTrue(texts(cart.window.decorView).toString(), texts(cart.window.decorView).any { it.contains("4013321") })
        submit(cart, 1)
    }

    @Test
    fun cartIsSentAsAQuotation() {
        submit(cartWith("FTKM25", "Indoor PCB assembly"), 0)
    }

    @Test
    fun historyListsTheQuotationsSent() {
        val parts = openModule(signInAndSync(), "sparepartinfor")
        shadowOf(parts).clickMenuItem(R.id.menu_history)
        val history = next(parts)!!
        assertTrue(history is SparePartHistoryActivity)
        idleUntil { history.findViewById<android.widget.ListView>(R.id.a_sp_history_lv)!!.count > 0 }
    }
}
