/*
 * Builds a Compose screen for browsing equipment technical specifications. TechSpecActivity hosts
 * a navigation graph whose destinations all share one TechSpecViewModel, so a category or model
 * picked on a search route is what the main spec route reads back. Once both a category and a
 * model are set, the main screen renders TechSpecScreen. It turns a TechSpecModel into titled
 * cards of label/value pairs and adds cards by indoor/outdoor type and by category name prefix.
 * SingleBox and GroupBox both delegate to DataBox, which lays pairs out side by side or as a
 * divided list, each row drawn by TitleDetailItem.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.lightGray
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.TechSpecCategory
import com.mellarix.daikinkmm.TechSpecModel
import com.mellarix.daikinkmm.airflowRateHiLo
import com.mellarix.daikinkmm.compressorInfo
import com.mellarix.daikinkmm.compressorInverter
import com.mellarix.daikinkmm.compressorStd
import com.mellarix.daikinkmm.coolingCapacityRated
import com.mellarix.daikinkmm.dimensionUnit
import com.mellarix.daikinkmm.efficiencyRating
import com.mellarix.daikinkmm.equipmentType
import com.mellarix.daikinkmm.groupOthers
import com.mellarix.daikinkmm.indoor
import com.mellarix.daikinkmm.maxPipeLength
import com.mellarix.daikinkmm.mcbSize
import com.mellarix.daikinkmm.minInsulationThicknessGasIn
import com.mellarix.daikinkmm.minInsulationThicknessLiquidIn
import com.mellarix.daikinkmm.minInsulationThicknessUnit
import com.mellarix.daikinkmm.outdoor
import com.mellarix.daikinkmm.pdfForDetails
import com.mellarix.daikinkmm.pipeGas
import com.mellarix.daikinkmm.pipeLength
import com.mellarix.daikinkmm.pipeLengthEquivLength
import com.mellarix.daikinkmm.pipeLengthMaxHeightDiff
import com.mellarix.daikinkmm.pipeLengthOneRoom
import com.mellarix.daikinkmm.pipeLengthUnit
import com.mellarix.daikinkmm.pipeLiquid
import com.mellarix.daikinkmm.pipeSizeUnit
import com.mellarix.daikinkmm.pipeThicknessUnit
import com.mellarix.daikinkmm.powerSupply
import com.mellarix.daikinkmm.pumpHeadUnit
import com.mellarix.daikinkmm.refrigerantCharge
import com.mellarix.daikinkmm.refrigerantType
import com.mellarix.daikinkmm.runningCurrent
import com.mellarix.daikinkmm.searchModel
import com.mellarix.daikinkmm.selectHere
import com.mellarix.daikinkmm.selectModel
import com.mellarix.daikinkmm.type
import com.mellarix.daikinkmm.weightUnit
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo

class TechSpecActivity : ComponentActivity() {

  /**
   * The whole UI is set inside setContent. The navigation controller and view model come from
   * Compose helpers, so the same instances are returned on recomposition instead of being created
   * anew.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      val navController = rememberNavController()
      // viewModel() scopes the instance to this activity, so the nav destinations below all
      // receive this one object and see each other's selections.
      val model: TechSpecViewModel = viewModel()
      // The launching intent is handed to the view model first, and only then is linkTargetId
      // called. Both run before the scaffold, so the page title passed to it comes from the
      // already-populated model.
      model.populateIntent(intent)
      model.linkTargetId()
      // The scaffold supplies setters for the app bar title and subtitle plus its state, and each
      // destination receives them so it can change the bar for its own page.
      TitleAppBarScaffold(model.pageTitle) { setTitle: (String) -> Unit, setSubtitle: (String) -> Unit, appBarState: AppBarState ->
        TechSpecNavigation(
          navController,
          model,
          setTitle,
          setSubtitle,
          appBarState
        )
      }
    }
  }
}

/**
 * Declares the four routes of this screen and wires every one of them to the same view model, app
 * bar callbacks and context. The two search routes and two spec routes differ only in which path
 * arguments they carry.
 */
