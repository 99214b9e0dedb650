/*
 * Holds inquiry form input as empty-by-default strings.
 */
package com.mellarix.daikinkmm

data class InquiryFormData(
    var requirementId:String = "",
    var categoryId:String = "",
    var indoorModelNo:String = "",
    var indoorSerialNo:String = "",
    var outdoorModelNo:String = "",
    var outdoorSerialNo:String = "",
    var comment:String = "",
) : FormValidator {

    override fun validate(): Boolean {
        // Only requirement, category and comment must hold non-whitespace text; the four model and
        // serial numbers may stay blank.
        return (requirementId.isNotBlank() && categoryId.isNotBlank() &&
                comment.isNotBlank())
    }
}
