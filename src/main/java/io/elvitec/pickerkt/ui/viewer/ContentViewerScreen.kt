/*
 * Builds a full-screen content viewer in two layers. ContentPreviewScreen stacks a page body,
 * fading scrims, a top bar, a swipe handle and a bottom bar inside a SidePaneBottomSheetLayout.
 * ContentPreviewScreenBody feeds that shell from paged items. It copies the loaded items into a
 * list that backs a horizontal pager, reports the pager's target item through onMainPreviewChange,
 * and resolves contentId into the content shown in the title, detail pane and reel. A single
 * ContentPreviewState's controlVisible flag drives every overlay, the animated colours and the
 * system bars, and taps on a page flip it through toggleControls.
 */
package io.elvitec.pickerkt.ui.viewer

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.swipeable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar as SmallTopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.systemBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.common.data.data
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.ui.common.compose.animation.slideContentTransitionSpec
import io.elvitec.pickerkt.ui.layout.ContentScope
import io.elvitec.pickerkt.ui.layout.SidePaneBottomSheetLayout
import io.elvitec.pickerkt.ui.selection.ContentSelectionController
import io.elvitec.pickerkt.ui.viewer.detail.DetailPane
import io.elvitec.pickerkt.ui.viewer.reel.ContentReel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Children are drawn in declaration order, so each later overlay sits above the earlier ones.
 * controlVisible, infoState and swipeableState are read through the state receiver that
 * with(state) opens.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ContentPreviewScreen(
    modifier: Modifier = Modifier,
    state: ContentPreviewState = rememberContentPreviewState(),
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    foregroundColor: Color = LocalContentColor.current,
    title: @Composable () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    info: @Composable ContentScope.(resetBackStack: Boolean) -> Unit,
    actions: @Composable RowScope.() -> Unit,
    bottomBar: @Composable RowScope.() -> Unit,
    navigationIcon: @Composable () -> Unit,
    body: @Composable () -> Unit
) = with(state) {
    // Wrapped as a lambda so the whole page stack is handed to the sheet layout as its main
    // content. Inside it, the body is drawn first, the scrim covers the body, and the top bar sits
    // above the scrim.
    val pageContent = @Composable {
        Box(modifier = Modifier.fillMaxSize()) {

            // Background holding the page body
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .background(backgroundColor)
            ) {
                // Content inside the body that reads LocalContentColor picks up the caller's
                // colour, which ContentPreviewScreenBody animates between theme and white.
                CompositionLocalProvider(
                    LocalContentColor provides foregroundColor
                ) {
                    body()
                }
            }

            // The scrim appears and disappears together with the top bar because both use the same
            // flag and transitions.
            AnimatedVisibility(
                controlVisible.value,
                enter = ContentPreviewScreenDefaults.controlVisibilityEnterTransition,
                exit = ContentPreviewScreenDefaults.controlVisibilityExitTransition
            ) {
                Scrim()
            }


            AnimatedVisibility(
                controlVisible.value,
                enter = ContentPreviewScreenDefaults.controlVisibilityEnterTransition,
                exit = ContentPreviewScreenDefaults.controlVisibilityExitTransition
            ) {
                SmallTopAppBar(
                    title = title,
                    modifier = Modifier.align(Alignment.TopCenter),
                    navigationIcon = navigationIcon,
                    actions = actions
                )
            }
        }
    }

    // The info lambda becomes the side or bottom pane, and infoState is handed to the layout as
    // the state it uses for that pane.
    SidePaneBottomSheetLayout(
        state = infoState,
        paneContent = info
    ) {
        pageContent()

        // A second scrim sits at the bottom edge behind the floating button and bottom bar. It
        // shares the flag and transitions of the top overlays.
        AnimatedVisibility(
            controlVisible.value,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            enter = ContentPreviewScreenDefaults.controlVisibilityEnterTransition,
            exit = ContentPreviewScreenDefaults.controlVisibilityExitTransition
        ) {
            Scrim()
        }

        // Bottom edge handle that drags the info sheet up
        val swipeAnchorOffset = with(LocalDensity.current) { 50.dp.toPx() }
        // This 65 dp strip has two anchors: offset 0 maps to state 0, and 50 dp in pixels maps to
        // state 1. With a 0.5 fractional threshold, a drag released past half the distance settles
        // on state 1. On a density-2.0 screen the anchor is 100 px, so the switch point is 50 px.
        // The strip is hidden from accessibility semantics.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(65.dp)
                .swipeable(
                    state = swipeableState,
                    anchors = mapOf(0f to 0, swipeAnchorOffset to 1),
                    orientation = Orientation.Vertical,
                    thresholds = { _, _ -> FractionalThreshold(0.5f) }
                )
                .semantics { invisibleToUser() }
        )

        // Drawn last, so the floating button and bottom bar sit above the swipe strip and the
        // scrim. The end alignment pushes the button to the trailing side.
        AnimatedVisibility(
            controlVisible.value,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = ContentPreviewScreenDefaults.controlVisibilityEnterTransition,
            exit = ContentPreviewScreenDefaults.controlVisibilityExitTransition
        ) {
            Column(horizontalAlignment = Alignment.End) {
                floatingActionButton()
                Row(modifier = Modifier.fillMaxWidth()) {
                    bottomBar()
                }
            }
        }
    }
}