@Composable
fun TechSpecNavigation(
    navController: NavHostController,
    viewModel: TechSpecViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
    appBarState: AppBarState
){
    val context = LocalContext.current
    // Read once per composition of this graph and passed to each destination as its page title.
    val title = viewModel.pageTitle

    // The graph opens on the argument-free spec route, which shows the main selection screen. The
    // search routes are reached only by navigate calls made from that screen.
    NavHost(navController = navController, startDestination = Routes.TechSpec.route) {

        composable(Routes.SearchCategory.route) {
            // CategorySearchComposable returns a composable function value. It is invoked right
            // away with this destination's scope and back stack entry.
            CategorySearchComposable(
                titleChange = titleChange,
                pageTitle = title,
                subtitleChange = subtitleChange,
                appBarState = appBarState,
                viewModel = viewModel,
                navController = navController,
            )(this, it)
        }

        // The categoryNo path segment is filled in by TechSpecMainScreen, which appends the
        // selected category's itemId. For example, an itemId of "12" yields the route
        // SearchModel.route + "/12".
        composable(Routes.SearchModel.route + "/{categoryNo}") { backStackEntry ->
            ModelSearchComposable(
                viewModel = viewModel,
                titleChange = titleChange,
                subtitleChange = subtitleChange,
                pageTitle = title,
                appBarState = appBarState,
                navController = navController,
            )(this, backStackEntry)
        }


        // This route has no arguments. TechSpecShareRoute renders it through Route, using the back
        // stack entry for this destination.
        composable(Routes.TechSpec.route) { backStackEntry ->
            TechSpecShareRoute(
                titleChange = titleChange,
                pageTitle = title,
                subtitleChange = subtitleChange,
                appBarState = appBarState,
                navController = navController,
                viewModel = viewModel,
                context = context
            ).Route(backStackEntry)
        }


        // Carries both a category number and a model number in the path. TechSpecDetailRoute gets
        // no navController, unlike the other destinations.
        composable(Routes.TechSpec.route + "/{categoryNo}/{modelNo}") { backStackEntry ->
            TechSpecDetailRoute(
                viewModel = viewModel,
                titleChange = titleChange,
                subtitleChange = subtitleChange,
                appBarState = appBarState,
                pageTitle = title,
                context = context
            ).Route(backStackEntry)
        }

    }
}

/**
 * Maps the raw type string case-insensitively: "i" or "I" gives Indoor and "o" or "O" gives
 * Outdoor. Anything else, including an empty string or a longer word such as "indoor", gives
 * Unknown. Several screens below branch on this result.
 */
fun TechSpecModel.modelType(): TechSpecModelType{
    return when{
        type.lowercase() == "i" -> TechSpecModelType.Indoor
        type.lowercase() == "o" -> TechSpecModelType.Outdoor
        else -> TechSpecModelType.Unknown
    }
}

/**
 * Shows a search field over a list of the category's models, filtered by the typed text and
 * grouped under a sticky header per model type. Tapping a row passes that model to onItemClick.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TechSpecModelSearchScreen(category: TechSpecCategory, onItemClick: (TechSpecModel) -> Unit){
    // rememberSaveable keeps the typed text across configuration changes such as rotation, not
    // just across recompositions.
    var searchTerm by rememberSaveable { mutableStateOf("") }

    Column (modifier = Modifier.fillMaxWidth()) {
        SearchTextField(
            searchTerm = searchTerm,
            onValueChange = {
                searchTerm = it
            },
            placeholder = searchModel(L.model.placeholder)
        )

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            val modelList = category.models
            // An empty term skips filtering and shows every model. Otherwise a model is kept when
            // its name contains the term anywhere, ignoring case. For example, "rx" matches a
            // model named "ARXB".
            val filtered = (if (searchTerm.isEmpty()) modelList else modelList.filter { model ->
                model.name.contains(searchTerm, ignoreCase = true)
            })
            // groupBy orders the groups by the first model of each type in the filtered list, not
            // by enum order. For example, models [A outdoor, B indoor, C outdoor] produce an
            // Outdoor header holding A and C, followed by an Indoor header holding B.
            val sortedByType = filtered.groupBy { it.modelType() }

            sortedByType.forEach { item ->
                stickyHeader {
                    // The header content function returns a composable. It is invoked with the
                    // lazy item scope supplied by stickyHeader.
                    TechSpecStickyHeaderContent(item.key)(this)
                }
                // Each row shows only the model name. The detail side is an empty string, so the
                // right half of the row stays blank.
                itemsIndexed(item.value) { _, model ->
                    TitleDetailItem(pair = Pair(model.name, ""), onItemClick = { onItemClick(model) })
                }
            }
        }

    }
}

/**
 * Main spec page: a selector row for the category, then the selected model and its spec cards once
 * both are chosen, or a loading overlay while neither is chosen. All state is read from the shared
 * view model.
 */
