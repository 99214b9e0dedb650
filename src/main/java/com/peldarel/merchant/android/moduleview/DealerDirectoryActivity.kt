/*
 * Shows one module's regional dealers: a search field filters the view model's dealers by text,
 * and the matches are listed grouped by category, with a details dialog for the selected dealer.
 * The activity hands the intent's display name and extras to an activity-scoped
 * DealerDirectoryViewModel, then draws a titled bar scaffold around a NavHost with one
 * destination. The dialog's visibility is kept in the file-level dealerDialogState, so one flag is
 * shared rather than owned by a single composable. The dialog shows whatever selectedDealer holds
 * when it is drawn.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import com.mellarix.daikinkmm.RegionalDealer
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.search

class DealerDirectoryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // viewModel() scopes the model to this activity, so the loaded dealers and the
            // selection outlive recompositions and configuration changes.
            val viewModel: DealerDirectoryViewModel = viewModel()

            // These lines sit in the composable body, so they rerun on each recomposition of this
            // lambda; a missing extra leaves the title empty.
            val displayName = intent.getStringExtra("displayName") ?: ""
            viewModel.pageTitle = displayName
            viewModel.populateIntent(intent)

            // Unlike the Peldarel directory, the bar starts with displayName as its title. Screens
            // can still replace it through setPageTitle.
            TitleAppBarScaffold(
                title = displayName
            ) { setPageTitle: (String) -> Unit, setPageSubtitle: (String) -> Unit, appBarState: AppBarState ->
                appBarState.moduleName = viewModel.moduleName

                // The scaffold's title and subtitle setters are passed down, so the destination's
                // content can change the bar.
                DealerDirectoryNavigation(
                    navController = navController,
                    viewModel = viewModel,
                    titleChange = setPageTitle,
                    subtitleChange = setPageSubtitle,
                    appBarState = appBarState,
                )
            }
        }
    }
}

@Composable
fun DealerDirectoryNavigation(navController: NavHostController, viewModel: DealerDirectoryViewModel, titleChange: (String) -> Unit, subtitleChange: (String) -> Unit, appBarState: AppBarState) {
    // Read here and passed on as a plain string, so the destination sees a new value only when
    // this function recomposes.
    val pageTitle = viewModel.pageTitle
    // Only one destination is registered, so the controller never leaves the start route.
    NavHost(navController = navController, startDestination = Routes.DealerDirectory.route) {
        composable(Routes.DealerDirectory.route) {
            DealerDirectoryNavigationContent(
                titleChange = titleChange,
                pageTitle = pageTitle,
                subtitleChange = subtitleChange,
                viewModel = viewModel,
                appBarState = appBarState
            )
        }
    }

}

@Composable
fun DealerDirectoryScreen(viewModel: DealerDirectoryViewModel) {
    // rememberSaveable keeps the typed term across configuration changes as well as
    // recompositions.
    val text = rememberSaveable { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            // Tapping outside the search field dismisses the keyboard
            .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchTextField(
            searchTerm = text.value,
            onValueChange = { text.value = it },
            placeholder = search(L.general.placeholder),
            onClearClick = {
                text.value = ""
                focusManager.clearFocus()
            }
        )

        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        // The filter reruns on every recomposition, such as each keystroke, against the current
        // dealers; an empty term matches every dealer, because any string contains the empty
        // string.
        val filteredDealers = viewModel.filteredDealersBy(searchTerm = text.value)
        LazyColumn {
            // groupBy keeps categories in the order their first dealer appears and keeps list
            // order inside each group, so dealers stay sorted by name within a category: Alpha
            // (North), Beta (South), Gamma (North) gives North [Alpha, Gamma], then South [Beta].
            filteredDealers.groupBy { it.category }.forEach { (category, dealers) ->
                dealerCategory(category, dealers, focusManager, viewModel)
            }
        }
        // Composed on every pass of the column; it draws nothing until dealerDialogState is true.
        DealerDirectoryDialog(viewModel = viewModel)
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DealerDirectoryDialog(viewModel: DealerDirectoryViewModel) {
    val context = LocalContext.current
    val localClipboardManager = LocalClipboardManager.current
    // Created outside the if, so the CALL_PHONE permission state is remembered whether or not the
    // dialog is open; it is then passed to the dialog content.
    val phonePermissionState = rememberPermissionState(permission = Manifest.permission.CALL_PHONE)

    // The dialog's visibility lives in the file-level dealerDialogState rather than in remember, so any
    // code in this file can open or close it. Reading it here makes this composable recompose when
    // it changes.
    if (dealerDialogState.value) {
        // Read when the dialog is drawn, so it shows whichever dealer is selected at that moment.
        val dealer = viewModel.selectedDealer
        // Any dismiss request clears the shared flag, and the dialog is gone on the next
        // recomposition.
        Dialog(onDismissRequest = { dealerDialogState.value = false }) {
            Surface(
                modifier = Modifier.widthIn(min = 300.dp, max = 500.dp),
                shape = RoundedCornerShape(roundedCornerRadius)
            ) {
                DealerDirectoryDialogContent(
                    item = dealer,
                    phonePermissionState = phonePermissionState,
                    viewModel = viewModel,
                    context = context,
                    localClipboardManager = localClipboardManager
                )
            }
        }
    }
}

@Composable
@Preview
fun DealerDirectoryPreview() {
    PeldarelKMMTheme {
    }
}

// Shared visibility state of the dealer details dialog
internal val dealerDialogState: MutableState<Boolean> by lazy { mutableStateOf(false) }

/**
 * One dealer of a category: its name and address; a tap goes to [onClick].
 */
@Composable
fun DealerCard(regional: RegionalDealer, onClick: () -> Unit) {
    // The click goes into BaseCard's modifier, which BaseCard applies inside the 5 dp vertical
    // padding, so the gap between cards does not respond to taps.
    BaseCard(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        paddingValues = PaddingValues(vertical = 5.dp)
    ) {
        Column(modifier = Modifier.padding(horizontal = viewPaddingX, vertical = viewPaddingY)) {
            Text(text = regional.name, style = MaterialTheme.typography.h2)
            Text(text = regional.address, style = MaterialTheme.typography.body1)
        }
    }
}
