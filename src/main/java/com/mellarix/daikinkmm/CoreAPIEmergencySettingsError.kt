/*
 * Failure callback that takes an exception and leaves it unhandled by design.
 */
package com.mellarix.daikinkmm

internal object CoreAPIEmergencySettingsError : (Exception) -> Unit {
    override fun invoke(it: Exception) {}
}
