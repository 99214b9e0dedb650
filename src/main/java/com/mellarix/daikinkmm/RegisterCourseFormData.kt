/*
 * Holds a course registration form's text fields, each mutable and starting empty, and validate
 * reports whether the required ones are filled.
 */
package com.mellarix.daikinkmm

data class RegisterCourseFormData(
        var courseID: String = "",
        var courseDate: String = "",
        var salutation: String = "",
        var name: String = "",
        var nric: String = "",
        var email: String = "",
        var companyName: String = "",
        var companyContact: String = ""
): FormValidator {
    /**
     * Whitespace-only fields fail because isNotBlank is used; nric is not checked, so a blank
     * value still passes.
     */
    override fun validate(): Boolean = courseID.isNotBlank() &&
            courseDate.isNotBlank() &&
            email.isNotBlank() &&
            name.isNotBlank() &&
            salutation.isNotBlank() &&
            companyName.isNotBlank() &&
            companyContact.isNotBlank()
}
