/*
 * Loads the control card data once, at creation, into Compose state. The FCU model and adapter
 * card selections are kept here, and the two together pick one model-to-adapter entry from the
 * loaded card. That entry drives the shareable text.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.AdapterCard
import com.mellarix.daikinkmm.ControlCard
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.FcuModel
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.ModelAdapterMapInfo
import com.mellarix.daikinkmm.selectAdapter
import com.mellarix.daikinkmm.selectFcu
import com.mellarix.daikinkmm.supportedApplication
import com.mellarix.daikinkmm.supportedFeatures

class ControlCardViewModel: PeldarelViewModel() {
    /**
     * A failed fetch leaves the default, empty ControlCard in place.
     */
    var card: MutableState<ControlCard> = mutableStateOf(ControlCard())
    /**
     * Plain fields, not Compose state, so changing the selection does not recompose anything by
     * itself.
     */
    var selectedFCUModel = FcuModel()
    var selectedAdapterCard = AdapterCard()

    init {
        CoreAPI().controlCardInfo(
            onSuccess = { card.value = it },
            onFailure = {},
        )
    }

    fun selectedModelCardMapInfo(): ModelAdapterMapInfo? {
        // Both ids must match; for example, a model with itemId 3 and an adapter with itemId 7
        // select the first entry with modelId 3 and adapterId 7, and null is returned if there is
        // none.
        val modelAdapterMapInfo = card.value.modelAdapterMapInfo.filter { it.modelId == selectedFCUModel.itemId && it.adapterId == selectedAdapterCard.itemId }
        return if (modelAdapterMapInfo.isNotEmpty()) modelAdapterMapInfo.first() else null
    }

    /**
     * Returns an empty string when the current selection has no matching entry.
     */
    override fun shareText(): String {
        val modelAdapterMapInfo = selectedModelCardMapInfo()
        return if (modelAdapterMapInfo != null) {
            // Each application and feature is placed on its own line.
            val applications = modelAdapterMapInfo.applications.joinToString("\n")
            val features = modelAdapterMapInfo.features.joinToString("\n")

            var str = ""

            str += "${this.pageTitle}\n\n"

            str += "${selectFcu(L.controlCard.title)}\n${selectedFCUModel.name}\n\n"

            str += "${selectAdapter(L.controlCard.title)}\n${selectedAdapterCard.name}\n${selectedAdapterCard.description}\n\n"

            str += "${supportedApplication(L.controlCard.title)}\n$applications\n\n"

            str += "${supportedFeatures(L.controlCard.title)}\n$features\n\n"

            // The previous section already ends in two newlines, so this leaves two blank lines
            // before the fixed link that closes the text.
            str += "\nhttps://bit.ly/3VIPUEa"

            str
        } else
            ""
    }
}
