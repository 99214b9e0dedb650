/*
 * Supplies a composable that draws the filled drop-down arrow icon, with an empty string as its
 * content description.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda4 {
    /**
     * The description is an empty string, not null as in the share icons, and it is passed to Icon
     * as given.
     */
    @JvmField
    val `lambda-12`: @Composable () -> Unit = { Icon(Icons.Filled.ArrowDropDown, contentDescription = "") }
}
