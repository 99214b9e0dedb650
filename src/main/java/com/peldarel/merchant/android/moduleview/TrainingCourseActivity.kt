/*
 * A Compose activity for browsing training courses. It shows a searchable, equipment-filtered list
 * grouped by state, a detail screen with the bookable dates, and a registration form. One
 * `TrainingCourseModel`, scoped to the activity, is passed to every navigation destination, so the
 * search term, equipment filter and course list persist across them. Destinations pass the chosen
 * course by its `itemId` and the chosen date as path segments. The registration form writes into
 * `RegisterCourseModel.info` and reports the result through dialogs backed by saveable string
 * states. `CourseCard` renders one course in both the list and the detail screen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Constants
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.peldarel.merchant.android.moduleview.ui.common.ResultDialog
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.peldarel.merchant.android.moduleview.ui.theme.rowSpacing
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.TrainingCourse
import com.mellarix.daikinkmm.courseDate
import com.mellarix.daikinkmm.searchCourse
import com.mellarix.daikinkmm.filterEquipment
import com.mellarix.daikinkmm.select
import com.mellarix.daikinkmm.salutation
import com.mellarix.daikinkmm.name
import com.mellarix.daikinkmm.contactNumber
import com.mellarix.daikinkmm.email
import com.mellarix.daikinkmm.companyName
import com.mellarix.daikinkmm.processing
import com.mellarix.daikinkmm.error
import com.mellarix.daikinkmm.success
import com.mellarix.daikinkmm.submit
import com.mellarix.daikinkmm.website
import com.mellarix.daikinkmm.video
import com.mellarix.daikinkmm.venue
import com.mellarix.daikinkmm.duration
import com.mellarix.daikinkmm.fee

class TrainingCourseActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // The view model is tied to the activity's store owner, so every destination gets the
            // same instance. `checkNotNull` throws IllegalStateException with the given message if
            // no owner is provided.
            val viewModel: TrainingCourseModel = viewModel(
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
            )

            // These calls sit inside the composable content, so they run again whenever this
            // top-level content recomposes, not just once per `onCreate`.
            viewModel.populateIntent(intent)
            viewModel.linkTargetId()

            TitleAppBarScaffold{ setTitle, setSubtitle ->
                CourseNavigation(navController, viewModel, setTitle, setSubtitle)
            }
        }
    }
}

/**
 * Registers the four destinations; each route helper returns content that is invoked with the
 * destination scope and back-stack entry.
 */
