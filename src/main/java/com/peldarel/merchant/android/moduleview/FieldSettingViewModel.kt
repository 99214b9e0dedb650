/*
 * Loads field settings once, when the view model is created, and keeps them in an observable list
 * sorted by name.
 */
package com.peldarel.merchant.android.moduleview

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.FieldSetting

class FieldSettingViewModel : PeldarelViewModel() {
    var settings: SnapshotStateList<FieldSetting> = mutableStateListOf<FieldSetting>()
    var selectedSetting = mutableStateOf(FieldSetting())

    init {
        // On success the list is cleared, refilled and sorted by name, so a repeated result
        // replaces the old entries rather than appending to them. On failure the list is left as
        // it was, and the error is logged.
        CoreAPI().fieldSettings({ items ->
            settings.clear()
            settings.addAll(items)
            settings.sortBy { it.name }
        }, {
            // failures are logged
            Log.e("FieldSettingViewModel", "Failed to load field settings", it)
        })
    }
}
