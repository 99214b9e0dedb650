/*
 * Shows a searchable list of emergency settings inside a titled scaffold, with a modal bottom
 * sheet holding a second list. The activity reads the display name from its launch intent and
 * passes it and the intent to a shared view model, then draws EmergencySettingList. That
 * composable keeps the search term and filters the view model's settings by name. It passes the
 * filtered list, the view model, one coroutine scope and one sheet state to
 * FilteredSettingsContent. The sheet gets the same scope and state through
 * EmergencySettingListBuilder, so both lists see the same bottom sheet.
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.search

class EmergencySettingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // viewModel() returns the same instance for this activity across recompositions and
            // configuration changes, so the settings load in its init block runs once per view
            // model.
            val viewModel: EmergencySettingViewModel = viewModel()
            // A missing extra falls back to an empty title rather than null.
            val title = intent.getStringExtra("displayName") ?: ""
            // These assignments sit inside setContent, so they run again whenever this content
            // recomposes, not only once in onCreate.
            viewModel.pageTitle = title
            viewModel.populateIntent(intent)
            TitleAppBarScaffold(headerTitle = title) { setTitle, setSubtitle ->
                EmergencySettingList(setTitle, setSubtitle, viewModel)


            }
        }
    }
}

@Composable
fun EmergencySettingList(
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    viewModel: EmergencySettingViewModel,
) {
    // rememberSaveable keeps the typed term across configuration changes; the empty default
    // matches every setting in the filter below.
    var searchTerm by rememberSaveable { mutableStateOf("") }

    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden, and this single state object goes to both the sheet list and the
    // main list, so both see the same sheet.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    val context = LocalContext.current

    // Draw Search
    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.fillMaxWidth()) {
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
                ) {
                    // The builder's result is invoked with this LazyListScope, which adds its
                    // items to the sheet's list.
                    EmergencySettingListBuilder(
                        viewModel,
                        coroutineScope,
                        sheetState,
                        context
                    )(this)
                }
            }
        },
        sheetState = sheetState,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SearchTextField(searchTerm, { searchTerm = it },
                    // Label
                    search(L.general.placeholder),
                    onClearClick = {
                        // Clear entered searchTerm
                        searchTerm = ""
                        focusManager.clearFocus(true)
                    })
                Spacer(modifier = Modifier.height(spacerDefaultHeight))
                // Filter By term
                val filterSettings = viewModel.settings.filter {
                    it.name.contains(
                        searchTerm,
                        ignoreCase = true
                    )
                }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Only the filtered settings are listed here, along with the shared view
                    // model, scope and sheet state.
                    FilteredSettingsContent(filterSettings, viewModel, coroutineScope, sheetState)(this)
                }
            }
        })
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview3() {
    PeldarelKMMTheme {
        // Wraps the preview helper in the app theme so it renders with the app's styling.
        EmergencySettingActivityComposables.emptyPreview()
    }
}