@Composable
fun TechSpecMainScreen(navController: NavHostController, viewModel: TechSpecViewModel){
    val quickViewModel = viewModel

    // main
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = viewPaddingX,
                vertical = viewPaddingY,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(spacerDefaultHeight))
        // Shows the selected category's name, or the placeholder text when none is set. Tapping it
        // always opens the category search route, whatever is currently selected.
        FormButtonRow(
            title = selectModel(L.model.title),
            value = quickViewModel.selectedCategory.name,
            placeholder = selectHere(L.general.placeholder),
            onClick = {
                navController.navigate(route = Routes.SearchCategory.route)
            }
        )
        Spacer(Modifier.height(spacerDefaultHeight))

        // Both the category and the model itemIds must be non-empty. A chosen category alone does
        // not show the model button.
        if(quickViewModel.selectedCategory.itemId.isNotEmpty()
            && quickViewModel.selectedModel.itemId.isNotEmpty()){
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A pill-shaped outlined button showing the current model name. Tapping it reopens
                // model search for the same category, so only the model can be changed here.
                TextButton(
                    modifier = Modifier.border(
                        width = 2.dp,
                        color = MaterialTheme.colors.primary,
                        shape = RoundedCornerShape(50),
                    ),
                    onClick = {
                        navController.navigate(Routes.SearchModel.route + "/" + quickViewModel.selectedCategory.itemId)
                    }
                ) {
                    Text(
                        text = quickViewModel.selectedModel.name,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.primary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h1,
                    )
                }
            }
        }

        // Uses the same condition as the button row above, so the spec cards and the model button
        // always appear together.
        if(quickViewModel.selectedCategory.itemId.isNotEmpty()
            && quickViewModel.selectedModel.itemId.isNotEmpty()){
            // Zero horizontal padding here, because the enclosing Column already applies
            // viewPaddingX. Only the top gap is added for each card.
            val paddingValues = PaddingValues(
                start = 0.dp,
                top = viewPaddingY,
                end = 0.dp,
                bottom = 0.dp)
            TechSpecScreen(quickViewModel.selectedModel,
                quickViewModel.selectedCategory,
                moduleName = quickViewModel.moduleName,
                paddings = paddingValues)
        }

        // Loading Overlay
        if(quickViewModel.selectedCategory.itemId.isEmpty()
            && quickViewModel.selectedModel.itemId.isEmpty()){
            // Shown only when both itemIds are empty. If exactly one of them is set, neither this
            // overlay nor the spec cards are drawn.
            LoadingScreen(isLoading = quickViewModel.isApiLoading) {}
        }
    }
}

/**
 * Renders one model's specifications as a scrolling column of cards. Capacity, dimensions and pipe
 * size always appear. Then come type-specific cards (outdoor piping length, indoor insulation), a
 * compressor card for categories whose name starts with "vrv", and a final "others" list. The
 * paddings argument is applied to every card.
 */
