/*
 * Builds the Compose screen for an additional refrigerant charge calculator, driven by an
 * AddChargeCalculator. VRVCalculatorApp applies the app language, then stacks a header over a
 * Scaffold whose scrollable body hosts VRVCalculatorScreen and whose bottom bar is
 * BottomBarPlaceholder. The screen reads three tables from the calculator: pipe add-up, model
 * refrigerant and model capacity. Its selected model, chosen capacity index and pipe rows live in
 * composition state, and all but the selected model are reset when calc.name changes. The share
 * text is built before the summary card, because building it fills three DoubleRefs that the card
 * then reads.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mellarix.daikinkmm.AddChargeAddUpTable
import com.mellarix.daikinkmm.AddChargeCalculator
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.ModelCapacityData
import com.mellarix.daikinkmm.ModelCapacityLookup
import com.mellarix.daikinkmm.ModelRefrigerantData
import com.mellarix.daikinkmm.ModelRefrigerantLookup
import com.mellarix.daikinkmm.additionalChargeAmount
import com.mellarix.daikinkmm.capIndexCorrection
import com.mellarix.daikinkmm.chargeUnit
import com.mellarix.daikinkmm.model
import com.mellarix.daikinkmm.systemCorrection
import com.mellarix.daikinkmm.vrvPipeRefrigerant
import com.mellarix.daikinkmm.weightUnit

import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

/**
 * Root composable for the calculator. A null calculator still draws the header and bottom bar, but
 * the body is empty.
 */
@Composable
fun VRVCalculatorApp(calculator: AddChargeCalculator?) {
    val locale = LocalContext.current.getLocale()
    // Runs on every composition of this function, before any of the content below is composed.
    ContextExt.setAppLanguageConfig(locale)
    MaterialTheme {
        Column(modifier = Modifier
            .background(color = White)
            .fillMaxSize()) {
            DashboardHeaderCompose(showBackButton = true)

            // The Scaffold hands its bottom-bar inset to the body as innerPadding, so the last
            // scrolled item can be reached above the bar.
            Scaffold(
                bottomBar = { BottomBarPlaceholder() },
                modifier = Modifier.fillMaxSize().padding(vertical = 10.dp)
            ) { innerPadding ->
                PageScrollView(modifier = Modifier.padding(innerPadding), content = {
                    VRVCalculatorScreen(calculator)
                })
            }
        }
    }
}

/**
 * Padding is applied after verticalScroll, so the 16.dp inset belongs to the scrolled content and
 * moves with it, rather than framing the viewport.
 */
