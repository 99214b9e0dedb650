package com.mellarix.daikinkmm

import android.content.Context

// Localized string lookups for the heat load, home, inquiry, material supplier and member screens.
// Each lookup returns the localized string, or a built-in English fallback when no context is set.
private var localizationContext: Context? = null

/**
 * The English fallback is used only when no context is set. getString never returns null, so a
 * missing resource id throws instead of falling back. The context is read on every call, so
 * results follow whatever context is current at that moment.
 */
fun L.Heatload.PeopleFlow.little(): String =
    localizationContext?.getString(R.string.l_heatload_peopleFlow_little) ?: ("Little (Less than 10)")

/**
 * The threshold 10 appears only in these two label texts. Changing it means editing both fallbacks
 * and their string resources together.
 */
fun L.Heatload.PeopleFlow.many(): String =
    localizationContext?.getString(R.string.l_heatload_peopleFlow_many) ?: ("Many (> 10)")

fun L.Heatload.RoomType.apartment(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_apartment) ?: ("Apartment")

fun L.Heatload.RoomType.bar(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_bar) ?: ("Bar")

fun L.Heatload.RoomType.barber(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_barber) ?: ("Barber Shop")

fun L.Heatload.RoomType.dining(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_dining) ?: ("Dining")

fun L.Heatload.RoomType.hotel(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_hotel) ?: ("Hotel")

fun L.Heatload.RoomType.house(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_house) ?: ("House")

fun L.Heatload.RoomType.office(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_office) ?: ("Office")

fun L.Heatload.RoomType.restaurant(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_restaurant) ?: ("Restaurant")

fun L.Heatload.RoomType.salon(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_salon) ?: ("Beauty Salon")

fun L.Heatload.RoomType.shop(): String =
    localizationContext?.getString(R.string.l_heatload_roomType_shop) ?: ("Shop")

/**
 * Titles share one pattern: a resource named after the group and key, with the English fallback
 * alongside.
 */
fun L.Heatload.Title.ambientTemp(): String =
    localizationContext?.getString(R.string.l_heatload_title_ambientTemp) ?: ("Ambient Temperature During Operation")

fun L.Heatload.Title.calculationType(): String =
    localizationContext?.getString(R.string.l_heatload_title_calculationType) ?: ("Type")

fun L.Heatload.Title.coolingFactor(): String =
    localizationContext?.getString(R.string.l_heatload_title_coolingFactor) ?: ("Cooling Factor")

/**
 * The watt unit is part of the label text. Nothing here appends it to a value.
 */
fun L.Heatload.Title.coolingLoad(): String =
    localizationContext?.getString(R.string.l_heatload_title_coolingLoad) ?: ("Cooling Load (W)")

fun L.Heatload.Title.fan(): String =
    localizationContext?.getString(R.string.l_heatload_title_fan) ?: ("Ventilation Fan")

fun L.Heatload.Title.floor(): String =
    localizationContext?.getString(R.string.l_heatload_title_floor) ?: ("Floor")

fun L.Heatload.Title.heatingFactor(): String =
    localizationContext?.getString(R.string.l_heatload_title_heatingFactor) ?: ("Heating Factor")

/**
 * As with the cooling load, "(W)" belongs to the label and must be kept in both the fallback and
 * the resource.
 */
fun L.Heatload.Title.heatingLoad(): String =
    localizationContext?.getString(R.string.l_heatload_title_heatingLoad) ?: ("Heating Load (W)")

fun L.Heatload.Title.peopleFlow(): String =
    localizationContext?.getString(R.string.l_heatload_title_peopleFlow) ?: ("People Coming/Going")

fun L.Heatload.Title.roomOrientation(): String =
    localizationContext?.getString(R.string.l_heatload_title_roomOrientation) ?: ("Room Orientation")

fun L.Heatload.Title.roomSize(): String =
    localizationContext?.getString(R.string.l_heatload_title_roomSize) ?: ("Room Size (m\u00B2)")

fun L.Heatload.Title.roomType(): String =
    localizationContext?.getString(R.string.l_heatload_title_roomType) ?: ("Room Type")

fun L.Heatload.Title.window(): String =
    localizationContext?.getString(R.string.l_heatload_title_window) ?: ("Window")

fun L.Heatload.Window.large(): String =
    localizationContext?.getString(R.string.l_heatload_window_large) ?: ("Large Window")

