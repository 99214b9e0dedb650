/*
 * Copy-fax action of the supplier menu dialog: it closes the dialog, puts the fax number on the
 * clipboard and shows a short toast naming the copied number.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.copiedClipboard
import com.mellarix.daikinkmm.fax

class SupplierMenuCopyFaxAction(
    private val clipboardManager: ClipboardManager,
    private val fax: String,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        supplierDialogState.value = false
        clipboardManager.setText(
            AnnotatedString(fax)
        )
        // The text reads as the localized fax label, a colon, the number, then the localized
        // copied message.
        val toast = Toast.makeText(
            context,
            "${L.peldarelDir.title.fax()}: $fax ${L.peldarelDir.message.copiedClipboard()}",
            Toast.LENGTH_SHORT
        )
        toast.show()
    }
}
