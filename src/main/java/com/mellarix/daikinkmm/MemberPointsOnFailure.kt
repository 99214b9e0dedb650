/*
 * Failure callback whose invoke takes an exception and does nothing with it.
 */
package com.mellarix.daikinkmm

internal object MemberPointsOnFailure : (Exception) -> Unit {
  override fun invoke(it: Exception) {
  }
}
