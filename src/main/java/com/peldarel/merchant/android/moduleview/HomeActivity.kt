/*
 * Builds the home module grid and opens whatever a module tile leads to. HomeNavigation takes the
 * shared home view model from the homeModule composition local and hosts two routes: the root
 * grid, and a grid of one module's sub-modules keyed by item id in the route. A tile click first
 * drills into sub-modules if there are any. Otherwise it shows the permission screen when the view
 * model asks for it, and otherwise it calls openModule, which maps the module name to an activity,
 * adds extras, logs the opening and starts it. HomeScreen puts the logo, a search or back header
 * and an empty-state refresh button around HomeGrid.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.common.toIntBoolean
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.WebActivity
import com.peldarel.merchant.android.moduleview.ui.theme.cardElevation
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.Module
import com.mellarix.daikinkmm.ModuleEnum
import com.mellarix.daikinkmm.ModuleEnum.ModuleType
import com.mellarix.daikinkmm.ModulePermission
import com.mellarix.daikinkmm.search
import com.mellarix.daikinkmm.tnc
import coil.compose.rememberAsyncImagePainter
import kotlinx.serialization.json.Json

/**
 * Hosts only Compose content and keeps no state of its own.
 */
class HomeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen content is the home module grid, in the app theme.
        setContent {
            PeldarelKMMTheme(content = homeActivityLambda1)
        }
    }
}

/**
 * Takes the view model from homeModule, so without a provider it shares the single instance used
 * by the other home screens.
 */
