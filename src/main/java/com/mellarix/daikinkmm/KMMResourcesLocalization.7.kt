package com.mellarix.daikinkmm

import android.content.Context

// Localized text accessors. Each one reads a string from the stored context and falls back
// to a built-in English text when no context is set.
var localizationContext: Context? = null

// metadata > member
fun L.Member.Title.availablePoints(): String =
    localizationContext?.getString(R.string.l_member_title_availablePoints) ?: "Available Points"
/**
 * Every accessor here reads localizationContext at call time, so setting or clearing it changes
 * the next result. With no context, the English text is returned whatever the device locale.
 */
fun L.Member.Title.expiryDate(): String =
    localizationContext?.getString(R.string.l_member_title_expiryDate) ?: "Expiry Date"
fun L.Member.Title.expired(): String =
    localizationContext?.getString(R.string.l_member_title_expired) ?: "Expired"
fun L.Member.Title.actionRedeem(): String =
    localizationContext?.getString(R.string.l_member_title_actionRedeem) ?: "Redeem"
fun L.Member.Title.actionRedeemed(): String =
    localizationContext?.getString(R.string.l_member_title_actionRedeemed) ?: "Redeemed"
fun L.Member.Title.actionClaim(): String =
    localizationContext?.getString(R.string.l_member_title_actionClaim) ?: "Claim"
fun L.Member.Title.coupon(): String =
    localizationContext?.getString(R.string.l_member_title_coupon) ?: "Coupon"
fun L.Member.Title.validity(): String =
    localizationContext?.getString(R.string.l_member_title_validity) ?: "Validity"
fun L.Member.Title.point(): String =
    localizationContext?.getString(R.string.l_member_title_point) ?: "Point(s)"
fun L.Member.Title.joinMembership(): String =
    localizationContext?.getString(R.string.l_member_title_joinMembership) ?: "Join Membership"
/**
 * The English fallback is "New", not the function name, so screens show only this short word.
 */
fun L.Member.Title.aNewCouponType(): String =
    localizationContext?.getString(R.string.l_member_title_aNewCouponType) ?: "New"
fun L.Member.Title.redeemedCouponType(): String =
    localizationContext?.getString(R.string.l_member_title_redeemedCouponType) ?: "Redeemed"
fun L.Member.Title.claimedCouponType(): String =
    localizationContext?.getString(R.string.l_member_title_claimedCouponType) ?: "Claimed"
/**
 * Three accessors here fall back to "Redeemed": actionRedeemed, redeemedCouponType and redeemed.
 * Each has its own resource key, so translations can differ per use. Merging them would force one
 * wording everywhere.
 */
fun L.Member.Title.redeemed(): String =
    localizationContext?.getString(R.string.l_member_title_redeemed) ?: "Redeemed"
fun L.Member.Title.claimedCoupon(): String =
    localizationContext?.getString(R.string.l_member_title_claimedCoupon) ?: "Claimed Coupon"
/**
 * This is the short unit text ("Pt"), kept apart from point(), which gives the longer "Point(s)"
 * label.
 */
fun L.Member.Title.pointUnit(): String =
    localizationContext?.getString(R.string.l_member_title_pointUnit) ?: "Pt"
// metadata > model
fun L.Model.Title.searchCategoryModel(): String =
    localizationContext?.getString(R.string.l_model_title_searchCategoryModel) ?: "Search Category/Model"
fun L.Model.Title.selectCategory(): String =
    localizationContext?.getString(R.string.l_model_title_selectCategory) ?: "Select Category"
/**
 * The same fallback is used by ModelSearch.Title.selectModel under its own key. Changing one
 * resource does not change the other.
 */
fun L.Model.Title.selectModel(): String =
    localizationContext?.getString(R.string.l_model_title_selectModel) ?: "Select Model"
fun L.Model.Title.outdoor(): String =
    localizationContext?.getString(R.string.l_model_title_outdoor) ?: "Outdoor"
fun L.Model.Title.indoor(): String =
    localizationContext?.getString(R.string.l_model_title_indoor) ?: "Indoor"
/**
 * This shares its English text with Model.Title.selectCategory but uses a separate placeholder
 * key, so the title and the input hint can be translated differently.
 */
fun L.Model.Placeholder.selectCategory(): String =
    localizationContext?.getString(R.string.l_model_placeholder_selectCategory) ?: "Select Category"
