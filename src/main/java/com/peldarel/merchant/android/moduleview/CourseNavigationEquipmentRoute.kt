/*
 * Shows the equipment picker for the course list. It sets the title and subtitle, passes
 * viewModel.equipmentList() to CourseEquipmentScreen, and hands the screen a
 * CourseNavigationEquipmentSelected that stores the choice on the shared TrainingCourseModel and
 * goes back.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectEquipment

internal class CourseNavigationEquipmentRoute(
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val viewModel: TrainingCourseModel,
    private val navController: NavHostController,
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        titleChange(selectEquipment(L.trainingCourse.title))
        subtitleChange(pageTitle)
        CourseEquipmentScreen(
            list = viewModel.equipmentList(),
            onItemClick = CourseNavigationEquipmentSelected(
                viewModel,
                navController,
            ),
        )
    }
}
