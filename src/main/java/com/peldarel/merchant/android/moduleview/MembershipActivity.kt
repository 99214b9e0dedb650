/*
 * Implements the membership screens: a main page that either offers to join the program or lists
 * claimable and claimed coupons, and a detail page that claims or redeems one coupon.
 * MembershipActivity builds a MembershipViewModel and hands it to MembershipNavigation, which
 * routes between the main screen and the two detail routes. Every screen reads and writes that one
 * view model, so coupon settings, claimed coupons, member data and the loading flag are shared
 * across routes. A redeem ends with a bottom sheet showing a barcode and a countdown, and each way
 * out of that sheet refetches member data. The extension functions at the end turn raw status and
 * date strings into the yes/no checks the screens use.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.cancel
import com.mellarix.daikinkmm.joinMembership
import com.mellarix.daikinkmm.redeemed
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.Barcode
import com.peldarel.merchant.android.moduleview.ui.common.BarcodeType
import com.peldarel.merchant.android.moduleview.ui.common.LoadingScreen
import com.peldarel.merchant.android.moduleview.ui.common.ResultDialog
import com.peldarel.merchant.android.moduleview.ui.common.SegmentedControl
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.bigTitle
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.dokar.sheets.BottomSheet
import com.dokar.sheets.rememberBottomSheetState
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.MemberCouponClaimed
import com.mellarix.daikinkmm.MemberCouponSetting
import com.mellarix.daikinkmm.MemberPointData
import com.mellarix.daikinkmm.availablePoints
import com.mellarix.daikinkmm.claimedCoupon
import com.mellarix.daikinkmm.coupon
import com.mellarix.daikinkmm.error
import com.mellarix.daikinkmm.expiryDate
import com.mellarix.daikinkmm.joinProgram
import com.mellarix.daikinkmm.point
import com.mellarix.daikinkmm.pointUnit
import com.mellarix.daikinkmm.processing
import com.mellarix.daikinkmm.redeemAction
import com.mellarix.daikinkmm.redeemComplete
import com.mellarix.daikinkmm.success
import com.mellarix.daikinkmm.validity
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Label for a redeemed button, coloured with the content colour the theme pairs with warningRed so
 * the text stays readable on a warningRed background.
 */
internal val redeemedButtonContent: @Composable RowScope.() -> Unit =
  {
    Text(text = L.member.title.redeemed(),
        color = MaterialTheme.colors.contentColorFor(warningRed),
        style = MaterialTheme.typography.button
    )
  }

/**
 * Label for a cancel button, using the body1 style rather than the button style.
 */
internal val cancelButtonContent: @Composable RowScope.() -> Unit =
  {
    Text(text = L.general.button.cancel(),
        style = MaterialTheme.typography.body1)
  }

/**
 * Label for the join-membership button, using the theme's button typography.
 */
internal val joinMembershipButtonContent: @Composable RowScope.() -> Unit =
  {
    Text(text = L.member.title.joinMembership(), style = MaterialTheme.typography.button)
  }

/**
 * Composable lambda that draws nothing.
 */
internal val membershipEmptyContent =
  @Composable
  {
  }

/**
 * Entry activity for membership: it sets up the nav controller and the shared view model, and
 * wraps the navigation in a scaffold whose title the routes can change.
 */
class MembershipActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val viewModel: MembershipViewModel = viewModel()

            // Because this sits inside setContent, it runs on every recomposition of this content,
            // not only once per activity creation.
            viewModel.populateIntent(intent)

            // The scaffold passes title and subtitle setters to the routes, so each destination
            // can set its own header.
            TitleAppBarScaffold(
                viewModel.pageTitle,
            ) { titleState, subtitleState ->
                MembershipNavigation(navController, viewModel, titleState, subtitleState)
            }
        }
    }
}

