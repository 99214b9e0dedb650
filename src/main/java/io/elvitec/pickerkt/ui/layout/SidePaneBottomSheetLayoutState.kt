package io.elvitec.pickerkt.ui.layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Whether the side pane (the bottom sheet, in narrow windows) is expanded.
 */
class SidePaneBottomSheetLayoutState(initialValue: Boolean) {
    private val expanded: MutableState<Boolean> = mutableStateOf(initialValue)

    val state: State<Boolean> get() = expanded

    var value: Boolean
        get() = expanded.value
        set(value) {
            expanded.value = value
        }
}

/**
 * The body's scope: a box that also knows whether the pane is expanded and the state of the
 * swipe that opens it.
 */
@OptIn(ExperimentalMaterialApi::class)
class SwipeableScope(
    val isExpanded: Boolean,
    val swipeableState: SwipeableState<Int>,
    boxScope: BoxScope,
) : BoxScope by boxScope
