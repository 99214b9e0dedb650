/*
 * Checks the services modules that show warranty data on a signed-in session (signedIn before each
 * test, closeShown after). Most tests open a module's activity with open, which calls openModule
 * from a bare home activity and then launches the intent that it started. They then read the texts
 * on the screen. The two checkers must show a known serial's date and company, and then the
 * not-found message for an unknown serial. The terms screens must show the server's HTML as text,
 * the PDF modules must ask for PdfViewerActivity with a file URL, and the blanket module must list
 * buildings.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.moduleview.ServicesTesting.click
import com.peldarel.merchant.android.moduleview.ServicesTesting.has
import com.peldarel.merchant.android.moduleview.ServicesTesting.nextStarted
import com.peldarel.merchant.android.moduleview.ServicesTesting.open
import com.peldarel.merchant.android.moduleview.ServicesTesting.show
import com.peldarel.merchant.android.moduleview.ServicesTesting.typeInto
import com.peldarel.merchant.android.moduleview.ServicesTesting.waitForText
import com.rajat.pdfviewer.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class ServicesWarrantyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() = ServicesTesting.signedIn()

    @After
    fun close() = ServicesTesting.closeShown()

    @Test
    fun warrantyCheckerFindsAKnownSerialAndReportsAnUnknownOne() {
        compose.open(WarrantyCheckerActivity::class.java, "warrcheckv2", "Warranty Checker")
        compose.typeInto(0, "FTKM25")
        compose.typeInto(1, "E012345")
        compose.click("Send")
        compose.waitForText("2023-07-14")
        compose.waitForText("Tan Aircon Services")
        // Only field 1 is replaced, so the second lookup keeps the first field's FTKM25.
        compose.typeInto(1, "X000000")
        compose.click("Send")
        compose.waitForText("No warranty found for this model and serial number")
    }

    @Test
    fun saasWarrantyCheckerFindsAKnownSerialAndReportsAnUnknownOne() {
        compose.open(SaasWarrantyCheckerActivity::class.java, "warrchecksaas", "Warranty Checker")
        compose.typeInto(0, "fcf71")
        compose.typeInto(1, "k778899")
        compose.click("Send")
        compose.waitForText("2022-11-10")
        compose.waitForText("Aziz Cooling Sdn Bhd")
        compose.typeInto(1, "K000000")
        compose.click("Send")
        compose.waitForText("No warranty found for this model and serial number")
    }

    @Test
    fun termsShowTheServersTextForTheCountry() {
        // as registration opens it, for the country picked there
        val home = ServicesTesting.home()
        // Terms are opened here by calling openTnc with a country code instead of going through a
        // module, so show takes the intent that openTnc started from home.
        openTnc(home, "SGP")
        compose.show(TermsAndConditionsActivity::class.java, home)
        compose.waitForText("Terms and Conditions (Singapore)", substring = true)
    }

    @Test
    fun termsFromTheGridShowTheSignedInUsersCountry() {
        // the grid passes no country code: the server answers for the session's user
        compose.open(TermsAndConditionsActivity::class.java, "termsncondition", "Terms and Conditions")
        compose.waitForText("Terms and Conditions (Singapore)", substring = true)
        // The check runs after the wait, so the server's text is already on screen when the
        // absence of a literal "<p>" is asserted.
        check(!compose.has("<p>", substring = true)) // the server's HTML is shown as text, not as tags
    }

    @Test
    fun equipmentWarrantyShowsTheServersTerms() {
        compose.open(EquipmentWarrantyActivity::class.java, "equipwartc", "Equipment Warranty")
        compose.waitForText("covers defects in material and workmanship", substring = true)
        check(!compose.has("<p>", substring = true))
    }

    @Test
    fun domesticAndCommercialWarrantiesOpenTheirPdf() {
        compose.open(DomesticWarrantyActivity::class.java, "domwar", "Domestic Warranty")
        // nextStarted polls the last shown activity for the intent it started and returns that
        // intent without launching it, so the PDF viewer never runs in the test.
        var pdf = compose.nextStarted()
        assertEquals(PdfViewerActivity::class.java.name, pdf.component!!.className)
        assertEquals("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100/files/domestic-warranty.pdf", pdf.getStringExtra(PdfViewerActivity.FILE_URL))
        // The second open adds another scenario to ServicesTesting's shown list, and nextStarted
        // reads the last one, which is the commercial activity.
        compose.open(CommercialWarrantyActivity::class.java, "comwar", "Commercial Warranty")
        pdf = compose.nextStarted()
        assertEquals("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100/files/commercial-warranty.pdf", pdf.getStringExtra(PdfViewerActivity.FILE_URL))
    }

    @Test
    fun blanketWarrantyListsBuildingsAndShowsThePickedOnesWarranty() {
        compose.open(BlanketWarrantyActivity::class.java, "blawar", "Blanket Warranty")
        // click scrolls any scrollable list to the building name first, so this passes even when
        // the building row is not yet composed.
        compose.click("Harbourfront Tower")
        compose.waitForText("1 Harbourfront Place, Singapore 098633")
        compose.waitForText("2029-03-31")
    }
}
