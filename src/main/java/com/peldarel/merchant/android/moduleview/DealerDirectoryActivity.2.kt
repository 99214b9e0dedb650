package com.peldarel.merchant.android.moduleview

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
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.google.accompanist.permissions.rememberPermissionState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.search

@Composable
fun DealerDirectoryNavigation(navController: NavHostController, viewModel: DealerDirectoryViewModel, titleChange: (String) -> Unit, subtitleChange: (String) -> Unit, appBarState: AppBarState) {
    val pageTitle = viewModel.pageTitle
    // The start destination is the only route registered.
    NavHost(navController = navController, startDestination = Routes.DealerDirectory.route) {
        composable(Routes.DealerDirectory.route) {
            dealerDirectoryNavigationContent(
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
    // rememberSaveable keeps the typed search text when the activity is recreated, such as on
    // rotation.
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
            text = text.value,
            onTextChange = { text.value = it },
            placeholder = search(prompt = L.general.placeholder),
            onClearIcon = {
                text.value = ""
                focusManager.clearFocus()
            }
        )

        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        // Filtering reruns on every recomposition, using the current search text.
        val filteredDealers = viewModel.filteredDealersBy(text = text.value)
        LazyColumn {
            // groupBy keeps categories in the order they first appear in the filtered list, and
            // dealers keep their order within each category.
            filteredDealers.groupBy { it.category }.forEach { (category, dealers) ->
                dealerCategory(category, dealers, focusManager, viewModel)
            }
        }
        DealerDirectoryDialog(viewModel = viewModel)
    }
}

@Composable
fun DealerDirectoryDialog(viewModel: DealerDirectoryViewModel) {
    val context = LocalContext.current
    val localClipboardManager = LocalClipboardManager.current
    // The CALL_PHONE permission state is created here and passed down so the dealer details can
    // check or request it before calling.
    val phonePermissionState = rememberPermissionState(permission = Manifest.permission.CALL_PHONE)

    // The dialog's visibility lives in the file-level dialogState rather than in remember, so any
    // code in this file can open or close it. Reading it here makes this composable recompose when
    // it changes.
    if (dialogState.value) {
        // The selected dealer is read only while the dialog is showing.
        val dealer = viewModel.selectedDealer
        // Dismissing (back press or tapping outside) only resets the shared flag; selectedDealer
        // stays as it was.
        Dialog(onDismissRequest = { dialogState.value = false }) {
            // Width is held between 300 and 500 dp.
            Surface(
                modifier = Modifier.widthIn(min = 300.dp, max = 500.dp),
                shape = RoundedCornerShape(roundedCornerRadius)
            ) {
                dealerDetails(
                    regionalDealer = dealer,
                    callPermissionState = phonePermissionState,
                    viewModel = viewModel,
                    context = context,
                    clipboardManager = localClipboardManager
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
private val dialogState: MutableState<Boolean> by lazy { mutableStateOf(false) }
