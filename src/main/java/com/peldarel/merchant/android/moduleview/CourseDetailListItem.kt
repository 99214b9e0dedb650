/*
 * Builds one row of the course detail list from a map entry. The same open flag drives the click
 * handler, the row's clickability and the text colour.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.TextListItem
import com.mellarix.daikinkmm.TrainingCourse
import java.util.Locale

class CourseDetailListItem(
    private val mp: Map.Entry<String, String>,
    private val navController: NavHostController,
    private val course: TrainingCourse,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The key stays as given, and the value is upper-cased with Locale.ROOT so the result does
        // not depend on the device locale; for example, "open" is shown as "OPEN".
        val item = Pair(mp.key, mp.value.uppercase(Locale.ROOT))
        // Only the value OPEN, in any letter case, makes the row clickable and navigable; any
        // other value leaves it inert.
        val isOpened = mp.value.uppercase(Locale.ROOT) == "OPEN"
        TextListItem(
            onItemClick = CourseDetailClickAction(isOpened, navController, course, mp),
            clickable = isOpened,
            content = { with(CourseDetailRowContent(isOpened, item)) { Content() } },
        )
    }
}
