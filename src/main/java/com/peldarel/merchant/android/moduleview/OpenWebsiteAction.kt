/*
 * A callback that logs the website with LogAction.SHOW through CoreAPI().feedLog, clears
 * dealerDialogState and opens the dealer's website in an ACTION_VIEW intent.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.RegionalDealer

class OpenWebsiteAction(private val viewModel: DealerDirectoryViewModel,
                         private val item: RegionalDealer,
                         private val context: Context) : () -> Unit {
    override fun invoke() {
        CoreAPI().feedLog(viewModel.moduleName, viewModel.selectedDealer.name, item.website, LogAction.SHOW, 2)
        dealerDialogState.value = false

        val uri = Uri.parse(item.website)
        val intent = Intent(Intent.ACTION_VIEW, if (uri.scheme == null) Uri.parse("http://" + item.website) else uri)
        ContextCompat.startActivity(context, intent, null)
    }
}
