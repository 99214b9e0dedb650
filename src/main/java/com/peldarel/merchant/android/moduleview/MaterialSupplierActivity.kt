/*
 * Runs the material supplier feature in Compose: the activity fills its view model from the
 * launching intent and places a two-destination navigation graph inside a title scaffold. The list
 * destination filters suppliers by a saved search term and groups them by the first character of
 * their names. Each row compares its itemId with the view model's selected supplier to decide
 * whether to expand. A process-wide boolean decides whether the supplier menu dialog shows over
 * the list, and dismissing the dialog sets it back to false. The map destination embeds an Android
 * view built by a factory.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.ui.focus.FocusManager
import com.mellarix.daikinkmm.MaterialSupplier
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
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

class MaterialSupplierActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val viewModel = viewModel<MaterialSupplierViewModel>()
            // This call sits inside the content lambda, so it runs on the first composition and
            // again whenever the lambda recomposes; viewModel() keeps the same instance across
            // configuration changes.
            viewModel.populateIntent(intent)
            // The scaffold shows pageTitle and hands the graph two callbacks, which both routes
            // receive as their title and subtitle change handlers.
            TitleAppBarScaffold(viewModel.pageTitle) { setTitle, setSubtitle ->
                MaterialSupplierNavigation(navController, viewModel, setTitle, setSubtitle)
            }
        }
    }
}

@Composable
fun MaterialSupplierNavigation(
    navController: NavHostController,
    viewModel: MaterialSupplierViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit
) {
    // The graph opens on the supplier list; the map is reached only by navigating this controller
    // to Routes.SupplierMap.route.
    NavHost(navController = navController, startDestination = Routes.Supplier.route) {
        // pageTitle is read once, when the graph builder runs, and that value goes to both routes.
        val pagetitle = viewModel.pageTitle
        composable(Routes.Supplier.route) {
            // The route helper returns a content lambda, which is called at once with this
            // destination's receiver and back stack entry.
            MaterialSupplierMainRoute(titleChange, pagetitle, subtitleChange, viewModel)(this, it)
        }

        composable(Routes.SupplierMap.route) {
            MaterialSupplierMapRoute(titleChange, viewModel, subtitleChange, pagetitle)(this, it)
        }
    }
}

@Composable
fun SupplierMainScreen(viewModel: MaterialSupplierViewModel) {
    // rememberSaveable keeps the term across configuration changes; it starts empty.
    var searchTerm by rememberSaveable { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    // pointerInput keyed on Unit installs one tap handler that is never restarted while the column
    // stays composed.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background.copy(0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .pointerInput(Unit) {
                // Tapping outside the search field dismisses the keyboard
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
    ) {
        // Clearing empties the term and also drops focus.
        SearchTextField(
            searchTerm = searchTerm,
            onValueChange = { searchTerm = it },
            placeholder = search(L.general.placeholder),
            onClearClick = {
                searchTerm = ""
                focusManager.clearFocus()
            },
        )
        Spacer(Modifier.height(spacerDefaultHeight))

        // The filtered list is recomputed from the current term on every recomposition.
        val list = viewModel.filteredListBy(searchTerm)
        LazyColumn {
            // groupBy keeps keys in order of first appearance, unsorted and case sensitive: names
            // Apex, bolt, Acme give group 'A' with Apex and Acme, then group 'b' with bolt. Every
            // name needs at least one character, because name[0] reads it.
            list
                .groupBy { supplier -> supplier.name[0] }
                .forEach { (initial, items) -> SupplierItemsContent(this, focusManager, viewModel).invoke(initial, items) }
        }

        // Composes nothing unless supplierDialogState is true.
        SupplierMenuDialog(viewModel)
    }
}

/**
 * Full-width row of height rowHeight whose whole area is clickable; content is centered both ways
 * unless another arrangement or alignment is passed.
 */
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
 * One state for the whole process, created on first read; it outlives activity recreation but is
 * not saved, so a new process starts with it false.
 */
internal val supplierDialogState: MutableState<Boolean> by lazy { mutableStateOf(false) }

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SupplierMenuDialog(viewModel: MaterialSupplierViewModel) {
    // These reads run before the visibility check, so the remembered permission state is kept
    // whether or not the dialog is open.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val callPermissionState = rememberPermissionState(Manifest.permission.CALL_PHONE)

    if (supplierDialogState.value) {
        // Read when the dialog composes, so the dialog shows whatever supplier the view model
        // holds at that moment.
        val item = viewModel.selectedSupplier.value
        // Dismissing hides the dialog and leaves the selected supplier as it is.
        return Dialog(onDismissRequest = {
            supplierDialogState.value = false
        }) {
            Surface(
                modifier = Modifier
                    .widthIn(300.dp, 500.dp),
                shape = RoundedCornerShape(roundedCornerRadius),
            ) {
                // The helper builds a composable lambda from these values, and the trailing ()
                // calls it here.
                SupplierMenuDialogContent(
                    item,
                    viewModel,
                    callPermissionState,
                    context,
                    clipboard
                )()
            }
        }
    }
}

@Composable
fun SupplierMapScreen(viewModel: MaterialSupplierViewModel) {
    Column(modifier = Modifier.fillMaxSize()) {
        // AndroidView calls the factory once to create the view and keeps that view while this
        // composable stays in the composition.
        AndroidView(
            factory = SupplierMapWebViewFactory
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview8() {
}

/**
 * The row of one supplier of a letter group: a first tap picks it and shows its hours and
 * materials, a tap on the picked one opens its menu.
 */
fun SupplierItemRow(
    items: List<MaterialSupplier>,
    focusManager: FocusManager,
    viewModel: MaterialSupplierViewModel,
    list: List<MaterialSupplier>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val selected = viewModel.selectedSupplier.value.itemId == item.itemId
    BaseCard(
        modifier = Modifier.fillMaxWidth().clickable(onClick = SupplierItemClick(item, focusManager, viewModel)),
        paddingValues = PaddingValues(vertical = 5.dp),
        showBorder = selected
    ) {
        Column(modifier = Modifier.padding(horizontal = viewPaddingX, vertical = viewPaddingY)) {
            Text(text = item.name, style = MaterialTheme.typography.h2)
            Text(text = item.address, style = MaterialTheme.typography.body1)
            // Every row whose itemId matches the selected one expands; with distinct ids that is
            // one row at a time.
            if (selected) {
                Text(text = item.operatingHours, style = MaterialTheme.typography.body1)
                Text(text = item.materials, style = MaterialTheme.typography.body1)
            }
        }
    }
}
