/*
 * Hosts an operation-data check screen built in Compose. The activity creates a navigation host
 * with a single route, and the main screen collects a mode and seven readings into one shared view
 * model. Every edit to a reading or to the mode clears the view model's showResult flag, so any
 * result card disappears until the Calculate button validates the inputs again and calls
 * processData. When validation fails, the button moves focus to the failing field through one
 * FocusRequester per input. A diagram can be opened full screen, with the chosen drawable passed
 * through vm.diagramID.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.common.toValidNumberValue
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.common.ZoomableImage
import com.peldarel.merchant.android.moduleview.ui.common.CalcTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.OperationDataChecker
import com.mellarix.daikinkmm.UnitConversion
import com.mellarix.daikinkmm.ambientAirTemp
import com.mellarix.daikinkmm.calculate
import com.mellarix.daikinkmm.dischargeAirTemp
import com.mellarix.daikinkmm.diagram
import com.mellarix.daikinkmm.gasPipeTemp
import com.mellarix.daikinkmm.instruction
import com.mellarix.daikinkmm.operationMode
import com.mellarix.daikinkmm.result
import com.mellarix.daikinkmm.sectionIndoor
import com.mellarix.daikinkmm.sectionOutdoor
import com.mellarix.daikinkmm.select
import com.mellarix.daikinkmm.suctionAirTemp
import kotlinx.coroutines.launch

class OperationCheckerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // viewModel() returns the same instance for this activity across recompositions and
            // configuration changes, so the readings entered on the form outlive a rotation.
            val operationCheckerViewModel: OperationCheckerViewModel = viewModel()

            // Copies the launch intent into the view model during composition, before the scaffold
            // below reads pageTitle.
            operationCheckerViewModel.populateIntent(intent = intent)

            // The scaffold hands its title and subtitle setters and its app bar state to the
            // content lambda, which forwards them to the navigation graph.
            TitleAppBarScaffold(
                title = operationCheckerViewModel.pageTitle
            ) { setTitle, setSubtitle, appBarState ->
                OperationCheckerNavigation(
                    navController = navController,
                    viewModel = operationCheckerViewModel,
                    titleChange = setTitle,
                    subtitleChange = setSubtitle,
                    appBarState = appBarState,
                )
            }
        }
    }
}

@Composable
fun OperationCheckerNavigation(
    navController: NavHostController,
    viewModel: OperationCheckerViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState,
) = NavHost(
    navController = navController, startDestination = Routes.OperationChecker.route
) {
    // pageTitle is read once, when the NavHost builder runs, and that captured value is passed to
    // the destination content.
    val pageTitle = viewModel.pageTitle
    // This block runs on every recomposition of the destination, so the title, subtitle and app
    // bar actions are set again each time.
    composable(Routes.OperationChecker.route) {
        // OperationCheckerNavigationContent is called with the captured arguments, and its result
        // is invoked with the destination's scope and back-stack entry.
        OperationCheckerNavigationContent(titleChange, pageTitle, subtitleChange, appBarState, viewModel)(this, it)
    }
}

/**
 * Main screen of the Operation Checker module.
 *
 * @param vm The view model which controls the states of Operation Checker
 */
