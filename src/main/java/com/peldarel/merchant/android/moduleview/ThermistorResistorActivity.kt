/*
 * Shows a lookup page with a vertical wheel of input values on the left and, on the right, each
 * resistor's matching value for the selected wheel entry, plus a share action in the app bar. The
 * activity passes its intent to ThermistorResistorViewModel, and both the bar and the screen read
 * from that one model. The swap button toggles currentInput and then calls refreshScrollables.
 * Tapping an entry sets targetIndex and animates the wheel to it. When a scroll ends partway
 * between entries, an effect may refresh the list, snap the wheel and update targetIndex from the
 * snapped position.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.NavTopAppBar
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.common.ScrollablesInput
import com.peldarel.merchant.android.moduleview.ui.common.LeftMarkerIcon
import com.peldarel.merchant.android.moduleview.ui.common.VerticalText
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import kotlinx.coroutines.launch

class ThermistorResistorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val model = viewModel<ThermistorResistorViewModel>()
            model.populateIntent(intent)

            TitleAppBarScaffold(
                topBar = {
                    NavTopAppBar(model.pageTitle, "") {
                        // LocalContext.current can only be read during composition, so it is
                        // captured here rather than inside the onClick lambda below.
                        val ctx = LocalContext.current
                        // The chooser is built from the share text as it is at composition time,
                        // while the click handler calls shareText() again only to decide whether
                        // to launch it.
                        val sendIntent = Intent.createChooser(Helper.sharingTextIntent(model.shareText()), model.pageTitle)
                        IconButton(
                            onClick = {
                                if (model.shareText().isNotEmpty()) {
                                    ctx.startActivity(sendIntent)

                                    // The log entry is sent only after the chooser has been
                                    // started, and it carries the module name and two empty
                                    // strings.
                                    CoreAPI().feedLog(model.moduleName, "", "", LogAction.SHARE)
                                }
                            },
                            content = {
                                Icon(Icons.Filled.Share, null)
                            })
                    }
                },
                content = {
                    ThermistorResistorScreen(model)
                }
            )
        }
    }
}

/**
 * The wheel's list state decides which entry sits at the centre line, while the results column
 * reads only viewModel.targetIndex, so both the tap path and the snap path must set it.
 */
