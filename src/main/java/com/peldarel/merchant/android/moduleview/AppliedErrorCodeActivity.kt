/*
 * Shows applied error codes. The activity takes the page title from a display-name extra and hosts
 * three routes, the main screen, a category list and a code list for one category, all sharing one
 * view model. The main screen shows the chosen category, the chosen code once both are set, and
 * optional PDF and video buttons plus the list of actions for that code. The category and code
 * screens are search fields over filtered lists, and each hands the picked item back through a
 * callback.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.common.toIntBoolean
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.BaseItemFilterList
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.WebActivity
import com.peldarel.merchant.android.moduleview.ui.common.openPdf
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.body1
import com.peldarel.merchant.android.moduleview.ui.theme.buttonWidth
import com.peldarel.merchant.android.moduleview.ui.theme.overline
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.AppliedErrorCode
import com.mellarix.daikinkmm.AppliedErrorCodeCategory
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.processing
import com.mellarix.daikinkmm.searchCategory
import com.mellarix.daikinkmm.searchErrorCode
import com.mellarix.daikinkmm.selectCategory
import com.mellarix.daikinkmm.selectHere

class AppliedErrorCodeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController: NavHostController = rememberNavController()
            val viewModel = viewModel<AppliedErrorCodeViewModel>()

            // With no displayName extra, the title is set to an empty string.
            val displayName = intent.getStringExtra("displayName")
            viewModel.setPageTitle(displayName ?: "")
            viewModel.populateIntent(intent)

            TitleAppBarScaffold{ setTitle, setSubtitle, appBarState ->
                AppliedErrorCodeNavigation(
                    navController,
                    viewModel,
                    setTitle,
                    setSubtitle,
                    appBarState
                )
            }
        }
    }
}

@Composable
fun AppliedErrorCodeNavigation(
    navController: NavHostController,
    viewModel: AppliedErrorCodeViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState:AppBarState
) {
    NavHost(
        navController = navController,
        startDestination = Routes.AppliedErrorCode.route
    ) {
        composable(
            Routes.AppliedErrorCode.route
        ) {
            // Each ...Content builder returns a function that is invoked at once with the
            // navigation scope and the back-stack entry.
            AppliedErrorCodeNavigationContent(viewModel, titleChange, subtitleChange, appBarState, navController).invoke(this, it)
        }
        composable(
            Routes.AECSelectCategory.route,
        ) {
            AppliedErrorCodeCategoryContent(titleChange, subtitleChange, viewModel, appBarState, navController).invoke(this, it)
        }
        // The code-list route carries the category number as a path segment.
        composable(
            Routes.AECSelectCode.route + "/{categoryNo}"
        ) {
            AECSelectCodeContent(viewModel, titleChange, subtitleChange, appBarState, navController)(this, it)
        }
    }
}

@Composable
fun AppliedErrorCodeMainScreen(
    viewModel: AppliedErrorCodeViewModel,
    navController: NavHostController,
) {
    var context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = viewPaddingX,
                vertical = viewPaddingY
            )
    ) {
        Spacer(modifier = Modifier.height(spacerDefaultHeight))


        // The category button is wrapped in LoadingScreen together with the processing message and
        // the view model's loading flag; tapping the button opens the category list.
        LoadingScreen(
            processing(L.general.message),
            viewModel.isApiLoading(),
            content = {
                FormButtonRow(
                    title = selectCategory(L.appliedErrorCode.title),
                    value = viewModel.selectedCategory.value.name,
                    placeholder = selectHere(L.appliedErrorCode.placeholder),
                    onClick = {
                        navController.navigate(Routes.AECSelectCategory.route)
                    }
                )
            }
        )
        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        // The code button needs both a category and a code with non-empty itemId; tapping it
        // reopens the code list for the current category.
        if (viewModel.selectedCategory.value.itemId.isNotEmpty() && viewModel.selectedErrorCode.value.itemId.isNotEmpty()) {


            Row(modifier = Modifier.fillMaxWidth()
            ) {

                    TextButton(
                        onClick = {
                            navController.navigate(
                                "${Routes.AECSelectCode.route}/${viewModel.selectedCategory.value.itemId}"
                            )
                        },
                        modifier = Modifier.border(
                            2.dp,
                            MaterialTheme.colors.primary,
                            RoundedCornerShape(50) // = 50% percent
                        )
                    ) {
                        Text(
                            text = viewModel.selectedErrorCode.value.name,
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.primary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h1
                        )
                    }
            }
        }
        Spacer(modifier = Modifier.height(spacerDefaultHeight*2))

        // Links and actions belong to the chosen code, so nothing below appears until a code is
        // set.
        if (viewModel.selectedErrorCode.value.itemId.isNotEmpty()) {
            val pdfLink = viewModel.selectedErrorCode.value.pdfLink
            val videoLink = viewModel.selectedErrorCode.value.videoLink

            // The link row appears when either link is non-empty, and each button appears only for
            // its own link.
            if (pdfLink.isNotEmpty() || videoLink.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.surface)
                        .defaultMinSize(minHeight = rowHeight),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (pdfLink.isNotEmpty()) {
                        // Logs the PDF action with the module name, code name and link, then opens
                        // the PDF titled with the code name.
                        IconButton(
                            onClick = {
                                CoreAPI().feedLog(
                                    viewModel.getModuleName()
                                    , viewModel.selectedErrorCode.value.name,
                                    pdfLink,LogAction.PDF
                                )
                                openPdf(
                                    context,
                                    viewModel.selectedErrorCode.value.name,
                                    pdfLink
                                )
                            },
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.outline_picture_as_pdf_24),
                                    contentDescription = "PDF"
                                )
                            }
                        )
                        Spacer(modifier = Modifier.width(spacerDefaultWidth))
                    }
                    if (videoLink.isNotEmpty()) {
                        // Logs the video action, then opens the link in the in-app web activity.
                        IconButton(
                            onClick = {
                                CoreAPI().feedLog(
                                    viewModel.getModuleName()
                                    , viewModel.selectedErrorCode.value.name,
                                    videoLink,LogAction.VIDEO
                                )
                                var sessionQuery = ""
                                val token = (AppViewModel.loginData?.sessionId ?: "")
                                if (viewModel.selectedErrorCode.value.videoLinkSecure.toIntBoolean()) {
                                    // For codes whose videoLinkSecure flag converts to true, the
                                    // login session id is appended as a session_id query; with no
                                    // login, the id is empty.
                                    sessionQuery = "?session_id=${token}"
                                }

                                ContextCompat.startActivity(
                                    context, WebActivity.launchWebFromUrl(
                                        context,
                                        "${videoLink}${sessionQuery}"
                                    ), null
                                )
                            },
                            content = { Icon(
                                painter = painterResource(id = R.drawable.outline_play_arrow_24),
                                contentDescription = "Video"
                            ) }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(spacerDefaultHeight))
            }
            // Each action row is built by ActionItemContent from the whole list and its index.
            if (viewModel.selectedErrorCode.value.actions.isNotEmpty()) {
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    val actions = viewModel.selectedErrorCode.value.actions
                    items(actions.size) { index ->
                        ActionItemContent(actions, viewModel, context).invoke(this, index)
                    }
                }
            }
        }
    }
}


/**
 * Category picker: the search term survives configuration changes and is passed to
 * BaseItemFilterList as the filter. A tapped item is cast back to a category before it reaches
 * onItemClick.
 */
