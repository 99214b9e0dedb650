/*
 * Holds fixed composable lambdas for the folder list screen (a title, an upward-arrow icon, a
 * load-failure message and a folder icon) so each can be passed as content without being rebuilt.
 */
package io.elvitec.pickerkt.ui.picker.folder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As a Kotlin object, its lambdas are created once, on first access, and the same instances are
 * then shared by every caller.
 */
internal object ComposableSingletonsCollectionListScreenKt {
    /**
     * The title is a literal English string rather than a string resource, so it does not change
     * with the device locale.
     */
    internal val foldersTitle: @Composable () -> Unit = {
        Text("Folders")
    }

    /**
     * The null contentDescription gives the arrow no spoken label of its own for accessibility
     * services.
     */
    internal val scrollToTopIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.ArrowUpward, contentDescription = null)
    }

    internal val loadFailedText: @Composable () -> Unit = {
        Text("Fail to load Collections")
    }

    // Folder icon filling its box, on a circular primary-container background
    internal val folderIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Folder,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primaryContainer, CircleShape)
                .padding(32.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
