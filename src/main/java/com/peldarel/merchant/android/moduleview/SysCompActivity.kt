package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class SysCompActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // viewModel() returns the same activity-scoped instance, but these three calls rerun
            // whenever this content recomposes.
            val viewModel: SysCompViewModel = viewModel()
            viewModel.populateIntent(intent)

            // A missing "itemID" extra becomes an empty string, so the setter never receives null.
            viewModel.setTargetItemId(intent.getStringExtra("itemID") ?: "")
            // Kept after setTargetItemId so it sees this intent's id.
            viewModel.linkTargetId()

            TitleAppBarScaffold {setTitle, setSubtitle, appBarState ->
                SysCompNavigation(   // 介面容器（含 NavHostController）
                    navController = navController, viewModel = viewModel,
                    titleChange = setTitle, subtitleChange = setSubtitle, appBarState = appBarState
                )
            }
        }
    }
}
