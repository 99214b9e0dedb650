/*
 * Starts playback of the view model's video URL on the shared player.
 */
package com.peldarel.merchant.android.moduleview

import com.google.android.exoplayer2.MediaItem
import com.privinia.videoplayer.VideoPlayerState

internal class ServiceRequisitionVideoLoader(
    private val viewModel: ServiceRequisitionViewModel,
    private val playerState: VideoPlayerState,
) {
    suspend operator fun invoke() {
        // A null or empty URL skips the whole block and leaves the player untouched.
        viewModel.videoUrl?.takeIf { it.isNotEmpty() }?.let { videoUrl ->
            playerState.player.setMediaItem(MediaItem.fromUri(videoUrl))
            playerState.player.prepare()
            // With playWhenReady set, playback begins on its own once preparation finishes.
            playerState.player.playWhenReady = true
        }
    }
}
