/*
 * Holds the selected module and permission state for a module-permission screen, and sends module
 * password requests. requestPermission sets the loading flag, calls modulePasswordRequest, clears
 * the flag in either outcome and passes success plus a localized message to the caller.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Module
import com.mellarix.daikinkmm.ModulePermission
import com.mellarix.daikinkmm.requestFailed
import com.mellarix.daikinkmm.requestSent

class ModulePermissionViewModel : PeldarelViewModel() {
    var selectedModule : Module by mutableStateOf(Module())
    var permission : ModulePermission? = null

    fun requestPermission(moduleId:String,onCompleted:(success: Boolean, message: String) -> Unit) {
        setApiLoading(true)

        CoreAPI().modulePasswordRequest(
            moduleId,
            {
                setApiLoading(false)
                onCompleted(true, L.general.message.requestSent())
            },
            { error ->
                setApiLoading(false)
                // The error value is not used, so every failure reports the same generic message.
                onCompleted(false, L.general.message.requestFailed())
            },
        )
    }
}
