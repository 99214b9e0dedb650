package com.priritec.peldarel

import android.content.Intent
import android.widget.AbsSpinner
import android.widget.Spinner
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.priritec.common.app.SuppDirListDialogFragment
import com.priritec.peldarel.app.geninfo.dirstate.PeldarelDirectoryStateCurListFragment
import com.priritec.peldarel.JavainfoSession.clickRow
import com.priritec.peldarel.JavainfoSession.next
import com.priritec.peldarel.JavainfoSession.openModule
import com.priritec.peldarel.JavainfoSession.recipients
import com.priritec.peldarel.JavainfoSession.rotated
import com.priritec.peldarel.JavainfoSession.shareDialogFirstEntries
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAbsSpinner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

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

    @Test
    fun regionalDetailsMap() {
        val list = openModule(signInAndSync(), "redir")
        clickRow(list.window.decorView, "Arctic Air Trading")
        val details = next(list)!!
        clickRow(details.window.decorView, "3 Jalan Kilang")
        val map = shadowOf(details).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(map.dataString, map.dataString!!.contains("Jalan"))
    }

    @Test
    @Config(shadows = [LaidOutSelectionSpinner::class, LaidOutSelectionSpinner.OfSpinner::class])
    fun stateDetailsMap() {
        val list = openModule(signInAndSync(), "daidirstate") as PeldarelDirectoryStateActivity
        clickRow(list.window.decorView, "Service hotline")
        val details = next(list)!!
        clickRow(details.window.decorView, "Changi South")
        val map = shadowOf(details).nextStartedActivity
        assertTrue(map.dataString, map.dataString!!.contains("1.3345"))
    }

    /** Rotating the state directory re-creates its list. */
    @Test
    @Config(shadows = [LaidOutSelectionSpinner::class, LaidOutSelectionSpinner.OfSpinner::class])
    fun stateDirectorySurvivesRotation() {
        val list = openModule(signInAndSync(), "daidirstate")
        assertTrue(rotated(list.intent).supportFragmentManager.fragments.any { it is PeldarelDirectoryStateCurListFragment })
    }

    /** The supplier list dialog shows the number it is created with, when created again for another number and after a rotation. */
    @Test
    fun supplierListDialogShowsTheNumberItIsGiven() {
        assertEquals(listOf("Share by SMS 6846 1100", "Share by SMS 6222 3333", "Share by SMS 6222 3333"),
            shareDialogFirstEntries(SuppDirListDialogFragment::createInstance))
    }
}

/** A spinner as the framework runs it: a selection reaches the listener when the spinner lays the chosen row
 *  out (Robolectric's own shadow calls the listener at once, with no row). [OfSpinner] gives Spinners this
 *  shadow even where an earlier test of the same sandbox gave them Robolectric's. */
@Implements(AbsSpinner::class)
open class LaidOutSelectionSpinner : ShadowAbsSpinner() {
    @RealObject private lateinit var spinner: AbsSpinner

    @Implementation
    override fun setSelection(position: Int) = reflector(Framework::class.java, spinner).setSelection(position)

    @ForType(AbsSpinner::class)
    interface Framework { @Direct fun setSelection(position: Int) }

    @Implements(Spinner::class)
    class OfSpinner : LaidOutSelectionSpinner()
}