@Composable
fun TechSpecScreen(
    model: TechSpecModel,
    category: TechSpecCategory,
    moduleName: String = "",
    paddings: PaddingValues = PaddingValues(start = viewPaddingX, top = viewPaddingY, end = viewPaddingX,bottom = 0.dp)
)
{
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // The check is case-insensitive and on the prefix only. For example, "VRV IV" and "vrv-x" both
    // count, but "Multi VRV" does not.
    val isVRV = category.name.startsWith("vrv", ignoreCase = true)
    val currentModelType = model.modelType()

    Column (modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background)
        .verticalScroll(scrollState)
        .padding(vertical = viewPaddingY)
    ) {
        // Two pairs put this SingleBox into side-by-side mode: BTU/h at the left edge and kW at
        // the right.
        val capacityDetails = listOf(
            Pair(first = "BTU/h", second = model.capacityBtuPerHour),
            Pair(first = "kW", second = model.capacityKw),
        )
        SingleBox(title = coolingCapacityRated(L.techSpec.title), valuePairs = capacityDetails, paddingValues = paddings)

        SingleBox(title = dimensionUnit(L.techSpec.title,"mm"),
            valuePairs = listOf(
                Pair(first = "H x W x D", second = model.dimensionMm),
            ),
            paddingValues = paddings)

        SingleBox(title = pipeSizeUnit(L.techSpec.title,"Inch"),
            valuePairs = listOf(
                Pair(first = pipeLiquid(L.techSpec.title), second = model.pipeSizeLiquidInch),
                Pair(first = pipeGas(L.techSpec.title), second = model.pipeSizeGasInch),
            ),
            paddingValues = paddings)


        // Outdoor models get a grouped piping-length card. Its rows are collected in a mutable
        // list so the PDF row can be appended only when a URL is present.
        if(currentModelType == TechSpecModelType.Outdoor) {
            val outdoorPipeDetails = mutableListOf<Pair<String, String>>()

            // pipe length details
            outdoorPipeDetails.addAll(listOf(
                Pair(first = maxPipeLength(L.techSpec.title), second = model.pipingLengthMaxLengthM),
                Pair(first = pipeLengthMaxHeightDiff(L.techSpec.title), second = model.pipingLengthMaxHeightM),
                Pair(first = pipeLengthOneRoom(L.techSpec.title), second = model.pipingLengthForOneRoomM),
                Pair(first = pipeLengthEquivLength(L.techSpec.title), second = model.pipingLengthEquivLengthM),
            ))

            // piping length PDF entry
            val pdfTitle = pdfForDetails(L.general.message)
            // With an empty pipingLengthPdf no ">" row is added, so the click handler below has
            // nothing to open.
            if (model.pipingLengthPdf.isNotEmpty()) {
                outdoorPipeDetails.add(Pair(first = pdfTitle, ">"))
            }

            // Clicks are matched on the row's title text rather than its index. Only a row titled
            // exactly pdfTitle does anything, and the four measurement rows ignore taps.
            GroupBox(title = pipeLengthUnit(L.techSpec.title,"m"), outdoorPipeDetails, paddingValues = paddings, onItemClick = {_, it ->
                when(it.first){
                    // PDF
                    pdfTitle -> {
                        // The PDF action is logged with the module, category and model names
                        // before the viewer starts, so the log call runs first on every tap.
                        CoreAPI().feedLog(
                            moduleName,
                            category.name,
                            model.name,
                            LogAction.PDF
                        )
                        val title = pipeLength(L.techSpec.title)
                        val url = model.pipingLengthPdf
                        // The viewer library is asked to save downloaded files to the device's
                        // Downloads location.
                        val defaultSaveTo = saveTo.DOWNLOADS
                        // Builds an intent for the library's PDF viewer activity that loads the
                        // file from the model's URL and shows the piping length title.
                        val intent = PdfViewerActivity.launchPdfFromUrl(
                            context = context,
                            pdfUrl = url,
                            pdfTitle = title,
                            saveTo = defaultSaveTo,
                        )
                        // Started with the composition's context and no options bundle.
                        ContextCompat.startActivity(context, intent, null)
                    }
                }
            })
        }


        // Only Indoor models show insulation thickness. An Unknown type gets neither this card nor
        // the outdoor piping card.
        if(currentModelType == TechSpecModelType.Indoor) {
            SingleBox(
                title = minInsulationThicknessUnit(L.techSpec.title,"Inch"),
                valuePairs = listOf(
                    Pair(
                        first = minInsulationThicknessLiquidIn(L.techSpec.title),
                        second = model.minInsulationThicknessLiquidIn
                    ),
                    Pair(
                        first = minInsulationThicknessGasIn(L.techSpec.title),
                        second = model.minInsulationThicknessGasIn
                    ),
                ),
                paddingValues = paddings
            )
        }

        // Driven by the category name, not the model type, so it can appear for indoor, outdoor or
        // unknown models alike.
        if(isVRV){
            SingleBox(
                title = compressorInfo(L.techSpec.title),
                valuePairs = listOf(
                    Pair(
                        first = compressorInverter(L.techSpec.title),
                        second = model.compressorInverter
                    ),
                    Pair(
                        first = compressorStd(L.techSpec.title),
                        second = model.compressorStandard
                    ),
                ),
                paddingValues = paddings
            )
        }

        // others
        var typeTitle = ""
        // Unknown leaves typeTitle as an empty string, so the Type row still appears but with a
        // blank value.
        when(currentModelType){
            TechSpecModelType.Outdoor -> typeTitle = outdoor(L.model.title)
            TechSpecModelType.Indoor -> typeTitle = indoor(L.model.title)
            TechSpecModelType.Unknown -> {}
        }
        // Nine rows are shown for every model type. The type-specific rows are appended after
        // them, so those rows always come last in the card.
        val othersDetails = mutableListOf(
            Pair(first = type(L.techSpec.title), second = typeTitle),
            Pair(first = pipeThicknessUnit(L.techSpec.title,"cm"), second = model.pipeThicknessCm),
            Pair(first = airflowRateHiLo(L.techSpec.title), second = model.otherAirflowRateCfm),
            Pair(first = runningCurrent(L.techSpec.title), second = model.otherRunningCurrent),
            Pair(first = powerSupply(L.techSpec.title), second = model.powerSupply),
            Pair(first = weightUnit(L.techSpec.title, "kg"), second = model.weight),
            Pair(first = mcbSize(L.techSpec.title), second = model.otherMcbSize),
            Pair(first = efficiencyRating(L.techSpec.title), second = model.efficiencyRating),
            Pair(first = equipmentType(L.techSpec.title), second = model.equipmentType),
        )

        // Indoor adds one row (pump head), giving 10 rows. Outdoor adds two (refrigerant type,
        // then charge), giving 11. Unknown keeps the base 9.
        if(currentModelType == TechSpecModelType.Indoor) {
            othersDetails.add(
                Pair(first = pumpHeadUnit(L.techSpec.title, "mm"), second = model.pumpHead)
            )
        }
        else if(currentModelType == TechSpecModelType.Outdoor) {
            // refrigerant type
            othersDetails.add(
                Pair(first = refrigerantType(L.techSpec.title), second = model.gasType)
            )

            // refrigerant charge.gas
            othersDetails.add(
                Pair(first = refrigerantCharge(L.techSpec.title, "kg"), second = model.otherGasChargeKg)
            )
        }

        // No click handler is passed, so the rows use GroupBox's no-op default.
        GroupBox(title = groupOthers(L.techSpec.title), othersDetails, paddingValues = paddings)
    }
}

