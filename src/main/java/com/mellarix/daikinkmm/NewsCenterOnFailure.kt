/*
 * Failure callback whose invoke ignores the exception and simply returns Unit.
 */
package com.mellarix.daikinkmm

internal object NewsCenterOnFailure : (Exception) -> Unit {
  override fun invoke(it: Exception) = Unit
}
