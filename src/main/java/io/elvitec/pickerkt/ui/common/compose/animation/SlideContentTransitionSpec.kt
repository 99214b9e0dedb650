package io.elvitec.pickerkt.ui.common.compose.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

/**
 * New content slides in from below while the old slides out upward; states with the same [key]
 * only cross-fade.
 */
fun <S> slideContentTransitionSpec(
    key: (S) -> Any? = { it },
): AnimatedContentTransitionScope<S>.() -> ContentTransform = {
    if (key(initialState) == key(targetState)) {
        fadeIn() togetherWith fadeOut()
    } else {
        (slideInVertically { it } + fadeIn()) togetherWith (slideOutVertically { -it } + fadeOut())
    }
}
