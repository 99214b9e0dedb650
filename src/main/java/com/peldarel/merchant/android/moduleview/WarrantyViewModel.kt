/*
 * Starts loading the equipment warranty terms text as soon as the model is created and exposes it
 * for display and sharing.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.contentUnavailable

class WarrantyViewModel : PeldarelViewModel() {
    var tnc: String by mutableStateOf("")

    /**
     * tnc stays empty until a callback sets it. On failure it holds the contentUnavailable message
     * instead.
     */
    init {
        CoreAPI().equipmentWarrantyTnC(
            { content -> tnc = content },
            { tnc = contentUnavailable(L.error.message) }
        )
    }

    /**
     * Returns empty while tnc is empty, for example before loading finishes. Otherwise it joins
     * the title, a blank line, the terms and a download link.
     */
    override fun shareText(): String {
        return if (tnc.isNotEmpty()) "$pageTitle\n\n$tnc\nhttps://app-download.example/merchant" else ""
    }
}
