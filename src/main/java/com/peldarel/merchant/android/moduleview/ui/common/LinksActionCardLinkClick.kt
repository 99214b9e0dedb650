/*
 * Link click handler that reports its stored index and link string to the caller's callback.
 */
package com.peldarel.merchant.android.moduleview.ui.common

internal class LinksActionCardLinkClick(
    private val onClickLink: (Int, String) -> Unit,
    private val index: Int,
    private val link: String
) : () -> Unit {
    override fun invoke() {
        onClickLink(index, link)
    }
}
