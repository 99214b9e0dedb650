/*
 * A Composable label that is invoked inside a Row through its RowScope receiver. It shows the
 * localized copy button text, a space and the email, centered in body1 style.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mellarix.daikinkmm.copy
import com.mellarix.daikinkmm.L

open class EmailLabelText(private val email: String) {
    /**
     * Unlike the phone and fax labels, this one shows the email untrimmed. The class and operator
     * are open so that subclasses can override the rendering.
     */
    @Composable
    open operator fun RowScope.invoke(): Unit =
            Text(
                    text = copy(L.general.button) + " " + email,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
            )
}
