package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class FieldSettingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val model = viewModel<FieldSettingViewModel>()

            // This repeats on every recomposition, not just at creation.
            model.populateIntent(intent)

            // The list gets the title setters so it can change the app bar text itself.
            TitleAppBarScaffold(model.pageTitle) { setTitle, setSubtitle ->
                FieldSettingList(setTitle, setSubtitle, model)
            }
        }
    }
}
