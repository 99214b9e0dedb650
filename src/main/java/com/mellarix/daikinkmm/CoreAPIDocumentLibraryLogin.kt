/*
 * When invoked with LoginData, calls api.documentLibrary with the stored success and failure
 * callbacks, leaving the LoginData unread.
 */
package com.mellarix.daikinkmm

internal class CoreAPIDocumentLibraryLogin(
    private val api: CoreAPI,
    private val onSuccess: (List<DocLibCategory>, List<DocLibDocument>) -> Unit,
    private val onFailure: (Exception) -> Unit
) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.documentLibrary(onSuccess, onFailure)
    }
}
