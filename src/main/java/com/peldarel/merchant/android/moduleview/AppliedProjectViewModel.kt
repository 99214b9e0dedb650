/*
 * Holds the applied-project list for a screen and builds a grouped view of it, filtered by system
 * type. When the model is created it asks CoreAPI for system types and projects, then sorts both.
 * It puts a default all-systems entry into the system list and runs filterProjectsBySystem with
 * that entry, so filtered is filled from the start. filterProjectsBySystem stores the chosen
 * system in selectedSystem and rebuilds filtered, and shareText reads that selection together with
 * selectedProject.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.AppliedProject
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.SystemType
import java.util.SortedMap

class AppliedProjectViewModel : PeldarelViewModel() {
    var system = mutableStateListOf<SystemType>()
    var allProjects = mutableStateListOf<AppliedProject>()
    /**
     * Keys are project types in ascending order, and each value keeps the name order of
     * allProjects because groupBy keeps encounter order.
     */
    var filtered =
        mutableStateOf<SortedMap<String, List<AppliedProject>>>(sortedMapOf())

    var selectedSystem = mutableStateOf(SystemType())
    var selectedProject by mutableStateOf(AppliedProject())

    //
    //  Override Definitions
    //
    override fun shareText() : String {
        val projectName = selectedProject.name.let {
            // When the all-systems entry is selected the list mixes systems, so the project's
            // system type is appended; for example, name "Tower" with systemType "Split" becomes
            // "Tower (Split)".
            if( selectedSystem.value.isTypeAll()) {
                "$it (${selectedProject.systemType})"
            } else {
                it
            }
        }
        return with(StringBuilder()) {
            append("$pageTitle\n\n")
            append("$projectName\n\n")
            append("${selectedProject.description}\n\n")
            append("https://share.example/app")
        }.toString()
    }

    //
    //  Public Interfaces
    //
    fun filterProjectsBySystem( type: SystemType) {
        this.selectedSystem.value = type

        val filteredList = this.allProjects.filter {
            // The ALL tag keeps every project whose systemType is non-empty. Any other type keeps
            // only projects whose systemType equals the type's name, so the match is made against
            // name, not tag.
            if (type.tag == "ALL") it.systemType != ""
            else it.systemType == type.name
        }

        // For example, projects of types B, A, B become {A: [one], B: [two]}, with the sections
        // ordered by key.
        filtered.value = filteredList
            .groupBy { it.projectType }
            .toSortedMap()
    }

    init {
        CoreAPI().apply {
            appliedProject(
                onSuccess = { systemTypes, projectList ->
                    this@AppliedProjectViewModel.allProjects.run {
                        clear()
                        addAll(projectList)
                        if( size > 1) {
                            // Sorting by name here means every group built later by groupBy lists
                            // its projects alphabetically.
                            sortBy { it.name }
                        }
                    }

                    SystemType.defaultTypeAll().let { defaultAll ->
                        this@AppliedProjectViewModel.system.run {
                            clear()
                            // The default entry is added before sorting, so its position is set by
                            // its order value, not by being added first.
                            add(defaultAll)
                            addAll(systemTypes)
                            if( size > 1) {
                                sortBy { it.order }
                            }
                        }
                        // filterProjectsBySystem sets the same value again, so the result does not
                        // depend on this assignment.
                        this@AppliedProjectViewModel.selectedSystem.value =
                            defaultAll
                        // This runs only after allProjects has been refilled above, so filtered
                        // reflects the new data.
                        this@AppliedProjectViewModel.filterProjectsBySystem(
                            defaultAll
                        )
                    }
                },
                onFailure = {}
            )
        }
    }
}
