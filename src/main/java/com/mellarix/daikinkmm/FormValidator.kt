package com.mellarix.daikinkmm

/**
 * A form whose fields can be checked before it is sent.
 */
interface FormValidator {
    fun validate(): Boolean
}
