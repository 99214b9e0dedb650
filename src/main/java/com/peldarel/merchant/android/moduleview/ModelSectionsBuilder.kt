/*
 * Fills a lazy list with the view model's search results, one section per result type. Results are
 * grouped by type, and each type is mapped to a module through the home module view model. Each
 * group gets a sticky header with its count, followed by one bordered card per result. Tapping a
 * card asks checkPermissionOpenModule to open that module with the result's item ID. The card body
 * is drawn by SearchResultCardContent with the shared search term.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation

@OptIn(ExperimentalFoundationApi::class)
class ModelSectionsBuilder(
    private val viewModel: ModelViewerViewModel,
    private val moduleModel: HomeModuleViewModel,
    private val shape: RoundedCornerShape,
    private val context: Context,
    private val searchTerm: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.run {
            // groupBy keeps the order in which types are first seen, so sections appear in the
            // order their first result occurs in searchResult.
            viewModel.searchResult.groupBy { it -> it.type }
                .forEach {
                    val type = it.key
                    val group = it.value
                    val module = moduleModel.moduleOf(type)

                    // Groups whose type has no module are dropped entirely, header and items
                    // alike.
                    if (module != null) {
                        stickyHeader {
                            // With a null display name the sticky header slot stays empty; for
                            // example, a name "Units" with 3 results shows "Units (3)".
                            module.displayName?.let { displayName ->
                                SectionHeader(text = "$displayName (${group.size})")
                            }
                        }

                        itemsIndexed(group) { _, item ->
                            val name = item.name ?: ""

                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(2.dp, MaterialTheme.colors.primary, shape = shape)
                                    .clickable {
                                        // A null item ID is passed as an empty string under the
                                        // key itemID.
                                        checkPermissionOpenModule(
                                            viewModel = moduleModel,
                                            module = module,
                                            context = context,
                                            keyValues = listOf("itemID" to (item.itemId ?: ""))
                                        )
                                    },
                                shape = shape,
                                backgroundColor = Color.White,
                                elevation = cardElevation
                            ) {
                                SearchResultCardContent(
                                    module, item,
                                    name,
                                    searchTerm = searchTerm
                                )
                            }
                        }
                    }
                }
        }
    }
}
