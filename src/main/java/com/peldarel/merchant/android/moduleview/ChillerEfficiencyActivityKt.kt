/*
 * Builds the Compose pieces of the chiller efficiency screens: table cells and a
 * sideways-scrolling comparison of saved history entries, the input form for temperature
 * difference, water flow and cooling capacity, and the site details form with its save and history
 * buttons. Every field reads and writes properties of the view model it is given. The view model's
 * dataInputMode picks the one quantity whose field shows a value calculated by the view model and
 * takes no input; the other fields show what the user typed. Saving turns the view model into a
 * result object, then stores it either directly through CoreRepo or, in history mode, through
 * saveChillerResult.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import java.time.format.DateTimeFormatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.ArrowDropUp
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import com.peldarel.merchant.android.moduleview.ui.common.CalcTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.mellarix.daikinkmm.ChillerEfficiency
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.UnitConversion
import com.mellarix.daikinkmm.actionExtraTempOptions
import com.mellarix.daikinkmm.calculate
import com.mellarix.daikinkmm.chilledWaterFlow
import com.mellarix.daikinkmm.chilledWaterTempDiff
import com.mellarix.daikinkmm.chilledWaterTempRemark
import com.mellarix.daikinkmm.coolingCapacity
import com.mellarix.daikinkmm.enterTemp
import com.mellarix.daikinkmm.hide
import com.mellarix.daikinkmm.leaveTemp
import com.mellarix.daikinkmm.show
import android.widget.Toast
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.mellarix.daikinkmm.CoreRepo
import com.mellarix.daikinkmm.chillerModel
import com.mellarix.daikinkmm.history
import com.mellarix.daikinkmm.inputSiteName
import com.mellarix.daikinkmm.remark
import com.mellarix.daikinkmm.required
import com.mellarix.daikinkmm.resultSaved
import com.mellarix.daikinkmm.save
import com.mellarix.daikinkmm.siteDetails
import com.mellarix.daikinkmm.siteName
import com.mellarix.daikinkmm.toRealmObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import androidx.compose.foundation.layout.RowScope
import com.peldarel.merchant.android.common.toValidNumberValue

/**
 * Draws a full-width header bar in the theme's primary colour, with the title centred horizontally
 * and vertically in onPrimary text. The height is fixed at 35 dp unless the caller passes another
 * value.
 */
@Composable
fun TableHeaderText(title: String, height:Dp = 35.dp) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary)
            .height(height),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2
        )
    }

}


/**
 * Draws a plain full-width table cell with the text aligned to the top start. Its height is fixed
 * rather than sized to the text, and the 35 dp default matches TableHeaderText, so a header and
 * its rows line up when both use the default.
 */
@Composable
fun TableRowText(title: String, height:Dp = 35.dp) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
            horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.body1
            )
    }
}
/**
 * Lays out the selected history entries as columns side by side, with the compare header pinned at
 * the leading edge. The opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EfficiencyHistoryCompareScreen(viewModel: ChillerEfficiencyHistoryModel) {
    // Built once per composition and handed to every column, so all entries format their
    // timestamps with the same pattern.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // The vertical scroll modifier wraps the whole LazyRow, so all columns scroll up and down
    // together while the row itself scrolls sideways.
    LazyRow(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .verticalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The sticky header stays pinned at the start of the row while the history columns scroll
        // past it horizontally.
        stickyHeader {
                ChillerEfficiencyHisCompare()
        }
         // One column per history entry whose selection flag is set
         viewModel.selectedList.forEachIndexed { i, b ->
            if (b) {
                // selectedList and historyList are matched by index, so historyList must be at
                // least as long as selectedList or this lookup throws.
                val selectedData = viewModel.historyList[i]
                item {
                    // HistoryCompareItem returns a function, which is called here with the lazy
                    // item scope as its receiver.
                    HistoryCompareItem(selectedData, formatter)(this)
                }
            }
         }
    }
}

/**
 * Shows the three linked quantities of the efficiency calculation: temperature difference, water
 * flow and cooling capacity. Each has a value field, a unit picker and a radio button. The
 * selected radio button sets dataInputMode, and the row for that mode shows the view model's
 * calculated result instead of the stored input.
 */
