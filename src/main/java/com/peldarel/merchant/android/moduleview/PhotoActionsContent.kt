/*
 * Builds the body of a photo options dialog: a vertical column of full-width text rows, with a
 * cancel button below. Each row first closes the dialog by setting the shared openDialog state to
 * false, then passes its DialogAction and selectedIndex to the onClick callback. The view and
 * remove rows appear only when addingNew is false. When it is true, only the take-photo and
 * library rows sit above cancel.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.text.style.TextAlign
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.cancel
import com.mellarix.daikinkmm.chooseFromPhotoLibrary
import com.mellarix.daikinkmm.remove
import com.mellarix.daikinkmm.takePhoto
import com.mellarix.daikinkmm.view
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peldarel.merchant.android.common.DialogAction
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing

/**
 * Holds the fixed inputs for one showing of the dialog. selectedIndex is passed back unchanged
 * with every action, so the caller can match the action to the item it opened the dialog for.
 */
internal class PhotoActionsContent(
    private val addingNew: Boolean,
    private val openDialog: MutableState<Boolean>,
    private val onClick: (DialogAction, Int) -> Unit,
    private val selectedIndex: Int,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(all = 10.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When addingNew is true these two rows are skipped, leaving two action rows plus
            // cancel; otherwise four action rows are shown.
            if (!addingNew) {
                // Dialog state is cleared before the callback runs, so any code inside onClick
                // already sees openDialog as false.
                DialogRow(
                    onClick = {
                        openDialog.value = false
                        onClick(DialogAction.ViewMedia, selectedIndex)
                    },
                    content = { Text(view(L.general.button), textAlign = TextAlign.Center, style = MaterialTheme.typography.body1) },
                )
                DialogRow(
                    onClick = {
                        openDialog.value = false
                        onClick(DialogAction.RemoveMedia, selectedIndex)
                    },
                    content = { Text(remove(L.general.button), textAlign = TextAlign.Center, style = MaterialTheme.typography.body1) },
                )
            }
            DialogRow(
                onClick = {
                    openDialog.value = false
                    onClick(DialogAction.TakePhoto, selectedIndex)
                },
                content = { Text(takePhoto(L.general.button), textAlign = TextAlign.Center, style = MaterialTheme.typography.body1) },
            )
            DialogRow(
                onClick = {
                    openDialog.value = false
                    onClick(DialogAction.ChooseFromLibrary, selectedIndex)
                },
                content = { Text(chooseFromPhotoLibrary(L.general.button), textAlign = TextAlign.Center, style = MaterialTheme.typography.body1) },
            )
            // Spacer separates the action rows from the cancel row by the theme's rowSpacing
            // height.
            Spacer(modifier = Modifier.height(rowSpacing))
            Row(
                modifier = Modifier.fillMaxWidth().height(rowHeight),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel only closes the dialog and never invokes onClick, so the caller receives
                // no action at all.
                Button(
                    onClick = { openDialog.value = false },
                    modifier = Modifier.fillMaxWidth(),
                    content = { Text(cancel(L.general.button), textAlign = TextAlign.Center, style = MaterialTheme.typography.body1) },
                )
            }
        }
    }
}
