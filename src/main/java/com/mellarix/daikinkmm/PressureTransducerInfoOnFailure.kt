/*
 * Failure callback whose invoke takes an exception and does nothing with it.
 */
package com.mellarix.daikinkmm

internal object PressureTransducerInfoOnFailure : (Exception) -> Unit {
  override fun invoke(it: Exception) {
  }
}