@Composable
fun OperationCheckerMainScreen(vm: OperationCheckerViewModel) {
    val focusManager = LocalFocusManager.current

    // Focus requesters for form input navigation
    val ( mode, a, b, c, d, e, f ,g) = FocusRequester.createRefs()
    val scrollState = rememberScrollState()
    // Holds a y offset in pixels, taken from positionInParent, which the Calculate button later
    // passes to animateScrollTo.
    val scrollToPosition = remember { mutableStateOf(0f) }             // Coordinates of Result card
    val coroutineScope = rememberCoroutineScope()
    val showDiagram = remember { mutableStateOf(false) }
    // Holds the mode row's measured size in pixels, so the mode dropdown can be given the same
    // width.
    val ddSize = remember { mutableStateOf(Size.Zero) }
    val expandModes = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .verticalScroll(scrollState)
            .pointerInput(Unit) {
                // A tap on any empty part of the form clears focus, which takes focus off
                // whichever text field has it.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
    ) {
        Text(
            text = instruction(L.operationChecker.title), style = MaterialTheme.typography.h2
        )

        Spacer(Modifier.height(spacerDefaultHeight))

        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = diagram(L.operationChecker.title), style = MaterialTheme.typography.body1
            )

            // The diagram to be shown inline
            Surface(
                shape = RoundedCornerShape(10.dp), elevation = 4.dp
            ) {
                Image(
                    painter = painterResource(R.drawable.opcheckdiagram),
                    contentDescription = "Operation Data Check Diagram",
                    modifier = Modifier
                        .size(150.dp)
                        .background(Color.White)
                        .clickable {
                            // diagramID is set before the overlay flag so that the full-screen
                            // overlay paints this drawable instead of one chosen earlier.
                            vm.diagramID = R.drawable.opcheckdiagram
                            showDiagram.value = true
                        },

                    contentScale = ContentScale.FillWidth
                )
            }
        }

        Spacer(Modifier.height(spacerDefaultHeight))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(mode)
                .onGloballyPositioned { ddSize.value = Size(it.size.width.toFloat(), it.size.height.toFloat()) },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Column(Modifier.weight(2f), horizontalAlignment = Alignment.Start) {
                FormButtonRow(
                    title = operationMode(L.operationChecker.title),
                    value = if (vm.mode == OperationDataChecker.OperationMode.None) "" else vm.mode.toString(),
                    placeholder = select(L.general.placeholder),
                    onClick = {
                        expandModes.value = true
                    },
                    trailingIcon = {
                        Image(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(id = R.drawable.remix_ic__arrow_drop_down_line),
                            contentDescription = null
                        )
                    },
                )
                // Only Cooling and Heating are offered, so None cannot be picked again once a mode
                // is chosen. Picking a mode also hides the result, because the old result was
                // computed for the previous mode.
                FormDropdownMenu(expandModes.value, listOf(OperationDataChecker.OperationMode.Cooling, OperationDataChecker.OperationMode.Heating), onClick = { _, it ->
                    vm.mode = it
                    vm.showResult = false
                }, onDismissRequest = {
                    expandModes.value = false
                }, itemString = OperationModeLabel(), width = with(LocalDensity.current) { ddSize.value.width.toDp() })
            }
        }

        SectionHeader(sectionIndoor(L.operationChecker.title))
        Column(
            verticalArrangement = Arrangement.spacedBy(spacerDefaultHeight)
        ) {
            // Every temperature row reads and writes the same vm.tempUnit, so changing the unit in
            // any one row changes it for all six temperature rows.
            DataInputRow(
                "1" + " " + suctionAirTemp(L.operationChecker.title),
                vm.a,
                { vm.a = it
                 // Clearing showResult on each edit means the result card never stays on screen
                 // for values that have changed since the last calculation.
                 vm.showResult = false
                },
                vm.tempUnit,
                listOf(UnitConversion.Temperature.Celcius, UnitConversion.Temperature.Fahrenheit),
                { vm.tempUnit = it },
                focusRequester = a
            )
            DataInputRow(
                "2" + " " + dischargeAirTemp(L.operationChecker.title),
                vm.b,
                { vm.b = it
                 vm.showResult = false
                },
                vm.tempUnit,
                listOf(UnitConversion.Temperature.Celcius, UnitConversion.Temperature.Fahrenheit),
                { vm.tempUnit = it },
                focusRequester = b
            )
        }

        Spacer(Modifier.height(spacerDefaultHeight))

        SectionHeader(sectionOutdoor(L.operationChecker.title))

        Column(
            verticalArrangement = Arrangement.spacedBy(spacerDefaultHeight)
        ) {
            // Row 3 is bound to vm.f, not vm.c; the field letters are not in display order.
            DataInputRow(
                "3" + " " + ambientAirTemp(L.operationChecker.title),
                vm.f,
                { vm.f = it
                 vm.showResult = false
                },
                vm.tempUnit,
                listOf(UnitConversion.Temperature.Celcius, UnitConversion.Temperature.Fahrenheit),
                { vm.tempUnit = it },
                focusRequester = f
            )
            DataInputRow(
                "4" + " " + suctionAirTemp(L.operationChecker.title),
                vm.c,
                { vm.c = it
                 vm.showResult = false
                },
                vm.tempUnit,
                listOf(UnitConversion.Temperature.Celcius, UnitConversion.Temperature.Fahrenheit),
                { vm.tempUnit = it },
                focusRequester = c
            )
            DataInputRow(
                "5" + " " + dischargeAirTemp(L.operationChecker.title),
                vm.d,
                { vm.d = it
                 vm.showResult = false
                },
                vm.tempUnit,
                listOf(UnitConversion.Temperature.Celcius, UnitConversion.Temperature.Fahrenheit),
                { vm.tempUnit = it },
                focusRequester = d
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(text = "6", style = MaterialTheme.typography.body1)
                IconButton(onClick = {
                    vm.diagramID = R.drawable.opcheckgaspipe
                    showDiagram.value = true
                }) { // Shows the gas pipe diagram
                    Icon(
                        imageVector = Icons.Rounded.Settings, contentDescription = null
                    )
                }
                Column {
                    DataInputRow(
                        gasPipeTemp(L.operationChecker.title),
                        vm.e,
                        { vm.e = it
                         vm.showResult = false
                        },
                        vm.tempUnit,
                        listOf(UnitConversion.Temperature.Celcius, UnitConversion.Temperature.Fahrenheit),
                        { vm.tempUnit = it },
                        focusRequester = e
                    )
                }
            }
            // Pressure keeps its own unit, vm.pressureUnit, with MPa and PSI options, so switching
            // it leaves the temperature unit unchanged. The label comes from vm.pressureTitle().
            DataInputRow(
                "7 " + vm.pressureTitle(),
                vm.g,
                { vm.g = it
                 vm.showResult = false
                },
                vm.pressureUnit,
                listOf(UnitConversion.Pressure.MegaPascal, UnitConversion.Pressure.PSI),
                { vm.pressureUnit = it },
                focusRequester = g
            )
        }

        Spacer(Modifier.height(spacerDefaultHeight.times(4)))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = viewPaddingX)
                .onGloballyPositioned {
                    // Position to scroll to once the result is calculated
                    scrollToPosition.value = it.positionInParent().y + spacerDefaultHeight.value
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Focus is cleared before validating, so a field still being edited does not keep
            // focus once the result appears.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    val validated = vm.validateParam()
                    if (validated.first) {
                        vm.processData()
                        // animateScrollTo is a suspend function, so it runs in the composition's
                        // coroutine scope rather than inside the click handler itself.
                        coroutineScope.launch {
                            scrollState.animateScrollTo(scrollToPosition.value.toInt())
                        }
                    } else {
                        // A failed validation hides any earlier result before focus moves to the
                        // failing field.
                        vm.showResult = false
                        when (validated.second) {
                            OperationInput.A -> a.requestFocus()
                            OperationInput.B -> b.requestFocus()
                            OperationInput.C -> c.requestFocus()
                            OperationInput.D -> d.requestFocus()
                            OperationInput.E -> e.requestFocus()
                            OperationInput.F -> f.requestFocus()
                            OperationInput.G -> g.requestFocus()
                            // A missing mode cannot be fixed by typing, so the mode dropdown is
                            // also opened for the user.
                            OperationInput.Mode -> {
                                mode.requestFocus()
                                expandModes.value = true
                            }
                            else -> {}
                        }
                    }
                },
                modifier = Modifier.weight(0.4f),
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = viewPaddingX),
            ) { // Calculate button
                Text(
                    text = calculate(L.general.button),
                    style = MaterialTheme.typography.body1
                )
            }
        }

        Spacer(Modifier.height(spacerDefaultHeight.times(2)))

        // Show the Result card after user clicked the calculate button
        if (vm.showResult) {
            // The card's border turns to the theme's error colour when checkResultError reports an
            // error, and uses the primary colour otherwise.
            val borderColor: Color = if (vm.checkResultError()) {
                MaterialTheme.colors.error
            } else {
                MaterialTheme.colors.primary
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(2.dp, borderColor, RoundedCornerShape(roundedCornerRadius))
                    .onGloballyPositioned {
                        // Get the view coordinates of the Result Card
                        scrollToPosition.value = it.positionInParent().y
                    },
                shape = RoundedCornerShape(roundedCornerRadius),
                backgroundColor = Color.White,
                elevation = cardElevation
            ) {
                Column(
                    modifier = Modifier.padding(
                        horizontal = viewPaddingX,  vertical = viewPaddingY
                    ), horizontalAlignment = Alignment.Start
                ) {
                    // Result header including title and share result icon.
                    val context = LocalContext.current
                    // The chooser intent is rebuilt from vm.shareText() whenever the card
                    // recomposes, so sharing always sends the text for the current result. The
                    // chooser is titled with pageTitle.
                    val shareIntent = Intent.createChooser(
                        Helper.sharingTextIntent(vm.shareText()), vm.pageTitle
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = result(L.operationChecker.title),
                            style = MaterialTheme.typography.h2
                        )
                        IconButton(onClick = {
                            context.startActivity(shareIntent)
                        }) { // Shares the result text
                            Icon(
                                imageVector = Icons.Rounded.Share, contentDescription = null
                            )
                        }
                    }

                    Spacer(Modifier.height(spacerDefaultHeight))

                    // Verbose result section
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            textAlign = TextAlign.Center,
                            text = vm.resultMessages(),
                            style = MaterialTheme.typography.body1,
                        )
                    }
                }
            }
        }
    }

    // The overlay is emitted after the form column and fills the available size with a dark
    // background. It stays visible until the close button resets showDiagram.
    if (showDiagram.value) {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.DarkGray),
            contentAlignment = Alignment.TopStart) {
            // Shows whichever drawable vm.diagramID was last set to: the main diagram from the
            // inline image, or the gas pipe diagram from row 6.
            ZoomableImage(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = vm.diagramID),
                isRotation = false
            )

            IconButton(onClick = {
               showDiagram.value = false  // Hides the diagram
            }) { // Closes the full screen diagram
                Icon(
                    imageVector = Icons.Default.Clear , contentDescription = null
                )
            }
        }

    }
}

