/*
 * Click action that points the view model at the operation-check diagram drawable, then sets the
 * flag that shows the diagram.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.R

class  OpenDiagramAction (
    private val viewModel: OperationCheckerViewModel,
    private val showDiagram : MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        viewModel.diagramID = R.drawable.opcheckdiagram
        showDiagram.value = true
    }
}
