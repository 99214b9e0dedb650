/*
 * A singleton exception callback whose invoke returns without using the exception it receives.
 */
package com.mellarix.daikinkmm

internal object SubmitServiceRequisitionErrorHandler : (Exception) -> Unit {
    override fun invoke(it: Exception) {
    }
}
