/*
 * Holds a user's profile as a kotlinx.serialization data class so it can be encoded and decoded.
 * Properties marked with @SerialName use snake_case keys, and the rest use their own property
 * names.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that leaves out any key. Of the strings,
 * only currencyPosition also accepts an explicit null.
 */
@Serializable
data class Profile(
    @SerialName("user_id")
    var userId: String = "",
    @SerialName("first_name")
    var firstName: String = "",
    @SerialName("last_name")
    var lastName: String = "",
    var email: String = "",
    var salutation: String = "",
    var newPassword: String = "",
    @SerialName("mobile_number")
    var mobileNumber: String = "",
    @SerialName("company_name")
    var companyName: String = "",
    @SerialName("company_address")
    var companyAddress: String = "",
    @SerialName("office_contact_number")
    var officeNumber: String = "",
    var fax: String = "",
    var country: String = "",
    var countryData: Country? = null,
    var currency: String = "",
    @SerialName("currency_position")
    var currencyPosition: String? = "",
    @SerialName("license_no")
    var licenseNo: String = "",
    var editable: Boolean = false
)
