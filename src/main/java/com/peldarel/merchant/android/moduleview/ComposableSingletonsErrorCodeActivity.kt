/*
 * Keeps the composable lambdas for the error-code screens as fields of one object. Each lambda is
 * created once, when the object is first used, and the same instance is reused on every
 * recomposition. Callers pass these fields into slots of other composables. None of them holds
 * state or depends on call order.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.peldarel.merchant.android.R.string.action_search
import com.peldarel.merchant.android.moduleview.ui.common.ActionCard
import com.mellarix.daikinkmm.ErrorCode

internal object ComposableSingletonsErrorCodeActivityKt {

    /**
     * The RowScope receiver lets this be passed as a row-scoped content slot. The label comes from
     * stringResource, so it follows the device locale.
     */
    internal val searchText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(action_search))
    }

    internal val backIcon: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back to Main Menu")
    }

    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    internal val shareIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Share, contentDescription = null)
    }

    /**
     * The tint is read from MaterialTheme during composition, so it follows whichever theme
     * colours are in effect.
     */
    internal val openLinkIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.AccountTree, contentDescription = "Open link", tint = MaterialTheme.colors.primary)
    }

    /**
     * Six fixed entries, two of them with newline-separated descriptions, so a preview shows both
     * single-line and multi-line rows.
     */
    internal val errorCodeListPreview: @Composable () -> Unit = {
        ErrorCodeListScreen(
            listOf(
                ErrorCode(name = "J5", description = "Faulty outdoor suction pipe thermistor (R2T)."),
                ErrorCode(name = "J6", description = "Faulty outdoor discharge pipe thermistor (R4T)."),
                ErrorCode(name = "H3", description = "Outdoor high pressure switch faulty."),
                ErrorCode(name = "FF", description = "Oil level abnormal (Outdoor)."),
                ErrorCode(
                    name = "F3",
                    description = "Outdoor discharge pipe temperature abnormal.\nRefrigerant shortage.\nFaulty discharge pipe thermistor"
                ),
                ErrorCode(
                    name = "E7",
                    description = "Faulty outdoor fan motor or fan motor PCB.\nHarness or connector disconnected between fan motor & PCB."
                )
            )
        ) {

        }
    }

    internal val actionCardPreview: @Composable () -> Unit = {
        ActionCard("Hahahahahaha", "ABC", "ALL")
    }
}
