/*
 * Loads the pressure sensors when the view model is created, keeps them sorted by category name,
 * and tracks the sensor chosen for sharing.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.PressureSensor

class PressureSensorViewModel : PeldarelViewModel() {

    var listPressureSensor = mutableStateListOf<PressureSensor>()
    var selectedItem by mutableStateOf(PressureSensor())
    var defaultSearchTerm by mutableStateOf("")

    init {

        // The success callback clears before adding, so a repeated response replaces the list;
        // sorting is skipped when there are zero or one entries.
        CoreAPI().pressureSensor({ response ->
            listPressureSensor.clear()
            listPressureSensor.addAll(response)

            if(listPressureSensor.size > 1) {
                listPressureSensor
                    .sortBy { it.categoryName }
            }

        }, {
            // Loading errors are ignored
        })
    }

    override fun shareText(): String {
        // The text is the page title, the selected sensor's category and description, then a fixed
        // closing line.
        var output = "${getPageTitle()}\n\n"
        output += "${selectedItem.categoryName}\n"
        output += "${selectedItem.description}\n"
        output += "\nhttps://links.example/app"

        return output
    }

}
