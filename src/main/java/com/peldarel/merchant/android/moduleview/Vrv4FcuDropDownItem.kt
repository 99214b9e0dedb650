/*
 * Wraps one FCU dropdown for a lazy list row. It passes this item's current value and choices to
 * FcuDropDown, and writes each new choice into the view model's fcuModelsInput under this item's
 * key.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Dropdown item for showing of list of FCU available for selection.
 * */
private class Vrv4FcuDropDownItem(private val key: String, private val value: String,
                          private val values: List<String>, private val viewModel: Vrv4ViewModel) {

    /**
     * Declared on LazyItemScope, so it can only be called inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.Content() {
        FcuDropDown(key, value, values, { viewModel.fcuModelsInput[key] = it },
            modifier = Modifier.widthIn(min = 75.dp, max = 85.dp))
    }
}
