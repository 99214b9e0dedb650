/*
 * Renders the terms text by passing it straight to the shared TextScreen, and previews that screen
 * inside the app theme with 100 placeholder words joined by commas.
 */
@file:JvmName("TermsAndConditionsActivityKt")

package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import com.peldarel.merchant.android.moduleview.ui.common.TextScreen
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme

@Composable
fun TncScreen(description: String) = TextScreen(description)

@Preview(showBackground = true)
@Composable
fun DefaultPreview12() {
    PeldarelKMMTheme {
        TncScreen(LoremIpsum(words = 100).values.joinToString())
    }
}
