/*
 * Fills a lazy list with the view model's filtered applied projects: each map entry adds a sticky
 * header showing the entry's key, then one row per project with a thumbnail, a name and a
 * description. The builder is itself a function of LazyListScope, so it can be passed anywhere
 * such a list content lambda is expected. Tapping a row creates an AppliedProjectClickAction,
 * which marks the project as selected on the view model, opens the system share chooser with the
 * view model's share text, and then sends a SHARE log entry through CoreAPI.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.peldarel.merchant.android.moduleview.ui.common.TextListItem
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.mellarix.daikinkmm.AppliedProject
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

/**
 * Builds the content of the applied project list. Each group of the filtered projects
 * becomes a section with a sticky header.
 */
internal class AppliedProjectListBuilder(
    private val viewModel: AppliedProjectViewModel,
    private val context: Context
) : (LazyListScope) -> Unit {
    /**
     * stickyHeader is an experimental Compose foundation API, so the opt-in is needed for this
     * method to compile without warnings.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        // Sections follow the map's iteration order, and an empty map adds nothing to the list.
        viewModel.filtered.value.entries.forEach {
            it.let { entry ->
                lazyListScope.stickyHeader(
                    content = AppliedProjectGroupHeader(entry)
                )

                // Add items in group
                lazyListScope.items(
                    count = entry.value.size,
                    key = null,
                    itemContent = { index ->
                        val project = entry.value[index]
                        Row(
                            modifier = Modifier
                                .clickable(
                                    onClick = onClick@{
                                        // A new action object is built on each tap and invoked at
                                        // once through the trailing parentheses.
                                        AppliedProjectClickAction(
                                            viewModel,
                                            project,
                                            context
                                        )()
                                    },
                                )
                                .padding(vertical = viewPaddingY),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Coil loads the thumbnail asynchronously and remembers the painter
                            // across recompositions of this row.
                            val painter = rememberAsyncImagePainter(project.thumbnail)

                            Image(
                                painter,
                                contentDescription = "Applied Project Image",
                                modifier = Modifier
                                    .size(50.dp)
                                    .background(Color.White),
                                contentScale = ContentScale.FillWidth
                            )

                            var projectName = project.name
                            // When the selected system is of the all type, the system type is
                            // appended to the name; for example, a project named Tower with
                            // systemType VRV is shown as "Tower (VRV)".
                            if (viewModel.selectedSystem.value.isTypeAll()) {
                                projectName += " (" + project.systemType + ")"
                            }

                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // onItemClick does nothing here because taps are handled by the
                                // clickable Row that wraps this item.
                                TextListItem(
                                    item = projectName,
                                    textStyle = MaterialTheme.typography.h2,
                                    onItemClick = {},
                                )

                                Text(
                                    text = project.description,
                                    modifier = Modifier
                                        .padding(horizontal = viewPaddingX),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        }

                        if (index != entry.value.lastIndex) {
                            // Dividers go only between rows, so a group of three projects draws
                            // two dividers and a group with a single project draws none.
                            Divider(
                                color = MaterialTheme.colors.secondary,
                                modifier = Modifier.padding(horizontal = viewPaddingX)
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * The sticky header of one project type's group.
 */
private fun AppliedProjectGroupHeader(entry: Map.Entry<String, List<AppliedProject>>): @Composable LazyItemScope.() -> Unit = {
    SectionHeader(entry.key)
}

/**
 * Picks the tapped project and shares it.
 */
private class AppliedProjectClickAction(
    private val viewModel: AppliedProjectViewModel,
    private val project: AppliedProject,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The project is assigned before the share intent is built, so the view model already
        // holds it when shareText() is called on the next line.
        viewModel.selectedProject = project
        // createChooser always shows the system picker with pageTitle as its title, and the
        // activity is started from the context that was given to the builder.
        context.startActivity(Intent.createChooser(Helper.sharingTextIntent(viewModel.shareText()), viewModel.pageTitle))
        // The log records the module, the selected system's name and the project name with the
        // SHARE action; it is sent as soon as the chooser starts, whether or not the user goes on
        // to share.
        CoreAPI().feedLog(viewModel.moduleName, viewModel.selectedSystem.value.name, project.name, LogAction.SHARE)
    }
}
