package io.elvitec.pickerkt.ui.viewer

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The id of the content the preview shows; null until one is opened.
 */
class ContentPreviewViewModel : ViewModel() {
    private val _previewContentId = MutableStateFlow<Long?>(null)
    val previewContentId: StateFlow<Long?> = _previewContentId

    fun preview(contentId: Long) {
        _previewContentId.value = contentId
    }
}
