package com.peldarel.merchant.android.moduleview.ui.common

private open class TextListItemCallback {
    /**
     * The companion itself is the (String) -> Unit, so the class name works as a click handler
     * that does nothing.
     */
    companion object : (String) -> Unit {
        override fun invoke(text: String) {
            // default click handler that ignores the click
        }
    }
}
