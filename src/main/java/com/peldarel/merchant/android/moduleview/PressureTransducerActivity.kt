/*
 * Shows a pressure transducer lookup in two columns. The left column is a wheel of values in the
 * current input unit, either voltage or pressure, and the right column lists each transducer with
 * its value in the opposite unit for the entry under the marker. The activity gets a
 * PressureTransducerViewModel, which holds the transducer list, the wheel entries and which
 * transducers are included, and the screen reads these snapshot lists directly so changes
 * recompose both columns. The selected wheel index is one saveable state shared by the wheel items
 * and the table rows, and each row uses it to look up its counterpart value. The unit button flips
 * the view model's input and then rebuilds the wheel entries.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.mellarix.daikinkmm.PressureTransducer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.common.ScrollablesInput
import com.peldarel.merchant.android.moduleview.ui.common.LeftMarkerIcon
import com.peldarel.merchant.android.moduleview.ui.common.VerticalText
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import kotlinx.coroutines.launch

/**
 * Hosts the lookup screen under a titled app bar.
 */
class PressureTransducerActivity : ComponentActivity() {
    @ExperimentalAnimationApi
    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // viewModel() scopes the instance to this activity, so the transducer data and the
            // chosen unit survive configuration changes while this composition is rebuilt.
            val viewModel: PressureTransducerViewModel = viewModel()
            viewModel.populateIntent(intent)

            // The title and subtitle setters the scaffold offers are ignored, so the bar keeps the
            // view model's pageTitle.
            TitleAppBarScaffold(
                title = viewModel.pageTitle,
            ) { _, _ ->
                PressureTransducerScreen(viewModel)
            }
        }
    }
}

@Composable
fun PressureTransducerScreen(viewModel: PressureTransducerViewModel) {
    // Both are the view model's own snapshot lists, not copies, so reading their size and items
    // here makes the screen recompose when the view model refills them.
    val transducersData = viewModel.transducers
    val scrollableData = viewModel.scrollablesData

    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // containerHeight holds the wheel's measured height in pixels and firstItemOffset the pixel
    // padding derived from it; both start at 0 until the first layout pass.
    var containerHeight = rememberSaveable { mutableStateOf(0) }
    var firstItemOffset = rememberSaveable { mutableStateOf(0f) }
    // The item height here drives the centering math below and is also handed to every wheel item,
    // so the padding and the real item height agree.
    val itemSize = DpSize(70.dp, 50.dp)
    // Index into scrollableData of the entry treated as selected; it is written when the wheel
    // settles and read by every table row.
    var currentSelectedIndex = rememberSaveable { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            //LEFT : Unit Selector
            Column(
                modifier = Modifier
                    .weight(0.35f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Switches between Voltage and Pressure. The refresh must follow so the
                // scrollable list matches the new input.
                IconButton(
                    onClick = {
                        viewModel.currentInput =
                            if (viewModel.currentInput == ScrollablesInput.Voltage)
                                ScrollablesInput.Pressure
                            else
                                ScrollablesInput.Voltage
                        viewModel.refreshScrollables()
                    }
                ) {
                    ComposableSingletonsPressureTransducerActivityKt.changeUnitIcon()
                }

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    //Info label & scrollable
                    VerticalText(
                        viewModel.currentInputTitle()
                    )
                    //Scrollable
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .onGloballyPositioned { coordinates ->
                                //Vertical padding that lets an item sit in the middle of the list
                                containerHeight.value = coordinates.size.height
                                // The padding is half of what is left after one item, so the first
                                // and last entries can both reach the middle. At density 2, an
                                // 800px tall list is 400dp, so the padding is (400 - 50) / 2 =
                                // 175dp, stored as 350px.
                                firstItemOffset.value = with(density) {
                                    (containerHeight.value.toDp() - itemSize.height).div(2).toPx()
                                }
                            },
                        state = listState,
                        contentPadding = PaddingValues(
                            vertical = with(density) {
                                // Before the first layout this is 0dp. The state write in
                                // onGloballyPositioned then triggers a recomposition that applies
                                // the real padding.
                                firstItemOffset.value.toDp()
                            }
                        ),
                    ) {
                        // One wheel item per entry; each gets the shared list state, selection
                        // state and coroutine scope so it can scroll and select.
                        items(scrollableData.size) {
                            with(PressureTransducerItemContent(
                                scrollableData, listState, itemSize,
                                currentSelectedIndex, coroutineScope
                            )) { Content(it) }
                        }
                    }

                    //Marker
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Centered vertically in the same height as the wheel, so it lines up with
                        // the entry the content padding places in the middle.
                        LeftMarkerIcon()
                    }
                }
            }

            //Opposite Column
            Column(
                modifier = Modifier.weight(0.6f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //OPPOSITE UNIT
                Text(
                    text = viewModel.currentInputOppositeTitle(),
                    style = MaterialTheme.typography.h1
                )

                //->Dynamic Table (Readonly)
                Spacer(Modifier.height(spacerDefaultHeight))
                // Read-only table with one row per transducer, in the view model's sorted order.
                LazyColumn {
                    items(transducersData.size) {
                        transducerSingleItem(
                            item = transducersData,
                            index = it,
                            vmPT = viewModel,
                            scrollableData = scrollableData,
                            currentSelectedIndex = currentSelectedIndex
                        )
                    }
                }
            }
        }
    }

    //Force to getting the valid scrollable item selection when scrolling motion is not triggered
    if((listState.isScrollInProgress == false) && (listState.firstVisibleItemScrollOffset != 0)) {
        // The Unit key starts this effect once each time the surrounding if enters composition. It
        // leaves again once the list rests at offset 0 or a scroll starts, and the next stop
        // between items starts it anew.
        LaunchedEffect(Unit) {
            // The scroll runs in the screen's remembered scope rather than the effect's own, so it
            // keeps going even after the effect leaves composition when the offset reaches 0.
            coroutineScope.launch {
                // If the list rests with item 3 as the first visible entry, 20px scrolled past,
                // this animates item 3 to offset 0, just after the top padding and so under the
                // marker, and selects index 3.
                scrollToTarget(itemList = scrollableData, listState = listState, index = currentSelectedIndex)
            }
        }
    }

}

