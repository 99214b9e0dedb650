/*
 * Holds the state shared by the additional-charge screens: the calculators parsed from a bundled
 * asset, plus the current calculator, model and capacity choice. All of it is Compose state, so
 * screens that read it recompose when it changes. loadData fills the list on a background
 * coroutine, calculatorOf looks a calculator up in it, and resetState clears the model and
 * capacity choice.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.CoreAPI
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdditionalChargesViewModel : PeldarelViewModel() {
    var calculators: SnapshotStateList<AddChargeCalculator> = mutableStateListOf<AddChargeCalculator>()

    var selectedCalc: AddChargeCalculator by mutableStateOf(
        AddChargeCalculator("0", "", "", null, null, null, emptyList())
    )
    var selectedModel: String by mutableStateOf("")
    /**
     * -1 means no capacity is chosen; resetState restores that value.
     */
    var selectedCapacityIndex: Int by mutableStateOf(-1)

    fun loadData(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val fileName = "addcharge-SG.json"
                val jsonStr = context.assets.open(fileName)
                    .bufferedReader(Charsets.UTF_8)
                    .use { it.readText() }
                val result = CoreAPI().additionalCharges(jsonStr)

                // Clearing before adding makes a repeated load replace the list rather than append
                // to it; only an IOException is caught.
                calculators.clear()
                calculators.addAll(result)
            } catch (io: IOException) {
                io.printStackTrace()
            }
        }
    }

    /**
     * Returns the first calculator with the given itemId, or null when none matches, including
     * while the list is still empty.
     */
    fun calculatorOf(itemId: String): AddChargeCalculator? =
        calculators.filter { it.itemId == itemId }.let {
            if (it.isNotEmpty()) {
                it.first()
            } else {
                null
            }
        }

    fun resetState() {
        selectedModel = ""
        selectedCapacityIndex = -1
    }
}
