/*
 * Builds a Compose screen flow for looking up control cards: one navigation host with three
 * destinations that all read and write a shared ControlCardViewModel. The main destination shows
 * the chosen FCU model and adapter card, buttons for the adapter's PDF and video, and the
 * supported applications and features. The two picker destinations store the user's choice in the
 * view model and then navigate up, so the main screen recomposes with the new selection. Choosing
 * a model clears the adapter, and the adapter picker lists only the cards mapped to the chosen
 * model. Each destination sets the app bar title, subtitle and actions when it composes, and
 * share, PDF, video and selection events are logged through CoreAPI().feedLog.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.VideoFile
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.common.toIntBoolean
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.BaseItemFilterList
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.peldarel.merchant.android.moduleview.ui.common.WebActivity
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.DarkTint
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.AdapterCard
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.ControlCard
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.FcuModel
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.searchFcu
import com.mellarix.daikinkmm.select
import com.mellarix.daikinkmm.selectAdapter
import com.mellarix.daikinkmm.selectFcu
import com.mellarix.daikinkmm.supportedApplication
import com.mellarix.daikinkmm.supportedFeatures
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo

/**
 * Hosts the three destinations and keeps the app bar in step with whichever one is showing; the
 * pickers pass their results back through lambdas that update the view model and pop the back
 * stack.
 */
@Composable
fun ControlCardNavigation(
    navController: NavHostController,
    viewModel: ControlCardViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState
) {

    // Read once per composition of this function, then used as the main title and as the subtitle
    // of both pickers.
    val pageTitle = viewModel.pageTitle

    NavHost(navController = navController, startDestination = Routes.ControlCard.route) {

        composable(Routes.ControlCard.route) {
            val context = LocalContext.current
            // Runs on every recomposition of this destination, so returning from a picker restores
            // the main title and clears the picker's subtitle.
            titleChange.invoke(pageTitle)
            subtitleChange.invoke("")
            // The chooser is built from shareText() at the time this destination composes, and the
            // click handler below launches that prebuilt intent.
            val intent = Intent.createChooser(
                Helper.sharingTextIntent(viewModel.shareText()),
                viewModel.pageTitle
            )

            appBarState.setActions {
                IconButton(
                    onClick = {
                        if (viewModel.shareText().isNotEmpty()) {
                            context.startActivity(intent)
                            CoreAPI().feedLog(
                                moduleName = viewModel.moduleName,
                                category = viewModel.selectedFCUModel.name,
                                data = viewModel.selectedAdapterCard.name,
                                action = LogAction.SHARE
                            )
                        }
                    }
                ) {
                    Icon(
                        Icons.Filled.Share,
                        contentDescription = null,
                        tint = DarkTint
                    )
                }
            }

            ControlCardMainScreen(
                viewModel = viewModel,
                navController = navController
            )
        }

        composable(Routes.CCFCUModel.route) {
            titleChange.invoke(L.controlCard.title.selectFcu())
            subtitleChange.invoke(pageTitle)
            // The pickers show a disabled overflow icon, so no share button is offered while the
            // user is choosing.
            appBarState.setActions {
                IconButton(
                    onClick = { },
                    enabled = false
                ) {
                    Icon(
                        Icons.Filled.MoreVert,
                        contentDescription = null,
                        tint = DarkTint
                    )
                }
            }

            ControlCardFcuModelScreen(
                viewModel = viewModel,
            ) {
                // The adapter is reset to an empty AdapterCard so that an adapter chosen for the
                // previous model is not kept with the new one.
                viewModel.selectedFCUModel = it
                viewModel.selectedAdapterCard = AdapterCard()
                CoreAPI().feedLog(
                    moduleName = viewModel.moduleName,
                    category = it.name,
                    action = LogAction.SHOW
                )
                // Returns to the main destination, which then shows the new model with an empty
                // adapter row.
                navController.navigateUp()
            }
        }

        composable(Routes.CCAdapter.route) {
            titleChange.invoke(L.controlCard.title.selectAdapter())
            subtitleChange.invoke(pageTitle)
            appBarState.setActions {
                IconButton(
                    onClick = { },
                    enabled = false
                ) {
                    Icon(
                        Icons.Filled.MoreVert,
                        contentDescription = null,
                        tint = DarkTint
                    )
                }
            }
            ControlCardAdapterScreen(
                viewModel = viewModel,
            ) {
                // The log is written before the assignment, but it uses the tapped card `it`, so
                // the order does not change what gets logged.
                CoreAPI().feedLog(
                    moduleName = viewModel.moduleName,
                    category = viewModel.selectedFCUModel.name,
                    data = it.name,
                    action = LogAction.SHOW
                )
                viewModel.selectedAdapterCard = it
                navController.navigateUp()
            }
        }
    }
}

