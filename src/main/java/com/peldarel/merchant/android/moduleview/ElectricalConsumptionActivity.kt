package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class ElectricalConsumptionActivity : ComponentActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()

            // This block reruns on every recomposition, but viewModel() returns the same
            // activity-scoped instance, so setPageTitle and populateIntent get called again with
            // the same intent.
            var viewModel = viewModel<ElectricalConsumptionViewModel>()
            var displayName = intent.getStringExtra("displayName")
            // A missing "displayName" extra yields an empty title instead of null.
            viewModel.setPageTitle(displayName?:"")
            viewModel.populateIntent(intent)

            TitleAppBarScaffold { setTitle, setSubTitle, appbarState ->
                appbarState.setModuleName(viewModel.moduleName)

                EConsumptionNavigation(
                    navController = navController ,
                    viewModel= viewModel ,
                    setTitle =setTitle,
                    setSubTitle = setSubTitle,
                    appBarState =appbarState )
            }

        }



    }



}
