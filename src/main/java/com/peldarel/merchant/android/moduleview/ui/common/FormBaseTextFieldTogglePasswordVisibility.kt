/*
 * Each call negates the shared Boolean state, so whoever reads that state sees it flip between
 * true and false.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.runtime.MutableState

private class FormBaseTextFieldTogglePasswordVisibility(
  private val passwordVisibility: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        passwordVisibility.value = !passwordVisibility.value
    }
}
