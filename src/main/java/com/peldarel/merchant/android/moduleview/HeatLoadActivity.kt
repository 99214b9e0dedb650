/*
 * Draws a heat load calculation form in Compose and shows the computed load once it is positive.
 * The activity gets a HeatLoadViewModel, hands it the launching intent and wraps a navigation host
 * in a title app bar scaffold. The navigation host has a single destination, whose content is
 * built by HeatLoadNavigationContent. HeatLoadMainScreen reads every selection and option list
 * from the view model on each recomposition and writes user choices back to it. The screen itself
 * keeps only the menu open flags and one measured row width. The calculation type picker comes
 * first, the other pickers appear only after a type is chosen and each is hidden while its option
 * list is empty, then the room size field follows and the result card comes last.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.common.toValidNumberValue
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.HeatLoadCalculator
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.calculationType
import com.mellarix.daikinkmm.floor
import com.mellarix.daikinkmm.fan
import com.mellarix.daikinkmm.inputValue
import com.mellarix.daikinkmm.peopleFlow
import com.mellarix.daikinkmm.required
import com.mellarix.daikinkmm.roomOrientation
import com.mellarix.daikinkmm.roomSize
import com.mellarix.daikinkmm.roomType
import com.mellarix.daikinkmm.select
import com.mellarix.daikinkmm.window


/**
 * Hosts the heat load screens, opened from the module list with the displayName and moduleID
 * extras.
 */
