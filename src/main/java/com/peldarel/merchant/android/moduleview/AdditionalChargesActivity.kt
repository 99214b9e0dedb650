/*
 * Hosts the additional-charge calculators. The activity creates one view model, loads calculator
 * definitions into it and mounts a navigation host; the list, calculator, model and capacity
 * routes all read and write that same instance. AddChargeCalculatorScreen picks a screen by
 * calculator type. The standard, VRV and RMKD screens keep their inputs in remembered Compose
 * state, recompute their figures during recomposition, and each installs its own share button in
 * the shared app bar state. Share text for the standard and VRV screens is built by plain
 * functions that read the same state the screens show, and only once a model is selected.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.AddChargeCalculatorType
import com.mellarix.daikinkmm.enumType
import android.content.Intent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.AddChargeCalculation
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.additionalCharge
import com.mellarix.daikinkmm.additionalChargeUnit
import com.mellarix.daikinkmm.calculationEnumType
import com.mellarix.daikinkmm.lengthMax
import com.mellarix.daikinkmm.model
import com.mellarix.daikinkmm.standardCharge
import com.mellarix.daikinkmm.standardChargeUnit
import com.mellarix.daikinkmm.totalAdditionalChargeAmount
import com.mellarix.daikinkmm.totalChargeAmount
import java.text.DecimalFormat
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.CoreAPI
import android.content.Context
import com.mellarix.daikinkmm.weightUnit
import com.mellarix.daikinkmm.vrvPipeRefrigerant
import com.mellarix.daikinkmm.systemCorrection
import com.mellarix.daikinkmm.chargeUnit
import com.mellarix.daikinkmm.capIndexCorrection
import com.mellarix.daikinkmm.ModelRefrigerantLookup
import com.mellarix.daikinkmm.ModelRefrigerantData
import com.mellarix.daikinkmm.ModelCapacityLookup
import com.mellarix.daikinkmm.ModelCapacityData
import com.mellarix.daikinkmm.AddChargeAddUpTable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.peldarel.merchant.android.moduleview.ui.theme.LocalAppColorPallet
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mellarix.daikinkmm.additionalChargeAmount
import androidx.compose.material.Text
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.moduleview.ui.common.ZoomableImage
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import androidx.compose.foundation.layout.width
import com.peldarel.merchant.android.moduleview.ui.common.SegmentedControl
import com.peldarel.merchant.android.moduleview.ui.common.TextFieldStepper

class AdditionalChargesActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController: NavHostController = rememberNavController()
            // The same instance is passed explicitly to every route, so a calculator, model or
            // capacity chosen on one screen is visible on the others.
            val viewModel = viewModel<AdditionalChargesViewModel>()

            // Both calls run inside the composable content rather than before setContent, so they
            // repeat whenever this scope recomposes. loadData clears the calculator list before
            // adding, so a repeat replaces the list instead of appending a second copy.
            viewModel.populateIntent(intent)

            viewModel.loadData(applicationContext)

            TitleAppBarScaffold{ setTitle, setSubtitle, appBarState ->
                viewModel.moduleName.also { appBarState.moduleName = it }

                AdditionalChargesNavigation(
                    navController, viewModel,
                    setTitle, setSubtitle, appBarState
                )
            }
        }
    }
}

/**
 * Registers four destinations in one NavHost starting at the calculator list; the calculator,
 * model and capacity routes each carry a calcId path segment.
 */
@Composable
fun AdditionalChargesNavigation(
    navController: NavHostController,
    viewModel: AdditionalChargesViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState
) {
    val context = LocalContext.current

    NavHost(
        navController = navController,
        startDestination = Routes.AdditionalCharges.route
    ) {

        // Each ...Content call returns a function that is invoked right away with the navigation
        // scope and the back-stack entry.
        composable(Routes.AdditionalCharges.route) {
            CalculatorListContent(titleChange, viewModel, subtitleChange, appBarState, navController)(this, it)
        }

        // Calculator Screen
        composable("${Routes.AdditionalChargesCalculator.route}/{calcId}") { backStackEntry ->
            CalculatorDetailContent(viewModel, subtitleChange, titleChange, navController, appBarState, context)(this, backStackEntry)
        }

        // Select Models Screen
        composable("${Routes.AdditionalChargesSelectModel.route}/{calcId}") { backStackEntry ->
            ModelListContent(viewModel, titleChange, subtitleChange, appBarState, navController)(this, backStackEntry)
        }

        // Select Capacity Screen
        composable("${Routes.AdditionalChargesSelectCapacity.route}/{calcId}") { backStackEntry ->
            AdditionalChargesNavigationComposable(viewModel, subtitleChange, titleChange, appBarState, navController)(this, backStackEntry)
        }
    }
}

/**
 * Receives the selection as plain parameters, so the same model and capacity reach whichever typed
 * screen is shown. onCapacityChangeClick defaults to a no-op and only the VRV screen uses it.
 */
