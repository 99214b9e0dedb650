/*
 * Defers api.documentLibraryEmployee until it is invoked with LoginData, then hands over both
 * stored callbacks; the LoginData value is not read.
 */
package com.mellarix.daikinkmm

internal class CoreAPIDocumentLibraryEmployeeLogin(
    private val api: CoreAPI,
    private val onSuccess: (List<DocLibCategory>, List<DocLibDocument>) -> Unit,
    private val onFailure: (Exception) -> Unit
) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.documentLibraryEmployee(onSuccess, onFailure)
    }
}
