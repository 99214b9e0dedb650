/*
 * Shows a warranty PDF page whose title comes from the launching intent's "displayName" extra. The
 * ViewModel's fetch fills its loading flag and PDF link. The loading screen wraps a reload view,
 * and a side effect keyed on the link opens the PDF once a non-empty link arrives.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.peldarel.merchant.android.moduleview.ui.common.openPdf

class CommercialWarrantyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            rememberNavController()
            val viewModel = viewModel<CommercialWarrantyViewModel>()
            val title = intent.getStringExtra("displayName") ?: ""
            viewModel.pageTitle = title
            viewModel.populateIntent(intent)
            val context = LocalContext.current
            TitleAppBarScaffold(title) { _, _ ->
                LoadingScreen(isLoading = viewModel.loading) {
                    ReloadScreen(pageTitle = title, link = viewModel.pdfLink)
                    // Keyed on the link, so the effect restarts each time the link changes: the
                    // initial empty value and a failed fetch are skipped by the check below, and a
                    // successful fetch triggers one open.
                    LaunchedEffect(viewModel.pdfLink) {
                        if(viewModel.pdfLink.isNotEmpty()) openPdf(context, title, viewModel.pdfLink)
                    }
                }
            }
        }
    }
}
