/*
 * Renders the first entry of the course detail lazy list: the course card, then a gap.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.mellarix.daikinkmm.TrainingCourse

class CourseDetailFirstItem(
    private val course: TrainingCourse,
) {
    @Composable
    fun LazyItemScope.Content() {
        CourseCard(course = course)
        // The gap below the card uses the shared theme value spacerDefaultHeight.
        Spacer(modifier = Modifier.height(spacerDefaultHeight))
    }
}
