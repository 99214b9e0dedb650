/*
 * Places a phone call to the directory entry, or asks for the call permission first. It closes the
 * phone dialog in every case, then branches on the Accompanist permission status.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.mellarix.daikinkmm.Directory

@ExperimentalPermissionsApi
internal class DirectoryDetailPhoneCallAction (
    private val openPhoneDialog: MutableState<Boolean>,
    private val phonePermissionState: PermissionState,
    private val directory: Directory,
    private val context: Context,
    ) : () -> Unit {
    override fun invoke(): Unit {
        // The dialog is closed before either branch, so after a permission request nothing here
        // retries the call, and the user must tap again.
        openPhoneDialog.value = false
        // Place the call directly when permitted, otherwise ask for the phone permission
        when (phonePermissionState.status) {
            PermissionStatus.Granted -> {
                // ACTION_CALL dials without asking the user, which is why it runs only when the
                // permission is granted.
                val intent = Intent(Intent.ACTION_CALL)
                // The number is appended to a tel: URI, so 5551234 becomes tel:5551234.
                intent.data = Uri.parse("tel:" + directory.telephone)
                ContextCompat.startActivity(context, intent, null)
            }
            is PermissionStatus.Denied -> {
                phonePermissionState.launchPermissionRequest()
            }
        }
    }
}
