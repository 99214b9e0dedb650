/*
 * Tests the directory modules of the services section through the ServicesTesting helpers. Setup
 * signs in and grants the CALL_PHONE permission on the Robolectric application, and closeShown
 * runs after every test. The helpers used are open with an activity class, module id and display
 * name, click and waitForText on visible text, and nextStarted for the intent that was started.
 * The checks cover copying an email to the clipboard and calling a number after a confirm dialog.
 * They also cover switching region, opening a dealer's contact dialog and closing it, and handing
 * a supplier's coordinates to a map intent.
 */
package com.peldarel.merchant.android.moduleview

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.moduleview.ServicesTesting.click
import com.peldarel.merchant.android.moduleview.ServicesTesting.has
import com.peldarel.merchant.android.moduleview.ServicesTesting.nextStarted
import com.peldarel.merchant.android.moduleview.ServicesTesting.open
import com.peldarel.merchant.android.moduleview.ServicesTesting.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ServicesDirectoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() {
        ServicesTesting.signedIn()
        // The permission is granted on the shadow application before any activity opens, so the
        // app's permission check already passes when the call is confirmed.
        shadowOf(ServicesTesting.app).grantPermissions(Manifest.permission.CALL_PHONE)
    }

    @After
    fun close() = ServicesTesting.closeShown()

    @Test
    fun peldarelDirectoryDetailCopiesTheEmailAndCallsTheNumber() {
        compose.open(PeldarelDirectoryActivity::class.java, "daidir", "Peldarel Directory")
        compose.waitForText("Head Office")
        compose.click("Sales")
        compose.click("sales@example.com")
        val clipboard = ServicesTesting.app.getSystemService(ClipboardManager::class.java)
        // Tapping the email copies it, and the clipboard's first item must hold exactly the text
        // shown.
        assertEquals("sales@example.com", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        compose.click("+65 6583 8888")
        // A number first asks for confirmation, and the ACTION_CALL start is expected only after
        // the dialog's Call button.
        compose.waitForText("Proceed to call +65 6583 8888?")
        compose.click("Call")
        val call = compose.nextStarted()
        assertEquals(Intent.ACTION_CALL, call.action)
        // The tel URI keeps the spaces of the displayed number, so the number is passed on exactly
        // as shown.
        assertEquals("tel:+65 6583 8888", call.dataString)
    }

    @Test
    fun peldarelDirectoryShowsTheContactsOfThePickedRegion() {
        compose.open(PeldarelDirectoryActivity::class.java, "daidir", "Peldarel Directory")
        // Tapping the region shown opens the choices, and picking another region must bring that
        // region's contacts into the list.
        compose.click("Central")
        compose.click("West")
        compose.waitForText("Jurong Service Centre")
    }

    @Test
    fun dealerDirectoryGroupsDealersAndOpensTheContactsOfOne() {
        compose.open(DealerDirectoryActivity::class.java, "dir", "Dealer Directory")
        compose.waitForText("Dealer")
        compose.click("Cool Breeze Engineering")
        compose.waitForText("Proshop")
        // The first tap on the dealer name brings up its group label; the second tap on the same
        // name opens the contact dialog with email and phone lines.
        compose.click("Cool Breeze Engineering")
        compose.waitForText("Email: info@coolbreeze.example.com")
        compose.click("Phone: +65 6846 1100")
        // The start is expected right after tapping the phone line, with no confirm step in
        // between.
        assertEquals("tel:+65 6846 1100", compose.nextStarted().dataString)
    }

    @Test
    fun dealerContactsCloseOnCancel() {
        compose.open(DealerDirectoryActivity::class.java, "dir", "Dealer Directory")
        compose.click("Cool Breeze Engineering")
        compose.waitForText("Proshop")
        compose.click("Cool Breeze Engineering")
        compose.waitForText("Email: info@coolbreeze.example.com")
        compose.click("Cancel")
        // has reports whether the text is on screen, so false here means Cancel closed the contact
        // dialog.
        assertEquals(false, compose.has("Email: info@coolbreeze.example.com"))
    }

    @Test
    fun materialSupplierOpensTheMapOfAPickedSupplier() {
        compose.open(MaterialSupplierActivity::class.java, "supdirectory", "Material Supplier")
        compose.click("Copper Pipe Supplies")
        compose.waitForText("Copper pipes, fittings, insulation")
        // As with dealers, the supplier name is tapped a second time to reach its Open Map action.
        compose.click("Copper Pipe Supplies")
        compose.click("Open Map")
        // The geo URI carries the coordinates as the position and again as the q query.
        assertEquals("geo:1.3226,103.6411?q=1.3226,103.6411", compose.nextStarted().dataString)
    }
}
