/*
 * Keeps composable pieces as lambdas stored in fixed properties of one object, so each lambda is
 * created once and passed by reference instead of being rebuilt. lambda_3 builds a top bar from
 * the two icon lambdas. lambda_4 to lambda_6 render section headings through ConfigTextTitle.
 * lambda_7 and lambda_8 pass fixed label/value pairs to GroupBox and SingleBox.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SwapHorizontalCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletons_TechSpecActivityKt {
    /**
     * Share icon with a null content description, so accessibility services treat it as
     * decorative; lambda_3 passes it as the navigation icon.
     */
    internal val `lambda_1`: @Composable() (RowScope.() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = null,
        )
    }

    /**
     * Unit-swap icon tinted with the current theme's primary color and announced to screen readers
     * as "Change Unit"; lambda_3 passes it as the action icon.
     */
    internal val `lambda_2`: @Composable() (RowScope.() -> Unit) = {
        Icon(
            imageVector = Icons.Filled.SwapHorizontalCircle,
            contentDescription = "Change Unit",
            tint = MaterialTheme.colors.primary,
        )
    }

    /**
     * The title slot is a lambda that takes a Modifier, so AppTopBar chooses which modifier the
     * Text gets. lambda_1 and lambda_2 are read only when this lambda runs, after the object has
     * finished initializing, so their declaration order does not matter.
     */
    internal val `lambda_3`: @Composable() (() -> Unit) = {
        AppTopBar(
            title = { modifier: Modifier ->
                Text(
                    text = "Technical Specification",
                    modifier = modifier,
                )
            },
            modifier = Modifier,
            navigationIcon = ComposableSingletons_TechSpecActivityKt.lambda_1,
            actionIcon = ComposableSingletons_TechSpecActivityKt.lambda_2,
        )
    }

    /**
     * Heading for the outdoor section, drawn by ConfigTextTitle with an empty Modifier.
     */
    internal val `lambda_4`: @Composable() (() -> Unit) = {
        ConfigTextTitle(
            text = "Outdoor",
            modifier = Modifier,
        )
    }

    /**
     * lambda_6 renders the identical "PipeLine" heading.
     */
    internal val `lambda_5`: @Composable() (() -> Unit) = {
        ConfigTextTitle(
            text = "PipeLine",
            modifier = Modifier,
        )
    }

    internal val `lambda_6`: @Composable() (() -> Unit) = {
        ConfigTextTitle(
            text = "PipeLine",
            modifier = Modifier,
        )
    }

    // Sample data for the "Others" group preview
    internal val `lambda_7`: @Composable() (() -> Unit) = {
        GroupBox(
            title = "Others",
            items = listOf(
                Pair<String, String>(
                    first = "Type",
                    second = "Indoor",
                ),
                Pair<String, String>(
                    first = "Pipe Thickness",
                    second = "33cm",
                ),
                Pair<String, String>(
                    first = "Air Flow Rate Hi/Lo",
                    second = "311/208 cfm",
                ),
                Pair<String, String>(
                    first = "Running Current (A)",
                    second = "-",
                ),
                Pair<String, String>(
                    first = "Power Supply (V/Hz)",
                    second = "220-240/50",
                ),
                Pair<String, String>(
                    first = "Weight (kg)",
                    second = "9",
                ),
                Pair<String, String>(
                    first = "Heat Pump / Cooling Only",
                    second = "Cooling",
                ),
                Pair<String, String>(
                    first = "Pump Head (mm)",
                    second = "-",
                )
            ),
        )
    }

    /**
     * Same shape as lambda_7 but drawn by SingleBox: each Pair is one row, with the label first
     * and the value second, so "Liquid" shows "1/4".
     */
    internal val `lambda_8`: @Composable() (() -> Unit) = {
        SingleBox(
            title = "Others",
            items = listOf(
                Pair<String, String>(
                    first = "Liquid",
                    second = "1/4",
                ),
                Pair<String, String>(
                    first = "Gas",
                    second = "1/2",
                )
            ),
        )
    }
}
