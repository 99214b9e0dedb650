/*
 * Failure callback that takes an exception and does nothing with it.
 */
package com.mellarix.daikinkmm

internal object MemberCouponSettingsOnFailure : (Exception) -> Unit {
  override fun invoke(it: Exception) {
  }
}
