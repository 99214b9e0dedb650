/*
 * Keeps a search term and two callbacks until invoked with LoginData, then passes all three to
 * api.dashboardSearch without reading the LoginData.
 */
package com.mellarix.daikinkmm

internal class CoreAPIDashboardSearchLogin(
    private val api: CoreAPI,
    private val searchTerm: String,
    private val onSuccess: (List<DashboardSearchResult>) -> Unit,
    private val onFailure: (Exception) -> Unit
) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.dashboardSearch(searchTerm, onSuccess, onFailure)
    }
}