/**
 * Only the calendar date of endDate counts, because it is parsed into a LocalDate and its time
 * part is dropped. The result stays false for the whole end day and becomes true from the next
 * day. Text that doesn't match the yyyy-MM-dd HH:mm:ss pattern makes LocalDate.parse throw.
 */
fun MemberCouponSetting.isCampaignEnded(): Boolean {
    val date = LocalDate.parse(endDate, Helper.dateFormatter("yyyy-MM-dd HH:mm:ss"))
    return LocalDate.now().isAfter(date)
}

/**
 * Uses the same day-level rule as isCampaignEnded, applied to couponExpiryDate: a coupon counts as
 * expired only from the day after its expiry date.
 */
fun MemberCouponSetting.isCouponExpired(): Boolean {
    val date = LocalDate.parse(couponExpiryDate, Helper.dateFormatter("yyyy-MM-dd HH:mm:ss"))
    return LocalDate.now().isAfter(date)
}

/**
 * Compares status after lowercasing, so "Active" and "ACTIVE" both pass, while any other word
 * fails.
 */
fun MemberCouponSetting.isCouponValid(): Boolean {
    return status.lowercase() == "active"
}

fun MemberCouponClaimed.isCouponActive(): Boolean {
    return status.lowercase() == "active"
}

/**
 * A claimed coupon is usable only when it has no redeem date and its status is active, in any
 * letter case. Both conditions are needed.
 */
fun MemberCouponClaimed.isValid(): Boolean {
    // already redeemed coupons are no longer usable
    if (redeemedDate.isNotEmpty()) {
        return false
    }
    if (!isCouponActive()) {
        return false
    }
    return true
}

/**
 * Any status other than the exact string "0" counts as joined.
 */
fun MemberPointData.hasJoinedMembership(): Boolean {
    return memberStatus != "0"
}

/**
 * Declares the membership routes: the main list, plus one claim route and one redeem route, each
 * taking the coupon id as a path segment. Each destination resets the title to the view model's
 * page title and clears the subtitle before it draws.
 */
@Composable
fun MembershipNavigation(
    navController: NavHostController,
    viewModel: MembershipViewModel,
    titleChange:(title: String) -> Unit,
    subtitleChange:(subtitle: String) -> Unit,
) {

    NavHost(navController, startDestination = Routes.MembershipMain.route) {
        // page title
        val pageTitle = viewModel.pageTitle

        // Main Membership Screen
        composable(route = Routes.MembershipMain.route) {
            titleChange(pageTitle)
            subtitleChange("")
            MembershipMainScreen(navController = navController, viewModel = viewModel)
        }

        // Claim Coupon Screen
        composable(
            route = Routes.MembershipClaimCoupon.route + "/{id}",
            arguments = listOf(navArgument("id") {})
        ) {
            // A missing id argument becomes an empty string, so the detail screen looks up a
            // coupon by an empty id.
            val id = it.arguments?.getString("id") ?: ""
            titleChange(pageTitle)
            subtitleChange("")
            // The claim route reuses the detail screen in Unclaimed mode, which shows the campaign
            // dates, the point cost and a Claim button.
            CouponDetailScreen(navController = navController, viewModel = viewModel, couponId = id, couponType = CouponType.Unclaimed)
        }

        // Redeem Coupon Screen
        composable(
            route = Routes.MembershipRedeemCoupon.route+"/{id}",
            arguments = listOf(navArgument("id"){})
        ) {
            val id = it.arguments?.getString("id") ?: ""
            titleChange(pageTitle)
            subtitleChange("")
            // The redeem route reuses the same screen in Claimed mode, which shows the coupon
            // expiry, the claimed count and a Redeem button.
            CouponDetailScreen(navController = navController, viewModel = viewModel, couponId = id, couponType = CouponType.Claimed)
        }


    }

}

/**
 * Detail page for one coupon id. couponType picks which fields and which action it shows. The
 * action button opens a confirmation dialog, and its OK button hands the dialog, result and sheet
 * state holders to CouponDetailClaimAction. Success and error dialogs appear whenever their
 * message strings are non-empty.
 */
