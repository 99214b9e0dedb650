/*
 * Provides the calculator list, both as a standalone activity and as the home's Calculators tab.
 * CalculatorScreen takes the home model's modules and keeps those whose code maps to one of six
 * calculator types. It copies them into a CalculatorViewModel, which CalculatorViewerScreen
 * renders as one button row per module under the page title. Tapping a row opens that module.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.ModuleEnum
import com.mellarix.daikinkmm.ModuleEnum.ModuleType
import com.mellarix.daikinkmm.calculators

class CalculatorViewerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CalculatorViewerContent()
        }
    }
}

@Composable
fun CalculatorViewerScreen(viewModel: CalculatorViewModel) {
    val context = LocalContext.current

    LaunchedEffect(Unit){
    }

    // The title comes from the model, so CalculatorScreen must set it before this screen is
    // composed.
    TitleAppBarScaffold(viewModel.pageTitle){ setTitle, setSubtitle ->
        Column(Modifier
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal= viewPaddingX, vertical= viewPaddingY),
            verticalArrangement = Arrangement.Top,horizontalAlignment= Alignment.Start) {

            // Iterating the state list means the rows redraw whenever CalculatorScreen replaces
            // its contents.
            for(part in viewModel.calculators){
                // A tap passes the module and the current context to openModule.
                FormButtonRow("", part.displayName, "", onClick = {
                    openModule(part, context)
                })
            }
        }
    }

}

/**
 * The home's Calculators tab: the signed-in user's calculator modules, each opened on tap.
 */
@Composable
fun CalculatorScreen(viewModel: HomeModuleViewModel) {
    // viewModel() returns the same model across recompositions, so the list filled below is kept.
    val model: CalculatorViewModel = viewModel()
    model.setPageTitle(calculators(L.bottomNavigation.title))
    val types = listOf(
        ModuleType.AdditionalCharge, ModuleType.ChillerEfficiency, ModuleType.Ductulator,
        ModuleType.ElectricalConsumption, ModuleType.HeatLoadCalculator, ModuleType.UnitConversion
    )
    // A module stays when ModuleEnum.enumOf on its name gives one of the types above; for example,
    // from a Ductulator module and one of another type, only the Ductulator remains.
    val list = viewModel.listModule.filter { ModuleEnum.enumOf(code = it.name) in types }
    // Keyed on list, so the model is refilled only when the filtered result changes. Clearing
    // before adding keeps entries from piling up.
    LaunchedEffect(list) {
        model.calculators.clear()
        model.calculators.addAll(list)
    }
    CalculatorViewerScreen(model)
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview11() {
    PeldarelKMMTheme(false) {
    }
}
