package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class ErrorCodeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // The activity-scoped view model outlives configuration changes, and the lines below
            // rerun whenever this content recomposes.
            val viewModel: ErrorCodeViewModel = viewModel()

            val itemID: String? = intent.getStringExtra("itemID")
            // A missing "itemID" extra becomes an empty string, and it is assigned before
            // linkTargetId() runs.
            viewModel.targetItemId = itemID ?: ""
            viewModel.linkTargetId()
            viewModel.populateIntent(intent)

            // pageTitle is read only after populateIntent(intent) has run.
            TitleAppBarScaffold(
                defaultTitle = viewModel.pageTitle
            ) { setTitle, setSubtitle, appBarState ->
                ErrorCodeNavigation(
                    navController = navController,
                    viewModel = viewModel,
                    titleChange = setTitle,
                    subtitleChange = setSubtitle,
                    appBarState = appBarState,
                )
            }
        }
    }

}
