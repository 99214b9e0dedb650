package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class EmergencySettingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // viewModel() returns the same activity-scoped instance on every recomposition, so the
            // fetched settings survive.
            val viewModel: EmergencySettingViewModel = viewModel()
            // A missing "displayName" extra gives an empty title.
            val title = intent.getStringExtra("displayName") ?: ""
            viewModel.pageTitle = title
            viewModel.populateIntent(intent)
            TitleAppBarScaffold(headerTitle = title) { setTitle, setSubtitle ->
                EmergencySettingList(setTitle, setSubtitle, viewModel)


            }
        }
    }
}