@Composable
fun ColumnScope.ChillerDataInput(viewModel: ChillerEfficiencyViewModel) {
    val focusManager = LocalFocusManager.current

    // dataInputMode names the quantity being calculated, not one being typed. For example, with
    // FlowRate selected the flow field shows calculateWaterFlow(), while temperature and capacity
    // show what the user typed.
    val dataInputMode = viewModel.dataInputMode
    val isInputTemp = (dataInputMode == ChillerEfficiency.DataInputMode.Temperature)
    val isInFlow = (dataInputMode == ChillerEfficiency.DataInputMode.FlowRate)
    val isInCapacity = (dataInputMode == ChillerEfficiency.DataInputMode.Capacity)

    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        // The label joins the calculate text with the mode's string form, so it tells the user
        // which quantity is currently calculated.
        Text(calculate(L.general.button) + " " + dataInputMode, style = MaterialTheme.typography.subtitle1)
    }
    // The four columns share the row in the proportion 0.4 : 0.3 : 0.2 : 0.1, for the label, the
    // value, the unit and the radio button.
    Row(
        Modifier.fillMaxWidth(),
        Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(.4f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                chilledWaterTempDiff(L.chillerEfficiency.title),
                style = MaterialTheme.typography.body1
            )
            Text(
                chilledWaterTempRemark(L.chillerEfficiency.title),
                style = MaterialTheme.typography.subtitle1
            )
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(.3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The field gets a transparent background when temperature is the calculated quantity
            // or when the enter and leave fields are shown. Otherwise it uses the surface colour.
            val enabled = isInputTemp || viewModel.useTemperatureOptions
            val bgColor =
                if (enabled) Color.Transparent else MaterialTheme.colors.surface
            // Unlike ParamInputRow, the typed text is stored in temperature as it is, without
            // passing through toValidNumberValue.
            CalcTextField(
                value = if (isInputTemp) viewModel.calculateTemperature() else viewModel.temperature,
                onValueChange = { viewModel.temperature = it },
                background = bgColor,
                readOnly = enabled
            )
        }

        // rememberSaveable keeps the dropdown's open state across recreation, such as a
        // configuration change.
        var tempUnitSelectionExpanded by rememberSaveable { mutableStateOf(false) }

        // Only Celsius and Fahrenheit are offered, and the button shows the symbol of the chosen
        // unit.
        val units = listOf(
            UnitConversion.Temperature.Celcius,
            UnitConversion.Temperature.Fahrenheit
        )
        Column(
            modifier = Modifier.weight(.2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            UnitButton(
                onClick = { tempUnitSelectionExpanded = true },
                text = viewModel.tempUnit.symbol,
            )
            FormDropdownMenu(
                expanded = tempUnitSelectionExpanded,
                items = units,
                onClick = { _, item -> viewModel.tempUnit = item },
                onDismissRequest = { tempUnitSelectionExpanded = false },
                itemString = { _, item -> item.symbol },
            )
        }
        Column(
            modifier = Modifier.weight(.1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Focus is cleared before the mode changes, so a field being edited loses focus before
            // it turns into a calculated field.
            RadioButton(
                selected = isInputTemp,
                onClick = {
                    focusManager.clearFocus()
                    viewModel.dataInputMode = ChillerEfficiency.DataInputMode.Temperature
                },
                colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary)
            )
        }
    }
    // The enter and leave temperature fields, and their show/hide toggle, appear only while
    // temperature is not the calculated quantity.
    if (!isInputTemp) {
        if (viewModel.useTemperatureOptions) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = viewPaddingX),
                horizontalArrangement = Arrangement.spacedBy(spacerDefaultWidth),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(.4f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each edit stores the new enter temperature first and then calls
                    // onTempDiffChange, so that call sees the updated value. The leave field below
                    // follows the same order.
                    FormBaseTextField(
                        title = enterTemp(L.chillerEfficiency.title),
                        value = viewModel.tempEnter,
                        placeholder = "0",
                        onValueChange =
                        {
                            viewModel.tempEnter = it
                            viewModel.onTempDiffChange()
                        })
                }
                Column(
                    modifier = Modifier.weight(.4f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    FormBaseTextField(
                        title = leaveTemp(L.chillerEfficiency.title),
                        value = viewModel.tempLeave,
                        placeholder = "0",
                        onValueChange =
                        {
                            viewModel.tempLeave = it
                            viewModel.onTempDiffChange()
                        })
                }
            }
        }
        // Tapping anywhere on this 25 dp bar flips useTemperatureOptions, which shows or hides the
        // enter and leave row above. The arrow points up while the options are shown and down
        // while they are hidden.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = viewPaddingX)
                .height(25.dp)
                .background(MaterialTheme.colors.secondary)
                .clickable(onClick = { viewModel.useTemperatureOptions = !viewModel.useTemperatureOptions }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { },
                content = {
                    if (viewModel.useTemperatureOptions) {
                        Icon(imageVector = Icons.Outlined.ArrowDropUp, contentDescription = "")
                    } else {
                        Icon(imageVector = Icons.Outlined.ArrowDropDown, contentDescription = "")
                    }
                },
            )
            // The hide or show text is passed into actionExtraTempOptions, which builds the full
            // label for the toggle.
            val text = if (viewModel.useTemperatureOptions) {
                hide(L.general.button)
            } else {
                show(L.general.button)
            }

            Text(
                actionExtraTempOptions(L.chillerEfficiency.title, text),
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
    // The flow row offers three units. Before listing them, apply sets each option's symbol to
    // l/s, CMH or GPM, and those are the labels the button and dropdown show. The cast in
    // onUnitChange holds because every item in this list is a FlowRateUnit.
    ParamInputRow(
        title = chilledWaterFlow(L.chillerEfficiency.title),
        value = if (isInFlow) viewModel.calculateWaterFlow() else viewModel.flow,
        onValueChange = { viewModel.flow = it },
        unit = viewModel.flowUnit,
        unitOptions = listOf(
            ChillerEfficiency.FlowRateUnit.LiterPerSec.apply { this.symbol = "l/s" },
            ChillerEfficiency.FlowRateUnit.CMH.apply { this.symbol = "CMH" },
            ChillerEfficiency.FlowRateUnit.USGalPerMin.apply { this.symbol = "GPM" },
        ),
        onUnitChange = { viewModel.flowUnit = it as ChillerEfficiency.FlowRateUnit },
        selected = isInFlow,
        onSelected = { viewModel.dataInputMode = ChillerEfficiency.DataInputMode.FlowRate }
    )
    // The capacity row offers kW and refrigerant tonne. Only the tonne option gets its symbol set
    // here, to Ton, while KW keeps its own. The cast to CapacityUnit holds for every item in this
    // list.
    ParamInputRow(
        title = coolingCapacity(L.chillerEfficiency.title),
        value = if (isInCapacity) viewModel.calculateCapacity() else viewModel.capacity,
        onValueChange = { viewModel.capacity = it },
        unit = viewModel.capacityUnit,
        unitOptions = listOf(
            ChillerEfficiency.CapacityUnit.KW,
            ChillerEfficiency.CapacityUnit.RefrigerantTonne.apply { this.symbol = "Ton" }
        ),
        onUnitChange = { viewModel.capacityUnit = it as ChillerEfficiency.CapacityUnit },
        selected = isInCapacity,
        onSelected = { viewModel.dataInputMode = ChillerEfficiency.DataInputMode.Capacity }
    )
}