/**
 * Lays out the main form from the current selections: the model row always, the adapter header,
 * media buttons and adapter row only when a model has an id, and the applications and features
 * only when the view model finds map info.
 */
@Composable
fun ControlCardMainScreen(viewModel: ControlCardViewModel, navController: NavHostController) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        FormButtonRow(
            L.controlCard.title.selectFcu(),
            viewModel.selectedFCUModel.name,
            L.general.placeholder.select(),
            {
                // Opens the model picker, whose click handler writes back to
                // viewModel.selectedFCUModel.
                navController.navigate(Routes.CCFCUModel.route)
            }
        )

        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        // An FCU model with an empty itemId counts as nothing selected, so the adapter section
        // stays hidden until a real model is chosen.
        if(viewModel.selectedFCUModel.itemId.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both columns have weight 1f, so the label and the icon group each take half of
                // the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SectionText(text = L.controlCard.title.selectAdapter())
                }

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {

                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {

                        viewModel.selectedAdapterCard.let { adapterCard ->
                            if (adapterCard.pdfLink.isNotEmpty()) {
                                IconButton(
                                    onClick = {
                                        CoreAPI().feedLog(
                                            moduleName = viewModel.moduleName,
                                            category = viewModel.selectedAdapterCard.name,
                                            data = adapterCard.pdfLink,
                                            action = LogAction.PDF
                                        )
                                        ContextCompat.startActivity(
                                            context,
                                            PdfViewerActivity.launchPdfFromUrl(
                                                context,
                                                pdfUrl = adapterCard.pdfLink,
                                                pdfTitle = adapterCard.name,
                                                saveTo = saveTo.DOWNLOADS,
                                            ),
                                            null
                                        )
                                    }
                                ) {
                                    Icon(
                                        Icons.Filled.PictureAsPdf,
                                        contentDescription = adapterCard.name,
                                        tint = DarkTint
                                    )
                                }
                            }

                            // The video button appears only when videoLink is non-empty, which is
                            // checked independently of the PDF link.
                            if (adapterCard.videoLink.isNotEmpty()) {
                                val userSession: String? = AppViewModel.loginData?.sessionId
                                // Secured videos need the session id as a query parameter
                                val sessionQuery =
                                    if (adapterCard.videoLinkSecure.toIntBoolean()) "?session_id=${
                                        userSession ?: ""
                                    }" else ""

                                IconButton(
                                    onClick = {
                                        CoreAPI().feedLog(
                                            moduleName = viewModel.moduleName,
                                            category = viewModel.selectedAdapterCard.name,
                                            data = adapterCard.videoLink,
                                            action = LogAction.VIDEO
                                        )
                                        ContextCompat.startActivity(
                                            context,
                                            WebActivity.launchWebFromUrl(
                                                context,
                                                adapterCard.videoLink + sessionQuery,
                                            ),
                                            null
                                        )
                                    }
                                ) {
                                    Icon(
                                        Icons.Outlined.VideoFile,
                                        contentDescription = adapterCard.name,
                                        tint = DarkTint
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The adapter row has an empty title because the row above acts as its header; the
            // value shows the adapter name and description on two lines, and tapping it opens the
            // adapter picker.
            FormButtonRow(
                "",
                viewModel.selectedAdapterCard.name.plus("\n").plus(viewModel.selectedAdapterCard.description),
                L.general.placeholder.select(),
                {
                    navController.navigate(Routes.CCAdapter.route)
                },
                false
            )
        }

        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        // This section is drawn only when selectedModelCardMapInfo() returns non-null, and each
        // application or feature appears on its own line.
        viewModel.selectedModelCardMapInfo()?.let {

            val application = it.applications.joinToString("\n")
            val features = it.features.joinToString("\n")

            // The field is read-only and its change handler does nothing, so it only displays the
            // joined text.
            FormBaseTextField(
                title = L.controlCard.title.supportedApplication(),
                value = application,
                singleLine = false,
                readOnly = true,
                onValueChange = {

                }
            )

            FormBaseTextField(
                title = L.controlCard.title.supportedFeatures(),
                value = features,
                singleLine = false,
                readOnly = true,
                onValueChange = {

                }
            )
        }
    }
}

/**
 * Lists every FCU model in the card, sorted by name and filtered by a search box, and passes the
 * tapped model to onItemClick.
 */
@Composable
fun ControlCardFcuModelScreen(viewModel: ControlCardViewModel, onItemClick: (FcuModel) -> Unit) {
    // rememberSaveable keeps the typed search term through configuration changes such as rotation.
    var searchTerm by rememberSaveable {
        mutableStateOf("")
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchTextField(
            searchTerm = searchTerm,
            onValueChange = {
                searchTerm = it
            },
            placeholder = L.controlCard.placeholder.searchFcu()
        )
        // Models are re-sorted by name on each recomposition, before the search filter is applied.
        val models = viewModel.card.value.fcuModels.sortedBy { it.name }
        // BaseItemFilterList hands back an untyped item, so it is cast back to FcuModel; this
        // works because only FcuModel values are passed in.
        BaseItemFilterList(list = models, filterText = searchTerm, onItemClick = { onItemClick(it as FcuModel) })
    }
}

/**
 * Lists only the adapter cards mapped to the selected FCU model, by joining modelAdapterMapInfo
 * with adapterCards on the adapter id, sorted by name.
 */
@Composable
fun ControlCardAdapterScreen(viewModel: ControlCardViewModel, onItemClick: (AdapterCard) -> Unit) {
    Column(
        modifier = Modifier.padding(vertical = viewPaddingY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val cardMapInfos = viewModel.card.value.modelAdapterMapInfo
        // Example: with map entries (m1,a1), (m2,a2) and (m1,a3) and model m1 selected, this keeps
        // the first and third entries, so adapterKey becomes [a1, a3].
        val adapterModelMap = cardMapInfos.filter { it.modelId == viewModel.selectedFCUModel.itemId }
        val adapterKey = adapterModelMap.map { it.adapterId }
        val adapterCards = viewModel.card.value.adapterCards

        // A card is included if its itemId appears anywhere in adapterKey, so repeated map entries
        // do not make a card appear twice. If no model is selected or nothing is mapped, the list
        // is empty.
        val adapters = adapterCards.filter { adapterKey.contains(it.itemId) }.sortedBy { it.name }

        // Each row shows the adapter name and description on two lines, the same text the main
        // screen shows for the chosen adapter.
        DataList(list = adapters, onItemClick = { _, adapterCard ->
            onItemClick.invoke(adapterCard)
        }, itemString = { _, adapterCard ->
            adapterCard.name.plus("\n").plus(adapterCard.description)
        })
    }
}

/**
 * The preview renders only the empty theme and shows none of the control-card screens.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview4() {
    PeldarelKMMTheme {

    }
}
