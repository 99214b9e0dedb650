/*
 * Coupon states, each giving the text of its action and, through toString, its label. Both texts
 * come from a separate imported formatter for each state, called with the same title argument.
 * Every constant must supply actionName, since it is abstract.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.actionClaim
import com.mellarix.daikinkmm.actionRedeem
import com.mellarix.daikinkmm.actionRedeemed
import com.mellarix.daikinkmm.aNewCouponType
import com.mellarix.daikinkmm.claimedCouponType
import com.mellarix.daikinkmm.redeemedCouponType

enum class CouponType {
    Unclaimed {
        override fun actionName(): String = actionClaim(L.member.title)
        override fun toString(): String = aNewCouponType(L.member.title)
    },
    Claimed {
        override fun actionName(): String = actionRedeem(L.member.title)
        override fun toString(): String = claimedCouponType(L.member.title)
    },
    Redeemed {
        override fun actionName(): String = actionRedeemed(L.member.title)
        override fun toString(): String = redeemedCouponType(L.member.title)
    };

    abstract fun actionName(): String
}
