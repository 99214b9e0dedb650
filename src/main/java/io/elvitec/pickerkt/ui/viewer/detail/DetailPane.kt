/*
 * Shows the details of one content item as a lazy list: a tappable animated header, then either
 * three detail rows (type, size, date added) for a loaded item or three shimmering placeholder
 * rows otherwise. DetailPane picks between the two branches from the Result it is given.
 * DetailPaneItem builds each row as a Surface, so all rows share one layout and click handling.
 * DetailPaneItemPlaceholder reuses that row, disabled and shimmering, for the loading state.
 */
package io.elvitec.pickerkt.ui.viewer.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.SdStorage
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.common.data.data
import io.elvitec.pickerkt.common.unit.formatAsHumanReadableString
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.ui.common.compose.animation.slideContentTransitionSpec
import io.elvitec.pickerkt.ui.common.compose.shimmerPlaceholder
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The details of the shown content: name and type, then size and date added; shimmering rows
 * while it loads. A tap on the header calls [onExpand].
 */
@Composable
fun DetailPane(
    modifier: Modifier = Modifier,
    content: Result<Content>,
    resetBackStack: Boolean,
    onExpand: () -> Unit,
) = LazyColumn(modifier.padding(vertical = if (resetBackStack) 16.dp else 8.dp)) {
    // The header item comes first in both branches, so the list always has four items: one header
    // plus three detail or placeholder rows.
    item {
        // The whole Result is the target state, so the header animates between loading and loaded
        // values too. The transition key is the item id, which is null when there is no data.
        AnimatedContent(
            targetState = content,
            modifier = Modifier.clickable(onClick = onExpand).padding(16.dp),
            transitionSpec = slideContentTransitionSpec { it.data?.id },
            content = ComposableSingletons.titleContent,
        )
    }
    // Only Success shows real rows. Any other Result subtype falls to the else branch and gets the
    // same count of placeholder rows, so the layout height stays roughly stable while loading.
    when (content) {
        is Result.Success -> {
            // The Success smart cast makes data usable directly in each row lambda below.
            val data = content.data
            item {
                // The icon animates on a change of mimeType. The title shows the display name
                // uppercased, and the subtitle shows the raw id.
                DetailPaneItem(
                    icon = { AnimatedContent(targetState = data.mimeType, content = ComposableSingletons.mimeTypeIcon) },
                    title = { Text(data.mimeType.displayName.uppercase()) },
                    subtitle = { Text(data.mimeType.id) },
                )
            }
            // The size row has no subtitle; its text comes from formatAsHumanReadableString on the
            // raw size.
            item {
                DetailPaneItem(
                    icon = { Icon(Icons.Outlined.SdStorage, contentDescription = null, Modifier.padding(8.dp)) },
                    title = { Text(data.size.formatAsHumanReadableString()) },
                )
            }
            // dateAdded is shown in the device's default zone with the locale's MEDIUM date-time
            // style, so the same instant reads differently across devices.
            item {
                DetailPaneItem(
                    icon = { Icon(Icons.Outlined.CalendarToday, contentDescription = null, Modifier.padding(8.dp)) },
                    title = {
                        Text(
                            data.dateAdded.atZone(ZoneId.systemDefault())
                                .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM))
                        )
                    },
                )
            }
        }

        else -> items(3, itemContent = { ComposableSingletons.itemPlaceholder(this) })
    }
}

/**
 * A row of the detail pane: icon, title over subtitle, trailing icon.
 */
@Composable
fun DetailPaneItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    color: Color = Color.Transparent,
    contentColor: Color = contentColorFor(MaterialTheme.colorScheme.surface),
    icon: (@Composable BoxScope.() -> Unit)? = null,
    title: @Composable () -> Unit,
    subtitle: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable BoxScope.() -> Unit)? = null,
) = Surface(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    color = color,
    contentColor = contentColor,
) {
    // DetailPaneItemContent returns a composable lambda, and the trailing () invokes it at once
    // inside the Surface's content.
    DetailPaneItemContent(icon = icon, trailingIcon = trailingIcon, title = title, subtitle = subtitle)()
}

/**
 * A shimmering row standing in for a detail that is still loading.
 */
@Composable
fun DetailPaneItemPlaceholder() = DetailPaneItem(
    modifier = Modifier.shimmerPlaceholder(true),
    enabled = false,
    title = { Text(io.elvitec.pickerkt.ui.common.compose.data.randomizeStringForPlaceholder()) },
)
