package io.elvitec.pickerkt.collection.model

import android.net.Uri
import io.elvitec.pickerkt.common.property.Identifiable
import io.elvitec.pickerkt.common.unit.Byte

/**
 * A folder (MediaStore bucket): [size] adds up the sizes of its [count] contents, and
 * [thumbnailUri] is its newest content.
 */
data class Collection(
    override val id: Long,
    override val name: String,
    val size: Byte,
    val count: Int,
    val thumbnailUri: Uri?,
) : Identifiable<Long>
