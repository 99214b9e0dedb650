package com.mellarix.daikinkmm

import android.content.Context

// Localization helpers: the shared context field and the extension functions that
// return localized labels for tracking actions, tracking params, tabs and views,
// training courses, unit conversion, and the warranty checker, each with a
// fallback string used when no context is set.

private var localizationContext: Context? = null

/**
 * Each call reads the context at call time, so labels follow whatever context is held then. The
 * fallback after ?: is used only when no context is held. Whenever a context is held, the string
 * resource is used.
 */
fun L.Track.Action.send(): String = localizationContext?.getString(R.string.l_track_action_send)
    ?: "_send"
fun L.Track.Action.share(): String = localizationContext?.getString(R.string.l_track_action_share)
    ?: "_share"
fun L.Track.Params.code(): String = localizationContext?.getString(R.string.l_track_params_code)
    ?: "code"
fun L.Track.Params.filter(): String = localizationContext?.getString(R.string.l_track_params_filter)
    ?: "filter"
fun L.Track.Params.keyword(): String = localizationContext?.getString(R.string.l_track_params_keyword)
    ?: "keyword"
fun L.Track.Params.type(): String = localizationContext?.getString(R.string.l_track_params_type)
    ?: "type"
/**
 * The fallback text need not match the function name ("tab_calc" here, "tab_search" for
 * moduleSearch). Callers without a context get exactly this text, so editing it changes what they
 * receive even though the resource stays the same.
 */
fun L.Track.Tab.calculators(): String = localizationContext?.getString(R.string.l_track_tab_calculators)
    ?: "tab_calc"
fun L.Track.Tab.home(): String = localizationContext?.getString(R.string.l_track_tab_home)
    ?: "tab_home"
fun L.Track.Tab.moduleSearch(): String = localizationContext?.getString(R.string.l_track_tab_moduleSearch)
    ?: "tab_search"
fun L.Track.Tab.settings(): String = localizationContext?.getString(R.string.l_track_tab_settings)
    ?: "tab_settings"
/**
 * The casing of fallbacks is uneven ("changepassword" and "forgotpassword" are all lower case,
 * "claimedCoupon" is camel case). Keep each as written, since any mismatch only shows up when no
 * context is held.
 */
fun L.Track.View.changePassword(): String = localizationContext?.getString(R.string.l_track_view_changePassword)
    ?: "changepassword"
fun L.Track.View.claimedCoupon(): String = localizationContext?.getString(R.string.l_track_view_claimedCoupon)
    ?: "claimedCoupon"
fun L.Track.View.compare(): String = localizationContext?.getString(R.string.l_track_view_compare)
    ?: "compare"
fun L.Track.View.forgotPassword(): String = localizationContext?.getString(R.string.l_track_view_forgotPassword)
    ?: "forgotpassword"
fun L.Track.View.history(): String = localizationContext?.getString(R.string.l_track_view_history)
    ?: "history"
fun L.Track.View.login(): String = localizationContext?.getString(R.string.l_track_view_login)
    ?: "login"
fun L.Track.View.permission(): String = localizationContext?.getString(R.string.l_track_view_permission)
    ?: "permission"
fun L.Track.View.registerAccount(): String = localizationContext?.getString(R.string.l_track_view_registerAccount)
    ?: "registerAccount"
fun L.Track.View.unclaimedCoupon(): String = localizationContext?.getString(R.string.l_track_view_unclaimedCoupon)
    ?: "unclaimedCoupon"
/**
 * Training course labels follow the same pattern. If a resource id is missing from the resources
 * behind the context, getString throws instead of returning the fallback.
 */
fun L.TrainingCourse.Message.failedRegister(): String = localizationContext?.getString(R.string.l_trainingCourse_message_failedRegister)
    ?: "Register course failed."
fun L.TrainingCourse.Message.successRegister(): String = localizationContext?.getString(R.string.l_trainingCourse_message_successRegister)
    ?: "Successfully registered"
fun L.TrainingCourse.Placeholder.searchCourse(): String = localizationContext?.getString(R.string.l_trainingCourse_placeholder_searchCourse)
    ?: "Search Courses"
fun L.TrainingCourse.Title.availableDate(): String = localizationContext?.getString(R.string.l_trainingCourse_title_availableDate)
    ?: "Available Date"
