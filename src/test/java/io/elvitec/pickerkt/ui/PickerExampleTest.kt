/*
 * Tests the picker's example app end to end under Robolectric, against the media rows
 * PickerTestMediaProvider installs before each test. Each test launches MainActivity through
 * ActivityScenario, waits for collection or item nodes to load, then works the drawer, checkboxes,
 * selection menu and preview through semantics matchers. The expected sizes, counts and URIs
 * follow from the six rows the provider adds.
 */
package io.elvitec.pickerkt.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The picker library and its example need nothing of the app, so they run under a plain Application.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PickerExampleTest {
    /**
     * An empty compose rule starts no activity of its own; it attaches to whatever
     * ActivityScenario launches in each test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs before each test, so the picker's MediaStore queries read these rows.
     */
    @Before
    fun installMedia() {
        PickerTestMediaProvider.install()
    }

    /**
     * waitUntil polls for up to 10 seconds and throws ComposeTimeoutException if no node matches,
     * which covers collections and thumbnails that load asynchronously.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun openCamera() {
        waitFor(hasText("Camera"))
        compose.onNodeWithText("Camera").performClick()
        // The photo1.jpg thumbnail appearing shows the Camera grid has loaded.
        waitFor(hasContentDescription("photo1.jpg"))
    }

    /**
     * The toggleable node inside the item with that description, that is, the item's checkbox.
     */
    private fun checkBoxOf(name: String) = compose.onNode(isToggleable() and hasAnyAncestor(hasContentDescription(name)))

    @Test
    fun exampleListsCollectionsWithSizesAndOpensOne() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(hasText("Camera"))
            // Camera holds 1,500,000 + 700,000 + 300,000 + 3,000,000 = 5,500,000 bytes, about
            // 5.245 after dividing by 1024 twice, shown as 5.2 MB; Screenshots' 2,048 bytes give
            // 2.0 KB.
            compose.onNodeWithText("5.2 MB").assertExists()
            compose.onNodeWithText("Screenshots").assertExists()
            compose.onNodeWithText("2.0 KB").assertExists()
            // Papers holds only a PDF, so it gets no entry at all.
            compose.onNodeWithText("Papers").assertDoesNotExist()

            openCamera()
            listOf("photo2.jpg", "photo3.png", "clip1.mp4").forEach {
                compose.onNodeWithContentDescription(it).assertExists()
            }
            // shot1.png belongs to Screenshots, so the Camera grid leaves it out.
            compose.onNodeWithContentDescription("shot1.png").assertDoesNotExist()

            // In the drawer, a row other than the open collection's is drawn at its full size.
            compose.onAllNodes(isRoot()).onFirst().performTouchInput { swipeRight() }
            val other = compose.onNodeWithText("Screenshots · 2.0 KB").fetchSemanticsNode()
            // size is the node's laid-out width and boundsInRoot its visible width, so equal
            // widths within half a pixel mean the row is not clipped.
            assertEquals(other.size.width.toFloat(), other.boundsInRoot.width, 0.5f)
        }
    }

    @Test
    fun selectionStopsAtMaximumInvertsClearsAndConfirms() {
        val scenario = ActivityScenario.launchActivityForResult(MainActivity::class.java)
        openCamera()
        listOf("photo1.jpg", "photo2.jpg", "photo3.png", "clip1.mp4").forEach { checkBoxOf(it).performClick() }
        // The fourth tap, on clip1.mp4, is refused because three is the maximum, as the next
        // assertion confirms.
        compose.onNodeWithText("3 of 3 selected").assertExists()
        checkBoxOf("clip1.mp4").assertIsOff()

        compose.onNodeWithContentDescription("Remove selection").performClick()
        compose.onNodeWithText("3 of 3 selected").assertDoesNotExist()
        // Remove selection clears everything, so the counter text and photo1.jpg's tick are gone.
        checkBoxOf("photo1.jpg").assertIsOff()

        checkBoxOf("photo2.jpg").performClick()
        compose.onNodeWithContentDescription("Selection").performClick()
        compose.onNodeWithContentDescription("Invert selection").performClick()
        // The first clickable node in the dialog accepts the inversion, as the dialog closing and
        // the flipped checkboxes show.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onFirst().performClick()
        compose.onNode(isDialog()).assertDoesNotExist()
        checkBoxOf("photo2.jpg").assertIsOff()
        // With photo2.jpg alone selected, inverting leaves photo1.jpg, photo3.png and clip1.mp4,
        // three items and within the maximum.
        checkBoxOf("clip1.mp4").assertIsOn()

        compose.onNodeWithText("Confirm").performClick()
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // The result lists ids 4, 3 and 1, the three items left after the inversion, with the
        // video under the video media path and the images under the images path.
        assertEquals(
            listOf(
                "content://media/external/video/media/4",
                "content://media/external/images/media/3",
                "content://media/external/images/media/1",
            ),
            scenario.result.resultData.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.map { it.toString() },
        )
    }

    @Test
    fun contentOpensInPreviewWithDetails() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openCamera()
            compose.onNodeWithContentDescription("photo1.jpg").performClick()
            // The format line appearing shows the preview's details have loaded.
            waitFor(hasText("JPEG • image/jpeg"))
            // Excluding clickable nodes with the same text leaves the preview's title as the only
            // match.
            val title = compose.onNode(hasText("photo1.jpg") and !hasClickAction())
            title.assertIsDisplayed()
            // 1,500,000 bytes over 1,048,576 is about 1.43, shown as 1.4 MB.
            compose.onNodeWithText("1.4 MB").assertExists()

            // A tap on the image hides the controls, title included.
            compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(center) }
            // Advancing the test clock by a second lets the timed hiding of the controls complete
            // before the check.
            compose.mainClock.advanceTimeBy(1000)
            title.assertDoesNotExist()
        }
    }
}
