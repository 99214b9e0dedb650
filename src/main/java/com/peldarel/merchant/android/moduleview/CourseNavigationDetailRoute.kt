/*
 * Shows the detail page for one course chosen by the courseId navigation argument. On each
 * composition it sets the toolbar title and subtitle through the injected callbacks, logs a
 * level-2 page view, then renders CourseDetailScreen with the looked-up course.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.courseDetails

internal class CourseNavigationDetailRoute(
    private val viewModel: TrainingCourseModel,
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        navBackStack: NavBackStackEntry,
    ) {
        // A missing argument falls back to "", so courseOf is still called and course may come
        // back null.
        val courseId = navBackStack.arguments?.getString("courseId") ?: ""
        val course = viewModel.courseOf(courseId)
        titleChange(courseDetails(L.trainingCourse.title))
        subtitleChange(pageTitle)
        // When no course is found, the page view is logged with "" as the name.
        TrackPageView(
            viewModel.moduleName,
            course?.name ?: "",
            courseId,
            pageLevel = 2,
        )
        CourseDetailScreen(navController, course)
    }
}
