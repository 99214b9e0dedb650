package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

/**
 * Closes the video help menu.
 *
 * @property vExpanded expanded state of the video help menu
 */
class ErrorCodeCloseVideoMenuAction(private val vExpanded: MutableState<Boolean>): () -> Unit {
    /**
     * Only collapses the video menu; the PDF menu state is separate.
     */
    override fun invoke() {
        vExpanded.value = false
    }
}
