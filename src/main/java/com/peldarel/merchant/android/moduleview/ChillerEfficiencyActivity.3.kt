package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.common.TitleDetailListItem
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.chillerDataInput
import com.mellarix.daikinkmm.chillerPowerInput
import com.mellarix.daikinkmm.sameTitle

@Composable
fun EfficiencyCalculatorScreen(viewModel: ChillerEfficiencyViewModel, navController: NavHostController, historyMode: Boolean = false) {
    val focusManager = LocalFocusManager.current
    // The pointerInput key is Unit, so the tap detector is installed once and is not restarted on
    // recomposition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                // Tapping outside an input field drops the keyboard focus
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        verticalArrangement = Arrangement.spacedBy(spacerDefaultHeight),
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(L.chillerEfficiency.title.chillerDataInput())
        ChillerDataInput(viewModel)
        SectionHeader(L.chillerEfficiency.title.chillerPowerInput())
        ChillerPowerInput(viewModel)
        // Together with the column's spacedBy, this spacer makes the gap before the result header
        // three spacings (spacing, spacer, spacing), against one between the other sections.
        Spacer(modifier = Modifier.height(spacerDefaultHeight))


        SectionHeader(L.chillerEfficiency.title.sameTitle())

        // One shape is shared by the border and the Card so the outline follows the card's rounded
        // corners.
        val shape = RoundedCornerShape(roundedCornerRadius)
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 2.dp,
                    shape = shape,
                    color = MaterialTheme.colors.primary
                ),
            shape = shape,
            backgroundColor = Color.White,
            elevation = cardElevation
        ) {
            // The card supplies the side padding, so the rows below pass zero horizontal padding
            // to avoid doubling it.
            Column(
                modifier = Modifier.padding(horizontal = viewPaddingX),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both results are recalculated from the view model every time this block
                // recomposes; nothing is cached here.
                val copTxt = viewModel.calculateCOP()
                val kwTonTxt = viewModel.calculateKWTon()
                TitleDetailListItem(
                    title = "COP",
                    detail = "$copTxt   kW/kW",
                    horizontalPadding = 0.dp
                )
                // The last row has no divider beneath it.
                TitleDetailListItem(
                    title = "kW/Ton",
                    detail = "$kwTonTxt   kW/Ton",
                    showDivider = false,
                    horizontalPadding = 0.dp
                )
            }
        }
        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        // historyMode only reaches SiteDetails; the input sections above ignore it.
        SiteDetails(navController, viewModel, historyMode)

    }
}
