/*
 * Lays out a body with a secondary pane that appears as a bottom sheet on compact and medium
 * windows and as a right-side pane on expanded windows, both opened and closed through one
 * SidePaneBottomSheetLayoutState. Below expanded width, two effects keep that state and the bottom
 * sheet in step in both directions. At expanded width, the pane follows the state and a swipe
 * tracked by a shared SwipeableState. The pane content gets a ContentScope that says which
 * container is showing, and the body gets a SwipeableScope carrying the expanded flag and the
 * swipe state.
 */
package io.elvitec.pickerkt.ui.layout

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import io.elvitec.pickerkt.ui.common.compose.WindowSize
import io.elvitec.pickerkt.ui.common.compose.LocalWindowSize
import kotlin.math.roundToInt

/**
 * Creates the state once per composition position; remember has no keys, so a later change to
 * initialValue does not reset it.
 */
@Composable
fun rememberSidePaneBottomSheetLayoutState(
    initialValue: Boolean = false,
) = remember {
    SidePaneBottomSheetLayoutState(initialValue)
}

/**
 * Chooses the container by LocalWindowSize: below Expanded the pane lives in a BottomSheetScaffold
 * sheet, and at Expanded it slides in from the right edge while a spacer narrows the body by the
 * same animated width.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SidePaneBottomSheetLayout(
    modifier: Modifier = Modifier,
    state: SidePaneBottomSheetLayoutState,
    swipeGestureDistance: Dp = 25.dp,
    drawerWidth: Dp = 360.dp,
    paneContent: @Composable ContentScope.(isExpanded: Boolean) -> Unit,
    body: @Composable SwipeableScope.() -> Unit,
) {
    val windowSize = LocalWindowSize.current
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()

    val isExpanded by state.state
    // Drives the sheet from the state: below Expanded it expands or collapses to match, and at
    // Expanded it always collapses so the sheet never shows next to the side pane.
    LaunchedEffect(isExpanded, windowSize) {
        if (windowSize < WindowSize.Expanded) {
            if (isExpanded) {
                bottomSheetScaffoldState.bottomSheetState.expand()
            } else {
                bottomSheetScaffoldState.bottomSheetState.collapse()
            }
        } else {
            bottomSheetScaffoldState.bottomSheetState.collapse()
        }
    }
    // Writes the sheet's settled value back into the state, so the state also follows changes that
    // start at the sheet.
    LaunchedEffect(bottomSheetScaffoldState.bottomSheetState.currentValue) {
        state.value =
            bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded
    }

    // drawerVisible is true only in the Expanded window with the pane open. bottomSheetVisible
    // reflects the bottom sheet, so it stays false while the sheet is collapsed at Expanded.
    val contentScope = remember(isExpanded, windowSize, bottomSheetScaffoldState.bottomSheetState.currentValue) {
        ContentScope(
            bottomSheetVisible = bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded,
            drawerVisible = windowSize >= WindowSize.Expanded && isExpanded,
        )
    }
    // Int-valued swipe state starting at anchor 0; the same instance is handed to the body in both
    // layouts and read at Expanded to decide pane visibility.
    val swipeableState = rememberSwipeableState(0)

    when (windowSize) {
        WindowSize.Compact, WindowSize.Medium -> {
            // With zero peek height the collapsed sheet is fully hidden, and with gestures
            // disabled it moves only through the effect above.
            BottomSheetScaffold(
                sheetContent = {
                    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onBackground) {
                        Box() {
                            // The pane content gets false here and true in the side pane, which
                            // tells it which container it is drawn in.
                            paneContent.invoke(contentScope, false)
                        }
                    }
                },
                scaffoldState = bottomSheetScaffoldState,
                sheetShape = when (windowSize) {
                    WindowSize.Compact,
                    WindowSize.Medium,
                    -> RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

                    else -> RectangleShape
                },
                sheetBackgroundColor = MaterialTheme.colorScheme.background,
                sheetContentColor = MaterialTheme.colorScheme.onBackground,
                sheetPeekHeight = 0.dp,
                sheetGesturesEnabled = false,
            ) {
                Box(
                ) {
                    // The scope is rebuilt only when isExpanded or the enclosing Box scope
                    // changes.
                    body.invoke(remember(isExpanded, this)
                        { SwipeableScope(isExpanded, swipeableState, this) })
                }
            }
        }

        WindowSize.Expanded -> {
            val swipeGestureDistancePx = with(LocalDensity.current) {
                swipeGestureDistance.toPx()
            }

            // Shows the side pane while a swipe is in progress within the gesture distance
            val offset = swipeableState.offset.value
            // Runs on every offset change and writes false whenever no swipe is in progress,
            // including once a swipe settles. Example: at 25.dp and density 2 the limit is 50px,
            // so a mid-swipe offset of 30 opens the pane and 60 closes it.
            LaunchedEffect(offset) {
                state.value = windowSize >= WindowSize.Expanded &&
                        swipeableState.currentValue != swipeableState.targetValue &&
                        swipeableState.offset.value <= swipeGestureDistancePx
            }

            // The two widths animate in opposite directions: with drawerWidth 360.dp, expanded
            // gives 0 and 360, and collapsed gives 360 and 0.
            val organicDrawerWidth by animateDpAsState(if (isExpanded) 0.dp else drawerWidth)
            val organicWidth by animateDpAsState(if (!isExpanded) 0.dp else drawerWidth)

            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) {
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        body.invoke(remember(isExpanded, this) {
                            SwipeableScope(
                                isExpanded,
                                swipeableState,
                                this
                            )
                        })
                    }

                    // Reserves the pane's animated width so the weighted body shrinks as the pane
                    // slides in and is not covered by it.
                    Spacer(
                        modifier = Modifier
                            .zIndex(10f)
                            .fillMaxHeight()
                            .width(organicWidth)
                    )
                }
                // Aligned to the right edge and shifted right by organicDrawerWidth, so at a full
                // drawerWidth it sits entirely off-screen; zIndex draws it above the row.
                Surface(
                    modifier = Modifier
                        .width(drawerWidth)
                        .fillMaxHeight()
                        .align(Alignment.TopEnd)
                        .zIndex(10f)
                        .offset {
                            IntOffset(
                                x = organicDrawerWidth.toPx().roundToInt(), y = 0
                            )
                        },
                ) {
                    Box() {
                        paneContent.invoke(contentScope, true)
                    }
                }
            }
        }

        else -> {}
    }
}
