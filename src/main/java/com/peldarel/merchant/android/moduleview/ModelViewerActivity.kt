/*
 * Provides the model search and model detail screens. ModelViewerMainScreen creates a nav
 * controller and puts ModelsNavigation inside a title scaffold. That graph starts at the model
 * view and has routes for category and model selection, and each route delegates to a factory that
 * returns its content. ModelViewerScreen holds the search text field, the category and model
 * pickers, and the result list, and all of these share state through ModelViewerViewModel. Typing
 * or clearing the search resets the selected category, the selected model and the results. Only
 * pressing search asks the view model for results.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.search
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.DashboardSearchResult
import com.mellarix.daikinkmm.Module
import com.mellarix.daikinkmm.TechSpecCategory
import com.mellarix.daikinkmm.TechSpecModel
import com.mellarix.daikinkmm.keyword
import com.mellarix.daikinkmm.searchNoResult
import com.mellarix.daikinkmm.selectHere
import com.mellarix.daikinkmm.selectModel
import java.util.HashMap

/**
 * Each time it composes, it sets the page title of the ModelViewerViewModel from the current
 * ViewModel owner to the localised search title.
 */
internal val modelViewerSearchTitleContent =
  @Composable
  {
    viewModel<ModelViewerViewModel>().apply {
      pageTitle = L.bottomNavigation.title.search()
    }
  }

/**
 * Shows the detail screen for one fixed model number.
 */
internal val modelViewDetailScreenContent =
  @Composable
  {
    ModelViewDetailScreen(
        "RS13BGV"
    )
  }

class ModelViewerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

        }
    }
}

/**
 * Creates the nav controller here, so the navigation back stack lasts only as long as this
 * composable stays in composition. The scaffold's title and subtitle setters are passed on to the
 * routes.
 */
@Composable
fun ModelViewerMainScreen(viewModel: ModelViewerViewModel, moduleModel: HomeModuleViewModel) {
    val navController = rememberNavController()
    TitleAppBarScaffold(
        title = viewModel.pageTitle,
        content = { titleChange, subtitleChange ->
            ModelsNavigation(
                navController = navController,
                viewModel = viewModel,
                moduleModel = moduleModel,
                titleChange = titleChange,
                subtitleChange = subtitleChange
            )
        }
    )
}

/**
 * Three routes start from the model view: the category picker, a model picker for a category given
 * as the {categoryNo} path segment, and the model view itself. Each destination calls a factory
 * and then invokes the lambda it returns with the destination's scope and back-stack entry.
 */
@Composable
fun ModelsNavigation(navController: NavHostController, viewModel: ModelViewerViewModel, moduleModel: HomeModuleViewModel, titleChange: (String) -> Unit, subtitleChange: (String) -> Unit) {
// The page title is read once here and given to every destination as its title.
val pageTitle = viewModel.pageTitle
NavHost(navController = navController, startDestination = Routes.ModelView.route) {
composable(Routes.SearchCategory.route) {
ModelsNavigationContent(titleChange, subtitleChange, pageTitle, viewModel, navController)(this, it)
}
composable(Routes.SearchModel.route + "/{categoryNo}") {
ModelSearchDestination(viewModel, titleChange, subtitleChange, pageTitle, navController)(this, it)
}
composable(Routes.ModelView.route) {
ModelViewerDestination(titleChange, pageTitle, subtitleChange, navController, viewModel, moduleModel)(this, it)
}
}
}

/**
 * Search page. While the search text is empty, it offers category and model pickers. Whenever text
 * is present, the pickers are hidden and the result sections are filled by ModelSectionsBuilder.
 */
