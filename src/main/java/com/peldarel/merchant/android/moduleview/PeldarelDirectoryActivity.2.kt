package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius

@Composable
fun BaseCard(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    showBorder: Boolean = false,
    borderColor: Color = MaterialTheme.colors.primary,
    content: @Composable () -> Unit
) {
    val shape = RoundedCornerShape(roundedCornerRadius)
    // Order matters here. paddingValues comes first, so it is margin outside the border. The
    // caller's modifier comes last, so its size or clicks apply inside that margin and cannot
    // remove it.
    Card(
        modifier = Modifier
            .padding(paddingValues)
            .then(
                if (showBorder) {
                    // The border uses the card's own shape, so it follows the rounded corners. At
                    // 2.dp it is drawn on top of the card edge.
                    Modifier.border(
                        2.dp,
                        borderColor,
                        shape
                    )
                } else {
                    // Adds nothing, so an unbordered card keeps the rest of the chain unchanged.
                    Modifier
                }
            )
            .background(Color.Transparent)
            .then(modifier),
        shape = shape,
        elevation = cardElevation,
        content = content
    )
}
