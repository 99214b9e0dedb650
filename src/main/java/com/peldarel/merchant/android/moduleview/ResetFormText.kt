package com.peldarel.merchant.android.moduleview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.reset

/**
 * The label of the operation checker's reset button.
 */
@Composable
fun ResetFormText() {
    Text(text = L.general.button.reset(), style = MaterialTheme.typography.button)
}
