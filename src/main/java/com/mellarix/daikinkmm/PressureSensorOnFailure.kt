/*
 * Failure callback that accepts an exception and performs no action with it.
 */
package com.mellarix.daikinkmm

internal object PressureSensorOnFailure : (Exception) -> Unit {
  override fun invoke(it: Exception) {
  }
}
