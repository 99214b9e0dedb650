/*
 * Maps a product category to its name for display; the index is ignored.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.InquiryProductCategory

val InquiryCategoryLabel: (Int, InquiryProductCategory) -> String = { _, item -> item.name }
