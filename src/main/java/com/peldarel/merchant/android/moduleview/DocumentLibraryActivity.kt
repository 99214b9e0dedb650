/*
 * Shows the document library as nested category levels with search and a Library/Latest switch.
 * The activity reads its extras into DocLibViewModel, and a single NavHost destination keyed by
 * category id renders each level through DocLibCategoryContent. That composable sets the app bar
 * titles and hands the lists to DocLibMainScreen, which keeps the search term and mode in saved
 * state. Depending on the mode, the library or latest screen groups matching items under
 * "Category" and "Document" keys for DocLibList. The public and employee navigations reuse the
 * same content with their own view models.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.navigation.NavBackStackEntry
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.common.TextListItem
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.SegmentedControl
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.BaseItem
import com.mellarix.daikinkmm.DocLibCategory
import com.mellarix.daikinkmm.DocLibDocument
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.search
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class DocumentLibraryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            val docViewModel: DocLibViewModel = viewModel()

            // A missing extra becomes an empty title. The same string is used for the scaffold
            // title and for pageTitle, which the root level shows.
            val displayName = intent.getStringExtra("displayName") ?: ""
            docViewModel.pageTitle = displayName
            docViewModel.populateIntent(intent)
            // A missing "itemID" becomes an empty id.
            docViewModel.targetItemId = intent.getStringExtra("itemID") ?: ""

            // When a loaded document has the target id, its name becomes defaultSearchTerm, so the
            // first level opens already filtered to it. The Boolean result is ignored.
            docViewModel.linkTargetId()

            TitleAppBarScaffold(
                title = displayName,
                backClick = null
            ) { setTitle, setSubtitle, barState ->

                barState.moduleName = docViewModel.moduleName

                DocLibNavigation(
                    navController = navController,
                    viewModel = docViewModel,
                    titleChange = setTitle,
                    subtitleChange = setSubtitle,
                    appBarState = barState
                )
            }
        }
    }
}

@Composable
fun DocLibNavigation(
    navController: NavHostController,
    viewModel: DocLibViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState,
) {
    // This is the only destination; without an id it shows the root level ("0").
    NavHost(
        navController = navController,
        startDestination = Routes.DocLibCategoryView.route + "/{id}",
    ) {
        // Pushing this route with a category's itemId opens that level on top of the current one.
        // The "0" default is the root level.
        composable(
            route = Routes.DocLibCategoryView.route + "/{id}",
            arguments = listOf(navArgument("id") { defaultValue = "0" }),
        ) {
            DocLibNavigationContent(
                viewModel,
                subtitleChange,
                titleChange,
                appBarState,
                navController,
                it,
            )
        }
    }
}

/**
 * Main Content Screen Composable
 */
