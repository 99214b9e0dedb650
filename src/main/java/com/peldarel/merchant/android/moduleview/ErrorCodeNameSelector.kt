/*
 * Selector that ignores the index and yields the error code's name.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.ErrorCode

object ErrorCodeNameSelector : (Int, ErrorCode) -> String {
    override fun invoke(index: Int, code: ErrorCode): String = code.name
}
