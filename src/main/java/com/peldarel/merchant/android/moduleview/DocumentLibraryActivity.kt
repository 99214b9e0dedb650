package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class DocumentLibraryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // viewModel() keeps one instance across recompositions and configuration changes, so
            // the fetch in init runs once.
            val docViewModel: DocLibViewModel = viewModel()

            // Missing extras fall back to empty strings rather than null.
            val moduleNameParam = intent.getStringExtra("displayName") ?: ""
            docViewModel.pageTitle = moduleNameParam
            docViewModel.populateIntent(intent)
            // Must be set before linkTargetId, which reads it.
            docViewModel.targetItemId = intent.getStringExtra("itemID") ?: ""

            // The result is ignored. The only effect used is the search term it sets.
            docViewModel.linkTargetId()

            TitleAppBarScaffold(
                title = moduleNameParam,
                backClick = null
            ) { setTitle, setSubtitle, barState ->

                barState.moduleName = docViewModel.moduleName

                DocLibNavigation(
                    navController = navController,
                    viewModel = docViewModel,
                    setTitle = setTitle,
                    setSubtitle = setSubtitle,
                    barState = barState
                )
            }
        }
    }
}
