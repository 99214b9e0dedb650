/*
 * Builds the service requisition flow: an activity hosting a NavHost whose start route is a form,
 * plus list routes for complaint, error code, equipment and warranty, and a video route. The form
 * writes customer and site details into view-model MutableStates and opens list routes through
 * buttons showing the chosen values. Up to three photo or video attachments come from a gallery or
 * camera launcher, are copied into the cache as sr_<index> files and kept in two parallel
 * view-model lists, media and preview bitmaps. selectedIndex must be set before either launcher
 * opens. Submit checks required fields, calls submitServiceRequisition and shows a success or
 * error dialog.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import coil.compose.rememberAsyncImagePainter
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.common.DialogAction
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.common.getMimeType
import com.peldarel.merchant.android.common.write
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.common.URIPathHelper
import com.peldarel.merchant.android.moduleview.ui.common.ZoomableImage
import com.peldarel.merchant.android.moduleview.ui.theme.DTGreen
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelTypography
import com.peldarel.merchant.android.moduleview.ui.theme.roundedCornerRadius
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.privinia.videoplayer.VideoPlayer
import com.privinia.videoplayer.VideoPlayerControl
import com.privinia.videoplayer.rememberVideoPlayerState
import com.mellarix.daikinkmm.AttachmentMedia
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.additionalEquipInfo
import com.mellarix.daikinkmm.attachPhotoVideo
import com.mellarix.daikinkmm.contactNumber
import com.mellarix.daikinkmm.contactPerson
import com.mellarix.daikinkmm.customerDetails
import com.mellarix.daikinkmm.customerName
import com.mellarix.daikinkmm.equipment
import com.mellarix.daikinkmm.errorCode
import com.mellarix.daikinkmm.fillInForm
import com.mellarix.daikinkmm.formSubmittedRemark
import com.mellarix.daikinkmm.incompleteFormRemark
import com.mellarix.daikinkmm.natureComplaints
import com.mellarix.daikinkmm.optional
import com.mellarix.daikinkmm.problemNature
import com.mellarix.daikinkmm.required
import com.mellarix.daikinkmm.search
import com.mellarix.daikinkmm.selectHere
import com.mellarix.daikinkmm.siteAddress
import com.mellarix.daikinkmm.submit
import com.mellarix.daikinkmm.unitNumber
import com.mellarix.daikinkmm.warranty
import java.io.File

class ServiceRequisitionActivity: ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()

            // The one view model from viewModel() is passed to every route, so values a list route
            // writes into it are what the form shows after navigating back.
            val vm: ServiceRequisitionViewModel = viewModel()
            // Called within setContent, so it repeats whenever this content recomposes.
            vm.populateIntent(intent)

            // Here the scaffold's title and subtitle setters are forwarded into the navigation
            // graph, giving each route a way to change the app bar text.
            TitleAppBarScaffold(vm.getPageTitle()) { setTitle, setSubTitle ->
                ServiceRequisitionNavigation(navController = navController, viewModel = vm, titleChange = setTitle, subtitleChange = setSubTitle)
            }
        }
    }
}

/*
 * Service Requisition's navigation
 * */
@Composable
fun ServiceRequisitionNavigation(
    navController: NavHostController,
    viewModel: ServiceRequisitionViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
) {

    // Read once per composition of the graph and handed to the route wrappers together with the
    // title and subtitle setters.
    val mainTitle = viewModel.getPageTitle()

    NavHost(
        navController = navController,
        startDestination = Routes.ServiceRequisition.route,
    ) {
        composable(Routes.ServiceRequisition.route) {
            // Each destination builds its route wrapper object and invokes it at once with the
            // destination's scope and its NavBackStackEntry.
            ServiceRequisitionMainRoute(titleChange, mainTitle, subtitleChange, navController, viewModel)(this, it)
        }
        composable(Routes.SRNatureComplaints.route) {
            ServiceRequisitionNatureComplaintsRoute(titleChange, subtitleChange, mainTitle, viewModel, navController)(this, it)
        }
        composable(Routes.SRErrorCode.route) {
            ServiceRequisitionErrorCodeRoute(titleChange, subtitleChange, mainTitle, navController, viewModel)(this, it)
        }
        composable(Routes.SREquipment.route) {
            ServiceRequisitionEquipmentRoute(titleChange, subtitleChange, mainTitle, viewModel, navController)(this, it)
        }
        composable(Routes.SRWarranty.route) {
            ServiceRequisitionWarrantyRoute(titleChange, subtitleChange, mainTitle, viewModel, navController)(this, it)
        }
        composable(Routes.VideoPlayer.route) {
            // The video destination calls VideoRouteContent directly instead of through a wrapper
            // object, passing the same scope and entry.
            VideoRouteContent(this, it, titleChange, subtitleChange, viewModel, navController)
        }
    }
}

