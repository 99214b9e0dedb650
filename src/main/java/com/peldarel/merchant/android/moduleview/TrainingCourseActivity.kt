package com.peldarel.merchant.android.moduleview

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController

import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class TrainingCourseActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // checkNotNull throws IllegalStateException with this message when no owner is
            // provided. The view model scoped to that owner is kept across configuration changes.
            val viewModel: TrainingCourseModel = viewModel(
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
            )

            viewModel.populateIntent(intent)
            viewModel.linkTargetId()

            // The scaffold passes its title and subtitle setters so each navigation destination
            // can set the app bar text.
            TitleAppBarScaffold{ setTitle, setSubtitle ->
                CourseNavigation(navController, viewModel, setTitle, setSubtitle)
            }
        }
    }
}
