/*
 * Renders the content of a row that offers to copy a fax number, as a single centered Text in
 * body1 style.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.copy
import com.mellarix.daikinkmm.fax

/**
 * A row with fax.
 */
private class SupplierFaxRow(
    private val fax: String,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The label joins the copy text, the fax title and the number. trim() drops surrounding
        // whitespace, so " 123 " is shown as "123".
        Text(
            text = "${L.general.button.copy} ${L.peldarelDir.title.fax}: ${fax.trim()}",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
