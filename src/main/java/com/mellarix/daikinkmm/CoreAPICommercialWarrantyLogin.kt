/*
 * Once invoked with LoginData, runs api.commercialWarranty with the stored success and failure
 * callbacks and never reads the LoginData.
 */
package com.mellarix.daikinkmm

internal class CoreAPICommercialWarrantyLogin(
    private val api: CoreAPI,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (Exception) -> Unit
) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.commercialWarranty(onSuccess, onFailure)
    }
}
