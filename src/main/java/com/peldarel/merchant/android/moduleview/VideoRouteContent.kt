/*
 * Shows a black full-screen column hosting a video player, clears the title and subtitle, routes
 * system back to a close action, and reloads the player from the view model whenever its video URL
 * changes.
 */
package com.peldarel.merchant.android.moduleview

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.privinia.videoplayer.VideoPlayer
import com.privinia.videoplayer.rememberVideoPlayerState

// Full-screen video route: clears the title bar and plays the view model's video URL.
@Composable
internal fun VideoRouteContent(
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    viewModel: ServiceRequisitionViewModel,
    navController: NavHostController
) {
    // Runs on every recomposition, not once, because it sits in the composable body rather than
    // inside an effect.
    titleChange("")
    subtitleChange("")
    // Remembered, so the same player state survives recompositions and is shared by the back
    // handler, the controls and the loader.
    val state = rememberVideoPlayerState()
    Column(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Intercepts system back only while this route is in composition.
        BackHandler(onBack = ServiceRequisitionVideoCloseAction(state, viewModel, navController))
        VideoPlayer(
            state = state,
            content = { ServiceRequisitionVideoControlContent(state)() }
        )
        // Keyed on videoUrl, so a new URL cancels the running loader coroutine and starts another;
        // an unchanged URL does not reload.
        LaunchedEffect(viewModel.videoUrl) {
            ServiceRequisitionVideoLoader(viewModel, state)()
        }
    }
}
