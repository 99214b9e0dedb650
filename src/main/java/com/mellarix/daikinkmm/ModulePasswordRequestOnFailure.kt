/*
 * Failure callback whose invoke ignores the exception it is given entirely.
 */
package com.mellarix.daikinkmm

internal object ModulePasswordRequestOnFailure : (Exception) -> Unit {
  override fun invoke(it: Exception) {
  }
}