@Composable
fun AECCategoryScreen(
    placeholder: String = searchCategory(L.appliedErrorCode.title),
    onItemClick: (AppliedErrorCodeCategory) -> Unit,
    list: List<AppliedErrorCodeCategory>
) {
    var categorySearchTerm by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        SearchTextField(
            searchTerm = categorySearchTerm,
            onValueChange = {
                categorySearchTerm = it},
            placeholder = placeholder

        )

        BaseItemFilterList(
            list = list,
            filterText = categorySearchTerm,
            onItemClick = {onItemClick(it as AppliedErrorCodeCategory)}
        )
    }
}

/**
 * Follows the same pattern for error codes, with the error-code search placeholder.
 */
@Composable
fun AECErrorCodeScreen(
    list: List<AppliedErrorCode>,
    onItemClick: (AppliedErrorCode) -> Unit
) {
    var errorCodeSearchTerm by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        SearchTextField(
            searchTerm = errorCodeSearchTerm,
            onValueChange = {errorCodeSearchTerm = it},
            placeholder = searchErrorCode(L.appliedErrorCode.placeholder)

        )
        BaseItemFilterList(
            list = list,
            filterText = errorCodeSearchTerm,
            onItemClick = {onItemClick(it as AppliedErrorCode)}
        )
    }
}


@Preview(showBackground = true)
@Composable
fun DefaultPreview10() {
    PeldarelKMMTheme {

    }
}