@Composable
fun DocLibMainScreen(
    appBarState: AppBarState,
    defaultSearchTerm: String = "",
    selectedType: DocLibType,
    currentParentId: String = "0",
    categories: List<DocLibCategory>,
    documents: List<DocLibDocument>,
    onClickCategory: (DocLibCategory) -> Unit = { },
    onChangeType: (DocLibType) -> Unit = { },
    onSearchTerm: (String, DocLibType) -> Unit = { _, _ -> },
    showBottomControl: Boolean = true,
) {
    // Both values survive recreation. appliedDefaultSearchTerm remembers which default was last
    // copied, so the block below only copies a new one. Example: default "Doc 2" fills the field,
    // the user edits it to "Doc", and later recompositions with the same default keep "Doc".
    val searchTerm = rememberSaveable { mutableStateOf("") }
    val appliedDefaultSearchTerm = rememberSaveable { mutableStateOf("") }
    // A non-empty default is written into the saved term once, when it first arrives or changes,
    // so later edits by the user are kept. An empty default leaves the saved term alone.
    if(defaultSearchTerm.isNotEmpty() && appliedDefaultSearchTerm.value != defaultSearchTerm) {
        searchTerm.value = defaultSearchTerm
        appliedDefaultSearchTerm.value = defaultSearchTerm
    }
    val focusManager = LocalFocusManager.current

    // Only these two modes can be picked here. Downloaded is reached only if a caller passes it as
    // selectedType.
    val segments = listOf(DocLibType.Library, DocLibType.Latest)

    // selectedType only seeds the saved state. Later changes to the parameter are ignored once a
    // mode is stored.
    var currentSelectedType by rememberSaveable { mutableStateOf(selectedType) }

    // A tap anywhere in the column clears focus from the search field.
    val mainModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
        .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }

    // Each edit or clear updates the saved term before onSearchTerm is called. The screens below
    // read searchTerm.value directly, so filtering works even when onSearchTerm is left as its
    // default no-op.
    Column(
        modifier = mainModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Search Field
        SearchTextField(
            searchTerm = searchTerm.value,
            onValueChange = { term ->
                searchTerm.value = term
                onSearchTerm.invoke(term, currentSelectedType)
            },
            placeholder = search(L.general.placeholder),
            onClearClick = {
                searchTerm.value = ""
                onSearchTerm.invoke("", currentSelectedType)
                focusManager.clearFocus()
            }
        )
        Spacer(Modifier.height(spacerDefaultHeight))

        when (currentSelectedType) {

            DocLibType.Library -> {
                // The library view needs the current level, because without a search term it lists
                // only that level's children.
                DocLibLibraryScreen(
                    appBarState,
                    searchTerm.value,
                    currentParentId,
                    categories,
                    documents,
                    { onClickCategory.invoke(it) }
                )
            }

            DocLibType.Downloaded -> {
                // Nothing is shown for downloaded documents
            }

            DocLibType.Latest -> {
                // Latest ignores currentParentId and always works on all documents, so it looks
                // the same at every level.
                DocLibLatestScreen(
                    appBarState,
                    searchTerm.value,
                    documents,
                    { onClickCategory.invoke(it) }
                )
            }
        }

        // Bottom Tab UI
        Spacer(Modifier.height(spacerDefaultHeight))

        // Without the control, the mode stays at the one it was seeded with.
        if (showBottomControl) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The local state is updated first so the list switches at once, and onChangeType
                // is then told of the new mode.
                SegmentedControl(
                    items = segments,
                    selected = currentSelectedType,
                    onSelected = { item ->
                        currentSelectedType = item
                        onChangeType.invoke(item)
                    },
                    label = { it.toString() },
                )
            }
        }
    }
}

@Composable
fun ColumnScope.DocLibLibraryScreen(
    appBarState: AppBarState,
    searchTerm: String = "",
    currentParentId: String = "0",
    categories: List<DocLibCategory>,
    documents: List<DocLibDocument>,
    onClickCategory: (DocLibCategory) -> Unit = { },
) {
    // mutableMapOf keeps insertion order, so the "Category" group always comes before "Document".
    // A group with no items gets no key and therefore no header.
    val mapCat: MutableMap<String, List<BaseItem>> = mutableMapOf()
    // A search ignores the level and matches categories by name and documents by name or subtitle,
    // ignoring case. For example, "doc" at the root matches all three sample documents, though
    // only one belongs to the root.
    val sample = if (searchTerm.isNotEmpty()) {
        categories.filter { docCat -> docCat.name.contains(searchTerm, ignoreCase = true) } to
            documents.filter { doc ->
                doc.name.contains(searchTerm, ignoreCase = true) ||
                    doc.subtitle.contains(searchTerm, ignoreCase = true)
            }
    } else {
        // Without a search, only direct children are listed. For example, at "0" the samples give
        // just "Doc 2", the only document whose categoryId is "0".
        categories.filter { docCat -> docCat.parentId == currentParentId } to
            documents.filter { doc -> doc.categoryId == currentParentId }
    }
    if (sample.first.isNotEmpty()) { mapCat["Category"] = sample.first }
    if (sample.second.isNotEmpty()) { mapCat["Document"] = sample.second }

    // Clicks on categories are passed on; document clicks are handled inside the list rows.
    DocLibList(appBarState, mapCat, { onClickCategory.invoke(it) })
}

