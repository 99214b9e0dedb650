/*
 * Click handler that copies the entry's email address to the clipboard and confirms the copy with
 * a short toast.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.mellarix.daikinkmm.Directory
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.copiedClipboard
import com.mellarix.daikinkmm.email

internal class DirectoryDetailCopyEmailAction (
    private val localClipboardManager: ClipboardManager,
    private val directory: Directory,
    private val context: Context,
    ) : () -> Unit {
    override fun invoke(): Unit {
        localClipboardManager.setText(AnnotatedString(directory.email))
        // The toast joins the localized email label, a colon, the copied address and the localized
        // copied message, in that order.
        Toast.makeText(context, "${email(L.peldarelDir.title)}: ${directory.email} ${copiedClipboard(L.peldarelDir.message)}", Toast.LENGTH_SHORT).show()
    }
}
