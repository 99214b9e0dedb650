package com.peldarel.merchant.android.moduleview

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
import androidx.navigation.NavHostController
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
            // Title, subtitle and delete state are set during composition on every destination, so
            // each screen overrides what the previous one left in the app bar.
            titleChange(buildAnnotatedString {
                append("$ModuleTitle")
            }.toString())
            // Delete stays disabled on all three destinations.
            appBarState.enableDelete(false)
            subtitleChange("")
            AppliedErrorCodeMainScreen(viewModel,navController)
        }
        composable(
            Routes.AECSelectCategory.route,
        ) {
            titleChange(selectCategory(L.appliedErrorCode.title))
            subtitleChange("")
            appBarState.enableDelete(false)
            AECCategoryScreen (
                list = viewModel.getCategoryList(),
                onItemClick = {
                    viewModel.selectedCategory.value = it
                    navController.navigate(
                        "${Routes.AECSelectCode.route}/${it.getItemId()}"
                    )
            })
        }
        composable(
            Routes.AECSelectCode.route + "/{categoryNo}"
        ) {
            titleChange(buildAnnotatedString {
                // The title comes from selectedCategory, which onItemClick sets before navigate,
                // so it names the category just chosen.
                append("${viewModel.selectedCategory.value.getName().toString()}")
            }.toString())
            // Only the code list has a subtitle. The other destinations clear it with an empty
            // string.
            subtitleChange(selectHere(L.selectHere.text))
            appBarState.enableDelete(false)
            // Clears any earlier choice each time this destination composes, so the main screen
            // hides the code button, links and actions until a code is picked. Backing out of this
            // list without a pick leaves no code selected.
            viewModel.selectedErrorCode.value = AppliedErrorCode()
            AECErrorCodeScreen(
                viewModel.getErrorCodeList(),
                onItemClick = {
                    viewModel.selectedErrorCode.value = it
                    navController.popBackStack(Routes.AppliedErrorCode.route, false)
                }
            )
        }
    }
}

