/*
 * Navigation destination for the profile page. On each composition it puts the given page title in
 * the header, then renders the profile screen with the shared navigation controller and view
 * model.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ProfileScreenRoute(
  private val titleChange: (String) -> Unit,
  private val pageTitle: String,
  private val subtitleChange: (String) -> Unit,
  private val navController: NavHostController,
  private val viewModel: ProfileViewModel,
) : @Composable
    (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
    titleChange(pageTitle)
    // Blanks the subtitle, whereas the change-password route sets its subtitle to its own page
    // title.
    subtitleChange("")
    ProfileScreen(navController, viewModel)
  }
}
