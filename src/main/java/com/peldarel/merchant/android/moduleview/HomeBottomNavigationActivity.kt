/*
 * Shows the home screen as four bottom-navigation tabs: home, model search, calculators and
 * settings. The bar highlights the tab whose route is in the current destination's hierarchy. On
 * click it logs a tab event, then navigates with single-top and saved state so each tab keeps its
 * own back stack. The nav host gives the model tab a ModelViewerViewModel, and the other tabs get
 * the shared home view model from the homeModule composition local, whose default is the lazily
 * created HomeModuleDefault.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.calculators
import com.mellarix.daikinkmm.home
import com.mellarix.daikinkmm.moduleSearch
import com.mellarix.daikinkmm.search
import com.mellarix.daikinkmm.settings

class HomeBottomNavigationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen content is the home with its bottom navigation, nothing else.
        setContent {
            HomeBottomNavigationContent()
        }
    }
}

/**
 * The one home view model of the app (modules, settings, permissions, languages), shared by the
 * home tabs and the screens they open.
 */
val HomeModuleDefault: HomeModuleViewModel by lazy { HomeModuleViewModel() }

/**
 * The default is the singleton, so every read without a provider gets the same instance.
 * compositionLocalOf lets a provider swap it for a subtree.
 */
val homeModule: ProvidableCompositionLocal<HomeModuleViewModel> = compositionLocalOf { HomeModuleDefault }

@Composable
fun NavigationItemIcon(item: NavigationItem) = Icon(item.icon, contentDescription = localizedNameForNavigationItem(item))

@Composable
fun NavigationItemLabel(item: NavigationItem) = Text(localizedNameForNavigationItem(item), maxLines = 1)

/**
 * The home screen: the tab content over the bottom navigation bar.
 */
@Composable
fun HomeBottomNavigationThemeContent(navController: NavHostController) {
    // The Scaffold's padding is passed to the nav host so that tab content clears the bottom bar.
    Scaffold(bottomBar = { HomeBottomNavigationBar(navController) }) { padding ->
        HomeBottomNavigationConfigurations(navController, padding)
    }
}

/**
 * Labels come from the localized bottom-navigation strings, one for each item.
 */
fun localizedNameForNavigationItem(item: NavigationItem): String {
    return when (item) {
        NavigationItem.Home -> home(L.bottomNavigation.title)
        NavigationItem.Model -> search(L.bottomNavigation.title)
        NavigationItem.Calculator -> calculators(L.bottomNavigation.title)
        NavigationItem.Settings -> settings(L.bottomNavigation.title)
    }
}

@Composable
fun HomeBottomNavigationBar(navController: NavHostController) {
    // List order is the on-screen tab order.
    val items = listOf(
        NavigationItem.Home,
        NavigationItem.Model,
        NavigationItem.Calculator,
        NavigationItem.Settings,
    )
    BottomNavigation(
        backgroundColor = MaterialTheme.colors.background, // Use background color
        contentColor = MaterialTheme.colors.onBackground, // Content color
    ) {
        // Reading the back stack as state recomposes the bar on every navigation, so the
        // highlighted tab also follows back presses.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val currentDestination = navBackStackEntry?.destination
        items.forEach { item ->
            BottomNavigationItem(
                icon = { NavigationItemIcon(item = item) },
                label = { NavigationItemLabel(item = item) },
                alwaysShowLabel = true, // Always show label
                selected = currentDestination?.hierarchy?.any { it.route == item.route } == true,
                selectedContentColor = MaterialTheme.colors.primary, // Use primary color for selected items
                unselectedContentColor = MaterialTheme.colors.onBackground, // Use onBackground color for unselected items
                onClick = {
                    when (item.route) {
                        // The route is compared with each item's toString(). A route that matches
                        // none skips the log but still navigates.
                        NavigationItem.Home.toString() -> CoreAPI().feedLog(home(L.track.tab))

                        NavigationItem.Model.toString() -> CoreAPI().feedLog(moduleSearch(L.track.tab))

                        NavigationItem.Calculator.toString() -> CoreAPI().feedLog(calculators(L.track.tab))

                        NavigationItem.Settings.toString() -> CoreAPI().feedLog(settings(L.track.tab))
                    }
                    navController.navigate(item.route) {
                        // Pop up to the start destination of the graph to
                        // avoid building up a large stack of destinations
                        // on the back stack as users select items
                        navController.graph.startDestinationRoute?.let { startRoute ->
                            popUpTo(startRoute) {
                                // Saves the state of the tab being left, which restoreState brings
                                // back later.
                                saveState = true
                            }
                        }
                        // Avoid multiple copies of the same destination when
                        // reselecting the same item
                        launchSingleTop = true
                        // Restore state when reselecting a previously selected item
                        restoreState = true
                    }
                },
            )
        }
    }
}

@Composable
private fun HomeBottomNavigationConfigurations(navController: NavHostController, padding: PaddingValues) {
    // viewModel() is called outside the NavHost, so it is scoped to the activity and survives tab
    // switches. setPageTitle runs on every recomposition of this function.
    val modelVM: ModelViewerViewModel = viewModel()
    modelVM.setPageTitle(search(L.bottomNavigation.title))
    val viewModel = homeModule.current
    // Home is the start tab; calculator and settings share the home view model.
    NavHost(navController, startDestination = NavigationItem.Home.route, modifier = Modifier.padding(padding)) {
        composable(NavigationItem.Home.route) {
            HomeRouteContent()
        }
        composable(NavigationItem.Model.route) {
            ModelViewerMainScreen(modelVM, viewModel)
        }
        composable(NavigationItem.Calculator.route) {
            CalculatorScreen(viewModel)
        }
        composable(NavigationItem.Settings.route) {
            SettingScreen(viewModel)
        }
    }
}

/**
 * Shows only the bar, with a fresh controller and no NavHost, so no tab is highlighted.
 */
@Composable
fun HomeBottomNavigationActivityPreview() {
    val navController = rememberNavController()
    PeldarelKMMTheme() {
        HomeBottomNavigationBar(navController = navController)
    }
}
