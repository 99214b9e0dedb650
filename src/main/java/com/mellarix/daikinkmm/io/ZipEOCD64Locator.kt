/*
 * Reads and writes a fixed-size ZIP64 end-of-central-directory locator record, with decode and
 * encode handling the disk number, offset and disk count in the same order after the signature.
 */
package com.mellarix.daikinkmm.io

public data class ZipEOCD64Locator private constructor(
    public val diskNumber: Int,
    public val eocdOffset: ULong,
    public val disksCount: Int,
) : ZipRecord {
    public fun encode(buffer: ByteBuffer) {
        buffer.apply {
            encodeSignature(signature, buffer)
            setInt(diskNumber)
            setUlong(eocdOffset)
            setInt(disksCount)
            // Flipping leaves the buffer positioned at its start for reading out.
            flip()
        }
    }

    public companion object {
        public const val signature: Int = 117853008

        /**
         * A 4-byte signature plus fields of 4, 8 and 4 bytes gives 20.
         */
        public const val length: Int = 20

        public fun decode(buffer: ByteBuffer): ZipEOCD64Locator {
            decodeSignature(signature, length, buffer)
            return buffer.run {
                ZipEOCD64Locator(
                    diskNumber = getInt(),
                    eocdOffset = getUlong(),
                    disksCount = getInt(),
                )
            }
        }
    }
}
