/*
 * Holds the dealer list loaded from CoreAPI, the dealer picked for the details dialog, the search
 * filter, and the text shared for that dealer. The list is a snapshot state list, so composables
 * that read it redraw once the response arrives.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.RegionalDealer
import com.mellarix.daikinkmm.email
import com.mellarix.daikinkmm.fax
import com.mellarix.daikinkmm.telephone
import com.mellarix.daikinkmm.website

class DealerDirectoryViewModel: PeldarelViewModel() {
    val dealers = mutableStateListOf<RegionalDealer>()

    /**
     * Snapshot state, so readers redraw when another dealer is selected; it starts as a
     * default-constructed RegionalDealer until a dealer is picked.
     */
    var selectedDealer by mutableStateOf(
        RegionalDealer()
    )

    init {
        // The request starts when the model is created. The success callback clears the list
        // before adding, so a repeated response replaces the list instead of appending to it; the
        // list is then sorted by name.
        CoreAPI().regionalDealerDirectory({ response ->
            dealers.clear()
            dealers.addAll(response)
            if (dealers.size > 1) dealers.sortBy { it.name }
        },{
        })
    }

    /**
     * Case-insensitive substring match on any of six fields, keeping list order: "tan" matches a
     * dealer named "Tanner" or one whose address contains "Tanjong".
     */
    fun filteredDealersBy(searchTerm: String): List<RegionalDealer> {
        val list = mutableListOf<RegionalDealer>()
        dealers.forEach { dealer ->
            val matchFound = dealer.name.contains(searchTerm, true)
                    || dealer.address.contains(searchTerm, true)
                    || dealer.email.contains(searchTerm, true)
                    || dealer.website.contains(searchTerm, true)
                    || dealer.telephone.contains(searchTerm, true)
                    || dealer.fax.contains(searchTerm, true)

            if (matchFound) {
                list.add(dealer)
            }
        }

        return list
    }

    override fun shareText(): String {
        val text = StringBuilder()
        // Lines in order: the page title, a blank line, the dealer name, the address, a blank
        // line, label and value lines for telephone, fax and email, the website as label: value on
        // one line, and a fixed trailing line.
        text.append("$pageTitle\n\n")
            .append("${selectedDealer.name}\n")
            .append("${selectedDealer.address}\n\n")
            .append("${telephone(L.peldarelDir.title)}\n")
            .append("${selectedDealer.telephone}\n")
            .append("${fax(L.peldarelDir.title)}\n")
            .append("${selectedDealer.fax}\n")
            .append("${email(L.peldarelDir.title)}\n")
            .append("${selectedDealer.email}\n")
            .append("${website(L.peldarelDir.title)}: ${selectedDealer.website}\n")
            .append("\nhttps://links.example/dealer-directory")

        return text.toString()
    }
}