@Composable
fun ColumnScope.DataInputRow(
    title: String,
    value: String,
    onValueChange: (String) -> Unit,
    unit: UnitConversion.Unit = UnitConversion.Unknown.Nothing,
    unitOptions: List<UnitConversion.Unit> = listOf(),
    onUnitChange: (UnitConversion.Unit) -> Unit = {},
    focusRequester: FocusRequester = FocusRequester()
) {
    // rememberSaveable keeps each row's menu open or closed across configuration changes.
    val expandUnits = rememberSaveable { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Column(Modifier.weight(0.6f)) {
            Text(text = title, style = MaterialTheme.typography.body1)
        }
        Column(Modifier.fillMaxHeight().weight(0.2f)) {
            // Raw input goes through toValidNumberValue before reaching onValueChange, so the view
            // model only ever receives the filtered string.
            CalcTextField(value = value,
                onValueChange = { input ->
                    onValueChange(input.toValidNumberValue())
                }, background = MaterialTheme.colors.surface, readOnly = false, focusRequester = focusRequester)
        }
        Column(Modifier.weight(0.2f), horizontalAlignment = Alignment.CenterHorizontally) {
            // With the defaults, the button shows the symbol of UnitConversion.Unknown.Nothing and
            // receives true, because the options list is empty.
            UnitButton(onClick = {
                expandUnits.value = true
            }, unit.symbol, unitOptions.isEmpty())
            FormDropdownMenu(
                expandUnits.value,
                unitOptions,
                onClick = { _, u -> onUnitChange(u) },
                onDismissRequest = { expandUnits.value = false },
                itemString = DataInputRowUnitSymbol(),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview19() {
    PeldarelKMMTheme {
        // The preview uses a fresh view model with no intent, so it shows the default state: no
        // mode chosen, empty readings and no result card.
        OperationCheckerMainScreen(OperationCheckerViewModel())
    }
}
