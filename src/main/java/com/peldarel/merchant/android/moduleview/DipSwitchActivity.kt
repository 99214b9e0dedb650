/*
 * Shows a screen for looking up dip switch settings. The activity loads its title and intent data
 * into a DipSwitchViewModel, wraps everything in a titled app bar scaffold and hosts a navigation
 * graph with one destination. That destination sets the title and a share action, then draws
 * DipSwitchScreen. Each of the screen's four dropdowns writes its choice into a selected state on
 * the view model. Reading those states during composition redraws the screen, and filterSelected()
 * rebuilds the result card. populateIntent is called before the scaffold is built, so whatever it
 * stores is in place when the screen first composes.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.checkOp
import com.mellarix.daikinkmm.coolingHeatPump
import com.mellarix.daikinkmm.hp
import com.mellarix.daikinkmm.select
import com.mellarix.daikinkmm.systemType

class DipSwitchActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Remembered so the same controller is kept when this content recomposes.
            val navController: NavHostController = rememberNavController()

            // viewModel() returns the instance scoped to this activity, so it outlives
            // recompositions and configuration changes, and the graph, the navigation content and
            // the screen all share it.
            val viewModel: DipSwitchViewModel = viewModel()

            // A missing "displayName" extra gives an empty title rather than null. These calls sit
            // inside the composable content, so they run again whenever it recomposes, not only
            // once in onCreate.
            viewModel.setPageTitle(intent.getStringExtra("displayName") ?: "")

            viewModel.populateIntent(intent)

            TitleAppBarScaffold {
                setTitle, setSubtitle, appBarState ->
                appBarState.moduleName = viewModel.moduleName
                DipSwitchNavigation(navController, viewModel, setTitle, setSubtitle, appBarState)
            }
        }
    }
}

@Composable
fun DipSwitchNavigation(
    navController: NavHostController, viewModel: DipSwitchViewModel,
    titleChange: (String) -> Unit, subtitleChange: (String) -> Unit, appBarState: AppBarState
) {
    // The one route is also the start destination, so this graph always shows the dip switch
    // content.
    NavHost(navController, startDestination = Routes.DipSwitch.route) {
        // Read once while the graph builder runs and captured by the destination lambda.
        val pageTitle = viewModel.pageTitle
        composable(Routes.DipSwitch.route) {
            // Builds a DipSwitchNavigationContent on each composition of the destination and
            // invokes it at once. It passes the AnimatedContentScope receiver (this) and the back
            // stack entry (it).
            DipSwitchNavigationContent(titleChange, pageTitle, subtitleChange, viewModel, appBarState)(this, it)
        }
    }
}

/**
 * Draws two rows of two dropdown fields. When the view model's filtered result is not empty, it
 * also draws a heading with the chosen system type and a bordered card with one column per group.
 */
