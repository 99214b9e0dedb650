/*
 * A directory in two levels. The list screen uses a bottom sheet to pick a region and shows that
 * region's branch and contacts; the detail screen shows one picked entry with telephone, fax and
 * email rows, a call confirmation and a share action. PeldarelDirectoryActivity feeds the intent's
 * display name and extras to an activity-scoped DirectoryViewModel and hosts a NavHost with the
 * list and detail routes. The view model's selectedState drives the picker, its header and the
 * branch card. DirectoryDetailRoute reads selectedDirectory on entry, so it must hold the picked
 * entry before that route is shown.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Dp
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.common.SelectionTextListItem
import com.peldarel.merchant.android.moduleview.ui.common.TitleDetailListItem
import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView
import com.peldarel.merchant.android.moduleview.ui.common.openMap
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.mainLineHours
import com.mellarix.daikinkmm.operatingHours
import com.mellarix.daikinkmm.website
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.Manifest
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.mellarix.daikinkmm.Directory
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.proceedCall
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY

class PeldarelDirectoryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // Scoped to the activity, so both destinations share the same model and selection.
            val viewModel: DirectoryViewModel = viewModel()

            // Rerun on each recomposition of this lambda; a missing extra gives an empty title.
            val displayName = intent.getStringExtra("displayName") ?: ""
            viewModel.pageTitle = displayName
            viewModel.populateIntent(intent)

            // No initial title is passed; destinations set one through setPageTitle, as the detail
            // route does with the entry's name.
            TitleAppBarScaffold {
                    setPageTitle: (String) -> Unit,
                    setPageSubtitle: (String) -> Unit,
                    appBarState: AppBarState,
                ->

                appBarState.moduleName = viewModel.moduleName

                DirectoryNavigation(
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
fun DirectoryNavigation(
    navController: NavHostController,
    viewModel: DirectoryViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState
) {
    // Read here and captured as a plain string by both destinations.
    val pageTitle = viewModel.pageTitle
    NavHost(navController, startDestination = Routes.Directory.route) {
        composable(Routes.Directory.route) {
            // The call returns the destination content, which is then invoked with the
            // destination's receiver scope and back-stack entry.
            DirectoryComposableContent(
                titleChange,
                pageTitle,
                subtitleChange,
                viewModel,
                appBarState,
                navController
            )(this, it)
        }
        // This destination reads its entry from the view model, not from the back-stack entry.
        composable(Routes.DirectoryDetail.route) {
            DirectoryDetailRoute(
                titleChange,
                viewModel,
                subtitleChange,
                pageTitle,
                appBarState
            )
        }
    }
}

@Composable
fun DirectoryScreen(
    viewModel: DirectoryViewModel,
    onClick: (Directory) -> Unit = {}
) {
    // Showing and hiding the sheet are suspend calls, so click handlers launch them in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // Starts hidden; the same state goes to both the sheet items and the list items, so either
    // side can show or hide it.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                LazyColumn(
                    modifier = Modifier.padding(horizontal = viewPaddingX, vertical = viewPaddingY)
                ) {
                    directorySheetItems(viewModel, coroutineScope, bottomSheetState)
                }
            }
        },
        sheetState = bottomSheetState
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            directoryListItems(
                viewModel,
                coroutineScope,
                bottomSheetState,
                context,
                uriHandler,
                onClick
            )
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DirectoryDetailScreen(directory: Directory, appBarState: AppBarState) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    val permissionState = rememberPermissionState(Manifest.permission.CALL_PHONE)
    // Plain remember: the call dialog's open flag belongs to this screen and resets when the
    // screen leaves composition.
    val dialogOpen = remember { mutableStateOf(false) }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each row call returns item content, which is then invoked with the LazyItemScope
        // receiver; only the telephone row receives the dialog flag.
        item { DirectoryDetailTelephoneRow(directory, appBarState, dialogOpen)(this) }
        item { DirectoryDetailFaxRow(directory, clipboardManager, context)(this) }
        item {
            DirectoryDetailEmailRow(directory, clipboardManager, context)(this)
        }
    }

    // The dialog names the entry and shows the proceedCall message built from the message text and
    // the entry's telephone number.
    if (dialogOpen.value) {
        AlertDialog(
            onDismissRequest = { dialogOpen.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        DirectoryDetailPhoneCallAction(dialogOpen, permissionState, directory, context)()
                    }
                ) {
                    PeldarelDirectoryActivityLambda5()
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { DirectoryDetailDismissDialogAction(dialogOpen)() }
                ) {
                    PeldarelDirectoryActivityLambda6()
                }
            },
            title = {
                Text(
                    text = directory.name,
                    style = MaterialTheme.typography.h2,
                )
            },
            text = {
                Text(
                    proceedCall(L.peldarelDir.message, directory.telephone),
                    style = MaterialTheme.typography.body1,
                )
            }
        )
    }
}

@Preview
@Composable
fun DirectoryPreview() {
    PeldarelKMMTheme {
        directoryPreviewContent()
    }
}

/**
 * The detail of the directory picked in the list, with the bar's share action for it.
 */
