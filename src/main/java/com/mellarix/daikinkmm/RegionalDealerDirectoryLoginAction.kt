/*
 * A (LoginData) -> Unit callback that ignores its argument and calls
 * CoreAPI.regionalDealerDirectory, passing its success and failure callbacks through.
 */
package com.mellarix.daikinkmm

internal class RegionalDealerDirectoryLoginAction(private val api: CoreAPI, private val onSuccess: (List<RegionalDealer>) -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.regionalDealerDirectory(onSuccess, onFailure)
    }
}
