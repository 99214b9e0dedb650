/*
 * Holds the emergency settings shown by the search screen, loaded once when the view model is
 * created.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.EmergencySetting

class EmergencySettingViewModel: PeldarelViewModel() {
    var settings: SnapshotStateList<EmergencySetting> = mutableStateListOf<EmergencySetting>()
    var selectedSetting: MutableState<EmergencySetting> = mutableStateOf(EmergencySetting())

    init{

        // On success the list is replaced and sorted by name; errors leave it unchanged, so it
        // stays empty if the first load fails.
        CoreAPI().emergencySettings({ categoryList ->
            settings.clear()
            settings.addAll(categoryList)

            if(settings.size > 1) settings.sortBy { it.name }

        },{
            // errors are ignored
        })

    }

}
