/*
 * Walks the training module from a synced grid: the course list, the calendar started from its
 * menu, a course's details, and the posted sign-up. It also covers filtering the list by equipment
 * and re-creating the fragments on rotation. The tests wait on visible texts with idleUntil,
 * because lists and dates arrive after their screens start. The last test only compares the first
 * entries shareDialogFirstEntries reports for TrainingFilterDialogFragment's factory.
 */
package com.priritec.peldarel

import android.widget.Button
import android.widget.Spinner
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.R
import com.priritec.common.app.TrainingFilterDialogFragment
import com.priritec.peldarel.JavainfoSession.clickRow
import com.priritec.peldarel.JavainfoSession.idleUntil
import com.priritec.peldarel.JavainfoSession.latestToast
import com.priritec.peldarel.JavainfoSession.next
import com.priritec.peldarel.JavainfoSession.openModule
import com.priritec.peldarel.JavainfoSession.rotated
import com.priritec.peldarel.JavainfoSession.shareDialogFirstEntries
import com.priritec.peldarel.JavainfoSession.signInAndSync
import com.priritec.peldarel.JavainfoSession.texts
import com.priritec.peldarel.app.training.TrainingCurListFragment
import com.priritec.peldarel.app.training.TrainingDetailsCurListFragment
import com.priritec.peldarel.ui.phone.main.training.TrainingSignUpActivity
import com.priritec.peldarel.ui.sandbox.CalendarViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Training: course list, calendar, course details and the posted sign-up. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h2000dp")
class JavainfoTrainingTest {
    @Test
    fun courseListCalendarDetailsAndSignUp() {
        val list = openModule(signInAndSync(), "trainacd")
        shadowOf(list).clickMenuItem(R.id.menu_calendar)
        // The calendar is checked only by the class name in the started intent. That activity is
        // never built.
        assertEquals(CalendarViewActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)

        clickRow(list.window.decorView, "VRV installation")
        val details = next(list)!!
        // The course's dates load after its details; the sign-up form offers the dates shown.
        idleUntil { texts(details.window.decorView).let { shown -> shown.any { it.contains("VRV-101") } && shown.contains("SGD 350") && shown.contains("04-03-2030") } }

        details.findViewById<Button>(R.id.btn_sign_up)!!.performClick()
        val signUp = next(details)!!
        assertTrue(signUp is TrainingSignUpActivity)
        // a_ta_et_nric is the only field the test fills before posting.
        signUp.findViewById<android.view.View>(R.id.a_ta_et_nric).let { (it as android.widget.EditText).setText("S1234567A") }
        // The button is matched by the text_sign_up string rather than a literal.
        JavainfoSession.find(signUp.window.decorView) { it is Button && it.text == signUp.getString(R.string.text_sign_up) }.performClick()
        // The screen must finish before the toast is read, so the post has been answered by then.
        idleUntil { signUp.isFinishing }
        assertEquals(signUp.getString(R.string.text_api_post_ok), latestToast())
    }

    @Test
    fun anEquipmentChoiceListsItsUpcomingCourses() {
        val list = openModule(signInAndSync(), "trainacd")
        // The screen's course sync holds the user back behind its progress dialog, and reloads the whole list when done.
        JavainfoSession.idleUntilNoDialog()
        // The spinner can appear and be refilled only after the sync's reload. The test therefore
        // waits first for the spinner itself, then for the wanted entry.
        idleUntil { JavainfoSession.findOrNull(list.window.decorView) { it is Spinner } != null }
        val spinner = JavainfoSession.find(list.window.decorView) { it is Spinner } as Spinner
        // Searches the adapter again on every call. It gives null when the adapter is missing or
        // lacks the entry, which keeps the wait going.
        fun position() = (0 until (spinner.adapter?.count ?: 0)).firstOrNull { spinner.adapter.getItem(it).toString() == "Split inverter FTKM25" }
        idleUntil { position() != null }
        spinner.setSelection(position()!!)
        // The choice counts as applied only when one course is shown and another is gone.
        idleUntil { texts(list.window.decorView).let { shown -> shown.any { it.contains("R32 handling") } && shown.none { it.contains("VRV installation") } } }
    }

    /** Rotating the course list and a course's details re-creates their fragments. */
    @Test
    fun courseListAndDetailsSurviveRotation() {
        val list = openModule(signInAndSync(), "trainacd")
        clickRow(list.window.decorView, "VRV installation")
        // The details intent is taken unbuilt from the list's started activities and passed to
        // rotated, like the list's own intent.
        val details = shadowOf(list).nextStartedActivity
        assertTrue(rotated(list.intent).supportFragmentManager.fragments.any { it is TrainingCurListFragment })
        assertTrue(rotated(details).supportFragmentManager.fragments.any { it is TrainingDetailsCurListFragment })
    }

    /** The filter dialog shows the number it is created with, when created again for another number and after a rotation. */
    @Test
    fun filterDialogShowsTheNumberItIsGiven() {
        // The dialog is created with one number, then created again with another, then re-created
        // by rotation. The expected entries show the number it was last given each time, so the
        // third repeats the second.
        assertEquals(listOf("Share by SMS 6846 1100", "Share by SMS 6222 3333", "Share by SMS 6222 3333"),
            shareDialogFirstEntries(TrainingFilterDialogFragment::createInstance))
    }
}
