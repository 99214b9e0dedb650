/*
 * Moshi adapter pair that converts @UnixMilliTimeInstant-qualified Instants to and from
 * epoch-millisecond Longs, passing null through unchanged both ways.
 */
package io.elvitec.pickerkt.common.serializer

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.Instant

object UnixMilliTimeInstantJsonTypeAdapter {
    @ToJson
    fun toJson(@UnixMilliTimeInstant instant: Instant?) = instant?.toEpochMilli()

    @FromJson
    @UnixMilliTimeInstant
    fun fromJson(instant: Long?) = instant?.let { Instant.ofEpochMilli(it) }
}
