package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.DocLibCategory

/**
 * Default category click handler that does nothing.
 */
private object DocLibCategoryClickNoOp : (DocLibCategory) -> Unit {
    /**
     * Used where no category handling is wanted, so a category click is ignored.
     */
    override fun invoke(docLibItem: DocLibCategory) {
    }
}