@Composable
fun AppliedErrorCodeMainScreen(
    viewModel: AppliedErrorCodeViewModel,
    navController: NavHostController,
) {
    // The context is captured here because the click handlers below run outside composition and
    // need it for openPdf and startActivity.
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


        // Only the category row is wrapped, so the processing message replaces just that row while
        // isApiLoading() is true.
        LoadingScreen(
            processing(L.general.message),
            viewModel.isApiLoading(),
            content = {
                FormButtonRow(
                    title = selectCategory(L.appliedErrorCode.title),
                    data = viewModel.selectedCategory.value.getName().toString(),
                    placeholder = selectHere(L.appliedErrorCode.placeholder),
                    onClick = {
                        navController.navigate(Routes.AECSelectCategory.route)
                    }
                )
            }
        )
        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        // Both ids must be non-empty. An empty id is how a default-constructed category or code
        // marks "nothing selected".
        if ((viewModel.selectedCategory.value as AppliedErrorCodeCategory).getItemId().isNotEmpty() && (viewModel.selectedErrorCode.value as AppliedErrorCode).getItemId().isNotEmpty()) {


            Row(modifier = Modifier.fillMaxWidth()
            ) {

                    // Reopens the code list for the current category. Entering that screen resets
                    // selectedErrorCode, so the current code is cleared even if the user backs
                    // out.
                    TextButton(
                        onClick = {
                            navController.navigate(
                                "${Routes.AECSelectCode.route}/${(viewModel.selectedCategory.value as AppliedErrorCodeCategory).getItemId()}"
                            )
                        },
                        modifier = Modifier.border(
                            2.dp,
                            MaterialTheme.colors.primary,
                            RoundedCornerShape(50) // = 50% percent
                        )
                    ) {
                        Text(
                            text = (viewModel.selectedErrorCode.value as AppliedErrorCode).getName(),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.primary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h1
                        )
                    }
            }
        }
        // Double spacing separates the selection area from the links and actions.
        Spacer(modifier = Modifier.height(spacerDefaultHeight*2))

        // Links and actions belong to the chosen code, so nothing below shows while its id is
        // empty.
        if ((viewModel.selectedErrorCode.value as AppliedErrorCode).getItemId().isNotEmpty()) {
            val pdfLink = (viewModel.selectedErrorCode.value as AppliedErrorCode).getPdfLink()
            val videoLink = (viewModel.selectedErrorCode.value as AppliedErrorCode).getVideoLink()

            // The row is built only if at least one link exists, so an empty surface row never
            // appears.
            if (pdfLink.isNotEmpty() || videoLink.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.surface)
                        .defaultMinSize(minHeight = rowHeight),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (pdfLink.isNotEmpty()) {
                        IconButton(
                            onClick = {
                                CoreAPI().feedLog(
                                    viewModel.getModuleName()
                                    , (viewModel.selectedErrorCode.value as AppliedErrorCode).getName(),
                                    pdfLink,LogAction.PDF
                                )
                                openPdf(
                                    context,
                                    (viewModel.selectedErrorCode.value as AppliedErrorCode).getName(),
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
                        IconButton(
                            onClick = {
                                CoreAPI().feedLog(
                                    viewModel.getModuleName()
                                    , (viewModel.selectedErrorCode.value as AppliedErrorCode).getName(),
                                    videoLink,LogAction.VIDEO
                                )
                                var logAction = ""
                                val token = (AppViewModel.loginData?.sessionId ?: "")
                                if ((viewModel.selectedErrorCode.value as AppliedErrorCode).getVideoLinkSecure().toIntBoolean()) {
                                    logAction = "?session_id=${token}"
                                }

                                ContextCompat.startActivity(
                                    context, WebActivity.launchWebFromUrl(
                                        context,
                                        "${videoLink}${logAction}"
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
            // The action list is built only when the chosen code has actions, so an empty
            // LazyColumn is never added.
            if ((viewModel.selectedErrorCode.value as AppliedErrorCode).getActions().isNotEmpty()) {
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {

                    // The list is read from the selected code on each recomposition, so picking
                    // another code replaces the cards.
                    items((viewModel.selectedErrorCode.value as AppliedErrorCode).getActions()) { action ->
                        val number = action.getId()
                        Card(
                            modifier = Modifier
                                .defaultMinSize(minHeight = rowHeight)
                                .fillMaxWidth()

                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colors.surface)
                                    .padding(spacerDefaultWidth),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(spacerDefaultWidth)
                            ) {
                                // A disabled Button serves as a number badge, so onClick can never
                                // fire. disabledContentColor is set so the number uses
                                // onBackground instead of the faded disabled colour.
                                Button(
                                    modifier = Modifier.width(buttonWidth * 0.6F),
                                    enabled = false,
                                    onClick = {
                                        //do nothing
                                    },
                                    colors = ButtonDefaults.outlinedButtonColors(
                                        backgroundColor = Color.Transparent,
                                        disabledContentColor = MaterialTheme.colors.onBackground,
                                    ),
                                ) {
                                    Text(
                                        text = number.toString(),
                                        style = MaterialTheme.typography.button,
                                        maxLines = 2,
                                        softWrap = true,
                                    )
                                }
                                // These two flags pick the layout. When both links exist, each is
                                // a padded clickable Icon. When only one exists, it is an
                                // IconButton with its larger touch target.
                                val isPdfEmpty = action.getPdfLink().isEmpty()
                                val isVideoEmpty = action.getVideoLink().isEmpty()
                                // The same PDF open and log runs in both branches. Only the
                                // wrapper around the icon differs.
                                if (!isPdfEmpty) {
                                    if (!isVideoEmpty) {
                                        // The fourth positional argument of Icon is the tint, here
                                        // onBackground.
                                        Icon(
                                            painter = painterResource(id = R.drawable.outline_picture_as_pdf_24),
                                            contentDescription = "PDF",
                                            modifier = Modifier
                                                .padding(5.dp)
                                                .clickable {
                                                    CoreAPI().feedLog(
                                                        viewModel.getModuleName()
                                                        , action.getName(),
                                                        action.getPdfLink(),LogAction.PDF
                                                    )
                                                    openPdf(
                                                        context,
                                                        action.getName(),
                                                        action.getPdfLink()
                                                    )
                                                },
                                            MaterialTheme.colors.onBackground
                                        )
                                    } else {
                                        IconButton(
                                            onClick = {
                                                CoreAPI().feedLog(
                                                    viewModel.getModuleName()
                                                    , action.getName(),
                                                    action.getPdfLink(),LogAction.PDF
                                                )
                                                openPdf(
                                                    context,
                                                    action.getName(),
                                                    action.getPdfLink()
                                                )
                                            },
                                            content = {
                                                Icon(
                                                    painter = painterResource(id = R.drawable.outline_picture_as_pdf_24),
                                                    contentDescription = "PDF"
                                                )
                                            },
                                        )
                                    }
                                }
                                // This mirrors the PDF branch above: a compact Icon when a PDF
                                // icon sits beside it, otherwise an IconButton.
                                if (!isVideoEmpty) {
                                    if (!isPdfEmpty) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.outline_play_arrow_24),
                                            contentDescription = "Video",
                                            modifier = Modifier
                                                .padding(5.dp)
                                                .clickable {
                                                    CoreAPI().feedLog(
                                                        viewModel.getModuleName()
                                                        , action.getName(),
                                                        action.getVideoLink(),LogAction.VIDEO
                                                    )
                                                    var logAction = ""
                                                    val token = (AppViewModel.loginData?.sessionId
                                                        ?: "")

                                                    // This applies the same session-id rule as the
                                                    // selected code's video link, using this action's
                                                    // own secure flag.
                                                    if (action.getVideoLinkSecure()
                                                            .toIntBoolean()
                                                    ) {
                                                        logAction = "?session_id=${token}"
                                                    }

                                                    ContextCompat.startActivity(
                                                        context,
                                                        WebActivity.launchWebFromUrl(
                                                            context,
                                                            "${action.getVideoLink()}${logAction}"
                                                        ),
                                                        null
                                                    )
                                                },
                                            MaterialTheme.colors.onBackground
                                        )
                                    } else {
                                        IconButton(
                                            onClick = {
                                                CoreAPI().feedLog(
                                                    viewModel.getModuleName()
                                                    , action.getName(),
                                                    action.getVideoLink(),LogAction.VIDEO
                                                )
                                                var logAction = ""
                                                val token = (AppViewModel.loginData?.sessionId ?: "")

                                                if (action.getVideoLinkSecure().toIntBoolean()) {
                                                    logAction = "?session_id=${token}"
                                                }

                                                ContextCompat.startActivity(
                                                    context,
                                                    WebActivity.launchWebFromUrl(
                                                        context,
                                                        "${action.getVideoLink()}${logAction}"
                                                    ),
                                                    null
                                                )
                                            },
                                            content = {
                                                Icon(
                                                    painter = painterResource(id = R.drawable.outline_play_arrow_24),
                                                    contentDescription = "Video",
                                                )
                                            }
                                        )
                                    }
                                }
                                // fillMaxWidth takes the space left after the badge and icons in
                                // the Row.
                                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // overline() and body1() are extensions on the strings
                                        // that emit styled text.
                                        action.getName().overline()
                                    }
                                    action.getDescription().body1()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}


@Composable
fun AECCategoryScreen(
    placeholder: String = searchCategory(L.appliedErrorCode.title),
    onItemClick: (AppliedErrorCodeCategory) -> Unit,
    list: List<AppliedErrorCodeCategory>
) {
    // rememberSaveable keeps the typed term across configuration changes. An empty term is passed
    // to BaseItemFilterList as the starting search.
    var categorySearchTerm by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        SearchTextField(
            searchTerm = categorySearchTerm,
            onSearchTermChange = {
                categorySearchTerm = it},
            placeHolder = placeholder

        )

        BaseItemFilterList(
            baseItems = list,
            searchTerm = categorySearchTerm,
            onItemClick = {onItemClick(it as AppliedErrorCodeCategory)}
        )
    }
}

@Composable
fun AECErrorCodeScreen(
    list: List<AppliedErrorCode>,
    onItemClick: (AppliedErrorCode) -> Unit
) {
    // This is kept apart from the category search term, so each list has its own filter.
    var errorCodeSearchTerm by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        SearchTextField(
            searchTerm = errorCodeSearchTerm,
            onSearchTermChange = {errorCodeSearchTerm = it},
            placeHolder = searchErrorCode(L.appliedErrorCode.placeholder)

        )
        BaseItemFilterList(
            baseItems = list,
            searchTerm = errorCodeSearchTerm,
            onItemClick = {onItemClick(it as AppliedErrorCode)}
        )
    }
}


/**
 * The preview renders only the theme with no content.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview10() {
    PeldarelKMMTheme {

    }
}
