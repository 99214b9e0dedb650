package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.google.accompanist.navigation.animation.rememberAnimatedNavController

class ProfileActivity : ComponentActivity() {
    @ExperimentalAnimationApi
    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The remembered controller keeps the back stack across recompositions.
            val navController = rememberAnimatedNavController()
            val viewModel: ProfileViewModel = viewModel()

            // Initial page title comes from the "displayName" extra, empty when missing.
            val initialTitle = intent.getStringExtra("displayName") ?: ""
            // The view model starts with the same title as the scaffold.
            viewModel.pageTitle = initialTitle

            // ProfileNavigation gets setTitle and setSubtitle so each screen can replace this
            // initial title.
            TitleAppBarScaffold(
                title = initialTitle
            ) { setTitle, setSubtitle ->
                ProfileNavigation(navController, viewModel, setTitle, setSubtitle)
            }
        }
    }
}
