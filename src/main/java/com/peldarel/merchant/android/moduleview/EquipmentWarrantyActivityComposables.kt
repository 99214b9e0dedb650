/*
 * Supplies two composables for the warranty screen. The first is a share icon marked as
 * decorative. The second builds a fixed, multi-line warranty summary and passes it to
 * WarrantyMainScreen for display.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

internal object EquipmentWarrantyActivityComposables {
    val lambda1: @Composable () -> Unit =
        @Composable {
            // With a null contentDescription, accessibility services treat the icon as decorative
            // and do not read it.
            Icon(imageVector = Icons.Default.Share, contentDescription = null)
        }

    val lambda2: @Composable () -> Unit =
        @Composable {
            // Each product section has a name line followed by its compressor and other-parts
            // terms, and sections are separated by an empty line. The text is written into the
            // code, so changing the terms means editing it here.
            val warrantyDetails = "Years of Warranty for Product Types\n" +
                    "---------------\n\n" +
                    "ECONAIR\n" +
                    "Compressor: 5 years \n" +
                    "Other Parts: 1 year\n\n" +
                    "SKYAIR\n" +
                    "Compressor: 5 years \n" +
                    "Other Parts: 1 year\n\n" +
                    "VRV\n" +
                    "Compressor: 5 years \n" +
                    "Other Parts: 1 year\n\n" +
                    "PACKAGED UNIT - FDR/RUR (Duct Connected)\n" +
                    "Compressor: 5 years \n" +
                    "Other Parts: 1 year\n\n" +
                    "PACKAGED UNIT - FVGR/RUR (Floor Standing)\n" +
                    "Compressor: 5 year\n" +
                    "Other Parts: 1 year\n\n" +
                    "PACKAGED UNIT - FVPGR/RUR (Floor Standing)\n" +
                    "Compressor: 5 year \n" +
                    "Other Parts: 1 year"
            WarrantyMainScreen(warrantyDetails)
        }
}
