package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectOption

/**
 * Section header showing the field setting title.
 */
internal val FieldSettingGuide: @Composable LazyItemScope.() -> Unit = {
    SectionText(selectOption(L.fieldSetting.title))

}
