// Stand-in for the Compose video player library of package com.privinia.videoplayer (no artifact is
// served): the members the service requisition screens call, as a small player over the served
// ExoPlayer 2.19.1. The committed com/privinia/videoplayer/R.java stays its R.
package com.privinia.videoplayer

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The player of one [VideoPlayer]; [isPlaying] follows it.
 */
class VideoPlayerState(context: Context) {
    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    var isPlaying by mutableStateOf(false)
        private set

    internal val listener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) {
            isPlaying = playing
        }
    }
}

/**
 * A player that lives as long as the composition that remembers it, and is released with it.
 */
@Composable
fun rememberVideoPlayerState(): VideoPlayerState {
    val context = LocalContext.current
    val state = remember { VideoPlayerState(context) }
    DisposableEffect(state) {
        state.player.addListener(state.listener)
        onDispose {
            state.player.removeListener(state.listener)
            state.player.release()
        }
    }
    return state
}

/**
 * The video surface of [state]'s player, with [content] and then [controls] drawn over it.
 */
@Composable
fun VideoPlayer(
    state: VideoPlayerState,
    modifier: Modifier = Modifier,
    controls: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    Box(modifier = modifier.fillMaxWidth()) {
        AndroidView(
            factory = { PlayerView(it).apply { useController = false; player = state.player } },
            modifier = Modifier.fillMaxSize()
        )
        content()
        Box(modifier = Modifier.align(Alignment.BottomCenter)) { controls() }
    }
}

/**
 * Play and pause; a player with nothing loaded first loads [url] (when given).
 */
@Composable
fun VideoPlayerControl(playerState: VideoPlayerState, url: String) {
    val player = playerState.player
    IconButton(
        onClick = {
            if (playerState.isPlaying) {
                player.pause()
            } else {
                if (player.currentMediaItem == null && url.isNotEmpty()) {
                    player.setMediaItem(MediaItem.fromUri(url))
                }
                if (player.playbackState == Player.STATE_IDLE) player.prepare()
                if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
                player.play()
            }
        }
    ) {
        Icon(
            imageVector = if (playerState.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            contentDescription = if (playerState.isPlaying) "Pause" else "Play",
            tint = Color.White
        )
    }
}
