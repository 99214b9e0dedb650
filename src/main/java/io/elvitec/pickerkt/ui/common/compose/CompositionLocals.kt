/*
 * Sorts a window into three width classes by its width in dp, and offers that class and the
 * picker's configuration as composition locals. The window size falls back to Compact, but reading
 * the configuration without a provider throws.
 */
package io.elvitec.pickerkt.ui.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import io.elvitec.pickerkt.builder.PickerKtConfiguration

/**
 * Width classes of the window, narrowest first, so they compare by width.
 */
enum class WindowSize {
    Compact, Medium, Expanded;

    companion object {
        fun ofWidthDp(widthDp: Int): WindowSize = when {
            // The bounds are exclusive: a width of exactly 600 is Medium and 840 is Expanded.
            widthDp < 600 -> Compact
            widthDp < 840 -> Medium
            else -> Expanded
        }
    }
}

@Composable
fun rememberWindowSize(): WindowSize = WindowSize.ofWidthDp(LocalConfiguration.current.screenWidthDp)

val LocalWindowSize = compositionLocalOf { WindowSize.Compact }

val LocalPickerConfig = staticCompositionLocalOf<PickerKtConfiguration> {
    error("No PickerKtConfiguration provided")
}
