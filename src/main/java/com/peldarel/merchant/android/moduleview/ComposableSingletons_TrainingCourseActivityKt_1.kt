/*
 * Defines a composable invoke operator as an extension on LazyItemScope, so it can only be called
 * inside a lazy list item, where it renders SectionText with text from
 * L.trainingCourse.title.availableDate().
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.availableDate

internal object ComposableSingletons_TrainingCourseActivityKt_1 {
    @Composable
    operator fun LazyItemScope.invoke(): Unit = SectionText(
        text = L.trainingCourse.title.availableDate(),
    )
}