fun L.Model.Placeholder.searchCategory(): String =
    localizationContext?.getString(R.string.l_model_placeholder_searchCategory) ?: "Search Category"
fun L.Model.Placeholder.searchModel(): String =
    localizationContext?.getString(R.string.l_model_placeholder_searchModel) ?: "Search Model Name"
    // metadata > modelSearch
fun L.ModelSearch.Title.selectModel(): String =
    localizationContext?.getString(R.string.l_modelSearch_title_selectModel) ?: "Select Model"
fun L.ModelSearch.Title.category(): String =
    localizationContext?.getString(R.string.l_modelSearch_title_category) ?: "Category"
fun L.ModelSearch.Title.model(): String =
    localizationContext?.getString(R.string.l_modelSearch_title_model) ?: "Model"
fun L.ModelSearch.Message.searchNoResult(): String =
    localizationContext?.getString(R.string.l_modelSearch_message_searchNoResult) ?: "No result.  Try with some other keywords"
    // metadata > notification
fun L.Notification.Title.notificationDisabled(): String =
    localizationContext?.getString(R.string.l_notification_title_notificationDisabled) ?: "App Notification is disabled."
/**
 * This is shown together with notificationDisabled, and like it, it falls back to English when no
 * context is set.
 */
fun L.Notification.Title.enableNotification(): String =
    localizationContext?.getString(R.string.l_notification_title_enableNotification) ?: "Enable Notification Alert"
    // metadata > operationChecker
fun L.OperationChecker.Title.cooling(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_cooling) ?: "Cooling"
fun L.OperationChecker.Title.ambientAirTemp(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_ambientAirTemp) ?: "Ambient Air Temperature"
fun L.OperationChecker.Error.gasShutoffValve(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_gasShutoffValve) ?: "Gas shutoff valve closed"
fun L.OperationChecker.Error.liquidShutoffValve(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_liquidShutoffValve) ?: "Liquid shutoff valve closed"
fun L.OperationChecker.Error.outerEEVClosed(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_outerEEVClosed) ?: "Outer EEV closed, capillary tube clogged"
fun L.OperationChecker.Error.gasLeakBentPipe(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_gasLeakBentPipe) ?: "Gas Leak / Gas Shortage / Bent Refrigerant Pipe"
fun L.OperationChecker.Error.cloggedIndoorFilter(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_cloggedIndoorFilter) ?: "Clogged indoor air filter"
/**
 * The heating and cooling capacity messages differ only in that word, and each has its own key.
 */
fun L.OperationChecker.Error.insufficientIndoorHeating(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_insufficientIndoorHeating) ?: "Insufficient indoor unit heating capacity, model selection confirmation"
fun L.OperationChecker.Error.insufficientIndoorCooling(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_insufficientIndoorCooling) ?: "Insufficient indoor unit cooling capacity, model selection confirmation"
fun L.OperationChecker.Error.indoorHeatExchangerClog(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_indoorHeatExchangerClog) ?: "Indoor heat exchanger dirt/clogging"
fun L.OperationChecker.Error.nonCondensableGasContamination(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_nonCondensableGasContamination) ?: "Contamination of non-condensable gas"
fun L.OperationChecker.Error.outdoorHeatExchangerClog(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_outdoorHeatExchangerClog) ?: "Outdoor heat exchanger dirt/clogging"
/**
 * The function name and the resource key share this exact spelling, so renaming one means renaming
 * the other.
 */
fun L.OperationChecker.Error.outdoorShortCirtcuit(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_outdoorShortCirtcuit) ?: "Outdoor unit short circuit"
fun L.OperationChecker.Error.coolingUpperLimit(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_coolingUpperLimit) ?: "Cooling operation upper limit exceeded"
fun L.OperationChecker.Error.compressorCompressionFail(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_compressorCompressionFail) ?: "Compressor compression failure"
fun L.OperationChecker.Error.fourwayValve(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_fourwayValve) ?: "Four-way valve malfunction"
/**
 * Although it sits under Error, this text reports that the running data showed no problem.
 */
fun L.OperationChecker.Error.noIssue(): String =
    localizationContext?.getString(R.string.l_operationChecker_error_noIssue) ?: "No problems were found from the Running data."
