package io.elvitec.pickerkt.content.model

import android.net.Uri
import io.elvitec.pickerkt.common.property.Identifiable
import io.elvitec.pickerkt.common.unit.Byte
import io.elvitec.pickerkt.contentresolver.MimeType
import org.threeten.bp.Instant

/**
 * One item of the content resolver: [uri] is what Coil loads and what a confirmed selection
 * hands back.
 */
data class Content(
    override val id: Long,
    override val name: String,
    val uri: Uri,
    val mimeType: MimeType,
    val collectionId: Long,
    val size: Byte,
    val dateAdded: Instant,
) : Identifiable<Long>

/**
 * How many of these contents each collection holds, keyed by collection id.
 */
fun List<Content>.groupByCollectionAndCount(): Map<Long, Int> =
    groupingBy { it.collectionId }.eachCount()
