/*
 * Returns null as the content type for every row; reading items first throws on an out-of-range
 * index.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

class CountryListItemContentType(
    private val items: List<kotlin.Any>
) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Any?> {
    override fun invoke(p1: kotlin.Int): kotlin.Any? {
        items[p1]
        return null
    }
}
