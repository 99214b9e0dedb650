/*
 * Flips the history model's edit mode, and leaving edit mode also clears the current selection.
 */
package com.peldarel.merchant.android.moduleview

internal class ToggleEditAction(private val vm: ChillerEfficiencyHistoryModel) : () -> Unit {
    override fun invoke() {
        vm.appBarEditing = !vm.appBarEditing
        if (!vm.appBarEditing) {
            vm.resetSelection()
        }
    }
}
