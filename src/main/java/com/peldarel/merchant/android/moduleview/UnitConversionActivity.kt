/*
 * Shows a unit converter with two parts: a left column of converter buttons and a right list that
 * converts the typed value into each other unit of the chosen converter. All lasting state lives
 * in UnitConversionViewModel. Choosing a converter resets the input unit. Tapping a result row
 * makes that unit the input unit. Every row recomputes from inputValue whenever the screen
 * recomposes. The activity stores the title and passes its intent to the view model before drawing
 * the screen inside TitleAppBarScaffold.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.UnitConversion
import com.mellarix.daikinkmm.inputValue
import com.mellarix.daikinkmm.reachMaxCharacters
import com.mellarix.daikinkmm.selectUnit
import com.mellarix.daikinkmm.tapSwapUnit
import java.text.DecimalFormat

class UnitConversionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // viewModel() scopes the model to this activity, so the same instance survives
            // recomposition and configuration change.
            val vm: UnitConversionViewModel = viewModel()
            // A missing extra gives an empty title rather than null.
            val displayName: String = intent.getStringExtra("displayName").orEmpty()
            vm.pageTitle = displayName
            vm.populateIntent(intent)

            TitleAppBarScaffold(displayName) { _, _ ->
                UnitConversionScreen(vm)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UnitConversionScreen(viewModel:UnitConversionViewModel) {
    val focusManager =LocalFocusManager.current
    // This fixed list sets the order of the buttons in the left column, pairing each converter
    // with its icon.
    val unitButtons= listOf(
        (UnitConversion.Converter.Pressure to R.drawable.uc_pressure),
        (UnitConversion.Converter.Velocity to R.drawable.uc_velocity),
        (UnitConversion.Converter.FlowRate to R.drawable.uc_flowrate),
        (UnitConversion.Converter.Capacity to R.drawable.uc_capacity),
        (UnitConversion.Converter.Temperature to R.drawable.uc_temperature),
        (UnitConversion.Converter.Area to R.drawable.uc_area),
        (UnitConversion.Converter.Weight to R.drawable.uc_weight),
        (UnitConversion.Converter.Length to R.drawable.uc_length),
        (UnitConversion.Converter.Volume to R.drawable.uc_volume),
    )
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .pointerInput(Unit) { // dismiss keyboard when tap somewhere
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The left column takes 30% of the width and scrolls on its own, so all nine buttons stay
        // reachable on short screens.
        Column(
            modifier = Modifier
                .weight(.3f)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            unitButtons.forEach { (converter:UnitConversion.Converter, icon:Int) ->
                val selected= converter==viewModel.selectedConverter
                val color= if(selected) MaterialTheme.colors.primary else MaterialTheme.colors.background

                Row(modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The click also resets the input unit to the first unit of the new converter,
                    // or to UnitConversion.Unknown.Nothing when the factory lists none. This keeps
                    // the header unit matched to the units listed on the right.
                    Button(
                        onClick = {
                            viewModel.selectedConverter=converter
                            val units=UnitConversion.Factory.unitsOf(converter)
                            if(units.isNotEmpty())
                                viewModel.selectedUnit=units.first()
                            else
                                viewModel.selectedUnit=UnitConversion.Unknown.Nothing
                        },
                        colors = ButtonDefaults.buttonColors(backgroundColor = color),
                    )  {
                        Column (
                            horizontalAlignment = Alignment.CenterHorizontally
                        ){
                            Icon(
                                painter = painterResource(icon),
                                contentDescription = "Unit Converter",
                                modifier = Modifier.size(50.dp) )
                            // Only the selected button shows its label, so it is taller than the
                            // others.
                            if(selected) {
                                Spacer(modifier = Modifier.height(5.dp))
                                Text(text= converter.description, maxLines = 1, style = MaterialTheme.typography.subtitle1)
                            }
                        }
                    }
                }
            } }
        Spacer(modifier = Modifier.width(0.dp))
        // This is read on each recomposition, so the result list switches as soon as
        // selectedConverter changes.
        val units=UnitConversion.Factory.unitsOf(viewModel.selectedConverter)
        // The error text is held by remember in the composition, not in the view model. It
        // therefore resets to empty on configuration change, while inputValue survives.
        val errorMessage = remember { mutableStateOf("") }

        LazyColumn(modifier = Modifier.weight(.7f)) {
            // The header stays pinned while result rows scroll beneath it, and its 0.9 alpha
            // background lets them show faintly through.
            stickyHeader {
                // When the selected unit has an empty description, the header falls back to a
                // localized prompt.
                val title= viewModel.selectedUnit.description.ifEmpty { selectUnit(L.unitConversion.title) }
                    Surface(color = MaterialTheme.colors.background.copy(alpha = 0.9F)) {
                        Column {
                            SectionText(text = tapSwapUnit(L.unitConversion.title))
                            // The field stores raw text in inputValue without parsing it, so
                            // non-numeric text is kept and only becomes null at conversion time.
                            FormBaseTextField(
                                title = title,
                                placeholder = inputValue(L.general.placeholder),
                                value = viewModel.inputValue,
                                errorMessage = errorMessage.value,
                                keyboardType = KeyboardType.Number,
                                keyboardAction = ImeAction.Done,
                                onValueChange = {
                                    if (it.length > 16)
                                        errorMessage.value = reachMaxCharacters(L.error.message)
                                    else {
                                        // Text longer than 16 characters is rejected: the previous
                                        // value stays and only the error appears. For example,
                                        // typing a 17th digit leaves the 16-digit value in place.
                                        // An accepted edit clears the error.
                                        viewModel.inputValue = it
                                        errorMessage.value = ""
                                    }
                                },
                                textAlign = TextAlign.Right,
                                textStyle = MaterialTheme.typography.h1,
                                trailingIcon = {
                                    Text(
                                        modifier = Modifier.weight(0.3f),
                                        text = viewModel.selectedUnit.symbol,
                                        style = MaterialTheme.typography.body1
                                    )
                                }
                            ) }
                    }
            }
            items(units.size) { idx ->
                val unit=units[idx]
                // The input unit itself renders nothing, so its item slot stays in the list but is
                // empty.
                if(unit != viewModel.selectedUnit)
                Row(
                    modifier = Modifier
                        .height(rowHeight)
                        .fillMaxWidth()
                        .padding(end = 5.dp)
                        .clickable {
                            // Only the unit changes; inputValue keeps its text. The same number is
                            // then read in the tapped unit, rather than the shown result becoming
                            // the input.
                            viewModel.selectedUnit=unit
                        },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment= Alignment.CenterVertically
                ) {
                    // A new formatter is built for each row on every recomposition. It uses the
                    // default locale's separators and grouping, rounds half-even to at most 5
                    // fraction digits, and drops integer digits beyond 15 from the left. For
                    // example, 1234.567891 shows as 1,234.56789 in an English locale.
                    val formatter = DecimalFormat()
                    formatter.maximumFractionDigits = 5
                    formatter.maximumIntegerDigits = 15
                    val value=unit.convertFrom(viewModel.inputValue.toDoubleOrNull(), viewModel.selectedUnit)
                    Text(
                        modifier = Modifier.weight(0.7f),
                        text = formatter.format(value),
                        style = MaterialTheme.typography.h2,
                        textAlign = TextAlign.End
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        modifier = Modifier.weight(0.3f),
                        text = unit.symbol,
                        style = MaterialTheme.typography.body1,
                        textAlign = TextAlign.End
                    )

                }
            }
        }
    }
}

/**
 * The preview builds its own view model with the default state (Pressure, Bar, empty input). It
 * has no intent and no title bar.
 */
@Preview(showBackground = false, heightDp = 480, widthDp = 800)
@Composable
fun UnitConversionPreview() {
    val viewModel: UnitConversionViewModel = viewModel()
    UnitConversionScreen(viewModel = viewModel)
}