@Composable
fun DirectoryDetailRoute(
    titleChange: (String) -> Unit,
    viewModel: DirectoryViewModel,
    subtitleChange: (String) -> Unit,
    pageTitle: String,
    appBarState: AppBarState
) {
    // Read on each composition, so the title, subtitle, share text and logged name all follow the
    // current selection.
    val directory = viewModel.selectedDirectory.value
    // Called during composition: the entry's name becomes the bar title, and the list's page title
    // moves to the subtitle.
    titleChange(directory.name)
    subtitleChange(pageTitle)
    val context = LocalContext.current
    // The chooser is built from the share text at composition, so a tap shares the text as it
    // stood when the screen was last composed.
    val intent = Intent.createChooser(Helper.sharingTextIntent(viewModel.shareDetailText()), viewModel.pageTitle)
    // Replaces the bar's actions with one share button; each tap starts the chooser and logs a
    // SHARE event with the module, region and entry names.
    appBarState.actions = {
        IconButton(
            onClick = {
                context.startActivity(intent)
                CoreAPI().feedLog(viewModel.moduleName, viewModel.selectedState.value.name, directory.name, LogAction.SHARE)
            },
            content = PeldarelDirectoryActivityLambda2
        )
    }
    // Records a second-level page view named after the entry.
    TrackPageView(viewModel.moduleName, pageDetail = directory.name, pageLevel = 2)
    DirectoryDetailScreen(directory, appBarState)
}

/**
 * The region picker of the bottom sheet: picking one shows its branch and contacts and hides the
 * sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
fun LazyListScope.directorySheetItems(
    viewModel: DirectoryViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // A fixed heading item comes before the regions.
    item(content = PeldarelDirectoryActivityLambda3)
    // Setting selectedState redraws every reader of it, and then the sheet hides in a coroutine.
    // The check mark compares itemId, so a region is marked even when it is a different object
    // with the same id.
    items(viewModel.states) { state ->
        SelectionTextListItem(
            item = state.name,
            onItemClick = {
                viewModel.selectedState.value = state
                coroutineScope.launch { sheetState.hide() }
            },
            showSelected = state.itemId == viewModel.selectedState.value.itemId
        )
    }
}

/**
 * The picked region; a tap opens the region picker.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LazyItemScope.directoryStickyHeader(
    viewModel: DirectoryViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // The whole row opens the picker sheet; the name takes the spare width, so the arrow sits at
    // the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.secondary)
            .clickable { coroutineScope.launch { sheetState.show() } },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = viewModel.selectedState.value.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.h2
        )
        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
    }
}

/**
 * The region's branch: name, address with its map, opening hours and website.
 */
@Composable
fun directoryItem(
    viewModel: DirectoryViewModel,
    horizontalPadding: Dp,
    context: Context,
    uriHandler: UriHandler
) {
    // Every field shown comes from the region held in selectedState.
    val state = viewModel.selectedState.value
    BaseCard(paddingValues = PaddingValues(horizontal = horizontalPadding, vertical = 5.dp)) {
        Column(modifier = Modifier.padding(horizontal = viewPaddingX, vertical = viewPaddingY)) {
            Text(text = state.branchName, style = MaterialTheme.typography.h2)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = state.address, modifier = Modifier.weight(1f), style = MaterialTheme.typography.body1)
                Spacer(modifier = Modifier.width(8.dp))
                // The map button appears only when both coordinates are non-empty strings.
                if (state.latitude.isNotEmpty() && state.longitude.isNotEmpty()) {
                    IconButton(
                        onClick = { openMap(context, state.latitude, state.longitude) },
                        content = PeldarelDirectoryActivityLambda4
                    )
                }
            }
            TitleDetailListItem(title = L.peldarelDir.title.operatingHours(), detail = state.operatingHours, showDivider = false)
            TitleDetailListItem(title = L.peldarelDir.title.mainLineHours(), detail = state.mainLineOperatingHours, showDivider = false)
            // The website link is hidden when the address is empty.
            if (state.website.isNotEmpty()) {
                Text(
                    text = L.peldarelDir.title.website(),
                    modifier = Modifier.clickable {
                        uriHandler.openUri(if (Uri.parse(state.website).scheme == null) "http://" + state.website else state.website)
                    },
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

@Composable
fun directoryPreviewContent() {
    // The preview shows only one section header with fixed text.
    SectionHeader(text = "Central")
}

@Composable
fun BaseCard(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    showBorder: Boolean = false,
    borderColor: Color = MaterialTheme.colors.primary,
    content: @Composable () -> Unit
) {
    // One shape serves both the card and its optional border, so their corners line up.
    val shape = RoundedCornerShape(roundedCornerRadius)
    // Order matters: the padding comes first and lies outside the border, background and caller's
    // modifier, so a caller's click or size applies to the card inside that padding.
    Card(
        modifier = Modifier
            .padding(paddingValues)
            .then(
                if (showBorder) {
                    // A 2 dp border in borderColor, drawn only when showBorder is true; otherwise
                    // an empty Modifier leaves the chain unchanged.
                    Modifier.border(
                        2.dp,
                        borderColor,
                        shape
                    )
                } else {
                    Modifier
                }
            )
            .background(Color.Transparent)
            .then(modifier),
        shape = shape,
        elevation = cardElevation,
        content = content
    )
}