@Composable
fun CouponDetailScreen(
    navController: NavHostController,
    viewModel: MembershipViewModel,
    couponId: String,
    couponType: CouponType
) {
    val focusManager = LocalFocusManager.current
    // Both lookups run on every recomposition. couponSetting can be null, which is why every field
    // read below falls back to an empty string.
    val couponSetting = viewModel.couponSettingForId(couponId)
    val claimedCoupons = viewModel.claimedCouponsForId(couponId)
    val coroutineScope = rememberCoroutineScope()

    // rememberSaveable keeps these values across configuration changes. A non-empty success or
    // error string is what makes the matching dialog appear.
    val showDialogState = rememberSaveable { mutableStateOf(false) }
    var showDialog by showDialogState
    val errorDialogState = rememberSaveable { mutableStateOf("") }
    var errorDialog by errorDialogState
    val successDialogState = rememberSaveable { mutableStateOf("") }
    var successDialog by successDialogState

    // The sheet state is shared by BottomSheetView and CouponDetailClaimAction, and it also
    // controls whether the sheet is composed at all.
    val couponSheetState = rememberBottomSheetState()

    // Shared finish step for a redeem, reached from the countdown expiring or from the Done
    // button. It hides the sheet, refetches member data and then raises the success dialog.
    fun redeemCouponCompleted() {
        coroutineScope.launch {
            // collapse is a suspend call, so it runs in the screen's coroutine scope instead of
            // directly in this plain function.
            couponSheetState.collapse(true)
        }
        // The redeemed coupon leaves the claimed list once it is fetched again.
        viewModel.fetchMemberData()
        // Setting a non-empty message shows the success dialog, and dismissing that dialog pops
        // back to the previous screen.
        successDialog = redeemComplete(L.member.message)
    }

    @Composable
    fun BottomSheetView() {
        // The sheet content is built only when at least one claimed coupon exists for this id.
        // Otherwise the sheet shows just the coupon name.
        BottomSheet(state = couponSheetState) {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
                    .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(couponSetting?.couponName ?: "", style = MaterialTheme.typography.h1)
                Spacer(Modifier.height(spacerDefaultHeight))

                if (claimedCoupons.isNotEmpty()) {
                    // Only the first claimed coupon in the list is shown, so its redeem code is
                    // the one encoded in the barcode.
                    val claimed = claimedCoupons.first()
                    // The countdown starts at 180 seconds, shown as "03:00". When it reaches zero
                    // it runs the same finish step as the Done button.
                    CountDownTimerLabel(180) {
                        redeemCouponCompleted()
                    }
                    Text(redeemAction(L.member.message), style = MaterialTheme.typography.h2)
                    Spacer(Modifier.weight(0.3f))

                    // The barcode needs the logged-in user's profile. Without it the barcode is
                    // skipped, but the redeem code is still shown as text.
                    val userProfile = AppViewModel.loginData?.userProfile
                    userProfile?.let {
                        // The CODE_128 value joins the user id and the redeem code with "::"
                        // between them.
                        Barcode(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .height(120.dp),
                            type = BarcodeType.CODE_128,
                            value = "${it.userId}::${claimed.redeemCode}"
                        )
                    }
                    Spacer(Modifier.height(spacerDefaultHeight))
                    Text(claimed.redeemCode, style = MaterialTheme.typography.h1)
                    Spacer(Modifier.weight(0.3f))

                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = viewPaddingX)
                    ) {
                        Button(
                            onClick = { redeemCouponCompleted() },
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.buttonColors(backgroundColor = warningRed),
                            contentPadding = PaddingValues(horizontal = 50.dp)
                        ) {
                            Text("Done")
                        }
                    }
                }
            }
        }
    }

    // Tapping anywhere on the page clears keyboard focus.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .pointerInput(Unit) {
                detectTapGestures {
                    focusManager.clearFocus()
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Text(couponSetting?.couponName ?: "", style = MaterialTheme.typography.h1)

        Spacer(Modifier.height(spacerDefaultHeight))

        // weight with fill = false lets the scrolling area shrink to its content but never push
        // the button and expiry text off the screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
                .fillMaxWidth()
        ) {
            BaseCard(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(viewPaddingX),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(validity(L.member.title), style = MaterialTheme.typography.subtitle1)

                    // Show for claim page
                    if (couponType == CouponType.Unclaimed) {
                        // The claim page shows the campaign's start and end strings, then the
                        // point cost framed in a border.
                        Row(horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(
                                text = couponSetting?.startDate ?: "",
                                color = Color.LightGray,
                                style = MaterialTheme.typography.subtitle1
                            )
                            Text(" - ", color = Color.LightGray, style = MaterialTheme.typography.subtitle1)
                            Text(
                                text = couponSetting?.endDate ?: "",
                                color = Color.LightGray,
                                style = MaterialTheme.typography.subtitle1
                            )
                        }
                        Spacer(Modifier.height(spacerDefaultHeight))
                        Text(
                            text = "${couponSetting?.pointsToRedeem} ${pointUnit(L.member.title)}",
                            modifier = Modifier.border(1.dp, Color.LightGray).padding(4.dp),
                            color = MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.subtitle1

                        )
                    }

                    // Show for redeem page
                    if (couponType == CouponType.Claimed) {
                        // The redeem page shows the coupon expiry string and how many claimed
                        // coupons exist for this id, such as "2x".
                        Text(
                            text = couponSetting?.couponExpiryDate ?: "",
                            color = Color.LightGray,
                            style = MaterialTheme.typography.subtitle1
                        )
                        Spacer(Modifier.height(spacerDefaultHeight))
                        Text(claimedCoupon(L.member.title), style = MaterialTheme.typography.subtitle1)
                        // The count turns warningRed only when a setting was found and its expiry
                        // day has passed.
                        Text(
                            text = "${claimedCoupons.size}x",
                            modifier = Modifier.border(1.dp, Color.LightGray).padding(4.dp),
                            color = if (couponSetting != null && couponSetting.isCouponExpired()) warningRed else MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.subtitle1
                        )
                    }
                }
            }

            Spacer(Modifier.height(spacerDefaultHeight))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 150.dp)
                    .background(Color.Black.copy(alpha = 0.1f))
                    .padding(4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(couponSetting?.description ?: "", style = MaterialTheme.typography.body1)
            }
        }

        Spacer(Modifier.height(spacerDefaultHeight))

        // The member's available points appear only on the claim page, next to the coupon's cost.
        if (couponType == CouponType.Unclaimed) {
            Text(
                "${availablePoints(L.member.title)}: ${viewModel.memberData.totalAvailable}",
                style = MaterialTheme.typography.subtitle1
            )
        }

        // The action row and the dialogs are placed inside LoadingScreen, which is given the
        // processing message and the view model's loading flag.
        LoadingScreen(processing(L.general.message), viewModel.isApiLoading) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = viewPaddingX)
            ) {
                // Whether the button is enabled comes from the view model. Pressing it only opens
                // the confirmation dialog and does no claim or redeem itself.
                Button(
                    onClick = { showDialog = true },
                    modifier = Modifier.weight(1f),
                    enabled = viewModel.shouldCouponActionEnabled(couponSetting, couponType),
                    shape = RoundedCornerShape(50),
                    contentPadding = PaddingValues(horizontal = 50.dp)
                ) {
                    Text(if (couponType == CouponType.Unclaimed) "Claim" else "Redeem")
                }
            }

            if (showDialog) {
                // OK passes the state holders rather than their values, so writes made through
                // them recompose this screen. Cancel and dismissing the dialog only hide it.
                AlertDialog(
                    onDismissRequest = { showDialog = false },
                    confirmButton = {
                        TextButton(onClick = CouponDetailClaimAction(
                            couponType, showDialogState, viewModel, couponSetting, successDialogState,
                            errorDialogState, claimedCoupons, coroutineScope, couponSheetState
                        )) {
                            Text("OK")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showDialog = false }) {
                            Text("Cancel")
                        }
                    },
                    title = {
                        Text(couponSetting?.couponName ?: "")
                    },
                    text = {
                        Text(if (couponType == CouponType.Unclaimed) "Claim this coupon?" else "Redeem this coupon?")
                    }
                )
            }

            // Dismissing the success dialog clears the message first and then leaves the detail
            // page.
            if (successDialog.isNotEmpty()) {
                ResultDialog(success(L.error.title), successDialog) {
                    successDialog = ""
                    navController.popBackStack()
                }
            }

            // Dismissing the error dialog only clears the message, so the user stays on the page
            // and can retry.
            if (errorDialog.isNotEmpty()) {
                ResultDialog(error(L.error.title), errorDialog) {
                    errorDialog = ""
                }
            }
        }

        // On the redeem page the expiry text uses the coupon's expiry date, and on the claim page
        // it uses the campaign end date. Any other type gives an empty string, which hides the
        // line.
        val couponExpiryDate = when (couponType) {
            CouponType.Claimed -> couponSetting?.couponExpiryDate ?: ""
            CouponType.Unclaimed -> couponSetting?.endDate ?: ""
            else -> ""
        }
        if (couponExpiryDate.isNotEmpty()) {
            Text(
                "${expiryDate(L.member.title)}: $couponExpiryDate",
                style = MaterialTheme.typography.subtitle1
            )
        }

        // The sheet is composed only while its state reports visible, so the countdown exists only
        // during that time.
        if (couponSheetState.visible) {
            BottomSheetView()
        }
    }
}

