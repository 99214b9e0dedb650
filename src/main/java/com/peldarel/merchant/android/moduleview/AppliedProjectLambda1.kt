/*
 * Renders one lazy-list item that shows the appliedProject title, passed through selectCountry,
 * inside SectionText.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectCountry

@Composable
public fun LazyItemScope.AppliedProjectLambda1() {
  SectionText(L.appliedProject.title.selectCountry())
}
