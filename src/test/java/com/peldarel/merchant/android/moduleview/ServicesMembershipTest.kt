/*
 * Exercises the membership module on a phone-sized screen with native graphics, so text is really
 * laid out. It covers joining, claiming a coupon for points and redeeming a claimed coupon. Each
 * test signs in the default account before opening the module, and the joining test then signs in
 * a second account. The claim test expects 400 points at the start and 200 after, so it depends on
 * the server starting in its seeded state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.AppDriver
import com.peldarel.merchant.android.moduleview.ServicesTesting.click
import com.peldarel.merchant.android.moduleview.ServicesTesting.has
import com.peldarel.merchant.android.moduleview.ServicesTesting.open
import com.peldarel.merchant.android.moduleview.ServicesTesting.waitForText
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi") // a phone, with real text layout: the redeem sheet (code, barcode, Done) fits
class ServicesMembershipTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() = ServicesTesting.signedIn()

    private fun open() = compose.open(MembershipActivity::class.java, "membership", "Membership")

    @After
    fun close() = ServicesTesting.closeShown()

    @Test
    fun joiningMakesAUserAMember() {
        // Switches to an account that is not yet a member, so the Join button is offered and the
        // member's name shows once joining succeeds.
        ServicesTesting.signedIn("tech@example.com", "tech5678")
        open()
        compose.click("Join")
        compose.waitForText("Nurul Aziz")
    }

    @Test
    fun claimingACouponListsItAsClaimedAndTakesItsPoints() {
        open()
        compose.waitForText("400")
        compose.click("10% off spare parts")
        // The coupon page repeats the balance. Claiming takes a confirm dialog and then a success
        // notice, each closed with OK.
        compose.waitForText("Available Points: 400")
        compose.click("Claim")
        compose.click("OK")
        compose.waitForText("Coupon claimed successfully.")
        compose.click("OK")
        // The balance falls from 400 to 200, so this coupon costs 200 points; the Claimed tab then
        // lists it alongside the coupon claimed in the seed.
        compose.waitForText("200")
        compose.click("Claimed")
        compose.waitForText("10% off spare parts")
        compose.waitForText("Free filter cleaning")
    }

    @Test
    fun redeemingAClaimedCouponShowsItsCodeOnTheSheetUntilDone() {
        open()
        compose.click("Claimed")
        compose.click("Free filter cleaning")
        compose.waitForText("1x")
        compose.click("Redeem")
        compose.click("OK")
        // Confirming the redeem opens the sheet with the coupon's code, which must be gone once
        // Done closes the sheet.
        compose.waitForText("RC1")
        compose.click("Done")
        compose.waitForText("The coupon has been redeemed.")
        check(!compose.has("RC1"))
        compose.click("OK")
        compose.click("Claimed")
        // The claimed list refreshes from the server, so the test idles until the redeemed coupon
        // has left it instead of checking only once.
        AppDriver.idleUntil { compose.waitForIdle(); !compose.has("Free filter cleaning") }
    }
}
