/*
 * Shows a warranty PDF. It sets the page title on the view model and wraps the content in
 * LoadingScreen, which is driven by the view model's loading flag. Inside, a centred button
 * reopens the PDF on demand, and an effect opens each new pdfLink automatically. The last opened
 * link is stored with rememberSaveable, so a configuration change does not reopen the same
 * document.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.peldarel.merchant.android.moduleview.ui.common.openPdf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class DomesticWarrantyActivity  : androidx.activity.ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The nav controller is remembered but not used on this screen.
            rememberNavController()
            val viewModel: DomesticWarrantyViewModel = viewModel()
            val pageTitle = intent.getStringExtra("displayName") ?: ""
            viewModel.setPageTitle(pageTitle)
            val context = LocalContext.current
            // Holds the last link opened automatically. It starts empty, so any non-empty link
            // counts as new, and it survives activity recreation.
            val openedLink = rememberSaveable { mutableStateOf("") }
            // The two scaffold callbacks are ignored, so the title stays pageTitle.
            TitleAppBarScaffold(title = pageTitle) { _, _ ->
                LoadingScreen(isLoading = viewModel.loading) {
                    ReloadScreen(pageTitle = pageTitle, link = viewModel.pdfLink)
                    // An empty link skips opening. Each link is opened once, not on every
                    // recomposition or recreation of this content.
                    LaunchedEffect(viewModel.pdfLink) {
                        val link = viewModel.pdfLink
                        // For example, the first link "a" opens and is recorded. A later pass with
                        // "a" is skipped, while a change to "b" opens it and records "b".
                        if (link.isNotEmpty() && link != openedLink.value) {
                            openedLink.value = link
                            openPdf(context, pageTitle, link)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Full-screen centred button that opens link under pageTitle through openPdf.
 */
@Composable
fun ReloadScreen(pageTitle :String,link:String) {
    // Get the Compose Context
    val context = LocalContext.current

    // The column fills the screen and centres its one button in both directions.
    Column (
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each tap calls openPdf with the current link, even if that link was already opened
        // automatically.
        TextButton(
            onClick = {
                openPdf(context,pageTitle,link)
            },
            content = ComposableSingletonsDomesticWarrantyActivity.reloadButtonContent
        )
    }
}
