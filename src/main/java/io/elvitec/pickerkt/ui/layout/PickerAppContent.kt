/*
 * Lays out the app's main area as one horizontal row painted in the navigation color, with a side
 * panel at the start and the page content filling the rest. The side panel appears only for
 * windows of Medium size or wider. Within it, an animated switch shows either a 320 dp drawer
 * column or the sidebar, depending on the drawer state. The content box takes the remaining width,
 * gets top padding on Medium-or-wider windows and has its top-start corner rounded from the given
 * state. The content lambda then runs against an AppLayout built from that box's scope and the
 * window size.
 */
package io.elvitec.pickerkt.ui.layout

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.elvitec.pickerkt.ui.common.compose.WindowSize

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun PickerAppContent(
    paddingValues: PaddingValues,
    modifier: Modifier,
    navColor: Color,
    windowSize: WindowSize,
    drawerState: PickerAppDrawerState,
    drawerContent: (@Composable ColumnScope.() -> Unit)?,
    sidebar: @Composable BoxScope.() -> Unit,
    windowRoundedCorner: State<Dp>,
    content: @Composable AppLayout.() -> Unit,
) = Row(
    modifier = modifier
        .fillMaxSize()
        .background(navColor),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    // The check uses WindowSize ordering, so on any size below Medium the whole panel animates out
    // and the content box takes the full row width.
    AnimatedVisibility(
        visible = windowSize >= WindowSize.Medium,
        modifier = Modifier.animateContentSize().wrapContentSize(),
    ) {
        // Permanent drawer when open and no modal drawer is allowed, otherwise the sidebar
        AnimatedContent(
            targetState = drawerState.isOpen && !PickerAppDrawerState.allowModalDrawer,
            modifier = Modifier.animateContentSize().wrapContentSize(),
        ) { isVisible ->
            if (isVisible) {
                Column(
                    modifier = Modifier.fillMaxHeight().width(320.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // When drawerContent is null the column is still 320 dp wide but draws
                    // nothing.
                    drawerContent?.invoke(this)
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    sidebar()
                }
            }
        }
    }

    // weight(1f) gives this box whatever width the side panel leaves. The 24 dp top padding uses
    // the same Medium threshold as the panel, so both change together. Reading
    // windowRoundedCorner.value here recomposes this function when the corner size changes.
    Box(
        modifier = Modifier
            .padding(top = if (windowSize >= WindowSize.Medium) 24.dp else 0.dp)
            .weight(1f)
            .fillMaxHeight()
            .clip(RoundedCornerShape(topStart = windowRoundedCorner.value)),
        contentAlignment = Alignment.TopStart,
    ) {
        AppLayout(this, windowSize).content()
    }
}
