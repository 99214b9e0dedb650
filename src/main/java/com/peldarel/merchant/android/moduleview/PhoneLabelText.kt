/*
 * A Composable Row label for calling a dealer. It shows the localized call button text, a space
 * and the phone number with its leading and trailing whitespace trimmed, centered in body1 style.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mellarix.daikinkmm.call
import com.mellarix.daikinkmm.L

open class PhoneLabelText(private val phone: String) {
    @Composable
    open operator fun RowScope.invoke(): Unit =
            Text(
                    text = call(L.general.button) + " " + phone.trim(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
            )
}
