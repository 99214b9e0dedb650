package com.peldarel.merchant.android.moduleview.ui.common

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextOverflow
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme

/**
 * The back arrow's default action: the activity's back press, so an inner NavHost pops first.
 */
@Composable
fun navBackClick(): () -> Unit {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    return { dispatcher?.onBackPressed() }
}

/**
 * Top bar with a title, an optional subtitle below it, a back arrow (none when [backClick] is
 * null) and the caller's actions on the right.
 */
@Composable
fun NavTopAppBar(
    title: String,
    subtitle: String = "",
    backClick: (() -> Unit)? = navBackClick(),
    actions: @Composable RowScope.() -> Unit = {}
) {
    TopAppBar(
        title = {
            Column {
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (subtitle.isNotEmpty()) {
                    Text(subtitle, style = MaterialTheme.typography.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        },
        navigationIcon = backClick?.let { onBack ->
            { IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") } }
        },
        actions = actions
    )
}

/**
 * A screen with [NavTopAppBar] over [content]. The content gets the setters of the bar's title
 * and subtitle and the bar's [AppBarState] (its actions). The title starts from whichever of
 * [title], [headerTitle], [defaultTitle] or [pageTitle] the caller names.
 */
@Composable
fun TitleAppBarScaffold(
    title: String = "",
    headerTitle: String = title,
    defaultTitle: String = headerTitle,
    pageTitle: String = defaultTitle,
    subtitle: String = "",
    backClick: (() -> Unit)? = navBackClick(),
    content: @Composable (setTitle: (String) -> Unit, setSubtitle: (String) -> Unit, appBarState: AppBarState) -> Unit
) {
    var titleStr by remember(pageTitle) { mutableStateOf(pageTitle) }
    var subtitleStr by remember(subtitle) { mutableStateOf(subtitle) }
    val appBarState = remember { mutableStateOf(AppBarState()) }
    PeldarelKMMTheme {
        TitleAppBarActionsScaffoldContent(
            titleStr, subtitleStr, appBarState, content, { titleStr = it }, { subtitleStr = it }, backClick
        )()
    }
}

/**
 * [TitleAppBarScaffold] for content that takes only the title and subtitle setters.
 */
@Composable
fun TitleAppBarScaffold(
    title: String = "",
    headerTitle: String = title,
    defaultTitle: String = headerTitle,
    pageTitle: String = defaultTitle,
    subtitle: String = "",
    backClick: (() -> Unit)? = navBackClick(),
    content: @Composable (setTitle: (String) -> Unit, setSubtitle: (String) -> Unit) -> Unit
) {
    var titleStr by remember(pageTitle) { mutableStateOf(pageTitle) }
    var subtitleStr by remember(subtitle) { mutableStateOf(subtitle) }
    PeldarelKMMTheme {
        TitleAppBarScaffoldContent(titleStr, subtitleStr, content, { titleStr = it }, { subtitleStr = it }, backClick)()
    }
}

@Composable
fun TitleAppBarScaffold(
    mainTitle: String,
    subtitle: String?,
    view: @Composable (setTitle: (String) -> Unit, setSubtitle: (String) -> Unit) -> Unit
) = TitleAppBarScaffold(title = mainTitle, subtitle = subtitle.orEmpty(), content = view)

/**
 * A screen whose caller draws its own top bar.
 */
@Composable
fun TitleAppBarScaffold(topBar: @Composable () -> Unit, content: @Composable () -> Unit) =
    PeldarelKMMTheme { TitleAppBarWithTopBar(topBar, content)() }
