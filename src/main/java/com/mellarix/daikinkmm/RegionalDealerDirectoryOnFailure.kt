/*
 * Failure callback that accepts an exception and performs no action with it.
 */
package com.mellarix.daikinkmm

internal object RegionalDealerDirectoryOnFailure : (Exception) -> Unit {
  override fun invoke(it: Exception) {
  }
}
