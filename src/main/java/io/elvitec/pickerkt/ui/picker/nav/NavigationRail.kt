/*
 * Shows a navigation rail with the drawer toggle as its header, then one item per preset location.
 * The header badge sums every count in presetSelectionCount; for example, {1 to 2, 7 to 3} shows
 * 5, and an empty map shows 0. Unlike the drawer, a tap on a rail item hands over only the route
 * string.
 */
package io.elvitec.pickerkt.ui.picker.nav

import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.elvitec.pickerkt.ui.component.collection.CountBadge
import io.elvitec.pickerkt.ui.picker.nav.data.preset.PresetNavLocation
import io.elvitec.pickerkt.ui.picker.nav.`ComposableSingletons$NavigationRailContentKt` as Singletons

/**
 * The rail shown beside the content while the drawer is closed: a drawer toggle (with the total
 * of selected contents) over the preset destinations.
 */
@Composable
fun NavigationRailContent(
    modifier: Modifier = Modifier,
    presetSelectionCount: Map<Long, Int>,
    navigables: List<PresetNavLocation>,
    currentRoute: String?,
    onRailDrawerToggleClick: () -> Unit,
    navigateToRoute: (String) -> Unit,
) = NavigationRail(
    modifier = modifier,
    header = {
        NavigationRailItem(
            selected = false,
            onClick = onRailDrawerToggleClick,
            icon = {
                BadgedBox(badge = { CountBadge(count = presetSelectionCount.values.sum(), icon = null) }) {
                    // The header item is never marked selected; it only reports taps to
                    // onRailDrawerToggleClick.
                    Singletons.menuIcon()
                }
            },
        )
    },
) {
    // Items follow the order of navigables. An item is selected only when its route equals
    // currentRoute, so a null route selects none.
    navigables.forEach { location ->
        NavigationRailItem(
            selected = currentRoute == location.navHostRoute,
            onClick = { navigateToRoute(location.navHostRoute) },
            icon = { Icon(location.icon, contentDescription = null) },
            label = { Text(stringResource(location.nameStringRes)) },
        )
    }
}