@Composable
fun CourseNavigation(
    navController: NavHostController,
    viewModel: TrainingCourseModel,
    titleChange: (title: String) -> Unit,
    subtitleChange: (subTitle: String) -> Unit
) {
    NavHost(
        navController, startDestination = Routes.TrainingCourse.route
    ) {
        // Read once when the graph is built and passed to every route helper.
        val pageTitle = viewModel.pageTitle
        composable(Routes.TrainingCourse.route) {
            CourseNavigationListingRoute(titleChange, pageTitle, subtitleChange, navController, viewModel)(this, it)
        }
        // courseId is the course's itemId, appended in the listing screen.
        composable(Routes.TrainingCourseDetails.route + "/{courseId}") {
            CourseNavigationDetailRoute(viewModel, titleChange, subtitleChange, pageTitle, navController)(this, it)
        }
        // The date segment is the key the detail screen appends when a date is tapped.
        composable(Routes.TrainingCourseRegister.route + "/{courseId}/{date}") {
            CourseNavigationRegisterRoute(viewModel, titleChange, subtitleChange, pageTitle, navController)(this, it)
        }
        // Reached from the listing screen's equipment row.
        composable(Routes.TrainingCourseEquipment.route) {
            CourseNavigationEquipmentRoute(titleChange, subtitleChange, pageTitle, viewModel, navController)(this, it)
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CourseListingScreen(
    navController: NavHostController,
    viewModel: TrainingCourseModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = viewPaddingX)
    ) {
        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        val focusManager = LocalFocusManager.current
        // Clearing resets the term and drops keyboard focus. Every keystroke writes straight into
        // the shared view model, so the filter below recomposes as the user types.
        SearchTextField(
            searchTerm = viewModel.defaultSearchTerm,
            onValueChange = { viewModel.defaultSearchTerm = it },
            placeholder = searchCourse(L.trainingCourse.placeholder),
            onClearClick = {
                viewModel.defaultSearchTerm = ""
                focusManager.clearFocus()
            }
        )

        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        FormButtonRow(
            title = filterEquipment(L.trainingCourse.title),
            value = viewModel.selectedEquipment ?: "",
            placeholder = "ALL",
            onClick = { navController.navigate(Routes.TrainingCourseEquipment.route) },
        )

        Spacer(modifier = Modifier.height(spacerDefaultHeight))

        // Matches the search term case-insensitively against name or detail; an empty term matches
        // every course, because `contains("")` is true. When an equipment is chosen,
        // `relatedEquipment` must also equal it exactly. Example: term "vrv" with equipment null
        // keeps a course named "VRV Basics", whatever its equipment.
        val list = viewModel.listCourse.filter {
            if (viewModel.selectedEquipment.isNullOrEmpty()) {
                it.name.contains(viewModel.defaultSearchTerm, true) ||
                        it.detail.contains(viewModel.defaultSearchTerm, true)
            } else {
                it.relatedEquipment == viewModel.selectedEquipment &&
                        (it.name.contains(viewModel.defaultSearchTerm, true) ||
                                it.detail.contains(viewModel.defaultSearchTerm, true))
            }
        }

        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // `groupBy` keeps states in order of first appearance and keeps courses in list order
            // within each state, so each state header is followed by its courses.
            list.groupBy { it.state }.forEach { state, courses ->
                item { SectionText(text = state) }
                items(courses) { course ->
                    Box(modifier = Modifier.clickable {
                        // Fills the `{courseId}` argument of the details route with this course's
                        // `itemId`.
                        navController.navigate(Routes.TrainingCourseDetails.route + "/" + course.itemId)
                    }) {
                        CourseCard(course)
                    }
                }
            }
        }
    }
}

@Composable
fun CourseEquipmentScreen(list: List<String>, onItemClick: (item: String) -> Unit) {
    // The index `DataList` supplies is dropped; each string is both the label and the value handed
    // to `onItemClick`.
    DataList(list = list, onItemClick = { _, item -> onItemClick(item) }, itemString = { _, item ->
        item
    })
}

