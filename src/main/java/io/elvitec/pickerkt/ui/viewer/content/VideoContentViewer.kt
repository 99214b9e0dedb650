/*
 * Shows a video item as a full-size placeholder with a camcorder icon, a fixed "Video" caption and
 * the caller's title instead of any playback, and the whole area forwards taps to onClick.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Videocam
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.elvitec.pickerkt.ui.component.common.CircularHeroIconPlaceholder

@Composable
fun VideoContentViewer(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    title: @Composable () -> Unit,
) {


    // Indication is null, so taps draw no ripple. Passing interactionSource in lets the caller
    // observe presses, and the remembered default keeps one source across recompositions.
    CircularHeroIconPlaceholder(
        headerIcon = Icons.Outlined.Videocam,
        modifier = modifier
            .fillMaxSize()
            .clickable(interactionSource = interactionSource, onClick = onClick, indication = null),
        caption = { Text("Video") },
        title = title
    )
}
