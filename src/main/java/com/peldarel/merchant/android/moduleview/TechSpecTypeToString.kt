/*
 * Turns a type into display text using its own toString result.
 */
package com.peldarel.merchant.android.moduleview

internal object TechSpecTypeToString : Function1<TechSpecModelType, String> {
    override fun invoke(it: TechSpecModelType): String = it.toString()
}
