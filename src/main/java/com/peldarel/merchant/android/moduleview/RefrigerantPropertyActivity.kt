/*
 * Shows refrigerant property lookups: the user scrolls a column of temperature or pressure values
 * and sees, for each gas, the matching value of the other quantity. The activity wraps
 * RefrigerantPropertyScrollerScreen in a scaffold whose top bar shares the view model's shareText
 * and logs the share. The scroller screen reads the view model's gas list, scroll values, current
 * input and targetIndex. Clicks, the input toggle and scroll snapping write targetIndex back, and
 * the right-hand column is recomputed from it. RefrigerantPropertyScreen is a separate table
 * layout fed a plain gas list, used by the preview, whose per-gas columns are kept scrolled level
 * with the temperature column.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.NavTopAppBar
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowLeft
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.common.ScrollablesInput
import com.peldarel.merchant.android.common.VerticalRotation
import com.peldarel.merchant.android.common.rotateVertically
import com.peldarel.merchant.android.moduleview.ui.common.LeftMarkerIcon
import com.peldarel.merchant.android.moduleview.ui.common.VerticalText
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.RefrigerantGas
import com.mellarix.daikinkmm.pressure
import com.mellarix.daikinkmm.temperature
import kotlinx.coroutines.launch

/**
 * Entry activity: it sets Compose content and passes the shared view model to the scroller screen;
 * all data and selection state live in the view model.
 */
class RefrigerantPropertyActivity: ComponentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContent {
                // viewModel() returns the same instance across recompositions and configuration
                // changes for this activity's ViewModelStore, so the gas fetch started in the view
                // model's init runs once per store.
                val model = viewModel<RefrigerantPropertyViewModel>()
                // Called with the activity's intent on every recomposition of this content block,
                // not only on first creation.
                model.populateIntent(intent)
                TitleAppBarScaffold(
                    topBar = {
                        NavTopAppBar(title = model.pageTitle, subtitle = "") {
                            val context = LocalContext.current
                            // The chooser is built during composition, so it carries the shareText
                            // and pageTitle from the top bar's last recomposition rather than from
                            // the moment of the click.
                            val shareIntent = Intent.createChooser(
                                Helper.sharingTextIntent(model.shareText()),
                                model.pageTitle,
                            )
                            IconButton(
                                onClick = {
                                    if (model.shareText().isNotEmpty()) {
                                        context.startActivity(shareIntent)
                                        // The SHARE log entry is sent after the chooser is
                                        // started, with the module name and two empty strings.
                                        CoreAPI().feedLog(model.moduleName, "", "", LogAction.SHARE)
                                    }
                                }
                            ) {
                                Icon(
                                    painterResource(id = com.peldarel.merchant.android.R.drawable.ic_share_button),
                                    contentDescription = "",
                                )
                            }
                        }
                    }) {
                    RefrigerantPropertyScrollerScreen(model)
                }
            }
        }


}

