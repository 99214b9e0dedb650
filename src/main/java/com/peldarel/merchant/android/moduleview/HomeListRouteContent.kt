/*
 * Renders the top-level module list as a navigation destination, wrapped in swipe-to-refresh and a
 * loading gate driven by the view model's isApiLoading. All module data comes from the shared
 * HomeModuleViewModel. A tap either pushes the HomeNextLevel route with the module's itemId or,
 * for a module without children, hands off to checkPermissionOpenModule. While CoreAPI reports no
 * login, composing this screen attempts a relogin and logs out through AppState if that fails.
 * Search filters the view model's full listModule by display name, ignoring case.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.AppState
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.mellarix.daikinkmm.CoreAPI
import java.util.Locale

class HomeListRouteContent(
    private val viewModel: HomeModuleViewModel,
    private val isRefreshing: MutableState<Boolean>,
    private val context: Context,
    private val navController: NavHostController,
) : 
    
    @Composable
    AnimatedContentScope.(NavBackStackEntry) -> Unit 
{
    @Composable
    override fun invoke(composableScope: AnimatedContentScope, it: NavBackStackEntry) {
        // The argument-free call supplies the list shown at this level. It is read once per
        // composition, so HomeScreen receives the same list each time it is recomposed from here.
        val modules = viewModel.nextLevelModules()
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = isRefreshing.value),
            onRefresh = RefreshModulesOnSwipe(viewModel)
        ) {
            // Restore the last session when no user is logged in; log out if that fails
            if (!CoreAPI().hasLogin()) {
                CoreAPI().reloginLastSuccessful(ReloginResultHandler, {
                    AppState.logout(context)
                })
            }

            LoadingScreen(
                isLoading = viewModel.isApiLoading
            ) {
                HomeScreen(
                    modules = modules,
                    onModuleClick = {
                        // HANDLE MODULE CLICK

                        if (viewModel.nextLevelModules(it).isNotEmpty()) {
                            // The id becomes the last path segment: an itemId of "42" produces the
                            // HomeNextLevel route followed by "/42".
                            navController.navigate(Routes.HomeNextLevel.route + "/" + it.itemId)
                        } else {
                            checkPermissionOpenModule(viewModel, it, context)
                        }
                    },
                    onSearch = { searchTerm ->
                        // SEARCH MODULES
                        viewModel.listModule.filter { module ->
                            module.displayName.lowercase(Locale.getDefault())
                                .contains(searchTerm.lowercase(Locale.getDefault()))
                        }
                    },
                    onBack = {
                        // BACK
                        navController.navigateUp()
                    },
                    onRefresh = {
                        // REFRESH
                        viewModel.refreshModules()
                    }
                )
            }
        }
    }
}