@Composable
fun HomeNavigation() {
    val homeModuleViewModel = homeModule.current
    val navController = rememberNavController()
    val context = LocalContext.current

    // This is a local delegated property, so each read, including the one inside the refresh
    // lambda, fetches the current value at the time of the read.
    val isRefreshing by homeModuleViewModel.isRefreshing

    NavHost(
        navController = navController,
        startDestination = Routes.Home.route,
    ) {
        composable(route = Routes.Home.route) {
            // At the root level, search covers listModule, the full module list, and not just the
            // root modules. Display names are matched case-insensitively, so a sub-module can be
            // found and opened directly.
            HomeScreen(
                list = homeModuleViewModel.getRootModuleArray(),
                onModuleClick = { module ->
                    if (homeModuleViewModel.containNextLevel(module)) {
                        // Drilling down comes first: a module with sub-modules opens its sub-grid
                        // even if it would otherwise need the permission screen. The item id
                        // becomes the route argument.
                        navController.navigate("${Routes.HomeNextLevel.route}/${module.itemId}")
                    } else if (homeModuleViewModel.showPermissionForModule(module)) {
                        // Passes the module's permission record. When that record is null,
                        // openPermission builds a fresh one from the item id.
                        openPermission(module, context, homeModuleViewModel.modulePermissionOf(module))
                    } else {
                        // Reached only when the module has no sub-modules and needs no permission
                        // screen; no key-values are passed.
                        openModule(module, context)
                    }
                },
                onSearch = { term ->
                    homeModuleViewModel.listModule.filter { it.displayName.contains(term, ignoreCase = true) }
                },
                onRefreshClick = {
                    if (!isRefreshing) {
                        // Guarded so that a tap during a running refresh does not start a second
                        // load.
                        homeModuleViewModel.loadData()
                    }
                },
            )
        }
        // Sub-level grid for the module whose item id is in the route. Each deeper level pushes
        // another back-stack entry, and back pops one.
        composable(route = Routes.HomeNextLevel.route + "/{moduleId}") { navBackStackEntry ->
            val argument: String? = navBackStackEntry.arguments?.getString("moduleId")
            argument?.let {itemId ->
                val module = homeModuleViewModel.findModuleWithItemID(itemId)
                // If the argument is missing, the id is unknown or the module has no sub-module
                // list, this destination draws nothing.
                module?.let { homeModuleViewModel.subModulesOf(it) }?.let {
                    // The header here is a back button, not a search field. The empty-state
                    // refresh does nothing because onRefreshClick keeps its default.
                    HomeScreen(
                        module = module,
                        list = it,
                        onBackClick = { navController.navigateUp() },
                        onModuleClick = { module ->
                            if (homeModuleViewModel.containNextLevel(module)) {
                                // Same decision order as the root grid, so sub-modules can nest to
                                // any depth.
                                navController.navigate("${Routes.HomeNextLevel.route}/${module.itemId}")
                            } else if (homeModuleViewModel.showPermissionForModule(module)) {
                                openPermission(module, context, homeModuleViewModel.modulePermissionOf(module))
                            } else {
                                openModule(module, context)
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Passing null for module marks the root level, which gets a search field; a module gives a back
 * button titled with its name. The list is shown as given until a search term is typed. After
 * that, whatever onSearch returns replaces it.
 */
@Composable
fun HomeScreen(
    module: Module? = null,
    list: List<Module>,
    onModuleClick: (Module) -> Unit,
    onSearch: (String) -> List<Module> = { listOf() },
    onBackClick: (Module) -> Unit = {},
    onRefreshClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top spacing and the app logo, at a fixed 50 dp height.
        Spacer(modifier = Modifier.height(20.dp))
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = null,
            modifier =
            Modifier
                .height(50.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        // rememberSaveable keeps the typed term across configuration changes and while this
        // destination sits on the back stack.
        var searchText by rememberSaveable {
            mutableStateOf("")
        }
        val focusManager = LocalFocusManager.current
        // Only the root level can search. Sub-levels never change searchText, so they always show
        // their own list.
        if (module == null) {
            // Clearing empties the term and also drops focus from the field.
            SearchTextField(
                searchTerm = searchText,
                onValueChange = { searchText = it },
                placeholder = search(
                    L.home.placeholder,
                ),
                onClearClick = {
                    searchText = ""
                    focusManager.clearFocus()
                },
            )
        } else {
            // Reports the module being shown. The navigation caller ignores it and just goes up
            // one level.
            IconButton(
                onClick = {
                    onBackClick(module)
                },
                content = {
                    Row(
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "Back to previous grid list",
                        )
                        Spacer(modifier = Modifier.width(spacerDefaultWidth))
                        Text(
                            text = module.displayName,
                            style = MaterialTheme.typography.h2,
                        )
                    }
                },
            )
        }

        // Any non-empty term switches to onSearch. With the default onSearch, that gives an empty
        // list.
        val searchedList =
            if (searchText.isNotEmpty()) {
                onSearch(searchText)
            } else {
                list
            }

        // The refresh button is the empty state both for an empty module list and for a search
        // with no match.
        if (searchedList.isNotEmpty()) {
            HomeGrid(list = searchedList) {
                onModuleClick(it)
            }
        } else {
            // Centers the refresh button in the space left below the header.
            Column(
                modifier =
                Modifier.fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only calls onRefreshClick. Any guard against repeated loads belongs to the
                // caller, as in HomeNavigation.
                IconButton(
                    onClick = {
                        onRefreshClick()
                    },
                    content = {
                        Icon(
                            imageVector = Icons.Filled.Refresh,
                            contentDescription = "Refresh button",
                            tint = MaterialTheme.colors.primary,
                            modifier =
                            Modifier.height(50.dp)
                                .width(50.dp),
                        )
                    },
                )
            }
        }
    }
}

@Composable
fun HomeGrid(
    list: List<Module>,
    onModuleClick: (Module) -> Unit,
) {
    // Two fixed columns, with 20 dp above and 40 dp below the items.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 40.dp),
    ) {
        // Items are built by index, and HomeGridItem looks the module up in the same list.
        items(list.size) { index ->
            HomeGridItem(list, index) {
                onModuleClick(it)
            }
        }
    }
}

/**
 * One module of the grid: its icon (or the first letter of its name) above its name.
 */
@Composable
fun HomeGridItem(list: List<Module>, index: Int, onModuleClick: (Module) -> Unit) {
    val module = list[index]
    // The whole fixed-height card is the click target and reports this module.
    Card(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .height(120.dp)
            .clickable { onModuleClick(module) },
        elevation = cardElevation,
        shape = RoundedCornerShape(roundedCornerRadius),
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A non-empty icon is treated as an image source and loaded asynchronously by Coil.
            // Otherwise the first character of the name stands in, and an empty name shows
            // nothing.
            if (module.icon.isNotEmpty()) {
                Image(
                    painter = rememberAsyncImagePainter(module.icon),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
            } else {
                Text(module.displayName.take(1), style = MaterialTheme.typography.h1, color = MaterialTheme.colors.primary)
            }
            Spacer(modifier = Modifier.height(spacerDefaultHeight))
            // The name is limited to two lines to fit the fixed 120 dp card.
            Text(module.displayName, style = MaterialTheme.typography.subtitle1, textAlign = TextAlign.Center, maxLines = 2)
        }
    }
}

/**
 * Opens the permission screen only for modules whose access is "limited", in any letter case, and
 * then returns true. Any other access value returns false and starts nothing.
 */
fun openPermission(
    module: Module,
    context: Context,
    permission: ModulePermission? = null
): Boolean {
    if (module.access.lowercase() == "limited") {
        // The module and its permission travel as JSON strings, because Intent extras here carry
        // strings. A null permission is replaced by a fresh ModulePermission for the module's item
        // id.
        val intent = Intent(context, ModulePermissionActivity::class.java)
        intent.putExtra("displayName", module.displayName)
        intent.putExtra("moduleID", module.name)
        intent.putExtra("moduleJson", Json.encodeToString(Module.serializer(), module))
        intent.putExtra("modulePermissionJson", Json.encodeToString(ModulePermission.serializer(), permission ?: ModulePermission(module.itemId)))
        context.startActivity(intent)
        return true
    }
    return false
}

/**
 * Makes the same choice as a grid click, minus the sub-module step: the permission screen when the
 * view model asks for it, otherwise the module itself. keyValues reach only the openModule path.
 */
fun checkPermissionOpenModule(
    viewModel: HomeModuleViewModel,
    module: Module,
    context: Context,
    keyValues: List<Pair<String, String>> = listOf()
) {
    val showPermissionForModule = viewModel.showPermissionForModule(
        module
    )
    // Looked up even when no permission screen will be shown.
    val modulePermission = viewModel.modulePermissionOf(module)
    if (showPermissionForModule) {
        openPermission(
            module,
            context,
            modulePermission
        )
    } else {
        openModule(module, context, keyValues)
    }
}

/**
 * Maps the module name to its module type and then to an activity. A type without a branch gives
 * null, and the function then returns false without logging or starting anything.
 */
fun openModule(
    module: Module,
    context: Context,
    keyValues: List<Pair<String, String>> = listOf()
): Boolean {
    val intent =
        when (ModuleEnum.enumOf(code = module.name)) {
            ModuleType.RemoteControl -> Intent(context, RemoteControlActivity::class.java)
            ModuleType.HeatLoadCalculator -> Intent(context, HeatLoadActivity::class.java)
            ModuleType.OperationCheck -> Intent(context, OperationCheckerActivity::class.java)
            ModuleType.DipSwitch -> Intent(context, DipSwitchActivity::class.java)
            ModuleType.TermsConditions -> Intent(context, TermsAndConditionsActivity::class.java)
            ModuleType.MaterialSupplier -> Intent(context, MaterialSupplierActivity::class.java)
            ModuleType.DealerDirectory -> Intent(context, DealerDirectoryActivity::class.java)
            ModuleType.ChillerEfficiency -> Intent(context, ChillerEfficiencyActivity::class.java)
            ModuleType.Ductulator -> Intent(context, DuctulatorActivity::class.java)
            ModuleType.PeldarelDirectory -> Intent(context, PeldarelDirectoryActivity::class.java)
            ModuleType.UnitConversion -> Intent(context, UnitConversionActivity::class.java)
            ModuleType.SystemCompatibility -> Intent(context, SysCompActivity::class.java)
            ModuleType.EquipmentWarranty -> Intent(context, EquipmentWarrantyActivity::class.java)
            ModuleType.AppliedProjectInfo -> Intent(context, AppliedProjectActivity::class.java)
            ModuleType.EmergencySetting -> Intent(context, EmergencySettingActivity::class.java)
            ModuleType.FieldSetting -> Intent(context, FieldSettingActivity::class.java)
            ModuleType.ControlCardAdapter -> Intent(context, ControlCardAdapterActivity::class.java)
            ModuleType.UsefulLinks -> Intent(context, UsefulLinkActivity::class.java)
            ModuleType.BlanketWarranty -> Intent(context, BlanketWarrantyActivity::class.java)
            ModuleType.NewsCenter -> Intent(context, NewsCenterActivity::class.java)
            ModuleType.ServiceRequisition -> Intent(context, ServiceRequisitionActivity::class.java)
            ModuleType.AppliedErrorCode -> Intent(context, AppliedErrorCodeActivity::class.java)
            ModuleType.FAQ -> Intent(context, FAQActivity::class.java)
            ModuleType.TechnicalSpecification -> Intent(context, TechSpecActivity::class.java)
            ModuleType.TrainingCourse -> Intent(context, TrainingCourseActivity::class.java)
            ModuleType.Inquiry -> Intent(context, InquiryActivity::class.java)
            ModuleType.ThermistorResistor -> Intent(context, ThermistorResistorActivity::class.java)
            ModuleType.PressureTransducer -> Intent(context, PressureTransducerActivity::class.java)
            ModuleType.PressureSensor -> Intent(context, PressureSensorActivity::class.java)
            ModuleType.DocumentLibrary -> Intent(context, DocumentLibraryActivity::class.java)
            ModuleType.RefrigerantProperty -> Intent(context, RefrigerantPropertyActivity::class.java)
            ModuleType.ElectricalConsumption -> Intent(context, ElectricalConsumptionActivity::class.java)
            ModuleType.AdditionalCharge -> Intent(context, AdditionalChargesActivity::class.java)
            ModuleType.WarrantyChecker -> Intent(context, WarrantyCheckerActivity::class.java)
            ModuleType.PublicDocumentLibrary -> Intent(context, DocumentLibraryPublicActivity::class.java)
            ModuleType.EmployeeDocumentLibary -> Intent(context, DocumentLibraryEmployeeActivity::class.java)
            ModuleType.ErrorCode -> Intent(context, ErrorCodeActivity::class.java)
            ModuleType.DomesticWarranty -> Intent(context, DomesticWarrantyActivity::class.java)
            ModuleType.CommercialWarranty -> Intent(context, CommercialWarrantyActivity::class.java)
            // Web-backed modules open the shared web screen with the module's link as pageUrl.
            // When the link is null or empty, pageUrl is an empty string.
            ModuleType.ChateQuip ->
                Intent(context, WebActivity::class.java).apply {
                    val url = if (!module.urlLink.isNullOrEmpty()) module.urlLink else ""
                    putExtra("pageUrl", url)
                }
            ModuleType.PartListInfo ->
                Intent(context, WebActivity::class.java).apply {
                    val url = if (!module.urlLink.isNullOrEmpty()) module.urlLink else ""
                    putExtra("pageUrl", url)
                }
            ModuleType.SparePartsInfo ->
                Intent(context, WebActivity::class.java).apply {
                    // Without login data, the session id and user id become empty strings and
                    // still go into the URL.
                    val loginData = AppViewModel.loginData
                    val sessionId = loginData?.sessionId ?: ""
                    val userId = loginData?.userProfile?.userId ?: ""
                    // The item id comes from the first "itemID" pair in keyValues, or is empty if
                    // there is none. Example with parameters on: link ".../parts/", session "s1",
                    // user "u9" and item "42" give ".../parts/s1/u9/42". The link is joined to the
                    // session id with no separator added.
                    val itemId = keyValues.filter { it.first == "itemID" }.let { if (it.isNotEmpty()) it.first().second else "" }
                    // With parameters enabled, the link is followed by session id, user id and item id
                    val url = if (!module.urlLink.isNullOrEmpty()) (if (module.urlUseParameter.toIntBoolean()) module.urlLink+sessionId+"/"+userId+"/"+itemId else module.urlLink) else ""
                    putExtra("pageUrl", url)
                }
            ModuleType.Feedback -> Intent(context, FeedbackActivity::class.java)
            ModuleType.Profile -> Intent(context, ProfileActivity::class.java)
            ModuleType.NotificationSetting -> Intent(context, NotificationSettingActivity::class.java)
            ModuleType.DisplayLanguage -> Intent(context, LanguageSettingActivity::class.java)
            ModuleType.Membership -> Intent(context, MembershipActivity::class.java)
            ModuleType.SaasWarrantyChecker -> Intent(context, SaasWarrantyCheckerActivity::class.java)
            else -> null
        }
    // Common extras go in first and keyValues after them, so a key-value with the same name
    // replaces displayName or moduleID.
    return if (intent != null) {
        intent.putExtra("displayName", module.displayName)
        intent.putExtra("moduleID", module.name)
        keyValues.forEach { keyValue ->
            intent.putExtra(keyValue.first, keyValue.second)
        }

        // The opening is logged under the module name before the activity starts, and only on this
        // path.
        CoreAPI().feedLog(moduleName = module.name)
        context.startActivity(intent)
        true
    } else {
        false
    }
}

/**
 * Opens the terms screen for a given country. Its title is the localized terms label, not a module
 * name.
 */
fun openTnc(
    context: Context,
    countryCode: String,
) {
    val intent = Intent(context, TermsAndConditionsActivity::class.java)
    intent.putExtra("countryCode", countryCode)
    intent.putExtra("displayName", tnc(L.general.title))
    context.startActivity(intent)
}

/**
 * Previews the root grid with sample modules and a click handler that does nothing. Search uses
 * the default onSearch, so any term shows the refresh state.
 */
@Preview
@Composable
fun HomePreview() {
    PeldarelKMMTheme {
        HomeScreen(
            list = sampleModule(),
            onModuleClick = {
            },
        )
    }
}

/**
 * Fixed modules for the preview. Only the first one sets access.
 */
fun sampleModule(): List<Module> {
    return listOf(
        Module(
            itemId = "1",
            name = "techspec",
            displayName = "Technical Specification",
            access = "",
        ),
        Module(
            itemId = "2",
            name = "errorcode",
            displayName = "Error Code",
        ),
        Module(
            itemId = "3",
            name = "ductulator",
            displayName = "Ductulator",
        ),
        Module(
            itemId = "4",
            name = "faq",
            displayName = "FAQ",
        ),
        Module(
            itemId = "5",
            name = "daidir",
            displayName = "Peldarel Directory",
        ),
        Module(
            itemId = "6",
            name = "regdir",
            displayName = "Regional Directory",
        ),
        Module(
            itemId = "7",
            name = "supdirectory",
            displayName = "Supplier Directory",
        ),
        Module(
            itemId = "8",
            name = "syscomplist",
            displayName = "System Compatibility",
        ),
        Module(
            itemId = "9",
            name = "equipwartc",
            displayName = "Warranty Terms & Conditions",
        ),
        Module(
            itemId = "10",
            name = "appliedprojinfo",
            displayName = "Applied Project",
        ),
        Module(
            itemId = "11",
            name = "emersetting",
            displayName = "Emergency Settings",
        ),
        Module(
            itemId = "12",
            name = "fieldsetting",
            displayName = "Field Settings",
        ),
        Module(
            itemId = "13",
            name = "controlcardinfor",
            displayName = "Adapter Card",
        ),
        Module(
            itemId = "14",
            name = "usefullinks",
            displayName = "Useful Links",
        ),
        Module(
            itemId = "15",
            name = "blawar",
            displayName = "Condominium Projects",
        ),
        Module(
            itemId = "16",
            name = "newscenter",
            displayName = "News Center",
        ),
        Module(
            itemId = "17",
            name = "supdirectory",
            displayName = "Material Supplier",
        ),
        Module(
            itemId = "18",
            name = "servreq",
            displayName = "Service Requisition",
        ),
        Module(
            itemId = "19",
            name = "aec",
            displayName = "Applied Error Code",
        ),
        Module(
            itemId = "20",
            name = "chillercal",
            displayName = "Chiller Efficiency Calculator",
        ),
        Module(
            itemId = "21",
            name = "electriccc",
            displayName = "Electrical Consumption",
        ),
    )
}
