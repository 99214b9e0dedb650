package com.mellarix.daikinkmm

import android.content.Context

// Top-level localization functions. Each function looks up a localized text for a title or
// message and falls back to a built-in English string when no context is available.
private var localizationContext: Context? = null

/**
 * Every function here follows one pattern. If a context is set, the text comes from the Android
 * string resource. Otherwise the English literal after the elvis operator is returned, so callers
 * never get null. Resource names follow l_<group>_<kind>_<name>, matching the receiver path.
 */
fun L.Permission.Title.restrictedAccess(): String =
    localizationContext?.getString(R.string.l_permission_title_restrictedAccess) ?: "Restricted Access"

fun L.Permission.Title.requestDate(): String =
    localizationContext?.getString(R.string.l_permission_title_requestDate) ?: "Request Date"

/**
 * The three-day figure is fixed wording, repeated in each translation rather than computed.
 */
fun L.Permission.Message.pendingApproval(): String =
    localizationContext?.getString(R.string.l_permission_message_pendingApproval) ?: "An access request has been sent. It will take about 3 working days to approve. Please check the status via the feedback channel"

/**
 * The Android lookup passes value0 as a format argument, so the translated resource must contain a
 * placeholder for it, or the name is silently dropped. The English fallback builds the same
 * sentence with string interpolation, so the two paths format value0 differently.
 */
fun L.Permission.Message.noAccessPermission(value0: String): String =
    localizationContext?.getString(R.string.l_permission_message_noAccessPermission, value0) ?: "You do not have access to ${value0}. You can request for access but decision lays at the administration. Please check the status via the feedback channel"

fun L.Permission.Message.accessRejected(): String =
    localizationContext?.getString(R.string.l_permission_message_accessRejected) ?: "Your request to access the restricted module app has been rejected."

fun L.Profile.Message.profileUpdated(): String =
    localizationContext?.getString(R.string.l_profile_message_profileUpdated) ?: "Profile updated"

fun L.Profile.Message.profileUpdateFailed(): String =
    localizationContext?.getString(R.string.l_profile_message_profileUpdateFailed) ?: "Update profile failed"

fun L.Profile.Message.passwordMismatched(): String =
    localizationContext?.getString(R.string.l_profile_message_passwordMismatched) ?: "Password mismatched"

/**
 * The 8 is plain text in the message. Nothing in this file ties it to a length check, so changing
 * the rule means editing this literal and every translated resource.
 */
fun L.Profile.Message.passwordRequiredMinCharacters(): String =
    localizationContext?.getString(R.string.l_profile_message_passwordRequiredMinCharacters) ?: "Required at least 8 characters"

fun L.Profile.Message.passwordUpdated(): String =
    localizationContext?.getString(R.string.l_profile_message_passwordUpdated) ?: "Password updated"

fun L.Profile.Title.salutation(): String =
    localizationContext?.getString(R.string.l_profile_title_salutation) ?: "Salutation"

fun L.Profile.Title.givenName(): String =
    localizationContext?.getString(R.string.l_profile_title_givenName) ?: "Given Name"

fun L.Profile.Title.familyName(): String =
    localizationContext?.getString(R.string.l_profile_title_familyName) ?: "Family Name"

fun L.Profile.Title.contactNumber(): String =
    localizationContext?.getString(R.string.l_profile_title_contactNumber) ?: "Contact Number"

fun L.Profile.Title.mobileNumber(): String =
    localizationContext?.getString(R.string.l_profile_title_mobileNumber) ?: "Mobile Number"

fun L.Profile.Title.officeNumber(): String =
    localizationContext?.getString(R.string.l_profile_title_officeNumber) ?: "Office Number"

fun L.Profile.Title.fax(): String =
    localizationContext?.getString(R.string.l_profile_title_fax) ?: "Fax"

fun L.Profile.Title.country(): String =
    localizationContext?.getString(R.string.l_profile_title_country) ?: "Country"

fun L.Profile.Title.licenseNo(): String =
    localizationContext?.getString(R.string.l_profile_title_licenseNo) ?: "License No."

fun L.Profile.Title.companyName(): String =
    localizationContext?.getString(R.string.l_profile_title_companyName) ?: "Company Name"

fun L.Profile.Title.companyAddress(): String =
    localizationContext?.getString(R.string.l_profile_title_companyAddress) ?: "Company Address"

