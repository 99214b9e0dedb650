package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel

import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class UnitConversionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // viewModel() returns the same instance across recompositions and configuration
            // changes; the title and intent are reapplied whenever this content runs.
            val vm: UnitConversionViewModel = viewModel()
            val displayName: String = intent.getStringExtra("displayName").orEmpty()
            vm.setPageTitle(displayName)
            vm.populateIntent(intent)

            TitleAppBarScaffold(displayName) { _, _ ->
                UnitConversionScreen(vm)
            }
        }
    }
}