@Composable
fun AddChargeCalculatorScreen(
    calculator: AddChargeCalculator,
    navController: NavHostController,
    appBarState: AppBarState,
    selectedModel: String,
    selectedCapacityIndex: Int,
    onModelChangeClick: () -> Unit,
    onCapacityChangeClick: () -> Unit = {}
) {
    // The type derived by enumType() selects exactly one screen; any type not listed below renders
    // nothing.
    val calculatorType = calculator.enumType()
    
    when (calculatorType) {
        AddChargeCalculatorType.StandardAdditional -> StandardAdditionalCalculatorScreen(calculator, selectedModel, onModelChangeClick, appBarState)
        AddChargeCalculatorType.VRV -> VRVCalculatorScreen(calculator, selectedModel, selectedCapacityIndex, onModelChangeClick, onCapacityChangeClick, appBarState)
        AddChargeCalculatorType.RMKD -> RMKDCalculatorScreen(calculator, appBarState)
        AddChargeCalculatorType.VRV4 -> {
            val context = LocalContext.current
            // A separate view model holds the VRV4 inputs; viewModel() returns the same instance
            // across recompositions of this branch.
            val viewModel: Vrv4ViewModel = viewModel()

            // Assigned on every recomposition, so the view model always carries the name of the
            // calculator currently shown.
            viewModel.calculatorName = calculator.name

            // Load saved data when screen opens
            LaunchedEffect(true) {
                // The constant key makes the load run once when this branch enters composition,
                // not on each recomposition.
                viewModel.loadData(context)
            }

            // Update app bar actions
            appBarState.actions = {
                IconButton(
                    onClick = {
                        viewModel.saveData(context)
                            ?.let {
                                // A non-null result from saveData clears the app bar actions and
                                // so removes this save button; a null result leaves the button in
                                // place.
                                appBarState.actions = {}
                            }
                    }
                ) {
                    Icon(Icons.Default.Save, contentDescription = "Save")
                }
            }

            VRV4CalculatorScreen(viewModel)
        }
        else -> {}
    }
}

/**
 * Standard calculator: the user picks a model and enters a length. The charge details and totals
 * for the first config entry with that model name are shown below, and the same inputs feed the
 * share text.
 */
@Composable
fun StandardAdditionalCalculatorScreen(
    calculator: AddChargeCalculator,
    selectedModel: String,
    onModelChangeClick: () -> Unit,
    appBarState: AppBarState
) {

    val focusManager = LocalFocusManager.current
    // Allows up to 4 fraction digits and 15 integer digits, with grouping from the default locale;
    // for example, 1234.56789 shows as 1,234.5679 in an English locale.
    val optionalFormat = DecimalFormat().also {
        it.maximumFractionDigits = 4
        it.maximumIntegerDigits = 15
    }


    // rememberSaveable keeps the entered length across configuration changes; it is 0.0 until the
    // user types.
    val lengthState = rememberSaveable {
        mutableDoubleStateOf(0.0)
    }

    val context = LocalContext.current
    // The chooser intent is built during composition from the share text of that moment.
    // shareAction only re-checks that the text is non-empty and then launches this prebuilt
    // intent.
    val sharingIntent = Intent.createChooser(
        Helper.sharingTextIntent(shareText(selectedModel, calculator, optionalFormat, lengthState)),
        calculator.name
    )

    // Replaces the shared app bar actions on each composition, so the share button belongs to
    // whichever screen composed last.
    appBarState.actions = {
        IconButton(onClick = {
            shareAction(
                context,
                sharingIntent,
                appBarState,
                calculator,
                selectedModel,
                optionalFormat,
                lengthState
            )

        }) {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = "Localized description",
                tint = MaterialTheme.colors.onSurface
            )
        }
    }

    // Tapping empty space in the list clears focus, which dismisses the keyboard.
    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
        .pointerInput(Unit) {
            detectTapGestures(
                onTap = { focusManager.clearFocus() }
            )
        }) {

        item {
            // The model selector is always shown; every other row appears only once a model is
            // chosen and found.
            modelSelector(selectedModel, onModelChangeClick)
        }

        if (selectedModel.isNotEmpty()) {
            // Matches by name against configData. With duplicate names only the first entry is
            // used, and an unknown name leaves just the selector on screen.
            val selectedModelData = calculator.configData.filter { it.name == selectedModel }

            if (selectedModelData.isNotEmpty()) {
                val modelData = selectedModelData.first()


                item {
                    lengthField(modelData, lengthState)
                }

                item {
                    Spacer(modifier = Modifier.height(viewVerticalPadding))
                }

                item {
                    chargeDetails(modelData)
                }

                item { Spacer(modifier = Modifier.height(viewVerticalPadding)) }


                item {
                    chargeSummary(modelData, lengthState, optionalFormat)
                }


            }


        }

    }

}

/**
 * Opens the chooser with the standard calculator's share text and logs the share; with no model
 * chosen the text is empty and nothing happens.
 */
