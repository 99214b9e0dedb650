/*
 * Builds the destination for picking an inquiry product category. It sets the top-bar title and
 * subtitle, then lists the view model's categories. A tap writes the choice into the shared form
 * and goes back.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mellarix.daikinkmm.InquiryFormData
import com.mellarix.daikinkmm.InquiryProductCategory
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.productCategory

/**
 * In the click handler the category id is stored in the form and the category in selectedCategory
 * before navigateUp leaves this screen.
 */
fun InquiryCategoryRoute(
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    pageTitle: String,
    viewModel: InquiryViewModel,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    titleChange(productCategory(L.inquiry.title))
    subtitleChange(pageTitle)
    InquiryCategoryScreen(
        list = viewModel.listCategory,
        onItemClick = { category: InquiryProductCategory ->
            viewModel.onFormChange(InquiryFormData::categoryId, category.itemId)
            viewModel.selectedCategory = category
            navController.navigateUp()
        },
    )
}
