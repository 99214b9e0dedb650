/*
 * Every row gets a null content type, but items is indexed first, so an out-of-range index throws.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

class CountryStateListItemContentType(
    private val items: List<kotlin.Any>
) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Any?> {
    override fun invoke(p1: kotlin.Int): kotlin.Any? {
        items[p1]
        return null
    }
}
