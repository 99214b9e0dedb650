/*
 * Hosts the inquiry form as a Compose NavHost with three destinations: the main form, a
 * requirement picker and a product-category picker. All three share one InquiryViewModel created
 * in the activity. The form reads and writes its fields through that view model, and the pickers
 * navigate from the form's button rows. Submitting clears focus and checks formData.validate(). It
 * then logs the choice with feedLog and calls submitInquiry. The success or failure callback
 * resets the loading flag and sets the text of a result dialog.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.mellarix.daikinkmm.unknownError
import com.mellarix.daikinkmm.inquirySent
import com.peldarel.merchant.android.moduleview.ui.common.SelectionTextListItem
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.common.ResultDialog
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.InquiryProductCategory
import com.mellarix.daikinkmm.InquiryRequirement
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.comments
import com.mellarix.daikinkmm.equipmentInformation
import com.mellarix.daikinkmm.error
import com.mellarix.daikinkmm.fillRequiredFields
import com.mellarix.daikinkmm.indoorUnit
import com.mellarix.daikinkmm.modelNumber
import com.mellarix.daikinkmm.optional
import com.mellarix.daikinkmm.outdoorUnit
import com.mellarix.daikinkmm.productCategory
import com.mellarix.daikinkmm.required
import com.mellarix.daikinkmm.selectHere
import com.mellarix.daikinkmm.selectRequirement
import com.mellarix.daikinkmm.serialNumber
import com.mellarix.daikinkmm.success
import kotlin.text.isBlank

class InquiryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            val viewModel = viewModel<InquiryViewModel>()
            // Called during composition, so it runs each time this setContent body composes, not
            // only once per onCreate.
            viewModel.populateIntent(intent)

            // The scaffold supplies title and subtitle setters, which every route receives so each
            // screen can set the app bar text.
            TitleAppBarScaffold { setTitle, setSubtitle ->
                InquiryNavigation(navController, viewModel, setTitle, setSubtitle)
            }
        }
    }
}

@Composable
fun InquiryNavigation(
    navController: NavHostController,
    viewModel: InquiryViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
) {
    // pageTitle is read once, when the graph builder runs, and the same value goes to all three
    // routes.
    NavHost(
        navController = navController,
        startDestination = Routes.InquiryMain.route,
        builder = {
            val pageTitle = viewModel.pageTitle
            composable(route = Routes.InquiryMain.route) {
                // Each route factory returns a lambda. It is invoked at once with the
                // destination's composable scope and its back-stack entry.
                InquiryScreenRoute(
                    titleChange = titleChange,
                    pageTitle = pageTitle,
                    subtitleChange = subtitleChange,
                    navController = navController,
                    viewModel = viewModel
                )(this, it)
            }
            composable(route = Routes.InquiryRequirement.route) {
                InquiryRequirementRoute(
                    titleChange, subtitleChange, pageTitle, viewModel, navController
                )(this, it)
            }
            composable(route = Routes.InquiryProductCategory.route) {
                InquiryCategoryRoute(
                    titleChange, subtitleChange, pageTitle, viewModel, navController
                )(this, it)
            }
        })
}

@Composable
fun InquiryScreen(navController: NavHostController, viewModel: InquiryViewModel) {
    // Used to drop keyboard focus on background taps and before submitting.
    val focusManager = LocalFocusManager.current
    // Dialog state uses rememberSaveable so it survives activity recreation; the loading flag does
    // not, as only the callbacks of the composition that set it can clear it. The form values
    // themselves live in the view model.
    var isLoading by remember { mutableStateOf(false) }

    // An empty string means the dialog is hidden. Any non-blank text shows it.
    var errorDialogMessage by rememberSaveable { mutableStateOf("") }
    var successDialogMessage by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX)
            .verticalScroll(rememberScrollState())
            // Tapping outside a field dismisses the keyboard
            .pointerInput(Unit) {
                detectTapGestures {
                    focusManager.clearFocus()
                }
            }
    ) {
        Spacer(Modifier.height(spacerDefaultHeight))
        // A chosen requirement is shown as "(categoryName) name", for example "(Service) Repair".
        // With nothing chosen the value is "".
        FormButtonRow(
            title = selectRequirement(L.inquiry.title),
            value = if (viewModel.selectedRequirement != null) "(${viewModel.selectedRequirement?.categoryName}) ${viewModel.selectedRequirement?.name}" else "",
            placeholder = selectHere(L.general.placeholder),
            onClick = { navController.navigate(Routes.InquiryRequirement.route) }
        )
        Spacer(Modifier.height(spacerDefaultHeight))
        FormButtonRow(
            title = productCategory(L.inquiry.title),
            value = viewModel.selectedCategory?.name ?: "",
            placeholder = selectHere(L.general.placeholder),
            onClick = { navController.navigate(Routes.InquiryProductCategory.route) }
        )
        Spacer(Modifier.height(spacerDefaultHeight))
        SectionHeader(equipmentInformation(L.inquiry.title))
        Spacer(Modifier.height(spacerDefaultHeight))
        SectionText(
            text = indoorUnit(L.inquiry.title),
            style = MaterialTheme.typography.h2
        )
        // Each field's clear and change handlers are built from the view model, so the typed text
        // lives there rather than in this composable.
        FormTextField(
            title = modelNumber(L.inquiry.title),
            value = viewModel.indoorModelNo,
            placeholder = optional(L.general.placeholder),
            onClearClick = ClearIndoorModelNo(viewModel),
            onValueChange = IndoorModelNoChanged(viewModel),
            ""
        )
        FormTextField(
            title = serialNumber(L.inquiry.title),
            value = viewModel.indoorSerialNo,
            placeholder = optional(L.general.placeholder),
            onClearClick = ClearIndoorSerialNo(viewModel),
            onValueChange = IndoorSerialNoChanged(viewModel),
            ""
        )
        Spacer(Modifier.height(spacerDefaultHeight))
        SectionText(
            text = outdoorUnit(L.inquiry.title),
            style = MaterialTheme.typography.h2
        )
        FormTextField(
            title = modelNumber(L.inquiry.title),
            value = viewModel.outdoorModelNo,
            placeholder = optional(L.general.placeholder),
            onClearClick = ClearOutdoorModelNo(viewModel),
            onValueChange = OutdoorModelNoChanged(viewModel),
            ""
        )
        FormTextField(
            title = serialNumber(L.inquiry.title),
            value = viewModel.outdoorSerialNo,
            placeholder = optional(L.general.placeholder),
            onClearClick = ClearOutdoorSerialNo(viewModel),
            onValueChange = OutdoorSerialNoChanged(viewModel),
            ""
        )
        Spacer(Modifier.height(spacerDefaultHeight))
        SectionHeader(comments(L.inquiry.title))
        FormBaseTextField(
            title = "",
            value = viewModel.comments,
            placeholder = when {
                // The "required" hint appears only while the comment is blank or whitespace.
                viewModel.comments.isBlank() -> required(L.error.message)
                else -> ""
            },
            onValueChange = CommentChanged(viewModel),
            keyboardAction = ImeAction.Default,
            keyboardType = KeyboardType.Text,
            singleLine = false
        )
        Spacer(Modifier.height(spacerDefaultHeight * 6))
        // Submission order matters here. Focus is cleared first, so the keyboard is dismissed
        // before a dialog can appear. Then the form is validated, and only then is anything logged
        // or sent.
        Button(
            onClick = {
                focusManager.clearFocus()
                if (viewModel.formData.validate()) {
                    // The selection is logged before the request is sent. A missing category or
                    // requirement is logged as "".
                    CoreAPI().feedLog(
                        viewModel.moduleName,
                        viewModel.selectedCategory?.name ?: "",
                        viewModel.selectedRequirement?.name ?: "",
                        LogAction.SHOW
                    )
                    // Set before the request, so the button stays disabled until one of the
                    // callbacks below clears it. This blocks a second submit while one is pending.
                    isLoading = true
                    viewModel.submitInquiry(
                        {
                            // The form is reset before the success dialog text is set, so the
                            // dialog appears over an emptied form.
                            viewModel.resetForm()
                            successDialogMessage = L.inquiry.message.inquirySent()
                            isLoading = false
                        },
                        { message ->
                            errorDialogMessage = message.message ?: unknownError(L.error.message)
                            isLoading = false
                        }
                    )
                } else {
                    errorDialogMessage = fillRequiredFields(L.error.message)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = viewModel.formData.validate() && !isLoading,
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = 50.dp),
            content = InquirySendButtonText
        )
        // Both dialogs are driven only by their message strings. Dismissing one resets its text to
        // "", which removes it on the next composition.
        if (errorDialogMessage.isNotBlank()) {
            ResultDialog(
                title = error(L.error.title),
                message = errorDialogMessage,
                onClick = { errorDialogMessage = "" }
            )
        }
        if (successDialogMessage.isNotBlank()) {
            ResultDialog(
                title = success(L.error.title),
                message = successDialogMessage,
                onClick = { successDialogMessage = "" }
            )
        }
    }
}

@Composable
fun InquiryCategoryScreen(
    list: List<InquiryProductCategory>,
    onItemClick: (InquiryProductCategory) -> Unit,
) {
    // DataList's index argument is ignored. Only the tapped item is passed on, and each row shows
    // its name.
    DataList(
        list = list,
        onItemClick = { _, item -> onItemClick(item) },
        itemString = { _, item -> item.name }
    )
}

/**
 * The opt-in is needed for stickyHeader, which is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InquiryRequirementScreen(
    list: List<InquiryRequirement>,
    onItemClick: (InquiryRequirement) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Sorting before groupBy fixes the header order, because groupBy keeps keys in first-seen
        // order. Requirements with categoryOrderId 2 in "Parts" and 1 in "Service" produce the
        // Service header first.
        val groupedRequirements = list.sortedBy { it.categoryOrderId }
            .groupBy { it.categoryName }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = {
                groupedRequirements.forEach { (title, items) ->
                    stickyHeader {
                        // Each category name becomes a header that stays pinned while its items
                        // scroll beneath it.
                        InquiryStickyHeader(title)(this)
                    }
                    // Within a category, items are ordered by their own orderId, independent of
                    // the category ordering above.
                    itemsIndexed(items.sortedBy { it.orderId }) { _, item ->
                        Spacer(Modifier.height(spacerDefaultHeight / 2))
                        // A half-height spacer separates each selectable row from the one above
                        // it.
                        SelectionTextListItem(
                            item = item.name,
                            onItemClick = { onItemClick(item) }
                        )
                    }
                }
            }
        )
    }
}

/**
 * Renders the full inquiry navigation with a freshly created view model inside the app theme.
 */
@Preview
@Composable
fun GreetingPreview() {
    PeldarelKMMTheme {
        val route = viewModel<InquiryViewModel>()
        val navController = rememberNavController()
        Column(modifier = Modifier.fillMaxSize()) {
            // Local state that the navigation's title and subtitle callbacks write to in the
            // preview.
            var title by remember { mutableStateOf("Title") }
            var subtitle by remember { mutableStateOf("Subtitle") }
            InquiryNavigation(
                navController = navController,
                viewModel = route,
                titleChange = { name -> title = name },
                subtitleChange = { name -> subtitle = name },
            )
        }
    }
}