@Composable
fun ThermistorResistorScreen(viewModel : ThermistorResistorViewModel) {
    val resistors = viewModel.resistors
    val scrollablesData = viewModel.scrollablesData

    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Both values start at 0, so the wheel has no vertical padding until its first measurement.
    // rememberSaveable keeps them across configuration changes.
    var containerSize by rememberSaveable { mutableStateOf(0) }
    var halfSize by rememberSaveable { mutableStateOf(0f) }
    // Every wheel entry has this fixed size, and the centring padding below depends on it.
    val itemSize: DpSize = DpSize(70.dp, 50.dp)

    Column(modifier = Modifier
        .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
        .fillMaxHeight()
    ) {
        Row(modifier = Modifier.fillMaxWidth())
        {
            // The weights 0.35 and 0.6 split the row's width between the two columns in a 35:60
            // ratio, even though they do not add up to 1.
            Column(modifier = Modifier
                .weight(0.35f)
                .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally)
            {
                // Any input other than Temperature switches to Temperature, and Temperature
                // switches to Resistor; refreshScrollables runs after the switch, so it sees the
                // new input.
                IconButton(onClick = {
                    viewModel.currentInput = if (viewModel.currentInput == ScrollablesInput.Temperature) ScrollablesInput.Resistor else ScrollablesInput.Temperature
                    viewModel.refreshScrollables()
                }) {
                    ComposableSingletons_ThermistorResistorActivityKt.changeUnitIcon()

                }
                Row()
                {
                    // Vertical Text
                    VerticalText(viewModel.currentInputTitle())
                    // 1. 整个滚轮框
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .onGloballyPositioned { layoutCoordinates ->
                                // 使用布局坐标的高度作为容器高度
                                containerSize = layoutCoordinates.size.height
                                // The measured height is in pixels and is converted to dp, then
                                // back to pixels. For example, a 400 dp container with 50 dp
                                // entries gives halfSize = (400 - 50) / 2 = 175 dp. Padding the
                                // top and bottom by that amount lets the first and last entries
                                // reach the vertical middle.
                                halfSize = with(density) {
                                    ((containerSize.toDp() - itemSize.height) / 2).toPx()
                                }
                            },
                        state = listState,
                        contentPadding = PaddingValues(vertical = with(density) { halfSize.toDp() })
                    ) {
                        itemsIndexed(scrollablesData)
                        { index, item ->
                            Box(contentAlignment = Alignment.Center,
                                modifier = Modifier.size(itemSize)
                            )
                            {
                                // An entry at offset 0 sits at the top of the content area, just
                                // below the halfSize padding, which is the centre line, so the
                                // entry at firstVisibleItemIndex is drawn in h2. On a tap,
                                // targetIndex is set before the animation starts, so the results
                                // update immediately.
                                Text(item,
                                    modifier = Modifier
                                        .clickable(onClick =
                                        {
                                            viewModel.targetIndex = index
                                            coroutineScope.launch {
                                                // Smooth scroll to the clicked item, centered
                                                listState.animateScrollToItem(
                                                    index = index,
                                                    scrollOffset = 0
                                                )
                                            }
                                        }), style = if (index == listState.firstVisibleItemIndex) MaterialTheme.typography.h2 else MaterialTheme.typography.body1)

                            }
                        }
                    } // 整个滚轮框
                    // Centring the marker vertically places it level with the centred entry, whose
                    // middle is at halfSize + 25 dp, which is half the container height.
                    Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Center) {
                        LeftMarkerIcon()
                    }
                }
            }

            Column(modifier = Modifier.weight(0.6f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally)
            {
                // Title
                Text(
                    text = viewModel.currentInputOppositeTitle(),
                    style = MaterialTheme.typography.h1
                )
                
                Spacer(modifier = Modifier.height(spacerDefaultHeight))
                
                LazyColumn()
                {
                    // Each row shows a resistor's name and its value for the wheel entry at
                    // targetIndex, with a spacer after every row.
                    itemsIndexed(resistors) { index, item ->
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth())
                        {
                            // Each thermistor's value at the entry selected on the wheel.
                            Text(item.name)
                            // getOrElse returns an empty string whenever targetIndex is negative
                            // or past the end of scrollablesData, instead of throwing an
                            // exception.
                            Text(viewModel.currentInputMatchingValue(item, scrollablesData.getOrElse(viewModel.targetIndex) { "" }))
                        }
                        Spacer(modifier = Modifier.height(spacerDefaultHeight))
                    }
                }
            }
        }
    }

    // This check runs on every recomposition and passes only when the wheel has stopped with its
    // first visible entry partly scrolled, meaning a non-zero pixel offset. Because the effect is
    // keyed on Unit, it does not relaunch while the condition stays true. It leaves composition
    // when the condition becomes false and relaunches the next time it becomes true.
    if (!listState.isScrollInProgress && listState.firstVisibleItemScrollOffset != 0)
    {
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                // When the last and first entries differ, the list is refilled and the view snaps
                // to the entry at the marker, which becomes the target. The index comes from the
                // list state's item count, so it has to stay in step with scrollablesData.
                val lastEntry = scrollablesData[listState.layoutInfo.totalItemsCount - 1]
                val firstEntry = scrollablesData[0]
                // With entries "10", "20" and "30", the last entry "30" differs from the first
                // "10", so the refresh and snap go ahead. A single-entry list, or one whose first
                // and last entries are equal, is left unchanged.
                if (lastEntry != firstEntry)
                {
                    viewModel.refreshScrollables()
                    // stopScroll cancels any scroll still running on the list, so that scroll
                    // cannot move the wheel after the jump below.
                    listState.stopScroll()
                    // The first visible entry is the one at the marker; this rounds down rather
                    // than to the nearest entry.
                    listState.scrollToItem(listState.firstVisibleItemIndex)
                    // For example, with first visible index 4 and a 20 px offset, the jump lands
                    // on entry 4 at offset 0. That clears the offset condition above, and
                    // targetIndex becomes 4.
                    viewModel.targetIndex = listState.firstVisibleItemIndex
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview14() {
	// The preview applies only the theme and has no content, so it renders an empty background.
	PeldarelKMMTheme {
    } 
}
