/*
 * Call action of the supplier menu dialog. It closes the dialog and logs the call attempt. It then
 * dials the number directly when call permission is granted, or asks for the permission otherwise.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.MaterialSupplier

@OptIn(ExperimentalPermissionsApi::class)
class SupplierMenuCallAction(
    private val viewModel: MaterialSupplierViewModel,
    private val item: MaterialSupplier,
    private val phone: String,
    private val phonePermissionState: PermissionState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        supplierDialogState.value = false
        // The log is written before the permission check, so it is recorded even when no call is
        // placed.
        CoreAPI().feedLog(viewModel.moduleName, item.name, phone, LogAction.CALL)
        when (val status = phonePermissionState.status) {
            PermissionStatus.Granted -> {
                val callIntent = Intent(Intent.ACTION_CALL)
                // Trimming strips surrounding spaces, so " 0123 " becomes tel:0123.
                callIntent.setData(Uri.parse("tel:${phone.trim()}"))
                ContextCompat.startActivity(context, callIntent, null)
            }

            is PermissionStatus.Denied -> {
                // Only requests the permission; no call is placed on this tap.
                phonePermissionState.launchPermissionRequest()
            }
        }
    }
}
