/*
 * A Composable Row label for copying a fax number. Its text is the copy button text, the localized
 * fax title, a colon and the trimmed number.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mellarix.daikinkmm.copy
import com.mellarix.daikinkmm.fax
import com.mellarix.daikinkmm.L

open class FaxLabelText(private val fax: String) {
    @Composable
    open operator fun RowScope.invoke(): Unit =
            Text(
                    text = copy(L.general.button) + " " + fax(L.peldarelDir.title) + ": " + fax.trim(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
            )
}