class HeatLoadActivity : ComponentActivity() {
    /**
     * Builds the whole UI in Compose; the view model, the navigation controller and the app bar
     * wiring are all created inside the setContent lambda.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // viewModel() with no key returns the instance scoped to this activity, so it outlives
            // configuration changes and the same object reaches every screen below.
            val viewModel: HeatLoadViewModel = viewModel()
            // This call sits inside composition, so it runs on the first composition and again
            // whenever this lambda recomposes; populateIntent has to tolerate repeated calls with
            // the same intent.
            viewModel.populateIntent(intent)

            // The scaffold starts from the view model's current title, and its content lambda
            // supplies setters for the title and subtitle plus the shared app bar state.
            TitleAppBarScaffold(viewModel.pageTitle) { setTitle, setSubtitle, appBarState ->
                appBarState.moduleName = viewModel.moduleName
                // Just before this call, the module name is copied into the app bar state on every
                // composition. Navigation then gets the same view model and setters, so its
                // screens can change the bar's title and subtitle.
                HeatLoadNavigation(navController, viewModel, setTitle, setSubtitle, appBarState)
            }
        }
    }
}

/**
 * Declares the navigation graph for the heat load screens, forwarding the view model and app bar
 * callbacks to the destination content.
 */
@Composable
fun HeatLoadNavigation(
        navController: NavHostController,
        viewModel: HeatLoadViewModel,
        titleChange: (String) -> Unit,
        subtitleChange: (String) -> Unit,
        appBarState: AppBarState
) {
    // HeatLoadMain is both the start destination and the only route this graph registers.
    NavHost(navController, Routes.HeatLoadMain.route) {
        // Read while the graph is built and passed to the destination as a plain String value.
        val pageTitle = viewModel.pageTitle
        composable(Routes.HeatLoadMain.route) {
            // HeatLoadNavigationContent returns a function, which is invoked at once with the
            // destination's scope receiver and its back stack entry to draw the content.
            HeatLoadNavigationContent(
                    titleChange,
                    pageTitle,
                    subtitleChange,
                    viewModel,
                    appBarState
            )(this, it)
        }
    }
}

/**
 * Draws the heat load form and its result from the state held in vm; every choice made here is
 * written straight back to vm, which then drives the next recomposition.
 */
@Composable
fun HeatLoadMainScreen(vm: HeatLoadViewModel) {
    val focusManager = LocalFocusManager.current
    // Remembered so the scroll position survives recompositions; the form can be taller than the
    // screen.
    val scrollState = rememberScrollState()

    // The background is applied before padding, so it also fills the padded edge, and scrolling
    // starts inside that padding. pointerInput(Unit) is keyed on a constant, so the tap detector
    // is not restarted on recomposition.
    Column(
            modifier = Modifier
                .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
                .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
                .verticalScroll(scrollState)
                .pointerInput(Unit) {
                    // Tapping outside a field clears the focus
                    detectTapGestures(
                            onTap = { focusManager.clearFocus() }
                    )
                }
    ) {
        // Size of the last measured row, shared by all dropdown menus for their width
        var dropdownSize by remember { mutableStateOf(Size.Zero) }
        // Used to turn the measured pixel width into dp for every dropdown menu.
        val density = LocalDensity.current
        // Every row fills the same column width, so whichever row reports last, the shared size
        // equals that width. For example, 1080 px at density 2.75 gives about 392.7 dp of menu
        // width.
        Row(modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { dropdownSize = it.size.toSize() },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top) {
            // Open flag for the calculation type menu, remembered across recompositions and
            // starting closed.
            val callTypeMenuState = remember { mutableStateOf(false) }
            // Weighted columns share the row width left after the 8 dp gaps. A single column takes
            // the full width, and two columns in a 400 dp row get (400 − 8) / 2 = 196 dp each.
            Column(modifier = Modifier.weight(2f)) {
                // Shows the label, the localized current choice or the placeholder, and opens the
                // menu on click; the trailing lambda supplies the drop-down arrow.
                FormButtonRow(
                        calculationType(L.heatload.title),
                        HeatLoadCalculator().calcTypeLocalized(vm.selectedCalcType),
                        select(L.general.placeholder),
                        onClick = { callTypeMenuState.value = true }
                ) {
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }
                // Items come from vm.calcTypes(), each labelled through calcTypeLocalized. A pick
                // goes through updateSelectedCalcType rather than a direct assignment.
                FormDropdownMenu(
                        expanded = callTypeMenuState.value,
                        items = vm.calcTypes(),
                        width = with(density) { dropdownSize.width.toDp() },
                        itemString = { _, item -> HeatLoadCalculator().calcTypeLocalized(item) },
                        onClick = { _, value -> vm.updateSelectedCalcType(value) },
                        onDismissRequest = { callTypeMenuState.value = false }
                )
            }
        }
        // An empty selectedCalcType means no type has been chosen. In that case only the type
        // picker above and the result area below are drawn.
        if (vm.selectedCalcType.isNotEmpty()) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { dropdownSize = it.size.toSize() },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top) {
                // Open flag for the room type menu; it lives only while this row is in
                // composition.
                val roomTypeMenuState = remember { mutableStateOf(false) }
                Column(modifier = Modifier.weight(2f)) {
                    FormButtonRow(
                            roomType(L.heatload.title),
                            HeatLoadCalculator().roomTypeLocalized(vm.selectedRoomType),
                            select(L.general.placeholder),
                            onClick = { roomTypeMenuState.value = true }
                    ) {
                        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                    }
                    FormDropdownMenu(
                            expanded = roomTypeMenuState.value,
                            items = vm.roomTypes(),
                            width = with(density) { dropdownSize.width.toDp() },
                            itemString = { _, item -> HeatLoadCalculator().roomTypeLocalized(item) },
                            onClick = { _, value -> vm.updateSelectedRoomType(value) },
                            onDismissRequest = { roomTypeMenuState.value = false }
                    )
                }
                // The floor picker shows only while the current room offers floor options. Its
                // remember call sits inside this branch, so its open flag is dropped when the
                // branch leaves composition and starts closed when it comes back.
                if (vm.currentRoomFloor().isNotEmpty()) {
                    val roomFloorMenuState = remember { mutableStateOf(false) }
                    Column(modifier = Modifier.weight(2f)) {
                        FormButtonRow(
                                floor(L.heatload.title),
                                HeatLoadCalculator().floorTypeLocalized(vm.selectedRoomFloor),
                                select(L.general.placeholder),
                                onClick = { roomFloorMenuState.value = true }
                        ) {
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                        // A picked floor is assigned directly to vm.selectedRoomFloor, whereas a
                        // room type goes through updateSelectedRoomType.
                        FormDropdownMenu(
                                expanded = roomFloorMenuState.value,
                                items = vm.currentRoomFloor(),
                                width = with(density) { dropdownSize.width.toDp() },
                                itemString = { _, item -> HeatLoadCalculator().floorTypeLocalized(item) },
                                onClick = { _, value -> vm.selectedRoomFloor = value },
                                onDismissRequest = { roomFloorMenuState.value = false }
                        )
                    }
                }
            }
            // The orientation and window pickers share one row. When one option list is empty, the
            // other picker takes the full width.
            Row(modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { dropdownSize = it.size.toSize() },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top) {
                // Shown only when the view model offers orientation options; the list is fetched
                // again below for the menu items.
                if (vm.roomOrientation().isNotEmpty()) {
                    val roomOrientationMenuState = remember { mutableStateOf(false) }
                    Column(modifier = Modifier.weight(2f)) {
                        FormButtonRow(
                                roomOrientation(L.heatload.title),
                                HeatLoadCalculator().roomOrientationLocalized(vm.selectedRoomOrientation),
                                select(L.general.placeholder),
                                onClick = { roomOrientationMenuState.value = true }
                        ) {
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                        FormDropdownMenu(
                                expanded = roomOrientationMenuState.value,
                                items = vm.roomOrientation(),
                                width = with(density) { dropdownSize.width.toDp() },
                                itemString = { _, item -> HeatLoadCalculator().roomOrientationLocalized(item) },
                                onClick = { _, value -> vm.selectedRoomOrientation = value },
                                onDismissRequest = { roomOrientationMenuState.value = false }
                        )
                    }
                }
                // Shown only when window options exist; the pick is stored directly in
                // vm.selectedWindowType.
                if (vm.windowType().isNotEmpty()) {
                    val windowTypeMenuState = remember { mutableStateOf(false) }
                    Column(modifier = Modifier.weight(2f)) {
                        FormButtonRow(
                                window(L.heatload.title),
                                HeatLoadCalculator().windowTypeLocalized(vm.selectedWindowType),
                                select(L.general.placeholder),
                                onClick = { windowTypeMenuState.value = true }
                        ) {
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                        FormDropdownMenu(
                                expanded = windowTypeMenuState.value,
                                items = vm.windowType(),
                                width = with(density) { dropdownSize.width.toDp() },
                                itemString = { _, item -> HeatLoadCalculator().windowTypeLocalized(item) },
                                onClick = { _, value -> vm.selectedWindowType = value },
                                onDismissRequest = { windowTypeMenuState.value = false }
                        )
                    }
                }
            }
            // The people flow and ventilation fan pickers share this row, following the same
            // one-or-two column rule.
            Row(modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { dropdownSize = it.size.toSize() },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top) {
                // Shown only when entry and exit frequency options exist; the choice is stored in
                // vm.selectedInOutFrequency.
                if (vm.frequencyEnterExitType().isNotEmpty()) {
                    val humanFlowMenuState = remember { mutableStateOf(false) }
                    Column(modifier = Modifier.weight(2f)) {
                        FormButtonRow(
                                peopleFlow(L.heatload.title),
                                HeatLoadCalculator().peopleFlowLocalized(vm.selectedInOutFrequency),
                                select(L.general.placeholder),
                                onClick = { humanFlowMenuState.value = true }
                        ) {
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                        FormDropdownMenu(
                                expanded = humanFlowMenuState.value,
                                items = vm.frequencyEnterExitType(),
                                width = with(density) { dropdownSize.width.toDp() },
                                itemString = { _, item -> HeatLoadCalculator().peopleFlowLocalized(item) },
                                onClick = { _, value -> vm.selectedInOutFrequency = value },
                                onDismissRequest = { humanFlowMenuState.value = false }
                        )
                    }
                }
                // Shown only when fan options exist; the choice is stored in
                // vm.selectedVentilationFanType.
                if (vm.ventilationFanType().isNotEmpty()) {
                    val ventilationMenuState = remember { mutableStateOf(false) }
                    Column(modifier = Modifier.weight(2f)) {
                        FormButtonRow(
                                fan(L.heatload.title),
                                HeatLoadCalculator().ventilationFanLocalized(vm.selectedVentilationFanType),
                                select(L.general.placeholder),
                                onClick = { ventilationMenuState.value = true }
                        ) {
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                        FormDropdownMenu(
                                expanded = ventilationMenuState.value,
                                items = vm.ventilationFanType(),
                                width = with(density) { dropdownSize.width.toDp() },
                                itemString = { _, item -> HeatLoadCalculator().ventilationFanLocalized(item) },
                                onClick = { _, value -> vm.selectedVentilationFanType = value },
                                onDismissRequest = { ventilationMenuState.value = false }
                        )
                    }
                }
            }
            // The whole factor range row is left out while vm.factorRanges() is empty.
            if (vm.factorRanges().isNotEmpty()) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { dropdownSize = it.size.toSize() },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top) {
                    // Open flag for the factor range menu; it is dropped together with the row
                    // when the ranges become empty.
                    val loadFactorRangeMenuStated = remember { mutableStateOf(false) }
                    Column(modifier = Modifier.weight(2f)) {
                        // The label comes from vm.loadFactorRangeTitle instead of a fixed
                        // localized key. factorRangeText formats both the shown choice and every
                        // menu item.
                        FormButtonRow(
                                vm.loadFactorRangeTitle,
                                HeatLoadCalculator().factorRangeText(vm.selectedFactorTempRange),
                                select(L.general.placeholder),
                                onClick = { loadFactorRangeMenuStated.value = true }
                        ) {
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                        FormDropdownMenu(
                                expanded = loadFactorRangeMenuStated.value,
                                items = vm.factorRanges(),
                                width = with(density) { dropdownSize.width.toDp() },
                                itemString = { _, item -> HeatLoadCalculator().factorRangeText(item) },
                                onClick = { _, value -> vm.selectedFactorTempRange = value },
                                onDismissRequest = { loadFactorRangeMenuStated.value = false }
                        )
                    }
                }
            }
            // Four times the default spacer height separates the pickers from the room size field.
            Spacer(Modifier.height(spacerDefaultHeight.times(4)))
            val roomSizeName = roomSize(L.heatload.title)
            // The field is bound to vm.roomSize and the clear action sets it to an empty string.
            // The required-field error shows whenever the value is blank, including before any
            // typing, and the numeric keyboard ends with a Done action.
            FormTextField(
                    roomSizeName,
                    vm.roomSize,
                    inputValue(L.general.placeholder),
                    { vm.roomSize = "" },
                    onValueChange = { vm.roomSize = it },
                    errorMessage = if (vm.roomSize.isBlank()) required(L.error.message) else "",
                    keyboardAction = ImeAction.Done,
                    keyboardType = KeyboardType.Number,
            )
        }

        // This sits outside the calculation type branch, so the result is evaluated even when no
        // type has been chosen.
        Spacer(Modifier.height(spacerDefaultHeight.times(4)))
        // Recomputed from the view model's current state on every recomposition; the same string
        // is used for the check and for display.
        val calculateLoad = vm.calculateLoad()
        val validCalcLoadResult = calculateLoad.toValidNumberValue().toDouble()
        if (validCalcLoadResult > 0.0) {
            val shape = RoundedCornerShape(roundedCornerRadius)
            // The same rounded shape is used for the border and the card, so the 2 dp
            // primary-colour outline follows the rounded corners.
            Card(modifier = Modifier
                .fillMaxWidth()
                .border(2.dp, MaterialTheme.colors.primary, shape)
                .onGloballyPositioned { },
                    shape = shape,
                    backgroundColor = Color.White,
                    elevation = cardElevation,
            ) {
                // The padded column centres the title and the value horizontally inside the card.
                Column(modifier = Modifier.padding(horizontal = viewPaddingX, vertical = viewPaddingY),
                        horizontalAlignment = Alignment.CenterHorizontally) {

                    // The title comes from vm.calculateLoadTitle(). The value below is the
                    // original string, not the parsed double.
                    Text(text = vm.calculateLoadTitle(), style = MaterialTheme.typography.h2)
                    Spacer(Modifier.height(spacerDefaultHeight))
                    Text(
                            text = calculateLoad,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1,
                    )
                }

            }
        }
    }
}
