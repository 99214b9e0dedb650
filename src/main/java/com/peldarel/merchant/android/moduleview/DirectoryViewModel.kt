/*
 * Loads branch directory entries and states from a remote call, tracks the chosen state and entry,
 * and builds share text for each. The load callback fills both lists and selects the first state.
 * currentStateDirectories then narrows the directories to that state, while shareText describes
 * the selected state and shareDetailText the selected directory entry.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.Directory
import com.mellarix.daikinkmm.DirectoryState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.email
import com.mellarix.daikinkmm.fax
import com.mellarix.daikinkmm.mainLineHours
import com.mellarix.daikinkmm.operatingHours
import com.mellarix.daikinkmm.telephone
import com.mellarix.daikinkmm.website

class DirectoryViewModel : PeldarelViewModel() {
    var directories = mutableStateListOf<Directory>()
    var states = mutableStateListOf<DirectoryState>()
    var selectedState =
        mutableStateOf(DirectoryState())
    var selectedDirectory =
        mutableStateOf(Directory())

    init {
        // The failure callback does nothing, so on failure both lists stay empty and selectedState
        // keeps its default empty DirectoryState.
        CoreAPI().peldarelDirectory({ directoryData, stateData ->
            directories.clear()
            directories.addAll(directoryData)
            if (directories.size > 1)
                // This sorts numerically, so "10" comes after "9". An orderId that is not an
                // integer string makes toInt throw.
                directories.sortBy { it.orderId.toInt() }
            states.clear()
            states.addAll(stateData)
            if (states.size > 0)
                selectedState.value = states.first()
        }, {})
    }

    fun currentStateDirectories(): List<Directory> {
        // The list is recomputed on every call from the current selection, so it follows changes
        // to selectedState without extra bookkeeping.
        return directories.filter { it.stateId == selectedState.value.itemId }
    }

    override fun shareText(): String {
        val sb = StringBuilder().apply {
            append(pageTitle + "\n\n")
            append(selectedState.value.branchName + "\n")
            append(selectedState.value.address + "\n")
            append(L.peldarelDir.title.operatingHours() + "\n${selectedState.value.operatingHours}" + "\n\n")
            append(L.peldarelDir.title.mainLineHours() + "\n${selectedState.value.mainLineOperatingHours}" + "\n\n")
            append(L.peldarelDir.title.website() + ": ${selectedState.value.website}" + "\n\n")

            append("\nhttps://share.example/app")
        }

        return sb.toString()
    }

    /**
     * This text describes selectedDirectory rather than the state, giving its name, telephone, fax
     * and email.
     */
    fun shareDetailText(): String {
        val sb = StringBuilder().apply {
            append(pageTitle + "\n")
            append(selectedDirectory.value.name + "\n\n")
            append(L.peldarelDir.title.telephone() + "\n${selectedDirectory.value.telephone}\n")
            append(L.peldarelDir.title.fax() + "\n${selectedDirectory.value.fax}\n")
            append(L.peldarelDir.title.email() + ": ${selectedDirectory.value.email}" + "\n\n")

            append("\nhttps://share.example/app")
        }

        return sb.toString()
    }
}