/**
 * Draws one label/value row. In single mode both texts share the row width equally. In
 * multiple-pair mode the two texts wrap their content so several such items can sit side by side
 * inside one parent row.
 */
@Composable
fun TitleDetailItem(pair: Pair<String, String>,
                    multiplePairs: Boolean = false,
                    onItemClick: ((Pair<String, String>) -> Unit)? = null,
                    titleColor: Color = MaterialTheme.colors.onSurface,
                    detailColor: Color = MaterialTheme.colors.onSurface,
){
    // The row is clickable only when a callback is given, and the click passes this row's own
    // pair. A null callback leaves the Modifier unchanged. DataBox always passes a callback, so
    // every row drawn through it is clickable.
    val modifier = Modifier.then(
        onItemClick?.let { selection ->
            Modifier.clickable { selection(pair) }
        }?: Modifier)

    val typography = MaterialTheme.typography

    // No fillMaxWidth in this branch. The parent row's SpaceBetween arrangement decides where each
    // compact item sits.
    if(multiplePairs) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = pair.first,
                color = titleColor,
                textAlign = TextAlign.Left,
                style = typography.body1,
            )

            Spacer(Modifier.width(spacerDefaultWidth))

            Text(
                text = pair.second,
                color = detailColor,
                textAlign = TextAlign.Right,
                style = typography.body1
            )
        }
    }
    else{
        // fillMaxWidth comes before the click modifier, so the whole width of the row responds to
        // taps, not only the text.
        Row(modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights on both texts split the width evenly: with 300dp left after the
            // spacer, the title and the value each get 150dp.
            Text(
                text = pair.first,
                modifier = Modifier.weight(2f),
                color = titleColor,
                textAlign = TextAlign.Left,
                style = typography.body1,
            )

            Spacer(Modifier.width(spacerDefaultWidth))

            Text(
                text = pair.second,
                modifier = Modifier.weight(2f),
                color = detailColor,
                textAlign = TextAlign.Right,
                style = typography.body1
            )
        }
    }
}

