package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.error
import com.mellarix.daikinkmm.ok

/**
 * Row of two buttons, each taking up `weight(0.5f)` of the width.
 */
internal val saasWarrantyLambda1: @Composable RowScope.() -> Unit = {
    Row( Modifier.fillMaxWidth() ) {
        // Both buttons use weight 0.5f, so they split the width equally. Weights are relative, so
        // changing one alters the ratio. The weight resolves against the inner Row's scope.
        Button( modifier = Modifier.weight( 0.5f ), onClick = { } ) {
            Text( text = ok( L.general.button ), style = MaterialTheme.typography.body1 )
        } // Button

        Button( modifier = Modifier.weight( 0.5f ), onClick = { } ) {
        } // Button
    }
}

/**
 * Text that reads as `[error.title]` from Localization configuration.
 */
internal val saasWarrantyLambda2 = @Composable {
    // Stored once as a value, so every read returns the same lambda instance.
    Text( text = error( L.error.title ), style = MaterialTheme.typography.h2 )
}

/**
 * Button content with an OK label that reads as `[general.button]` from Localization configuration.
 */
internal val saasWarrantyLambda3: @Composable RowScope.() -> Unit =
    { Text( text = ok( L.general.button ), style = MaterialTheme.typography.body1 ) }

/**
 * Text that reads as `[error.title]` from Localization configuration.
 */
internal val saasWarrantyLambda4 = @Composable { Text( text = error( L.error.title ), style = MaterialTheme.typography.h2 ) }
