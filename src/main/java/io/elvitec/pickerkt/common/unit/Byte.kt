/*
 * Wraps a Long byte count, serialized as that Long, with comparison and arithmetic against Byte,
 * Int, Long, Double and Float operands.
 */
package io.elvitec.pickerkt.common.unit

import kotlin.math.roundToLong
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Byte(val value: Long): Comparable<Byte> {
    override fun compareTo(other: Byte) = value.compareTo(other.value)

    operator fun plus(other: Byte): Byte = Byte(value + other.value)
    operator fun minus(other: Byte): Byte = Byte(value - other.value)
    /**
     * Integer division truncates toward zero, so Byte(7) / Byte(2) is Byte(3), and a zero divisor
     * throws ArithmeticException.
     */
    operator fun div(other: Byte): Byte = Byte(value / other.value)
    operator fun times(other: Byte): Byte = Byte(value * other.value)

    operator fun plus(other: Int): Byte = Byte(value + other)
    operator fun minus(other: Int): Byte = Byte(value - other)
    operator fun div(other: Int): Byte = Byte(value / other)
    operator fun times(other: Int): Byte = Byte(value * other)

    operator fun plus(other: Long): Byte = Byte(value + other)
    operator fun minus(other: Long): Byte = Byte(value - other)
    operator fun div(other: Long): Byte = Byte(value / other)
    operator fun times(other: Long): Byte = Byte(value * other)

    /**
     * Double operands are computed in Double and rounded half up to a whole count, so Byte(10) *
     * 0.25 gives 2.5, which becomes Byte(3).
     */
    operator fun plus(other: Double): Byte = Byte((value + other).roundToLong())
    operator fun minus(other: Double): Byte = Byte((value - other).roundToLong())
    operator fun div(other: Double): Byte = Byte((value / other).roundToLong())
    operator fun times(other: Double): Byte = Byte((value * other).roundToLong())

    /**
     * Long with Float yields Float arithmetic, so large counts lose precision before rounding.
     */
    operator fun plus(other: Float): Byte = Byte((value + other).roundToLong())
    operator fun minus(other: Float): Byte = Byte((value - other).roundToLong())
    operator fun div(other: Float): Byte = Byte((value / other).roundToLong())
    operator fun times(other: Float): Byte = Byte((value * other).roundToLong())

    override fun toString(): String {
        // Only exactly 1 takes the singular, so 0 prints as "0 bytes".
        return "$value byte${if (value == 1L) "" else "s"}"
    }
}
