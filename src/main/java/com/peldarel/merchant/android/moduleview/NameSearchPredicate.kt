/*
 * Keeps settings whose name contains the current search term, ignoring case; an empty term matches
 * every setting.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.FieldSetting

internal class NameSearchPredicate(
    private val searchTerm: MutableState<String>,
) : Function1<FieldSetting, Boolean> {
    override fun invoke(value: FieldSetting): Boolean {
        return value.name.contains(searchTerm.value, ignoreCase = true)
    }
}