@Composable
fun RefrigerantPropertyScrollerScreen(viewModel: RefrigerantPropertyViewModel) {
    // Both are snapshot lists, so reading them here subscribes the screen; when the view model's
    // fetch callback fills them, the lists recompose.
    val refrigerant = viewModel.refrigerant
    val scrollablesData = viewModel.scrollablesData

    val listState = rememberLazyListState()

    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()

    // Measured container height in pixels and the derived vertical padding, both saved across
    // configuration changes; they start at 0, so the first frame has no padding until
    // onGloballyPositioned reports a size.
    var scrollerContainerSize by rememberSaveable { mutableStateOf(0) }
    var scrollerHalfSize by rememberSaveable { mutableStateOf(0f) }

    // Every scroll cell is 70 by 50 dp; the 50 dp height feeds the padding calculation below, so
    // changing it shifts which row lines up with the marker.
    val scrollerItemSize = DpSize(70.dp, 50.dp)

    Column(
        modifier = Modifier
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .fillMaxHeight(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Row weights are shared proportionally: 0.35 and 0.6 give this column 0.35/0.95,
            // about 37% of the width, and the right column about 63%.
            Column(
                modifier = Modifier
                    .weight(0.35f)
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // switch between temperature and pressure input
                IconButton(onClick = {
                    viewModel.currentInput = if (viewModel.currentInput == ScrollablesInput.Temperature)
                        ScrollablesInput.Pressure
                    else ScrollablesInput.Temperature
                    viewModel.targetIndex = 0
                    viewModel.refreshScrollables()
                    coroutineScope.launch {
                        // Jumps without animation so the list starts at its first value, matching
                        // targetIndex 0.
                        listState.scrollToItem(0)
                    }
                }) {
                    Icon(
                        imageVector = Icons.Outlined.Refresh,
                        contentDescription = ""
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    VerticalText(viewModel.currentInputTitle())
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .onGloballyPositioned { coordinates ->
                                scrollerContainerSize = coordinates.size.height
                                // Worked example: a 600 dp container with 50 dp cells leaves (600
                                // - 50) / 2 = 275 dp of padding above and below, so at rest the
                                // first item sits centred, level with the vertically centred
                                // marker.
                                val scrollerContainerSizeDp = with(density) { scrollerContainerSize.toDp() }
                                val scrollerHalfBoxSizeDp = (scrollerContainerSizeDp - scrollerItemSize.height) / 2
                                // Writing these states from the layout callback triggers one more
                                // composition with the new padding; later passes write the same
                                // value, so the layout settles.
                                scrollerHalfSize = with(density) { scrollerHalfBoxSizeDp.toPx() }
                            },
                        // the LazyListState
                        state = listState,
                        // pad both ends by half of the height left around one item
                        contentPadding = PaddingValues(vertical = with(density) { scrollerHalfSize.toDp() }),
                        content = {
                            itemsIndexed(scrollablesData) { index, item ->
                                Text(
                                    text = item,
                                    modifier = Modifier
                                        .size(scrollerItemSize)
                                        .clickable {
                                            // targetIndex changes at once, so the right column
                                            // updates before the scroll animation finishes.
                                            viewModel.targetIndex = index
                                            coroutineScope.launch {
                                                listState.animateScrollToItem(index)
                                            }
                                        },
                                    style = MaterialTheme.typography.h1
                                )
                            }
                        },
                    )
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // Centred vertically so it sits beside the centred band that the content
                        // padding reserves for the selected row.
                        LeftMarkerIcon()
                    }
                }
            }
            Column(
                modifier = Modifier
                    .weight(0.6f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // The header names the quantity shown on the right, which is always the one not
                // being scrolled.
                Text(
                    text = viewModel.currentInputOppositeTitle(),
                    style = MaterialTheme.typography.h1
                )
                Spacer(Modifier.height(spacerDefaultHeight))
                LazyColumn(
                    content = {
                        itemsIndexed(refrigerant) { _, gas ->
                            val target = scrollablesData.getOrNull(viewModel.targetIndex)
                            // target is null while the list is empty or targetIndex is past its
                            // end. Matching is exact string equality on the chosen field, so "25"
                            // and "25.0" do not match, and the first matching reading wins.
                            val match = gas.values.firstOrNull {
                                if (viewModel.currentInput == ScrollablesInput.Temperature) it.temperature == target
                                else it.pressure == target
                            }
                            // Example: with temperature input, target "10" and a reading whose
                            // temperature is "10" and pressure "4.8", the row shows "gas: 4.8";
                            // with no reading at "10" it shows "gas: -". Every gas in refrigerant
                            // is listed, whatever its expandables flag.
                            val shown = when {
                                match == null -> "-"
                                viewModel.currentInput == ScrollablesInput.Temperature -> match.pressure
                                else -> match.temperature
                            }
                            Text(
                                text = "${gas.name}: $shown",
                                style = MaterialTheme.typography.h1
                            )
                        }
                    })
            }
        }
    }

    // Snapping: once scrolling stops with the first visible item partly scrolled, the effect
    // enters composition and scrolls that item fully into place. Because it is keyed on Unit, it
    // runs once each time this branch enters composition, which happens after each fling that ends
    // off-grid.
    if (!listState.isScrollInProgress) {
        // check if the first visible item should still be scrolled
        if (listState.firstVisibleItemScrollOffset != 0) {
            LaunchedEffect(Unit) {
                coroutineScope.launch {
                    // Example: resting at index 4 with a 20 px offset animates to index 4, offset
                    // 0, and selects index 4.
                    val index = listState.firstVisibleItemIndex
                    listState.animateScrollToItem(index)
                    // Guards the empty list, where firstVisibleItemIndex is still 0 but no value
                    // exists to select.
                    if (index < scrollablesData.size) {
                        viewModel.targetIndex = index
                    }
                }
            }
        }
    }
}

