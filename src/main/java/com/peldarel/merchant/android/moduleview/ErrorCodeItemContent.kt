package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.ActionCard
import com.mellarix.daikinkmm.ErrorCodeAction
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.forModelType

/**
 * Content of one error code action in the lazy list, shown as an [ActionCard].
 *
 * @param items a list of [ErrorCodeAction] to display
 * @param viewModel an [ErrorCodeViewModel] instance, passed on to the click handler
 * @param context an Android [Context], passed on to the click handler
 */
class ErrorCodeItemContent(
    // items to show
    private val items: List<ErrorCodeAction>,
    // used by the click handler
    private val viewModel: ErrorCodeViewModel,
    // used by the click handler
    private val context: Context,
) {
    /**
     * Renders the item at idx; idx must lie in 0 until items.size, or items[idx] throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
            val action = items[idx]
            // The third text reads "<model-type title>: <modelType>", e.g. "Model: X1" if the
            // title resolves to "Model".
            ActionCard(
                action.description,
                action.videoLink,
                "${L.appliedErrorCode.title.forModelType()}: ${action.modelType}",
            ) {
                // Tapping the card hands the action to openErrorCodeAction along with the view
                // model and context.
                ErrorCodeVideoOpener(viewModel, action, context)()
            }
    }
}
