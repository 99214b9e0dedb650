/*
 * Supplies another composable that draws the filled drop-down arrow icon with an empty-string
 * description.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda5 {
    /**
     * This matches AdditionalChargesActivityLambda4 in output but lives in its own object and
     * instance.
     */
    @JvmField
    val `lambda-13`: @Composable () -> Unit = { Icon(Icons.Filled.ArrowDropDown, contentDescription = "") }
}
