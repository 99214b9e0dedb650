package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel

import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class UsefulLinkActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val vm: UsefulLinkViewModel = viewModel()
            // A missing displayName extra gives an empty title rather than null, for both the view
            // model and the app bar.
            val displayName = intent.getStringExtra("displayName").orEmpty()
            vm.setPageTitle(displayName)
            TitleAppBarScaffold(displayName) { _, _ ->
                UsefulLinkScreen(vm)
            }
        }
    }
}
