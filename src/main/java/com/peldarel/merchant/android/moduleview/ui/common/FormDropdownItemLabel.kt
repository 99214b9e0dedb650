/*
 * Composable row label for a dropdown item; the caller's itemString formatter turns the stored
 * index and item into text, shown in the theme's body1 style.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class FormDropdownItemLabel(
    private val itemString: (Int, Any?) -> String,
    private val index: Int,
    private val item: Any?
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = itemString(index, item),
            style = MaterialTheme.typography.body1
        )
    }
}
