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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Directories: list, details, and the call, e-mail and map actions of a details row. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h2000dp")
class JavainfoDirectoryTest {
    @Test
    fun dealerDetailsCall() {
        val list = openModule(signInAndSync(), "dir")
        clickRow(list.window.decorView, "Cool Breeze Engineering")
        val details = next(list)!!
        clickRow(details.window.decorView, "+65 6846 1100")
        val call = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(call.message.toString(), call.message.toString().contains("6846"))
    }

    @Test
    fun peldarelDetailsEmail() {
        val list = openModule(signInAndSync(), "daidir")
        clickRow(list.window.decorView, "Sales")
        val details = next(list)!!
        clickRow(details.window.decorView, "sales@example.com")
        assertEquals(listOf("sales@example.com"), recipients(shadowOf(details).nextStartedActivity))
    }
}