@Composable
fun DipSwitchScreen(viewModel: DipSwitchViewModel) {
    Column(
        modifier = Modifier
            .padding(viewPaddingX)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Measured row size, used as the width of the dropdown menus
        val fieldSize = remember { mutableStateOf(Size.Zero) }
        // Turns the measured pixel width into dp for the menus. For example, 1080 px at a density
        // of 2.625 gives about 411 dp.
        val density = LocalDensity.current
        // Both rows fill the same width and write the same fieldSize, so the last one laid out
        // sets it. Until the first layout pass the width is zero.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { layoutCoordinates ->
                    fieldSize.value = layoutCoordinates.size.toSize()
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each dropdown has its own remembered open flag. Clicking the button sets it to true,
            // and the menu's dismiss request sets it back to false.
            val isTypeExpanded = remember { mutableStateOf(false) }
            // Weight 2f on both columns splits the row equally after the 8 dp gap.
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                FormButtonRow(
                    systemType(L.dipSwitch.title),
                    viewModel.selectedSystemType.value,
                    select(L.general.placeholder),
                    onClick = { isTypeExpanded.value = true }
                ) {
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }
                // The index is ignored. The stored value is the item string itself, and the label
                // lambda returns the item unchanged, so the button then shows exactly the chosen
                // label. Writing the state recomposes its readers, including filterSelected()
                // below.
                FormDropdownMenu(
                    isTypeExpanded.value,
                    viewModel.systemTypes(),
                    onClick = { index, content -> viewModel.selectedSystemType.value = content },
                    onDismissRequest = { isTypeExpanded.value = false },
                    { _, item -> item },
                    width = with(density) { fieldSize.value.width.toDp() }
                )
            }
            val isHpExpanded = remember { mutableStateOf(false) }
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                // Same open-and-select pattern, backed by selectedHp and hps().
                FormButtonRow(
                    hp(L.dipSwitch.title),
                    viewModel.selectedHp.value,
                    select(L.general.placeholder),
                    onClick = { isHpExpanded.value = true }
                ) {
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }
                FormDropdownMenu(
                    isHpExpanded.value,
                    viewModel.hps(),
                    onClick = { index, content -> viewModel.selectedHp.value = content },
                    onDismissRequest = { isHpExpanded.value = false },
                    { _, item -> item },
                    width = with(density) { fieldSize.value.width.toDp() }
                )
            }


        }
        // Second row; it measures itself into the same fieldSize as the first.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { layoutCoordinates ->
                    fieldSize.value = layoutCoordinates.size.toSize()
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Declared in this row's own scope, so it is independent of the first row's flag of
            // the same name. It controls the checkOp menu.
            val isTypeExpanded = remember { mutableStateOf(false) }
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                FormButtonRow(
                    checkOp(L.dipSwitch.title),
                    viewModel.selectedCheckOp.value,
                    select(L.general.placeholder),
                    onClick = { isTypeExpanded.value = true }
                ) {
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }
                FormDropdownMenu(
                    isTypeExpanded.value,
                    viewModel.checkOps(),
                    onClick = { index, content -> viewModel.selectedCheckOp.value = content },
                    onDismissRequest = { isTypeExpanded.value = false },
                    { _, item -> item },
                    width = with(density) { fieldSize.value.width.toDp() }
                )
            }
            val isHeatCoolingExpanded = remember { mutableStateOf(false) }
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                FormButtonRow(
                    coolingHeatPump(L.dipSwitch.title),
                    viewModel.selectedHeatCooling.value,
                    select(L.general.placeholder),
                    onClick = { isHeatCoolingExpanded.value = true }
                ) {
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }
                // Same pattern, backed by selectedHeatCooling and heatCoolings().
                FormDropdownMenu(
                    isHeatCoolingExpanded.value,
                    viewModel.heatCoolings(),
                    onClick = { index, content -> viewModel.selectedHeatCooling.value = content },
                    onDismissRequest = { isHeatCoolingExpanded.value = false },
                    { _, item -> item },
                    width = with(density) { fieldSize.value.width.toDp() }
                )
            }

        }
        // Recomputed on every recomposition of the screen. Because the selected values are read
        // above, changing any dropdown runs it again. The result is a collection of groups.
        val filtered = viewModel.filterSelected()
        if (filtered.isNotEmpty()) {
            Spacer(Modifier.height(rowSpacing))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The heading repeats the selected system type string exactly as chosen.
                Text(
                    text = viewModel.selectedSystemType.value,
                    style = MaterialTheme.typography.h2
                )
            }
            // The card has 5 dp vertical padding, no horizontal padding and a border in the
            // primary color.
            BaseCard(paddingValues = PaddingValues(horizontal = 0.dp, vertical = 5.dp), showBorder = true, borderColor = MaterialTheme.colors.primary) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // Each group gets a column with weight 1f, so n groups share the card width
                    // equally; four groups get a quarter each.
                    filtered.forEach { set->
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(rowSpacing),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The guard is needed because first() throws NoSuchElementException on
                            // an empty group. An empty group still gets an empty column that keeps
                            // its share of the width.
                            if (set.isNotEmpty()) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.Top) {
                                    // The column heading uses only the first element's
                                    // switchName().
                                    Text(set.first().switchName(), style = MaterialTheme.typography.h3)
                                }
                            }
                            set.forEach { ds->
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top) {
                                    // One row per element, with its switchPosition() as the label
                                    // and its result aligned to the end.
                                    LabelValueCell(ds.switchPosition(), ds.result, TextAlign.End)
                                }
                            }
                        }
                    }

                }
            }

        }

    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview2() {
    PeldarelKMMTheme {
    }
}
