/*
 * Invoking it with LoginData runs api.domesticWarranty with the stored callbacks; the LoginData
 * argument is not read.
 */
package com.mellarix.daikinkmm

internal class CoreAPIDomesticWarrantyLogin(
    private val api: CoreAPI,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (Exception) -> Unit
) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.domesticWarranty(onSuccess, onFailure)
    }
}
