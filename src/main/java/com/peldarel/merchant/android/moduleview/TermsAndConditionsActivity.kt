/*
 * Shows the terms-and-conditions page. It reads the displayName and countryCode extras, using
 * empty strings when they are absent, passes the intent to TncViewModel and syncs it for that
 * country code. It then shows model.tnc under an app bar titled with the display name.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class TermsAndConditionsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val displayName = intent.getStringExtra("displayName") ?: ""
            val countryCode = intent.getStringExtra("countryCode") ?: ""
            val model = viewModel<TncViewModel>()
            model.populateIntent(intent)

            model.syncTnc(countryCode)
            TitleAppBarScaffold(title = displayName) { _, _ ->
                TncScreen(model.tnc)
            }
        }
    }
}
