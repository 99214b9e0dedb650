package com.peldarel.merchant.android.moduleview

/**
 * Option label mapper: shows each option text as it is.
 * */
private object Vrv4ScreenIdentityFour : (Int, String) -> String {
    /**
     * The index is ignored, so the label is always the option text.
     */
    override fun invoke(index: Int, selectedValue: String): String = selectedValue
}
