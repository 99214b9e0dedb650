/*
 * Wraps the ductulator card body in a full-width Material card whose 2 dp primary-colored outline
 * is drawn by a border modifier rather than the Card's own border parameter. Content is an
 * extension on LazyItemScope, so it can only be called from inside a lazy list item.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius

class DuctulatorScreenCardItem(
    private val viewModel: DuctulatorViewModel
) {
    @Composable
    fun LazyItemScope.Content() {
        // The one shape is passed to both the border modifier and the Card so the outline follows
        // the rounded corners; border = null stops the Card from drawing a second outline.
        val shape = RoundedCornerShape(roundedCornerRadius)
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    2.dp,
                    MaterialTheme.colors.primary,
                    shape = shape
                ),
            shape = shape,
            backgroundColor = Color.White,
            border = null,
            elevation = cardElevation
        ) {
            // The card's inner layout is left to DuctulatorCardContent, which gets the same view
            // model.
            DuctulatorCardContent(viewModel = viewModel)
        }
    }

}
