/*
 * Runs a chiller efficiency calculator in a Compose activity. The activity creates a nav
 * controller and a ChillerEfficiencyViewModel, fills the view model from the launching intent, and
 * hands both to a NavHost with four routes: the calculator, history, comparison, and a review
 * route keyed by item id. The calculator screen reads the entered values from the shared view
 * model and shows the derived COP and kW/Ton. In its power section, one of four electrical
 * parameters is computed and the other three are typed in. The history screen lists stored results
 * from ChillerEfficiencyHistoryModel and, in edit mode, offers delete and compare actions for the
 * selected entries.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.common.TitleDetailListItem
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.chillerDataInput
import com.mellarix.daikinkmm.chillerPowerInput
import com.mellarix.daikinkmm.sameTitle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.mellarix.daikinkmm.compare
import com.mellarix.daikinkmm.delete
import com.mellarix.daikinkmm.efficacy
import com.mellarix.daikinkmm.supervise
import java.time.format.DateTimeFormatter
import androidx.compose.foundation.layout.ColumnScope
import com.mellarix.daikinkmm.ChillerEfficiency
import com.mellarix.daikinkmm.calculate
import com.mellarix.daikinkmm.current
import com.mellarix.daikinkmm.powerFactor
import com.mellarix.daikinkmm.powerInput
import com.mellarix.daikinkmm.voltage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.TextButton
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme

/**
 * Entry activity; all of its UI is the Compose content set in onCreate.
 */
class ChillerEfficiencyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // viewModel() is scoped to the activity's ViewModelStoreOwner, so recompositions and
            // configuration changes get back the same instance instead of a fresh one.
            val model = viewModel<ChillerEfficiencyViewModel>()
            // Falls back to an empty title when the intent has no "displayName" extra; this
            // assignment and populateIntent sit inside the composition, so they run again whenever
            // this content recomposes.
            model.pageTitle = intent.getStringExtra("displayName") ?: ""
            model.populateIntent(intent)

            ChillerEfficiencyNavigation(navController, model)
        }
    }
}

// Navigation composable for the chiller efficiency screens: it sets up the nav host
// and the routes for the main page, history, history comparison and history review.
@Composable
fun ChillerEfficiencyNavigation(
    navController: NavHostController,
    viewModel: ChillerEfficiencyViewModel
) {
    // Captured once here and passed to the calculator and review routes.
    val context = LocalContext.current

    // Read once when the nav graph is built and passed as moduleTitle to the three history-related
    // routes.
    val pageTitle = viewModel.pageTitle

    // The history screens share the owner that is current here.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // The calculator route is the start destination, so the other screens are only reached through
    // navController.navigate calls.
    NavHost(
        navController = navController,
        startDestination = Routes.ChillerEfficiency.route
    ) {
        composable(route = Routes.ChillerEfficiency.route) {
            // Builds the screen content object and calls its invoke operator with the current back
            // stack entry, using the same shared view model as every other route.
            with(ShareScreenContent(viewModel = viewModel, context = context, navController = navController)) {
                invoke(it)
            }
        }

        // The history content gets the shared ViewModelStoreOwner along with this composable scope
        // and back stack entry.
        composable(route = Routes.ChillerEfficiencyHistory.route) {
            ChillerEfficiencyDestinationContent(
                viewModelStoreOwner = viewModelStoreOwner,
                moduleTitle = pageTitle,
                viewModel = viewModel,
                navController = navController
            ).Content(this, it)
        }

        composable(route = Routes.ChillerEfficiencyHistoryCompare.route) {
            ChillerEfficiencyCompareDestinationContent(
                viewModelStoreOwner = viewModelStoreOwner,
                moduleTitle = pageTitle,
                viewModel = viewModel
            ).Content(this, it)
        }

        // The "/{itemId}" suffix makes itemId a path argument, so navigating here needs a route
        // such as the review route followed by "/" and an id.
        composable(route = Routes.ChillerEfficiencyHistoryReview.route + "/{itemId}") {
            ResultRouteContent(
                viewModel = viewModel,
                context = context,
                navController = navController,
                moduleTitle = pageTitle
            )(this, it)
        }
    }
}

