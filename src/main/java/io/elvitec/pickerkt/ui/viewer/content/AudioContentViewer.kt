/*
 * Shows a full-size audio placeholder: a hero audio icon with the caller's title and a fixed
 * subtitle saying audio is unsupported, where a tap anywhere on it runs onClick.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Audiotrack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.elvitec.pickerkt.ui.component.common.CircularHeroIconPlaceholder

@Composable
internal fun AudioContentViewer(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    title: @Composable () -> Unit,
) {
    CircularHeroIconPlaceholder(
        Icons.Outlined.Audiotrack,
        modifier.fillMaxSize().clickable(
            indication = null,
            onClick = onClick,
            interactionSource = interactionSource,
        ),
        subtitle = { Text("We do not support audio right now :(") },
        title = title
    )
}
