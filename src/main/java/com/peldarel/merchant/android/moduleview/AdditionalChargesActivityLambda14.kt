/*
 * Provides a lazy-list item that adds one vertical gap of the theme's default spacer height.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda14 {
    /**
     * The LazyItemScope receiver lets this value be handed straight to a LazyColumn or LazyRow
     * item as its content, with no wrapping lambda.
     */
    @JvmField
    val `lambda-6`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(spacerDefaultHeight))
    }
}
