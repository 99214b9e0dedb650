package io.elvitec.pickerkt.ui.layout

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.elvitec.pickerkt.ui.common.compose.LocalWindowSize
import io.elvitec.pickerkt.ui.common.compose.WindowSize
import io.elvitec.pickerkt.ui.layout.SizeSpringSpec.spec

/**
 * Whether the picker's drawer is open. From Medium width up an open drawer stands beside the
 * content; below, it slides over it.
 */
class PickerAppDrawerState(internal val drawerState: DrawerState) {
    val isOpen: Boolean get() = drawerState.isOpen
    val isClosed: Boolean get() = drawerState.isClosed

    suspend fun open() = drawerState.open()

    suspend fun close() = drawerState.close()

    companion object {
        /**
         * Whether wide windows, too, show the drawer over the content instead of beside it.
         */
        const val allowModalDrawer: Boolean = false
    }
}

@Composable
fun rememberPickerAppDrawerState(initialValue: DrawerValue): PickerAppDrawerState {
    val drawerState = rememberDrawerState(initialValue)
    return remember(drawerState) { PickerAppDrawerState(drawerState) }
}

/**
 * The picker's frame: a top bar over the content, with the drawer beside it (or a navigation
 * rail while it is closed) from Medium width up, and the drawer as a modal sheet below.
 */
@Composable
fun PickerAppLayout(
    modifier: Modifier = Modifier,
    appDrawerState: PickerAppDrawerState,
    drawerContent: @Composable ColumnScope.() -> Unit,
    sideNavContent: @Composable BoxScope.() -> Unit,
    topBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable AppLayout.() -> Unit,
) {
    val windowSize = LocalWindowSize.current
    val windowRoundedCorner = updateTransition(windowSize, label = "PickerAppLayout")
        .animateDp(transitionSpec = { spec() }, label = "corner") {
            if (it >= WindowSize.Medium) 24.dp else 0.dp
        }
    val modalDrawer = windowSize < WindowSize.Medium || PickerAppDrawerState.allowModalDrawer
    val body = @Composable {
        Scaffold(
            modifier = modifier,
            topBar = topBar,
            floatingActionButton = { FloatingActionButtonSlot(floatingActionButton) },
        ) { paddingValues ->
            PickerAppContent(
                paddingValues = paddingValues,
                modifier = Modifier.padding(paddingValues),
                navColor = MaterialTheme.colorScheme.surfaceVariant,
                windowSize = windowSize,
                drawerState = appDrawerState,
                drawerContent = if (modalDrawer) null else drawerContent,
                sidebar = sideNavContent,
                windowRoundedCorner = windowRoundedCorner,
                content = content,
            )
        }
    }
    if (modalDrawer) {
        ModalNavigationDrawer(
            drawerState = appDrawerState.drawerState,
            drawerContent = { ModalDrawerSheet(content = drawerContent) },
            content = body,
        )
    } else body()
}
