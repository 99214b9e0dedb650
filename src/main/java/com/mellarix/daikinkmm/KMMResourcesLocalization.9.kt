package com.mellarix.daikinkmm

import android.content.Context

// Localized text getters for service requisition complaints, equipment, messages and titles,
// each with a fallback string used when no context is available.

private var localizationContext: Context? = null

/**
 * Every getter here follows one rule. With a context set, the text comes from the string resource
 * of the matching name. With no context, the English literal after the Elvis operator is returned.
 * getString never returns null, so the literal covers only the missing-context case. A resource id
 * absent from the resources throws Resources.NotFoundException instead of falling back.
 */
fun L.ServiceRequisition.Complaints.airConNotCold(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_airConNotCold) ?: "AIR-CON NOT COLD"

/**
 * Complaint fallbacks are all upper case, while the resource text may use other casing. Code that
 * compares these strings can therefore see different values depending on whether a context is set.
 */
fun L.ServiceRequisition.Complaints.airConNotWorking(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_airConNotWorking) ?: "AIR-CON NOT WORKING"

fun L.ServiceRequisition.Complaints.airConSmelly(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_airConSmelly) ?: "AIR-CON SMELLY"

fun L.ServiceRequisition.Complaints.airConTooCold(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_airConTooCold) ?: "AIR-CON TOO COLD"

fun L.ServiceRequisition.Complaints.condensation(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_condensation) ?: "CONDENSATION"

fun L.ServiceRequisition.Complaints.condenserNoisy(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_condenserNoisy) ?: "CONDENSER NOISY"

fun L.ServiceRequisition.Complaints.condenserWaterLeak(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_condenserWaterLeak) ?: "CONDENSER UNIT WATER LEAKING"

fun L.ServiceRequisition.Complaints.fanCoilNoisy(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_fanCoilNoisy) ?: "FAN COIL NOISY"

/**
 * The slash is part of the label text, not a separator between two entries, so splitting this
 * string would yield two partial labels.
 */
fun L.ServiceRequisition.Complaints.fcuWaterLeakFreeze(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_fcuWaterLeakFreeze) ?: "FCU WATER LEAKING/FREEZING"

fun L.ServiceRequisition.Complaints.gasLeak(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_gasLeak) ?: "GAS LEAKAGE"

fun L.ServiceRequisition.Complaints.horizontalVaneNotWorking(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_horizontalVaneNotWorking) ?: "HORIZONTAL VANE NOT WORKING"

fun L.ServiceRequisition.Complaints.lightBlinking(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_lightBlinking) ?: "LIGHT BLINKING"

fun L.ServiceRequisition.Complaints.siteAssessment(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_siteAssessment) ?: "SITE ASSESSMENT"

/**
 * The ampersand is plain text in this Kotlin literal. The matching string resource is stored
 * separately and may encode it differently.
 */
fun L.ServiceRequisition.Complaints.testingCommissioning(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_testingCommissioning) ?: "TESTING & COMMISSIONING"

fun L.ServiceRequisition.Complaints.verifyCompressor(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_complaints_verifyCompressor) ?: "VERIFY COMPRESSOR"

/**
 * Equipment fallbacks keep product-name casing, unlike the upper-case complaint fallbacks above.
 */
fun L.ServiceRequisition.Equipment.econAir(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_econAir) ?: "EconAir"

fun L.ServiceRequisition.Equipment.mcQuay(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_mcQuay) ?: "McQuay"

fun L.ServiceRequisition.Equipment.multiSplit(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_multiSplit) ?: "Multi Split"

/**
 * A bare function named package would clash with the Kotlin keyword, so this getter carries a
 * suffix. Its fallback is just "Package".
 */
fun L.ServiceRequisition.Equipment.packageEquipment(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_packageEquipment) ?: "Package"

/**
 * This label and skyAir below both contain SkyAir. Matching on that substring would hit both
 * entries.
 */
fun L.ServiceRequisition.Equipment.residentialSkyAir(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_residentialSkyAir) ?: "Residential / SkyAir"

fun L.ServiceRequisition.Equipment.singleSplit(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_singleSplit) ?: "Single Split"

fun L.ServiceRequisition.Equipment.skyAir(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_skyAir) ?: "SkyAir"

fun L.ServiceRequisition.Equipment.vrv(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_equipment_vrv) ?: "VRV"

fun L.ServiceRequisition.Message.fillAllRequiredInfo(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_message_fillAllRequiredInfo) ?: "Please fill in all required information."

fun L.ServiceRequisition.Message.formSubmitted(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_message_formSubmitted) ?: "Service requisition submitted."

/**
 * The 5pm cutoff appears only as text, and nothing in this file enforces it. If the cutoff
 * changes, the literal and its resource must be edited together.
 */
fun L.ServiceRequisition.Message.formSubmittedRemark(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_message_formSubmittedRemark) ?: "Service requisition form submitted after 5pm will be processed the next working day"

/**
 * The leading asterisk belongs to the fallback text itself, so a caller adding its own marker
 * would show two.
 */
fun L.ServiceRequisition.Message.incompleteFormRemark(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_message_incompleteFormRemark) ?: "*Incomplete service requisition form might not be processed."

/**
 * Title getters return field labels only. No value or validation is attached to them here.
 */
fun L.ServiceRequisition.Title.additionalEquipInfo(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_additionalEquipInfo) ?: "Additional Equipment and Information"

fun L.ServiceRequisition.Title.attachPhotoVideo(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_attachPhotoVideo) ?: "Attach Photo or Video"

fun L.ServiceRequisition.Title.contactNumber(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_contactNumber) ?: "Contact Number"

fun L.ServiceRequisition.Title.contactPerson(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_contactPerson) ?: "Contact Person"

fun L.ServiceRequisition.Title.customerDetails(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_customerDetails) ?: "Customer Details"

fun L.ServiceRequisition.Title.customerName(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_customerName) ?: "Customer Name"

fun L.ServiceRequisition.Title.equipment(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_equipment) ?: "Equipment"

fun L.ServiceRequisition.Title.errorCode(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_errorCode) ?: "Error Code"

fun L.ServiceRequisition.Title.natureComplaints(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_natureComplaints) ?: "Nature of Complaints"

fun L.ServiceRequisition.Title.otherRemark(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_otherRemark) ?: "Other Remarks"

fun L.ServiceRequisition.Title.problemNature(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_problemNature) ?: "Problem Nature"

fun L.ServiceRequisition.Title.selectEquipment(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_selectEquipment) ?: "Select Equipment"

fun L.ServiceRequisition.Title.selectErrorCode(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_selectErrorCode) ?: "Select Error Code"

fun L.ServiceRequisition.Title.selectNatureComplaints(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_selectNatureComplaints) ?: "Select Nature of Complaints"

fun L.ServiceRequisition.Title.selectWarranty(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_selectWarranty) ?: "Select Warranty"

fun L.ServiceRequisition.Title.siteAddress(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_siteAddress) ?: "Site Address"

fun L.ServiceRequisition.Title.unitNumber(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_unitNumber) ?: "Unit Number"

fun L.ServiceRequisition.Title.warranty(): String =
  localizationContext?.getString(R.string.l_serviceRequisition_title_warranty) ?: "Warranty"
