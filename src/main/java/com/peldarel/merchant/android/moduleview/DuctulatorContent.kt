/*
 * Builds the ductulator screen in Compose. The navigation route sets the title and the share
 * action, then hands the view model to DuctulatorScreen, while the LazyListScope extensions fill
 * the bottom sheet of modes and the screen list. Each input row reads a value from
 * DuctulatorViewModel and writes edits straight back to it, and the result card recomputes its
 * figures from those values on every recomposition. The mode row and the sheet items share one
 * ModalBottomSheetState and coroutine scope: the row shows the sheet, and picking a mode stores it
 * and hides the sheet.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.peldarel.merchant.android.moduleview.ui.common.SelectionTextListItem
import com.peldarel.merchant.android.moduleview.ui.common.TextFieldStepper
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.Ductulator
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.airVelocity
import com.mellarix.daikinkmm.airflowRate
import com.mellarix.daikinkmm.ductDiameter
import com.mellarix.daikinkmm.ductOpeningDimension
import com.mellarix.daikinkmm.equivDuctDiameter
import com.mellarix.daikinkmm.frictionLoss
import com.mellarix.daikinkmm.select
import com.mellarix.daikinkmm.selectMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The ductulator's route: the page title, a share action with the current figures, then the
 * screen.
 */
@Composable
fun DuctulatorNavigationRoute(
    viewModel: DuctulatorViewModel,
    appBarState: AppBarState,
    titleChange: (String) -> Unit,
    pageTitle: String,
    subtitleChange: (String) -> Unit
) {
    // These calls run during composition, so they fire again on every recomposition of the route.
    titleChange(pageTitle)
    // An empty subtitle clears any subtitle that another screen left behind.
    subtitleChange("")
    val context = LocalContext.current
    // The action reads shareText and selectedMode when it is tapped, not when it is composed, so a
    // share carries the figures of that moment.
    appBarState.actions = {
        IconButton(onClick = {
            context.startActivity(Intent.createChooser(Helper.sharingTextIntent(viewModel.shareText()), viewModel.pageTitle))
            CoreAPI().feedLog(viewModel.moduleName, viewModel.selectedMode.toString(), action = LogAction.SHARE)
        }) {
            Icon(Icons.Filled.Share, contentDescription = null)
        }
    }
    DuctulatorScreen(viewModel)
}

/**
 * The bottom sheet's rows: one per mode; picking one sets the mode and hides the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
fun LazyListScope.DuctulatorSheetItems(
    modes: List<Ductulator.DuctulatorMode>,
    viewModel: DuctulatorViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // The sheet opens with a heading, followed by one row per mode in the given order.
    item { SectionText(text = selectMode(L.ductulator.title)) }
    modes.forEach { mode ->
        item {
            // showSelected marks the row equal to the current mode; a click sets the mode at once,
            // and the sheet is hidden in coroutineScope because hide() suspends.
            SelectionTextListItem(
                item = mode.toString(),
                onItemClick = {
                    viewModel.selectedMode = mode
                    coroutineScope.launch { sheetState.hide() }
                },
                showSelected = viewModel.selectedMode == mode
            )
        }
    }
}

/**
 * The screen's rows, as [DuctulatorScreenListContent] lays them out.
 */
@OptIn(ExperimentalMaterialApi::class)
fun LazyListScope.DuctulatorContentItems(
    viewModel: DuctulatorViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // The list content object receives the view model, scope and sheet state, and its addItems
    // adds the rows to this LazyListScope as receiver.
    with(DuctulatorScreenListContent(viewModel, coroutineScope, sheetState)) { addItems() }
}

/**
 * The mode row; a tap opens the bottom sheet of modes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DuctulatorModeRow(viewModel: DuctulatorViewModel, coroutineScope: CoroutineScope, sheetState: ModalBottomSheetState) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The button shows the current mode's toString; show() suspends while the sheet animates,
        // so it is launched in the shared scope.
        FormButtonRow(
            selectMode(L.ductulator.title),
            viewModel.selectedMode.toString(),
            select(L.general.placeholder),
            onClick = { coroutineScope.launch { sheetState.show() } }
        ) {
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        }
    }
}

/**
 * The airflow rate.
 */
@Composable
fun DuctulatorAirflowRow(viewModel: DuctulatorViewModel) {
    // Edits are written straight to the view model, and the stepper is given a minimum of 0.0.
    DuctulatorInput(airflowRate(L.ductulator.title), viewModel.airflow) { viewModel.airflow = it }
}

/**
 * The diameter of a round duct.
 */
@Composable
fun DuctulatorDiameterRow(viewModel: DuctulatorViewModel) {
    DuctulatorInput(ductDiameter(L.ductulator.title), viewModel.diameter) { viewModel.diameter = it }
}

/**
 * The width and height of a rectangular duct's opening.
 */
@Composable
fun DuctulatorOpeningRow(viewModel: DuctulatorViewModel) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionText(text = ductOpeningDimension(L.ductulator.title))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(rowSpacing)) {
            // Width and height split the row into equal halves, and each stepper is given a
            // minimum of 0.0.
            TextFieldStepper(modifier = Modifier.weight(1f), value = viewModel.width, min = 0.0) { viewModel.width = it }
            TextFieldStepper(modifier = Modifier.weight(1f), value = viewModel.height, min = 0.0) { viewModel.height = it }
        }
    }
}

/**
 * Shared layout of the single-value rows: a section title above a full-width stepper with a
 * minimum of 0.0.
 */
@Composable
private fun DuctulatorInput(title: String, value: Double, onValueChange: (Double) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionText(text = title)
        TextFieldStepper(modifier = Modifier.fillMaxWidth(), value = value, min = 0.0, onValueChange = onValueChange)
    }
}

/**
 * Closes the inputs off from the result card below.
 */
@Composable
fun Footer() {
    RowDivider()
}

/**
 * The result card's rows: the equivalent diameter of a rectangular duct, then the air velocity
 * and friction loss of the current mode.
 */
@Composable
fun DuctulatorCardContent(viewModel: DuctulatorViewModel) {
    Column(modifier = Modifier.padding(rowSpacing)) {
        // The equivalent diameter appears only in rectangular-duct mode; it is computed from width
        // and height with a new Ductulator on each recomposition.
        if (viewModel.selectedMode == Ductulator.DuctulatorMode.RectangleDuct) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // String.format follows the default locale, so the three decimals may use a comma,
                // e.g. 0.5 shows as "0.500" or "0,500".
                LabelValueCell(
                    equivDuctDiameter(L.ductulator.title),
                    String.format("%.3f", Ductulator().equivalentDuctDiameter(viewModel.width, viewModel.height)),
                    textAlign = TextAlign.End
                )
            }
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            // Velocity and friction loss appear in every mode, and the view model recomputes them
            // each time the card recomposes.
            LabelValueCell(airVelocity(L.ductulator.title), String.format("%.3f", viewModel.calculatedAirVelocity()), textAlign = TextAlign.End)
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            LabelValueCell(frictionLoss(L.ductulator.title), String.format("%.3f", viewModel.calculatedFrictionLoss()), textAlign = TextAlign.End)
        }
    }
}

/**
 * The view model the preview shows.
 */
fun buildViewModel(): DuctulatorViewModel = DuctulatorViewModel()
