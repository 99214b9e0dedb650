/*
 * A failure callback that takes the exception and does nothing with it.
 */
package com.mellarix.daikinkmm

object UpdateProfileOnFailure : (Exception) -> Unit {
	override fun invoke(exception: Exception) {
		// Do nothing
	}
}
