/*
 * Search callback that ignores its term and always returns an empty module list.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.Module

object EmptySearchResults : (String) -> List<Module> {
    override fun invoke(searchTerm: String) = listOf<Module>()
}
