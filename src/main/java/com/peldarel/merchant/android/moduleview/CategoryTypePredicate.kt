/*
 * Keeps a field setting only when its lowercased category equals the code of the currently
 * selected type, read fresh on each call.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.FieldSetting

internal class CategoryTypePredicate(
    private val selectedType: MutableState<TechSpecModelType>,
) : Function1<FieldSetting, Boolean> {
    override fun invoke(value: FieldSetting): Boolean {
        val type = value.categoryType.lowercase()
        val typeCode = selectedType.value.code()
        return type == typeCode
    }
}
