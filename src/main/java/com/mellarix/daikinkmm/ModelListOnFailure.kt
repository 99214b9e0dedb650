/*
 * Failure callback whose invoke ignores the given exception and has no effect.
 */
package com.mellarix.daikinkmm

internal object ModelListOnFailure : (Exception) -> Unit {
  override fun invoke(it: Exception) {
  }
}