/**
 * Landing page. Non-members see a join prompt. Members see a segmented switch between claimable
 * and claimed coupon lists, followed by a profile card with their points. Tapping a list item
 * opens the matching detail route with the coupon id.
 */
@Composable
fun MembershipMainScreen(
    navController: NavHostController,
    viewModel: MembershipViewModel
) {
    val focusManager = LocalFocusManager.current
    // The order of this list sets the order of the segments, with Unclaimed on the left.
    val couponTypes = listOf(CouponType.Unclaimed, CouponType.Claimed)

    // The selected segment starts on Unclaimed and is kept across configuration changes.
    var currentSelectedType by rememberSaveable { mutableStateOf(CouponType.Unclaimed) }
    var errorDialog by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY)
            .pointerInput(Unit) {
                detectTapGestures {
                    focusManager.clearFocus()
                }
            }
    ) {
        // The branch is chosen from memberData on each recomposition, so the screen switches to
        // the coupon view once memberData reports a joined status.
        if (viewModel.memberData.hasJoinedMembership()) {
            Text(coupon(L.member.title), style = MaterialTheme.typography.h2)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Segment labels come from each type's name.
                SegmentedControl(couponTypes, currentSelectedType, { currentSelectedType = it }) { it.name }
            }
            Spacer(Modifier.height(spacerDefaultHeight))

            when (currentSelectedType) {
                CouponType.Claimed -> {
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // Each group key is used as a coupon id. It both names the row, through
                        // the setting lookup, and becomes the path segment of the redeem route.
                        for (entry in viewModel.couponClaimsGrouping.value) {
                            item {
                                BaseCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // This builds the route as the redeem base route, a
                                            // slash and the id, which matches the "/{id}" pattern
                                            // declared in MembershipNavigation.
                                            navController.navigate(Routes.MembershipRedeemCoupon.route + "/" + entry.key)
                                        }
                                ) {
                                    Text(
                                        viewModel.couponSettingForId(entry.key)?.couponName ?: "",
                                        modifier = Modifier.padding(viewPaddingX)
                                    )
                                }
                            }
                        }
                    }
                }
                CouponType.Unclaimed -> {
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // Claimable coupons come from the view model's filtered settings, and each
                        // row opens the claim route with its couponId.
                        itemsIndexed(viewModel.couponSettingsFiltered) { _, setting ->
                            BaseCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        navController.navigate(Routes.MembershipClaimCoupon.route + "/" + setting.couponId)
                                    }
                            ) {
                                Text(setting.couponName, modifier = Modifier.padding(viewPaddingX))
                            }
                        }
                    }
                }
                else -> {}
            }

            Spacer(Modifier.height(spacerDefaultHeight))

            BaseCard(modifier = Modifier.clickable { }) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(viewPaddingX)
                ) {
                    // The name, email and points are drawn only when login data has a user
                    // profile. Otherwise the card stays empty.
                    val profile = AppViewModel.loginData?.userProfile
                    profile?.let {
                        Column(modifier = Modifier.weight(0.6f)) {
                            Text("${it.firstName} ${it.lastName}", style = MaterialTheme.typography.h2)
                            Text(it.email, style = MaterialTheme.typography.body1)
                        }
                        Column(
                            modifier = Modifier.weight(0.4f),
                            horizontalAlignment = Alignment.End
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    viewModel.memberData.totalAvailable,
                                    style = MaterialTheme.typography.h1.copy(fontSize = 20.sp)
                                )
                                Text(" ${point(L.member.title)}", style = MaterialTheme.typography.body1)
                            }
                        }
                    }
                }
            }
        } else {
            Spacer(Modifier.weight(0.3f))
            Text(
                joinProgram(L.member.message),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1
            )
            Spacer(Modifier.height(spacerDefaultHeight))
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = viewPaddingX)
            ) {
                // On success the member data is fetched again, and on failure the error message is
                // stored, which shows the error dialog below.
                Button(
                    onClick = {
                        viewModel.joinMembership(
                            { viewModel.fetchMemberData() },
                            { errorDialog = it }
                        )
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    contentPadding = PaddingValues(horizontal = 50.dp)
                ) {
                    Text("Join")
                }
            }
            Spacer(Modifier.weight(0.3f))
        }

        // This error dialog serves the join flow only. Dismissing it clears the message.
        if (errorDialog.isNotEmpty()) {
            ResultDialog(error(L.error.title), errorDialog) {
                errorDialog = ""
            }
        }
    }
}

