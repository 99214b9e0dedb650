/*
 * Content-type lookup for requirement rows; it always returns null, so every row has one type.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.InquiryRequirement

val InquiryRequirementContentType: (
    items: List<InquiryRequirement>
) -> (Int) -> Any? = { items ->
    { index ->
        items[index]
        null
    }
}
