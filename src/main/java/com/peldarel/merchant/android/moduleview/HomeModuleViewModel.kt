/*
 * Fetches the merchant's modules, settings, permissions, languages and measurement systems from
 * CoreAPI().moduleList and holds them in Compose snapshot lists, so UI that reads them recomposes
 * when they change. A successful fetch clears and refills every list in place, and a failure only
 * turns the loading flag off. The navigation queries treat listModule as a flat tree: a module's
 * children are the entries whose parentModuleId equals its itemId, and roots carry parentModuleId
 * "0". Permission checks join ModulePermission.moduleId to Module.itemId.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.Language
import com.mellarix.daikinkmm.MeasurementSystem
import com.mellarix.daikinkmm.Module
import com.mellarix.daikinkmm.ModulePermission
import com.mellarix.daikinkmm.ModulePermissionType
import com.mellarix.daikinkmm.statusEnumType

class HomeModuleViewModel : PeldarelViewModel() {

    var listModule: SnapshotStateList<Module> = mutableStateListOf()
    var listSetting: SnapshotStateList<Module> = mutableStateListOf()
    var listPermission: SnapshotStateList<ModulePermission> = mutableStateListOf()
    var listLanguage: SnapshotStateList<Language> = mutableStateListOf()
    var listMeasurementSystem: SnapshotStateList<MeasurementSystem> =
        mutableStateListOf()

    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Loading is switched on before the call and off in both callbacks, so neither outcome leaves
     * it set.
     */
    fun refreshModules() {
        setApiLoading(true)
        CoreAPI().moduleList(
            onSuccess = { moduleInfo ->
                listModule.clear()
                listSetting.clear()

                val modules = moduleInfo.moduleList
                    .filter {
                        // Only modules whose access is "visible" or "limited", in any letter case,
                        // are kept, sorted by ascending orderId. Permissions, languages and
                        // measurement systems below are copied unfiltered.
                        it.access.lowercase() == "visible" || it.access.lowercase() == "limited"
                    }.sortedBy { it.orderId }

                val settings = moduleInfo.settings
                    .filter {
                        it.access.lowercase() == "visible" || it.access.lowercase() == "limited"
                    }.sortedBy { it.orderId }

                listModule.addAll(modules)
                listSetting.addAll(settings)
                listPermission.clear()
                listPermission.addAll(moduleInfo.permissionList)
                listLanguage.clear()
                listLanguage.addAll(moduleInfo.languageSupported)
                listMeasurementSystem.clear()
                listMeasurementSystem.addAll(moduleInfo.measurementSystemSupported)

                setApiLoading(false)
            },
            onFailure = { _ ->
                setApiLoading(false)
            }
        )
    }

    // The names the home navigation reads the module tree by.
    fun getRootModuleArray(): List<Module> = nextLevelModules() ?: listOf()

    /**
     * True when at least one loaded module names this module's itemId as its parent.
     */
    fun containNextLevel(module: Module): Boolean = !nextLevelModules(module).isNullOrEmpty()

    fun findModuleWithItemID(itemId: String): Module? = listModule.firstOrNull { it.itemId == itemId }

    fun subModulesOf(module: Module): List<Module>? = nextLevelModules(module)

    fun loadData() = refreshModules()

    /**
     * When several modules share a name, the last one in listModule order is returned. With
     * "Sales" at orderId 1 and 4, the one at 4 wins.
     */
    fun moduleOf(name: String): Module? {
        val results = listModule.filter { it.name == name }
        return if (results.isNotEmpty()) results.last() else null
    }

    /**
     * A null parent selects the roots, those with parentModuleId "0". A parent selects its direct
     * children. Both results are sorted by orderId.
     */
    fun nextLevelModules(parent: Module? = null): List<Module>? {
        return if (parent == null) {
            listModule.filter { it.parentModuleId == "0" }.sortedBy { it.orderId }
        } else {
            listModule.filter { it.parentModuleId == parent.itemId }.sortedBy { it.orderId }
        }
    }

    /**
     * A level "0" module gets the whole listModule back, not only the roots. Any other module gets
     * the siblings sharing its level and parent, itself included.
     */
    fun parentLevelModules(parent: Module): List<Module> {
        return if (parent.level == "0") listModule
        else listModule.filter {
            it.level == parent.level && it.parentModuleId == parent.parentModuleId
        }
    }

    /**
     * If several permissions match the module, the first in listPermission order is used.
     */
    fun modulePermissionOf(module: Module): ModulePermission? {
        val result = listPermission.filter { it.moduleId == module.itemId }
        return if (result.isNotEmpty()) result.first() else null
    }

    /**
     * Only "limited" modules can need a permission prompt. One with no matching permission, or
     * with a status other than Allowed, returns true. Any other access, such as "visible", returns
     * false.
     */
    fun showPermissionForModule(module: Module): Boolean {
        return when (module.access.lowercase()) {
            "limited" -> {
                val permission = modulePermissionOf(module)
                if (permission != null) {
                    when (permission.statusEnumType()) {
                        ModulePermissionType.Allowed -> {
                            false
                        }

                        else -> {
                            true
                        }
                    }
                } else {
                    true
                }
            }

            else -> false
        }
    }

    /**
     * This block is declared after the list properties, so they are already initialised when the
     * first refresh runs at construction.
     */
    init {
        refreshModules()
    }
}
