/*
 * Builds the navigation drawer's rows. DrawerMenuItem drives content colour, indicator alpha and
 * indicator scale from one transition on selected. It paints the indicator in drawBehind, so
 * selection changes only redraw and never relayout. DrawerCollectionItem adapts collection data to
 * it, and DrawerDividerItem is an inset divider.
 */
package io.elvitec.pickerkt.ui.component.nav

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import io.elvitec.pickerkt.ui.common.compose.shimmerPlaceholder
import io.elvitec.pickerkt.ui.component.collection.CountBadge
import io.elvitec.pickerkt.ui.component.collection.CountBadgeCheckIcon

/**
 * A drawer row with an optional leading and trailing icon; a selected row has a tinted pill
 * behind it and takes the pill's content colour.
 */
@Composable
fun DrawerMenuItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean = true,
    title: String,
    leadingIcon: (@Composable BoxScope.() -> Unit)? = null,
    trailingIcon: (@Composable BoxScope.() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // A single transition keyed on selected starts the colour, alpha and scale animations together
    // whenever selected flips.
    val transition = updateTransition(selected, label = "DrawerMenuItem")
    val contentColor = transition.animateColor(transitionSpec = drawerMenuItemColorSpec, label = "content") {
        if (it) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
    }
    val indicatorAlpha = transition.animateFloat(transitionSpec = drawerMenuItemAlphaSpec, label = "alpha") {
        if (it) 1f else 0f
    }
    // When deselected, the pill shrinks toward 90% while it fades out, instead of only vanishing
    // in place.
    val indicatorScale = transition.animateFloat(transitionSpec = drawerMenuItemScaleSpec, label = "scale") {
        if (it) 1f else 0.9f
    }
    val indicatorColor = MaterialTheme.colorScheme.secondaryContainer
    // The CircleShape clip comes before drawBehind and selectable, so both the indicator and the
    // ripple stay inside the same pill outline.
    Box(
        modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .height(56.dp)
            .clip(CircleShape)
            .drawBehind {
                // The animated values are read inside the draw lambda, so each frame only redraws.
                // scale pivots on the row's center. A corner radius of half the height, 28 dp for
                // this 56 dp row, turns the rect into a pill.
                scale(indicatorScale.value) {
                    drawRoundRect(indicatorColor, cornerRadius = CornerRadius(size.height / 2), alpha = indicatorAlpha.value)
                }
            }
            .selectable(
                selected = selected,
                enabled = enabled,
                role = Role.Tab,
                onClick = DrawerMenuItemClickWrapper(onClick),
            )
    ) {
        // DrawerMenuItemContent returns a composable lambda, which the trailing () invokes at
        // once. The colour goes in as State, so the child reads the animated value itself.
        DrawerMenuItemContent(
            trailingIcon = trailingIcon,
            contentColor = contentColor,
            leadingIcon = leadingIcon,
            title = title,
        )()
    }
}

/**
 * A drawer row for a collection: its title and size, and how many of its contents are selected.
 * A [placeholder] row shimmers until the collections are loaded.
 */
@Composable
fun DrawerCollectionItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean,
    placeholder: Boolean,
    onClick: () -> Unit,
    icon: @Composable BoxScope.() -> Unit,
    title: String?,
    supportingText: String?,
    selectionCount: Int?,
) = DrawerMenuItem(
    modifier = modifier.shimmerPlaceholder(placeholder, shape = CircleShape),
    selected = selected,
    enabled = enabled,
    title = listOfNotNull(title, supportingText).joinToString(" · "),
    leadingIcon = icon,
    trailingIcon = selectionCount?.let { count -> { CountBadge(count = count, icon = CountBadgeCheckIcon) } },
    onClick = onClick,
)

/**
 * A divider inset 28 dp from each side, with 16 dp of space above and below.
 */
@Composable
fun DrawerDividerItem(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier.padding(horizontal = 28.dp, vertical = 16.dp))
}
