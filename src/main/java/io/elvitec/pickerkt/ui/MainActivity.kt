/*
 * Runs the picker as an activity that returns a result. It builds one configuration, hands it to
 * the collection view model and sets a composed UI. The picker and preview destinations reach back
 * into the activity for the shared preview view model and to finish with either a selection or a
 * cancel.
 */
package io.elvitec.pickerkt.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import io.elvitec.pickerkt.CollectionViewModel
import io.elvitec.pickerkt.builder.PickerKt
import io.elvitec.pickerkt.builder.PickerKtConfiguration
import io.elvitec.pickerkt.builder.addByGroup
import io.elvitec.pickerkt.collection.model.Collection
import io.elvitec.pickerkt.common.data.Result
import io.elvitec.pickerkt.content.model.Content
import io.elvitec.pickerkt.contentresolver.MimeType
import io.elvitec.pickerkt.ui.common.compose.LocalPickerConfig
import io.elvitec.pickerkt.ui.common.compose.LocalWindowSize
import io.elvitec.pickerkt.ui.common.compose.rememberWindowSize
import io.elvitec.pickerkt.ui.selection.ContentSelectionController
import io.elvitec.pickerkt.ui.viewer.ContentPreviewScreenBody
import io.elvitec.pickerkt.ui.viewer.ContentPreviewViewModel

/**
 * The picker library's example: picks up to [MaxSelection] images and videos and returns their
 * uris as [Intent.EXTRA_STREAM].
 */
class MainActivity : ComponentActivity() {
    /**
     * These are activity-scoped, so they outlive recreation, and the composables share them
     * through the activity reference.
     */
    val collectionViewModel by viewModels<CollectionViewModel>()
    val contentPreviewViewModel by viewModels<ContentPreviewViewModel>()

    /**
     * Built once per activity instance; it allows at most MaxSelection items from the image and
     * video groups.
     */
    private val config = PickerKt.picker {
        selection { maxSelection(MaxSelection) }
        mimeTypes {
            addByGroup { MimeType.Group.Image }
            addByGroup { MimeType.Group.Video }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the collection list already has a config when the UI first
        // collects it.
        collectionViewModel.setConfig(config)
        setContent {
            MaterialTheme {
                CompositionLocalProvider(LocalWindowSize provides rememberWindowSize()) {
                    MainActivityContent(config, this)()
                }
            }
        }
    }

    /**
     * For example, two selected contents give an OK result whose EXTRA_STREAM holds their two uris
     * in the selection list's order.
     */
    internal fun finishWithSelection(selection: List<Content>) {
        setResult(
            Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(selection.map { it.uri }))
        )
        // finish comes after setResult, so the caller receives the result that was set.
        finish()
    }

    companion object {
        /**
         * Used as the configuration's selection limit, which the top bar shows through
         * LocalPickerConfig.
         */
        const val MaxSelection = 3
    }
}

/**
 * The picker destination: the picker with the collections; a content opens in the preview, a
 * confirmed selection is the activity's result, and a cancel ends it without one.
 */
@Composable
internal fun PickerGraphContent(
    config: PickerKtConfiguration,
    selectionController: ContentSelectionController,
    collectionListState: Result<List<Collection>>,
    navController: NavHostController,
    activity: MainActivity,
) = CompositionLocalProvider(LocalPickerConfig provides config) {
    // The groups come from the configured types without repeats, so Jpeg, Png and Mp4, for
    // example, give Image and Video. A click sets the preview id before navigating. The referrer
    // is uri-encoded because it is a query value in the route.
    PickerScreen(
        contentGroups = config.mimeTypes.map { it.group }.distinct(),
        collections = collectionListState,
        controller = selectionController,
        onContentClick = { content, referrer ->
            activity.contentPreviewViewModel.preview(content.id)
            navController.navigate("content/preview/${content.id}?referrer=${Uri.encode(referrer)}")
        },
        onSelectionConfirm = { activity.finishWithSelection(it) },
        onPickerCancel = {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        },
    )
}

/**
 * The preview destination: pages over [previewContentList] from [previewContentId]; the select
 * button toggles the shown content, and back returns to the picker.
 */
internal class ContentPreviewLambda(
    private val previewContentList: LazyPagingItems<Content>,
    private val previewContentId: Long,
    private val selectionController: ContentSelectionController,
    private val activity: MainActivity,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        // Each page change moves the preview view model to the content being shown, so the
        // previewed id follows the swipes.
        ContentPreviewScreenBody(
            collectionLazyPagingItems = previewContentList,
            contentId = previewContentId,
            selectionController = selectionController,
            onCurrentContentSelectionClick = { selectionController.toggleSelection(it) },
            onMainPreviewChange = { activity.contentPreviewViewModel.preview(it.id) },
            onBackPress = { navController.navigateUp() },
        )
    }
}
