package com.peldarel.merchant.android.moduleview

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
            val viewModel: DirectoryViewModel = viewModel()

            // If the "displayName" extra is missing, the title falls back to an empty string
            // instead of null.
            val displayName = intent.getStringExtra("displayName") ?: ""
            // This block runs again on recomposition. viewModel() returns the same activity-scoped
            // instance, so the title and intent data are reapplied to the existing model rather
            // than a new one.
            viewModel.pageTitle = displayName
            viewModel.populateIntent(intent)

            // The scaffold passes its title and subtitle setters and app bar state to the
            // navigation, so each screen can change the bar.
            TitleAppBarScaffold {
                    setPageTitle: (String?) -> Unit,
                    setPageSubtitle: (String?) -> Unit,
                    appBarState: AppBarState,
                ->

                appBarState.moduleName = viewModel.moduleName

                DirectoryNavigation(
                    navController = navController,
                    viewModel = viewModel,
                    setPageTitle = setPageTitle,
                    setPageSubtitle = setPageSubtitle,
                    appBarStateHolder = appBarState,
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
    // Read once here and handed to both routes, so the list and detail screens get the same title
    // value.
    val pageTitle = viewModel.pageTitle
    // The list is the entry screen. The detail route is reached only by navigating from it, which
    // is why only the list route receives the controller.
    NavHost(navController, startDestination = Routes.Directory.route) {
        composable(Routes.Directory.route) {
            DirectoryRoute(
                titleChange,
                pageTitle,
                subtitleChange,
                viewModel,
                appBarState,
                navController
            )
        }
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
    val coroutineScope = rememberCoroutineScope()
    // One sheet state and scope go to both the sheet content and the main list, so both act on the
    // same sheet. It starts hidden, so nothing covers the list on first show.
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

@Composable
fun DirectoryDetailScreen(directory: Directory, appBarState: AppBarState) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // Remembered here so the same permission state reaches phoneCallClick when the call is
    // confirmed.
    val permissionState = rememberPermissionState(Manifest.permission.CALL_PHONE)
    // Shared with the header, which receives it and can open the dialog. The dialog below is
    // composed only while this is true.
    val dialogOpen = remember { mutableStateOf(false) }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item { DirectoryDetailHeader(directory, appBarState, dialogOpen) }
        item { DirectoryDetailInfo(directory, clipboardManager, context) }
        item {
            DirectoryDetailActions(directory, clipboardManager, context)
        }
    }

    // Kept outside the LazyColumn, so the dialog appears over the list whatever its scroll
    // position.
    if (dialogOpen.value) {
        // Dismissing by tapping outside only closes the dialog and places no call.
        AlertDialog(
            onDismissRequest = { dialogOpen.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        phoneCallClick(dialogOpen, permissionState, directory, context)
                    }
                ) {
                    callButtonLabel()
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { dismissPhoneDialog(dialogOpen) }
                ) {
                    cancelButtonLabel()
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
