/*
 * Runs the system compatibility lookup. SysCompActivity gets a SysCompViewModel, passes it the
 * intent and the "itemID" extra, then hosts SysCompNavigation inside a scaffold whose title and
 * subtitle setters are handed down. The NavHost moves from the main screen to a category search
 * and then to a model search keyed by category number; each route's content comes from a helper
 * whose result is invoked with the destination's receiver and back stack entry. SysCompMainScreen
 * reads the selected category and model from the view model to show the chosen model, its
 * compatible models and an optional PDF button. SysCompModelSearchScreen filters a category's
 * models by name and groups them by indoor or outdoor type under sticky headers.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.SysCompCategory
import com.mellarix.daikinkmm.SysCompModel
import com.mellarix.daikinkmm.compatibleModels
import com.mellarix.daikinkmm.nonCompatibleModels
import com.mellarix.daikinkmm.none
import com.mellarix.daikinkmm.pdfForDetails
import com.mellarix.daikinkmm.searchModel
import com.mellarix.daikinkmm.selectHere
import com.mellarix.daikinkmm.selectModel

class SysCompActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val viewModel: SysCompViewModel = viewModel()
            // populateIntent, setTargetItemId and linkTargetId all sit inside setContent, so they
            // run on each composition of this root content rather than once per onCreate.
            viewModel.populateIntent(intent)

            // The target id is set before linkTargetId is called, and a missing "itemID" extra is
            // passed on as an empty string rather than null.
            viewModel.setTargetItemId(intent.getStringExtra("itemID") ?: "")
            viewModel.linkTargetId()

            // The scaffold provides setters for its title and subtitle plus its app bar state, and
            // these go down unchanged to the destinations.
            TitleAppBarScaffold {setTitle, setSubtitle, appBarState ->
                SysCompNavigation(   // 介面容器（含 NavHostController）
                    navController = navController, viewModel = viewModel,
                    titleChange = setTitle, subtitleChange = setSubtitle, appBarState = appBarState
                )
            }
        }
    }
}

// Detail type codes: "p" = PDF, "l" = listing.
fun SysCompModel.detailType(): SysCompModelDetailType = when {
    // Matching goes through lowercase(), so "P" and "p" both give Pdf. Any other code, including
    // an empty one, gives None.
    detailType.lowercase() == "p" -> SysCompModelDetailType.Pdf
    detailType.lowercase() == "l" -> SysCompModelDetailType.Listing
    else -> SysCompModelDetailType.None
}

// Model type codes: "i" = indoor, "o" = outdoor.
fun SysCompModel.modelType(): TechSpecModelType = when {
    // This is the same case-insensitive match. Any other code gives Unknown, which forms its own
    // group with its own header in the model search.
    modelType.lowercase() == "i" -> TechSpecModelType.Indoor
    modelType.lowercase() == "o" -> TechSpecModelType.Outdoor
    else -> TechSpecModelType.Unknown
}

@Composable
fun SysCompNavigation(
    navController: NavHostController,
    viewModel: SysCompViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState,
) {
    // pageTitle is read on each composition of the navigation and passed to every route helper.
    val pageTitle = viewModel.pageTitle

    NavHost(navController = navController, startDestination = Routes.SystemCompatibility.route) {
        composable(Routes.SystemCompatibility.route) {
            SysCompMainRoute(
                titleChange,
                pageTitle,
                subtitleChange,
                viewModel,
                appBarState,
                navController
            )(this, it)
        }
        // This route is opened from the select-model row on the main screen, and its helper gets
        // no app bar state, unlike the main route.
        composable(Routes.SearchCategory.route) {
            SysCompCategoryRoute(
                titleChange,
                subtitleChange,
                pageTitle,
                viewModel,
                navController
            )(this, it)
        }
        // The main screen fills {categoryNo} with the selected category's itemId; for example, an
        // itemId of 12 navigates to SearchModel.route + "/12".
        composable(Routes.SearchModel.route + "/{categoryNo}") {
            SysCompNavigationDestination(viewModel, titleChange, subtitleChange, pageTitle, navController)(this, it)
        }
    }
}

@Composable
fun SysCompMainScreen(
    navController: NavHostController,
    viewModel: SysCompViewModel
) {
    // The whole column scrolls vertically, so the compatibility card grows with its list instead
    // of scrolling on its own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        // Tapping the row opens the category search, and the selected category's name is passed in
        // as the row's value.
        FormButtonRow(
            title = L.model.title.selectModel(),
            value = viewModel.selectedCategory.value.name,
            placeholder = L.general.placeholder.selectHere(),
            onClick = { navController.navigate(Routes.SearchCategory.route) }
        )
        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        // The model button appears only after a category is picked. Throughout this screen, an
        // empty itemId is what marks that nothing is selected.
        if (viewModel.selectedCategory.value.itemId.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Clicking it opens the model search for the selected category by putting the
                // category's itemId into the route path.
                TextButton(
                    modifier = Modifier.border(
                        width = 2.dp,
                        color = MaterialTheme.colors.primary,
                        shape = RoundedCornerShape(50)
                    ),
                    onClick = { navController.navigate(Routes.SearchModel.route + "/" + viewModel.selectedCategory.value.itemId) }
                ) {
                    // The button shows the selected model's name, or the fixed text "Select Model"
                    // until a model with a non-empty itemId is chosen.
                    Text(
                        text = if (viewModel.selectedModel.value.itemId.isNotEmpty())
                            viewModel.selectedModel.value.name
                        else
                            "Select Model",
                        style = MaterialTheme.typography.h1,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colors.primary,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }

        }

        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        // Compatibility results need both a category and a model to be selected.
        if (viewModel.selectedCategory.value.itemId.isNotEmpty() && viewModel.selectedModel.value.itemId.isNotEmpty()) {

            SectionText(text = L.sysComp.message.compatibleModels())
            // modelOf looks up the model by the selected itemId, and the card then reads its
            // detail type, PDF url and compModels from that lookup rather than from selectedModel
            // itself.
            val selectedCategoryModel =
                viewModel.modelOf(viewModel.selectedModel.value.itemId)
            val shape = RoundedCornerShape(roundedCornerRadius)
            val context = LocalContext.current

            Spacer(modifier = Modifier.height(spacerDefaultHeight))
            // The card has a white background and a 2 dp primary-colour border, the same width and
            // colour as the model button's border.
            Card(
                backgroundColor = Color.White,
                shape = shape,
                elevation = cardElevation,
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        2.dp,
                        MaterialTheme.colors.primary,
                        shape
                    ),
            ) {
                // spacedBy(12.dp) keeps fixed gaps between the PDF row and each model name.
                Column(
                    modifier = Modifier
                        .padding(PaddingValues(viewPaddingY)),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The PDF button appears only when the detail type is Pdf and a url is
                    // present, so a "p" model with an empty url gets no button.
                    if (selectedCategoryModel.detailType() == SysCompModelDetailType.Pdf && selectedCategoryModel.detailPdfUrl.isNotEmpty()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The click builds a SysCompPdfAction for this context and model and
                            // invokes the result immediately.
                            Button(
                                shape = RoundedCornerShape(50),
                                onClick = {
                                    SysCompPdfAction(context, selectedCategoryModel)()
                                }
                            ) {
                                ButtonLabel()
                            }
                        }
                    }
                    // Each compatible entry is resolved through modelOf by its itemId, so the name
                    // shown comes from the view model's lookup rather than from the compModels
                    // entry.
                    selectedCategoryModel.compModels.forEach { model ->
                        Text(
                            text = viewModel.modelOf(model.itemId).name,
                            style = MaterialTheme.typography.body1,
                        )
                    }
                    // An empty compModels list shows the none text instead, so the card is never
                    // left blank.
                    if (selectedCategoryModel.compModels.isEmpty()) {
                        Text(
                            text = L.general.message.none(),
                            style = MaterialTheme.typography.body1,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(spacerDefaultHeight))
            // The non-compatible note is shown below the card for any selected model, whether or
            // not its list is empty.
            Text(text = L.sysComp.message.nonCompatibleModels(), style = MaterialTheme.typography.subtitle1)
        }

        // The loading screen is composed only while both selections are empty and leaves as soon
        // as a category is chosen; its flag comes from isApiLoading().
        if (viewModel.selectedCategory.value.itemId.isEmpty() && viewModel.selectedModel.value.itemId.isEmpty()) {
            LoadingScreen(isLoading = viewModel.isApiLoading(), content = { LoadingContent() })
        }

    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SysCompModelSearchScreen(category: SysCompCategory, onItemClick: (SysCompModel) -> Unit) {
    // searchTerm survives configuration changes.
    var searchTerm by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every keystroke updates searchTerm, which recomposes the list with a fresh filter.
        SearchTextField(
            searchTerm,
            { searchTerm = it },
            L.model.placeholder.searchModel()
        )

        val models = category.models
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // An empty term shows every model. Otherwise names are matched ignoring case, so "ab"
            // matches "XAB1".
            val result = if (searchTerm.isEmpty()) models else models.filter {
                it.name.contains(
                    searchTerm,
                    true
                )
            }
            // groupBy keeps the order in which each type first appears in the filtered list, so
            // headers follow the data rather than a fixed order, and a type with no matching
            // models gets no header.
            result.groupBy { it.modelType() }.forEach { (modelType, modelList) ->
                stickyHeader { SysCompSectionHeader(modelType)(this) }
                // Each row is clickable across its whole column and hands the tapped model to
                // onItemClick; this screen keeps no selection of its own.
                itemsIndexed(modelList) { _, model ->
                    Column(modifier = Modifier.clickable {
                        onItemClick(model)
                    }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
                    ) {
                        Text(model.name, modifier = Modifier.padding(viewPaddingX),style = MaterialTheme.typography.body1)
                        Divider(modifier = Modifier.fillMaxWidth(), color = Color.LightGray)
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun SysCompPreview() {
    PeldarelKMMTheme {
        SysCompPreviewContent()
    }
}

/**
 * The label of the model's PDF button.
 */
@Composable
private fun ButtonLabel() {
    Text(text = L.general.message.pdfForDetails())
}

/**
 * The loading overlay draws over the screen and holds nothing of its own.
 */
@Composable
private fun LoadingContent() {
}

@Composable
private fun SysCompPreviewContent() {
    // A single model with type "i" gives one Indoor sticky header over one row.
    SysCompModelSearchScreen(
        category = SysCompCategory(name = "Split", models = listOf(SysCompModel(itemId = "1", name = "FTKM25", modelType = "i"))),
        onItemClick = {}
    )
}
