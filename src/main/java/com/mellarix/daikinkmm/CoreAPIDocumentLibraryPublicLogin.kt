/*
 * Holds two callbacks until it is invoked with LoginData, then starts api.documentLibraryPublic
 * with them and ignores the LoginData value.
 */
package com.mellarix.daikinkmm

internal class CoreAPIDocumentLibraryPublicLogin(
    private val api: CoreAPI,
    private val onSuccess: (List<DocLibCategory>, List<DocLibDocument>) -> Unit,
    private val onFailure: (Exception) -> Unit
) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.documentLibraryPublic(onSuccess, onFailure)
    }
}
