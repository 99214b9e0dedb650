/*
 * Fills and submits the service requisition form and then checks what the server kept; a second
 * test checks that a missing required field stops the form from being sent. Text fields are filled
 * by index through ServicesTesting.typeInto, and each pick list is opened by tapping its
 * placeholder text. For the photo, the test answers the camera intent from inside the activity
 * with a small bitmap through Robolectric's receiveResult. After submitting, it reads the user's
 * last requisition back through ServicesTesting.post, using the session id from
 * AppViewModel.loginData.
 */
package com.peldarel.merchant.android.moduleview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.moduleview.ServicesTesting.click
import com.peldarel.merchant.android.moduleview.ServicesTesting.has
import com.peldarel.merchant.android.moduleview.ServicesTesting.open
import com.peldarel.merchant.android.moduleview.ServicesTesting.typeInto
import com.peldarel.merchant.android.moduleview.ServicesTesting.waitForText
import com.mellarix.daikinkmm.AppViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ServicesServiceRequisitionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() = ServicesTesting.signedIn()

    @After
    fun close() = ServicesTesting.closeShown()

    @Test
    fun requisitionWithPickedItemsAndAPhotoIsKeptByTheServer() {
        val form = compose.open(ServiceRequisitionActivity::class.java, "servreq", "Service Requisition")
        // Fields are filled by index from the top, so adding a text field above these shifts every
        // index that follows.
        compose.typeInto(0, "Daniel Tan")
        compose.typeInto(1, "12 Kallang Way")
        compose.typeInto(2, "#03-01")
        compose.typeInto(3, "Daniel")
        compose.typeInto(4, "+65 9123 4567")
        // each pick opens its list; the first field still showing "Optional" is the next to pick
        compose.click("Optional")
        compose.click("AIR-CON NOT COLD")
        compose.click("Optional")
        compose.click("E3")
        // One pick shows Select Here instead of Optional and is tapped by that text.
        compose.click("Select Here")
        compose.click("VRV")
        compose.click("Optional")
        compose.click("General Warranty")
        // a photo from the camera
        compose.onNodeWithContentDescription("AttchedMedia").performScrollTo().performClick()
        compose.click("Take Photo")
        // The shadow recorded the camera start. Answering it with RESULT_OK and a Bitmap in the
        // data extra gives the form its photo without a real camera.
        form.onActivity { activity ->
            val camera = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
            val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        }
        compose.waitForIdle()
        // Once a photo is attached, the node with that content description is gone, which shows
        // the camera result was accepted.
        check(!compose.has("AttchedMedia")) { "no photo" }
        compose.click("Submit")
        compose.waitForText("Service requisition submitted.")
        // the older API lists the user's requisitions
        val session = AppViewModel.loginData!!.sessionId
        val kept = ServicesTesting.post(
            "/equip_v4_joomla/index.php?option=com_peldarel&task=getlastservicerequisition", "session_id=$session"
        )
        // Every picked value and the uploads path of the photo must appear in the reply, and each
        // failure message gives the missing value along with the full reply.
        listOf("Daniel Tan", "AIR-CON NOT COLD", "E3", "VRV", "General Warranty", "/uploads/").forEach {
            assertTrue("$it in $kept", kept.contains(it))
        }
    }

    @Test
    fun aMissingRequiredFieldKeepsTheFormFromBeingSent() {
        compose.open(ServiceRequisitionActivity::class.java, "servreq", "Service Requisition")
        compose.typeInto(0, "Daniel Tan")
        compose.click("Submit")
        // The validation text is matched as a substring, and the success notice must not have
        // appeared.
        compose.waitForText("Required", substring = true)
        check(!compose.has("Service requisition submitted."))
    }
}
