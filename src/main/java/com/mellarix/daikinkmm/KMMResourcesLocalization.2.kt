package com.mellarix.daikinkmm

import android.content.Context

// This file holds part of the localization helpers. Each extension function looks up
// one localized string through the stored context and falls back to English.
// The private localizationContext field is declared here.
private var localizationContext: Context? = null
/**
 * Until a context is stored, this and every other function in this file return the built-in
 * English text, whatever the device locale. The elvis fallback covers only a null
 * localizationContext, because getString never returns null. An id with no matching string throws
 * Resources.NotFoundException rather than falling back.
 */
fun L.AppliedErrorCode.Title.searchCategory(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_searchCategory) ?: "Search Category"
fun L.AppliedErrorCode.Title.selectCategory(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_selectCategory) ?: "Select Category"
fun L.AppliedErrorCode.Title.selectErrorCode(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_selectErrorCode) ?: "Select Error Code"
fun L.AppliedErrorCode.Title.stepsRetrieveCode(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_stepsRetrieveCode) ?: "Steps to retrieve Error Code"
fun L.AppliedErrorCode.Title.viewPdf(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_viewPdf) ?: "PDF"
fun L.AppliedErrorCode.Title.viewVideo(): String = localizationContext?.getString(R.string.l_appliedErrorCode_title_viewVideo) ?: "Video"
/**
 * The placeholder resource is separate from the matching Title entry below, even though both fall
 * back to the same English words.
 */
fun L.AppliedProject.Placeholder.selectCountry(): String = localizationContext?.getString(R.string.l_appliedProject_placeholder_selectCountry) ?: "Select Country"
fun L.AppliedProject.Title.allCountries(): String = localizationContext?.getString(R.string.l_appliedProject_title_allCountries) ?: "All Countries"
fun L.AppliedProject.Title.country(): String = localizationContext?.getString(R.string.l_appliedProject_title_country) ?: "Country"
/**
 * This has the same English fallback as AppliedProject.Placeholder.selectCountry but reads a
 * separate resource, so the title and the placeholder can be translated differently.
 */
fun L.AppliedProject.Title.selectCountry(): String = localizationContext?.getString(R.string.l_appliedProject_title_selectCountry) ?: "Select Country"
fun L.BlanketWarranty.Title.compressorWarrantyExpiry(): String = localizationContext?.getString(R.string.l_blanketWarranty_title_compressorWarrantyExpiry) ?: "Compressor Warranty Expiry Date"
fun L.BlanketWarranty.Title.generalWarrantyExpiry(): String = localizationContext?.getString(R.string.l_blanketWarranty_title_generalWarrantyExpiry) ?: "General Warranty Expiry Date"
fun L.BlanketWarranty.Title.projectAddress(): String = localizationContext?.getString(R.string.l_blanketWarranty_title_projectAddress) ?: "Project Address"
fun L.BottomNavigation.Title.appLanguage(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_appLanguage) ?: "App Language"
fun L.BottomNavigation.Title.calculators(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_calculators) ?: "Calculator"
fun L.BottomNavigation.Title.contentLanguage(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_contentLanguage) ?: "Content Language"
fun L.BottomNavigation.Title.home(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_home) ?: "Home"
fun L.BottomNavigation.Title.search(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_search) ?: "Search"
fun L.BottomNavigation.Title.settings(): String = localizationContext?.getString(R.string.l_bottomNavigation_title_settings) ?: "Settings"
fun L.ChillerEfficiency.Placeholder.remark(): String = localizationContext?.getString(R.string.l_chillerEfficiency_placeholder_remark) ?: "Some short remarks"

/**
 * value0 is inserted exactly as given, with no number formatting or escaping, so callers pass text
 * that is ready to display.
 */
fun L.ChillerEfficiency.Title.actionExtraTempOptions(value0: String): String {
    // getString fills value0 into the resource's format placeholder, while the fallback only
    // appends English text, so "3" gives "3 extra Temperature options" and the word order never
    // changes the way a translation can.
    return localizationContext?.getString(R.string.l_chillerEfficiency_title_actionExtraTempOptions, value0) ?: value0 + " extra Temperature options"
}
fun L.ChillerEfficiency.Title.capacity(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_capacity) ?: "Capacity"
fun L.ChillerEfficiency.Title.chilledWaterFlow(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chilledWaterFlow) ?: "Chilled Water Flow"
fun L.ChillerEfficiency.Title.chilledWaterTempDiff(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chilledWaterTempDiff) ?: "Chilled Water Temperature Differences"
fun L.ChillerEfficiency.Title.chilledWaterTempRemark(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chilledWaterTempRemark) ?: "5.5°C is based on ARI 550/590"
fun L.ChillerEfficiency.Title.chillerDataInput(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chillerDataInput) ?: "Chiller Data Input"
fun L.ChillerEfficiency.Title.chillerModel(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chillerModel) ?: "Chiller Model"
fun L.ChillerEfficiency.Title.chillerPowerInput(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_chillerPowerInput) ?: "Chiller Power Input"
fun L.ChillerEfficiency.Title.compare(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_compare) ?: "Compare"
fun L.ChillerEfficiency.Title.coolingCapacity(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_coolingCapacity) ?: "Cooling Capacity"
fun L.ChillerEfficiency.Title.cop(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_cop) ?: "Coefficient of Performance"
fun L.ChillerEfficiency.Title.current(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_current) ?: "Current"
fun L.ChillerEfficiency.Title.efficiency(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_efficiency) ?: "Efficiency"
fun L.ChillerEfficiency.Title.enterTemp(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_enterTemp) ?: "Entering Temperature"
fun L.ChillerEfficiency.Title.flowRate(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_flowRate) ?: "Flow Rate"
fun L.ChillerEfficiency.Title.history(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_history) ?: "History"
fun L.ChillerEfficiency.Title.inputSiteName(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_inputSiteName) ?: "Please input Site Name"
fun L.ChillerEfficiency.Title.leaveTemp(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_leaveTemp) ?: "Leaving Temperature"
fun L.ChillerEfficiency.Title.powerFactor(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_powerFactor) ?: "Power Factor"
fun L.ChillerEfficiency.Title.powerInput(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_powerInput) ?: "Power Input"
fun L.ChillerEfficiency.Title.recordDate(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_recordDate) ?: "Record Date"
/**
 * This is kept apart from ChillerEfficiency.Placeholder.remark. Each reads its own resource and
 * has its own English fallback, so changing one leaves the other as it is.
 */
fun L.ChillerEfficiency.Title.remark(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_remark) ?: "Remark"
fun L.ChillerEfficiency.Title.resultSaved(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_resultSaved) ?: "Result saved."
fun L.ChillerEfficiency.Title.sameTitle(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_sameTitle) ?: "Chiller Efficiency"
fun L.ChillerEfficiency.Title.siteDetails(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_siteDetails) ?: "Site Details"
fun L.ChillerEfficiency.Title.siteName(): String = localizationContext?.getString(R.string.l_chillerEfficiency_title_siteName) ?: "Site Name"