private fun shareAction(
    context: Context,
    sharingIntent: Intent,
    appBarState: AppBarState,
    calculator: AddChargeCalculator,
    selectedModel: String,
    optionalFormat: DecimalFormat,
    lengthState: MutableDoubleState
) {
    if (shareText(selectedModel, calculator, optionalFormat, lengthState).isNotEmpty()) {
        context.startActivity(sharingIntent)
        // The log entry is written after the chooser starts, tagged with the app bar's module
        // name, the calculator name and the model.
        CoreAPI().feedLog(appBarState.moduleName, calculator.name, selectedModel, LogAction.SHARE)
    }
}

/**
 * Reads the current length from the saveable state, so the share text uses the same value the
 * field holds.
 */
private fun lengthValue(value: MutableDoubleState) = value.doubleValue

/**
 * Builds the standard share text in this order: calculator name, model, entered length, each
 * standard and additional charge row with its range, then the totals for that length. It returns
 * an empty string only when no model is selected. A model not found in configData still gets its
 * name line and the closing line.
 */
private fun shareText(
    selectedModel: String,
    calculator: AddChargeCalculator,
    optionalFormat: DecimalFormat,
    lengthState: MutableDoubleState
): String {

    return if (selectedModel.isNotEmpty()) {
        StringBuilder().apply {
            append(calculator.name + "\n\n")

            append(model(L.additionalCharges.title) + " : $selectedModel\n")

            val selectedModelData = calculator.configData.filter { it.name == selectedModel }

            if (selectedModelData.isNotEmpty()) {
                val modelData = selectedModelData.first()

                // The label carries the model's maximum length and length unit, and the value is
                // the entered length.
                append(
                    lengthMax(
                        L.additionalCharges.title,
                        modelData.maxLength.toString(),
                        modelData.unitLength
                    ) + " : ${lengthValue(lengthState)}\n"
                )


                modelData.standardCharges.forEach { data ->
                    val calculationEnumType = data.calculationEnumType()
                    // Range rows use the charge unit and PerMeter rows use charge per length unit;
                    // with unitCharge "kg" and unitLength "m", a PerMeter row shows "kg/m". Any
                    // other calculation type leaves the unit blank.
                    val unitText = when (calculationEnumType) {
                        AddChargeCalculation.Range -> modelData.unitCharge
                        AddChargeCalculation.PerMeter -> "${modelData.unitCharge}/${modelData.unitLength}"
                        else -> ""
                    }
                    append(
                        standardChargeUnit(L.additionalCharges.title, unitText) + " : ${data.charge}\n" +
                                "${data.minRange} - ${data.maxRange}${modelData.unitLength}\n"
                    )
                }


                // Additional rows follow the same unit rule as the standard rows above.
                modelData.additionalCharges.forEach { data ->
                    val calculationEnumType = data.calculationEnumType()
                    val unitText = when (calculationEnumType) {
                        AddChargeCalculation.Range -> modelData.unitCharge
                        AddChargeCalculation.PerMeter -> "${modelData.unitCharge}/${modelData.unitLength}"
                        else -> ""
                    }
                    append(
                        additionalChargeUnit(L.additionalCharges.title, unitText) + " : ${data.charge}\n" +
                                "${data.minRange} - ${data.maxRange}${modelData.unitLength}\n"
                    )
                }


                // Both totals come from the config data for the entered length. The first printed
                // total is their sum and the second is the additional part alone; for example, 1.2
                // and 0.35 print 1.55 and 0.35, each followed by unitCharge.
                val totalStandardCharge = modelData.standardCharge(lengthValue(lengthState))
                val totalAdditionalCharge = modelData.additionalCharge(lengthValue(lengthState))


                append(
                    "\n" + totalChargeAmount(L.additionalCharges.title) + " : ${
                        optionalFormat.format(
                            (totalStandardCharge + totalAdditionalCharge)
                        )
                    } ${modelData.unitCharge}\n"
                )

                append(
                    totalAdditionalChargeAmount(L.additionalCharges.title) + " : ${
                        optionalFormat.format(
                            totalAdditionalCharge
                        )
                    } ${modelData.unitCharge}\n"
                )

            }
            append("\nhttps://app.example/share")
        }.toString()
    } else {
        ""
    }
}

/**
 * VRV calculator: combines up to three optional parts of the calculator, namely an add-up table of
 * pipe rows, a model-to-refrigerant lookup and a model-and-capacity lookup. The combined
 * additional charge is shown at the bottom.
 */
