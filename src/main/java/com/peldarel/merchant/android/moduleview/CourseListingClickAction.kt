/*
 * Click handler for a course in the listing. It ignores its String argument and navigates to the
 * details route ending in the course itemId, such as ".../42".
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.TrainingCourse

class CourseListingClickAction(
    private val navController: NavHostController,
    private val course: TrainingCourse,
) : (String) -> Unit {
    override fun invoke(it: String) {
        navController.navigate("${Routes.TrainingCourseDetails.route}/${course.itemId}")
    }
}
