/*
 * Click handler for the telephone row that logs a CALL event with the module name, the entry name
 * and the number, then raises the shared openPhoneDialog flag.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.Directory
import com.mellarix.daikinkmm.LogAction

internal class DirectoryDetailCallAction (
    private val appBarState: AppBarState,
    private val directory: Directory,
    private val openPhoneDialog: MutableState<Boolean>
    ) : () -> Unit {

    override fun invoke(): Unit {
        CoreAPI().feedLog(appBarState.moduleName, directory.name, directory.telephone, LogAction.CALL)
        // The other detail actions clear this same flag later.
        openPhoneDialog.value = true
    }
}