fun L.Profile.Title.changePassword(): String =
    localizationContext?.getString(R.string.l_profile_title_changePassword) ?: "Change Password"

fun L.Profile.Title.deleteAccount(): String =
    localizationContext?.getString(R.string.l_profile_title_deleteAccount) ?: "Delete Account"

fun L.Profile.Title.currentPassword(): String =
    localizationContext?.getString(R.string.l_profile_title_currentPassword) ?: "Current Password"

fun L.Profile.Title.inputNewPassword(): String =
    localizationContext?.getString(R.string.l_profile_title_inputNewPassword) ?: "New Password"

fun L.Profile.Title.confirmPassword(): String =
    localizationContext?.getString(R.string.l_profile_title_confirmPassword) ?: "Confirm Password"

fun L.Profile.Title.name(): String =
    localizationContext?.getString(R.string.l_profile_title_name) ?: "Name"

fun L.Profile.Title.email(): String =
    localizationContext?.getString(R.string.l_profile_title_email) ?: "Email"

/**
 * The unit is part of the label, so translations must keep it in step with the values shown beside
 * it.
 */
fun L.PressureTransducer.Title.voltage(): String =
    localizationContext?.getString(R.string.l_pressureTransducer_title_voltage) ?: "Voltage V"

/**
 * MPa is baked into the label. If the displayed unit changes, this text must change too.
 */
fun L.PressureTransducer.Title.pressure(): String =
    localizationContext?.getString(R.string.l_pressureTransducer_title_pressure) ?: "Pressure Amount (MPa)"

fun L.OperationChecker.Title.dischargeAirTemp(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_dischargeAirTemp) ?: "Discharge Air Temperature"

fun L.OperationChecker.Title.gasPipeTemp(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_gasPipeTemp) ?: "Gas Pipe Temperature"

fun L.OperationChecker.Title.suctionAirTemp(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_suctionAirTemp) ?: "Suction Air Temperature"

fun L.OperationChecker.Title.lowPressure(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_lowPressure) ?: "Low Pressure"

fun L.OperationChecker.Title.highPressure(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_highPressure) ?: "High Pressure"

fun L.OperationChecker.Title.lowHighPressure(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_lowHighPressure) ?: "Low (High) Pressure"

/**
 * The key says operationMode but the fallback is just "Mode". Translations should follow the short
 * label, not the key name.
 */
fun L.OperationChecker.Title.operationMode(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_operationMode) ?: "Mode"

fun L.OperationChecker.Title.heating(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_heating) ?: "Heating"

fun L.OperationChecker.Title.sectionIndoor(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_sectionIndoor) ?: "Indoor"

fun L.OperationChecker.Title.sectionOutdoor(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_sectionOutdoor) ?: "Outdoor"

/**
 * The 15-minute wait is part of the instruction text only. No timing is enforced here.
 */
fun L.OperationChecker.Title.instruction(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_instruction) ?: "Input the data after operating the air conditioner for more than 15 minutes."

fun L.OperationChecker.Title.result(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_result) ?: "Result"

fun L.OperationChecker.Title.diagram(): String =
    localizationContext?.getString(R.string.l_operationChecker_title_diagram) ?: "Diagram"

/**
 * This uses gauge pressure in bar, unlike the MPa label used for the pressure transducer. The two
 * are separate strings and are not meant to match.
 */
fun L.RefrigerantProperty.Title.pressure(): String =
    localizationContext?.getString(R.string.l_refrigerantProperty_title_pressure) ?: "Pressure bar(g)"

/**
 * The degree sign is stored directly in the source and resource text.
 */
fun L.RefrigerantProperty.Title.temperature(): String =
    localizationContext?.getString(R.string.l_refrigerantProperty_title_temperature) ?: "Temperature °C"

fun L.RemoteControl.Title.selectControllerModel(): String =
    localizationContext?.getString(R.string.l_remoteControl_title_selectControllerModel) ?: "Select Controller Model"

fun L.RemoteControl.Title.selectControllerType(): String =
    localizationContext?.getString(R.string.l_remoteControl_title_selectControllerType) ?: "Select Controller Type"

fun L.RemoteControl.Title.selectTopic(): String =
    localizationContext?.getString(R.string.l_remoteControl_title_selectTopic) ?: "Select Topic"
