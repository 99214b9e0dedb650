package com.mellarix.daikinkmm

import android.content.Context

/**
 * Every accessor below reads this Context. While it is null, each accessor returns its English
 * literal, so none of them needs a Context to be set first. The Elvis fallback covers only a null
 * Context. Once one is set, the resource text is returned as it is, and the literal is ignored.
 */
private var localizationContext: Context? = null

// Electrical Consumption Titles
public fun L.ElectricalConsumption.Title.inputCurrentLimit(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_inputCurrentLimit) ?: "Input Current Limit"

public fun L.ElectricalConsumption.Title.minFL(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_minFL) ?: "Min (FL)"

public fun L.ElectricalConsumption.Title.model(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_model) ?: "Model"

/**
 * The fallback text is just "Monthly", with no currency or unit, although the key is monthlyCost.
 */
public fun L.ElectricalConsumption.Title.monthlyCost(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_monthlyCost) ?: "Monthly"

public fun L.ElectricalConsumption.Title.outdoorUnit(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_outdoorUnit) ?: "Outdoor Unit"

public fun L.ElectricalConsumption.Title.ratingFL(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_ratingFL) ?: "Rating (FL)"

public fun L.ElectricalConsumption.Title.selectCategory(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_selectCategory) ?: "Select Category"

public fun L.ElectricalConsumption.Title.selectModel(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_selectModel) ?: "Select Model"

/**
 * The unit "kWh" is part of the label text itself, so a translation that leaves it out shows the
 * label without a unit.
 */
public fun L.ElectricalConsumption.Title.tariff(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_tariff) ?: "Tariff (kWh)"

/**
 * The unit here is "kW" (power), while tariff() uses "kWh" (energy); each resource must keep its
 * own unit.
 */
public fun L.ElectricalConsumption.Title.totalInput(): String = localizationContext?.getString(R.string.l_electricalConsumption_title_totalInput) ?: "Total Input (kW)"

// Emergency Setting Titles
public fun L.EmergencySetting.Title.selectOption(): String = localizationContext?.getString(R.string.l_emergencySetting_title_selectOption) ?: "Select Option"

// Error Messages
public fun L.Error.Message.contentUnavailable(): String = localizationContext?.getString(R.string.l_error_message_contentUnavailable) ?: "There is some issue, content unavailable at the moment"

public fun L.Error.Message.fillRequiredFields(): String = localizationContext?.getString(R.string.l_error_message_fillRequiredFields) ?: "Fill in all the required fields"

public fun L.Error.Message.invalidDataFormat(): String = localizationContext?.getString(R.string.l_error_message_invalidDataFormat) ?: "Invalid data format. Can't be opened."

public fun L.Error.Message.invalidEmail(): String = localizationContext?.getString(R.string.l_error_message_invalidEmail) ?: "Invalid email"

public fun L.Error.Message.loading(): String = localizationContext?.getString(R.string.l_error_message_loading) ?: "Error loading"

public fun L.Error.Message.reachMaxCharacters(): String = localizationContext?.getString(R.string.l_error_message_reachMaxCharacters) ?: "Reached MAX characters"

public fun L.Error.Message.required(): String = localizationContext?.getString(R.string.l_error_message_required) ?: "Required"

public fun L.Error.Message.unknownError(): String = localizationContext?.getString(R.string.l_error_message_unknownError) ?: "Unknown error while processing."

// Error Titles
public fun L.Error.Title.error(): String = localizationContext?.getString(R.string.l_error_title_error) ?: "Error"

/**
 * This sits under L.Error.Title, but its fallback "Message" is a neutral title, as is "Success"
 * below.
 */
public fun L.Error.Title.message(): String = localizationContext?.getString(R.string.l_error_title_message) ?: "Message"

public fun L.Error.Title.success(): String = localizationContext?.getString(R.string.l_error_title_success) ?: "Success"

// FAQ Placeholders
public fun L.Faq.Placeholder.filterAll(): String = localizationContext?.getString(R.string.l_faq_placeholder_filterAll) ?: "ALL"

public fun L.Faq.Placeholder.searchFaq(): String = localizationContext?.getString(R.string.l_faq_placeholder_searchFaq) ?: "Search FAQ"

