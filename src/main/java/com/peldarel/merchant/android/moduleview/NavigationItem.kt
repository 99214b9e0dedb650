/*
 * Defines the fixed set of bottom-navigation destinations, each pairing a route string with a
 * two-tone Material icon and a title built by passing L.bottomNavigation.title through a
 * per-destination function.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Functions
import androidx.compose.material.icons.twotone.Home
import androidx.compose.material.icons.twotone.ManageSearch
import androidx.compose.material.icons.twotone.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.calculators
import com.mellarix.daikinkmm.home
import com.mellarix.daikinkmm.search
import com.mellarix.daikinkmm.settings

/**
 * Each subclass is a singleton object, so the var properties are shared: reassigning route, icon
 * or title on one changes it for every user.
 */
sealed class NavigationItem(var route: String, var icon: ImageVector, var title: String) {
    object Home : NavigationItem("home", Icons.TwoTone.Home, home(L.bottomNavigation.title))
    object Calculator : NavigationItem("calculator", Icons.TwoTone.Functions, calculators(L.bottomNavigation.title))
    object Model : NavigationItem("models", Icons.TwoTone.ManageSearch, search(L.bottomNavigation.title))
    object Settings : NavigationItem("settings", Icons.TwoTone.Settings, settings(L.bottomNavigation.title))
}
