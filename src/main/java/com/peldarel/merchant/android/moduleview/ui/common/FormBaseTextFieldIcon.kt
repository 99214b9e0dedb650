/*
 * Wraps an ImageVector in a composable lambda that draws it as a Material Icon.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

private class FormBaseTextFieldIcon(private val image: ImageVector) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content description is an empty string, so the icon carries no descriptive text.
        Icon(
            imageVector = image,
            contentDescription = ""
        )
    }
}
