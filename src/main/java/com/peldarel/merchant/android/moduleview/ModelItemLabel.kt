/*
 * Labels each model list row with the model's modelNo, ignoring the index.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.ECModel

object ModelItemLabel: (Int, ECModel) -> String {
    override operator fun invoke(index: Int, item: ECModel) = item.modelNo
}