fun L.Heatload.Window.noWindow(): String =
    localizationContext?.getString(R.string.l_heatload_window_noWindow) ?: ("No Window")

fun L.Heatload.Window.small(): String =
    localizationContext?.getString(R.string.l_heatload_window_small) ?: ("Small Window")

fun L.Heatload.Window.withWindow(): String =
    localizationContext?.getString(R.string.l_heatload_window_withWindow) ?: ("With Window")

/**
 * The Home lookups follow the same null-context fallback rule as the heat load group.
 */
fun L.Home.Placeholder.search(): String =
    localizationContext?.getString(R.string.l_home_placeholder_search) ?: ("Search")

fun L.Home.Title.tapRefresh(): String =
    localizationContext?.getString(R.string.l_home_title_tapRefresh) ?: ("Tap to Refresh")

/**
 * The fallback is returned exactly as written, including the double spaces between sentences.
 */
fun L.Inquiry.Message.inquirySent(): String =
    localizationContext?.getString(R.string.l_inquiry_message_inquirySent) ?: ("Thank you for your inquiry!  We will contact you within next 24 working hours.  If you have another inquiry, please submit again.")

fun L.Inquiry.Title.comments(): String =
    localizationContext?.getString(R.string.l_inquiry_title_comments) ?: ("Comments")

fun L.Inquiry.Title.equipmentInformation(): String =
    localizationContext?.getString(R.string.l_inquiry_title_equipmentInformation) ?: ("Equipment Information")

fun L.Inquiry.Title.indoorUnit(): String =
    localizationContext?.getString(R.string.l_inquiry_title_indoorUnit) ?: ("Indoor unit")

fun L.Inquiry.Title.modelNumber(): String =
    localizationContext?.getString(R.string.l_inquiry_title_modelNumber) ?: ("Model Number")

fun L.Inquiry.Title.outdoorUnit(): String =
    localizationContext?.getString(R.string.l_inquiry_title_outdoorUnit) ?: ("Outdoor Unit")

fun L.Inquiry.Title.productCategory(): String =
    localizationContext?.getString(R.string.l_inquiry_title_productCategory) ?: ("Product Category")

fun L.Inquiry.Title.selectRequirement(): String =
    localizationContext?.getString(R.string.l_inquiry_title_selectRequirement) ?: ("Please select your requirement")

fun L.Inquiry.Title.serialNumber(): String =
    localizationContext?.getString(R.string.l_inquiry_title_serialNumber) ?: ("Serial Number")

fun L.MaterialSupplier.Title.materials(): String =
    localizationContext?.getString(R.string.l_materialSupplier_title_materials) ?: ("Materials")

fun L.MaterialSupplier.Title.operatingHours(): String =
    localizationContext?.getString(R.string.l_materialSupplier_title_operatingHours) ?: ("Operating Hours")

/**
 * Member messages are static text. No points or coupon values are inserted into them here.
 */
fun L.Member.Message.claimCouponInsufficientPoints(): String =
    localizationContext?.getString(R.string.l_member_message_claimCouponInsufficientPoints) ?: ("Insufficient points to claim coupon.")

fun L.Member.Message.claimCouponSuccess(): String =
    localizationContext?.getString(R.string.l_member_message_claimCouponSuccess) ?: ("Coupon claimed successfully.")

fun L.Member.Message.confirmAction(): String =
    localizationContext?.getString(R.string.l_member_message_confirmAction) ?: ("Are you ready?")

fun L.Member.Message.joinProgram(): String =
    localizationContext?.getString(R.string.l_member_message_joinProgram) ?: ("Kick start the New feature to earn many exciting rewards.")

/**
 * The 3-minute figure exists only in this text. Nothing in this lookup enforces or reads a
 * duration.
 */
fun L.Member.Message.redeemAction(): String =
    localizationContext?.getString(R.string.l_member_message_redeemAction) ?: ("You will have 3 minutes to show the redeem code.")

fun L.Member.Message.redeemComplete(): String =
    localizationContext?.getString(R.string.l_member_message_redeemComplete) ?: ("The coupon has been redeemed.")

fun L.Member.Title.aNewCoupon(): String =
    localizationContext?.getString(R.string.l_member_title_aNewCoupon) ?: ("New Coupon")
