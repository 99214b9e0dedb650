package io.elvitec.pickerkt.ui.component.collection

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope as AsyncImageScope

// Shown in place of the collection thumbnail when the image fails to load
internal val CollectionGridItemErrorIcon: @Composable AsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
    {
        Icon(
            imageVector = Icons.Outlined.Folder,
            contentDescription = null
        )
    }
