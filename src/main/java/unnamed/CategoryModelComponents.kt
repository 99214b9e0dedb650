/*
 * Compose screens that let the user type a search term and pick an entry from a filtered list.
 * CategorySearchScreen keeps the term in saveable state and passes it to SearchTextField. On each
 * change it rebuilds a LazyColumn of matching categories, followed, once a term is typed, by
 * matching models taken from TechSpecCategory and SysCompCategory entries. The chosen BaseItem
 * from either section goes to onItemClick. The demo screens do the same over fixed string lists
 * and hand the filtering to DemoCategoryModelList and DemoModelList, and ModelSearchPreview
 * renders the category demo.
 */
package unnamed

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.SelectionTextListItem
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.mellarix.daikinkmm.BaseItem
import com.mellarix.daikinkmm.Category
import com.mellarix.daikinkmm.SysCompCategory
import com.mellarix.daikinkmm.SysCompModel
import com.mellarix.daikinkmm.TechSpecCategory
import com.mellarix.daikinkmm.TechSpecModel
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategorySearchScreen(
    placeholder: String = "Search Category / Model",
    onItemClick: (item: BaseItem) -> Unit, list: List<Category>
) {
    // rememberSaveable keeps the term across recomposition and configuration changes such as
    // rotation; each keystroke writes it, which recomposes the list below with the new filter.
    val searchTerm = rememberSaveable {
        mutableStateOf("")
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        SearchTextField(
            searchTerm.value,
            onValueChange = { searchTerm.value = it },
            placeholder
        )

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // An empty term shows every category unfiltered; otherwise the test is a
            // case-insensitive substring match on the category name, so "sky" keeps both SkyAir
            // entries.
            val filteredList = if (searchTerm.value.isEmpty()) {
                list
            } else {
                list.filter {
                    it.name.contains(
                        searchTerm.value,
                        ignoreCase = true
                    )
                }
            }

            // This empty sticky header is added only when some category matches; stickyHeader is
            // why the function opts in to ExperimentalFoundationApi.
            if (filteredList.isNotEmpty()) stickyHeader { }

            itemsIndexed(filteredList) { _, item ->
                SelectionTextListItem(item = item.name, onItemClick = {
                    onItemClick(item)
                })
            }

            // Models of every category whose name matches the search term
            if (searchTerm.value.isNotEmpty()) {
                // The list is rebuilt on every recomposition and matches each model's own name,
                // not its category's; it keeps category order, then model order within a category,
                // and keeps duplicates. Categories of any other type add nothing.
                val modelList = mutableListOf<BaseItem>()
                for (category in list) {
                    when (category) {
                        is TechSpecCategory -> {
                            modelList.addAll(category.models.filter {
                                it.name.contains(
                                    searchTerm.value,
                                    ignoreCase = true
                                )
                            })
                        }
                        is SysCompCategory -> {
                            modelList.addAll(category.models.filter {
                                it.name.contains(
                                    searchTerm.value,
                                    ignoreCase = true
                                )
                            })
                        }
                        else -> {}
                    }
                }

                // The model section and its header appear only when at least one model matches, so
                // a term that hits categories alone shows just the category rows.
                if (modelList.isNotEmpty()) {
                    stickyHeader { }
                    itemsIndexed(modelList) { _, categoryModel ->
                        SelectionTextListItem(item = categoryModel.name, onItemClick = {
                            onItemClick(categoryModel)
                        })
                    }
                }
            }
        }
    }
}

@Composable
fun DemoModelSearchScreen(
    navController: NavHostController,
    categoryNo: String?,
    onItemClick: (item: String) -> Unit
) {
    val searchTerm = rememberSaveable {
        mutableStateOf("")
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        SearchTextField(
            searchTerm.value,
            onValueChange = { searchTerm.value = it },
            "Search Model name"
        )

        // The list is recreated on each recomposition and passed with the current term to
        // DemoModelList, which does the filtering.
        val list = listOf(
            "FT25BSG", "FT25DVM", "FT25EAV1", "FT25FV1", "FT25GV1",
            "FT35BSG", "FT35DVM", "FT35EAV1", "FT35EV1", "FT35FV1"
        )

        DemoModelList(list, searchTerm.value, onItemClick)
    }
}

@Composable
fun DemoCategorySearchScreen(
    navController: NavHostController,
    onItemClick: (item: String) -> Unit
) {
    val searchTerm = rememberSaveable {
        mutableStateOf("")
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        SearchTextField(
            searchTerm.value,
            onValueChange = { searchTerm.value = it },
            "Search Category or Model name"
        )

        // Same flow as the model demo, but these names go to DemoCategoryModelList.
        val list = listOf(
            "Multi Split", "Multi Split Inverter R32", "Package",
            "Single Split", "Single Split (Inverter)", "SkyAir", "SkyAir (Inverter)",
            "SuperMulti (Inverter)", "SuperMulti Plus", "VRV A Series"
        )

        DemoCategoryModelList(list, searchTerm.value, onItemClick)
    }
}


@Composable
fun DemoCategoryModelList(
    list: List<String>,
    filterText: String,
    onItemClick: (item: String) -> Unit
) {

    LazyColumn(modifier = Modifier.fillMaxSize()) {

        // Both sides are lowercased with the device's default locale before the substring test.
        // For example, "split" keeps "Multi Split", "Multi Split Inverter R32", "Single Split" and
        // "Single Split (Inverter)".
        val filteredList = if (filterText.isEmpty()) {
            list
        } else {
            list.filter {
                it.lowercase(Locale.getDefault()).contains(
                    filterText.lowercase(Locale.getDefault())
                )
            }
        }

        // The click handler forwards the row's own string, whereas DemoModelList forwards whatever
        // value SelectionTextListItem passes to its callback.
        itemsIndexed(filteredList) { index, item ->
            SelectionTextListItem(item = item, onItemClick = {
                onItemClick(item)
            })
        }
    }
}

@Composable
fun DemoModelList(
    list: List<String>,
    filterText: String,
    onItemClick: (item: String) -> Unit
) {

    LazyColumn(modifier = Modifier.fillMaxSize()) {

        // Same filtering as DemoCategoryModelList; for example, "ft35" keeps the five FT35 models
        // and drops all FT25 ones.
        val filteredList = if (filterText.isEmpty()) {
            list
        } else {
            list.filter {
                it.lowercase(Locale.getDefault()).contains(
                    filterText.lowercase(Locale.getDefault())
                )
            }
        }

        itemsIndexed(filteredList) { index, item ->
            SelectionTextListItem(item = item, onItemClick = {
                onItemClick(it)
            })
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Preview(showBackground = true)
@Composable
fun ModelSearchPreview() {
    // Renders the category demo in the light theme, using a nav controller created for the preview
    // and a click handler that does nothing.
    PeldarelKMMTheme(darkTheme = false) {
        DemoCategorySearchScreen(navController = rememberAnimatedNavController(),
            onItemClick = {

            })
    }
}