// Site details section of the chiller efficiency screen: the site name,
// chiller model and remark fields, then the save and history buttons.
@Composable
fun SiteDetails(
    navController: NavHostController,
    viewModel: ChillerEfficiencyViewModel,
    historyMode: Boolean = false
) {
    // The context is captured during composition because the click handlers below need it for
    // Toasts and for saveChillerResult, and they run outside composition.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    SectionHeader(text = siteDetails(L.chillerEfficiency.title))

    FormTextField(
        title = siteName(L.chillerEfficiency.title),
        value = viewModel.siteName,
        placeholder = required(L.general.placeholder),
        onClearClick = { viewModel.siteName = "" },
        onValueChange = { viewModel.siteName = it },
        ""
    )

    FormTextField(
        title = chillerModel(L.chillerEfficiency.title),
        value = viewModel.chillerModel,
        placeholder = "",
        onClearClick = { viewModel.chillerModel = "" },
        onValueChange = { viewModel.chillerModel = it },
        ""
    )

    FormBaseTextField(
        title = remark(L.chillerEfficiency.title),
        value = viewModel.remark,
        placeholder = remark(L.chillerEfficiency.placeholder),
        onValueChange = { viewModel.remark = it },
        singleLine = false
    )

    Spacer(Modifier.height(spacerDefaultHeight))
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = viewPaddingX),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The save button takes weight 1. It fills the row in history mode and shares the row
        // equally with the history button otherwise. Focus is cleared first so the typed text is
        // committed to the view model before the result is built.
        Button(
            modifier = Modifier
                .weight(1f),
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = viewPaddingX),
            onClick = {
                focusManager.clearFocus()
                if(historyMode) {
                    // In history mode the result is built on the click thread, then handed to
                    // saveChillerResult inside a coroutine started with GlobalScope.async. That
                    // path has no site name check and shows no Toast here.
                    val result = viewModel.chillerCalculatorResultFromModel()
                    GlobalScope.async {
                        saveChillerResult(result, context)
                    }
                } else {
                        // Saving a new result requires a site name. A name made only of
                        // spaces is treated as missing.
                        if (viewModel.siteName.isNotBlank()) {
                            val result = viewModel.chillerCalculatorResultFromModel()
                            // Outside history mode the result is turned into a Realm object and
                            // added through CoreRepo.db directly in the click handler. The saved
                            // Toast is shown right after.
                            CoreRepo.db.addChillerCalculatorResult(result.toRealmObject())
                            Toast.makeText(context, resultSaved(L.chillerEfficiency.title), Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(context,
                                inputSiteName(L.chillerEfficiency.title),
                                Toast.LENGTH_SHORT).show()
                        }
                    }
            }) {
            ButtonText(text = save(L.general.button))
        }

        // The history button and its spacer appear only outside history mode, and tapping it opens
        // the ChillerEfficiencyHistory route.
        if(!historyMode) {
            Spacer(Modifier.width(spacerDefaultWidth))
            Button(
                modifier = Modifier
                    .weight(1f),
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = viewPaddingX),
                onClick = {
                    focusManager.clearFocus()
                    //Navigate to history
                    navController.navigate(Routes.ChillerEfficiencyHistory.route)
                }) {
                ButtonText(text = history(L.chillerEfficiency.title))
            }
        }

    }
}

