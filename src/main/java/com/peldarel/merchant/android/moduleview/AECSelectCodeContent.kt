/*
 * Shows the error codes of one category and records the user's pick. Each composition reads the
 * "categoryNo" navigation argument and finds that category in the shared view model. It pushes a
 * title and a breadcrumb subtitle out through the two callbacks, puts an info icon in the app bar
 * and lists the category's codes. Tapping a code logs it, stores it in the view model's
 * selectedErrorCode and leaves this screen through the navigation controller.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.AppliedErrorCode
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.noResult
import com.mellarix.daikinkmm.selectErrorCode
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction

internal class AECSelectCodeContent(
    private val viewModel: AppliedErrorCodeViewModel,
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val appBarState: AppBarState,
    private val navController: NavHostController
) {
    /**
     * Runs again on every recomposition, so the title, subtitle and app bar actions are reset each
     * time rather than once.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing argument becomes an empty string, which matches only a category whose itemId
        // is itself empty.
        val navCategoryNo = backStackEntry.arguments?.getString("categoryNo") ?: ""
        var screenTitle: String
        val category = viewModel.categoryOf(navCategoryNo)
        var codes = listOf<AppliedErrorCode>()
        // With no matching category the list stays empty and the title falls back to the no-result
        // message.
        if (category != null) {
            screenTitle = category.name
            codes = viewModel.errorCodesOf(category.itemId)
        } else {
            screenTitle = noResult(L.general.message)
        }
        titleChange(screenTitle)

        subtitleChange("${viewModel.pageTitle} > ${selectErrorCode(L.appliedErrorCode.title)}")

        appBarState.actions = {
            InfoAction()
        }

        AECErrorCodeScreen(
            list = codes,
            onItemClick = {
                CoreAPI().feedLog(
                    viewModel.moduleName,
                    category?.name ?: "",
                    it.name,
                    LogAction.SHOW,
                    2
                )

                viewModel.selectedErrorCode.value = it
                // Return to the category selection; navigate up if it is not on the back stack
                if (!navController.popBackStack(Routes.AECSelectCategory.route, true)) {
                    // popBackStack with inclusive true also removes the category selection entry,
                    // and it returns false when that route is not on the stack, which is when this
                    // fallback runs.
                    navController.navigateUp()
                }
            }
        )
    }
}

/**
 * The app bar's mark on the error code list: an information sign, with no action of its own.
 */
@Composable
private fun InfoAction() {
    // A null content description keeps accessibility services from announcing the icon.
    Icon(Icons.Outlined.Info, contentDescription = null)
}
