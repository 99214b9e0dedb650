/*
 * Renders the coupon detail button label as RowScope content, so an instance can be passed
 * wherever a composable row block is expected. The text is in warningRed with body1 typography. An
 * unclaimed coupon shows its action name followed by the redeem point cost and point unit in
 * parentheses. Every other coupon type shows the action name only.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.mellarix.daikinkmm.MemberCouponSetting
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.pointUnit

class CouponDetailButtonLabel(
    private val couponType: CouponType,
    private val couponSetting: MemberCouponSetting?,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(receiver: RowScope) {
        val text =
            when (couponType) {
                // With pointsToRedeem 50 the label is the action name, then "(50 " plus the unit
                // and ")". A null setting leaves the number blank but keeps the parentheses and
                // the unit.
                CouponType.Unclaimed ->
                    "${couponType.actionName()} (${
                        couponSetting?.pointsToRedeem ?: ""
                    } ${
                        pointUnit(L.member.title)
                    })"
                else -> couponType.actionName()
            }
        Text(
            text = text,
            color = warningRed,
            style = MaterialTheme.typography.body1
        )
    }
}
