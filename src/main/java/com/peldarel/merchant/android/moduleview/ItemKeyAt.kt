/*
 * Maps a list index to the key that the given function computes for the action stored there.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.AppliedErrorCodeAction

class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<AppliedErrorCodeAction>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
