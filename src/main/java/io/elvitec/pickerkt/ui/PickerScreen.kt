/*
 * Builds the picker's top-level screen. It tints the system bars, creates a navigation controller
 * and a drawer whose starting state depends on window width, and passes both into PickerAppLayout,
 * which holds a drawer, a navigation rail, a top bar and a NavHost. The preset locations shown are
 * filtered by the requested mime groups, and per-collection selection counts come from the
 * controller's canonical selection list. Drawer clicks, rail clicks and back presses on the start
 * route all go through one helper, so each switch pops to the start destination while saving and
 * restoring state.
 */
package io.elvitec.pickerkt.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import io.elvitec.pickerkt.collection.model.Collection
import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.content.model.groupByCollectionAndCount
import io.elvitec.pickerkt.contentresolver.MimeType
import io.elvitec.pickerkt.ui.common.compose.LocalWindowSize
import io.elvitec.pickerkt.ui.common.compose.WindowSize
import io.elvitec.pickerkt.ui.layout.PickerAppLayout
import io.elvitec.pickerkt.ui.layout.rememberPickerAppDrawerState
import io.elvitec.pickerkt.ui.picker.nav.DrawerContent
import io.elvitec.pickerkt.ui.picker.nav.NavigationRailContent
import io.elvitec.pickerkt.ui.picker.nav.data.preset.PresetNavLocation
import io.elvitec.pickerkt.ui.selection.ContentSelectionController
import kotlinx.coroutines.launch

@Composable
fun PickerScreen(
  modifier: Modifier = Modifier,
  contentGroups: List<MimeType.Group>,
  collections: Result<List<Collection>>,
  controller: ContentSelectionController,
  onContentClick: (Content, String) -> Unit,
  onSelectionConfirm: (List<Content>) -> Unit,
  onPickerCancel: () -> Unit,
) {
  configSystemUi()

  val navController = rememberNavController()
  val windowSize = LocalWindowSize.current
  // Expanded or wider windows start with the drawer open; narrower ones start with it closed.
  val appDrawerState = rememberPickerAppDrawerState(
    initialValue = if (windowSize >= WindowSize.Expanded) DrawerValue.Open else DrawerValue.Closed
  )

  val coroutineScope = rememberCoroutineScope()

  // Flips the drawer to the opposite state inside a coroutine from the composition's scope, so
  // plain click lambdas can call it.
  fun toggleDrawer() = coroutineScope.launch {
    when (appDrawerState.isClosed) {
      true -> appDrawerState.open()
      false -> appDrawerState.close()
    }
  }

  // Pops back to the graph's start destination (saving its state) before navigating
  fun NavController.navigateWithSaveState(route: String) {
    navigate(route = route) {
      // If the graph has no start route, nothing is popped, and only the single-top and restore
      // flags apply.
      navController.graph.startDestinationRoute?.let {
        popUpTo(route = it) { saveState = true }
      }
      // Keeps a second copy of the route off the stack when it is already on top, and restores any
      // state that an earlier popUpTo saved for it.
      launchSingleTop = true
      restoreState = true
    }
  }

  // This handler takes every back press while composed. Only on the AllFolders route does it
  // navigate to "cancel"; on other routes the press is consumed and nothing happens.
  BackHandler {
    if (navController.currentBackStackEntry?.destination?.route
      == PresetNavLocation.AllFolders.navHostRoute
    ) navController.navigateWithSaveState("cancel")
  }

  // The value is null until the flow emits, so the route and anything derived from it can be null
  // on first composition.
  val currentNavBackStackEntry by
  navController
    .currentBackStackEntryFlow
    .collectAsState(null)

  val currentRoute = currentNavBackStackEntry?.destination?.route

  // Recomputed from the canonical selection on every recomposition; rememberUpdatedState only
  // holds the latest result.
  val presetSelectionCount by rememberUpdatedState(
    controller
      .canonicalSelectionList
      .groupByCollectionAndCount()
  )

  val navigables by rememberUpdatedState(
    PresetNavLocation
      .values()
      .filter {
        // An empty group list shows every preset, and presets with no mime group always show. For
        // example, a list holding only an image group keeps the image presets and the group-less
        // ones.
        contentGroups.isEmpty()
        || contentGroups.contains(it.mimeTypeGroup)
        || it.mimeTypeGroup == null
      }
  )

  // The drawer highlights by the collectionId argument when there is one, then by the route, then
  // by an empty string; the rail uses only the route. After navigating, a drawer click closes the
  // drawer only on windows narrower than Expanded.
  PickerAppLayout(
    modifier = modifier.statusBarsPadding(),
    appDrawerState = appDrawerState,
    drawerContent = {
      DrawerContent(
        drawerState = appDrawerState,
        collections = collections,
        presetSelectionCount = presetSelectionCount,
        currentRoute = currentNavBackStackEntry
          ?.arguments
          ?.getString("collectionId")
          ?: currentRoute
          ?: "",
        navigables = navigables,
        onDrawerItemClick = {
          navController.navigateWithSaveState(route = it.navHostRoute)
          if (windowSize < WindowSize.Expanded) toggleDrawer()
        },
      )
    },
    sideNavContent = {
      NavigationRailContent(
        modifier = Modifier.align(Alignment.Center),
        presetSelectionCount = presetSelectionCount,
        navigables = navigables,
        currentRoute = currentRoute,
        onRailDrawerToggleClick = { toggleDrawer() },
        navigateToRoute = { navController.navigateWithSaveState(route = it) },
      )
    },
    topBar = {
      PickerTopBar(
        selectionCount = controller.selectionCount,
        onClearSelectionButtonClick = { controller.clearSelection() },
        onNavigateUpClick = { navController.navigateUp() },
      )
    },
  ) {
    NavHost(
      navController = navController,
      startDestination = PresetNavLocation.AllFolders.navHostRoute,
    ) {
      // The graph gets the same controller, scope, drawer state and navController that the layout
      // uses.
      pickerNavGraph(
        modifier = null,
        navigables = navigables,
        controller = controller,
        onContentClick = onContentClick,
        coroutineScope = coroutineScope,
        appDrawerState = appDrawerState,
        navController = navController,
        onSelectionDone = onSelectionConfirm,
        onCancel = onPickerCancel
      )
    }
  }
}

@Composable
private fun configSystemUi() {
  val systemUiController = rememberSystemUiController()
  val isDarkTheme = isSystemInDarkTheme()
  val primaryColor = MaterialTheme.colorScheme.primary
  // Runs after every successful composition, so the bar colors follow theme changes.
  SideEffect {
    systemUiController.setSystemBarsColor(
      color = primaryColor.copy(alpha = when (isDarkTheme) {
        true -> 0.1f
        false -> 0.2f
      }),
      darkIcons = !isDarkTheme,
    )
  }
}