// FAQ Titles
public fun L.Faq.Title.answer(): String = localizationContext?.getString(R.string.l_faq_title_answer) ?: "A"

public fun L.Faq.Title.category(): String = localizationContext?.getString(R.string.l_faq_title_category) ?: "Category"

public fun L.Faq.Title.filterByCategory(): String = localizationContext?.getString(R.string.l_faq_title_filterByCategory) ?: "Filter by Category"

public fun L.Faq.Title.qna(): String = localizationContext?.getString(R.string.l_faq_title_qna) ?: "Questions & Answer"

/**
 * This single-letter fallback pairs with the "A" of answer(). Its resource is separate, so a
 * translation of one does not change the other.
 */
public fun L.Faq.Title.question(): String = localizationContext?.getString(R.string.l_faq_title_question) ?: "Q"

// Feedback Messages
public fun L.Feedback.Message.thankYouFeedback(): String = localizationContext?.getString(R.string.l_feedback_message_thankYouFeedback) ?: "Thank you for your continuous support in Brightair. We acknowledge your valuable feedback and will follow up on it promptly."

// Feedback Titles
public fun L.Feedback.Title.welcome(): String = localizationContext?.getString(R.string.l_feedback_title_welcome) ?: "We welcome your feedback"

public fun L.Feedback.Title.yourFeedback(): String = localizationContext?.getString(R.string.l_feedback_title_yourFeedback) ?: "Your Feedback"

// Field Setting Titles
public fun L.FieldSetting.Title.selectOption(): String = localizationContext?.getString(R.string.l_fieldSetting_title_selectOption) ?: "Select Option"

public fun L.FieldSetting.Title.video(): String = localizationContext?.getString(R.string.l_fieldSetting_title_video) ?: "Video"

// General Buttons
public fun L.General.Button.calculate(): String = localizationContext?.getString(R.string.l_general_button_calculate) ?: "Calculate"

public fun L.General.Button.call(): String = localizationContext?.getString(R.string.l_general_button_call) ?: "Call"

public fun L.General.Button.camera(): String = localizationContext?.getString(R.string.l_general_button_camera) ?: "Camera"

public fun L.General.Button.cancel(): String = localizationContext?.getString(R.string.l_general_button_cancel) ?: "Cancel"

public fun L.General.Button.check(): String = localizationContext?.getString(R.string.l_general_button_check) ?: "Check"

/**
 * The key names a photo library, but the fallback reads "Choose From Library". Only the fallback
 * changes when this literal is edited; the resource keeps its own text.
 */
public fun L.General.Button.chooseFromPhotoLibrary(): String = localizationContext?.getString(R.string.l_general_button_chooseFromPhotoLibrary) ?: "Choose From Library"

public fun L.General.Button.compare(): String = localizationContext?.getString(R.string.l_general_button_compare) ?: "Compare"

public fun L.General.Button.copy(): String = localizationContext?.getString(R.string.l_general_button_copy) ?: "Copy"

public fun L.General.Button.delete(): String = localizationContext?.getString(R.string.l_general_button_delete) ?: "Delete"

public fun L.General.Button.done(): String = localizationContext?.getString(R.string.l_general_button_done) ?: "Done"

public fun L.General.Button.edit(): String = localizationContext?.getString(R.string.l_general_button_edit) ?: "Edit"

/**
 * This has the same "ALL" fallback as L.Faq.Placeholder.filterAll but its own resource key, so the
 * two can be translated differently and editing one leaves the other unchanged.
 */
public fun L.General.Button.filterAll(): String = localizationContext?.getString(R.string.l_general_button_filterAll) ?: "ALL"

public fun L.General.Button.gallery(): String = localizationContext?.getString(R.string.l_general_button_gallery) ?: "Gallery"

public fun L.General.Button.hide(): String = localizationContext?.getString(R.string.l_general_button_hide) ?: "Hide"

public fun L.General.Button.ok(): String = localizationContext?.getString(R.string.l_general_button_ok) ?: "OK"

public fun L.General.Button.open(): String = localizationContext?.getString(R.string.l_general_button_open) ?: "Open"
