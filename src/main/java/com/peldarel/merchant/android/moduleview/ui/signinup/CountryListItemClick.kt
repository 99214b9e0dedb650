/*
 * Handles a click on one country row by passing the country at its stored index to the callback,
 * and ignores the clicked text.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

internal class CountryListItemClick(
    private val filteredList: kotlin.jvm.internal.Ref.ObjectRef<List<com.mellarix.daikinkmm.Country>>,
    private val index: kotlin.Int,
    private val onItemClick: kotlin.jvm.functions.Function1<com.mellarix.daikinkmm.Country, kotlin.Unit>
) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(p1: kotlin.String) {
        // The list is read from the ref when the click happens, not when this handler was created.
        onItemClick(filteredList.element[index])
    }
}
