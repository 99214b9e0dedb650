/*
 * Singleton mutable property reference to email on RegisterCourseFormData, letting callers read
 * and write that field through untyped get and set.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.RegisterCourseFormData
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to RegisterCourseFormData.email, handed to onInfoChanged.
internal object EmailFieldReference : MutablePropertyReference1Impl(RegisterCourseFormData::class.java, "email", "getEmail()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any?): Any? = (`$this` as RegisterCourseFormData).email
    /**
     * The receiver and value are cast, so a wrong receiver or a non-String value fails the cast.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RegisterCourseFormData).email = value as String
    }
}
