package com.peldarel.merchant.android.moduleview

import kotlin.comparisons.compareValues

/**
 * Orders numeric strings by their integer value.
 * */
class Vrv4NumericStringComparator<T> :
    Comparator<String> {
    /**
     * Throws NumberFormatException for non-numeric or beyond-Int strings; "9" sorts before "10".
     */
    override fun compare(a: String, b: String): Int =
        compareValues(a.toInt(), b.toInt())
}
