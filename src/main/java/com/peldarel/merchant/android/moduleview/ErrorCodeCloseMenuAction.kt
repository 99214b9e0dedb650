package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

/**
 * Closes the PDF help menu.
 *
 * @property pExpanded expanded state of the PDF help menu
 */
class ErrorCodeCloseMenuAction(private val pExpanded: MutableState<Boolean>) : () -> Unit {
    /**
     * Only collapses the menu; the document list is left unchanged.
     */
    override fun invoke() {
        pExpanded.value = false
    }
}
