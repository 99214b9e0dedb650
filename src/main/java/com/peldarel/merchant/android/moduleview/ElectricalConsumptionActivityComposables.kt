/*
 * Keeps seven composable lambdas as fields of one object, so each is built once and the same
 * instance is reused wherever it is passed. Four forward to separate composables, two draw the
 * same outlined dropdown arrow, and the last sets up navigation and view-model state before
 * showing the electrical consumption screen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController

internal object ElectricalConsumptionActivityComposables {
    val lambda1: @Composable () -> Unit =
        @Composable { ElectricalConsumptionActivityLambda1() }

    val lambda2: @Composable () -> Unit =
        @Composable { ElectricalConsumptionActivityLambda2() }

    val lambda3: @Composable () -> Unit =
        @Composable { ElectricalConsumptionActivityLambda3() }

    val lambda4: @Composable () -> Unit =
        @Composable { ElectricalConsumptionActivityLambda4() }

    val lambda5: @Composable () -> Unit =
        @Composable {
            // Draws the same icon as lambda6, so changing one arrow does not change the other.
            Icon(imageVector = Icons.Outlined.ArrowDropDown, contentDescription = "")
        }

    val lambda6: @Composable () -> Unit =
        @Composable {
            Icon(imageVector = Icons.Outlined.ArrowDropDown, contentDescription = "")
        }

    val lambda7: @Composable () -> Unit =
        @Composable {
            // rememberNavController keeps one controller across recompositions instead of making a
            // new one each time.
            val navController = rememberNavController()
            // viewModel returns the instance held by the nearest ViewModelStoreOwner, so
            // recomposition reuses it rather than creating a fresh one.
            val myViewModel = viewModel<ElectricalConsumptionViewModel>()

            ElectricalConsumptionScreen(navController, myViewModel)
        }
}
