/*
 * Hosts the error-code lookup screens in Compose: the activity reads an item id from its launch
 * intent into an activity-scoped ErrorCodeViewModel, then wraps a NavHost in a title app-bar
 * scaffold. The NavHost has a start page, a searchable list and a share page, and all three
 * receive the same view model, nav controller and title setters, so whatever one page writes to
 * the view model is what the others read. ErrorCodeScreen draws the selected code's description,
 * flowchart links, recommended actions and help menus from viewModel.selectedCode.
 * ErrorCodeListScreen filters a given list by a saved search term and reports taps through a
 * callback.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.peldarel.merchant.android.moduleview.ui.common.openUrl
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.ErrorCode
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.description
import com.mellarix.daikinkmm.flowChart
import com.mellarix.daikinkmm.processing
import com.mellarix.daikinkmm.recommendedActions
import com.mellarix.daikinkmm.search
import com.mellarix.daikinkmm.selectErrorCode
import com.mellarix.daikinkmm.selectHere
import com.mellarix.daikinkmm.stepsRetrieveCode

/**
 * Entry point that wires intent data into the view model before any page composes.
 */
class ErrorCodeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // viewModel() here resolves to the activity's ViewModelStore, so the instance survives
            // configuration changes and is the one passed to every route below.
            val viewModel: ErrorCodeViewModel = viewModel()

            // A missing "itemID" extra becomes an empty string, so targetItemId is never null.
            // These assignments sit inside the composition, so they run again whenever this
            // content recomposes, and linkTargetId and populateIntent follow each time in this
            // order after targetItemId is set.
            val itemID: String? = intent.getStringExtra("itemID")
            viewModel.targetItemId = itemID ?: ""
            viewModel.linkTargetId()
            viewModel.populateIntent(intent)

            TitleAppBarScaffold(
                defaultTitle = viewModel.pageTitle
            ) { setTitle, setSubtitle, appBarState ->
                ErrorCodeNavigation(
                    navController = navController,
                    viewModel = viewModel,
                    titleChange = setTitle,
                    subtitleChange = setSubtitle,
                    appBarState = appBarState,
                )
            }
        }
    }

}

/**
 * Declares the three routes and starts at the start page; every destination gets the same view
 * model, controller and app-bar callbacks.
 */
@Composable
internal fun ErrorCodeNavigation(
    navController: NavHostController,
    viewModel: ErrorCodeViewModel,
    titleChange: (title: String) -> Unit,
    subtitleChange: (subTitle: String) -> Unit,
    appBarState: AppBarState
) {
    NavHost(
        navController = navController,
        startDestination = Routes.ErrorCodeStartPage.route
    ) {
        // Read once while the NavHost graph is built, so all three destinations receive the same
        // title value captured at that moment.
        val pageTitle = viewModel.pageTitle
        composable(Routes.ErrorCodeStartPage.route) {
            // The helper returns a composable function, which is called immediately with this
            // destination's scope and its back-stack entry.
            ErrorCodeNavigationContent(
                titleChange = titleChange,
                pageTitle = pageTitle,
                subtitleChange = subtitleChange,
                appBarState = appBarState,
                navController = navController,
                viewModel = viewModel,
            )(this, it)
        }
        composable(Routes.ErrorCodeList.route) {
            ErrorCodeListContent(
                titleChange = titleChange,
                subtitleChange = subtitleChange,
                pageTitle = pageTitle,
                appBarState = appBarState,
                viewModel = viewModel,
                navController = navController,
            )(this, it)
        }
        composable(Routes.ErrorCode.route) {
            ErrorCodeShareContent(
                viewModel = viewModel,
                pageTitle = pageTitle,
                titleChange = titleChange,
                subtitleChange = subtitleChange,
                appBarState = appBarState,
                navController = navController
            )(this, it)
        }
    }
}

/**
 * Shows one code as its name, two spaces, then its description, e.g. a name "U4" with description
 * "Comm error" renders "U4  Comm error".
 */
@Composable
internal fun ValueAutoCompleteItem(item: ErrorCode) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(viewPaddingX),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = item.name + "  " + item.description,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Main page: a selector row that opens the list, then the details of viewModel.selectedCode.
 */
