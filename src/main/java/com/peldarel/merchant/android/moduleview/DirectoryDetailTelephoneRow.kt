/*
 * Lazy-list item that shows the entry's telephone number as a tappable form row. A tap runs
 * DirectoryDetailCallAction, which logs the call under the app bar's module name and opens the
 * phone dialog through the shared openPhoneDialog state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.mellarix.daikinkmm.Directory
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.telephone

internal class DirectoryDetailTelephoneRow (
    private val directory: Directory,
    private val appBarState: AppBarState,
    private val openPhoneDialog: MutableState<Boolean>,
    ) : @Composable (LazyItemScope) -> Unit {
        
    @Composable
    override fun invoke(p1: LazyItemScope): Unit {
        
        // The tap itself does not dial; it only logs the call and sets the flag.
        FormButtonRow(
            title = telephone(L.peldarelDir.title),
            value = directory.telephone,
            placeholder = "",
            onClick = DirectoryDetailCallAction(appBarState, directory, openPhoneDialog)
        )
    }
}
