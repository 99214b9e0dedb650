/*
 * Keeps the training course list, loads it once at construction through a CoreAPI callback, and
 * answers lookups against it. Every lookup reads this shared list, so until the success callback
 * has filled it they return false, null or just "ALL".
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.TrainingCourse

class TrainingCourseModel : PeldarelViewModel() {

    var listCourse = mutableStateListOf<TrainingCourse>()
    var defaultSearchTerm by mutableStateOf("")
    var selectedEquipment: String? = null

    init {
        // On success the whole list is replaced rather than appended to. On failure the list is
        // emptied.
        CoreAPI().trainingCourse(onSuccess = { course ->
            listCourse.clear()
            listCourse.addAll(course)
        }, onFailure = {
            listCourse.clear()
        })
    }

    /**
     * When a course matches targetItemId, defaultSearchTerm is set to the first match's name and
     * the method returns true. Otherwise the term is left unchanged.
     */
    fun linkTargetId() : Boolean {
        val matches = listCourse.filter { it.itemId == targetItemId }
        if (matches.isNotEmpty()) {
            defaultSearchTerm = matches.first().name
            return true
        }
        return false
    }

    /**
     * Duplicates are kept, so two courses on the same equipment give "ALL" plus two equal entries.
     */
    fun equipmentList(): List<String> {
        var result = mutableListOf("ALL").apply {
            addAll(listCourse.map { it.relatedEquipment })
        }
        return result
    }

    fun courseOf(itemId: String): TrainingCourse? {
        val matches = listCourse.filter { it.itemId == itemId }
        return if (matches.isNotEmpty()) {
            matches.first()
        } else {
            null
        }
    }
}
