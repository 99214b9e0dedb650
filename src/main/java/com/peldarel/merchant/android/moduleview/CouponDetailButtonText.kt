/*
 * Renders the coupon button caption as RowScope content in button typography. Expiry of the coupon
 * setting takes priority over the coupon type: an expired coupon shows the localized expired text,
 * and any other coupon shows the action name of its type.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.MemberCouponSetting
import com.mellarix.daikinkmm.expired

class CouponDetailButtonText(
    private val couponType: CouponType,
    private val couponSetting: MemberCouponSetting?,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(receiver: RowScope) {
        // get the button text
        val couponExpired = couponSetting != null && couponSetting.isCouponExpired()
        val coupon_button_text =
            if (couponExpired) expired(L.member.title) else couponType.actionName()

        Text(
            text = coupon_button_text,
            style = MaterialTheme.typography.button
        )
    }
}
