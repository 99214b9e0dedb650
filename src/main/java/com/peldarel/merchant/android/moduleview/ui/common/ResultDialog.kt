/*
 * Shows an outcome to the user as a Material AlertDialog, with the title in the theme's h2 style,
 * the message in body1 and OkButtonText as the only button label.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.OkButtonText

/**
 * A titled message with one OK button; OK and dismissing both call [onClick].
 */
@Composable
fun ResultDialog(title: String, message: String, onClick: () -> Unit = ResultDialogNoOp) {
    // Dismissal is handled by ResultDialogDismiss(onClick), not by onClick passed directly.
    AlertDialog(
        onDismissRequest = ResultDialogDismiss(onClick),
        title = { Text(title, style = MaterialTheme.typography.h2) },
        text = { Text(message, style = MaterialTheme.typography.body1) },
        confirmButton = { TextButton(onClick = onClick) { OkButtonText() } }
    )
}
