/*
 * Maps a dropdown entry to its own text and ignores the index.
 */
package com.peldarel.merchant.android.moduleview

internal object FcuDropDownIdentity : Function2<Int, String, String> {
    override fun invoke(index: Int, item: String): String = item
}
