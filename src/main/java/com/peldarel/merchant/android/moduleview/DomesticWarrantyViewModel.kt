/*
 * Fetches the domestic warranty PDF link through CoreAPI on creation and exposes it, with a
 * loading flag, as Compose state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI

class DomesticWarrantyViewModel: PeldarelViewModel() {
    var pdfLink: String by mutableStateOf("")

    var loading: Boolean by mutableStateOf(false)

    init {
        refreshApi()
    }

    fun refreshApi() {
        // Either callback clears loading; on failure pdfLink keeps its previous value.
        loading = true
        CoreAPI().domesticWarranty({ pdf ->
            loading = false
            pdfLink = pdf
        }, {
            loading = false
        })
    }
}
