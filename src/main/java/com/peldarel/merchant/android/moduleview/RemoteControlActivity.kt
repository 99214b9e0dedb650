/*
 * Shows a lookup screen for remote controllers. The activity reads a title from its intent and
 * builds a NavHost with one route, and the screen renders a chain of dropdowns backed by
 * RemoteControlViewModel. Choosing a controller fills the type list, and choosing a type shows its
 * image and a topic list. Choosing a topic shows a picture that opens that topic's PDF when
 * tapped. Selections live on the view model, while dropdown and overlay flags are local remembered
 * state. Tapping the type image lays a full-screen zoomable copy over the form.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import coil.compose.rememberAsyncImagePainter
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.peldarel.merchant.android.moduleview.ui.common.ZoomableImage
import com.peldarel.merchant.android.moduleview.ui.common.openPdf
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.select
import com.mellarix.daikinkmm.selectControllerModel
import com.mellarix.daikinkmm.selectControllerType
import com.mellarix.daikinkmm.selectTopic

class RemoteControlActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // viewModel() without a key returns the same instance for this activity across
            // recompositions and configuration changes, so the controller list from its init is
            // not fetched again on each recomposition.
            val model: RemoteControlViewModel = viewModel()
            // A missing extra falls back to an empty title. The value is pushed into the view
            // model each time this content lambda runs, before the scaffold and navigation read
            // it.
            val title = intent.getStringExtra("displayName") ?: ""
            model.setPageTitle(title)
            // The t and s that the scaffold hands to the view lambda are forwarded to the
            // navigation as its title and subtitle setters.
            TitleAppBarScaffold(mainTitle = title,
                subtitle = null,
                view = { t, s -> RemoteControlNavigation(navController, model, t, s) })
        }
    }
}

@Composable
fun RemoteControlNavigation(navController: NavHostController, viewModel: RemoteControlViewModel, titleChange: (String) -> Unit, subtitleChange: (String) -> Unit) {
    // Only one destination is registered, so the start route is the whole graph.
    NavHost(navController, startDestination = Routes.RemoteControl.route) {
        // pageTitle is read once while the graph is built. The destination then pushes it to the
        // app bar and clears the subtitle each time it composes.
        val pageTitle = viewModel.pageTitle
        composable(Routes.RemoteControl.route) {
            titleChange(pageTitle)
            subtitleChange("")
            RemoteControlScreen(viewModel)
        }
    }
}

@Composable
fun RemoteControlScreen(viewModel: RemoteControlViewModel) {
    // These flags are remembered only for this composition and reset after a configuration change;
    // showImageController drives the type-image overlay.
    var modelExpanded by remember { mutableStateOf(false) }
    var typeExpanded by remember { mutableStateOf(false) }
    var detailExpanded by remember { mutableStateOf(false) }
    var showImage by remember { mutableStateOf(false) }
    var showPdf by remember { mutableStateOf(false) }
    var showImageController by remember { mutableStateOf(false) }
    val context = LocalContext.current

    Box {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(spacerDefaultHeight))

            Column(
                Modifier,
                Arrangement.Top,
                Alignment.Start
            ) {
                FormButtonRow(
                    title = selectControllerModel(L.remoteControl.title),
                    value = viewModel.selectedController?.name ?: "",
                    placeholder = select(L.general.placeholder),
                    onClick = { modelExpanded = true }
                )
                // Picking a controller preselects the first type of the new controller, or null
                // when it has none, and clears the topic. This stops a topic from another
                // controller staying selected.
                FormDropdownMenu(
                    modelExpanded,
                    viewModel.controls,
                    { _, c ->
                        viewModel.selectedController = c
                        // reset child selections
                        viewModel.selectedControllerType = viewModel.currentControllerTypes().firstOrNull()
                        viewModel.selectedDetail = null
                    },
                    { modelExpanded = false },
                    { _, c -> c.name }
                )
            }
            Column(
                Modifier,
                Arrangement.Top,
                Alignment.Start
            ) {
                FormButtonRow(
                    title = selectControllerType(L.remoteControl.title),
                    value = viewModel.selectedControllerType?.name ?: "",
                    placeholder = select(L.general.placeholder),
                    onClick = { if (viewModel.selectedController != null) typeExpanded = true }
                )

                // Choosing a type clears the topic, because the topic options come from the
                // selected type's info list.
                FormDropdownMenu(
                    typeExpanded,
                    viewModel.currentControllerTypes(),
                    { _, t ->
                        viewModel.selectedControllerType = t
                        viewModel.selectedDetail = null
                    },
                    { typeExpanded = false },
                    { _, t -> t.name }
                )
            }


            // The image and topic section appears only when a type is selected, and the !! on the
            // next line depends on this check.
            if (viewModel.selectedControllerType != null) {
                val controlType = viewModel.selectedControllerType!!
                Surface(
                    shape = RoundedCornerShape(10.dp),
                    elevation = 4.dp,
                ) {
                    // Tapping the type image sets showImageController, which draws the full-screen
                    // overlay near the end of this Box.
                    Image(
                        painter = rememberAsyncImagePainter(controlType.image),
                        contentDescription = "Controller Image",
                        modifier = Modifier.size(150.dp)
                            .background(Color.White)
                            .clickable { showImageController = true },
                        contentScale = ContentScale.FillWidth
                    )
                }

                Spacer(modifier = Modifier.height(spacerDefaultHeight))

                Column(
                    Modifier,
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    FormButtonRow(
                        title = selectTopic(L.remoteControl.title),
                        value = viewModel.selectedDetail?.descriptions ?: "",
                        placeholder = select(L.general.placeholder),
                        onClick = { detailExpanded = true }
                    )

                    // The options are the selected type's details, or an empty list when no type
                    // is set.
                    FormDropdownMenu(
                        detailExpanded,
                        viewModel.currentControllerDetails(),
                        { _, d ->
                            viewModel.selectedDetail = d
                        },
                        { detailExpanded = false },
                        { _, d -> d.descriptions }
                    )

                    // The detail image and the spacer below it appear only after a topic is
                    // chosen.
                    if (viewModel.selectedDetail != null) {
                        Surface(
                            shape = RoundedCornerShape(10.dp),
                            elevation = 4.dp,
                        ) {

                            Image(
                                painter = rememberAsyncImagePainter(viewModel.selectedDetail!!.image),
                                contentDescription = "Controller Image",
                                modifier = Modifier.fillMaxWidth()
                                    .height(200.dp)
                                    .background(Color.White)
                                    .clickable { viewModel.selectedDetail?.pdf?.takeIf { it.isNotEmpty() }?.let {
                                        openPdf(context, viewModel.selectedDetail?.descriptions ?: "", it)
                                    } },
                                contentScale = ContentScale.FillWidth,
                                alignment = Alignment.TopCenter
                            )
                        }

                        Spacer(modifier = Modifier.height(spacerDefaultHeight))
                    }
                }
            }
        }


        // Overlays come after the form inside the Box, so they draw on top of it and fill the
        // screen.
        if (showImage && viewModel.selectedDetail != null) {
            Box(
                Modifier.fillMaxSize().background(Color.DarkGray)
            ) {

                // Full-screen zoomable image with a back button
                ZoomableImage(
                    Modifier.fillMaxSize(),
                    rememberAsyncImagePainter(viewModel.selectedDetail!!.image),
                    isRotation = false
                )

                IconButton(
                    onClick = { showImage = false },
                ) {
                    Icon(Icons.Default.ArrowBack, null)
                }
            }
        }

        // Appears after a tap on the type image while a type is selected. The back button clears
        // the flag and returns to the form.
        if (showImageController && viewModel.selectedControllerType != null) {
            Box(
                Modifier.fillMaxSize().background(Color.DarkGray)
            ) {

                // Full-screen zoomable image with a back button
                ZoomableImage(
                    Modifier.fillMaxSize(),
                    rememberAsyncImagePainter(viewModel.selectedControllerType!!.image),
                    isRotation = false
                )

                IconButton(
                    onClick = { showImageController = false },
                ) {
                    Icon(Icons.Default.ArrowBack, null)
                }
            }
        }
    }
}


/**
 * The preview wraps nothing in the theme, so it renders no screen content.
 */
@Preview(name = "Light Mode", showBackground = true)
@Composable
fun DefaultPreview17() {
    PeldarelKMMTheme {
    }
}
