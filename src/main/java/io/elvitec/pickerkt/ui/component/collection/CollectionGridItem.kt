/*
 * Renders one collection as a medium-size list item: the image slot holds
 * CollectionGridItemContent for the collection, the headline is its name, and the supporting text
 * is its size run through formatAsHumanReadableString.
 */
package io.elvitec.pickerkt.ui.component.collection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.elvitec.pickerkt.collection.model.Collection
import io.elvitec.pickerkt.common.unit.formatAsHumanReadableString
import io.elvitec.pickerkt.ui.component.list.MediumSizeListItem

/**
 * Modifier, compact and onClick are passed to MediumSizeListItem unchanged, so that item alone
 * decides layout, sizing and click handling.
 */
@Composable
fun CollectionGridItem(
    modifier: Modifier = Modifier,
    collection: Collection,
    onLongClick: () -> Unit = {},
    compact: Boolean = false,
    onClick: () -> Unit,
) {
    // onLongClick is accepted but not forwarded to the list item
    MediumSizeListItem(
        modifier = modifier,
        compact = compact,
        onClick = onClick,
        image = { CollectionGridItemContent(collection = collection) },
        headline = collection.name,
        supportingText = collection.size.formatAsHumanReadableString(),
    )
}
