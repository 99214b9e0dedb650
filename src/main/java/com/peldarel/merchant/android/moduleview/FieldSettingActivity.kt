/*
 * Lists field settings from FieldSettingViewModel, filtered by a case-insensitive name search and
 * an Indoor/Outdoor segment, with a modal bottom sheet holding extra rows. Both filters are
 * saveable state read during composition, so typing or switching segment recomputes the filtered
 * list. The list also recomposes when the view model's settings finish loading. The sheet state,
 * its coroutine scope and the selected-type state are handed to builders that add rows to the lazy
 * columns through extension lambdas.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.SegmentedControl
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.FieldSetting
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.search

class FieldSettingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val model = viewModel<FieldSettingViewModel>()

            model.populateIntent(intent)

            // Unlike the feedback screen, this one passes the scaffold's title and subtitle
            // setters on to the list.
            TitleAppBarScaffold(model.pageTitle) { setTitle, setSubtitle ->
                FieldSettingList(setTitle, setSubtitle, model)
            }
        }
    }
}

@Composable
fun FieldSettingList(
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    viewModel: FieldSettingViewModel
    ){
    // The State object itself is kept, not only its value, so the predicate and the item builder
    // can read the current type. The default segment is Indoor.
    val selectedTypeState = rememberSaveable { mutableStateOf(TechSpecModelType.Indoor) }
    var selectedType by selectedTypeState
    var searchTerm by rememberSaveable { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // BottomSheet
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden. Showing or hiding it is a suspend call, which needs the coroutine
    // scope above.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // BottomSheet Menu Layout
    ModalBottomSheetLayout(sheetContent = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(
                modifier = Modifier.padding(horizontal = viewPaddingX, vertical = viewPaddingY),
            ) {
                // The builder returns a LazyListScope extension lambda, which is invoked here on
                // this scope to emit the sheet rows.
                FieldSettingListContent(viewModel, coroutineScope, sheetState, context)(this)
            }
        }
    }, sheetState = sheetState) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SearchTextField(
                searchTerm,
                { searchTerm = it },
                search(L.general.placeholder),
                null,
                {
                    // The clear action drops focus first, then empties the term, which makes the
                    // name filter match every setting again.
                    focusManager.clearFocus()
                    searchTerm = ""
                },
            )
            Spacer(Modifier.height(spacerDefaultHeight))

            // a setting is shown only if it passes every predicate
            val predicates = listOf(
                { setting: FieldSetting -> setting.name.contains(searchTerm, ignoreCase = true) },
                CategoryTypePredicate(selectedTypeState),
            )

            // The list is recomputed on each recomposition from the state list, so a finished load
            // or a new term refilters it. An empty term keeps every name because contains("") is
            // true, and a term of "fan" matches "Fan Speed".
            val items = viewModel.settings.filter { setting -> predicates.all { it(setting) } }

            // weight(1f) gives the list the leftover height, which keeps the segmented control
            // below it on screen.
            LazyColumn(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                FieldSettingItems(items, viewModel, coroutineScope, selectedTypeState, sheetState)(this)
            }
            Spacer(Modifier.height(spacerDefaultHeight))

            val segmentValues = listOf(TechSpecModelType.Indoor, TechSpecModelType.Outdoor)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Labels come from the enum constant names, so the segments read Indoor and
                // Outdoor.
                SegmentedControl(
                    segmentValues,
                    selectedType,
                    { selectedType = it },
                    { it.name }
                )
            }
        }
    }
}
