/*
 * Lazy-list item that shows the directory entry's fax number as a tappable form row. A tap copies
 * the number through DirectoryDetailCopyFaxAction, using the clipboard manager and context passed
 * in.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ClipboardManager
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.mellarix.daikinkmm.Directory
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.fax

internal class DirectoryDetailFaxRow (
    private val directory: Directory,
    private val localClipboardManager: ClipboardManager,
    private val context: Context,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope): Unit {

        // The LazyItemScope parameter goes unused, so only the constructor values feed this row.
        FormButtonRow(
            title = fax(L.peldarelDir.title),
            value = directory.fax,
            placeholder = "",
            onClick = DirectoryDetailCopyFaxAction(localClipboardManager, directory, context)
        )
    }
}
