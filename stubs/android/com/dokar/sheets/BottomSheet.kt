// Stand-in for the bottom sheet library io.github.dokar3:sheets (package com.dokar.sheets), which the
// registry does not serve: the members the membership screens call. The sheet is shown in a dialog
// window at the bottom of the screen, like the library's. The committed com/dokar/sheets/R.java and
// com/dokar/sheets/core/R.java stay the R of these packages.
package com.dokar.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch

/**
 * Whether the sheet is shown. [visible] turns true as soon as [expand] is called and false as soon
 * as [collapse] is; the sheet appears and goes without animation.
 */
class BottomSheetState {
    var visible by mutableStateOf(false)
        private set

    suspend fun expand(animate: Boolean = true) {
        visible = true
    }

    suspend fun collapse(animate: Boolean = true) {
        visible = false
    }
}

@Composable
fun rememberBottomSheetState(): BottomSheetState = remember { BottomSheetState() }

/**
 * While [state] is visible, [content] on a sheet at the bottom of the screen over a dimmed scrim;
 * a tap on the scrim or back collapses it.
 */
@Composable
fun BottomSheet(
    state: BottomSheetState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    if (!state.visible) return
    val scope = rememberCoroutineScope()
    val collapse: () -> Unit = { scope.launch { state.collapse() } }
    Dialog(onDismissRequest = collapse, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = collapse),
            contentAlignment = Alignment.BottomCenter
        ) {
            Surface(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ) {
                content()
            }
        }
    }
}
