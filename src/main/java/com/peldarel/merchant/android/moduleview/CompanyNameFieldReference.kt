/*
 * Singleton mutable property reference to companyName on RegisterCourseFormData, so callers can
 * read or write that field on any form instance through get and set.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.RegisterCourseFormData
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to RegisterCourseFormData.companyName, handed to onInfoChanged.
internal object CompanyNameFieldReference : MutablePropertyReference1Impl(RegisterCourseFormData::class.java, "companyName", "getCompanyName()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any?): Any? = (`$this` as RegisterCourseFormData).companyName
    /**
     * The untyped receiver and value are cast, so a wrong receiver type or a non-String value
     * fails the cast.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RegisterCourseFormData).companyName = value as String
    }
}
