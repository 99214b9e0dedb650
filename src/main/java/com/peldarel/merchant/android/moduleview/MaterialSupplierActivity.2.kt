package com.peldarel.merchant.android.moduleview

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.search

@Composable
fun MaterialSupplierNavigation(
    navController: NavHostController,
    viewModel: MaterialSupplierViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit
) {
    NavHost(navController = navController, startDestination = Routes.Supplier.route) {
        // The title is read once while building the graph, and both destinations get the same
        // value.
        val pagetitle = viewModel.pageTitle
        composable(Routes.Supplier.route) {
            SupplierRouteContent(titleChange, pagetitle, subtitleChange, viewModel)
        }

        composable(Routes.SupplierMap.route) {
            SupplierMapRouteContent(titleChange, viewModel, subtitleChange, pagetitle)
        }
    }
}

@Composable
fun SupplierMainScreen(viewModel: MaterialSupplierViewModel) {
    // The term survives configuration changes, so the filtered list is rebuilt with the same query
    // afterwards.
    var searchTerm by rememberSaveable { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background.copy(0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .pointerInput(Unit) {
                // Tapping outside the search field dismisses the keyboard
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
    ) {
        SearchTextField(
            value = searchTerm,
            onValueChange = { searchTerm = it },
            hint = search(L.general.placeholder),
            onClearClick = {
                searchTerm = ""
                focusManager.clearFocus()
            },
        )
        Spacer(Modifier.height(spacerDefaultHeight))

        // Filtering runs on every recomposition of this column.
        val list = viewModel.filteredListBy(searchTerm)
        LazyColumn {
            list
                .groupBy { supplier -> supplier.name[0] }
                .forEach(MaterialSupplierGroupItem(this, focusManager, viewModel))
        }

        SupplierMenuDialog(viewModel)
    }
}

@Composable
fun DialogRow(
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    return Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight)
            .clickable { onClick() },
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        content()
    }
}

/**
 * This is a top-level property, so one flag is shared by every screen in the process. Setting it
 * to true anywhere shows the dialog, and it is not saved across process death.
 */
private val dialogState: MutableState<Boolean> by lazy { mutableStateOf(false) }

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SupplierMenuDialog(viewModel: MaterialSupplierViewModel) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // This stays above the conditional return so the remembered state keeps the same composition
    // slot whether or not the dialog is showing.
    val callPermissionState = rememberPermissionState(Manifest.permission.CALL_PHONE)

    if (dialogState.value) {
        // The selected supplier is read at composition time, so the dialog shows whatever was
        // selected when the flag turned true.
        val item = viewModel.selectedSupplier.value
        // Dismissing only clears the flag. The selected supplier is left as it was.
        return Dialog(onDismissRequest = {
            dialogState.value = false
        }) {
            Surface(
                modifier = Modifier
                    .widthIn(300.dp, 500.dp),
                shape = RoundedCornerShape(roundedCornerRadius),
            ) {
                SupplierMenuContent(
                    item,
                    viewModel,
                    callPermissionState,
                    context,
                    clipboard
                )
            }
        }
    }
}

@Composable
fun SupplierMapScreen(viewModel: MaterialSupplierViewModel) {
    Column(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = supplierMapViewFactory
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview8() {
}
