/*
 * Provides a lazy-list item that adds a vertical gap four times the default spacer height.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda15 {
    /**
     * The height comes from the theme value at each composition, so a default of 8.dp gives a
     * 32.dp gap here.
     */
    @JvmField
    val `lambda-7`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(spacerDefaultHeight * 4))
    }
}