/**
 * Shared card renderer behind SingleBox and GroupBox: a title, then the pairs either as one
 * horizontal row (grouped false) or as a vertical list with dividers (grouped true). The click
 * callback receives the pair and its position as found by indexOf.
 */
@Composable
fun DataBox(
    title: String,
    valuePairs: List<Pair<String, String>>,
    grouped: Boolean = false,
    onItemClick: (Int, Pair<String, String>) -> Unit = { _, _ -> },
    paddingValues: PaddingValues = PaddingValues(start = viewPaddingX, top = viewPaddingY, end = viewPaddingX,bottom = 0.dp),
    showBorder: Boolean = false,
    borderColor: Color = MaterialTheme.colors.primary
){
    val shape = RoundedCornerShape(roundedCornerRadius)

    // Padding is applied before the border, so it acts as outer spacing and the border is drawn
    // inside it, around the card itself.
    val boxModifier = Modifier.padding(paddingValues)
        .then(
            if (showBorder) {
                Modifier.border(width = 2.dp, color = borderColor, shape = shape)
            } else {
                Modifier
            }
        )
        .then(Modifier.background(Color.Transparent))

    // The same rounded shape is used for the border and for the card, so their corners line up.
    Card(
        modifier = boxModifier,
        shape = shape,
        elevation = cardElevation,
    ) {
        // spacedBy puts 12dp between the title row, the 1dp spacer and the details, so the title
        // and the details end up 25dp apart.
        Column(
            modifier = Modifier.padding(rowSpacing),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {

            // Title
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.h2
                )
            }

            // Adds a 1dp gap on top of the 12dp spacing on each side of it.
            Spacer(Modifier.height(1.dp))


            // Details
            if (grouped) {
                // indexOf returns the first equal pair, so two pairs with identical title and
                // value report the same index to onItemClick.
                valuePairs.forEach { pair ->
                    val index = valuePairs.indexOf(pair)
                    TitleDetailItem(
                        pair = pair,
                        multiplePairs = false,
                        onItemClick = {
                            onItemClick(index, pair)
                        }
                    )

                    // A divider follows each row whose index is below the last position. For
                    // example, three rows get dividers after rows 0 and 1 only.
                    if (index < valuePairs.size -1){
                        Divider(
                            color = lightGray
                        )
                    }
                }
            } else {

                // The layout depends on the pair count. Two or more pairs are spread from edge to
                // edge using compact items. A single pair uses the full-width, half-and-half
                // layout instead. An empty list draws only the title.
                val applyBothSide = valuePairs.size > 1
                val horizontalArrangement = if (applyBothSide) Arrangement.SpaceBetween else Arrangement.Start

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = horizontalArrangement,
                    verticalAlignment = Alignment.Top,
                ) {
                    // All pairs go into this one Row, so a long list will not wrap onto more
                    // lines. The items simply share the row width.
                    valuePairs.forEach { pair ->
                        val index = valuePairs.indexOf(pair)
                        TitleDetailItem(
                            pair = pair,
                            multiplePairs = applyBothSide,
                            onItemClick = {
                                onItemClick(index, pair)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Convenience wrapper that always uses the single-row layout of DataBox. Its default border colour
 * is black, not DataBox's primary colour, though a border only shows when showBorder is true.
 */
@Composable
fun SingleBox(
    title: String,
    valuePairs: List<Pair<String, String>>,
    onItemClick: (Int, Pair<String, String>) -> Unit = { _, _ -> },
    paddingValues: PaddingValues = PaddingValues(start = viewPaddingX, top = viewPaddingY, end = viewPaddingX,bottom = 0.dp),
    showBorder: Boolean = false,
    borderColor: Color = Color.Black,
) {
    DataBox(
        title = title,
        valuePairs = valuePairs,
        grouped = false,
        onItemClick = { index, item -> onItemClick(index, item) },
        paddingValues = paddingValues,
        showBorder = showBorder,
        borderColor = borderColor,
    )
}

/**
 * Same wrapper as SingleBox, but in the grouped list layout, where each pair gets its own row and
 * dividers go between the rows.
 */
@Composable
fun GroupBox(
    title: String,
    valuePairs: List<Pair<String, String>>,
    onItemClick: (Int, Pair<String, String>) -> Unit = { _, _ -> },
    paddingValues: PaddingValues = PaddingValues(start = viewPaddingX, top = viewPaddingY, end = viewPaddingX, bottom = 0.dp),
    showBorder: Boolean = false,
    borderColor: Color = Color.Black,
) {
    DataBox(
        title = title,
        valuePairs = valuePairs,
        grouped = true,
        onItemClick = { index, item -> onItemClick(index, item) },
        paddingValues = paddingValues,
        showBorder = showBorder,
        borderColor = borderColor,
    )
}

@Composable
@Preview(
    name = "Tech Spec Layout Sample",
    group = "Sample Preview",
    device = Devices.PHONE
)
/**
 * Design-time preview of TechSpecScreen using a default category and a model filled with sample
 * strings. The preview never sets the model's type, so which type-specific cards render depends on
 * TechSpecModel's default for it.
 */
fun TechSpecPreview(){
    PeldarelKMMTheme(){
        TechSpecScreen(
            category = TechSpecCategory(),
            model = TechSpecModel().apply {
                itemId = "none"
                name = "RXYQ4AY1"
                pipeThicknessCm = "ZZZ"
                powerSupply = "1PH 50Hz 220-240 V"
                weight = "-"
                equipmentType = "REHQA"
                capacityBtuPerHour = "xxx,xxx"
                capacityKw = "XXX"
                pipeSizeLiquidInch = "\""
                pipeSizeGasInch = "\""
                minInsulationThicknessLiquidIn = "YYY"
                minInsulationThicknessGasIn = "ZZZ"
                gasType = "YYY"
                gasCharge = "0"
                dimensionMm = "ZZZ x YYY x XXX"
                pipingLengthMaxLengthM = "1,000"
                pipingLengthMaxHeightM = "400"
                pipingLengthForOneRoomM = "230"
                pipingLengthEquivLengthM = "YYY"
                pipingLengthPdf = "https://raw.githubusercontent.com/mozilla/pdf.js/ba2edeae/web/compressed.tracemonkey-pldi-09.pdf"
                compressorInverter = "ZZZ bar"
                compressorStandard = "YYY,YYY bar"
                efficiencyRating = "ZZZ"
                otherAirflowRateCfm = "Hi YYY / Mid WW / Lo ZZZCFM"
                otherRunningCurrent = "XXXA"
                otherMcbSize = "XXA"
                soundDb = "SS"
                otherGasChargeKg = "XXXkg"
            }
        )
    }
}

@Composable
@Preview(
    name = "Tech Spec GroupBox Sample",
    group = "Sample Preview",
    device = Devices.PHONE
)
/**
 * Preview of the grouped layout: three rows with dividers after the first two only. Every row is
 * tappable but does nothing, since the default handler is a no-op.
 */
fun GroupBoxPreview(){
    PeldarelKMMTheme(){
        GroupBox("Piping length",
            listOf(
                Pair("Max. pipe length", "Max. height difference"),
                Pair("One Room", "Equivalent Length"),
                Pair("PDF for details", ">"),
            )
        )
    }
}


@Composable
@Preview(
    name = "Tech Spec SingleBox Sample",
    group = "Sample Preview",
    device = Devices.PHONE
)
/**
 * Preview of the single-row layout with one pair, so it takes the full-width branch where the
 * title sits left and the value sits right in equal halves.
 */
fun SingleBoxPreview(){
    PeldarelKMMTheme(){
        SingleBox("Piping length",
            listOf(
                Pair("Max. pipe length", "Max. height difference")
            )
        )
    }
}
