/*
 * Loads the remote-control list once on creation, sorted by name. It holds the chosen controller,
 * type and topic, and derives the type and topic lists from them. A failed load leaves the list
 * empty.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.mutableStateListOf
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.RemoteControl
import com.mellarix.daikinkmm.RemoteControlDetail
import com.mellarix.daikinkmm.RemoteControlType

class RemoteControlViewModel : PeldarelViewModel() {
    var controls = mutableStateListOf<RemoteControl>()

    /**
     * These are plain properties, not snapshot state, so writing them does not by itself schedule
     * a recomposition.
     */
    var selectedController: RemoteControl? = null
    var selectedControllerType: RemoteControlType? = null
    var selectedDetail: RemoteControlDetail? = null

    init {
        CoreAPI().remoteControlInfo({
            controls.clear()
            controls.addAll(it)
            controls.sortBy { item -> item.name }
        }, {})
    }

    /**
     * Returns an empty list when no controller is selected or the selected controller has no type
     * list.
     */
    fun currentControllerTypes(): List<RemoteControlType> {
       val c = selectedController?.type
        return c ?: listOf()
    }

    fun currentControllerDetails(): List<RemoteControlDetail> {
        val c = selectedControllerType?.info
        return c ?: listOf()
    }
}
