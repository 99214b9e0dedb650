/*
 * Defines a plain composable invoke operator, so the object itself can be called like a composable
 * function; it draws the Link icon tinted with the primary color and announced as "Open web link".
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.runtime.Composable

internal object ComposableSingletons_TrainingCourseActivityKt_3 {
    @Composable
    operator fun invoke(): Unit = Icon(
        imageVector = Icons.Filled.Link,
        contentDescription = "Open web link",
        tint = MaterialTheme.colors.primary,
    )
}