@Composable
fun VRVCalculatorScreen(
    calculator: AddChargeCalculator,
    selectedModel: String,
    selectedCapacityIndex: Int,
    onModelChangeClick: () -> Unit,
    onCapacityChangeClick: () -> Unit,
    appBarState: AppBarState,
) {
    val focusManager = LocalFocusManager.current
    // The localized feet string is only the starting unit; an add-up table or a model-refrigerant
    // lookup overwrites it below.
    val feet = stringResource(id = R.string.feet)
    var resultMetric by rememberSaveable {
        mutableStateOf(feet)
    }

    // Uses remember rather than rememberSaveable, so the add-up entries survive recomposition but
    // not a configuration change.
    val addUpChargeList = remember {
        mutableStateListOf<Pair<String, String>>()
    }

    // These are plain locals, not remembered state, so each recomposition takes them afresh from
    // the selected model and capacity (0.0 when nothing matches).
    val modelCapacityData = calculator.modelCapacityLookup?.modelCapacity?.firstOrNull { it.modelName == selectedModel }
    var modelRefrigerantCharge = calculator.modelRefrigerantLookup?.modelRefrigerant
        ?.firstOrNull { it.modelName == selectedModel }?.refrigerant ?: 0.0
    var modelCapacityCharge = modelCapacityData?.refrigerant ?: 0.0
    // getOrNull keeps a -1 or out-of-range capacity index from throwing and yields 0.0 instead.
    var modelCapacityCorrectionCharge = modelCapacityData?.capacity?.getOrNull(selectedCapacityIndex) ?: 0.0

    // Uses the same 4-fraction-digit format as the standard screen and is applied to the combined
    // total.
    val df = DecimalFormat().apply {
        maximumFractionDigits = 4
        maximumIntegerDigits = 15
    }

    val context = LocalContext.current
    // Each click wraps the current values in fresh holders, so anything the share code writes into
    // them stays within that one share and never changes this screen's locals.
    appBarState.actions = {
        IconButton(
            onClick = {
                VrvCalculatorShareAction(
                    calculator,
                    context,
                    appBarState,
                    selectedModel,
                    addUpChargeList,
                    Ref.DoubleRef().apply { element = modelRefrigerantCharge },
                    Ref.DoubleRef().apply { element = modelCapacityCharge },
                    selectedCapacityIndex,
                    Ref.DoubleRef().apply { element = modelCapacityCorrectionCharge },
                    df,
                    mutableStateOf(resultMetric)
                )()
            }
        ) {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = "Share",
                tint = MaterialTheme.colors.onSurface
            )
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = viewPaddingX,
                vertical = viewPaddingY
            )
            .pointerInput(Unit) {
                // Tapping outside a field dismisses the keyboard
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus()
                    }
                )
            },
        verticalArrangement = Arrangement.spacedBy(spacerDefaultHeight)
    ) {
        // Add up table calculator
        calculator.addUpTable?.let { table ->
            resultMetric = table.resultMetric

            item {
                AdditionalChargeItem(
                    title = stringResource(id = R.string.add_up_table)
                )
            }
            // The table is shown only when pipe sizes and refrigerant amounts pair up one to one.
            // Otherwise the add-up list is not touched and keeps whatever it held.
            if (table.liquidPipeSize.size == table.refrigerantAmount.size) {
                // One empty pair per refrigerant amount gives the add-up list one slot per table
                // row. The list is refilled only when its size differs, so entered lengths stay.
                val emptyRows = table.refrigerantAmount.map {
                    "" to ""
                }.toTypedArray()
                if (addUpChargeList.size != emptyRows.size) {
                    addUpChargeList.clear()
                    addUpChargeList.addAll(
                        emptyRows
                    )
                }

                item {
                    AddUpTable(
                        addUpTable = table,
                        addUpChargeList = addUpChargeList
                    )
                }
            }
        }

        // Model and refrigerant calculator
        calculator.modelRefrigerantLookup?.let { modelRefrigerantLookup ->
            resultMetric = modelRefrigerantLookup.resultMetric
            // This lookup sets resultMetric after the add-up table does, so when both exist the
            // total uses the lookup's unit.
            item {
                AdditionalChargeItem(
                    title = stringResource(id = R.string.model_and_refrigerant),
                    subTitle = stringResource(
                        id = R.string.f_m,
                        modelRefrigerantLookup.localizedTableTitle
                    )
                )
                // Shows "model: charge unit" for the selected model, or an empty field before a
                // model is picked; tapping the field opens model selection.
                ActionTextField(
                    value = when {
                        selectedModel.isEmpty() -> ""
                        else -> "$selectedModel: ${modelRefrigerantCharge.createDoubleString()} ${modelRefrigerantLookup.resultMetric}"
                    },
                    onTextFieldClick = { onModelChangeClick.invoke() }
                )
            }
        }

        // Model and pipe capacity calculator
        calculator.modelCapacityLookup?.let { modelCapacityLookup ->
            item {
                AdditionalChargeItem(
                    title = stringResource(id = R.string.model_name)
                )
            }

            item {
                ActionTextField(
                    value = when {
                        selectedModel.isEmpty() -> ""
                        else -> "$selectedModel: ${modelCapacityCharge.createDoubleString()} ${modelCapacityLookup.resultMetric}"
                    },
                    onTextFieldClick = { onModelChangeClick.invoke() }
                )
            }

            item {
                ActionTextField(
                    value = when {
                        // A negative index leaves the field empty so the choose-capacity
                        // placeholder can show.
                        selectedCapacityIndex < 0 -> ""
                        else -> {
                            // The branches are tried in order. If refrigerantAmount and
                            // capacityLabels have the same size, the field shows the label,
                            // capacity unit and correction charge. Otherwise, a single refrigerant
                            // amount shows just the first label, and any other size shows nothing.
                            // With one amount and one label, the first branch wins.
                            when (modelCapacityLookup.refrigerantAmount.size) {
                                modelCapacityLookup.capacityLabels.size -> {
                                    "${
                                        modelCapacityLookup.capacityLabels.getOrNull(selectedCapacityIndex)
                                    } ${modelCapacityLookup.capacityMetric}, ${modelCapacityCorrectionCharge.createDoubleString()} ${modelCapacityLookup.resultMetric}"
                                }

                                1 -> {
                                    "${modelCapacityLookup.capacityLabels.getOrNull(0)} ${
                                        modelCapacityLookup.capacityMetric
                                    }"
                                }

                                else -> {
                                    ""
                                }
                            }
                        }
                    },
                    placeholder = R.string.choose_capacity,
                    onTextFieldClick = { onCapacityChangeClick.invoke() }
                )
            }
        }

        item {
            // A positive capacity charge gives capacity charge plus add-up sum plus correction,
            // for example 2.5 + 1.2 + 0.3 = 4. Otherwise the total is the model refrigerant charge
            // plus the add-up sum. The formatted figure and resultMetric fill the string resource.
            AdditionalChargeItem(
                title = stringResource(
                    id = R.string.additional_charging
                ),
                subTitle = stringResource(
                    id = R.string.additional_charging_detail,
                    if ((modelCapacityCharge > 0.0))
                        (
                                df.format(
                                    (modelCapacityCharge + addUpChargeList.sumOfRefrigerant() + modelCapacityCorrectionCharge)
                                )
                                )
                    else
                        (
                                df.format(
                                    (modelRefrigerantCharge + addUpChargeList.sumOfRefrigerant())
                                )
                                ).toString(), resultMetric
                )
            )
        }
    }
}