/**
 * One parameter row: title, number field, unit button with dropdown and radio button. The row whose
 * radio button is selected shows the calculated value and takes no input.
 */
@Composable fun ColumnScope.ParamInputRow(title:String,value:String,onValueChange:(String)->Unit,unit:UnitConversion.Unit=UnitConversion.Unknown.Nothing,unitOptions:List<UnitConversion.Unit> = emptyList(),onUnitChange:(UnitConversion.Unit)->Unit={},selected:Boolean,onSelected:()->Unit){
    // rememberSaveable keeps each row's dropdown open state separately, and across recreation.
    val unitExpanded = rememberSaveable{ mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    Row(modifier = Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.spacedBy(4.dp)){
        Column(modifier = Modifier.weight(0.4f)) {
            Text(text = title, style = MaterialTheme.typography.body1)
        }
        Column(modifier = Modifier.fillMaxHeight().weight(0.4f)) {
            CalcTextField(
                value = value,
                onValueChange = { onValueChange(it.toValidNumberValue()) },
                background = if(selected) Color.Transparent else MaterialTheme.colors.surface,
                readOnly = selected
            )
        }
        Column(modifier = Modifier.weight(0.2f), horizontalAlignment = Alignment.CenterHorizontally) {
            // With no unit options, such as the default Unknown.Nothing unit with an empty list,
            // the unit button is read-only and the dropdown has no items.
            UnitButton(onClick = { unitExpanded.value = true },text = unit.symbol,readOnly = unitOptions.isEmpty())
            FormDropdownMenu(
                expanded = unitExpanded.value,
                items = unitOptions,
                onClick = { _, item ->
                    onUnitChange(item)
                },
                onDismissRequest = { unitExpanded.value = false },
                itemString = { _, item -> item.symbol }
            )
        }
        Column(modifier = Modifier.weight(0.1f)) {
            // Focus is cleared before onSelected runs, so any field being edited commits its text
            // before this row becomes the calculated one.
            RadioButton(
                selected = selected,
                onClick = {
                    focusManager.clearFocus()
                    onSelected()
                },
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.primary
                )
            )
        }
    }
}
