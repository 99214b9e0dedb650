/*
 * Holds a coupon claim form, which is valid only when both fields contain non-whitespace text.
 */
package com.mellarix.daikinkmm

data class ClaimCouponFormData(var couponId: String = "", var claimedBy: String = "") : FormValidator {
    override fun validate(): Boolean {
        return couponId.isNotBlank() && claimedBy.isNotBlank()
    }
}
