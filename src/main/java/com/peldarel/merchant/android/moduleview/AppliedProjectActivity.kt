/*
 * Hosts the applied projects screen and its system type filter. The activity reads the
 * "displayName" extra as the title, passes the intent to the view model and draws the main screen
 * inside a titled scaffold. The main screen pairs a modal bottom sheet, which lists the view
 * model's system types, with a column holding a selector row and the project list. Tapping the
 * selector opens the sheet. Choosing a type logs it, filters the projects in the view model and
 * closes the sheet. Two SystemType extensions build and recognise an "ALL" entry.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel

import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.FormProjectRow
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.appliedProjectSystemMaxWidth
import com.peldarel.merchant.android.moduleview.ui.theme.imgApplyThumbnailSize
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.Country
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.SystemType
import com.mellarix.daikinkmm.allCountries
import com.mellarix.daikinkmm.country
import com.mellarix.daikinkmm.selectCountry
import kotlinx.coroutines.launch

class AppliedProjectActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // viewModel() returns the instance kept for this activity, but the two lines after it
            // run again whenever this block recomposes.
            val viewModel: AppliedProjectViewModel = viewModel()
            // A missing extra gives an empty title.
            val title = intent.getStringExtra("displayName") ?: ""
            viewModel.pageTitle = title
            viewModel.populateIntent(intent)

            TitleAppBarScaffold(
                title
            ) { _, _ ->
                AppliedProjectMainScreen(viewModel)
            }
        }
    }
}

/**
 * An entry counts as "all" only by its tag, whatever its name or id.
 */
fun SystemType.isTypeAll() = tag == "ALL"

/**
 * Builds the "all" entry with a localized label, "0" and "ALL", the same string isTypeAll compares
 * the tag against.
 */
fun SystemType.Companion.defaultTypeAll(): SystemType =
    SystemType(allCountries(L.appliedProject.title), "0", "ALL")

@Composable
fun AppliedProjectMainScreen(viewModel: AppliedProjectViewModel) {
    val context = LocalContext.current
    // show and hide are suspend functions, so taps launch them in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    val bottomState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                LazyColumn(
                    modifier = Modifier.padding(
                        vertical = viewPaddingY,
                        horizontal = viewPaddingX
                    )
                ) {
                    // Uses an index-based item count and reads each entry by position from
                    // viewModel.system.
                    items(viewModel.system.size) { index ->
                        val systemType = viewModel.system[index]
                        // The empty value and placeholder leave each sheet row showing only the
                        // system name.
                        FormButtonRow(
                            title = systemType.name,
                            value = "",
                            placeholder = "",
                            onClick = {
                                CoreAPI().feedLog(
                                    viewModel.moduleName,
                                    systemType.name,
                                    action = LogAction.SHOW
                                )
                                viewModel.filterProjectsBySystem(systemType)
                                coroutineScope.launch { bottomState.hide() }
                            })
                    }
                }
            }
        },
        sheetState = bottomState
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colors.background.copy(alpha = 0.9f)
                )
                .padding(
                    vertical = viewPaddingY,
                    horizontal = viewPaddingX
                )
        ) {
            // Displays the selected system's name; tapping opens the sheet rather than changing
            // anything itself.
            FormButtonRow(
                title = country(L.appliedProject.title),
                value = viewModel.selectedSystem.value.name,
                placeholder = selectCountry(L.appliedProject.placeholder),
                onClick = {
                    coroutineScope.launch { bottomState.show() }
                },
                allowSpaceBelow = spacerDefaultHeight,
            )
            LazyColumn {
                // The builder is invoked with this LazyColumn's scope, so it adds its entries
                // straight into this list.
                AppliedProjectListBuilder(viewModel, context)(this)
            }
        }
    }
}

@Preview(showSystemUi = true, name = "AppliedProject")
@Composable
fun AppliedProjectMainScreenPreview() {
    PeldarelKMMTheme {
        // The preview builds a fresh view model directly, so no intent data or page title is set.
        AppliedProjectMainScreen(AppliedProjectViewModel())
    }
}
