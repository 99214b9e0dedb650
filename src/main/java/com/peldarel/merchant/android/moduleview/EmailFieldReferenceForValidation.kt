/*
 * Second singleton reference to email, behaving the same as EmailFieldReference: get reads and set
 * writes the field on an untyped RegisterCourseFormData.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.RegisterCourseFormData
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to RegisterCourseFormData.email, handed to onInfoChanged.
internal object EmailFieldReferenceForValidation : MutablePropertyReference1Impl(RegisterCourseFormData::class.java, "email", "getEmail()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any?): Any? = (`$this` as RegisterCourseFormData).email
    /**
     * Both accessors cast their arguments, so a non-String value or another receiver type fails.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RegisterCourseFormData).email = value as String
    }
}
