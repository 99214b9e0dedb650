/*
 * Suspending history refresh that leaves edit mode before it reloads the model's data.
 */
package com.peldarel.merchant.android.moduleview

import kotlinx.coroutines.CoroutineScope

internal class RefreshHistoryAction(private val vm: ChillerEfficiencyHistoryModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.appBarEditing = false
        vm.refreshData()
    }
}
