/*
 * Key function for indexed equipment strings: it returns the string itself and ignores the index.
 */
package com.peldarel.merchant.android.moduleview

object CourseEquipmentKeyLambda : (Int, String) -> String {
    override fun invoke(index: Int, item: String) = item
}