/**
 * Shows a countdown from seconds down to zero, one second per tick, and calls onTimerStopped once
 * it reaches zero. The remaining time lives in remember, so it resets if the label leaves
 * composition and returns.
 */
@Composable
fun CountDownTimerLabel(seconds: Int, onTimerStopped: () -> Unit = {}) {
    var timeLeft by remember { mutableStateOf(seconds) }

    // Hours appear only when there is at least one. For example 180 gives "03:00", while 3725
    // splits into 1 h, 2 min and 5 s and gives "01:02:05".
    fun convertToCountDownDisplay(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val secs = totalSeconds % 60
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, secs)
        }
        return String.format("%02d:%02d", minutes, secs)
    }

    LaunchedEffect(timeLeft) {
        // LaunchedEffect is keyed on timeLeft, so each decrement cancels and restarts this block.
        // The block therefore runs one tick per launch. Once timeLeft reaches 0, the relaunched
        // block skips the tick and calls onTimerStopped exactly once. A seconds value of 0 or less
        // calls it straight away.
        if (timeLeft > 0) {
            delay(1000L)
            timeLeft--
        } else {
            onTimerStopped()
        }
    }

    Text(convertToCountDownDisplay(timeLeft), style = MaterialTheme.typography.bigTitle)
}

/**
 * Preview of the countdown label at 180 seconds inside the app theme.
 */
@Composable
fun DefaultPreview20() {
    PeldarelKMMTheme {
        CountDownTimerLabel(180)
    }
}
