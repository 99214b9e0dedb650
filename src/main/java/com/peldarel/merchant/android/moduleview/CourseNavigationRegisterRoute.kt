/*
 * Shows the registration form for one course on one date, both read from navigation arguments. It
 * looks up the course on the TrainingCourseModel, writes the id and date into the
 * RegisterCourseModel's info, sets the title and subtitle, then renders CourseRegisterScreen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.registration

internal class CourseNavigationRegisterRoute(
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
        // Missing arguments become "", and that value is written into info as is.
        val courseId = navBackStack.arguments?.getString("courseId") ?: ""
        val date = navBackStack.arguments?.getString("date") ?: ""
        val course = viewModel.courseOf(courseId)
        val model: RegisterCourseModel = viewModel()
        // These writes run on each composition, so info matches the current back-stack entry
        // before the screen reads it.
        model.info.apply {
            courseID = courseId
            courseDate = date
        }
        titleChange(registration(L.trainingCourse.title))
        subtitleChange(pageTitle)
        CourseRegisterScreen(
            navController = navController,
            viewModel = model,
            selectedDate = date,
            course = course,
        )
    }
}
