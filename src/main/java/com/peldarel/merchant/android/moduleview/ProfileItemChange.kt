/*
 * Sets SalutationProperty to the item fixed when this handler is built, so each choice gets its
 * own instance.
 */
package com.peldarel.merchant.android.moduleview

class ProfileItemChange(private val model: ProfileViewModel, private val item: String) : () -> Unit {
    override fun invoke() {
        model.onProfileChange(SalutationProperty, item)
    }
}