@Composable
fun ErrorCodeScreen(navController: NavHostController, viewModel: ErrorCodeViewModel) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = viewPaddingX),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        // error code selector
        LoadingScreen(
            processing(L.general.message),
            viewModel.isApiLoading()
        ) {
            // Shows the selected code's name as the value; tapping builds the navigate-to-list
            // action and invokes it right away.
            FormButtonRow(
                title = selectErrorCode(L.appliedErrorCode.title),
                value = viewModel.selectedCode.name,
                placeholder = selectHere(L.appliedErrorCode.placeholder),
                onClick = { ErrorCodeScreenNavigateToList(navController)() },
            )
        }

        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        // error code detail
        if (viewModel.selectedCode.itemId.isNotEmpty()) {
            FormBaseTextField(
                title = description(L.appliedErrorCode.title),
                value = viewModel.selectedCode.description,
                onValueChange = {},
                readOnly = true,
            )

            Spacer(Modifier.height(20.dp))

            // flowchart
            val urls = viewModel.selectedCode.flowchartUrls
            // Null and empty flowchart lists are treated the same, so the section header appears
            // only when there is at least one link.
            if (urls.isNullOrEmpty()) {
                // skip
            } else {
                SectionText(text = flowChart(L.appliedErrorCode.title))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // One icon button per URL, in list order; a tap first passes the module name,
                    // code name, link and LogAction.PDF to feedLog, then opens the link.
                    urls.forEach { link ->
                        IconButton(onClick = {
                            CoreAPI().feedLog(
                                viewModel.moduleName,
                                viewModel.selectedCode.name,
                                link,
                                LogAction.PDF
                            )
                            openUrl(context, link)
                        }) {
                            ComposableSingletonsErrorCodeActivityKt.openLinkIcon()
                        }
                    }
                }
                Spacer(Modifier.height(20.dp))
            }

            // recommend actions
            val actions = viewModel.selectedCode.actions
            // As with flowcharts, the heading and list appear only for a non-empty actions list.
            if (actions.isNullOrEmpty()) {
                // skip
            } else {
                SectionText(text = recommendedActions(L.appliedErrorCode.title))

                val actionList = viewModel.selectedCode.actions ?: emptyList()
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Items are addressed by index; ErrorCodeItemContent gets the whole list and
                    // the index and picks its own element.
                    items(actionList.size) { index ->
                        ErrorCodeItemContent(actionList, viewModel, context)(this, index)
                    }
                }
            }

            // Spacer at the bottom
            Spacer(modifier = Modifier.weight(1f))

            Divider(color = MaterialTheme.colors.surface, thickness = 10.dp)

            // State for the dropdowns
            val pExpandedState = remember { mutableStateOf(false) }
            var pExpanded by pExpandedState
            val vExpandedState = remember { mutableStateOf(false) }
            var vExpanded by vExpandedState

            // section header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = viewPaddingX),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stepsRetrieveCode(L.appliedErrorCode.title),
                    style = MaterialTheme.typography.body1
                )

                Spacer(modifier = Modifier.weight(1f))

                // Pdf dropdown button
                IconButton(onClick = { pExpanded = true }, modifier = Modifier.padding(horizontal = 10.dp)) {
                    Icon(
                        imageVector = Icons.Filled.PictureAsPdf,
                        contentDescription = "Open Pdf",
                        tint =  MaterialTheme.colors.primary,
                    )
                    DropdownMenu(
                        expanded = pExpanded,
                        onDismissRequest = { pExpanded = false }
                    ) {
                        ErrorCodeHelpPdfMenu(viewModel, context, pExpandedState)(this)
                    }
                }

                // Video dropdown button
                IconButton(onClick = { vExpanded = true }) {
                    Icon(
                        imageVector = Icons.Filled.VideoLibrary,
                        contentDescription = "Open Video",
                        tint = MaterialTheme.colors.primary,
                    )
                    DropdownMenu(
                        expanded = vExpanded,
                        onDismissRequest = { vExpanded = false }
                    ) {
                        ErrorCodeHelpVideoMenu(viewModel, context, vExpandedState)(this)
                    }
                }
            }
            Divider(color = MaterialTheme.colors.surface, thickness = 10.dp)
        }
    }
}

/**
 * Stateless about the list itself: the caller supplies the codes and decides what a tap does.
 */
@Composable
fun ErrorCodeListScreen(list: List<ErrorCode>, onItemClick: (item: ErrorCode) -> Unit) {
    // rememberSaveable keeps the typed term across recomposition and recreation of this screen.
    var searchTerm by rememberSaveable { ErrorCodeSearchTermState() }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SearchTextField(
            searchTerm = searchTerm,
            onValueChange = { searchTermUpdate -> searchTerm = searchTermUpdate },
            placeholder = search(L.general.placeholder),
        )

        // Case-insensitive substring match on name only; an empty term matches every item, and a
        // term "e4" keeps a name "E4-01" but not "U4".
        val filteredList = list.filter {
            it.name.lowercase().contains(searchTerm.lowercase())
        }
        // The index from DataList is dropped; only the tapped item is forwarded to onItemClick.
        DataList(
            list = filteredList,
            onItemClick = { _, item ->
                onItemClick(item)
            },
            itemString = ErrorCodeNameSelector,
        )
    }
}

/**
 * Design-time preview of the list, wrapped in the app theme.
 */
@Preview(showBackground = true)
@Composable
fun ErrorCodeListPreview() {
    PeldarelKMMTheme {
        ComposableSingletonsErrorCodeActivityKt.errorCodeListPreview()
    }
}

/**
 * Design-time preview of an action card, wrapped in the app theme.
 */
@Preview(showBackground = true)
@Composable
fun ErrorCodePreview() {
    PeldarelKMMTheme {
        ComposableSingletonsErrorCodeActivityKt.actionCardPreview()
    }
}
