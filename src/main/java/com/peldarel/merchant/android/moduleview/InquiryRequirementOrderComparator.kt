/*
 * Orders requirements by ascending orderId, comparing them with compareValues.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.InquiryRequirement

val InquiryRequirementOrderComparator = Comparator<InquiryRequirement> { a: InquiryRequirement, b: InquiryRequirement ->
    compareValues(a.orderId, b.orderId)
}
