/*
 * Formats a warranty option for display, returning it unchanged and ignoring the index.
 */
package com.peldarel.merchant.android.moduleview

internal object WarrantyItemText : (Int, String) -> String {
    override fun invoke(index: Int, warranty: String): String = warranty
}
