/*
 * Builds the lazy-list key for a position by passing the index, and the item at that index, to the
 * supplied key function.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

class CountryListItemKeyFactory(
    private val key: kotlin.jvm.functions.Function2<kotlin.Int, kotlin.Any, kotlin.Any>,
    private val items: List<kotlin.Any>
) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Any> {
    override fun invoke(p1: kotlin.Int): kotlin.Any {
        return key(p1, items[p1])
    }
}
