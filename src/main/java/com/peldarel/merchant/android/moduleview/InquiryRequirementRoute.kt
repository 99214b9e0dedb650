/*
 * Builds the destination for picking an inquiry requirement. It sets the top-bar title and
 * subtitle, then lists the view model's requirements. A tap records the choice in the shared form
 * and goes back to the previous screen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mellarix.daikinkmm.InquiryFormData
import com.mellarix.daikinkmm.InquiryRequirement
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectRequirement

/**
 * Both the form's requirementId and selectedRequirement are set before navigateUp, so the previous
 * screen has the choice when it is shown again.
 */
fun InquiryRequirementRoute(
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    pageTitle: String,
    viewModel: InquiryViewModel,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    titleChange(selectRequirement(L.inquiry.title))
    subtitleChange(pageTitle)
    InquiryRequirementScreen(
        list = viewModel.listRequirement,
        onItemClick = { requirement: InquiryRequirement ->
            viewModel.onFormChange(InquiryFormData::requirementId, requirement.itemId)
            viewModel.selectedRequirement = requirement
            navController.navigateUp()
        },
    )
}
