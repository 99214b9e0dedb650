/*
 * Second singleton reference to companyName, behaving exactly like CompanyNameFieldReference: get
 * reads and set writes the field on a RegisterCourseFormData passed in untyped.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.RegisterCourseFormData
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to RegisterCourseFormData.companyName, handed to onInfoChanged.
internal object CompanyNameFieldReferenceForValidation : MutablePropertyReference1Impl(RegisterCourseFormData::class.java, "companyName", "getCompanyName()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any?): Any? = (`$this` as RegisterCourseFormData).companyName
    /**
     * Both accessors cast their arguments, so passing another receiver type or a non-String value
     * fails the cast.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RegisterCourseFormData).companyName = value as String
    }
}
