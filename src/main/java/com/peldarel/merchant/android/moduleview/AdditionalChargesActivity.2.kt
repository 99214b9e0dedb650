package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.AddChargeCalculatorType
import com.mellarix.daikinkmm.enumType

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

        composable(Routes.AdditionalCharges.route) {
        }

        // Calculator Screen
        composable("${Routes.AdditionalChargesCalculator.route}/{calcId}") { backStackEntry ->
        }

        // Select Models Screen
        composable("${Routes.AdditionalChargesSelectModel.route}/{calcId}") { backStackEntry ->
        }

        // Select Capacity Screen
        composable("${Routes.AdditionalChargesSelectCapacity.route}/{calcId}") { backStackEntry ->
        }
    }
}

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
    val calculatorType = enumType(calculator)
    
    // Only VRV gets the capacity index and its change callback. Types without a branch render
    // nothing.
    when (calculatorType) {
        AddChargeCalculatorType.StandardAdditional -> StandardAdditionalCalculatorScreen(calculator, selectedModel, onModelChangeClick, appBarState)
        AddChargeCalculatorType.VRV -> VRVCalculatorScreen(calculator, selectedModel, selectedCapacityIndex, onModelChangeClick, onCapacityChangeClick, appBarState)
        AddChargeCalculatorType.RMKD -> RMKDCalculatorScreen(calculator, appBarState)
        AddChargeCalculatorType.VRV4 -> {
            val context = LocalContext.current
            // The ViewModel is scoped to the nearest ViewModelStoreOwner, so it and its loaded
            // data survive recomposition.
            val viewModel: Vrv4ViewModel = viewModel()

            // This is reassigned on every recomposition, and it is always set before the load
            // effect runs, because effects start after composition.
            viewModel.calculatorName = calculator.name

            // Load saved data when screen opens
            LaunchedEffect(true) {
                // The constant key runs this load once when the screen enters composition;
                // recompositions do not reload it.
                viewModel.loadData(context)
            }

            // Update app bar actions
            appBarState.actions = {
                IconButton(
                    onClick = {
                        viewModel.saveData(context)
                            ?.let {
                                // The Save action is removed only when saveData returns non-null.
                                // A null result leaves the button in place. The action is set
                                // again on the next recomposition of this branch.
                                appBarState.actions = null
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
