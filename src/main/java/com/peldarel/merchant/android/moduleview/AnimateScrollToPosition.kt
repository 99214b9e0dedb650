/*
 * Animates a scroll state to a position held in mutable state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt

/**
 * Suspends until the animation ends; the float is rounded first, so 12.5 scrolls to 13.
 */
suspend fun animateScrollToPosition(
scrollState: ScrollState,
scrollToPosition: MutableState<Float>)
{ scrollState.animateScrollTo(scrollToPosition.value.roundToInt()) }
