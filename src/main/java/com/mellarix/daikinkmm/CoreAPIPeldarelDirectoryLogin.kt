package com.mellarix.daikinkmm

/**
 * Holds both callbacks; peldarelDirectory runs only once this is invoked with LoginData.
 */
internal class CoreAPIPeldarelDirectoryLogin(
    private val api: CoreAPI,
    private val onSuccess: (List<Directory>, List<DirectoryState>) -> Unit,
    private val onFailure: (Exception) -> Unit
) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.peldarelDirectory(onSuccess, onFailure)
    }
}
