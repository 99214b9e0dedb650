/*
 * Renders deleteAccount(L.profile.title) as an h2 heading; with no RowScope receiver it can be
 * called from any composable.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.deleteAccount

internal object ProfileActivityComposable8 {

    @Composable
    operator fun invoke() {
        Text(
            text = deleteAccount(L.profile.title),
            style = MaterialTheme.typography.h2
        )
    }
}
