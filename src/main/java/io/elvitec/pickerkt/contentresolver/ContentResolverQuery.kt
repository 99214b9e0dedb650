package io.elvitec.pickerkt.contentresolver

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import io.elvitec.pickerkt.builder.PickerKtConfiguration
import io.elvitec.pickerkt.common.unit.Byte
import io.elvitec.pickerkt.content.model.Content
import org.threeten.bp.Instant

/**
 * The table of every file the content resolver knows, images, videos, audio and documents alike.
 */
internal val ContentResolverFilesUri: Uri = MediaStore.Files.getContentUri("external")

private val ContentProjection = arrayOf(
    ContentResolverColumn.Id,
    ContentResolverColumn.DisplayName,
    ContentResolverColumn.MimeType,
    ContentResolverColumn.CollectionId,
    ContentResolverColumn.CollectionName,
    ContentResolverColumn.Size,
    ContentResolverColumn.DateAdded,
).map { it.columnName }.toTypedArray()

/**
 * Queries the files the [config] selects, in its order, values passed as selection arguments.
 * Rows without a MIME type (folders) are left out.
 */
internal fun ContentResolver.queryContent(
    config: PickerKtConfiguration,
    limit: Int? = null,
    offset: Int? = null,
): Cursor? {
    val expression = config.selectionExpression()
    val mimeTypeColumn = ContentResolverColumn.MimeType.columnName
    val queryArgs = Bundle().apply {
        putString(
            ContentResolver.QUERY_ARG_SQL_SELECTION,
            listOfNotNull("$mimeTypeColumn IS NOT NULL", expression?.toString()).joinToString(" AND ")
        )
        putStringArray(
            ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
            expression?.arguments().orEmpty().toTypedArray()
        )
        putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, config.orderBy.joinToString())
        limit?.let { putInt(ContentResolver.QUERY_ARG_LIMIT, it) }
        offset?.let { putInt(ContentResolver.QUERY_ARG_OFFSET, it) }
    }
    return query(ContentResolverFilesUri, ContentProjection, queryArgs, null)
}

internal fun Cursor.collectionName(): String? =
    getString(getColumnIndexOrThrow(ContentResolverColumn.CollectionName.columnName))

/**
 * The content at the cursor's row; its uri is in the collection of its kind (images, video,
 * audio), so viewers and callers can open it.
 */
internal fun Cursor.toContent(): Content {
    val id = getLong(getColumnIndexOrThrow(ContentResolverColumn.Id.columnName))
    val mimeType = MimeType.of(getString(getColumnIndexOrThrow(ContentResolverColumn.MimeType.columnName)))
    val collectionUri = when (mimeType.group) {
        MimeType.Group.Image -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        MimeType.Group.Video -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        MimeType.Group.Audio -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        MimeType.Group.Document -> ContentResolverFilesUri
    }
    return Content(
        id = id,
        name = getString(getColumnIndexOrThrow(ContentResolverColumn.DisplayName.columnName)).orEmpty(),
        uri = ContentUris.withAppendedId(collectionUri, id),
        mimeType = mimeType,
        collectionId = getLong(getColumnIndexOrThrow(ContentResolverColumn.CollectionId.columnName)),
        size = Byte(getLong(getColumnIndexOrThrow(ContentResolverColumn.Size.columnName))),
        dateAdded = Instant.ofEpochSecond(getLong(getColumnIndexOrThrow(ContentResolverColumn.DateAdded.columnName))),
    )
}
