/*
 * Renders the content of a row that offers to copy an email address. It is a single centered body1
 * Text whose label joins the text at L.general.button.copy with the address.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.copy

private class EmailRow(private val email: String) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = "${L.general.button.copy} $email",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
