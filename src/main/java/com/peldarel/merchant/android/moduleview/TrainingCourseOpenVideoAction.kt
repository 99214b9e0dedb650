/*
 * When invoked, starts WebActivity with the intent that launchWebFromUrl builds from the course
 * videoLink.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.core.content.ContextCompat
import com.peldarel.merchant.android.moduleview.ui.common.WebActivity
import com.mellarix.daikinkmm.TrainingCourse

class TrainingCourseOpenVideoAction(
    private val context: Context,
    private val course: TrainingCourse,
) : () -> Unit {
    override fun invoke() {
        // The activity is started from the given Context with a null options bundle, so no launch
        // options are applied.
        ContextCompat.startActivity(
            context,
            WebActivity.launchWebFromUrl(context, course.videoLink),
            null,
        )
    }
}
