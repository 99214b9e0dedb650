package io.elvitec.pickerkt.ui.common.compose.data

import androidx.compose.runtime.Composable
import io.elvitec.pickerkt.ui.common.randomize

/**
 * An action of a top bar; its [icon] is drawn with the item as receiver.
 */
data class MenuItem(
    val title: String,
    val onClick: () -> Unit,
    val icon: @Composable MenuItem.() -> Unit,
)

/**
 * Text that gives a shimmering placeholder its width until the real text is loaded.
 */
fun randomizeStringForPlaceholder(): String = randomize(5..20)