/**
 * One transducer in the table: its name, which switches whether its values feed the scrollable,
 * and, while they do, its value at the selected entry.
 */
@Composable
private fun LazyItemScope.transducerSingleItem(
    item: List<PressureTransducer>,
    index: Int,
    vmPT: PressureTransducerViewModel,
    scrollableData: List<String>,
    currentSelectedIndex: MutableState<Int>,
) {
    // index comes from items(transducersData.size), so it is always inside the list.
    val transducer = item[index]
    // expandables is filled in step with transducers. A missing entry counts as included.
    val expanded = vmPT.expandables.getOrElse(index) { true }
    // An included transducer's name uses the theme's primary colour and an excluded one is grey.
    TextButton(onClick = PressureTransducerExpandClick(vmPT, index, expanded, currentSelectedIndex)) {
        with(PressureTransducerNameContent(transducer, if (expanded) MaterialTheme.colors.primary else Color.Gray)) { Content() }
    }
    if (expanded) {
        // A selection index past the end of the wheel, as after the wheel entries shrink, falls
        // back to an empty input instead of throwing.
        Text(
            text = vmPT.currentInputMatchingValue(transducer, scrollableData.getOrElse(currentSelectedIndex.value) { "" }),
            style = MaterialTheme.typography.h1
        )
    }
}

/**
 * Brings the first visible entry to the marker and makes it the selection.
 */
private suspend fun scrollToTarget(itemList: List<String>, listState: LazyListState, index: MutableState<Int>) {
    // This is the entry whose top has scrolled under the top padding. It is not rounded to
    // whichever entry is nearer the marker.
    val target = listState.firstVisibleItemIndex
    listState.animateScrollToItem(target)
    // Keeps a stale index past the end of the entries from ever being stored as the selection.
    if (target < itemList.size) {
        index.value = target
    }
}