// Builds the plain-text summary that is shared; stores the calculator's result unit in resultMetric
fun vrvCalculatorShareText(
    selectedModel: String,
    calculator: AddChargeCalculator,
    pipeRows: SnapshotStateList<Pair<String, String>>,
    modelRefrigerantAmount: Ref.DoubleRef,
    modelCapacityRefrigerantAmount: Ref.DoubleRef,
    capacityIndex: Int,
    capacityAmount: Ref.DoubleRef,
    decimalFormatter: DecimalFormat,
    resultMetric: MutableState<String>
): String {
    // With no selected model the function returns an empty string; every section below needs a
    // model.
    if (selectedModel.isNotEmpty()) {
        val builder = StringBuilder()
        builder.append(calculator.name + "\n\n")
        // Each part the calculator has adds its own section. Both the table and the refrigerant
        // lookup write resultMetric, so when both exist the total line uses the lookup's unit.
        if (calculator.addUpTable != null) {
            val addUpTable: AddChargeAddUpTable = calculator.addUpTable!!
            resultMetric.value = addUpTable.resultMetric
            builder.append(vrvPipeRefrigerant(L.additionalCharges.title) + "\n")
            if (addUpTable.liquidPipeSize.size == addUpTable.refrigerantAmount.size) {
                val rowCount = addUpTable.liquidPipeSize.size
                // Writes one line per table row: pipe size, refrigerant amount with its unit, then
                // the first value entered for that row with the pipe-size unit. pipeRows is read
                // by the same index.
                for (index in 0 until rowCount) {
                    builder.append(addUpTable.liquidPipeSize[index] + " "
                            + addUpTable.refrigerantAmount[index] + " "
                            + addUpTable.refrigerantAmountMetric + " : " + pipeRows[index].first
                            + addUpTable.liquidPipeSizeMetric + "\n")
                }
                builder.append("\n")
            }
        }
        if (calculator.modelRefrigerantLookup != null) {
            val modelRefrigerantLookup: ModelRefrigerantLookup = calculator.modelRefrigerantLookup!!
            resultMetric.value = modelRefrigerantLookup.resultMetric
            builder.append(model(L.additionalCharges.title) + " : " + selectedModel + "\n")
            if (selectedModel.isNotEmpty()) {
                val matches: List<ModelRefrigerantData> =
                    modelRefrigerantLookup.modelRefrigerant.filter { it.modelName == selectedModel }
                // A matched model overwrites the caller's amount in the holder; with no match, the
                // value passed in is kept and printed.
                if (matches.isNotEmpty()) {
                    modelRefrigerantAmount.element = matches.first().refrigerant
                }
                builder.append(weightUnit(L.additionalCharges.title, modelRefrigerantLookup.refrigerantAmountMetric)
                        + " : " + modelRefrigerantAmount.element + "\n\n")
            }
        }
        if (calculator.modelCapacityLookup != null) {
            val modelCapacityLookup: ModelCapacityLookup = calculator.modelCapacityLookup!!
            builder.append(systemCorrection(L.additionalCharges.title) + "\n")
            builder.append(model(L.additionalCharges.title) + " : " + selectedModel + "\n")
            if (selectedModel.isNotEmpty()) {
                val matches: List<ModelCapacityData> =
                    modelCapacityLookup.modelCapacity.filter { it.modelName == selectedModel }
                if (matches.isNotEmpty()) {
                    modelCapacityRefrigerantAmount.element = matches.first().refrigerant
                }
                builder.append(weightUnit(L.additionalCharges.title, modelCapacityLookup.refrigerantAmountMetric)
                        + " : " + modelCapacityRefrigerantAmount.element + "\n")
                // Correction lines are written only for an index inside capacityLabels, so -1 or a
                // too-large index skips them and leaves capacityAmount as passed.
                if (capacityIndex > -1 && modelCapacityLookup.capacityLabels.size > capacityIndex) {
                    val capacityLabel = modelCapacityLookup.capacityLabels[capacityIndex]
                    builder.append(capIndexCorrection(L.additionalCharges.title) + " : " + capacityLabel + "\n")
                    if (capacityIndex > -1 && modelCapacityLookup.capacityLabels.size > capacityIndex) {
                        val capacityMatches: List<ModelCapacityData> =
                            modelCapacityLookup.modelCapacity.filter { it.modelName == selectedModel }
                        if (capacityMatches.isNotEmpty()) {
                            val data = capacityMatches.first()
                            // The correction is taken only when this model's capacity list is long
                            // enough; otherwise the passed value stays.
                            if (data.capacity.size > capacityIndex) {
                                capacityAmount.element = data.capacity[capacityIndex].toDouble()
                            }
                        }
                        builder.append(chargeUnit(L.additionalCharges.title, modelCapacityLookup.refrigerantAmountMetric)
                                + " : " + capacityAmount.element + "\n\n")
                    }
                }
            }
        }
        // Each pipe row adds its two entered values multiplied together; for example, ("2", "0.5")
        // adds 1.0. A row with a blank or non-numeric value throws NumberFormatException and adds
        // nothing.
        var pipeTotal = 0.0
        for (pair in pipeRows) {
            try {
                pipeTotal += pair.first.toDouble() * pair.second.toDouble()
            } catch (e: NumberFormatException) {
                // Rows that are not valid numbers add nothing
            }
        }
        // This total adds the pipe sum and all three holder amounts, for example 1.0 + 3.2 + 0 + 0
        // = 4.2. It is formatted with the caller's formatter and followed by the last resultMetric
        // written.
        val total = pipeTotal + modelRefrigerantAmount.element + modelCapacityRefrigerantAmount.element + capacityAmount.element
        return builder.append(additionalChargeAmount(L.additionalCharges.title) + " : "
                + decimalFormatter.format(total) + " " + resultMetric.value + "\n\n")
            .append("\nhttps://link.example/additional-charges").toString()
    }
    return ""
}

