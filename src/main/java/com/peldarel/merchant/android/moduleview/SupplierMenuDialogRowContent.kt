/*
 * Composable label for the call row of the supplier menu dialog. It shows the localized call
 * button text followed by the trimmed phone number, centered in body1 style.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.call

class SupplierMenuDialogRowContent(private val phone: String) {
    @Composable
    operator fun invoke(dialogRow: RowScope) {
        Text(
            text = "${L.general.button.call()} ${phone.trim()}",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
