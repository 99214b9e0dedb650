/*
 * Holds ready-made composable lambdas for the collection screen: icons for menu actions and for
 * the scroll and menu buttons, an empty placeholder, and the text and icon shown when there are no
 * images. Each is a val on a singleton object, so every read returns the same lambda instance.
 */
package io.elvitec.pickerkt.ui.picker.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import io.elvitec.pickerkt.ui.R
import io.elvitec.pickerkt.ui.common.compose.data.MenuItem

internal object `ComposableSingletons$CollectionScreenKt` {

    /**
     * The MenuItem receiver lets this be used as a menu item's icon slot; the body does not read
     * it.
     */
    internal val selectAllIcon: @Composable MenuItem.() -> Unit = {
        androidx.compose.material3.Icon(Icons.Default.SelectAll, "Select All")
    }

    internal val removeSelectionIcon: @Composable MenuItem.() -> Unit = {
        androidx.compose.material3.Icon(painterResource(R.drawable.ic_select_remove), "Remove Selection")
    }

    /**
     * A null content description marks the icon as decorative, so screen readers announce no label
     * from it.
     */
    internal val scrollToTopIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(Icons.Default.ArrowUpward, null)
    }

    internal val menuIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(Icons.Default.Menu, null)
    }

    /**
     * Draws nothing; it fills a composable slot that must be supplied but should show no content.
     */
    internal val emptyContent: @Composable () -> Unit = {

    }

    internal val noImagesText: @Composable () -> Unit = {
        androidx.compose.material3.Text("Add some images so that it will show here.")
    }

    /**
     * Modifier order matters: the circle is filled over the full size first, then the 32dp padding
     * insets only the icon. Placing padding before background would shrink the circle as well.
     */
    internal val noImagesIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Outlined.Image, null,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    CircleShape
                )
                .padding(32.dp)
            , tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
