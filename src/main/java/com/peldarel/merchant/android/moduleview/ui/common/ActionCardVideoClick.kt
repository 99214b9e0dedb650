/*
 * Click handler object that forwards each invocation to the supplied video callback.
 */
package com.peldarel.merchant.android.moduleview.ui.common

internal class ActionCardVideoClick(
    private val onClickVideo: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickVideo()
    }
}
