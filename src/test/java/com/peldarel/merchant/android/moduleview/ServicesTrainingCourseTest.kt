/*
 * Drives the training-course registration screen end to end through ServicesTesting's helpers,
 * against the server that signedIn reseeds before each test. openRegistration opens the trainacd
 * module, picks a course, a date and a salutation, and fills text fields 0, 1 and 3, so field 2
 * (the email) is left for each test to fill or empty. closeShown runs after each test and closes
 * the activities that were opened. One test submits the form and then asks the server through
 * CoreAPI to register the same person again; the other checks that Submit follows the email field.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.AppDriver
import com.peldarel.merchant.android.moduleview.ServicesTesting.click
import com.peldarel.merchant.android.moduleview.ServicesTesting.open
import com.peldarel.merchant.android.moduleview.ServicesTesting.typeInto
import com.peldarel.merchant.android.moduleview.ServicesTesting.waitForText
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.RegisterCourseFormData
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ServicesTrainingCourseTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun openRegistration() {
        ServicesTesting.signedIn()
        compose.open(TrainingCourseActivity::class.java, "trainacd", "Training Courses")
        compose.click("VRV installation")
        // click already waits for its own text, so this wait only makes sure the picked course's
        // details, with its venue, are on screen before a date is clicked.
        compose.waitForText("Training Centre, 10 Changi South Lane")
        compose.click("04-03-2030")
        compose.click("Select")
        compose.click("Mr.")
        // Indices count the screen's editable nodes in semantics order (hasSetTextAction), so
        // adding or removing a field before these shifts every index in this class.
        compose.typeInto(0, "Daniel Tan")
        compose.typeInto(1, "+65 6741 2233")
        compose.typeInto(3, "Tan Aircon Services")
    }

    @After
    fun close() = ServicesTesting.closeShown()

    @Test
    fun registeringForAnOpenDateIsKeptByTheServer() {
        compose.typeInto(2, "demo@example.com")
        compose.click("Submit")
        compose.waitForText("Successfully registered")
        // the same person for the same date again: the server has the first registration
        var refusal = ""
        // The date, salutation, name, email, company and phone repeat what openRegistration typed,
        // passed by position to RegisterCourseFormData's constructor.
        val again = RegisterCourseFormData("1", "04-03-2030", "Mr.", "Daniel Tan", "", "demo@example.com", "Tan Aircon Services", "+65 6741 2233")
        CoreAPI().registerCourse(again, {}, { refusal = it.message.orEmpty() })
        // refusal is set only by the failure callback, so if the server accepts the repeat, the
        // wait keeps going until AppDriver.idleUntil gives up.
        AppDriver.idleUntil { refusal.isNotEmpty() }
        assertEquals("Already registered for this course date", refusal)
    }

    @Test
    fun anEmptyEmailKeepsSubmitOff() {
        // After setup field 2 is still empty, so Submit starts disabled; performScrollTo brings
        // the button into view before it is checked.
        compose.onNodeWithText("Submit").performScrollTo().assertIsNotEnabled()
        compose.typeInto(2, "demo@example.com")
        compose.onNodeWithText("Submit").assertIsEnabled()
        compose.typeInto(2, "")
        // The substring match accepts any text that contains "Required", and waiting for it makes
        // sure the form has reacted to the emptied field before the button is checked again.
        compose.waitForText("Required", substring = true)
        compose.onNodeWithText("Submit").assertIsNotEnabled()
    }
}
