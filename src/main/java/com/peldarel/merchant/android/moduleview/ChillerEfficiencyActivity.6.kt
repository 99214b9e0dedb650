package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius

// Composables for the chiller efficiency screen: a styled unit button and two previews.

// Read-only buttons are drawn plain and disabled; editable ones get a bordered surface.
@Composable
fun UnitButton(onClick:()-> Unit ,text: String,readOnly:Boolean=false) {
    // Read-only takes the bare Modifier, so it also loses the 50dp minimum width and surface
    // background, not just the border. The border sits first in the chain, so it wraps the
    // min-size area that the background fills.
    val modifier = if (readOnly) Modifier else Modifier .border(
            width = 1.dp,
            color = MaterialTheme.colors.primary,
            shape = RoundedCornerShape(com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius))
        .defaultMinSize(minWidth = 50.dp) .background(MaterialTheme.colors.surface)
    // A disabled TextButton ignores clicks, so onClick is never called while readOnly is true.
    TextButton(onClick = onClick, modifier = modifier,enabled=!readOnly) {
        Text(
            text = text,
            style= MaterialTheme.typography.h2
        )
    }
}

@Composable
fun ChillerEfficiencyCalculatorPreview() {
    PeldarelKMMTheme {
    }
}

@Composable
fun TrailingIconPreview() {
    PeldarelKMMTheme {
    }
}
