/*
 * Holds ready-made composable lambdas that build parts of the picker's navigation drawer: inset
 * spacers, a menu toggle icon, a folder group label and a placeholder collection row. Each lambda
 * is stored in a val on an object, so each one is created once when the object is first used and
 * then reused every time it is referenced. None of them reads outside state. The only link between
 * them is that collectionItemPlaceholder passes emptyIcon into its icon slot.
 */
package io.elvitec.pickerkt.ui.picker.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MenuOpen
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.insets.statusBarsHeight
import io.elvitec.pickerkt.ui.component.nav.DrawerCollectionItem
import io.elvitec.pickerkt.ui.component.nav.DrawerGroupLabelItem

object `ComposableSingletons$DrawerContentKt` {
    /**
     * Adds a lazy-list item as tall as the status bar, so the content that follows is pushed out
     * from under it.
     */
    internal val statusBarSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.statusBarsHeight())
    }

    // Shows the "menu open" icon while the drawer is expanded, the plain menu icon otherwise
    internal val menuToggleIcon: @Composable AnimatedVisibilityScope.(Boolean) -> Unit = { expanded ->
        Icon(
            imageVector = if (expanded) Icons.Default.MenuOpen else Icons.Default.Menu,
            contentDescription = null,
        )
    }
    /**
     * The title is a fixed English literal rather than a string resource, so it does not change
     * with locale.
     */
    internal val foldersLabel: @Composable LazyItemScope.() -> Unit = {
        DrawerGroupLabelItem(
            title = "Folders",
            showDivider = true,
        )
    }

    // Empty slot content for the collection item
    internal val emptyIcon: @Composable BoxScope.() -> Unit = {}
    /**
     * Arguments are positional, so they must follow DrawerCollectionItem's parameter order; the
     * slot reuses emptyIcon.
     */
    internal val collectionItemPlaceholder: @Composable LazyItemScope.() -> Unit = {
        DrawerCollectionItem(
            Modifier,
            false,
            false,
            true,
            {},
            emptyIcon,
            null,
            null,
            null,
        )
    }
    /**
     * Does the same as statusBarSpacer but uses the navigation bar height.
     */
    internal val navigationBarSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.navigationBarsHeight())
    }
}
