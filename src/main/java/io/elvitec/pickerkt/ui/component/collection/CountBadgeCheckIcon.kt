/*
 * Supplies a check-circle outline icon with no content description; fillMaxSize makes it fill
 * whatever space its enclosing container gives it, so the container sets its size.
 */
package io.elvitec.pickerkt.ui.component.collection

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val CountBadgeCheckIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.CheckCircleOutline,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
    )
}
