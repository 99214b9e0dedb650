package com.peldarel.merchant.android.moduleview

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

/**
 * Identifies the catch-all entry built by defaultTypeAll by its tag.
 */
fun SystemType.isTypeAll() = tag == "ALL"

/**
 * The third argument is the tag that isTypeAll tests for, so this entry counts as the all-systems
 * choice rather than a real system.
 */
fun SystemType.Companion.defaultTypeAll(): SystemType =
    SystemType(allCountries(L.appliedProject.title), "0", "ALL")

@Composable
fun AppliedProjectMainScreen(viewModel: AppliedProjectViewModel) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Starts hidden. Only the selector row below opens it.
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
                    // Each row logs the pick, applies the filter, then closes the sheet. hide
                    // suspends, so it runs in the composition's coroutine scope.
                    items(viewModel.systems.size) { index ->
                        val m = viewModel.systems[index]
                        FormButtonRow(
                            name = m.name,
                            content = "",
                            indexImage = viewModel.systemDrawable(m),
                            onClickForm = {
                                CoreAPI().feedLog(
                                    viewModel.moduleName,
                                    m.name,
                                    action = LogAction.SHOW
                                )
                                viewModel.filterProjectsBySystem(m)
                                coroutineScope.launch { bottomState.hide() }
                            })
                    }
                }
            }
        },
        sheetState = bottomState
    ) {
        // Slight transparency lets whatever is behind the screen show through.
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
            // Shows the currently selected system's name. Tapping the row opens the sheet of
            // choices.
            FormButtonRow(
                name = country(L.appliedProject.title),
                content = viewModel.selectedSystem.value.name,
                button = selectCountry(L.appliedProject.placeholder),
                onClickForm = {
                    coroutineScope.launch { bottomState.show() }
                },
                paddingYSpacer = spacerDefaultHeight,
            )
            LazyColumn {
                items(viewModel.projects.size) {
                    val project = viewModel.projects[it]
                    val image = viewModel.projectImgDrawableByProjectId(project.id)
                    val lastLevel = Country()
                    FormProjectRow(
                        size = imgApplyThumbnailSize,
                        modifier = Modifier.clickable {},
                        image = {
                            Image(
                                image,
                                modifier = it,
                                contentDescription = "thumbnail"
                            )
                        },
                        country = {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(lastLevel.name)
                                val fillWeight = Modifier.fillMaxWidth()
                                // The weighted spacer takes the leftover width, so the system name
                                // sits at the right end of the row.
                                Spacer(fillWeight.weight(1f))
                                // first throws NoSuchElementException when no entry in systems has
                                // a tag whose integer value equals project.systemId, so every
                                // project's systemId needs a matching system.
                                val m = viewModel.systems.first { s ->
                                    s.tag.toInt() == project.systemId
                                }
                                // The width cap keeps a long system name from crowding out the
                                // text on the left.
                                Text(
                                    text = m.name,
                                    modifier = Modifier
                                        .widthIn(max = appliedProjectSystemMaxWidth)
                                )
                            }
                        },
                        project = {
                            Text(project.name)
                        },
                        room = {
                            Text("${project.roomTotal} ${L.first.rooms}")
                        }
                    )
                }
            }
        }
    }
}

@Preview(showSystemUi = true, name = "AppliedProject")
@Composable
fun AppliedProjectMainScreenPreview() {
    PeldarelKMMTheme {
        // The preview uses a freshly constructed view model, so it shows that model's initial
        // state.
        AppliedProjectMainScreen(AppliedProjectViewModel())
    }
}
