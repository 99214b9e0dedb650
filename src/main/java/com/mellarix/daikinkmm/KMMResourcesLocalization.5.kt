package com.mellarix.daikinkmm

import android.content.Context

// Localized text lookups for the General and Heatload resource groups,
// each falling back to a built-in English string when no context is set.

private var localizationContext: Context? = null

/**
 * Each lookup reads the context at call time. A string fetched while the context is null stays
 * English even after a context is set, so a caller holding the result keeps the English text.
 */
fun L.General.Button.openSetting(): String {
    // The English literal is used only when no context is present. With a context, getString
    // resolves by that context's locale, and a missing id throws Resources.NotFoundException
    // instead of falling back.
    return localizationContext?.getString(R.string.l_general_button_openSetting) ?: "Open Setting"
}

fun L.General.Button.register(): String {
    return localizationContext?.getString(R.string.l_general_button_register) ?: "Register"
}

fun L.General.Button.reload(): String {
    return localizationContext?.getString(R.string.l_general_button_reload) ?: "Reload"
}

fun L.General.Button.remove(): String {
    return localizationContext?.getString(R.string.l_general_button_remove) ?: "Remove"
}

fun L.General.Button.request(): String {
    return localizationContext?.getString(R.string.l_general_button_request) ?: "Request"
}

fun L.General.Button.reset(): String {
    return localizationContext?.getString(R.string.l_general_button_reset) ?: "Reset"
}

fun L.General.Button.save(): String {
    return localizationContext?.getString(R.string.l_general_button_save) ?: "Save"
}

fun L.General.Button.send(): String {
    return localizationContext?.getString(R.string.l_general_button_send) ?: "Send"
}

fun L.General.Button.share(): String {
    return localizationContext?.getString(R.string.l_general_button_share) ?: "Share"
}

fun L.General.Button.show(): String {
    return localizationContext?.getString(R.string.l_general_button_show) ?: "Show"
}

fun L.General.Button.takePhoto(): String {
    return localizationContext?.getString(R.string.l_general_button_takePhoto) ?: "Take Photo"
}

fun L.General.Button.update(): String {
    return localizationContext?.getString(R.string.l_general_button_update) ?: "Update"
}

fun L.General.Button.view(): String {
    return localizationContext?.getString(R.string.l_general_button_view) ?: "View"
}

fun L.General.Message.confirmDeleteAccount(): String {
    // The double space after the first sentence is part of this fallback and is returned as
    // written.
    return localizationContext?.getString(R.string.l_general_message_confirmDeleteAccount) ?: "This will remove your account permanently.  Do you want to proceed?"
}

fun L.General.Message.confirmLogout(): String {
    return localizationContext?.getString(R.string.l_general_message_confirmLogout) ?: "Confirm to logout?"
}

fun L.General.Message.deleteAccountDone(): String {
    // This fallback ends with a trailing space, so callers that compare or join it should not
    // assume it is trimmed.
    return localizationContext?.getString(R.string.l_general_message_deleteAccountDone) ?: "Account has been deleted successfully. "
}

fun L.General.Message.fillInForm(): String {
    return localizationContext?.getString(R.string.l_general_message_fillInForm) ?: "Please fill in the form."
}

fun L.General.Message.forgotPasswordSent(): String {
    return localizationContext?.getString(R.string.l_general_message_forgotPasswordSent) ?: "Request sent, please check your email for further action"
}

fun L.General.Message.noResult(): String {
    return localizationContext?.getString(R.string.l_general_message_noResult) ?: "No Result"
}

fun L.General.Message.none(): String {
    return localizationContext?.getString(R.string.l_general_message_none) ?: "None"
}

fun L.General.Message.openInBrowser(): String {
    return localizationContext?.getString(R.string.l_general_message_openInBrowser) ?: "Proceed to open in web browser?"
}

fun L.General.Message.pdfForDetails(): String {
    return localizationContext?.getString(R.string.l_general_message_pdfForDetails) ?: "See PDF for details"
}

fun L.General.Message.processing(): String {
    return localizationContext?.getString(R.string.l_general_message_processing) ?: "Processing"
}

fun L.General.Message.requestFailed(): String {
    return localizationContext?.getString(R.string.l_general_message_requestFailed) ?: "Request failed."
}

fun L.General.Message.requestSent(): String {
    return localizationContext?.getString(R.string.l_general_message_requestSent) ?: "Request sent successfully."
}