/**
 * RMKD calculator: thirteen pipe segments, a to m, each with a saved length and pipe size, plus a
 * layout image and a result card. Every length or pipe edit reruns the calculation, which writes
 * the total and any error message into saved state.
 */
@Composable
fun RMKDCalculatorScreen(calculator: AddChargeCalculator, appBarState: AppBarState) {
    val context = LocalContext.current
    val decimalFormat = DecimalFormat().apply { maximumFractionDigits = 3; maximumIntegerDigits = 15 }
    val aLength = rememberSaveable { mutableStateOf(0.0) }
    val bLength = rememberSaveable { mutableStateOf(0.0) }
    val cLength = rememberSaveable { mutableStateOf(0.0) }
    val dLength = rememberSaveable { mutableStateOf(0.0) }
    val eLength = rememberSaveable { mutableStateOf(0.0) }
    val fLength = rememberSaveable { mutableStateOf(0.0) }
    val gLength = rememberSaveable { mutableStateOf(0.0) }
    val hLength = rememberSaveable { mutableStateOf(0.0) }
    val iLength = rememberSaveable { mutableStateOf(0.0) }
    val jLength = rememberSaveable { mutableStateOf(0.0) }
    val kLength = rememberSaveable { mutableStateOf(0.0) }
    val lLength = rememberSaveable { mutableStateOf(0.0) }
    val mLength = rememberSaveable { mutableStateOf(0.0) }
    // Every segment starts at ∅9.5; only c to m can be switched to the other size in the rows
    // below.
    val aPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val bPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val cPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val dPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val ePipe = rememberSaveable { mutableStateOf("∅9.5") }
    val fPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val gPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val hPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val iPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val jPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val kPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val lPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val mPipe = rememberSaveable { mutableStateOf("∅9.5") }
    // Holds the calculation result as text; empty means no result yet, and the card then shows a
    // dash.
    val totalChargedLength = rememberSaveable { mutableStateOf("") }
    val errorMessageText = rememberSaveable { mutableStateOf("") }

    // Passed as the smaller pipe size to both the share text and the calculation.
    val smallPipe = "∅6.4"
    // Built on each composition of this screen from the state holders as they are at that time.
    val shareIntent = Intent.createChooser(
        Helper.sharingTextIntent(
            buildShareText(
                calculator,
                decimalFormat,
                aPipe,
                aLength,
                bPipe,
                bLength,
                cPipe,
                cLength,
                dPipe,
                dLength,
                ePipe,
                eLength,
                fPipe,
                fLength,
                gPipe,
                gLength,
                hPipe,
                hLength,
                iPipe,
                iLength,
                jPipe,
                jLength,
                kPipe,
                kLength,
                lPipe,
                lLength,
                mPipe,
                mLength,
                smallPipe,
                context,
                totalChargedLength,
                errorMessageText
            )
        ), calculator.name
    )

    // Recomputes the total charge and error message from all current inputs.
    fun recalculate() = calculateResult(
        smallPipe,
        context,
        aLength,
        bLength,
        cLength,
        dLength,
        eLength,
        fLength,
        gLength,
        hLength,
        iLength,
        jLength,
        kLength,
        lLength,
        mLength,
        cPipe,
        dPipe,
        ePipe,
        fPipe,
        gPipe,
        hPipe,
        iPipe,
        jPipe,
        kPipe,
        lPipe,
        mPipe,
        totalChargedLength,
        errorMessageText
    )

    // RMKDShareAction returns the action, which is invoked immediately on click with the same
    // state holders the screen uses.
    appBarState.actions = {
        IconButton(onClick = {
            RMKDShareAction(
                context,
                shareIntent,
                appBarState,
                calculator,
                decimalFormat,
                aPipe,
                aLength,
                bPipe,
                bLength,
                cPipe,
                cLength,
                dPipe,
                dLength,
                ePipe,
                eLength,
                fPipe,
                fLength,
                gPipe,
                gLength,
                hPipe,
                hLength,
                iPipe,
                iLength,
                jPipe,
                jLength,
                kPipe,
                kLength,
                lPipe,
                lLength,
                mPipe,
                mLength,
                smallPipe,
                totalChargedLength,
                errorMessageText
            )()
        }) { AdditionalChargesIcons.share() }
    }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.DarkGray),
            horizontalArrangement = Arrangement.Start
        ) {
            ZoomableImage(
                Modifier
                    .height(180.dp)
                    .fillMaxSize(),
                painterResource(R.drawable.rmkd),
                1.5f,
                0.7f
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
        ) {

            // Segment a has a fixed ∅9.5 pipe and a minimum of 5.0. Each callback stores the new
            // value and then recalculates, so the result follows the latest input.
            RMKDLengthInput("a", aLength.value, listOf("∅9.5"), aPipe.value, 5.0, null, "m",
                {
                    aLength.value = it; recalculate()
                }, { aPipe.value = it; recalculate() })
            // Segment b also has a fixed pipe, but its minimum is 0.0.
            RMKDLengthInput("b", bLength.value, listOf("∅9.5"), bPipe.value, 0.0, null, "m", {
                bLength.value = it; recalculate()
            }, { bPipe.value = it; recalculate() })

            // Segments c to e offer both sizes and are passed no maximum.
            RMKDLengthInput("c", cLength.value, listOf("∅9.5", "∅6.4"), cPipe.value, 0.0, null, "m",
                {
                    cLength.value = it; recalculate()
                }, { cPipe.value = it; recalculate() })
            RMKDLengthInput("d", dLength.value, listOf("∅9.5", "∅6.4"), dPipe.value, 0.0, null, "m",
                {
                    dLength.value = it; recalculate()
                }, { dPipe.value = it; recalculate() })
            RMKDLengthInput("e", eLength.value, listOf("∅9.5", "∅6.4"), ePipe.value, 0.0, null, "m",
                {
                    eLength.value = it; recalculate()
                }, { ePipe.value = it; recalculate() })
            // Segments f to m offer both sizes and are also passed a maximum of 15.0.
            RMKDLengthInput("f", fLength.value, listOf("∅9.5", "∅6.4"), fPipe.value, 0.0, 15.0,
                "m", {
                    fLength.value = it; recalculate()
                }, { fPipe.value = it; recalculate() })
            RMKDLengthInput("g", gLength.value, listOf("∅9.5", "∅6.4"), gPipe.value, 0.0, 15.0,
                "m", {
                    gLength.value = it; recalculate()
                }, { gPipe.value = it; recalculate() })
            RMKDLengthInput("h", hLength.value, listOf("∅9.5", "∅6.4"), hPipe.value, 0.0, 15.0,
                "m", {
                    hLength.value = it; recalculate()
                }, { hPipe.value = it; recalculate() })
            RMKDLengthInput("i", iLength.value, listOf("∅9.5", "∅6.4"), iPipe.value, 0.0, 15.0,
                "m", {
                    iLength.value = it; recalculate()
                }, { iPipe.value = it; recalculate() })
            RMKDLengthInput("j", jLength.value, listOf("∅9.5", "∅6.4"), jPipe.value, 0.0, 15.0,
                "m", {
                    jLength.value = it; recalculate()
                }, { jPipe.value = it; recalculate() })
            RMKDLengthInput("k", kLength.value, listOf("∅9.5", "∅6.4"), kPipe.value, 0.0, 15.0,
                "m", {
                    kLength.value = it; recalculate()
                }, { kPipe.value = it; recalculate() })
            RMKDLengthInput("l", lLength.value, listOf("∅9.5", "∅6.4"), lPipe.value, 0.0, 15.0,
                "m", {
                    lLength.value = it; recalculate()
                }, { lPipe.value = it; recalculate() })
            RMKDLengthInput("m", mLength.value, listOf("∅9.5", "∅6.4"), mPipe.value, 0.0, 15.0,
                "m", {
                    mLength.value = it; recalculate()
                }, { mPipe.value = it; recalculate() })

            Spacer(modifier = Modifier.height(rowHeight))

            BaseCard(modifier = Modifier.fillMaxWidth()) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(viewPaddingY),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = additionalChargeAmount(L.additionalCharges.title),
                        style = MaterialTheme.typography.h1,
                        textAlign = TextAlign.Center
                    )

                    // An empty result shows a dash. Otherwise the stored text is parsed and
                    // reformatted to at most 3 decimals with kg appended; for example, "2.34567"
                    // shows as 2.346 kg.
                    if (totalChargedLength.value.isNotEmpty()) {
                        Text(
                            text = "${decimalFormat.format(totalChargedLength.value.toDouble())} kg",
                            style = MaterialTheme.typography.h1,
                            textAlign = TextAlign.Center
                        )
                    } else {
                        Text(
                            text = "-",
                            style = MaterialTheme.typography.body1,
                            textAlign = TextAlign.Center
                        )
                    }

                    Spacer(modifier = Modifier.height(15.dp))
                    // The red error line appears only when the calculation has set a message.
                    if (errorMessageText.value.isNotEmpty()) {
                        Text(
                            text = errorMessageText.value,
                            color = warningRed,
                            style = MaterialTheme.typography.body1,
                            textAlign = TextAlign.Center
                        )
                    }
                }

            }

            Spacer(modifier = Modifier.height(rowHeight))
        }
    }
}

