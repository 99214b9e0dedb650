/*
 * Keeps a name-sorted list of material suppliers, loaded once when the view model is created, and
 * builds plain-text share content for the selected supplier. Both holders are Compose snapshot
 * state, so the UI recomposes when the list fills or the selection changes. filteredListBy
 * searches the loaded list, and shareText reads selectedSupplier, which the UI sets before
 * sharing.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.MaterialSupplier
import com.mellarix.daikinkmm.fax
import com.mellarix.daikinkmm.email
import com.mellarix.daikinkmm.materials
import com.mellarix.daikinkmm.operatingHours
import com.mellarix.daikinkmm.telephone
import com.mellarix.daikinkmm.website

class MaterialSupplierViewModel : PeldarelViewModel() {
    var suppliers: SnapshotStateList<MaterialSupplier> = mutableStateListOf<MaterialSupplier>()
    /**
     * Starts as an empty MaterialSupplier() so shareText has a value to read before any selection
     * is made.
     */
    var selectedSupplier: MutableState<MaterialSupplier> = mutableStateOf(MaterialSupplier())

    init {
        // Clearing before adding means a repeated success callback replaces entries instead of
        // duplicating them; on failure the list stays as it was.
        CoreAPI().materialSupplier(
            { result ->
                suppliers.clear()
                suppliers.addAll(result)
                suppliers.sortBy { it.name }
            },
            { _ ->
                // Load errors are ignored
            }
        )
    }

    /**
     * Case-insensitive substring match over seven text fields; it returns a plain snapshot List
     * that does not update when suppliers changes.
     */
    fun filteredListBy(text: String): List<MaterialSupplier> {
        return suppliers.filter {
            it.name.contains(text, true) ||
                    it.materials.contains(text, true) ||
                    it.website.contains(text, true) ||
                    it.telephone.contains(text, true) ||
                    it.address.contains(text, true) ||
                    it.email.contains(text, true) ||
                    it.fax.contains(text, true)
        }
    }

    override fun shareText(): String {
        val sb = StringBuilder()
        // Title, name and address are always written, with each line ending in a newline.
        sb
            .append(pageTitle + "\n\n")
            .append(selectedSupplier.value.name + "\n")
            .append(selectedSupplier.value.address + "\n")

        // Each optional field is added only when non-null and non-empty, labelled by a localized
        // helper; operating hours and materials put their value on the following line.
        if (selectedSupplier.value.telephone.isNullOrEmpty().not())
            sb.append(telephone(L.peldarelDir.title) + ": " + selectedSupplier.value.telephone.toString() + "\n")

        if (selectedSupplier.value.fax.isNullOrEmpty().not())
            sb.append(fax(L.peldarelDir.title) + ": " + selectedSupplier.value.fax.toString() + "\n")

        if (selectedSupplier.value.email.isNullOrEmpty().not())
            sb.append(email(L.peldarelDir.title) + ": " + selectedSupplier.value.email.toString() + "\n")

        if (selectedSupplier.value.website.isNullOrEmpty().not())
            sb.append(website(L.peldarelDir.title) + ": " + selectedSupplier.value.website.toString() + "\n")

        if (selectedSupplier.value.operatingHours.isNullOrEmpty().not())
            sb.append(operatingHours(L.peldarelDir.title) + ":\n" + selectedSupplier.value.operatingHours.toString() + "\n")

        if (selectedSupplier.value.materials.isNullOrEmpty().not())
            sb.append(materials(L.materialSupplier.title) + ":\n" + selectedSupplier.value.materials.toString() + "\n")

        sb.append("\nhttps://app-link.example/download")

        return sb.toString()
    }

}
