/*
 * A callback that clears dealerDialogState, puts the email on the clipboard as an AnnotatedString,
 * and shows a short toast confirming the copy.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.mellarix.daikinkmm.copiedClipboard
import com.mellarix.daikinkmm.email
import com.mellarix.daikinkmm.L

class CopyEmailAction(private val localClipboardManager: ClipboardManager,
                      private val email: String,
                      private val context: Context): () -> Unit {
    override fun invoke() {
        dealerDialogState.value = false

        localClipboardManager.setText(AnnotatedString(email))

        // Inside the template, email(...) resolves to the imported function rather than the String
        // property, because String has no invoke. The toast text is that title, the raw email,
        // then the copiedClipboard message.
        val toast = Toast.makeText(context, "${email(L.peldarelDir.title)}: $email ${copiedClipboard(L.peldarelDir.message)}", Toast.LENGTH_SHORT)

        toast.show()
    }
}
