package com.peldarel.merchant.android.moduleview

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.RequiresApi
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class NewsCenterActivity : ComponentActivity() {
    /**
     * NewsCenterViewModel needs API 26 and up because it uses java.time.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // Returns the same activity-scoped instance across recompositions and configuration
            // changes.
            val vm = viewModel<NewsCenterViewModel>()
            vm.populateIntent(intent)

            TitleAppBarScaffold(pageTitle = vm.pageTitle) { setTitle, setSubtitle ->
                NewsCenterNavigation(navController, vm, setTitle, setSubtitle)
            }
        }
    }
}
