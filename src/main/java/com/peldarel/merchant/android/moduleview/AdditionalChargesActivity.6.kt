package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.ZoomableImage
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.additionalChargeAmount
import java.text.DecimalFormat

@Composable
fun RMKDCalculatorScreen(calculator: AddChargeCalculator, appBarState: AppBarState) {
    val context = LocalContext.current
    // Formats with the default locale's pattern, keeping at most 3 decimals and 15 integer digits;
    // for example, 2.34567 shows as "2.346".
    val roundedZero = DecimalFormat().apply { maximumFractionDigits = 3; maximumIntegerDigits = 15 }
    // Lengths and pipe choices use rememberSaveable, so entries survive configuration changes such
    // as rotation.
    val aLength = rememberSaveable { mutableStateOf(0.0) }
    val bLength = rememberSaveable { mutableStateOf(0.0) }
    val cLength = rememberSaveable { mutableStateOf(0.0) }
    val dLength = rememberSaveable { mutableStateOf(0.0) }
    val eLength = rememberSaveable { mutableStateOf(0.0) }
    val fLength = rememberSaveable { mutableStateOf(0.0) }
    val gLength = rememberSaveable { mutableStateOf(0.0) }
    val hLength = rememberSaveable { mutableStateOf(0.0) }
    val iLength = rememberSaveable { mutableStateOf(0.0) }
    val jLength = rememberSaveable { mutableStateOf(0.0) }
    val kLength = rememberSaveable { mutableStateOf(0.0) }
    val lLength = rememberSaveable { mutableStateOf(0.0) }
    val mLength = rememberSaveable { mutableStateOf(0.0) }
    // Every segment starts on ∅9.5, the only choice offered for a and b.
    val aPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val bPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val cPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val dPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val ePipe = rememberSaveable { mutableStateOf("∅9.5") }
    val fPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val gPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val hPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val iPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val jPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val kPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val lPipe = rememberSaveable { mutableStateOf("∅9.5") }
    val mPipe = rememberSaveable { mutableStateOf("∅9.5") }
    // An empty string means no result or no message yet. The result card checks isNotEmpty before
    // showing either.
    val totalChargedLength = rememberSaveable { mutableStateOf("") }
    val errorMessageText = rememberSaveable { mutableStateOf("") }

    // The alternative size offered for segments c to m. It is passed to both the calculation and
    // the share text.
    val smallPipe = "∅6.4"
    // Rebuilt on every recomposition from the current state objects. The chooser is titled with
    // calculator.name.
    val shareIntent = Intent.createChooser(
        Helper.sharingTextIntent(
            shareText(
                calculator,
                roundedZero,
                aPipe,
                aLength,
                bPipe,
                bLength,
                cPipe,
                cLength,
                dPipe,
                dLength,
                ePipe,
                eLength,
                fPipe,
                fLength,
                gPipe,
                gLength,
                hPipe,
                hLength,
                iPipe,
                iLength,
                jPipe,
                jLength,
                kPipe,
                kLength,
                lPipe,
                lLength,
                mPipe,
                mLength,
                smallPipe,
                context,
                totalChargedLength,
                errorMessageText
            )
        ), calculator.name
    )

    // Recomputes the total charge and error message from all current inputs.
    fun recalculate() = calculateResult(
        smallPipe,
        context,
        aLength,
        bLength,
        cLength,
        dLength,
        eLength,
        fLength,
        gLength,
        hLength,
        iLength,
        jLength,
        kLength,
        lLength,
        mLength,
        cPipe,
        dPipe,
        ePipe,
        fPipe,
        gPipe,
        hPipe,
        iPipe,
        jPipe,
        kPipe,
        lPipe,
        mPipe,
        totalChargedLength,
        errorMessageText
    )

    // The app bar share action is registered from this screen, so it always acts on this
    // calculator's inputs.
    appBarState.setActions {
        IconButton(onClick = {
            shareResult(
                context,
                shareIntent,
                appBarState,
                calculator,
                roundedZero,
                aPipe,
                aLength,
                bPipe,
                bLength,
                cPipe,
                cLength,
                dPipe,
                dLength,
                ePipe,
                eLength,
                fPipe,
                fLength,
                gPipe,
                gLength,
                hPipe,
                hLength,
                iPipe,
                iLength,
                jPipe,
                jLength,
                kPipe,
                kLength,
                lPipe,
                lLength,
                mPipe,
                mLength,
                smallPipe,
                totalChargedLength,
                errorMessageText
            )
        }) { shareIcon() }
    }

    // The semi-transparent background lets whatever lies behind the screen show through slightly.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.DarkGray),
            horizontalArrangement = Arrangement.Start
        ) {
            // The diagram sits outside the scrolling column, so it stays visible while the inputs
            // scroll.
            ZoomableImage(
                Modifier
                    .height(180.dp)
                    .fillMaxSize(),
                painterResource(R.drawable.rmkd),
                1.5f,
                0.7f
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        // Only the inputs and the result card scroll. The image above keeps its fixed 180 dp
        // height.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
        ) {

            // Segment a passes 5.0 where the other segments pass 0.0. Its pipe list holds only
            // ∅9.5, which is why recalculate() never reads aPipe.
            RMKDLengthInput("a", aLength.value, listOf("∅9.5"), aPipe.value, 5.0, null, "m",
                {
                    // The new value is stored before recalculate(), so the total is computed from
                    // it and not from the previous entry.
                    aLength.value = it; recalculate()
                }, { aPipe.value = it; recalculate() })
            // Segment b also offers only ∅9.5, so bPipe is likewise left out of recalculate().
            RMKDLengthInput("b", bLength.value, listOf("∅9.5"), bPipe.value, 0.0, null, "m", {
                bLength.value = it; recalculate()
            }, { bPipe.value = it; recalculate() })

            // From c onwards both sizes can be chosen, so each pipe change must also trigger
            // recalculate().
            RMKDLengthInput("c", cLength.value, listOf("∅9.5", "∅6.4"), cPipe.value, 0.0, null, "m",
                {
                    cLength.value = it; recalculate()
                }, { cPipe.value = it; recalculate() })
            RMKDLengthInput("d", dLength.value, listOf("∅9.5", "∅6.4"), dPipe.value, 0.0, null, "m",
                {
                    dLength.value = it; recalculate()
                }, { dPipe.value = it; recalculate() })
            RMKDLengthInput("e", eLength.value, listOf("∅9.5", "∅6.4"), ePipe.value, 0.0, null, "m",
                {
                    eLength.value = it; recalculate()
                }, { ePipe.value = it; recalculate() })
            // Segments f to m pass 15.0 in the slot where a to e pass null.
            RMKDLengthInput("f", fLength.value, listOf("∅9.5", "∅6.4"), fPipe.value, 0.0, 15.0,
                "m", {
                    fLength.value = it; recalculate()
                }, { fPipe.value = it; recalculate() })
            RMKDLengthInput("g", gLength.value, listOf("∅9.5", "∅6.4"), gPipe.value, 0.0, 15.0,
                "m", {
                    gLength.value = it; recalculate()
                }, { gPipe.value = it; recalculate() })
            RMKDLengthInput("h", hLength.value, listOf("∅9.5", "∅6.4"), hPipe.value, 0.0, 15.0,
                "m", {
                    hLength.value = it; recalculate()
                }, { hPipe.value = it; recalculate() })
            RMKDLengthInput("i", iLength.value, listOf("∅9.5", "∅6.4"), iPipe.value, 0.0, 15.0,
                "m", {
                    iLength.value = it; recalculate()
                }, { iPipe.value = it; recalculate() })
            RMKDLengthInput("j", jLength.value, listOf("∅9.5", "∅6.4"), jPipe.value, 0.0, 15.0,
                "m", {
                    jLength.value = it; recalculate()
                }, { jPipe.value = it; recalculate() })
            RMKDLengthInput("k", kLength.value, listOf("∅9.5", "∅6.4"), kPipe.value, 0.0, 15.0,
                "m", {
                    kLength.value = it; recalculate()
                }, { kPipe.value = it; recalculate() })
            RMKDLengthInput("l", lLength.value, listOf("∅9.5", "∅6.4"), lPipe.value, 0.0, 15.0,
                "m", {
                    lLength.value = it; recalculate()
                }, { lPipe.value = it; recalculate() })
            RMKDLengthInput("m", mLength.value, listOf("∅9.5", "∅6.4"), mPipe.value, 0.0, 15.0,
                "m", {
                    mLength.value = it; recalculate()
                }, { mPipe.value = it; recalculate() })

            Spacer(modifier = Modifier.height(rowHeight))

            // The card shows the title, then the total or "-", then any error message.
            BaseCard(modifier = Modifier.fillMaxWidth()) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(viewPaddingY),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = additionalChargeAmount(L.additionalCharges.title),
                        style = MaterialTheme.typography.h1,
                        textAlign = TextAlign.Center
                    )

                    if (totalChargedLength.value.isNotEmpty()) {
                        Text(
                            text = "${roundedZero.format(totalChargedLength.value.toDouble())} kg",
                            style = MaterialTheme.typography.h1,
                            textAlign = TextAlign.Center
                        )
                    } else {
                        // A plain "-" in body style marks that no total has been computed.
                        Text(
                            text = "-",
                            style = MaterialTheme.typography.body1,
                            textAlign = TextAlign.Center
                        )
                    }

                    Spacer(modifier = Modifier.height(15.dp))
                    // The error text is independent of the total, so a message can appear
                    // alongside a computed value.
                    if (errorMessageText.value.isNotEmpty()) {
                        Text(
                            text = errorMessageText.value,
                            color = warningRed,
                            style = MaterialTheme.typography.body1,
                            textAlign = TextAlign.Center
                        )
                    }
                }

            }

            // The trailing spacer keeps the card clear of the bottom edge when scrolled fully
            // down.
            Spacer(modifier = Modifier.height(rowHeight))
        }
    }
}