@Composable
fun CourseDetailScreen(navController: NavHostController, course: TrainingCourse?) {
    // A null course, such as an id with no matching course, renders nothing.
    if (course == null) return

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
    ) {
        item { CourseCard(course) }
        item { Spacer(modifier = Modifier.height(spacerDefaultHeight)) }
        // Each key of each date map becomes a tappable row; the map values are not shown here.
        // Tapping opens registration with this course's id and that key as the date.
        course.availableDates.forEach { dates ->
            dates.forEach { entry ->
                item {
                    Text(
                        text = entry.key,
                        modifier = Modifier.clickable {
                            navController.navigate(
                                Routes.TrainingCourseRegister.route + "/" + course.itemId + "/" + entry.key
                            )
                        },
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }
}

/**
 * A registration form for one course, whose date is preselected from the route. The inputs are
 * bound to `viewModel.info`, and submit stays disabled until `info.validate()` passes.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CourseRegisterScreen(
    navController: NavHostController,
    viewModel: RegisterCourseModel,
    selectedDate: String,
    course: TrainingCourse?
) {
    // `rememberSaveable` keeps the dropdown open flags, the route date and the dialog messages
    // across configuration changes; an empty dialog string means no dialog is shown.
    val dateExpanded = rememberSaveable { mutableStateOf(false) }
    val saluteExpanded = rememberSaveable { mutableStateOf(false) }
    val defaultSelectedDate = rememberSaveable { mutableStateOf(selectedDate) }
    val errorDialog = rememberSaveable { mutableStateOf("") }
    val successDialog = rememberSaveable { mutableStateOf("") }

    val manager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
    ) {
        // `Column` is inline, so this return leaves the whole screen function; the saved states
        // above are still created first.
        if (course == null) return

        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(.9f)) {
                Text(
                    text = course.name,
                    style = MaterialTheme.typography.h2
                )
            }

            Column(
                modifier = Modifier.weight(.1f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = course.code,
                    color = MaterialTheme.colors.secondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2
                )
            }
        }

        // Seeds the form from the route date only while `info` has no date yet. If the route gives
        // "A" and the user later picks "B", `courseDate` is non-empty and stays "B" on
        // recomposition.
        if (viewModel.info.courseDate.isEmpty() && defaultSelectedDate.value.isNotEmpty()) {
            viewModel.info.courseDate = defaultSelectedDate.value
        }

        // Keying `remember` on the state holder reuses the same click lambda across
        // recompositions.
        FormButtonRow(
            title = courseDate(L.trainingCourse.title),
            value = viewModel.info.courseDate,
            placeholder = select(L.general.placeholder),
            onClick = remember(dateExpanded) { { dateExpanded.value = true } }
        )

        // Picking an entry writes it into `info.courseDate`, which the row above displays.
        FormDropdownMenu(
            expanded = dateExpanded.value,
            items = course.availableOpenDates(),
            onClick = remember(viewModel) { { _, date -> viewModel.info.courseDate = date } },
            onDismissRequest = remember(dateExpanded) { { dateExpanded.value = false } },
            itemString = { _, item -> item }
        )

        FormButtonRow(
            title = salutation(L.profile.title),
            value = viewModel.info.salutation,
            placeholder = select(L.general.placeholder),
            onClick = remember(saluteExpanded) { { saluteExpanded.value = true } }
        )

        // Offers the salutation list from `Constants` and stores the picked one in
        // `info.salutation`.
        FormDropdownMenu(
            expanded = saluteExpanded.value,
            items = Constants.salutation(),
            onClick = remember(viewModel) { { _, salute -> viewModel.info.salutation = salute } },
            onDismissRequest = remember(saluteExpanded) { { saluteExpanded.value = false } },
            itemString = { _, item -> item }
        )

        // The field error states use plain `remember`, so unlike the dialog states they reset on a
        // configuration change. Each handler gets its error state, and `errorMessage` shows
        // whatever that state holds.
        val nameError = remember { mutableStateOf("") }
        FormTextField(
            title = name(L.profile.title),
            value = viewModel.info.name,
            onClearClick = CourseRegisterClearNameAction(viewModel),
            onValueChange = CourseRegisterNameChangeHandler(viewModel, nameError),
            errorMessage = nameError.value,
            keyboardType = KeyboardType.Text
        )

        val contactNumberError = remember { mutableStateOf("") }
        FormTextField(
            title = contactNumber(L.profile.title),
            value = viewModel.info.companyContact,
            onClearClick = CourseRegisterClearContactAction(viewModel),
            onValueChange = CourseRegisterContactChangeHandler(viewModel, contactNumberError),
            errorMessage = contactNumberError.value,
            keyboardType = KeyboardType.Phone,
        )

        val emailError = remember { mutableStateOf("") }
        FormTextField(
            title = email(L.profile.title),
            value = viewModel.info.email,
            onClearClick = ClearEmailAction(viewModel),
            onValueChange = EmailChangedHandler(viewModel, emailError),
            errorMessage = emailError.value,
            keyboardType = KeyboardType.Email,
        )

        val companyNameError = remember { mutableStateOf("") }
        FormTextField(
            title = companyName(L.profile.title),
            value = viewModel.info.companyName,
            onClearClick = ClearCompanyNameAction(viewModel),
            onValueChange = CompanyNameChangedHandler(viewModel, companyNameError),
            errorMessage = companyNameError.value,
        )

        Spacer(modifier = Modifier.height(spacerDefaultHeight * 4))

        // Shows the processing overlay while `isApiLoading()` is true.
        LoadingScreen(
            text = processing(L.general.message),
            isLoading = viewModel.isApiLoading()
        ) {
            // The click action gets the focus manager and both dialog states; the button is
            // enabled only while `info.validate()` returns true.
            Button(
                onClick = RegisterCourseClickAction(manager, viewModel, successDialog, errorDialog),
                modifier = Modifier.fillMaxWidth(),
                enabled = viewModel.info.validate(),
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = 50.dp)
            ) {
                Text(text = submit(L.general.button))
            }
        }

        // A non-empty message shows the dialog, and dismissing it clears the message, which hides
        // the dialog again.
        if (errorDialog.value.isNotEmpty()) {
            ResultDialog(
                title = error(L.error.title),
                message = errorDialog.value,
                onClick = { errorDialog.value = "" }
            )
        }

        // Dismissing success also pops this register destination off the back stack.
        if (successDialog.value.isNotEmpty()) {
            ResultDialog(
                title = success(L.error.title),
                message = successDialog.value,
                onClick = {
                    successDialog.value = ""
                    navController.popBackStack()
                }
            )
        }

        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * Shows the name and code at a 9:1 width split, then the detail text and optional website and
 * video links, and always the venue, duration and fee.
 */
@Composable
fun CourseCard(course: TrainingCourse) {
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    BaseCard(paddingValues = PaddingValues(vertical = 5.dp)) {
        Column(modifier = Modifier.padding(rowSpacing)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(.9f)) {
                    Text(text = course.name, style = MaterialTheme.typography.h2)
                }

                Column(
                    modifier = Modifier.weight(.1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = course.code,
                        color = MaterialTheme.colors.secondary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h2
                    )
                }
            }

            Spacer(modifier = Modifier.height(spacerDefaultHeight))
            Text(
                text = course.detail,
                style = MaterialTheme.typography.body1
            )

            Spacer(modifier = Modifier.height(spacerDefaultHeight * 2))

            // One zero top padding shared by every section label on the card.
            val topPadding = 0.dp

            // The link row is drawn only if at least one link is non-empty, and each link appears
            // on its own condition.
            if (course.weblink.isNotEmpty() || course.videoLink.isNotEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (course.weblink.isNotEmpty()) {
                        SectionText(text = website(L.trainingCourse.title), modifier = Modifier.padding(top = topPadding))
                        // The website link opens through the Compose URI handler.
                        IconButton(onClick = { uriHandler.openUri(course.weblink) }) {
                            Icon(imageVector = Icons.Default.ArrowForward, contentDescription = null)
                        }
                        Spacer(modifier = Modifier.width(spacerDefaultWidth))
                    }

                    if (course.videoLink.isNotEmpty()) {
                        SectionText(text = video(L.trainingCourse.title), modifier = Modifier.padding(top = topPadding))
                        // The video link opens through an `ACTION_VIEW` intent started from the
                        // local context.
                        IconButton(onClick = {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(course.videoLink)))
                        }) {
                            Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
                        }
                        Spacer(modifier = Modifier.height(spacerDefaultHeight))
                    }
                }

                Spacer(modifier = Modifier.height(spacerDefaultHeight))
            }

            SectionText(text = venue(L.trainingCourse.title), modifier = Modifier.padding(top = topPadding))
            Text(
                text = course.venue,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(spacerDefaultHeight))
            SectionText(text = duration(L.trainingCourse.title), modifier = Modifier.padding(top = topPadding))
            Text(
                text = course.duration,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(spacerDefaultHeight))
            SectionText(text = fee(L.trainingCourse.title), modifier = Modifier.padding(top = topPadding))
            Text(
                text = course.fee,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Previews the equipment list with no items, inside the app theme.
 */
@Preview
@Composable
fun DefaultPreview13() {
    PeldarelKMMTheme {
        CourseEquipmentScreen(list = emptyList(), onItemClick = {})
    }
}

/**
 * A date and its state on one row, both in [color].
 */
@Composable
fun RowScope.TitleDetailItem(model: Pair<String, String>, color: Color) {
    // With weights 2f and 1f, the date takes two thirds of the row's width and the state one
    // third, aligned left and right respectively.
    Text(
        text = model.first,
        modifier = Modifier.weight(2f).padding(start = viewPaddingX),
        color = color,
        textAlign = TextAlign.Left,
        style = MaterialTheme.typography.body1
    )
    Text(
        text = model.second,
        modifier = Modifier.weight(1f),
        color = color,
        textAlign = TextAlign.Right,
        style = MaterialTheme.typography.body1
    )
}
