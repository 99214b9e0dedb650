package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.call
import com.mellarix.daikinkmm.cancel
import com.mellarix.daikinkmm.selectRegion

/**
 * A null contentDescription makes accessibility services treat this icon as decorative and skip
 * it.
 */
private val lambda1: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Share, contentDescription = null)
}

/**
 * A null contentDescription makes accessibility services skip this icon, the same as the previous
 * Share icon.
 */
private val lambda2: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Share, contentDescription = null)
}

/**
 * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
 */
private val lambda3: @Composable LazyItemScope.() -> Unit = {
    SectionText(
                    text = selectRegion(
                        L.peldarelDir.title
                    )
                )
}

/**
 * A fixed 25.dp size replaces the Material Icon default of 24.dp, so this icon is slightly larger
 * than the others.
 */
private val lambda4: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Map, contentDescription = "Location Map", modifier = Modifier.size(25.dp), tint = MaterialTheme.colors.primary)
}

/**
 * The RowScope receiver matches the content slot type of Material buttons.
 */
private val lambda5: @Composable RowScope.() -> Unit = {
    Text(
                    text = call(L.general.button),
                    style = MaterialTheme.typography.body1
                )
}

private val lambda6: @Composable RowScope.() -> Unit = {
    Text(
                    text = cancel(L.general.button),
                    style = MaterialTheme.typography.body1
                )
}
