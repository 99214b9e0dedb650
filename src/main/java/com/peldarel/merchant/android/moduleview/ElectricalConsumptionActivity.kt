/*
 * Hosts an electrical consumption calculator in a Compose activity that gets an
 * ElectricalConsumptionViewModel, fills it from the launching intent and passes it to
 * EConsumptionNavigation. EConsumptionNavigation also receives the title callbacks and app bar
 * state from TitleAppBarScaffold, and its NavHost switches between the detail screen and the
 * category and model lists, all sharing that one view model. ElectricalConsumptionScreen reads the
 * view model's selection state to decide which dropdown rows appear. It writes each choice back
 * through the view model's update methods and shows the input and cost values the view model
 * exposes. Every dropdown takes its width from a size measured on the first dropdown row.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.category
import com.mellarix.daikinkmm.combineIndoorUnit
import com.mellarix.daikinkmm.compressorInput
import com.mellarix.daikinkmm.dailyCost
import com.mellarix.daikinkmm.disclaimer
import com.mellarix.daikinkmm.electricCost
import com.mellarix.daikinkmm.energyConsumption
import com.mellarix.daikinkmm.hoursPerDay
import com.mellarix.daikinkmm.inputCurrentLimit
import com.mellarix.daikinkmm.inputValue
import com.mellarix.daikinkmm.annualCost
import com.mellarix.daikinkmm.minFL
import com.mellarix.daikinkmm.model
import com.mellarix.daikinkmm.monthlyCost
import com.mellarix.daikinkmm.outdoorUnit
import com.mellarix.daikinkmm.ratingFL
import com.mellarix.daikinkmm.select
import com.mellarix.daikinkmm.tariff
import com.mellarix.daikinkmm.totalInput

/**
 * Entry activity whose whole UI is set through Compose in onCreate; it holds no fields and keeps
 * all screen state in the view model.
 */
class ElectricalConsumptionActivity : ComponentActivity() {


