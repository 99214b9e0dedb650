/*
 * Mutable feedback form state that validates as true only when all five fields are non-blank.
 */
package com.mellarix.daikinkmm

data class FeedbackFormData(
    var firstName:String = "",
    var lastName:String = "",
    var email:String = "",
    var mobileNo:String = "",
    var feedback:String = ""
):FormValidator{
    override fun validate(): Boolean {
        // Whitespace-only input such as "  " counts as blank and fails.
        return !(firstName.isBlank() || lastName.isBlank() || email.isBlank() || mobileNo.isBlank() || feedback.isBlank())
    }
}
