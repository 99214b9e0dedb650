/*
 * Holds the blanket warranties that CoreAPI fetches when the model is created, the currently
 * picked warranty, and the text used to share it. filteredListBy reads the live list on every
 * call, so screens see new data as soon as the fetch fills it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.BlanketWarranty
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.compressorWarrantyExpiry
import com.mellarix.daikinkmm.generalWarrantyExpiry
import com.mellarix.daikinkmm.projectAddress

class BlanketWarrantyViewModel: PeldarelViewModel() {
    var warrantyList = mutableStateListOf<BlanketWarranty>()
    /**
     * Starts as a default BlanketWarranty; the screen treats a non-empty name as the sign that a
     * warranty has been picked.
     */
    var selectedWarranty = mutableStateOf<BlanketWarranty>(BlanketWarranty())

    override fun shareText(): String {
        // The text is the page title, then the name, then each localized label on its own line
        // followed by its value.
        return with(StringBuilder()) {
            append("$pageTitle\n\n")
            append("${selectedWarranty.value.name}\n\n")
            append("${L.blanketWarranty.title.projectAddress()}\n${selectedWarranty.value.address}\n")
            append("${L.blanketWarranty.title.generalWarrantyExpiry()}\n${selectedWarranty.value.generalWarrantyExpiry}\n")
            append("${L.blanketWarranty.title.compressorWarrantyExpiry()}\n${selectedWarranty.value.compressorWarrantyExpiry}\n")
            append("\nhttps://share.example/app")
        }.toString()
    }

    fun filteredListBy( text: String) : List<BlanketWarranty> {
        // The match is case-insensitive and on the name only, and the list's order is kept.
        return warrantyList.filter { it.name.contains(text, ignoreCase = true) }
    }

    init {
        // Success replaces the whole list, so a repeated callback does not add duplicates, and
        // failure leaves the list as it was.
        CoreAPI().blanketWarranty(onSuccess = {
            this.warrantyList.clear()
            this.warrantyList.addAll(it)
        }, onFailure = {})
    }
}
