package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class RemoteControlActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // viewModel() returns the same model across recompositions and configuration changes
            // of this activity.
            val model: RemoteControlViewModel = viewModel()
            // Falls back to an empty title when the "displayName" extra is missing.
            val title = intent.getStringExtra("displayName") ?: ""
            model.setPageTitle(title)
            TitleAppBarScaffold(mainTitle = title,
                subtitle = null,
                view = { t, s -> RemoteControlNavigation(navController, model, t, s) })
        }
    }
}
