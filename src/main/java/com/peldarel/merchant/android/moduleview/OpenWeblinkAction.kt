/*
 * When invoked, opens the course weblink through the Compose UriHandler.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.platform.UriHandler
import com.mellarix.daikinkmm.TrainingCourse

class OpenWeblinkAction(
    private val course: TrainingCourse,
    private val uriHandler: UriHandler,
) : () -> Unit {
    override fun invoke() {
        uriHandler.openUri(course.weblink)
    }
}
