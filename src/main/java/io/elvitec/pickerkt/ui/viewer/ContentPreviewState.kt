package io.elvitec.pickerkt.ui.viewer

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.contentresolver.MimeType
import io.elvitec.pickerkt.ui.component.common.CircularHeroIconPlaceholder
import io.elvitec.pickerkt.ui.layout.SidePaneBottomSheetLayoutState
import io.elvitec.pickerkt.ui.viewer.content.AudioContentViewer
import io.elvitec.pickerkt.ui.viewer.content.ContentPreviewConfig
import io.elvitec.pickerkt.ui.viewer.content.ImageContentViewer
import io.elvitec.pickerkt.ui.viewer.content.VideoContentViewer

/**
 * What the content preview shows around the content: its controls (tapping the content toggles
 * them) and its info pane, which the bottom handle's swipe opens.
 */
@OptIn(ExperimentalMaterialApi::class)
class ContentPreviewState(
    val swipeableState: SwipeableState<Int>,
    val infoState: SidePaneBottomSheetLayoutState,
) {
    private val _controlVisible: MutableState<Boolean> = mutableStateOf(true)
    val controlVisible: State<Boolean> get() = _controlVisible

    fun toggleControls() {
        _controlVisible.value = !_controlVisible.value
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberContentPreviewState(): ContentPreviewState {
    val state = remember {
        ContentPreviewState(SwipeableState(0), SidePaneBottomSheetLayoutState(false))
    }
    // A swipe of the handle that settles on its second anchor opens the info pane, and the
    // handle goes back for the next swipe.
    LaunchedEffect(state.swipeableState.currentValue) {
        if (state.swipeableState.currentValue == 1) {
            state.infoState.value = true
            state.swipeableState.snapTo(0)
        }
    }
    return state
}

object ContentPreviewScreenDefaults {
    val controlVisibilityEnterTransition: EnterTransition = fadeIn()
    val controlVisibilityExitTransition: ExitTransition = fadeOut()
}

/**
 * A dark gradient that keeps the controls readable over the content.
 */
@Composable
fun Scrim(modifier: Modifier = Modifier) = Box(
    modifier
        .fillMaxWidth()
        .height(96.dp)
        .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.5f), Color.Transparent)))
)

/**
 * The viewer of the content's kind: images zoom, pan and rotate; video, audio and other files
 * show their icon and name. The viewers take taps themselves and hand them to [onClick].
 */
@Composable
fun ContentPreviewer(content: Content, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    when (content.mimeType.group) {
        MimeType.Group.Image -> ImageContentViewer(modifier, content.uri, ContentPreviewConfig(), onClick = onClick)
        MimeType.Group.Video -> VideoContentViewer(modifier = modifier, onClick = onClick, title = { Text(content.name) })
        MimeType.Group.Audio -> AudioContentViewer(modifier = modifier, onClick = onClick, title = { Text(content.name) })
        MimeType.Group.Document -> CircularHeroIconPlaceholder(
            headerIcon = Icons.Outlined.Description,
            modifier = modifier,
            title = { Text(content.name) },
        )
    }
}

/**
 * The index of the first loaded item that matches, -1 if none does.
 */
internal fun <T : Any> LazyPagingItems<T>.indexOfFirst(predicate: (T) -> Boolean): Int =
    itemSnapshotList.indexOfFirst { it != null && predicate(it) }