@Composable
fun ColumnScope.DocLibLatestScreen(
    appBarState: AppBarState,
    searchTerm: String = "",
    documents: List<DocLibDocument>,
    onClickCategory: (DocLibCategory) -> Unit
) {
    // Filter only docs from the last 6 months; unparsable dates count as today
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // isAfter is strict, so a document created exactly six months ago is dropped. A creationDate
    // that is not in the full "yyyy-MM-dd HH:mm:ss" form, such as a bare date, fails to parse and
    // is kept.
    val sixMonthsAgo = LocalDate.now().minusMonths(6L)
    var latestDocs = documents.filter { doc ->
        val date = try {
            LocalDate.parse(doc.creationDate, formatter)
        } catch (e: DateTimeParseException) {
            LocalDate.now()
        }
        date.isAfter(sixMonthsAgo)
    }
    // The search runs after the date filter and matches name or subtitle, ignoring case.
    // Categories never appear in this view.
    if (searchTerm.isNotEmpty()) {
        latestDocs = latestDocs.filter { doc ->
            doc.name.contains(searchTerm, ignoreCase = true) ||
                doc.subtitle.contains(searchTerm, ignoreCase = true)
        }
    }
    val mapCat: MutableMap<String, List<BaseItem>> = mutableMapOf()
    // An empty result leaves the map empty, so the list shows neither header nor rows.
    if (latestDocs.isNotEmpty()) { mapCat["Document"] = latestDocs }
    DocLibList(appBarState, mapCat, { onClickCategory.invoke(it) })
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ColumnScope.DocLibList(
    appBarState: AppBarState,
    mapDocLib: Map<String, List<BaseItem>>,
    onClickCategory: (DocLibCategory) -> Unit
) {
    val context = LocalContext.current

    // weight(1f) gives the list the height left in the parent column, so the bottom segmented
    // control stays below it.
    LazyColumn(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // Each group becomes a sticky header followed by its rows, in map order.
        mapDocLib.forEach { entry ->
            stickyHeader {
                DocLibListHeader(entry)
            }
            val items = entry.value
            itemsIndexed(items) { _, item ->
                DocLibListItem(item, onClickCategory, appBarState, context)
            }
        }
    }
}

@Preview(showSystemUi = false)
@Composable
fun DocLibPreview() {
    PeldarelKMMTheme {
        ComposableSingletonsDocumentLibraryActivity.preview()
    }
}

// Sample categories and docs for testing
fun sampleCats(): List<DocLibCategory> =
    listOf(
        DocLibCategory("1", "Test Item 1", "1", "0", "0"),
        DocLibCategory("2", "Test Item 2", "2", "0", "0"),
        DocLibCategory("3", "Test Item 3", "3", "0", "0")
    )

/**
 * The third document's creation date is many years back, so the Latest filter drops it. The
 * categoryIds place "Doc 2" at the root and the other two under categories "1" and "3".
 */
fun sampleDocs(): List<DocLibDocument> =
    listOf(
        DocLibDocument(
            itemId = "1",
            name = "Doc 1",
            filePath = "http://www.africau.edu/images/default/sample.pdf",
            categoryId = "1",
            subtitle = "Mamamia",
            thumbnail = "https://www.freepnglogos.com/uploads/avengers-png-logo/avengers-logo-vector-png-logo-18.png",
            creationDate = "2021-12-25 00:00:00"
        ),
        DocLibDocument(
            itemId = "2",
            name = "Doc 2",
            filePath = "https://www.w3.org/WAI/ER/tests/xhtml/testfiles/resources/pdf/dummy.pdf",
            categoryId = "0",
            subtitle = "Mamamia Sub " +
                "And some lng long story placd sp gppwd anot somet awehwing snwonivdnw" +
                " wjifinw wndowns and palepls rea ton doog dneirf",
            thumbnail = "",
            creationDate = "2022-01-25 00:00:00"
        ),
        DocLibDocument(
            itemId = "3",
            name = "Old Old Doc",
            filePath = "https://www.w3.org/WAI/ER/tests/xhtml/testfiles/resources/pdf/dummy.pdf",
            categoryId = "3",
            subtitle = "Mamamia Sub " +
                "And some lng long story placd sp gppwd anot somet awehwing snwonivdnw" +
                " wjifinw wndowns and palepls rea ton doog dneirf",
            thumbnail = "",
            creationDate = "2000-01-25 00:00:00"
        )
    )

/**
 * One level of the library: the categories and documents under the category of the route's id
 * ("0", the root, when the route has none). Picking a category opens its level.
 */
@Composable
fun DocLibCategoryContent(
    categoryId: String,
    category: DocLibCategory?,
    categories: List<DocLibCategory>,
    documents: List<DocLibDocument>,
    defaultSearchTerm: String,
    pageTitle: String,
    subtitleChange: (String) -> Unit,
    titleChange: (String) -> Unit,
    appBarState: AppBarState,
    navController: NavHostController,
) {
    // The root shows the module's title; a category shows its name under the module's title.
    titleChange(category?.name ?: pageTitle)
    subtitleChange(if (category == null) "" else pageTitle)
    // Each level starts in Library mode. Picking a category pushes its level, so Back returns to
    // the parent.
    DocLibMainScreen(
        appBarState = appBarState,
        defaultSearchTerm = defaultSearchTerm,
        selectedType = DocLibType.Library,
        currentParentId = categoryId,
        categories = categories,
        documents = documents,
        onClickCategory = { navController.navigate(Routes.DocLibCategoryView.route + "/" + it.itemId) },
    )
}

@Composable
fun DocLibNavigationContent(
    viewModel: DocLibViewModel,
    subtitleChange: (String) -> Unit,
    titleChange: (String) -> Unit,
    appBarState: AppBarState,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // A missing id argument falls back to the root "0".
    val categoryId = backStackEntry.arguments?.getString("id") ?: "0"
    // When no category has this id, categoryOf returns null and the level gets the root titles.
    DocLibCategoryContent(
        categoryId, viewModel.categoryOf(categoryId), viewModel.categories, viewModel.documents,
        viewModel.defaultSearchTerm, viewModel.pageTitle, subtitleChange, titleChange, appBarState, navController
    )
}

@Composable
fun DocLibPublicNavigation(
    navController: NavHostController,
    viewModel: DocLibPublicViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState,
) {
    // Same single-destination graph as DocLibNavigation, but it inlines the content and reads from
    // the public view model.
    NavHost(navController = navController, startDestination = Routes.DocLibCategoryView.route + "/{id}") {
        composable(Routes.DocLibCategoryView.route + "/{id}", arguments = listOf(navArgument("id") { defaultValue = "0" })) {
            val categoryId = it.arguments?.getString("id") ?: "0"
            DocLibCategoryContent(
                categoryId, viewModel.categoryOf(categoryId), viewModel.categories, viewModel.documents,
                viewModel.defaultSearchTerm, viewModel.pageTitle, subtitleChange, titleChange, appBarState, navController
            )
        }
    }
}

@Composable
fun DocLibEmployeeNavigation(
    navController: NavHostController,
    viewModel: DocLibEmployeeViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState,
) {
    // Same graph again, reading the same members from DocLibEmployeeViewModel.
    NavHost(navController = navController, startDestination = Routes.DocLibCategoryView.route + "/{id}") {
        composable(Routes.DocLibCategoryView.route + "/{id}", arguments = listOf(navArgument("id") { defaultValue = "0" })) {
            val categoryId = it.arguments?.getString("id") ?: "0"
            DocLibCategoryContent(
                categoryId, viewModel.categoryOf(categoryId), viewModel.categories, viewModel.documents,
                viewModel.defaultSearchTerm, viewModel.pageTitle, subtitleChange, titleChange, appBarState, navController
            )
        }
    }
}

/**
 * The header of a group of the list, "Category" or "Document", in the app's language.
 */
@Composable
fun DocLibListHeader(entry: Map.Entry<String, List<BaseItem>>) {
    // The key is lowercased for the lookup, so "Category" is looked up as "category". If no
    // translation exists, the raw key is shown.
    SectionHeader(L.documentLib.title[entry.key.lowercase()] ?: entry.key)
}

/**
 * A category (with an arrow, opening its level) or a document (with its thumbnail and subtitle,
 * opening its PDF).
 */
@Composable
fun DocLibListItem(
    item: BaseItem,
    onClickCategory: (DocLibCategory) -> Unit,
    appBarState: AppBarState,
    context: Context,
) {
    // Only DocLibDocument counts as a document. Any other BaseItem gets a category row with the
    // trailing arrow. Each tap builds the action through DocLibItemClickAction and runs it at
    // once.
    val docItem = item is DocLibDocument
    TextListItem(
        item = item.name,
        onItemClick = { DocLibItemClickAction(item, onClickCategory, appBarState, context)() },
        showTrailingIcon = !docItem,
        maxLines = 4,
        trailingIcon = ComposableSingletonsDocumentLibraryActivity.detailArrowIcon,
        content = { DocLibRowContent(docItem, item, item.name)(this) }
    )
}
