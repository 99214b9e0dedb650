/*
 * Hosts the duct calculator screen. The activity reads the display name extra, hands it and the
 * intent to a DuctulatorViewModel, and wraps a one-route NavHost in a titled app bar scaffold. The
 * screen puts its content list inside a modal bottom sheet layout whose sheet lists the two duct
 * modes. Both item builders receive the same sheet state and coroutine scope. LabelValueCell and
 * RowDivider are small row helpers, and the preview renders the screen with a built view model.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.common.shiftToOneDecimalPoint
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.Ductulator

class DuctulatorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // A missing extra gives an empty title rather than null.
            val pageTitle = intent.getStringExtra("displayName") ?: ""
            // viewModel() returns the same instance across recompositions and configuration
            // changes, so the title and intent are applied to it again whenever this block
            // recomposes.
            val viewModel: DuctulatorViewModel = viewModel()
            viewModel.pageTitle = pageTitle
            viewModel.populateIntent(intent)

            TitleAppBarScaffold(pageTitle) { title, subtitle, appBarState ->
                appBarState.moduleName = viewModel.moduleName
                DuctulatorNavigation(navController,viewModel,title,subtitle,appBarState)
            }
        }
    }
}

@Composable
fun DuctulatorNavigation(
    navController: NavHostController,
    viewModel: DuctulatorViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState
) {
    // Read once here and passed into the route as a plain string.
    val pageTitle = viewModel.pageTitle

    // The graph holds a single destination, which is also the start destination.
    NavHost(navController, startDestination = Routes.Ductulator.route) {
        composable(
            Routes.Ductulator.route
        ) { _ ->
            DuctulatorNavigationRoute(
                viewModel,
                appBarState,
                titleChange,
                pageTitle,
                subtitleChange
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DuctulatorScreen(
    viewModel: DuctulatorViewModel
) {
    // This order is the order in which the modes are passed to the sheet items.
    val modes = listOf(
        Ductulator.DuctulatorMode.RectangleDuct,
        Ductulator.DuctulatorMode.RoundDuctDiameter
    )

    // Starts hidden, and the same state object goes to both item builders, so the sheet and the
    // content list share one open or closed value.
    val modalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Showing and hiding the sheet are suspend calls, so a composition-bound scope is created for
    // the item builders to launch them in.
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
                ) {
                    DuctulatorSheetItems(modes, viewModel, coroutineScope, modalBottomSheetState)

                }
            }
        },
        sheetState = modalBottomSheetState
    ) {
        // The content list fills the screen; spacedBy(rowSpacing) adds gaps only between items,
        // and contentPadding adds 8dp at the top and bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(rowSpacing)
        ) {
            DuctulatorContentItems(viewModel, coroutineScope, modalBottomSheetState)
        }

    }
}

@Composable
fun RowScope.LabelValueCell(
    label: String,
    value: String,
    textAlign: TextAlign = TextAlign.Center,
    labelRatio: Float = 0.7f,
    valueColor: Color = MaterialTheme.colors.onSurface
) {
    // A labelRatio above 1 is passed through shiftToOneDecimalPoint before use as a weight
    // fraction, and values of 1 or less are kept as given.
    val labelRatioUpdated = if (labelRatio > 1.0f){
        labelRatio.shiftToOneDecimalPoint()
    }else{
        labelRatio
    }
    Text(
        text = label,
        modifier = Modifier.weight(labelRatioUpdated),
        style = MaterialTheme.typography.h2
    )

    // The value takes the remaining share, so the default 0.7 gives the label 70% and the value
    // 30% of the weighted width. Modifier.weight rejects zero or negative values, so the adjusted
    // ratio must stay below 1.
    Text(
        text = value,
        modifier = Modifier.weight(1 - labelRatioUpdated).align(Alignment.CenterVertically),
        color = valueColor,
        textAlign = textAlign,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun RowDivider() {
    // 0.dp equals Dp.Hairline, which the Material Divider draws as one physical pixel, with
    // rowSpacing padding above and below.
    Divider(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = rowSpacing),
        thickness = 0.0.dp
    )
}

@ExperimentalMaterialApi
@Composable
fun BottomSheet(modalBottomSheetState: ModalBottomSheetState) {
// Shows fixed text rows and has empty main content; whether the sheet is visible depends wholly on
// the state passed in.
ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colors.background)){
                  Column(modifier = Modifier.padding(10.dp)) {
                      Text("Sim Spike")
                      Text("Additional content")
                      Text("Additional content")
                      Text("Additional content")
                      Text("Additional content")
                      Text("Additional content")
                  }
            }
        },
        sheetState = modalBottomSheetState
    ) {

    }
}

@Preview
@Composable
fun DuctulatorPreview() {
    PeldarelKMMTheme {
        Box(modifier = Modifier.background(MaterialTheme.colors.surface)) {
            // Uses buildViewModel() rather than a lifecycle-scoped view model, drawn inside the
            // app theme on a surface background.
            DuctulatorScreen(viewModel = buildViewModel())
        }
    }
}
