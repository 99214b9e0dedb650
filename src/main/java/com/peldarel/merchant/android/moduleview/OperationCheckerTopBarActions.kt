/*
 * Top bar actions for the operation checker: one text button that resets the form through the view
 * model.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

class OperationCheckerTopBarActions(private val viewModel: OperationCheckerViewModel)
    : @Composable (RowScope) -> Unit {
    /**
     * The row scope is received but not used; the button is placed directly.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        TextButton(onClick = ResetFormAction(viewModel))
        { ResetFormText() }
    }
}
