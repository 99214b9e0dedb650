/*
 * Holds the stored chiller calculator results as Compose state, with a selection flag for each
 * entry and an edit-mode flag. It loads from CoreRepo.db on creation. refreshData reloads the list
 * and clears the selection, and removeSelected deletes the flagged results.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.mellarix.daikinkmm.ChillerCalculatorResult
import com.mellarix.daikinkmm.CoreRepo

class ChillerEfficiencyHistoryModel: ViewModel() {
    var historyList = mutableStateListOf<ChillerCalculatorResult>()
    var appBarEditing by mutableStateOf(false)
    /**
     * Index-aligned with historyList: flag i belongs to result i.
     */
    var selectedList = mutableStateListOf<Boolean>()

    init {
        refreshData()
    }

    /**
     * Clears the list before reloading so entries are not duplicated, then rebuilds the selection
     * flags to match the new size.
     */
    fun refreshData(){
        this.historyList.clear()
        val results = CoreRepo.db.getAllChillerCalculatorResult()

        historyList.addAll(results)

        this.resetSelection()
    }

    fun resetSelection(){
        selectedList.clear()
        for (res in historyList){
            selectedList.add(false)
        }
    }

    /**
     * Each flagged result is removed from the database during the scan, e.g. flags [true, false,
     * true] collect indexes [0, 2], and both lists then drop 2 before 0.
     */
    fun removeSelected(){
        val indexes = ArrayList<Int>()
        for ((index, isSelected) in selectedList.withIndex()){
            if(isSelected){
                val removedResult = historyList[index]
                CoreRepo.db.removeChillerCalculatorResult(removedResult)
                indexes.add(index)
            }
        }
        // remove from the end so earlier indexes stay valid
        indexes.sortDescending()
        for(idx in indexes){
            selectedList.removeAt(idx)
            historyList.removeAt(idx)
        }
    }
}
