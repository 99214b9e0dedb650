/*
 * Sets the text styles of the module screens. The Typography value gives the Material slots their
 * sizes and weights, the extension properties and PeldarelTypography add styles the slots lack,
 * and the String extensions draw a string in the current theme's style.
 */
package com.peldarel.merchant.android.moduleview.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Slots not named here, such as h4 and h5, keep the Material defaults.
 */
val Typography = Typography(
    h1 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 22.sp),
    h2 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 18.sp),
    h3 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 16.sp),
    h6 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp),
    subtitle1 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 15.sp),
    subtitle2 = TextStyle(fontSize = 13.sp),
    body1 = TextStyle(fontSize = 15.sp),
    body2 = TextStyle(fontSize = 13.sp),
    button = TextStyle(fontWeight = FontWeight.Medium, fontSize = 15.sp),
    caption = TextStyle(fontSize = 12.sp),
    overline = TextStyle(fontWeight = FontWeight.Medium, fontSize = 11.sp, letterSpacing = 1.sp)
)

/**
 * Derived from the receiver's h1, so on this Typography it is bold at 34.sp.
 */
val Typography.bigTitle: TextStyle
    get() = h1.copy(fontSize = 34.sp)

/**
 * An alias of body1, so search hints follow any change made to body1.
 */
val Typography.searchPlaceholder: TextStyle
    get() = body1

object PeldarelTypography {
    val action = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 15.sp, color = peldarelBlue)
}

/**
 * Reads MaterialTheme.typography, so the style comes from the enclosing theme, not necessarily
 * from the Typography above.
 */
@Composable
fun String.body1() = Text(this, style = MaterialTheme.typography.body1)

@Composable
fun String.overline() = Text(this, style = MaterialTheme.typography.overline)
