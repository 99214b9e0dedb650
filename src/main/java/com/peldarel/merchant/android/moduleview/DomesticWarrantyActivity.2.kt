package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.peldarel.merchant.android.moduleview.ui.common.openPdf

/**
 * Full-screen centred button that opens pdfLink under pageTitle through openPdf.
 */
@Composable
fun ReloadScreen(pageTitle :String,pdfLink:String) {
    // Get the Compose Context
    val context = LocalContext.current

    Column (
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // context is read during composition because onClick runs outside it and cannot read
        // LocalContext.
        TextButton(
            onClick = {
                openPdf(context,pageTitle,pdfLink)
            }
        ) {
        }
    }
}
