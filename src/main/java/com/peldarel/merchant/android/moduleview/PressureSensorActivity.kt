/*
 * Shows the pressure sensor list in a single-route Compose navigation graph inside a titled app
 * bar scaffold, with a share action in the bar. onCreate obtains a PressureSensorViewModel, hands
 * it the launching intent and passes the scaffold's title, subtitle and app bar callbacks into
 * PressureSensorNavigation. That destination sets the title, installs the share button and draws
 * PressureSensorScreen, whose rows write the tapped sensor into selectedItem. shareText reads that
 * same selection, so the shared text follows the last tap.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.ui.focus.FocusManager
import com.peldarel.merchant.android.moduleview.ui.theme.lightGray
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.mellarix.daikinkmm.PressureSensor

class PressureSensorActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            val viewModel: PressureSensorViewModel = viewModel()
            // Called inside setContent, so it runs as part of composing this content rather than
            // once before it.
            viewModel.populateIntent(intent)

            TitleAppBarScaffold {
                    setTitle: (String) -> Unit,
                    setSubtitle: (String) -> Unit,
                    appBarState: AppBarState ->
                    PressureSensorNavigation(
                        navController = navController,
                        viewModel = viewModel,
                        titleChange = { title ->
                            setTitle(title)
                        },
                        subtitleChange = {subtitle ->
                            setSubtitle(subtitle)
                        },
                        appBarState = appBarState
                    )
            }
        }
    }
}

/**
 * Builds a navigation graph whose only route, PressureSensor, is also the start destination.
 */
@Composable
fun PressureSensorNavigation(
    navController: NavHostController,
    viewModel: PressureSensorViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState,
) {
    NavHost(navController, startDestination = Routes.PressureSensor.route) {
        viewModel.apply {
            // Title is read once when the graph is built
            val pageTitle = viewModel.pageTitle
            // Each time this destination composes, it sets the page title and clears the subtitle.
            composable(Routes.PressureSensor.route) {
                titleChange(pageTitle)
                subtitleChange("")

                val context = LocalContext.current
                // The chooser is built during composition from shareText() at that moment; the
                // click starts this prebuilt intent, so the shared text is the one from the last
                // composition of this destination.
                val intent = Intent.createChooser(
                    Helper.sharingTextIntent(viewModel.shareText()),
                    viewModel.pageTitle
                )
                appBarState.setActions {
                    IconButton(onClick = {
                        if (viewModel.shareText().isNotEmpty()) {
                            context.startActivity(intent)
                            CoreAPI().feedLog(viewModel.moduleName, viewModel.selectedItem.categoryName,
                                viewModel.selectedItem.description,LogAction.SHARE)
                        }
                    }) {
                        ComposableSingletonsPressureSensorActivityKt.shareIcon()
                    }
                }

                PressureSensorScreen(navController, viewModel)
            }
        }
    }
}

@Composable
fun PressureSensorScreen(navController: NavHostController, viewModel: PressureSensorViewModel) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .background(
                MaterialTheme.colors.background.copy(alpha = 0.9f)
            )
            .padding(viewPaddingX, viewPaddingY)
            .pointerInput(Unit) {
                // Tapping the column clears focus.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn {
            // listPressureSensor is a snapshot list, so rows appear once the view model's load
            // callback fills it.
            val listPressureSensor = viewModel.listPressureSensor
            // The index and the whole list are passed so each row can decide whether to draw a
            // divider after itself.
            itemsIndexed(listPressureSensor) { index, item ->
                PressureSensorRow(index, item, listPressureSensor, focusManager, viewModel)
            }
        }
    }
}

/**
 * One sensor: its category and description. Tapping it makes it the sensor that is shared.
 */
@Composable
private fun PressureSensorRow(
    index: Int,
    item: PressureSensor,
    list: List<PressureSensor>,
    focusManager: FocusManager,
    viewModel: PressureSensorViewModel,
) {
    // The row whose item equals selectedItem is drawn in the primary colour and all others in
    // onSurface; before any tap, selectedItem is a default PressureSensor.
    val color = if (viewModel.selectedItem == item) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                focusManager.clearFocus()
                // Writing selectedItem recolours the rows and changes what shareText produces.
                viewModel.selectedItem = item
            }
            .padding(vertical = rowSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = item.categoryName, style = MaterialTheme.typography.h2, color = color)
        Text(text = item.description, style = MaterialTheme.typography.body1, color = color)
    }
    // Rows are divided from each other, with no divider after the last.
    if (index < list.size - 1) {
        Divider(color = lightGray)
    }
}