fun L.General.Message.signingIn(): String {
    return localizationContext?.getString(R.string.l_general_message_signingIn) ?: "Signing in"
}

/**
 * Placeholder fallbacks are hint text for empty inputs, not values, so they should not be stored
 * as user entries.
 */
fun L.General.Placeholder.inputValue(): String {
    return localizationContext?.getString(R.string.l_general_placeholder_inputValue) ?: "Input Value"
}

fun L.General.Placeholder.open(): String {
    return localizationContext?.getString(R.string.l_general_placeholder_open) ?: "Open"
}

fun L.General.Placeholder.optional(): String {
    return localizationContext?.getString(R.string.l_general_placeholder_optional) ?: "Optional"
}

fun L.General.Placeholder.required(): String {
    return localizationContext?.getString(R.string.l_general_placeholder_required) ?: "Required"
}

fun L.General.Placeholder.search(): String {
    return localizationContext?.getString(R.string.l_general_placeholder_search) ?: "Search"
}

fun L.General.Placeholder.select(): String {
    return localizationContext?.getString(R.string.l_general_placeholder_select) ?: "Select"
}

fun L.General.Placeholder.selectHere(): String {
    return localizationContext?.getString(R.string.l_general_placeholder_selectHere) ?: "Select Here"
}

/**
 * The salutation fallbacks already end with a period, so callers should not add one.
 */
fun L.General.Salutation.dr(): String {
    return localizationContext?.getString(R.string.l_general_salutation_dr) ?: "Dr."
}

fun L.General.Salutation.mr(): String {
    return localizationContext?.getString(R.string.l_general_salutation_mr) ?: "Mr."
}

fun L.General.Salutation.mrs(): String {
    return localizationContext?.getString(R.string.l_general_salutation_mrs) ?: "Mrs."
}

fun L.General.Salutation.ms(): String {
    return localizationContext?.getString(R.string.l_general_salutation_ms) ?: "Ms."
}

fun L.General.Title.invalid(): String {
    return localizationContext?.getString(R.string.l_general_title_invalid) ?: "Invalid"
}

fun L.General.Title.logout(): String {
    return localizationContext?.getString(R.string.l_general_title_logout) ?: "Logout"
}

fun L.General.Title.preferredLanguage(): String {
    return localizationContext?.getString(R.string.l_general_title_preferredLanguage) ?: "Preferred Language"
}

fun L.General.Title.selectOption(): String {
    return localizationContext?.getString(R.string.l_general_title_selectOption) ?: "Select Option"
}

fun L.General.Title.tnc(): String {
    return localizationContext?.getString(R.string.l_general_title_tnc) ?: "Terms & Conditions"
}

/**
 * The Heatload lookups follow the same rule as the General ones: the English literal applies only
 * without a context, and the text never depends on the device locale in that case.
 */
fun L.Heatload.CalculationType.cooling(): String {
    return localizationContext?.getString(R.string.l_heatload_calculationType_cooling) ?: "Cooling"
}

fun L.Heatload.CalculationType.heating(): String {
    return localizationContext?.getString(R.string.l_heatload_calculationType_heating) ?: "Heating"
}

/**
 * This fallback is only "No", worded as the negative answer beside useFan rather than as a label
 * that stands alone.
 */
fun L.Heatload.Fan.noFan(): String {
    return localizationContext?.getString(R.string.l_heatload_fan_noFan) ?: "No"
}

fun L.Heatload.Fan.useFan(): String {
    return localizationContext?.getString(R.string.l_heatload_fan_useFan) ?: "Use Fan"
}

fun L.Heatload.Floor.middle(): String {
    return localizationContext?.getString(R.string.l_heatload_floor_middle) ?: "Middle Floor"
}

fun L.Heatload.Floor.top(): String {
    return localizationContext?.getString(R.string.l_heatload_floor_top) ?: "Top Floor"
}

fun L.Heatload.Orientation.east(): String {
    return localizationContext?.getString(R.string.l_heatload_orientation_east) ?: "East"
}

fun L.Heatload.Orientation.north(): String {
    return localizationContext?.getString(R.string.l_heatload_orientation_north) ?: "North"
}

fun L.Heatload.Orientation.south(): String {
    return localizationContext?.getString(R.string.l_heatload_orientation_south) ?: "South"
}

fun L.Heatload.Orientation.west(): String {
    return localizationContext?.getString(R.string.l_heatload_orientation_west) ?: "West"
}
