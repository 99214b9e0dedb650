/*
 * Supplies the picker activity's Compose content as a callable object holding the configuration
 * and the activity. Invoking it builds one selection controller and one navigation controller,
 * collects the collection list as result state, and hosts two routes that share them: the picker
 * screen and a content preview. The preview route chooses its paged content source from the
 * referrer argument. It reads the previewed id from the activity's preview view model, so nothing
 * renders there until that id is non-null.
 */
package io.elvitec.pickerkt.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.paging.compose.collectAsLazyPagingItems
import io.elvitec.pickerkt.ContentViewModel
import io.elvitec.pickerkt.builder.PickerKtConfiguration
import io.elvitec.pickerkt.common.data.collectAsResultState
import io.elvitec.pickerkt.ui.common.compose.LocalPickerConfig
import io.elvitec.pickerkt.ui.picker.library.LibraryViewModel
import io.elvitec.pickerkt.ui.selection.rememberContentSelectionController

internal class MainActivityContent(
    private val config: PickerKtConfiguration,
    private val activity: MainActivity
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null maximum is treated as unlimited by passing Int.MAX_VALUE, so the controller
        // always gets a concrete cap.
        val maxSelectionAmount = config.selection.maxSelection ?: Int.MAX_VALUE

        // Created above the NavHost so the picker and preview destinations share one selection
        // state across navigation.
        val selectionController = rememberContentSelectionController(
            maxSelectionAmount = maxSelectionAmount,
        )

        val navHostController = rememberNavController()

        // Collected at this level and handed down to the picker route as state.
        val collectionListState by activity.collectionViewModel.collectionListFlow
            .collectAsResultState()

        NavHost(
            navController = navHostController,
            startDestination = "picker"
        ) {
            composable("picker") {
                PickerGraphContent(
                    config = config,
                    selectionController = selectionController,
                    collectionListState = collectionListState,
                    navController = navHostController,
                    activity = activity,
                )
            }

            // Example: content/preview/42?referrer=library gives contentId 42 as a Long and the
            // referrer "library" as a string.
            composable(
                "content/preview/{contentId}?referrer={referrer}",
                arguments = listOf(
                    navArgument("contentId") {
                        type = NavType.LongType
                    },
                    navArgument("referrer") {
                        type = NavType.StringType
                    }
                )
            ) { navBackStackEntry ->
                val referrer = navBackStackEntry.arguments!!.getString("referrer")!!

                // The preview id comes from the activity's view model, not from the route's
                // contentId argument.
                val contentId by activity.let {
                    it.contentPreviewViewModel.previewContentId.collectAsState()
                }

                contentId?.let { id ->
                    // View models are scoped to the hosting activity and keyed by the referrer route
                    val contentList = when {
                        // Order matters here: a referrer containing both words resolves to the
                        // collection branch.
                        referrer.contains("collection") -> {
                            viewModel<ContentViewModel>(
                                LocalContext.current as ComponentActivity,
                                key = referrer
                            ).contentListFlow.collectAsLazyPagingItems()
                        }

                        referrer.contains("library") -> {
                            viewModel<LibraryViewModel>(
                                LocalContext.current as ComponentActivity,
                                key = referrer
                            ).recentContentList.collectAsLazyPagingItems()
                        }

                        else -> {
                            // Composition fails with this exception for any referrer that names
                            // neither source.
                            throw IllegalStateException()
                        }
                    }

                    // The config is provided as a composition local so the preview's descendants
                    // can read it.
                    CompositionLocalProvider(LocalPickerConfig provides config) {
                        // The preview lambda is built and invoked at once on each recomposition of
                        // this destination.
                        ContentPreviewLambda(
                            previewContentList = contentList,
                            previewContentId = id,
                            selectionController = selectionController,
                            activity = activity,
                            navController = navHostController,
                        )()
                    }
                }
            }
        }
    }
}
