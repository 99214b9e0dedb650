/*
 * Holds one fixed composable that draws the plain menu icon for the navigation rail, with no
 * content description for accessibility.
 */
package io.elvitec.pickerkt.ui.picker.nav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$NavigationRailContentKt` {
    internal val menuIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = null,
        )
    }
}