@Composable
fun ModelViewerScreen(navController: NavHostController, viewModel: ModelViewerViewModel, moduleModel: HomeModuleViewModel) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val searchTerm = viewModel.searchTerm
    val isLoading = viewModel.isApiLoading
    // searchMode hides the pickers while text is present. isEditing means the user has typed since
    // the last search or clear, and it suppresses the no-result message.
    val searchMode = rememberSaveable { mutableStateOf(false) }
    val isEditing = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
    }
    Column(modifier = Modifier
    .fillMaxWidth()
    .padding(horizontal = viewPaddingX)
    .padding(top = viewPaddingY), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Each change to the text clears the category, the model and the old results, so results
        // never belong to a different term than the one shown.
        SearchTextField(searchTerm.value, onValueChange = {
            isEditing.value = true
            searchTerm.value = it
            searchMode.value = searchTerm.value.length > 0
            viewModel.selectedCategory.value = TechSpecCategory()
            viewModel.selectedModel.value = TechSpecModel()
            viewModel.searchResult.clear()
        }, placeholder = search(L.general.placeholder), onClearClick = {
            searchTerm.value = ""
            searchMode.value = false
            isEditing.value = false
            viewModel.selectedCategory.value = TechSpecCategory()
            viewModel.selectedModel.value = TechSpecModel()
            viewModel.searchResult.clear()
        }, onSearchClick = {
            focusManager.clearFocus()
            isEditing.value = false
            val params = HashMap<String, String>()
            params.put(keyword(L.track.params), it)
            viewModel.searchModelInfo(it, SearchResultUpdater(viewModel))
        })
        // The category picker appears only when search mode is off. Choosing it navigates to the
        // category route.
        if (searchMode.value == false) {
            Spacer(Modifier.height(spacerDefaultHeight))
            FormButtonRow(title = selectModel(L.modelSearch.title), value = viewModel.selectedCategory.value.name, placeholder = selectHere(L.general.placeholder), onClick = {
                navController.navigate(Routes.SearchCategory.route)
            })
            Spacer(Modifier.height(spacerDefaultHeight))
            // The model button appears only when both a category and a model have non-empty item
            // ids. It opens the model picker for that category.
            if (viewModel.selectedCategory.value.itemId.length > 0 && viewModel.selectedModel.value.itemId.length > 0) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    TextButton(onClick = {
                        navController.navigate(route = "${Routes.SearchModel.route}/${viewModel.selectedCategory.value.itemId}")
                    }, modifier = Modifier.border(2.dp, MaterialTheme.colors.primary, RoundedCornerShape(50))) {
                        Text(text = viewModel.selectedModel.value.name, color = MaterialTheme.colors.primary, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.h1)
                    }
                }
            }
        }
        val shape = RoundedCornerShape(roundedCornerRadius)
        LoadingScreen(isLoading = isLoading) {
            // ModelSectionsBuilder adds the list items to this LazyColumn. It receives the search
            // term holder so that result cards can highlight the term.
            LazyColumn(modifier = Modifier.padding(top = viewPaddingY), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                ModelSectionsBuilder(viewModel, moduleModel, shape, context, searchTerm)(this)
            }
            // The no-result text needs a term, an empty result list, a finished search and no
            // loading. For example, while the user is still typing, isEditing is true, so the
            // message stays hidden.
            if (searchTerm.value.length > 0 && viewModel.searchResult.isEmpty() && isEditing.value == false && isLoading == false) {
                Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Text(text = searchNoResult(L.modelSearch.message), style = MaterialTheme.typography.h1)
                }
            }
        }
    }
}

/**
 * One search result: its name, with the searched term in bold, and its description.
 */
@Composable
fun SearchResultCardContent(module: Module, item: DashboardSearchResult, name: String, searchTerm: MutableState<String>) {
    // start is -1 for an empty term or no match. Otherwise it is the case-insensitive match
    // position. For example, name "Outdoor Unit" with term "unit" gives start 8, which bolds
    // characters 8 to 12.
    val term = searchTerm.value
    val start = if (term.isEmpty()) -1 else name.indexOf(term, ignoreCase = true)
    val highlighted = buildAnnotatedString {
        append(name)
        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + term.length)
    }
    Column(modifier = Modifier.padding(horizontal = viewPaddingX, vertical = viewPaddingY)) {
        Text(text = highlighted, style = MaterialTheme.typography.body1)
        // When the result has no description, the owning module's display name is shown in its
        // place.
        if (item.description.isNotEmpty()) {
            Text(text = item.description, style = MaterialTheme.typography.caption)
        } else {
            Text(text = module.displayName, style = MaterialTheme.typography.caption)
        }
    }
}

/**
 * Model detail page: the model number as a heading above two titled boxes, all inside one
 * vertically scrolling column.
 */
@Composable
fun ModelViewDetailScreen(modelNo: String?) {
    val scrollState = rememberScrollState()
    Column(modifier = Modifier
    .fillMaxSize()
    .background(MaterialTheme.colors.background)
    .verticalScroll(scrollState)
    .padding(vertical = viewPaddingY), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = modelNo.toString(), style = MaterialTheme.typography.h1, modifier = Modifier.padding(horizontal = rowSpacing))
        SingleBox(title = "Technical Specification", valuePairs = listOf())
        SingleBox(title = "Additional Charges", valuePairs = listOf())
    }
}

/**
 * Preview of the detail screen with a sample model number.
 */
@Preview(showBackground = true)
@Composable
fun ModelViewerDetailPreview() {
    PeldarelKMMTheme {
        ModelViewDetailScreen("N71YKMTH4")
    }
}
