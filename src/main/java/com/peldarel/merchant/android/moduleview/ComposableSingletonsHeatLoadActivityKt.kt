/*
 * Holds nine composable icon lambdas as private file-level values: one shows the filled share icon
 * and eight show the same outlined drop-down arrow, each lambda being built once when the file is
 * initialised.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.runtime.Composable

/**
 * A null content description leaves the share icon without a label for accessibility services.
 */
private val lambda1 = @Composable {Icon(Icons.Default.Share, null)}

/**
 * Lambdas two through nine are identical and pass an empty string rather than null as the
 * description.
 */
private val lambda2 = @Composable {
    Icon(
        Icons.Outlined.ArrowDropDown, ""
    )
}

private val lambda3= @Composable {
    Icon(
        Icons.Outlined.ArrowDropDown, ""
    )
}

private val lambda4= @Composable {
    Icon(
        Icons.Outlined.ArrowDropDown, ""
    )
}

private val lambda5= @Composable {
    Icon(
        Icons.Outlined.ArrowDropDown, ""
    )
}

private val lambda6= @Composable {
    Icon(
        Icons.Outlined.ArrowDropDown, ""
    )
}

private val lambda7= @Composable {
    Icon(
        Icons.Outlined.ArrowDropDown, ""
    )
}

private val lambda8= @Composable {
    Icon(
        Icons.Outlined.ArrowDropDown, ""
    )
}

private val lambda9= @Composable {
    Icon(
        Icons.Outlined.ArrowDropDown, ""
    )
}
