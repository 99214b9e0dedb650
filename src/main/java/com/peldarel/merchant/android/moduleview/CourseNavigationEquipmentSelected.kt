/*
 * Stores the picked equipment on the model and returns to the previous screen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.navigation.NavHostController

internal class CourseNavigationEquipmentSelected(
    private val viewModel: TrainingCourseModel,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(equipment: String) {
        // The entry "ALL" is stored as null.
        viewModel.selectedEquipment = if (equipment == "ALL") null else equipment
        navController.navigateUp()
    }
}
