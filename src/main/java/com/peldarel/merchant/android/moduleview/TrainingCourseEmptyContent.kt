/*
 * A parameterless composable that reads no state and adds no layout.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

@Composable
fun TrainingCourseEmptyContent() {
    // Renders nothing.
}
