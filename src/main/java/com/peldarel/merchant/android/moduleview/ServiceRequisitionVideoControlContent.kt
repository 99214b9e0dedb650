/*
 * Draws playback controls by passing the given player state to VideoPlayerControl.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import com.privinia.videoplayer.VideoPlayerControl
import com.privinia.videoplayer.VideoPlayerState

internal class ServiceRequisitionVideoControlContent(
    private val playerState: VideoPlayerState,
) {
    /**
     * Each call renders controls bound to the same player state supplied at construction.
     */
    @Composable
    operator fun invoke() {
        VideoPlayerControl(
            playerState,
            "",
        )
    }
}
