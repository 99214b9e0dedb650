/*
 * Adapts an (index, item) key function to the index-only key lookup a lazy list takes, reading
 * each item from items.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.InquiryRequirement

val InquiryRequirementKey: (
    key: (Int, InquiryRequirement) -> Any,
    items: List<InquiryRequirement>
) -> (Int) -> Any = { key, items ->
    { index -> key(index, items[index]) }
}
