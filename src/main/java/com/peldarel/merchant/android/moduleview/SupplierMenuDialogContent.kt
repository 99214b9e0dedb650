/*
 * Builds the body of a supplier's menu dialog as a Compose column. It adds one clickable row for
 * each non-empty contact field, then a share row, then a full-width cancel button. The constructor
 * holds the supplier, view model, phone permission state, context and clipboard manager, and these
 * are handed to each row's click action. invoke() is composable, so it must be called from inside
 * a composition.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.mellarix.daikinkmm.MaterialSupplier

@OptIn(ExperimentalPermissionsApi::class)
internal class SupplierMenuDialogContent(
    private val supplier: MaterialSupplier,
    private val viewModel: MaterialSupplierViewModel,
    private val phonePermissionState: PermissionState,
    private val context: Context,
    private val localClipboardManager: ClipboardManager,
) {
    /**
     * Rows appear in a fixed order: phones, faxes, email, website, map, share. An empty field adds
     * no row, so a supplier with no contact data shows only the share row and the cancel button.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Several numbers may be stored in one field, separated by "/"
            if (supplier.telephone.isNotEmpty()) {
                // Each piece gets its own row and call action, which also receives the permission
                // state. For example, "0123/0456" yields two rows labelled "0123" and "0456".
                supplier.telephone.split("/").forEach { value ->
                    DialogRow(
                        onClick = SupplierMenuCallAction(viewModel, supplier, value, phonePermissionState, context),
                        content = { SupplierMenuDialogRowContent(value)(this) }
                    )
                }
            }
            if (supplier.fax.isNotEmpty()) {
                // Fax uses the same split, and each piece gets a copy action bound to that one
                // number rather than to the whole field.
                supplier.fax.split("/").forEach { value ->
                    DialogRow(
                        onClick = SupplierMenuCopyFaxAction(localClipboardManager, value, context),
                        content = { with(FaxLabelText(value)) { invoke() } }
                    )
                }
            }
            if (supplier.email.isNotEmpty()) {
                // Email is not split, so the whole field is shown as one row and copied as one
                // string.
                val value = supplier.email
                DialogRow(
                    onClick = SupplierCopyEmailAction(localClipboardManager, value, context),
                    content = { with(EmailLabelText(value)) { invoke() } }
                )
            }
            if (supplier.website.isNotEmpty()) {
                // This action receives the supplier object itself rather than a single string
                // value.
                DialogRow(
                    onClick = SupplierOpenWebsiteAction(viewModel, supplier, context),
                    content = MaterialSupplierOpenWebsiteLabel
                )
            }
            // Both coordinates must be non-empty, so a supplier with only one of them gets no map
            // row.
            if (supplier.latitude.isNotEmpty() && supplier.longitude.isNotEmpty()) {
                DialogRow(
                    onClick = OpenMapAction(viewModel, supplier, context),
                    content = MaterialSupplierOpenMapLabel
                )
            }
            // This row has no condition, so the dialog always has at least this row above the
            // cancel button.
            DialogRow(
                onClick = SupplierShareAction(viewModel, supplier, context),
                content = MaterialSupplierShareLabel
            )

            Spacer(modifier = Modifier.height(rowSpacing))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(rowHeight),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The dismiss handler is passed without arguments, so the cancel action takes
                // nothing from this supplier.
                Button(
                    onClick = SupplierMenuDialogDismiss,
                    modifier = Modifier.fillMaxWidth(),
                    content = MaterialSupplierCancelLabel
                )
            }

        }
    }
}
