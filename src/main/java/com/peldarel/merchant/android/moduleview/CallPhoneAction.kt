/*
 * A no-argument callback for a dealer's phone number. It first clears dealerDialogState, then
 * branches on the phone permission. When the permission is granted, it passes the call to
 * CoreAPI().feedLog with LogAction.CALL and starts an ACTION_CALL intent. When the permission is
 * denied, it only launches the permission request.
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

@OptIn(ExperimentalPermissionsApi::class)
class CallPhoneAction (private val phonePermissionState: PermissionState,
                       private val viewModel: DealerDirectoryViewModel,
                       private val phone: String,
                       private val context: Context): () -> Unit {
    override fun invoke() {
        dealerDialogState.value = false

        when (phonePermissionState.status) {
            PermissionStatus.Granted -> {
                CoreAPI().feedLog(viewModel.moduleName, viewModel.selectedDealer.name, phone, LogAction.CALL, 2)

                val intent = Intent(Intent.ACTION_CALL)
                // trim() strips only the ends, so " 555 1234 " becomes "tel:555 1234".
                intent.data = Uri.parse("tel:${phone.trim()}")

                ContextCompat.startActivity(context, intent, null)

            }
            is PermissionStatus.Denied -> {
                // Nothing is dialed on this path, so after the user grants the permission the
                // action must be invoked again.
                phonePermissionState.launchPermissionRequest()
            }
        }
    }
}
