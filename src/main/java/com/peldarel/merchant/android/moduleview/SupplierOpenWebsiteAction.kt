/*
 * Click action that logs a SHOW event for the supplier's website, closes the supplier dialog, and
 * opens the website through an ACTION_VIEW intent.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.MaterialSupplier

internal class SupplierOpenWebsiteAction(
    private val viewModel: MaterialSupplierViewModel,
    private val item: MaterialSupplier,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        CoreAPI().feedLog(viewModel.moduleName, item.name, item.website, LogAction.SHOW)
        supplierDialogState.value = false
        // The website string is parsed, and a scheme is added when it has none.
        val parsedUri = Uri.parse(item.website)
        val websiteUri = if (parsedUri.scheme == null) Uri.parse("http://" + item.website) else parsedUri
        val openBrowserIntent = Intent(Intent.ACTION_VIEW, websiteUri)
        // Passing null as the last argument gives the activity start no extra options bundle.
        ContextCompat.startActivity(context, openBrowserIntent, null)
    }
}