/**
 * Table layout: a rotated temperature column, then one column per gas, all scrolled together, with
 * one highlighted row index shared across every column.
 */
@Composable
fun RefrigerantPropertyScreen(list: List<RefrigerantGas>) {
    val density = LocalDensity.current

    // A plain Int turned into dp for the header's start padding; 70 matches the cell width.
    val screenHolderPadding = 70
    val screenItemSize = DpSize(70.dp, 50.dp)

    // height container values for LazyColumn
    var screenContainerSize by rememberSaveable { mutableStateOf(0) }
    var screenHalfSize by rememberSaveable { mutableStateOf(0f) }
    // Row highlighted in the temperature column and in every gas column; set by clicking any gas
    // cell, and saved across configuration changes.
    var screenTargetIndex by rememberSaveable { mutableStateOf(0) }

    val tempListState = rememberLazyListState()
    val pressureListState = rememberLazyListState()

    // distinct keeps first-seen order and does not sort. Example: gas A with temperatures "0" and
    // "5" and gas B with "5" and "10" give "0", "5", "10".
    val distinctTemperature: List<String> = list
        .flatMap { it.values.map { pressure -> pressure.temperature } }
        .distinct()

    Column(
        modifier = Modifier
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .fillMaxHeight(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .padding(start = screenHolderPadding.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = pressure(L.refrigerantProperty.title),
                style = MaterialTheme.typography.h1
            )
        }
        Spacer(Modifier.height(spacerDefaultHeight))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                // Rotate vertical text sideways / does it work in all text sizes ?
                text = temperature(L.refrigerantProperty.title),
                modifier = Modifier
                    .rotateVertically(VerticalRotation.COUNTER_CLOCKWISE),
                style = MaterialTheme.typography.h1
            )

            // Same centring padding as the scroller screen, computed from this list's measured
            // height and 50 dp cells.
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .onGloballyPositioned { coordinates ->
                        screenContainerSize = coordinates.size.height
                        val screenContainerSizeDp = with(density) { screenContainerSize.toDp() }
                        val screenHalfBoxSizeDp = (screenContainerSizeDp - screenItemSize.height) / 2
                        screenHalfSize = with(density) { screenHalfBoxSizeDp.toPx() }
                    },
                // the LazyListState
                state = tempListState,
                // pad both ends by half of the height left around one item
                contentPadding = PaddingValues(vertical = with(density) { screenHalfSize.toDp() }),
                content = {
                    itemsIndexed(distinctTemperature) { index, item ->
                        Text(
                            text = item,
                            modifier = Modifier.size(screenItemSize),
                            color = if (index == screenTargetIndex) MaterialTheme.colors.primary else Color.Unspecified,
                            style = MaterialTheme.typography.h1
                        )
                    }
                },
            )
            Column(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center,
            ) {
                Icon(
                    imageVector = Icons.Outlined.ArrowLeft,
                    contentDescription = "",
                    tint = MaterialTheme.colors.primary
                )
            }
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // remember and rememberLazyListState inside this loop are tied to call position,
                // so each gas column's state follows its index in list; reordering or resizing
                // list reassigns states by position.
                for (data in list) {
                    val show = remember {
                        mutableStateOf(true)
                    }
                    // Each gas column keeps its own list state, kept level with tempListState.
                    val columnListState = rememberLazyListState()
                    // Mirrors the temperature column into this gas column. The effect restarts
                    // whenever either key changes, and once both lists hold the same index and
                    // offset, no further key change occurs, so the pair settles.
                    LaunchedEffect(tempListState.firstVisibleItemIndex, tempListState.firstVisibleItemScrollOffset) {
                        columnListState.scrollToItem(
                            tempListState.firstVisibleItemIndex,
                            tempListState.firstVisibleItemScrollOffset
                        )
                    }
                    // The reverse direction, so dragging a gas column moves the temperature column
                    // and, through it, every other gas column.
                    LaunchedEffect(columnListState.firstVisibleItemIndex, columnListState.firstVisibleItemScrollOffset) {
                        tempListState.scrollToItem(
                            columnListState.firstVisibleItemIndex,
                            columnListState.firstVisibleItemScrollOffset
                        )
                    }
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The gas name is shown in a bordered, rotated label; the button's click
                        // does nothing.
                        TextButton(
                            onClick = {}
                        ) {
                            Text(
                                // Rotate vertical text sideways / does it work in all text sizes ?
                                text = data.name,
                                modifier = Modifier
                                    .rotateVertically(VerticalRotation.COUNTER_CLOCKWISE)
                                    .border(1.dp, MaterialTheme.colors.primary, RoundedCornerShape(20))
                                    .padding(4.dp),
                                style = MaterialTheme.typography.h1
                            )
                        }
                    }

                    /**
                     * Sequentially map data values with temperature, find temperatures that are not present
                     * in refrigerant data and add a "-" in place
                     */
                    val rotatedLabels = ArrayList<String>()

                    // Builds one label per distinct temperature so each row lines up by index with
                    // the temperature column. Example: with temperatures "0", "5", "10" and a gas
                    // reading pressure "1.2" at 5 and "1.6" at 10, the labels are "-", "1.2",
                    // "1.6". If several readings share a temperature, the first is used.
                    distinctTemperature.forEach { temperature ->
                        val pressures =
                            data.values.filter { pressure -> pressure.temperature == temperature }
                        if (pressures.isNotEmpty()) {
                            rotatedLabels.add(pressures.first().pressure)
                        } else {
                            rotatedLabels.add("-")
                        }
                    }

                    // show starts true and is remembered per column position, so the column and
                    // its marker are drawn while it stays true.
                    if (show.value) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxHeight()
                                .background(Color.LightGray),
                            // the LazyListState
                            state = columnListState,
                            // pad both ends by half of the height left around one item
                            contentPadding = PaddingValues(vertical = with(density) { screenHalfSize.toDp() }),
                            verticalArrangement = Arrangement.Center,
                            content = {
                                itemsIndexed(rotatedLabels) { index, item ->
                                    Text(
                                        text = item,
                                        modifier = Modifier
                                            .size(screenItemSize)
                                            .clickable { screenTargetIndex = index },
                                        color = if (index == screenTargetIndex) MaterialTheme.colors.primary else Color.Unspecified,
                                        style = MaterialTheme.typography.h1
                                    )
                                }
                            },
                        )
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.ArrowLeft,
                                contentDescription = "",
                                tint = MaterialTheme.colors.primary
                            )
                        }
                    }
                }
            }
        }
    }

    // Each of these two effects restarts only when its list's scroll offset changes; a move to a
    // new index that ends at the same offset does not resync.
    LaunchedEffect(tempListState.firstVisibleItemScrollOffset) {
        // sync both list states
        pressureListState.scrollToItem(
            tempListState.firstVisibleItemIndex,
            tempListState.firstVisibleItemScrollOffset
        )
    }
    LaunchedEffect(pressureListState.firstVisibleItemScrollOffset) {
        // sync both list states
        tempListState.scrollToItem(
            pressureListState.firstVisibleItemIndex,
            pressureListState.firstVisibleItemScrollOffset
        )
    }
}

