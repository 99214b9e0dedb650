/*
 * Covers three services screens: an inquiry form sent to the server, a news list whose item opens
 * in a WebView, and a useful link handed to the browser. Each test opens its module with
 * ServicesTesting.open after sign-in and runs closeShown afterwards. The news message has no
 * semantics node to read, so that test searches the activity's view tree for the WebView. It then
 * reads the HTML that Robolectric's shadow recorded from loadDataWithBaseURL.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldarel.merchant.android.moduleview.ServicesTesting.click
import com.peldarel.merchant.android.moduleview.ServicesTesting.nextStarted
import com.peldarel.merchant.android.moduleview.ServicesTesting.open
import com.peldarel.merchant.android.moduleview.ServicesTesting.typeInto
import com.peldarel.merchant.android.moduleview.ServicesTesting.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ServicesInquiryNewsLinksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() = ServicesTesting.signedIn()

    @After
    fun close() = ServicesTesting.closeShown()

    @Test
    fun inquiryWithRequirementCategoryModelsAndSerialsIsSent() {
        compose.open(InquiryActivity::class.java, "inquiry", "Inquiry")
        compose.click("Select Here")
        compose.click("Quotation")
        // Picking a requirement makes the field show it with its group prefix, which confirms the
        // choice before the next Select Here, the category, is tapped.
        compose.waitForText("(Sales) Quotation")
        compose.click("Select Here")
        compose.click("Sky Air")
        // typeInto takes a text field's index in on-screen order: two model and serial pairs, then
        // the message at index 4.
        compose.typeInto(0, "FTKM25")
        compose.typeInto(1, "E012345")
        compose.typeInto(2, "RKM25")
        compose.typeInto(3, "E054321")
        compose.typeInto(4, "Please quote two units")
        compose.click("Send")
        // Matched as a substring because the reply carries more text around the thank-you line.
        compose.waitForText("Thank you for your inquiry!", substring = true)
    }

    @Test
    fun newsListOpensTheMessageOfAnItem() {
        val news = compose.open(NewsCenterActivity::class.java, "newscenter", "News Center")
        compose.waitForText("20 May 24")
        compose.click("New R32 Sky Air range")
        compose.waitForIdle()
        var shown = ""
        // A depth-first search returns the first WebView under the decor view, and the !! fails
        // the test if there is none.
        news.onActivity { activity ->
            fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            shown = shadowOf(find(activity.window.decorView)!!).lastLoadDataWithBaseURL.data
        }
        // The loaded data must be exactly the item's message text, with no markup around it.
        assertEquals("The new R32 Sky Air cassettes are available from next month.", shown)
    }

    @Test
    fun usefulLinkOpensInTheBrowser() {
        compose.open(UsefulLinkActivity::class.java, "usefullinks", "Useful Links")
        compose.click("Product catalogue", substring = true)
        compose.waitForText("Proceed to open in web browser?")
        // The first node labelled Open is taken, which avoids the single-match check of
        // onNodeWithText failing if the label shows more than once.
        compose.onAllNodesWithText("Open")[0].performClick()
        val browser = compose.nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser gets an ACTION_VIEW for the link exactly as the server lists it, trailing
        // slash included.
        assertEquals("${com.mellarix.daikinkmm.BuildConfig.DEBUG_APP_HOST}:8100/web/catalogue/", browser.dataString)
    }
}
