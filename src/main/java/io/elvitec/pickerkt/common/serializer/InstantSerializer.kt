/*
 * Encodes a threeten Instant as a single Long of epoch milliseconds for kotlinx.serialization. The
 * descriptor declares that primitive, and the two methods convert through that same number.
 */
package io.elvitec.pickerkt.common.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.Instant

/**
 * Serialize Instant to and from Long (representing its Unix time millis)
 *
 */
object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Instant =
        Instant.ofEpochMilli(decoder.decodeLong())

    override fun serialize(encoder: Encoder, value: Instant) {
        // toEpochMilli drops sub-millisecond nanos, so an Instant at 1.0000005 s encodes as 1000
        // and decodes back as exactly 1 s.
        encoder.encodeLong(value.toEpochMilli())
    }
}