/*
 * Service Requisition Screen
 * */
@RequiresApi(Build.VERSION_CODES.P)
@Composable
fun ServiceRequisitionMainScreen(
    navController: NavHostController,
    model: ServiceRequisitionViewModel,
) {

    // Focus manager used by the column's tap gesture to clear focus from the text fields.
    val manager = LocalFocusManager.current
    val context = LocalContext.current
    // rememberSaveable keeps this across recreation and navigation; it becomes true when the add
    // button is tapped, is reset after the next action chosen in the photo dialog, and tells
    // SelectPhotoDialog the slot is new.
    var addingNew by rememberSaveable { mutableStateOf(false) }
    // Drives LoadingScreen around the submit button from the moment a valid form is sent until the
    // submit callback runs.
    var isApiLoading by remember { mutableStateOf(false) }

    /*
     * Copies the picked file into the cache and stores it, with a preview bitmap, at the given index.
     * */
    fun processSelectedUri(context: Context, model: ServiceRequisitionViewModel, uri: Uri?, index: Int) {
        // The logo bitmap is the fallback preview, kept when uri is null, when the type is neither
        // image nor video, or when no video frame can be read.
        var bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.peldarel_logo_white)
        // Stays empty when uri is null, so a null uri still fills or appends its slot, with an
        // empty media entry and the logo preview.
        val media = AttachmentMedia()
        if (uri != null) {
            // The picked URI is resolved to a file path, and the MIME type used for every branch
            // below is taken from that file.
            val path = URIPathHelper().getPath(context, uri)
            val file = File(path)
            // Names are keyed by slot, e.g. slot 1 with clip.mp4 gives sr_1.mp4; picking into the
            // same slot again with the same extension overwrites the earlier cached copy, because
            // copyTo runs with overwrite true.
            val fileName = "sr_$index.${file.extension}"
            val type = file.getMimeType()
            // Matching is a case-insensitive substring test, so a type such as image/jpeg takes
            // this branch.
            if (type.contains("image", true)) {
                // Images are decoded through the content resolver from the original URI, not from
                // the resolved path; ImageDecoder is the call that needs API 28.
                bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri))
            } else if (type.contains("video", true)) {
                // The retriever is released in finally even when setDataSource fails, though that
                // failure still propagates; a null frame at time 0 leaves the logo in place.
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(path)
                    retriever.getFrameAtTime(0)?.let { bitmap = it }
                } finally {
                    retriever.release()
                }
            }
            // The stored url points at this cache copy, and that copy is what the full-screen
            // viewer below opens.
            val cacheFile = File(context.cacheDir, fileName)
            file.copyTo(cacheFile, true)
            media.type = type
            media.url = cacheFile.absolutePath
        }
        // Replaces in place when the slot exists, otherwise appends to both lists, which keeps
        // media and bitmap entries at the same index. With size 2, index 0 replaces the first item
        // and index 2 appends; an index beyond the size, such as 3 with size 1, also appends, at
        // position 1.
        if (model.attachedMedia.size > index) {
            model.attachedMedia[index] = media
            model.attachedMediaBitmap[index] = bitmap
        } else {
            model.attachedMedia.add(media)
            model.attachedMediaBitmap.add(bitmap)
        }
    }

    /*
     * Opens the system picker for images and videos.
     * */
    fun pickMediaFiles(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a
        // stream; EXTRA_MIME_TYPES limits the choice to images and videos, and
        // EXTRA_ALLOW_MULTIPLE lets a multi-selection come back as clipData.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/* video/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        launcher.launch(intent)
    }

    // Cancelled or empty results change nothing; a multi-item result arrives as clipData and a
    // single item as data, and both go through processSelectedUri.
    val galleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                if (result.data!!.clipData != null) {
                    // The first picked item goes into the slot chosen when the dialog was opened;
                    // the rest are appended while fewer than three attachments exist.
                    for (i in 0 until result.data!!.clipData!!.itemCount) {
                        // Example with two attachments and the first thumbnail selected (index 0),
                        // picking three files: item 0 replaces slot 0, item 1 gets slot 2 and is
                        // appended, and item 2 would get slot 3, so the loop stops.
                        val slot = if (i == 0) model.selectedIndex.value.toInt() else model.attachedMedia.size
                        if (slot >= 3) break
                        // A null item URI still passes through and fills its slot with an empty
                        // media entry.
                        val uri = result.data!!.clipData?.getItemAt(i)?.uri
                        processSelectedUri(context, model, uri, slot)
                    }
                } else if (result.data!!.data != null) {
                    // A single pick goes into the selected slot; selectedIndex is either an
                    // existing index or the list size taken when the add button is shown, which is
                    // below three.
                    val uri = result.data!!.data!!
                    processSelectedUri(
                        context,
                        model,
                        uri,
                        model.selectedIndex.value.toInt(),
                    )
                }
            }
        }

    // TakePicturePreview returns a small Bitmap, or null when the capture is cancelled, in which
    // case nothing changes.
    val cameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { thumbnail ->
            if (thumbnail != null) {
                val index = model.selectedIndex.value.toInt()
                // Saved as sr_<index>.jpg at quality 90, the same slot naming as gallery copies,
                // so a retake into the same slot reuses the same file name.
                val fileName = "sr_$index.jpg"
                val file = File(context.cacheDir, fileName)
                file.write(
                    thumbnail,
                    quality = 90,
                )
                val type = file.getMimeType()
                val filePath = file.absolutePath
                val attMedia = AttachmentMedia(type, filePath)
                // Same replace-or-append rule as processSelectedUri, with the captured bitmap used
                // directly as the preview.
                if (model.attachedMedia.size > index) {
                    model.attachedMedia[index] = attMedia
                    model.attachedMediaBitmap[index] = thumbnail
                } else {
                    model.attachedMedia.add(attMedia)
                    model.attachedMediaBitmap.add(thumbnail)
                }
            }
        }
    // The Box stacks the scrolling form and the full-screen media viewer, which comes later in the
    // Box and is therefore drawn on top when shown.
    Box(
        modifier = androidx.compose.ui.Modifier,
        contentAlignment = Alignment.TopStart,
    ) {

        // Padding is applied before verticalScroll, so it stays fixed around the scrolling
        // content.
        Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .padding(
                    viewPaddingX,
                    viewPaddingY,
                ).verticalScroll(rememberScrollState())
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        manager.clearFocus()
                    })
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = fillInForm(L.general.message),
                style = MaterialTheme.typography.h1,
            )

            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight))
            Text(
                formSubmittedRemark(L.serviceRequisition.message),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption,
                modifier = androidx.compose.ui.Modifier.padding(30.dp, 0.dp),
            )

            Spacer(androidx.compose.ui.Modifier.height(40.dp))

            SectionHeader(
                customerDetails(
                    L.serviceRequisition.title,
                ),
            )
            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight))
            /*
             * TextField's error message for Customer Name
             * */
            var nameErrorMessage by remember { mutableStateOf("") }
            // The name's inline error follows each edit: blank input, including only spaces, shows
            // the required text, and the clear button shows it at once. Plain remember means this
            // text starts empty again when the form is composed anew after returning from a list
            // route, while the name itself stays in the view model.
            FormTextField(
                title = customerName(L.serviceRequisition.title),
                value = model.name.value,
                onValueChange = {
                    model.name.value = it
                    nameErrorMessage = if (it.isBlank()) {
                        required(
                            L.general.placeholder,
                        )
                    } else {
                        ""
                    }
                },
                errorMessage = nameErrorMessage,

                onClearClick = {
                    model.name.value = ""
                    nameErrorMessage = required(L.general.placeholder)
                },
            )
            /*
             * TextField's error message for Site Address
             * */
            var addressErrorMessage by remember { mutableStateOf("") }
            // The address field has no clear callback, so its error changes only on typing or on
            // submit.
            FormBaseTextField(
                title = siteAddress(L.serviceRequisition.title),
                value = model.address.value,
                onValueChange = {
                    model.address.value = it
                    addressErrorMessage = if (it.isBlank()) {
                        required(
                            L.general.placeholder,
                        )
                    } else {
                        ""
                    }
                },
                errorMessage = addressErrorMessage,
            )
            // Unit number is optional: its errorMessage is always empty and submit does not check
            // it.
            FormTextField(
                title = unitNumber(L.serviceRequisition.title),
                value = model.unitNumber.value,
                onValueChange = {
                    model.unitNumber.value = it
                },
                onClearClick = {
                    model.unitNumber.value = ""
                },
                placeholder = optional(L.general.placeholder),
                errorMessage = "",
            )
            /*
             * TextField's error message for Contact Person
             * */

            var contactPersonErrorMessage by remember { mutableStateOf("") }
            FormTextField(
                title = contactPerson(L.serviceRequisition.title),
                value = model.contactPerson.value,
                onValueChange = {
                    model.contactPerson.value = it
                    contactPersonErrorMessage = if (it.isBlank()) {
                        required(
                            L.general.placeholder,
                        )
                    } else {
                        ""
                    }
                },
                errorMessage = contactPersonErrorMessage,
                onClearClick = {
                    model.contactPerson.value = ""
                    contactPersonErrorMessage = required(L.general.placeholder)
                },
            )
            /*
             * TextField's error message for Contact Number
             * */

            var contactNumberErrorMessage by remember { mutableStateOf("") }
            // Contact number only switches to the phone keyboard; apart from the blank check no
            // format is enforced.
            FormTextField(
                title = contactNumber(L.serviceRequisition.title),
                value = model.contactNumber.value,
                onValueChange = {
                    model.contactNumber.value = it
                    contactNumberErrorMessage = if (it.isBlank()) {
                        required(
                            L.general.placeholder,
                        )
                    } else {
                        ""
                    }
                },
                errorMessage = contactNumberErrorMessage,
                keyboardType = KeyboardType.Phone,
                onClearClick = {
                    model.contactNumber.value = ""
                    contactNumberErrorMessage = required(L.general.placeholder)
                },
            )

            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight))

            SectionHeader(
                problemNature(
                    L.serviceRequisition.title,
                ),
            )

            /*
             * TextField change for Nature of complaints
             * */

            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight))

            // The nature of complaint, error code and warranty rows are optional and only
            // navigate; each displays whatever the matching view-model state holds when the form
            // recomposes.
            FormButtonRow(
                title = natureComplaints(L.serviceRequisition.title),
                value = model.natureComplaint.value,
                placeholder = optional(L.general.placeholder),
                onClick = {
                    navController.navigate(Routes.SRNatureComplaints.route)
                },
            )

            /*
             * TextField change for Error Code
             * */

            FormButtonRow(
                title = errorCode(L.serviceRequisition.title),
                value = model.errorCode.value,
                placeholder = optional(L.general.placeholder),
                onClick = {
                    navController.navigate(Routes.SRErrorCode.route)
                },
            )

            /*
             * TextField change for Equipment
             * */
            var equipmentErrorMessage by remember { mutableStateOf("") }
            // Equipment is chosen on another route, so there is no edit callback here to clear its
            // error; instead a non-empty value clears it during composition when the form is drawn
            // again.
            if (model.equipment.value.isNotEmpty()) {
                equipmentErrorMessage = ""
            }
            FormButtonRow(
                title = equipment(L.serviceRequisition.title),
                value = model.equipment.value,
                placeholder = selectHere(L.general.placeholder),
                onClick = {
                    navController.navigate(Routes.SREquipment.route)
                },
                errorMessage = equipmentErrorMessage,
            )

            /*
             * TextField change for Warranty
             * */
            FormButtonRow(
                title = warranty(L.serviceRequisition.title),
                value = model.warranty.value,
                placeholder = optional(L.general.placeholder),
                onClick = {
                    navController.navigate(Routes.SRWarranty.route)
                },
            )

            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight))
            /*
             * TextField change for Additional equipment information
             * */

            SectionHeader(
                additionalEquipInfo(
                    L.serviceRequisition.title,
                ),
            )
            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight))

            // The empty title leaves the section header as this field's only label.
            FormBaseTextField(
                title = "",
                value = model.additionalEquipInfo.value,
                onValueChange = {
                    model.additionalEquipInfo.value = it
                },
                placeholder = optional(L.general.placeholder),
                errorMessage = "",
            )

            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight))

            /*
             * Upload Photo & Video
             * */

            SectionHeader(attachPhotoVideo(L.serviceRequisition.title))
            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight))
            // openDialog drives SelectPhotoDialog, while errorDialog and messageDialog hold submit
            // results; each result dialog below shows only while its text is non-empty.
            val openDialog = remember { mutableStateOf(false) }
            val errorDialog = remember { mutableStateOf("") }
            val messageDialog = remember { mutableStateOf("") }

            Row(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One thumbnail per attachment; tapping records its index in selectedIndex before
                // the dialog opens, so later dialog actions and launcher results target that slot.
                for ((index, attachment) in model.attachedMedia.withIndex()) {
                    Button(
                        onClick = {
                            openDialog.value = true
                            model.selectedIndex.value = index
                        },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                        ),
                    ) {
                        // Indexing the bitmap list with the media index depends on both lists
                        // always being changed together.
                        val bitmap = model.attachedMediaBitmap[index]
                        Box(contentAlignment = Alignment.Center) {
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = androidx.compose.ui.Modifier.width(70.dp),
                                contentScale = ContentScale.Fit,
                            )
                            // Videos get a play icon over their frame preview.
                            if (attachment.type.contains("video", true)) {
                                Icon(
                                    Icons.Filled.PlayCircleOutline,
                                    contentDescription = "Open video link",
                                    tint = MaterialTheme.colors.primary,
                                )
                            }
                        }
                    }
                }
                // The add button appears only below three attachments, the same cap the gallery
                // loop enforces with its slot check, and it points selectedIndex at the next free
                // index.
                if (model.attachedMedia.size < 3) {
                    Button(
                        onClick = {
                            // To capture the index value of attached media list and identifying the file stored in the cache.
                            model.selectedIndex.value = model.attachedMedia.size
                            addingNew = true
                            openDialog.value = true
                        },
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_landscape),
                            contentDescription = "AttchedMedia",
                            tint = Color.DarkGray,
                            modifier = androidx.compose.ui.Modifier.scale(2f),
                        )
                    }
                }
            }

            /*
             * Submit button
             * */

            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight * 3))

            LoadingScreen(
                isLoading = isApiLoading,
            ) {
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(50.dp, 0.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // All five required messages are recomputed from the current values with
                    // isBlank, so a whitespace-only value counts as missing, and the form is sent
                    // only when every message is empty. Example: name "  " with the rest filled
                    // sets the name error and sends nothing.
                    Button(
                        onClick = {
                            val requiredMessage = required(L.general.placeholder)
                            contactNumberErrorMessage =
                                if (model.contactNumber.value.isBlank()) requiredMessage else ""
                            contactPersonErrorMessage =
                                if (model.contactPerson.value.isBlank()) requiredMessage else ""
                            nameErrorMessage = if (model.name.value.isBlank()) requiredMessage else ""
                            addressErrorMessage = if (model.address.value.isBlank()) requiredMessage else ""
                            equipmentErrorMessage = if (model.equipment.value.isBlank()) requiredMessage else ""
                            val isValid = listOf(
                                contactNumberErrorMessage,
                                contactPersonErrorMessage,
                                nameErrorMessage,
                                addressErrorMessage,
                                equipmentErrorMessage,
                            ).all { it.isEmpty() }
                            if (isValid) {
                                isApiLoading = true
                                // The callback reports success and a message; on success the text
                                // goes to the success dialog, otherwise to the error dialog, and
                                // an empty message opens neither because both dialogs need
                                // non-empty text.
                                model.submitServiceRequisition { success, message ->
                                    isApiLoading = false
                                    if (success) {
                                        messageDialog.value = message
                                    } else {
                                        errorDialog.value = message
                                    }
                                }
                            }
                        },
                        contentPadding = PaddingValues(50.dp, 0.dp),
                        shape = RoundedCornerShape(50),
                    ) {
                        Text(
                            text = submit(L.general.button),
                            style = PeldarelTypography.action,
                        )
                    }
                }
            }

            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight))

            Text(
                text = incompleteFormRemark(L.serviceRequisition.message),
                style = MaterialTheme.typography.caption,
            )

            Spacer(androidx.compose.ui.Modifier.height(spacerDefaultHeight * 3))

            // The dialog gets the selected index and reports the chosen action with an index;
            // whatever the action, addingNew is reset afterwards.
            SelectPhotoDialog(
                selectedIndex = model.selectedIndex.value,
                openDialog = openDialog,
                onClick = { action, value ->
                    when (action) {
                        DialogAction.ChooseFromLibrary -> {
                            pickMediaFiles(galleryLauncher)
                        }
                        DialogAction.TakePhoto -> {
                            // launch() with no argument starts the preview capture; its result
                            // lands in cameraLauncher, which writes into the slot at
                            // selectedIndex.
                            cameraLauncher.launch()
                        }
                        DialogAction.ViewMedia -> {
                            // Opens the full-screen viewer below for the media at selectedIndex.
                            model.showImage = true
                        }
                        DialogAction.RemoveMedia -> {
                            // To remove selected media item based on index.
                            model.attachedMediaBitmap.removeAt(value)
                            // Both lists lose the entry at the same index, so they stay aligned,
                            // and later entries shift down by one.
                            model.attachedMedia.removeAt(value)
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                    addingNew = false
                },
                addingNew = addingNew,
            )

            // Error dialog for a failed submit; the Ok button and any dismiss request empty the
            // text, which hides it.
            if (errorDialog.value.isNotEmpty()) {
                AlertDialog(
                    onDismissRequest = {
                        // Dismiss the dialog when the user clicks outside the dialog or on the back
                        // button.
                        errorDialog.value = ""
                    },
                    confirmButton = {},
                    dismissButton = {
                        TextButton(onClick = {
                            errorDialog.value = ""
                        }) {
                            Text(
                                text = "Ok",
                                color = Color.Red,
                            )
                        }
                    },
                    title = {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(
                                text = "Error",
                                style = MaterialTheme.typography.h3,
                            )
                        }
                    },
                    text = {
                        Text(text = errorDialog.value, style = MaterialTheme.typography.body1)
                    },
                )
            }
            /* Success dialog */
            if (messageDialog.value.isNotEmpty()) {
                // Success dialog, hidden the same way by emptying its text.
                AlertDialog(onDismissRequest = {
                    messageDialog.value = ""
                }, confirmButton = {}, dismissButton = {
                    TextButton(onClick = {
                        messageDialog.value = ""
                    }) {
                        Text("OK", color = DTGreen)
                    }
                }, title = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "Success", style = MaterialTheme.typography.h3)
                    }
                }, text = {
                    Text(messageDialog.value, style = MaterialTheme.typography.body1)
                })
            }
        }

        // Remembered outside the viewer condition, so the same player state survives opening and
        // closing the viewer.
        val playerState = rememberVideoPlayerState()
        // The range check keeps a stale selectedIndex away from the list: after removing the last
        // attachment, selectedIndex can equal the size, and then no viewer is drawn even with
        // showImage set.
        if (model.showImage && model.attachedMedia.size > model.selectedIndex.value.toInt()) {
            Box(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .background(Color.DarkGray),
                contentAlignment = Alignment.TopStart,
            ) {
                // The stored url is the cached copy's absolute path, so the viewer opens that file
                // rather than the picked original.
                val attachedMedia = model.attachedMedia[model.selectedIndex.value.toInt()]
                val file = File(attachedMedia.url)
                if (attachedMedia.type.contains("image", true)) {
                    // Images load asynchronously from the cached file and can be zoomed.
                    val painter = rememberAsyncImagePainter(file)
                    ZoomableImage(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxSize(),
                        painter = painter,
                    )
                } else if (attachedMedia.type.contains("video", true)) {
                    // Assigned during composition; the effect below is keyed on this value.
                    model.videoUrl = attachedMedia.url
                    // Back closes the viewer only in the video branch; the image branch registers
                    // no back handler here.
                    BackHandler {
                        model.showImage = false
                    }
                    VideoPlayer(
                        state = playerState,
                        controls = {
                            VideoPlayerControl(
                                playerState = playerState,
                                url = "",
                            )
                        },
                    )

                    // Keyed on videoUrl, so it restarts when a different video is shown, and runs
                    // again whenever the viewer re-enters composition after being closed.
                    LaunchedEffect(model.videoUrl) {
                        model.videoUrl?.let { url ->
                            playerState.player.run {
                                setMediaItem(MediaItem.fromUri(url))
                                // Seeking to 0 covers a player left in STATE_ENDED; prepare() then
                                // loads the new item and playWhenReady starts playback as soon as
                                // it is ready.
                                if (playbackState == Player.STATE_ENDED) {
                                    seekTo(0)
                                }
                                prepare()
                                playWhenReady = true
                            }
                        }
                    }
                }
                // zIndex 4 keeps the close button above the image or player drawn earlier in the
                // Box; tapping it clears showImage.
                IconButton(
                    onClick = { model.showImage = false },
                    modifier = androidx.compose.ui.Modifier
                        .zIndex(4f),
                ) {
                    Icon(
                        painter = painterResource(id = R.mipmap.btn_cancel),
                        contentDescription = "exit",
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * Shows a width-bounded dialog of photo actions while openDialog is true; a dismiss request only
 * clears openDialog, and the actions come from PhotoActionsContent, built with the same flags and
 * callback and invoked at once.
 */
@Composable
fun SelectPhotoDialog(
    selectedIndex: Int,
    openDialog: MutableState<Boolean>,
    onClick: (DialogAction, Int) -> Unit,
    addingNew: Boolean = false,
) {

    // Show the dialog while openDialog is set
    if (openDialog.value) {

        Dialog(
            onDismissRequest = {
                // Dismiss the dialog when the user clicks outside the dialog or on the back
                // button.
                openDialog.value = false
            },
        ) {
            Surface(
                modifier = Modifier.widthIn(
                    min = 300.dp,
                    max = 500.dp,
                ),
                shape = RoundedCornerShape(roundedCornerRadius),
            ) {
                PhotoActionsContent(
                    addingNew = addingNew,
                    openDialog = openDialog,
                    onClick = onClick,
                    selectedIndex = selectedIndex,
                )()
            }
        }
    }
}

/*
 * Nature of complaints screen
 * */
@Composable
fun NatureComplaintsScreen(
    viewModel: ServiceRequisitionViewModel,
    onItemClick: (String) -> Unit,
) {
    // Saveable, so the search text survives recreation and returning to this route.
    var searchTerm by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SearchTextField(
            searchTerm = searchTerm,
            onValueChange = {
                searchTerm = it
            },
            placeholder = search(L.general.placeholder),
        )
        // Filtering is a case-insensitive substring match recomputed on every recomposition; an
        // empty term keeps every item, since every string contains the empty string. Example: the
        // term "noi" keeps "Noise". Only the item string is passed on and the position is ignored,
        // so filtering does not change which value is reported.
        DataList(
            list = viewModel.complaintList.filter {
                it.lowercase().contains(
                    searchTerm.lowercase(),
                )
            },
            onItemClick = { position, item ->
                onItemClick(item)
            },
            itemString = NatureComplaintItemSelector,
        )
    }
}

/*
 * Equipment Screen
 * */
@Composable
fun EquipmentScreen(
    viewModel: ServiceRequisitionViewModel,
    onItemClick: (String) -> Unit,
) {

    Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Equipment choices are listed without filtering; only the item string reaches
        // onItemClick.
        DataList(
            list = viewModel.equipmentList,
            onItemClick = { position, item ->
                onItemClick(item)
            },
            itemString = EquipmentItemSelector,
        )
    }
}

/*
 * Warranty Screen
 * */
@Composable
fun WarrantyScreen(
    viewModel: ServiceRequisitionViewModel,
    onItemClick: (String) -> Unit,
) {

    Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Warranty choices follow the same unfiltered pattern, passing only the item string.
        DataList(
            list = viewModel.warrantyList,
            onItemClick = { position, item ->
                onItemClick(item)
            },
            itemString = WarrantyItemText,
        )
    }
}

/**
 * Preview of the main form with its own NavController and a view model from viewModel().
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview9() {
    PeldarelKMMTheme {
        ServiceRequisitionMainScreen(rememberNavController(), viewModel())
    }
}
