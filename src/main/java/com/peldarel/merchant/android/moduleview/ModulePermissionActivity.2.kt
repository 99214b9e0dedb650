package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController

import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.mellarix.daikinkmm.Module
import com.mellarix.daikinkmm.ModulePermission

import kotlinx.serialization.json.Json

class ModulePermissionActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // viewModel() scopes the instance to this activity, so it survives configuration
            // changes.
            val viewModel = viewModel<ModulePermissionViewModel>()

            viewModel.populateIntent(intent)
            // The intent must carry moduleJson. Without it, an empty string is decoded, and
            // Json.decodeFromString throws on that.
            viewModel.selectedModule = Json.decodeFromString<Module>(intent.getStringExtra("moduleJson") ?: "")
            // The permission extra is optional. When it is absent, permission stays null.
            viewModel.permission = intent.getStringExtra("modulePermissionJson")?.let {
                Json.decodeFromString<ModulePermission>(it)
            }

            TitleAppBarScaffold(
                title = viewModel.pageTitle
            ) { setTitle, setSubTitle ->
                ModulePermissionNavigation(
                    navController = navController,
                    viewModel = viewModel,
                    setTitle,
                    setSubTitle,
                )
            }
        }
    }
}
