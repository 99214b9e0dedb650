/*
 * Draws a collection's thumbnail through Coil, cropped to fill its cell over a surface-variant
 * background. An error composable takes its place when the image cannot load.
 */
package io.elvitec.pickerkt.ui.component.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import io.elvitec.pickerkt.collection.model.Collection

/**
 * The collection's newest content as its thumbnail, a folder icon when that fails to load.
 */
@Composable
fun CollectionGridItemContent(collection: Collection) {
    // No loading slot is given, so only the surface-variant background shows while the image
    // loads.
    SubcomposeAsyncImage(
        model = collection.thumbnailUri,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentScale = ContentScale.Crop,
        error = CollectionGridItemErrorIcon,
    )
}