/**
 * Returns true when the list moved toward its start since the last evaluation, or did not move.
 * Example: index 5 to 3 gives true; same index with offset 40 to 30 gives true; offset 30 to 40
 * gives false. The derived state records the new index and offset as a side effect of each
 * evaluation.
 */
@Composable
private fun isScrollingUp(listState: LazyListState): Boolean {
    var previousIndex by remember(listState) {
        mutableStateOf(listState.firstVisibleItemIndex)
    }
    var previousScrollOffset by remember(listState) {
        mutableStateOf(listState.firstVisibleItemScrollOffset)
    }
    return remember(listState) {
        derivedStateOf {
            if (previousIndex != listState.firstVisibleItemIndex) {
                previousIndex > listState.firstVisibleItemIndex
            } else {
                previousScrollOffset >= listState.firstVisibleItemScrollOffset
            }.also {
                previousIndex = listState.firstVisibleItemIndex
                previousScrollOffset = listState.firstVisibleItemScrollOffset
            }
        }
    }.value
}

/**
 * With an empty list there are no distinct temperatures and no gas columns, so only the headers
 * and the marker render.
 */
@Preview(heightDp = 844, widthDp = 390)
@Composable
fun RefrigerantPropertyPreview() {
    PeldarelKMMTheme {
        RefrigerantPropertyScreen(list = emptyList())
    }
}
