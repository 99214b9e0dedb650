/*
 * Handles a click on one state row by passing the CountryState at its stored index to the
 * callback; the clicked text argument is unused.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

internal class CountryStateListItemClick(
    private val filteredList: kotlin.jvm.internal.Ref.ObjectRef<List<com.mellarix.daikinkmm.CountryState>>,
    private val index: kotlin.Int,
    private val onItemClick: kotlin.jvm.functions.Function1<com.mellarix.daikinkmm.CountryState, kotlin.Unit>
) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(p1: kotlin.String) {
        // The ref is dereferenced at click time, so the list it holds then is the one indexed.
        onItemClick(filteredList.element[index])
    }
}
