/*
 * Declares a view model that adds nothing to PeldarelViewModel.
 */
package com.peldarel.merchant.android.moduleview

import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel

class LanguageViewModel : PeldarelViewModel()