/**
 * Adapts paged content to the viewer shell. It keeps the pager, the reel, the title and the system
 * bars consistent with one ContentPreviewState.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalPagerApi::class)
@Composable
fun ContentPreviewScreenBody(
    modifier: Modifier = Modifier,
    collectionLazyPagingItems: LazyPagingItems<Content>,
    contentId: Long,
    selectionController: ContentSelectionController,
    onCurrentContentSelectionClick: (Content) -> Unit,

    onMainPreviewChange: (Content) -> Unit,
    onBackPress: () -> Unit
) {
    // Each screen instance gets its own state, shared by the overlays, the colour animations and
    // the system bar effect below.
    val state = rememberContentPreviewState()
    val coroutineScope = rememberCoroutineScope()

    // The pager reads this list rather than the paging items directly. It holds only loaded items,
    // because null placeholders are removed.
    val itemsCopy = remember { mutableStateListOf<Content>() }
    // Runs again whenever the count or snapshot changes. Clearing before adding keeps the copy
    // equal to the latest snapshot instead of appending duplicates.
    LaunchedEffect(collectionLazyPagingItems.itemCount, collectionLazyPagingItems.itemSnapshotList) {
        itemsCopy.clear()
        itemsCopy.addAll(collectionLazyPagingItems.itemSnapshotList.mapNotNull { it })
    }

    // Falls back to page 0 when no item carries contentId, for example when it has not loaded yet.
    val currentIndex =
        collectionLazyPagingItems.indexOfFirst { it.id == contentId }.takeIf { it >= 0 } ?: 0

    // rememberPagerState uses initialPage only when the state is first created, so later changes
    // to currentIndex do not move the pager.
    val pagerState = rememberPagerState(initialPage = currentIndex)
    // Keyed on emptiness so a target page chosen before items arrive is still reported once they
    // load. If targetPage is 3 while the copy is empty, nothing happens; when items fill in, the
    // effect runs again and reports item 3. getOrNull skips pages beyond the copy.
    LaunchedEffect(pagerState.targetPage, itemsCopy.isEmpty()) {
        itemsCopy.getOrNull(pagerState.targetPage)?.let(onMainPreviewChange)
    }

    // The same list state is handed to ContentReel and scrolled by the effect below, so the reel
    // can be moved from outside.
    val reelState = rememberLazyListState()

    // Starts as Loading and becomes Success only when the snapshot holds a loaded item at the
    // matched index. A null placeholder at that index leaves it unchanged.
    var content by remember { mutableStateOf<Result<Content>>(Result.Loading) }
    // The index is searched in the raw snapshot, nulls included, so it counts paging positions. If
    // contentId changes within the 200 ms delay, LaunchedEffect cancels this run and restarts, so
    // only the latest id scrolls the reel.
    LaunchedEffect(contentId, itemsCopy.isEmpty()) {
        val idx =
            collectionLazyPagingItems.itemSnapshotList.indexOfFirst { content -> content?.id == contentId }
                .takeIf { it >= 0 } ?: 0
        collectionLazyPagingItems.itemSnapshotList.getOrNull(idx)?.let { content = Result.Success(it) }
        delay(200)
        reelState.animateScrollToItem(idx)
    }

    // Colors follow the visibility of the controls
    val animatedBackground by animateColorAsState(
        if (state.controlVisible.value) MaterialTheme.colorScheme.background else Color.Black
    )
    // With the controls hidden the page turns black, so text and icons switch to white to stay
    // visible.
    val animatedContent by animateColorAsState(
        if (state.controlVisible.value) MaterialTheme.colorScheme.onBackground else Color.White
    )

    // Scrim alpha eases between 0.5 and 0 and is used only for the system bar tint.
    val animatedScrim by animateFloatAsState(
        if (state.controlVisible.value) 0.5f else 0f
    )

    val systemUiController = rememberSystemUiController()
    // animatedScrim is a key, so the effect reruns on every animation frame and the bars fade in
    // step with the scrim. Midway the bars are black at about 0.25 alpha. Icons stay light
    // throughout, and the status bar is shown only while the controls are visible.
    LaunchedEffect(animatedScrim, state.controlVisible.value) {
        systemUiController.setSystemBarsColor(
            color = Color.Black.copy(alpha = animatedScrim),
            darkIcons = false
        )
        systemUiController.isStatusBarVisible = state.controlVisible.value
    }

    ContentPreviewScreen(
        modifier = modifier,
        state = state,
        backgroundColor = animatedBackground,
        foregroundColor = animatedContent,
        title = {
            AnimatedContent(
                targetState = content,
                transitionSpec = slideContentTransitionSpec { it.data?.id }
            ) { result ->
                Text(text = result.data?.name.orEmpty(), maxLines = 1)
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { content.data?.let(onCurrentContentSelectionClick) }
            ) {
                // The icon is keyed on contentId, the same id the title and detail pane use, not
                // on the pager's current page.
                selectionController.CurrentSelectionIcon(currentContentId = contentId)
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackPress) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        },
        info = { resetBackStack ->
            DetailPane(
                modifier = Modifier.systemBarsPadding(),
                content = content,
                resetBackStack = resetBackStack,
                onExpand = {
                    state.toggleControls()
                }
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The reel receives the paging items directly, and a tap scrolls the pager to the
                // tapped index. The pager's new target page then reaches onMainPreviewChange
                // through the effect above.
                ContentReel(
                    modifier = Modifier
                        .weight(1f),
                    state = reelState,
                    currentContent = content.data,
                    contents = collectionLazyPagingItems,
                    selectionController = selectionController,
                    onClick = { index ->
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    }
                )
            }
        },
        actions = {
            IconButton(
                onClick = { content.data?.let(onCurrentContentSelectionClick) }
            ) {
                // Same icon and click handling as the floating button, so both controls act on the
                // same content.
                selectionController.CurrentSelectionIcon(currentContentId = contentId)
            }
        },
        body = {
            val interactionSource = remember { MutableInteractionSource() }

            HorizontalPager(
                count = itemsCopy.size,
                state = pagerState,
                key = { index -> itemsCopy[index].id }
            ) { index ->
                val currentItem = itemsCopy[index]

                // Pages are keyed by content id, so a page keeps its state when the list reloads
                // around it. The shared interaction source and null indication make a tap toggle
                // the controls without a ripple.
                ContentPreviewer(
                    content = currentItem,
                    onClick = { state.toggleControls() },
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        state.toggleControls()
                    }
                )
            }
        }
    )
}
