/*
 * Navigation handler for one row of the course detail list. It navigates to course registration
 * only when the row is open, and it ignores its String argument.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.mellarix.daikinkmm.TrainingCourse

class CourseDetailClickAction(
    private val isOpened: Boolean,
    private val navController: NavHostController,
    private val course: TrainingCourse,
    private val mp: Map.Entry<String, String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (isOpened) {
            // The route joins the course itemId and the entry key; for example, itemId 42 and key
            // "A1" give ".../42/A1".
            navController.navigate("${Routes.TrainingCourseRegister.route}/${course.itemId}/${mp.key}")
        }
    }
}
