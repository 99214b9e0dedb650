/*
 * Click action that closes the supplier dialog, puts the given email address on the clipboard as
 * an AnnotatedString, and then shows a short toast confirming the copy.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.copiedClipboard
import com.mellarix.daikinkmm.email

internal class SupplierCopyEmailAction(
    private val clipboardManager: ClipboardManager,
    private val email: String,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        supplierDialogState.value = false
        clipboardManager.setText(AnnotatedString(email))
        // The toast text is built as "<email title>: <address> <copied message>" from the
        // L.peldarelDir strings.
        Toast.makeText(
            context,
            "${L.peldarelDir.title.email()}: $email ${L.peldarelDir.message.copiedClipboard()}",
            Toast.LENGTH_SHORT
        ).show()
    }
}
