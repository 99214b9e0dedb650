/*
 * Closes the video view: it stops the player and drops its media items, clears the view model's
 * showImage flag, then pops the current destination.
 */
package com.peldarel.merchant.android.moduleview

import com.privinia.videoplayer.VideoPlayerState

internal class ServiceRequisitionVideoCloseAction(
    private val playerState: VideoPlayerState,
    private val viewModel: ServiceRequisitionViewModel,
    private val navController: androidx.navigation.NavHostController,
) : () -> Unit {
    override fun invoke() {
        playerState.player.stop()
        playerState.player.clearMediaItems()
        viewModel.showImage = false
        navController.popBackStack()
    }
}
