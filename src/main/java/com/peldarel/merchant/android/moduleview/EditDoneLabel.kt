/*
 * Label for the history edit button, read from the model's appBarEditing flag so the text follows
 * the current mode.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.done
import com.mellarix.daikinkmm.edit

internal class EditDoneLabel(private val vm: ChillerEfficiencyHistoryModel) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = if (vm.appBarEditing) L.general.button.done() else L.general.button.edit(),
            style = MaterialTheme.typography.body1
        )
    }
}
