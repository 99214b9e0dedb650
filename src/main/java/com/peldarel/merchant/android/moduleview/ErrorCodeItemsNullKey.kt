/*
 * Key function that returns null for every item, whatever it is.
 */
package com.peldarel.merchant.android.moduleview

object ErrorCodeItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