/**
 * Stacks data input, power input, the result card and site details in one scrolling column;
 * historyMode only reaches SiteDetails.
 */
@Composable
fun EfficiencyCalculatorScreen(viewModel: ChillerEfficiencyViewModel, navController: NavHostController, historyMode: Boolean = false) {
    val focusManager = LocalFocusManager.current
    // The tap detector is keyed on Unit, so it is installed once and keeps the focusManager
    // captured at first composition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                // Tapping outside an input field drops the keyboard focus
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        verticalArrangement = Arrangement.spacedBy(spacerDefaultHeight),
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(L.chillerEfficiency.title.chillerDataInput())
        ChillerDataInput(viewModel)
        SectionHeader(L.chillerEfficiency.title.chillerPowerInput())
        ChillerPowerInput(viewModel)
        Spacer(modifier = Modifier.height(spacerDefaultHeight))


        SectionHeader(L.chillerEfficiency.title.sameTitle())

        // The same shape is given to the border and to the card so the 2 dp outline follows the
        // rounded corners.
        val shape = RoundedCornerShape(roundedCornerRadius)
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 2.dp,
                    shape = shape,
                    color = MaterialTheme.colors.primary
                ),
            shape = shape,
            backgroundColor = Color.White,
            elevation = cardElevation
        ) {
            Column(
                modifier = Modifier.padding(horizontal = viewPaddingX),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both values are recomputed from the view model every time this column
                // recomposes, and nothing is cached between frames.
                val copTxt = viewModel.calculateCOP()
                val kwTonTxt = viewModel.calculateKWTon()
                // The unit is appended after three spaces to the computed text, e.g. "3.2
                // kW/kW".
                TitleDetailListItem(
                    title = "COP",
                    detail = "$copTxt   kW/kW",
                    textPaddingStart = 0.dp
                )
                // The divider is turned off because this is the last row in the card.
                TitleDetailListItem(
                    title = "kW/Ton",
                    detail = "$kwTonTxt   kW/Ton",
                    showDivider = false,
                    textPaddingStart = 0.dp
                )
            }
        }
        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        SiteDetails(navController, viewModel, historyMode)

    }
}

/**
 * The list takes weighted space in the column, and the action row below it appears only while
 * appBarEditing is true.
 */
@Composable
fun EfficiencyHistoryScreen(navController: NavHostController, viewModel: ChillerEfficiencyHistoryModel) {
    // One formatter is created per composition and shared by every history row.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.8f)
        ) {
            // Each row gets the whole list plus its index rather than the item, so the row reads
            // its own entry by position.
            itemsIndexed(viewModel.historyList) { index, item ->
                EfficiencyHistoryItem(viewModel.historyList, viewModel, navController, formatter)(this, index)
            }
        }

        if (viewModel.appBarEditing) {

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = viewPaddingX)
                    .height(rowHeight),
                horizontalArrangement = Arrangement.spacedBy(spacerDefaultWidth),
                Alignment.Top
            ) {
                // Counts true flags, e.g. [true, false, true] gives 2 and countTitle "(2)"; with
                // none selected countTitle is empty and the labels keep a trailing space.
                val selectedCount = viewModel.selectedList.filter { it == true }.size
                val countTitle = if (selectedCount > 0) "($selectedCount)" else ""
                // This matches selectedCount > 0, so Delete is enabled as soon as one entry is
                // selected.
                val isEnabled = viewModel.selectedList.contains(true)
                // Delete goes through removeSelected, which removes the flagged results from the
                // database and from both lists.
                Button(
                    onClick = {
                        viewModel.removeSelected()
                    },
                    Modifier.weight(1f),
                    enabled = isEnabled,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = warningRed,
                        contentColor = MaterialTheme.colors.onPrimary,
                    ),
                    contentPadding = PaddingValues(horizontal = viewPaddingX)
                ) {
                    Text(
                        text = delete(L.general.button) + " " + countTitle,
                        style = MaterialTheme.typography.button
                    )
                }

                // Compare needs at least two selected entries, while Delete needs only one.
                Button(
                    onClick = {
                        navController.navigate(Routes.ChillerEfficiencyHistoryCompare.route)
                    },
                    Modifier.weight(1f),
                    enabled = selectedCount > 1,
                    shape = RoundedCornerShape(50),
                    contentPadding = PaddingValues(horizontal = viewPaddingX)
                ) {
                    Text(
                        text = compare(L.general.button) + " " + countTitle,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
    }
}

