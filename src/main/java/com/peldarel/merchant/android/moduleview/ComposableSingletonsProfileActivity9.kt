/*
 * Shows the string that confirmDeleteAccount returns for L.general.message as a Text, styled with
 * the theme's body1 typography.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.confirmDeleteAccount

internal object ComposableSingletonsProfileActivity9 {
    val content: @Composable () -> Unit = {
        Text(confirmDeleteAccount(L.general.message), style = MaterialTheme.typography.body1)
    }
}
