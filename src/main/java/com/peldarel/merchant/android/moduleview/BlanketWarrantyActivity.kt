/*
 * Shows the blanket-warranty module as a searchable list, split into letter sections, inside a
 * titled app-bar scaffold. onCreate gets the view model, sets its page title from the displayName
 * extra and hands it the intent. It then hosts a one-route NavHost whose content adds a share
 * action and draws the main screen. The main screen keeps the search text, asks the view model for
 * matching warranties and groups them into sections. A row expands to show address and expiry
 * dates when its item equals selectedWarranty, and the share action appears only while that
 * selection has a non-empty name.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.TitleDetailListItem
import com.mellarix.daikinkmm.BlanketWarranty
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.compressorWarrantyExpiry
import com.mellarix.daikinkmm.generalWarrantyExpiry
import com.mellarix.daikinkmm.projectAddress
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.search

class BlanketWarrantyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // viewModel() returns the same instance across recompositions and configuration
            // changes, so the list loaded in its init is kept.
            val viewModel: BlanketWarrantyViewModel = viewModel()

            viewModel.apply {
                // A missing displayName extra leaves the title empty.
                pageTitle = intent.getStringExtra("displayName") ?: ""
                populateIntent(intent)
            }

            // The scaffold supplies title and subtitle setters plus the app bar state, and the
            // module name is copied onto that state before the navigation is drawn.
            TitleAppBarScaffold { title, subtitle, state ->
                state.moduleName = viewModel.moduleName
                BlanketWarrantyNavigation(
                    navController, viewModel,
                    title, subtitle, state
                )
            }
        }
    }

}

@Composable
fun BlanketWarrantyNavigation(
    navController: NavHostController,
    viewModel: BlanketWarrantyViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState
) {
    // Only one destination is registered, so this route is both the start and the only screen.
    NavHost(navController = navController, startDestination = Routes.BlanketWarranty.route) {
        composable(Routes.BlanketWarranty.route) {
            BlanketWarrantyNavigationContent(
                viewModel = viewModel,
                titleChange = titleChange,
                subtitleChange = subtitleChange,
                appBarState = appBarState,
                navController = navController
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BlanketWarrantyMainScreen(
    viewModel: BlanketWarrantyViewModel,
    navController: NavHostController
) {
    // rememberSaveable keeps the typed search across configuration changes and activity
    // recreation.
    var searchState by rememberSaveable { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clearing empties the search and also takes focus away from the field.
        SearchTextField(
            searchTerm = searchState,
            placeholder = search(L.general.placeholder),
            onValueChange = { searchState = it },
            onClearClick = {
                searchState = ""
                focusManager.clearFocus()
            }
        )
        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        // This is recomputed on each recomposition, so every keystroke filters the list at once.
        val list = viewModel.filteredListBy(searchState)
        LazyColumn {
            // One sticky header per first letter of the warranty name
            val groupedItems = list.groupBy { it.name[0] }
            // Groups keep the order of the view model's list, so headers appear in the order their
            // letters first occur. Letters are case-sensitive, so 'a' and 'A' make separate
            // sections.
            groupedItems.forEach { (initial, items) ->
                stickyHeader {
                    SectionHeader(text = initial.toString())
                }
                // index is the row's position within this section, and blanketWarrentyItem uses it
                // to pick the row from the same section list.
                itemsIndexed(items) { index, item ->
                    blanketWarrentyItem(
                        indexWaranty = items,
                        viewModel = viewModel,
                        blanketWarrantyDataItems = items, focusManager = focusManager,
                        index = index,
                        onClick = BlanketWarrantyItemClick(item, viewModel, focusManager)
                    )
                }
            }
        }
    }
}
/**
 * Wraps the static preview text in the app theme.
 */
@Composable
fun DefaultPreview6() {
    PeldarelKMMTheme { BlanketWarrantyPreviewContent() }
}

/**
 * The list screen; once a warranty is picked, the bar offers to share it.
 */
@Composable
fun BlanketWarrantyNavigationContent(
    viewModel: BlanketWarrantyViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState,
    navController: NavHostController
) {
    val context = LocalContext.current
    // The lambda reads selectedWarranty, which is a state value, so the share button appears after
    // the first pick. Tapping it opens the system chooser titled with pageTitle and then logs a
    // SHARE action for this module.
    appBarState.actions = {
        if (viewModel.selectedWarranty.value.name.isNotEmpty()) {
            IconButton(
                onClick = {
                    context.startActivity(
                        Intent.createChooser(Helper.sharingTextIntent(viewModel.shareText()), viewModel.pageTitle)
                    )
                    CoreAPI().feedLog(viewModel.moduleName, action = LogAction.SHARE)
                }
            ) {
                BlanketWarrantyShareIcon()
            }
        }
    }
    BlanketWarrantyMainScreen(viewModel = viewModel, navController = navController)
}

/**
 * One row of a section: the building name; the picked one also shows its address and expiry dates.
 */
@Composable
fun blanketWarrentyItem(
    indexWaranty: List<BlanketWarranty>,
    viewModel: BlanketWarrantyViewModel,
    blanketWarrantyDataItems: List<BlanketWarranty>,
    focusManager: FocusManager,
    index: Int,
    onClick: () -> Unit
) {
    // index must be valid for blanketWarrantyDataItems; the caller passes the section list with
    // its own index, so item is this row's warranty.
    val item = blanketWarrantyDataItems[index]
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        // The selected row drops the divider under its title so the detail rows follow directly.
        // The last detail row leaves showDivider at its default.
        TitleDetailListItem(title = item.name, detail = "", showDivider = item != viewModel.selectedWarranty.value)
        if (item == viewModel.selectedWarranty.value) {
            TitleDetailListItem(title = L.blanketWarranty.title.projectAddress(), detail = item.address, showDivider = false)
            TitleDetailListItem(title = L.blanketWarranty.title.generalWarrantyExpiry(), detail = item.generalWarrantyExpiry, showDivider = false)
            TitleDetailListItem(title = L.blanketWarranty.title.compressorWarrantyExpiry(), detail = item.compressorWarrantyExpiry)
        }
    }
}

@Composable
fun BlanketWarrantyPreviewContent() {
    Text(text = "Marina Tower", style = MaterialTheme.typography.body1)
}
