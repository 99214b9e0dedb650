/*
 * Failure callback that receives an exception and takes no action at all.
 */
package com.mellarix.daikinkmm

internal object CoreAPIDocumentLibraryPublicError : (Exception) -> Unit {
    override fun invoke(it: Exception) {}
}
