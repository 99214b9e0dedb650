package com.priritec.peldarel

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.priritec.peldarel.JavainfoSession.clickRow
import com.priritec.peldarel.JavainfoSession.next
import com.priritec.peldarel.JavainfoSession.openModule
import com.priritec.peldarel.JavainfoSession.recipients
import com.priritec.peldarel.JavainfoSession.signInAndSync
import com.priritec.peldarel.JavainfoSession.start
import com.priritec.peldarel.JavainfoSession.texts
import com.priritec.peldarel.ui.phone.geninfo.PeldarelDirectoryStateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Directories: list, details, and the call, e-mail and map actions of a details row. */
@RunWith(AndroidJUnit4::class)
class JavainfoDirectoryTest {
    @Test
    fun dealerDetailsCallAndMap() {
        val list = openModule(signInAndSync(), "dir")
        clickRow(list.window.decorView, "Cool Breeze Engineering")
        val details = next(list)!!
        assertTrue(texts(details.window.decorView).contains("+65 6846 1100"))
        clickRow(details.window.decorView, "+65 6846 1100")
        val call = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(call.message.toString().contains("+6568461100"))
        clickRow(details.window.decorView, "45 Ubi Avenue 3")
        assertTrue(shadowOf(details).nextStartedActivity.dataString!!.contains("45"))
    }

    @Test
    fun peldarelDetailsEmail() {
        val list = openModule(signInAndSync(), "daidir")
        clickRow(list.window.decorView, "Sales")
        val details = next(list)!!
        clickRow(details.window.decorView, "sales@example.com")
        assertEquals(listOf("sales@example.com"), recipients(shadowOf(details).nextStartedActivity))
    }

    @Test
    fun regionalDetailsEmail() {
        val list = openModule(signInAndSync(), "regdir")
        clickRow(list.window.decorView, "Arctic Air Trading")
        val details = next(list)!!
        clickRow(details.window.decorView, "sales@arcticair.example.com")
        assertEquals(listOf("sales@arcticair.example.com"), recipients(shadowOf(details).nextStartedActivity))
    }

    @Test
    fun stateDirectoryShowsTheBranchAndItsOffices() {
        signInAndSync()
        val list = start(Intent(JavainfoSession.app, PeldarelDirectoryStateActivity::class.java)
            .putExtra("menu_disp_name", "Peldarel Directory").putExtra("acl_module", "daidirstate"))
        val shown = texts(list.window.decorView)
        assertTrue(shown.toString(), shown.contains("Head Office") && shown.contains("Sales"))
        clickRow(list.window.decorView, "Sales")
        val details = next(list)!!
        clickRow(details.window.decorView, "10 Changi South Lane")
        assertEquals(Intent.ACTION_VIEW, shadowOf(details).nextStartedActivity.action)
    }
}
