/*
 * Builds the public document library screen. It follows the same steps as the employee screen but
 * uses the public view model and navigation. Each composition passes the intent's title, the
 * intent and its item id to the view model, then wraps the navigation in a titled app bar.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class DocumentLibraryPublicActivity : androidx.activity.ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val viewModel: DocLibPublicViewModel = viewModel()
            val pageTitle = intent.getStringExtra("displayName") ?: ""
            viewModel.setPageTitle(pageTitle)
            viewModel.populateIntent(intent)
            val targetItemId =  intent.getStringExtra("itemID")
            // When itemID is absent, the target id becomes an empty string.
            viewModel.setTargetItemId(targetItemId ?: "")
            viewModel.linkTargetId()
            // The module name is set on the app bar state before the public navigation composes.
            TitleAppBarScaffold(title = pageTitle) { setTitle, setSubtitle, appBarState ->
                appBarState.moduleName = viewModel.moduleName
                DocLibPublicNavigation(navController, viewModel, setTitle, setSubtitle, appBarState)
            }
        }
    }
}
