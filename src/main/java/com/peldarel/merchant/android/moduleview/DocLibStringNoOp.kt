package com.peldarel.merchant.android.moduleview

/**
 * Default string callback that does nothing.
 */
private object DocLibStringNoOp : (String) -> Unit {
    /**
     * Used where no text callback is wanted, so the value is ignored.
     */
    override fun invoke(it: String) {
    }
}
