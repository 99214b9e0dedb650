/*
 * A callback that clears dealerDialogState, copies the untrimmed fax number to the clipboard, and
 * shows a short confirming toast.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.mellarix.daikinkmm.copiedClipboard
import com.mellarix.daikinkmm.fax
import com.mellarix.daikinkmm.L

class CopyFaxAction(private val localClipboardManager: ClipboardManager,
                    private val fax: String,
                    private val context: Context): () -> Unit {
    override fun invoke() {
        dealerDialogState.value = false

        localClipboardManager.setText(AnnotatedString(fax))

        // Here fax(...) is the imported function, not the String property. The toast shows the
        // localized title, the raw number, then the copiedClipboard message.
        val toast = Toast.makeText(context, "${fax(L.peldarelDir.title)}: $fax ${copiedClipboard(L.peldarelDir.message)}", Toast.LENGTH_SHORT)
        toast.show()
    }
}
