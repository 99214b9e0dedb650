/*
 * Stores the chosen type; the category predicate reads it on its next call, changing which
 * settings pass.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState

internal class SelectedTypeChange(
    private val selectedType: MutableState<TechSpecModelType>,
) : Function1<TechSpecModelType, Unit> {
    override fun invoke(it: TechSpecModelType) {
        selectedType.value = it
    }
}
