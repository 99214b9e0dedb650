/*
 * Exposes useful links as Compose state, loaded from CoreAPI once per instance and sorted,
 * alongside a separately held selected link.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.UsefulLink

class UsefulLinkViewModel: PeldarelViewModel() {

    var links: SnapshotStateList<UsefulLink> = mutableStateListOf<UsefulLink>()

    /**
     * Starts as an empty UsefulLink rather than null.
     */
    var selectedLink: MutableState<UsefulLink> = mutableStateOf(UsefulLink())

    init {
        CoreAPI().usefulLinks({ data ->
            links.clear()
            links.addAll(data)
            // A stable sort by ascending orderId, so equal ids keep their received order.
            links.sortBy { it.orderId }
        },{})
    }
}
