/*
 * Renders a single module as a navigation destination. The code reads the "moduleId" argument from
 * the back-stack entry, finds that module in the view model's listModule, and shows it in
 * HomeScreen together with its child modules. A click on a child follows the same rule as the list
 * screen: a child with its own children pushes HomeNextLevel with its itemId, and a leaf goes to
 * checkPermissionOpenModule. The back action and the not-found case both call navigateUp.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes

class ModuleDetailRouteContent(
    private val viewModel: HomeModuleViewModel,
    private val navController: NavHostController,
    private val context: Context,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(composableScope: AnimatedContentScope, navBackStack: NavBackStackEntry) {
        // The id is null when the entry has no arguments or no "moduleId" key.
        val moduleId = navBackStack.arguments?.getString("moduleId")
        // firstOrNull returns the first match, so if itemIds are duplicated, the earliest entry in
        // listModule wins.
        val module = viewModel.listModule.firstOrNull {
            it.itemId == moduleId
        }

        // For an unknown or missing id, the screen navigates up instead of rendering. The call
        // runs in an effect keyed on the entry, so recomposition does not repeat it.
        if (module == null) {
            LaunchedEffect(navBackStack) {
                navController.navigateUp()
            }
        } else {
            HomeScreen(
                onBack = {
                    navController.navigateUp()
                },
                module = module,
                modules = viewModel.nextLevelModules(module),
                onModuleClick = {
                    if (viewModel.nextLevelModules(it).isNotEmpty()) {
                        navController.navigate(Routes.HomeNextLevel.route + "/" + it.itemId)
                    } else {
                        checkPermissionOpenModule(viewModel, it, context)
                    }
                }
            )
        }
    }
}