/**
 * Builds the history title from two localized chiller strings joined by a space.
 */
fun chillerEfficiencyHistoryTitle(viewModel: ChillerEfficiencyHistoryModel) =
    supervise(L.general.chiller) + " " + efficacy(L.general.chiller)

/**
 * Four rows, one for each PowerInputMode. The row that matches the current mode shows the result
 * of its calculate function and is marked selected. Edits in any row still go to the stored field,
 * and each row's trailing lambda switches powerInputMode to that row's mode.
 */
@Composable
fun ColumnScope.ChillerPowerInput(viewModel: ChillerEfficiencyViewModel) {
    viewModel.apply {
        // The row matching the current mode shows a computed value; the others are entered.
        val isVoltage = powerInputMode == ChillerEfficiency.PowerInputMode.Voltage
        val isCurrent = powerInputMode == ChillerEfficiency.PowerInputMode.Current
        val isPowerFactor = powerInputMode == ChillerEfficiency.PowerInputMode.PowerFactor
        val isPowerInput = powerInputMode == ChillerEfficiency.PowerInputMode.PowerInput

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Right-aligned caption showing the localized calculate label followed by the current
            // mode's string form.
            Text("${calculate(L.general.button)} $powerInputMode", style = MaterialTheme.typography.subtitle1)
        }

        // In Voltage mode this row shows calculateVoltage() instead of the stored voltage; the
        // setter lambda still writes to voltage.
        ParamInputRow(
            voltage(L.chillerEfficiency.title),
            if (isVoltage) calculateVoltage() else { voltage },
            { voltage = it },
            ChillerEfficiency.PowerUnit.Voltage,
            selected = isVoltage,
        ) { powerInputMode = ChillerEfficiency.PowerInputMode.Voltage }
        ParamInputRow(
            current(L.chillerEfficiency.title),
            if (isCurrent) calculateCurrent() else current,
            { current = it },
            ChillerEfficiency.PowerUnit.Current,
            selected = isCurrent,
        ) { powerInputMode = ChillerEfficiency.PowerInputMode.Current }
        ParamInputRow(
            powerFactor(L.chillerEfficiency.title),
            if (isPowerFactor) calculatePowerFactor() else powerFactor,
            { powerFactor = it },
            ChillerEfficiency.PowerUnit.PowerFactor,
            selected = isPowerFactor,
        ) { powerInputMode = ChillerEfficiency.PowerInputMode.PowerFactor }
        ParamInputRow(
            powerInput(L.chillerEfficiency.title),
            if (isPowerInput) calculatePowerInput() else powerInput,
            { powerInput = it },
            ChillerEfficiency.PowerUnit.PowerInput,
            selected = isPowerInput,
        ) { powerInputMode = ChillerEfficiency.PowerInputMode.PowerInput }
    }
}

// Composables for the chiller efficiency screen: a styled unit button and two previews.

// Read-only buttons are drawn plain and disabled; editable ones get a bordered surface.
@Composable
fun UnitButton(onClick:()-> Unit ,text: String,readOnly:Boolean=false) {
    // Read-only buttons get an empty Modifier. Editable ones get a 1 dp rounded primary border, a
    // minimum width of 50 dp and the surface background.
    val modifier = if (readOnly) Modifier else Modifier .border(
            width = 1.dp,
            color = MaterialTheme.colors.primary,
            shape = RoundedCornerShape(com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius))
        .defaultMinSize(minWidth = 50.dp) .background(MaterialTheme.colors.surface)
    // enabled is the inverse of readOnly, so read-only buttons ignore taps and use the disabled
    // styling.
    TextButton(onClick = onClick, modifier = modifier,enabled=!readOnly) {
        Text(
            text = text,
            style= MaterialTheme.typography.h2
        )
    }
}

@Composable
fun ChillerEfficiencyCalculatorPreview() {
    PeldarelKMMTheme {
    }
}

@Composable
fun TrailingIconPreview() {
    PeldarelKMMTheme {
    }
}