@Composable
fun PageScrollView(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {

    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        content()
    }
}
@Composable
fun BottomBarPlaceholder() {
    // Starts at 0, so the first item is highlighted. Tapping an item only changes this index;
    // nothing else reads it.
    var selectedItem by remember { mutableStateOf(0) }
    val items = listOf(
        ShopItem("Shop Now", R.drawable.ic_shop_now, BottomNavigation.ShopNow.route),
        ShopItem("Prod Comp", R.drawable.ic_prod_comp, BottomNavigation.ProdComp.route),
        ShopItem("Subscription", R.drawable.ic_subscription, BottomNavigation.Subscription.route),
    )
    Box {
        NavigationBar(
            modifier = Modifier.heightIn(min = 60.dp),
            containerColor = colorResource(id = R.color.redshade),
            contentColor = colorResource(id = R.color.white)
        ) {
            // The position in the list is the selection key. Labels are empty, so only the 36.dp
            // icons show.
            items.forEachIndexed { index, item ->
                NavigationBarItem(
                    icon = { Image(
                        modifier = Modifier.size(36.dp),
                        painter = painterResource(id = item.imageRes),
                        contentDescription = null
                    ) },
                    label = {},
                    selected = selectedItem == index,
                    onClick = {
                        selectedItem = index
                    }
                )
            }
        }
    }
}
@Composable
fun VRVCalculatorScreen(calculator: AddChargeCalculator?) {
    // Holds a model label until the user picks a model. Then it holds the chosen model name, which
    // is also used to look up that model's refrigerant amount. Unlike the state below, it is not
    // keyed on calc.name.
    var selectedModelTextId by remember { mutableStateOf(model(L.additionalCharges.title)) }
    var modelExpanded by remember { mutableStateOf(false) }


    // Nothing below is composed when calculator is null.
    calculator?.let { calc  ->
        // Model header
        Column (modifier =  Modifier.fillMaxWidth().wrapContentHeight().background(color = VeryLightSkyBlue, RoundedCornerShape(10.dp)).padding(10.dp)){
            Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(bottom = 10.dp)) {
                Image(
                    modifier = Modifier
                        .size(40.dp)
                        .padding(end = 5.dp),
                    painter = painterResource(id = R.drawable.ic_vrv),
                    contentDescription = models(L.additionalCharges.title)
                )
                Text(text = models(L.additionalCharges.title), fontSize = 15.sp, fontWeight = FontWeight.Bold, color = DarkBlue, modifier = Modifier.padding(top = 12.dp))
            }
            // Shows the same string that StyledModelRefrigerantSection receives as selectedModel,
            // so the header follows the picker.
            Text(text = selectedModelTextId, fontSize = 15.sp, color = Color.Gray, modifier = Modifier.fillMaxWidth().background(color = White,
                RoundedCornerShape(10.dp)
            ).padding(10.dp), fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Justify)
        }
        Spacer(modifier = Modifier.height(6.dp))
        // Shared by the pipe section, the summary and the share text. One blank pair per pipe
        // size, so row indices line up with the table's rows.
        val pipeRows = remember(calc.name) {
            // Sized from the table only when first remembered for this calc.name. Later size
            // changes come from the LaunchedEffect further down.
            mutableStateListOf<Pair<String, String>>().apply {
                calc.getAddUpTableWithAmount(null)?.let { addUp ->
                    repeat(addUp.liquidPipeSize.size) { add("" to "") }
                }
            }
        }
        // -1 means no capacity has been picked yet. The lookup below then falls back to the first
        // label.
        var capacityIndex by remember(calc.name) { mutableIntStateOf(-1) }
        // Main Card
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = White),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Column(Modifier.padding(16.dp)) {
                // --- VRV Pipe / RBC Refrigerant section ---
                calc.getAddUpTableWithAmount(null)?.let { addUp ->
                    StyledVRVPipeSection(
                        title = vrvPipeRefrigerant(L.additionalCharges.title),
                        addUp = addUp,
                        pipeRows = pipeRows
                    )
                    Spacer(Modifier.height(20.dp))
                }

                // --- Model Refrigerant section ---
                calc.getModelRefrigerantListWithAmount(null)?.let { ml ->
                    // Initial amount taken from the first model in the list
                    val modelRefAmount = remember(calc.name) {
                        // Keyed on calc.name, so a new calculator restarts from its first model's
                        // amount instead of keeping the previous selection's value.
                        mutableStateOf(
                            ml.modelRefrigerant.firstOrNull()?.refrigerant ?: 0.0
                        )
                    }
                    // When a model is picked, the header text and the amount change together. A
                    // name not found in ml.modelRefrigerant yields 0.0.
                    StyledModelRefrigerantSection(
                        title = model(L.additionalCharges.title),
                        modelList = ml,
                        amount = modelRefAmount.value,
                        selectedModel = selectedModelTextId,
                        onModelChange = {
                            selectedModelTextId = it
                            modelRefAmount.value = ml.modelRefrigerant.firstOrNull { m -> m.modelName == it }?.refrigerant ?: 0.0
                        }
                    )
                    Spacer(Modifier.height(20.dp))
                }

                // --- Cap Index Correction (System Correction) ---
                calc.getModelCapacityListWithAmount(null)?.let { mc ->
                    val cap = mc.capacityLabels.getOrNull(capacityIndex) ?: mc.capacityLabels.firstOrNull() ?: ""
                    // With labels [A, B], index -1 shows A and picking B stores 1. A label missing
                    // from the list stores indexOf's -1, and the display falls back to A. An empty
                    // list shows "".
                    StyledSystemCorrectionSection(
                        modelCapacity = mc,
                        capacity = cap,
                        onCapacityChange = { newCap ->
                            capacityIndex = mc.capacityLabels.indexOf(newCap)
                            mc.onCapacityChanged?.invoke(newCap)
                        }
                    )
                }
            }
        }
        // Summary card
        // When the table's pipe sizes or amounts change, the list is refilled with one blank pair
        // per pipe size. This keeps its length equal to the table's row count.
        calc.getAddUpTableWithAmount(null)?.let { addUp ->
            LaunchedEffect(addUp.liquidPipeSize, addUp.refrigerantAmount) {
                // Any values already in the rows are dropped here, so entries reset whenever the
                // pipe sizes or amounts change.
                pipeRows.clear()
                repeat(addUp.liquidPipeSize.size) { pipeRows.add("" to "") }
            }
        }
        // These refs are not snapshot state. shareText writes them during composition without
        // triggering recomposition. The share text is computed before the summary card reads
        // them, so both use the values from the same pass.
        var modelRefrigerantAmount = remember(calc.name) { Ref.DoubleRef().apply { element = 0.0 } }
        // All three refs are remembered per calc.name, so the same objects are passed to the share
        // text and the summary card on every recomposition.
        var modelCapacityRefrigerantAmount = remember(calc.name) { Ref.DoubleRef().apply { element = 0.0 } }
        var capacityAmount = remember(calc.name) { Ref.DoubleRef().apply { element = 0.0 } }
        // Prints up to twelve fraction digits and drops trailing zeros: 1.25 gives "1.25" and 3.0
        // gives "3".
        val decimalFormatter = remember { DecimalFormat("#.############") }
        // Must run before AdditionalChargesSummaryCard below. The card receives the refs' .element
        // values, which are whatever this call left in them. The charge unit comes from the first
        // model of getAllModels, and the !! and first() throw if that model list is null or empty.
        val shareText = vrvCalculatorShareText(
            selectedModelTextId,
            calc,
            pipeRows,
            modelRefrigerantAmount,
            modelCapacityRefrigerantAmount,
            capacityIndex,
            capacityAmount,
            decimalFormatter,
            mutableStateOf(calc.getModelListWithAmount(calc.getAllModels().firstOrNull())!!.first().refrigerantAmountMetric.getChargeUnit(
                context = LocalContext.current)))
        Spacer(modifier = Modifier.height(6.dp))
        // Receives plain Double snapshots of the refs. It also receives capacityIndex, which may
        // still be -1, and the live pipeRows list, which updates as rows are refilled.
        AdditionalChargesSummaryCard(calc,
            pipeRows,
            modelRefrigerantAmount.element,
            modelCapacityRefrigerantAmount.element,
            capacityIndex,
            capacityAmount.element,
            calc.getModelListWithAmount(calc.getAllModels().firstOrNull())!!.first().refrigerantAmountMetric.getChargeUnit(
                context = LocalContext.current)
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The share card receives the text computed earlier in this same pass.
        ShareCard(
            bitmapProvider = {
                // No image is attached to the share
                null
            },
            shareText = shareText
        )
    }
}
