/*
 * Renders one row of a lazy list by looking up the action at the given index in the held list. It
 * shows that action as a card whose click opens its video through OpenVideoAction.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.peldarel.merchant.android.moduleview.ui.common.ActionCard
import com.mellarix.daikinkmm.AppliedErrorCodeAction

class ActionItemContent(
    private val items: List<AppliedErrorCodeAction>,
    private val viewModel: AppliedErrorCodeViewModel,
    private val context: Context
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
// The index must fall within items, or this lookup throws IndexOutOfBoundsException.
val action = items[index]
ActionCard(action.description, action.videoLink, action.subject, OpenVideoAction(viewModel, action, context))
    }
}
