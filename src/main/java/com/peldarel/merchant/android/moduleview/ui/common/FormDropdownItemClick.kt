/*
 * Dropdown item click that passes its stored index and item to the selection callback first, then
 * requests dismissal of the menu.
 */
package com.peldarel.merchant.android.moduleview.ui.common

internal class FormDropdownItemClick(
    private val onClick: (Int, Any?) -> Unit,
    private val index: Int,
    private val item: Any?,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick(index, item)
        onDismissRequest()
    }
}
