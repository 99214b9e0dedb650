/*
 * Builds the body of a dealer's contact dialog as a column of single-line rows: one per phone
 * number, one per fax number, one for the email and one for the website. Each row appears only
 * when its field is non-empty, and rows always come in that order. Each row pairs its text with an
 * action object. Phone rows get the permission state and view model, fax and email rows get the
 * clipboard manager, and the website row gets the view model and the whole dealer. A full-width
 * Cancel button always ends the column and sets the dealerDialogState flag to false.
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.mellarix.daikinkmm.RegionalDealer

/**
 * The opt-in is required because the accompanist PermissionState parameter is experimental.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun DealerDirectoryDialogContent(
    item: RegionalDealer,
    phonePermissionState: com.google.accompanist.permissions.PermissionState,
    viewModel: DealerDirectoryViewModel,
    context: Context,
    localClipboardManager: androidx.compose.ui.platform.ClipboardManager,
) {
    Column(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Several numbers may be stored in one field, separated by "/"
        if (item.telephone.isNotEmpty()) {
            // The emptiness guard matters because an empty string split on "/" still yields one
            // empty element, which would draw a row holding only the title. Pieces are not
            // trimmed: "555 / 777" gives rows for "555 " and " 777", and that raw piece is also
            // what CallPhoneAction receives.
            item.telephone.split("/").forEach { one ->
                DialogRow(
                    onClick = CallPhoneAction(phonePermissionState, viewModel, one, context),
                    content = @Composable {
                        Text(
                            text = "${stringResource(R.string.title_phone)}: $one",
                            style = MaterialTheme.typography.subtitle2,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                )
            }
        }
        // Fax numbers use the same "/" split as phones, so "111/222" gives two fax rows in field
        // order.
        if (item.fax.isNotEmpty()) {
            item.fax.split("/").forEach { one ->
                DialogRow(
                    onClick = CopyFaxAction(localClipboardManager, one, context),
                    content = @Composable {
                        // Only the displayed text drops every "XX" occurrence; CopyFaxAction above
                        // still receives the unaltered piece.
                        Text(
                            text = "${stringResource(R.string.title_fax)}: ${one.replace("XX", "")}",
                            style = MaterialTheme.typography.subtitle2,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                )
            }
        }
        // The email field is not split, so a value containing "/" still shows as one row and is
        // passed whole to CopyEmailAction.
        if (item.email.isNotEmpty()) {
            val email = item.email
            DialogRow(
                onClick =
                    CopyEmailAction(
                        localClipboardManager,
                        email,
                        context
                    ),
                content = @Composable {
                    Text(
                        text = "${stringResource(R.string.title_email)}: $email",
                        style = MaterialTheme.typography.subtitle2,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            )
        }
        // This row shows only the website title, never the address itself, and OpenWebsiteAction
        // is given the whole dealer rather than the website string.
        if (item.website.isNotEmpty()) {
            DialogRow(
                onClick = OpenWebsiteAction(viewModel, item, context),
                content = @Composable {
                    Text(
                        text = stringResource(R.string.title_website),
                        style = MaterialTheme.typography.subtitle2,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            )
        }
        // When every contact field is empty, the column holds only this spacer and the Cancel
        // button.
        Spacer(modifier = Modifier.height(rowSpacing))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // This button never calls the view model; its only effect is setting dealerDialogState
            // to false.
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = { dealerDialogState.value = false },
                content = @Composable {
                    Text(
                        text = stringResource(android.R.string.cancel),
                        style = MaterialTheme.typography.subtitle2,
                    )
                }
            )
        }
    }
}