// Length input row: a title, a pipe size selector and a value stepper in metres.
@Composable
fun RMKDLengthInput(
    title: String,
    value: Double,
    pipeSizes: List<String> = emptyList(),
    selectedPipe: String,
    min: Double = 0.0,
    max: Double? = null,
    unit: String,
    onValueChange: (Double) -> Unit,
    onPipeChange: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .height(rowHeight)
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            modifier = Modifier.weight(0.1f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
        )

        // An empty list shows no pipe column, a single size shows as plain text, and two or more
        // sizes become a segmented toggle labelled through pipeLabelOf.
        if (pipeSizes.isNotEmpty()) {
            if (pipeSizes.size == 1) {
                Text(
                    pipeSizes[0],
                    modifier = Modifier.weight(0.4f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            } else {
                Row(
                    modifier = Modifier.weight(0.4f),
                    horizontalArrangement = Arrangement.Start,  // Align to the left
                    verticalAlignment = Alignment.Top
                ) {
                    SegmentedControl(items = pipeSizes, selected = selectedPipe, onSelected = onPipeChange, label = { it.pipeLabelOf() })
                }
            }
        }

        Spacer(Modifier.width(5.dp))

        // The stepper gets min and max exactly as given, and each change goes straight to
        // onValueChange.
        TextFieldStepper(
            modifier = Modifier.weight(0.4f),
            value = value, min = min, max = max,
            onValueChange = onValueChange
        )

        Text(
            "m",
            modifier = Modifier.weight(0.1f),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.body1
        )

    }
}

/**
 * The pipe sizes of the RMKD segments and the labels their toggle shows.
 */
private object Constants {
    const val TOGGLE_SIZE_VALUE_1 = "∅9.5"
    const val TOGGLE_SIZE_VALUE_2 = "9.5"
    const val TOGGLE_SIZE_LABEL_1 = "9.5"
    const val TOGGLE_SIZE_LABEL_2 = "6.4"
}

/**
 * Maps a pipe value to its toggle label: "∅9.5" or "9.5" give "9.5", and any other value, such as
 * "∅6.4", gives "6.4".
 */
private fun String.pipeLabelOf():String {
    return if(this == Constants.TOGGLE_SIZE_VALUE_1 || this == Constants.TOGGLE_SIZE_VALUE_2)  Constants.TOGGLE_SIZE_LABEL_1 else  Constants.TOGGLE_SIZE_LABEL_2
}
