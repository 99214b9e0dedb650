/*
 * Two rotation directions, each holding its angle in degrees as a Float.
 */
package com.peldarel.merchant.android.common

enum class VerticalRotation(val value:Float) {
    CLOCKWISE(90F), // 90
    /**
     * A 270-degree turn ends where a 90-degree turn the other way would, which keeps both values
     * positive.
     */
    COUNTER_CLOCKWISE(270F), // 90 * 3
}