fun L.TrainingCourse.Title.courseDate(): String = localizationContext?.getString(R.string.l_trainingCourse_title_courseDate)
    ?: "Course Date"
fun L.TrainingCourse.Title.courseDetails(): String = localizationContext?.getString(R.string.l_trainingCourse_title_courseDetails)
    ?: "Course Details"
fun L.TrainingCourse.Title.courseStatusOpen(): String = localizationContext?.getString(R.string.l_trainingCourse_title_courseStatusOpen)
    ?: "OPEN"
fun L.TrainingCourse.Title.duration(): String = localizationContext?.getString(R.string.l_trainingCourse_title_duration)
    ?: "Duration"
fun L.TrainingCourse.Title.fee(): String = localizationContext?.getString(R.string.l_trainingCourse_title_fee)
    ?: "Fee"
fun L.TrainingCourse.Title.filterEquipment(): String = localizationContext?.getString(R.string.l_trainingCourse_title_filterEquipment)
    ?: "Filter by Related Equipment"
/**
 * registration() here and in WarrantyChecker.Title are extensions on different receivers. They do
 * not clash, and each has its own resource and fallback.
 */
fun L.TrainingCourse.Title.registration(): String = localizationContext?.getString(R.string.l_trainingCourse_title_registration)
    ?: "Registration"
fun L.TrainingCourse.Title.selectEquipment(): String = localizationContext?.getString(R.string.l_trainingCourse_title_selectEquipment)
    ?: "Select Equipment"
fun L.TrainingCourse.Title.venue(): String = localizationContext?.getString(R.string.l_trainingCourse_title_venue)
    ?: "Venue"
fun L.TrainingCourse.Title.video(): String = localizationContext?.getString(R.string.l_trainingCourse_title_video)
    ?: "Video"
fun L.TrainingCourse.Title.website(): String = localizationContext?.getString(R.string.l_trainingCourse_title_website)
    ?: "Website"
/**
 * The fallback is returned verbatim, including its wording, whenever no context is held.
 */
fun L.UnitConversion.Title.selectUnit(): String = localizationContext?.getString(R.string.l_unitConversion_title_selectUnit)
    ?: "Select an Unit"
fun L.UnitConversion.Title.tapSwapUnit(): String = localizationContext?.getString(R.string.l_unitConversion_title_tapSwapUnit)
    ?: "Tap on list to swap unit"
/**
 * This fallback is a full sentence shown as an instruction, so any change to it should also be
 * made to the matching string resource to keep the two paths consistent.
 */
fun L.WarrantyChecker.Message.instruction(): String = localizationContext?.getString(R.string.l_warrantyChecker_message_instruction)
    ?: "To search for warranty, please enter both model and serial number"
fun L.WarrantyChecker.Title.checkWarranty(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_checkWarranty)
    ?: "Check Warranty"
fun L.WarrantyChecker.Title.compressorWarrantyExpiry(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_compressorWarrantyExpiry)
    ?: "Compressor Warranty Expiry"
fun L.WarrantyChecker.Title.dealerName(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_dealerName)
    ?: "Dealer Name"
fun L.WarrantyChecker.Title.deliveryDate(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_deliveryDate)
    ?: "Delivery Date"
fun L.WarrantyChecker.Title.generalWarrantyExpiry(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_generalWarrantyExpiry)
    ?: "General Warranty Expiry"
fun L.WarrantyChecker.Title.installDate(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_installDate)
    ?: "Install Date"
fun L.WarrantyChecker.Title.installerName(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_installerName)
    ?: "Installer Name"
fun L.WarrantyChecker.Title.modelNumber(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_modelNumber)
    ?: "Model Number"
fun L.WarrantyChecker.Title.registration(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_registration)
    ?: "Registration"
fun L.WarrantyChecker.Title.serialNumber(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_serialNumber)
    ?: "Serial Number"
fun L.WarrantyChecker.Title.streetName(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_streetName)
    ?: "Street Name"
fun L.WarrantyChecker.Title.warrantyRegistration(): String = localizationContext?.getString(R.string.l_warrantyChecker_title_warrantyRegistration)
    ?: "Warranty Registration"
