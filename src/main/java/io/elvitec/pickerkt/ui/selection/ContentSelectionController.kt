package io.elvitec.pickerkt.ui.selection

import androidx.compose.animation.AnimatedContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.ui.common.compose.animation.slideContentTransitionSpec

/**
 * The contents selected so far, in the order they were selected, never more than
 * [maxSelectionAmount]. Reads in composition follow its changes.
 */
class ContentSelectionController(val maxSelectionAmount: Int) {
    private val selection = mutableStateListOf<Content>()

    val canonicalSelectionList: List<Content> get() = selection

    val selectionCount: Int get() = selection.size

    /**
     * The position of each selected content in the selection, by content id.
     */
    val selectionMap: Map<Long, Int> by derivedStateOf {
        selection.withIndex().associate { (index, content) -> content.id to index }
    }

    fun isSelected(content: Content): Boolean = selection.any { it.id == content.id }

    /**
     * Adds [content] unless it is selected already or the selection is full; true if it is
     * selected afterwards.
     */
    fun select(content: Content): Boolean {
        if (isSelected(content)) return true
        if (selection.size >= maxSelectionAmount) return false
        selection += content
        return true
    }

    fun deselect(content: Content) {
        selection.removeAll { it.id == content.id }
    }

    /**
     * Selects [content], or deselects it when selected; false when the selection is full.
     */
    fun toggleSelection(content: Content): Boolean =
        if (isSelected(content)) {
            deselect(content)
            true
        } else select(content)

    /**
     * Selects each of [contents] in turn until the selection is full.
     */
    fun selectAll(contents: List<Content>) {
        contents.forEach { if (!select(it)) return }
    }

    /**
     * Among [contents], deselects the selected ones and selects the others, as many as fit.
     */
    fun invertSelection(contents: List<Content>) {
        val (selected, unselected) = contents.partition { isSelected(it) }
        selected.forEach { deselect(it) }
        selectAll(unselected)
    }

    fun clearSelection() {
        selection.clear()
    }

    /**
     * A check (described by the selection position) when the content is selected, an empty circle if not.
     */
    @Composable
    fun CurrentSelectionIcon(currentContentId: Long) {
        val position = selectionMap[currentContentId]
        AnimatedContent(
            targetState = position,
            transitionSpec = slideContentTransitionSpec(),
        ) { selectionPosition ->
            if (selectionPosition == null) {
                Icon(Icons.Outlined.Circle, contentDescription = null)
            } else {
                Icon(Icons.Filled.CheckCircle, contentDescription = "${selectionPosition + 1}")
            }
        }
    }
}

@Composable
fun rememberContentSelectionController(maxSelectionAmount: Int): ContentSelectionController =
    remember(maxSelectionAmount) { ContentSelectionController(maxSelectionAmount) }
