/*
 * Maps each column the picker uses to its MediaStore name; columnName is the text that projections
 * and where clauses use.
 */
package io.elvitec.pickerkt.contentresolver

import android.provider.MediaStore
import kotlinx.serialization.Serializable

/**
 * The MediaStore columns the picker queries, filters and orders by.
 */
@Serializable
enum class ContentResolverColumn(val columnName: String) {
    Id(MediaStore.MediaColumns._ID),
    DisplayName(MediaStore.MediaColumns.DISPLAY_NAME),
    MimeType(MediaStore.MediaColumns.MIME_TYPE),
    Size(MediaStore.MediaColumns.SIZE),
    DateAdded(MediaStore.MediaColumns.DATE_ADDED),
    /**
     * A collection is a MediaStore bucket, so its id is the bucket id.
     */
    CollectionId(MediaStore.MediaColumns.BUCKET_ID),
    CollectionName(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME),
}