    /**
     * Builds the content tree once per activity creation; the view model obtained inside keeps its
     * state across configuration changes, while the nav controller is recreated with the
     * composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Remembered so the same controller and back stack survive recompositions of this
            // content lambda.
            val navController = rememberNavController()

            // viewModel() resolves the instance from the activity's ViewModelStore, so every
            // destination below gets the same object.
            var viewModel = viewModel<ElectricalConsumptionViewModel>()
            // These three steps run inside the composable lambda, so they repeat on first
            // composition and on any recomposition of this scope, not just once per launch; a
            // missing "displayName" extra gives an empty title.
            var displayName = intent.getStringExtra("displayName")
            viewModel.pageTitle = displayName?:""
            viewModel.populateIntent(intent)

            // The scaffold supplies setters for title and subtitle plus a shared AppBarState; the
            // module name is copied into that state before the navigation graph is composed.
            TitleAppBarScaffold { setTitle, setSubTitle, appbarState ->
                appbarState.moduleName = viewModel.moduleName

                // The setters are passed on as titleChange and subtitleChange so each destination
                // can set its own header.
                EConsumptionNavigation(
                    navController = navController ,
                    viewModel= viewModel ,
                    titleChange =setTitle,
                    subtitleChange = setSubTitle,
                    appBarState =appbarState )
            }

        }



    }



}

/**
 * Declares a three-route graph whose destinations all share the given view model and nav
 * controller, so a choice made on a list screen is visible to the detail screen through the view
 * model.
 */
@Composable
fun EConsumptionNavigation(
    navController: NavHostController,
    viewModel: ElectricalConsumptionViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState
) {
    // Read once per composition of this function and captured by every destination lambda below.
    val pageTitle = viewModel.pageTitle
    // The detail route is the start destination, so the category and model lists are only reached
    // by navigating from it.
    NavHost(navController = navController, startDestination = Routes.ElectricalConsumption.route) {
        composable(Routes.ElectricalConsumption.route) {
            // Each content function returns a composable lambda that is invoked here with the
            // destination scope and the back stack entry; note this call takes pageTitle before
            // subtitleChange, the opposite order from the two list screens.
            EConsumptionDetailContent(
                titleChange,
                pageTitle,
                subtitleChange,
                viewModel,
                appBarState,
                navController
            )(this, it)
        }
        // Category list takes subtitleChange before pageTitle, unlike the detail content above.
        composable(route = Routes.ECSelectCategory.route) {
            CategoryListContent(
                titleChange,
                subtitleChange,
                pageTitle,
                viewModel,
                navController
            )(this, it)
        }
        // Model list uses the same argument order as the category list.
        composable(route = Routes.ECSelectModel.route) {
            EConsumptionModelListContent(titleChange, subtitleChange, pageTitle, viewModel, navController)(this, it)
        }
    }
}

/**
 * Builds the calculator form: category and model pickers first, then the dropdown rows, input and
 * cost cards only once a model number is set.
 */
@Composable
fun ElectricalConsumptionScreen(
    navController: NavHostController,
    viewModel: ElectricalConsumptionViewModel
) {
    // Vertical scroll lets the full form and the disclaimer stay reachable on short screens.
    Column(
        modifier = Modifier
            .padding(viewPaddingX)
            .verticalScroll(rememberScrollState())
    ) {
        // Tapping the row opens the category list route instead of a dropdown; the label shows
        // whatever selectedCategory currently holds.
        FormButtonRow(
            category(L.electricalConsumption.title),
            value = viewModel.selectedCategory.value,
            placeholder = select(L.general.placeholder),
            onClick = {
                navController.navigate(Routes.ECSelectCategory.route)
            })
        // Shows only the modelNo field of the selected model, which is also the field that gates
        // the rest of the form.
        FormButtonRow(
            model(L.electricalConsumption.title),
            value = viewModel.selectedModel.value.modelNo,
            placeholder = select(L.general.placeholder),
            onClick = {
                navController.navigate(Routes.ECSelectModel.route)
            })
        // Measured width of the first row, reused as the width of every dropdown
        val density = LocalDensity.current.density
        // Held in remember so the measured size survives recomposition; it starts at Size.Zero
        // until row 1 is laid out.
        var constraints by remember {
            mutableStateOf(Size.Zero)
        }
        // With an empty model number nothing below is composed, so none of the dropdowns, text
        // field or cards appear.
        if (viewModel.selectedModel.value.modelNo.isNotEmpty()) {

            // Row 1 is skipped entirely when this list is empty, which also leaves the shared
            // width at zero.
            val currentInputLimits = viewModel.currentInputCurrentLimits()
            // Row 1
            if (currentInputLimits.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned {
                            // Records the size of the whole first row in dp, and every dropdown on
                            // the screen uses its width. If row 1 is not shown, this stays
                            // Size.Zero and the dropdowns in rows 2 and 3 get a width of Dp(0f).
                            constraints = it.size.toSize() / density
                        },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each expand flag is a separate remembered state tied to its position in the
                    // tree, so opening one dropdown does not open the others.
                    var expand by remember { mutableStateOf(false) }
                    // Equal weights split the row width evenly between the two columns after the 8
                    // dp spacing.
                    Column(modifier = Modifier.weight(2f)) {
                        FormButtonRow(
                            inputCurrentLimit(L.electricalConsumption.title),
                            value = viewModel.selectedInputLimit.value,
                            placeholder = select(L.general.placeholder),
                            onClick = {
                                expand = true; },
                            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) });
                        // The dropdown spans the whole measured row width, not just this column;
                        // choosing an item hands the string to updateSelectedLimit.
                        FormDropdownMenu(expand, currentInputLimits,
                            onClick = { index, it ->
                                viewModel.updateSelectedLimit(it)
                            },
                            onDismissRequest = { expand = false }, itemString = { _, item -> item },
                            width = Dp(constraints.width)
                        )
                    }

                    // Separate flag for the indoor combination menu, set by the button and cleared
                    // on dismiss.
                    var expandIndoorCombination by remember { mutableStateOf(false) }
                    Column(modifier = Modifier.weight(2f)) {
                        FormButtonRow(
                            combineIndoorUnit(L.electricalConsumption.title),
                            value = viewModel.selectedIndoorUnitCombination.value,
                            placeholder = select(L.general.placeholder),
                            onClick = {
                                expandIndoorCombination = true
                            },
                            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) })


                        // The item list is fetched from the view model on each recomposition
                        // rather than cached here.
                        FormDropdownMenu(expandIndoorCombination, viewModel.currentIndoorUnitCombination(),
                            onClick = { index, it ->
                                viewModel.updateSelectedIndoorCombination(it)
                            },
                            onDismissRequest = { expandIndoorCombination = false }, itemString = { _, item -> item },
                            width = Dp(constraints.width))
                    }

                }
            }

            // Row 2 appears only when this list has entries.
            val currentModels = viewModel.currentCompressorModels()

            if (currentModels.isNotEmpty()) {
                // With exactly one outdoor unit option it is selected automatically; this runs
                // during composition, so it is repeated on every recomposition while the list size
                // stays 1.
                if (currentModels.size == 1) viewModel.updateSelectedCompressorModel(currentModels.last())
                // Row 2
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Declared in row 2's scope, so it is a different state from the expand flag
                    // in row 1 despite the same name.
                    var expand by remember { mutableStateOf(false) }
                    Column(modifier = Modifier.weight(2f)) {
                        FormButtonRow(
                            outdoorUnit(L.electricalConsumption.title),
                            value = viewModel.selectedCompressorModel.value,
                            placeholder = select(L.general.placeholder),
                            onClick = {
                                expand = true; },
                            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) });
                        // Selecting an entry replaces the auto-selected value with the user's
                        // choice.
                        FormDropdownMenu(expand, currentModels,
                            onClick = { index, it ->
                                viewModel.updateSelectedCompressorModel(it)
                            },
                            onDismissRequest = { expand = false }, itemString = { _, item -> item },
                            width = Dp(constraints.width)
                        )
                    }

                    // Read after the outdoor unit column is composed; when it is empty only the
                    // outdoor unit column is shown, and its weight then gives it the full row
                    // width.
                    val currentCompressorInputs =
                        viewModel.currentOutdoorUnitCompressorInput()

                    if (currentCompressorInputs.isNotEmpty()) {
                        // Same single-option rule as the outdoor unit: one entry is chosen
                        // automatically on each composition.
                        if (currentCompressorInputs.size == 1) {
                            viewModel.updateSelectedCompressorInput(currentCompressorInputs.first())
                        }
                        // Menu flag for the compressor input dropdown, created only while the list
                        // is non-empty.
                        var expandCompressorInput by remember { mutableStateOf(false) }
                        Column(modifier = Modifier.weight(2f)) {
                            FormButtonRow(
                                compressorInput(L.electricalConsumption.title),
                                value = viewModel.selectedCompressorInput.value,
                                placeholder = select(L.general.placeholder),
                                onClick = {
                                    expandCompressorInput = true
                                },
                                trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) })


                            FormDropdownMenu(expandCompressorInput, currentCompressorInputs,
                                onClick = { index, it ->
                                    viewModel.updateSelectedCompressorInput(it)
                                },
                                onDismissRequest = { expandCompressorInput = false }, itemString = { _, item -> item },
                                width = Dp(constraints.width))
                        }
                    }
                }
            }

            // Row 3
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(2f)
                ) {
                    // Every keystroke stores the raw text in tariff and immediately asks the view
                    // model to recompute costs; the number keyboard only changes the keypad, so
                    // the value is not parsed or checked here.
                    FormBaseTextField(
                        title = tariff(L.electricalConsumption.title),
                        value = viewModel.tariff.value,
                        keyboardType = KeyboardType.Number,
                        placeholder = inputValue(L.general.placeholder),
                        onValueChange = {
                            viewModel.tariff.value = it; viewModel.updateElectricityCost()
                        })
                }

                // Flag for the hours-per-day menu in row 3.
                var expand by remember { mutableStateOf(false) }
                Column(modifier = Modifier.weight(2f)) {
                    FormButtonRow(
                        hoursPerDay(L.electricalConsumption.title),
                        value = viewModel.selectedNumHours.value,
                        placeholder = select(L.general.placeholder),
                        onClick = {
                            expand = true; },
                        trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) });
                    // Offers whole hours 1 through 24 as Ints; both the label and the value sent
                    // to updateSelectedHours are the number converted to text, so picking 8 stores
                    // "8".
                    FormDropdownMenu(expand,
                        (1..24).toList(),
                        onClick = { index, it ->
                            viewModel.updateSelectedHours(it.toString())
                        },
                        onDismissRequest = { expand = false }, itemString = { _, item -> item.toString() },
                        width = Dp(constraints.width)
                    )
                }
            }

            // Card 1
            val padding = PaddingValues(vertical = 5.dp)

            // Shows the rating and minimum values as labelled pairs under the total input heading,
            // with 5 dp vertical padding and a border in the primary color.
            SingleBox(
                totalInput(L.electricalConsumption.title),
                listOf(
                    Pair(ratingFL(L.electricalConsumption.title), viewModel.ratingFL.value),
                    Pair(minFL(L.electricalConsumption.title), viewModel.minFL.value),
                ), paddingValues = padding, showBorder = true,
                borderColor = MaterialTheme.colors.primary
            )


            // Second bordered card listing energy use and the three cost figures, spaced 12 dp
            // apart.
            BaseCard(paddingValues = padding, showBorder = true, borderColor = MaterialTheme.colors.primary) {
                Column(modifier = Modifier.padding(rowSpacing), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        LabelValueCell("${energyConsumption(L.electricalConsumption.title)}", viewModel.energyConsumption.value, textAlign = TextAlign.End)
                    }
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Given an empty value, so this row acts as a heading for the cost rows
                        // below it.
                        LabelValueCell("${electricCost(L.electricalConsumption.title)}", "", textAlign = TextAlign.End)
                    }
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The dollar sign is prepended here; the view model values for daily,
                        // monthly and annual cost are shown as they are, with no formatting.
                        LabelValueCell("${dailyCost(L.electricalConsumption.title)}", "$" + viewModel.dailyCost.value, textAlign = TextAlign.End)
                    }
                    Row(modifier = Modifier.fillMaxWidth()) {
                        LabelValueCell("${monthlyCost(L.electricalConsumption.title)}", "$" + viewModel.monthlyCost.value, textAlign = TextAlign.End)
                    }
                    Row(modifier = Modifier.fillMaxWidth()) {
                        LabelValueCell("${annualCost(L.electricalConsumption.title)}", "$" + viewModel.annualCost.value, textAlign = TextAlign.End)
                    }
                }
            }

           // Separates the cost card from the disclaimer text.
           Spacer(Modifier.height(spacerDefaultHeight))

            // Disclaimer uses the caption style, below the results and inside the model-selected
            // branch.
            Text(
                style = MaterialTheme.typography.caption,
                text = disclaimer(L.electricalConsumption.title)
            )
        }
    }
}

/**
 * Preview rendered in night mode with the system UI frame visible.
 */
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun EConsumptionPreview() {
    // Wraps the preview in the app theme so colors and typography match the running app.
    PeldarelKMMTheme {
    }
}
