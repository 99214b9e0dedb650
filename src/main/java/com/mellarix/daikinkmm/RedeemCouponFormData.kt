/*
 * Holds coupon redemption form input, valid only when both fields contain non-whitespace text.
 */
package com.mellarix.daikinkmm

data class RedeemCouponFormData(
    var redeemCode: String = "",
    var claimedBy: String = ""
) : FormValidator {
    override fun validate(): Boolean {
        return !redeemCode.isBlank() && !claimedBy.isBlank()
    }
}
